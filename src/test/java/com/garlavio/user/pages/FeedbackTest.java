/*
 * Drives the feedback page end to end under Robolectric: the help centre opens it, the test types
 * an email and a text, picks a picture through the bottom dialog and the system picker, and sends.
 * The nested provider plays the media store, answering the picker's uri with one JPEG that each
 * setup writes to the cache folder. Every test starts a fresh local server in setup and stops it
 * afterwards, so uploads and sent feedback land on that server and can be read back. Background
 * work is awaited by polling, which idles the main looper between checks so posted callbacks run.
 */
package com.garlavio.user.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.garlavio.StartApp;
import com.garlavio.control.R;
import com.garlavio.ui.views.YYEditLayout;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.CloudServer;

/**
 * Feedback from the help centre: an email, a text and a picture from the gallery, which is uploaded to the address the
 * server hands out; send delivers the feedback with the picture's address and the success page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** The gallery's one picture, as the system's media provider answers the picker's uri. */
    public static class Gallery extends ContentProvider {
        /**
         * Set in setup before the provider is registered; query reads it, so it must not be null
         * by the time the picker's result is handled.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "_display_name", "_size", "date_added"});
            // Returns the same single row whatever uri or selection is asked, carrying the real
            // path, name and byte size of the JPEG written in setup.
            cursor.addRow(new Object[]{1L, picture.getPath(), picture.getName(), picture.length(), 1700000000L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Never used by these tests' flow; it only gives insert a uri built from the one
            // passed in.
            return Uri.withAppendedPath(uri, "2");
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private CloudServer server;
    private Application app;

    @Before
    public void openGallery() throws Exception {
        server = StartApp.startServer();
        app = RuntimeEnvironment.getApplication();
        // Grants storage and camera up front so the app's permission checks pass without a request
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Gallery.picture = new File(app.getCacheDir(), "picture.jpg");
        try (FileOutputStream os = new FileOutputStream(Gallery.picture)) {
            // A 64 by 48 bitmap compressed at quality 90 gives the file real JPEG bytes and a
            // nonzero length for the provider's size column.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks every 50 ms for up to 15 seconds, about 300 rounds, idling the main looper each
        // time so results posted from background threads are delivered.
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Asserts once more after the loop, so a timeout fails the test here instead of silently
        // returning.
        assertTrue(done.getAsBoolean());
    }

    /** Opens feedback from the help centre and fills in the email and the text. */
    private static FeedbackActivity openFeedback(String email, String text) {
        // Clicking the help centre's feedback row only records an intent; the feedback page is
        // then built from that intent so it gets the same extras.
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        help.findViewById(R.id.feedback).performClick();
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        ((YYEditLayout) feedback.findViewById(R.id.input_email)).editText.setText(email);
        ((TextView) feedback.findViewById(R.id.input_detail)).setText(text);
        return feedback;
    }

    /** "Add" -> "image" in the bottom dialog -> the gallery answers the picker with its picture. */
    private static RecyclerView pickPicture(FeedbackActivity feedback) {
        feedback.findViewById(R.id.add_layout).performClick();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Without a measure and layout the list has no child views, and getChildAt(0) on the next
        // line would be null.
        layout(choices);
        // The first row of the dialog is taken as the image choice; it must start an ACTION_PICK
        // for result, as asserted below.
        choices.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Feeds the picker's answer to the page's result handling with a uri the provider answers.
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        return feedback.findViewById(R.id.image_list);
    }

    private static void layout(View view) {
        // Exactly 720 wide and at most 800 high, which is enough for the test's rows to be
        // created.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, 800);
    }

    @Test
    public void sendsTextAndAnUploadedPicture() throws Exception {
        FeedbackActivity feedback = openFeedback("someone@mail.example", "The left earbud is quiet.");
        View send = feedback.findViewById(R.id.send);
        // A valid email and a non-empty text alone enable send, before any picture.
        assertTrue(send.isEnabled());
        pickPicture(feedback);
        // Polls until send is enabled after the pick; the second test shows a failed upload
        // leaving it disabled.
        waitFor(send::isEnabled);
        StartApp.screenshot(feedback, "feedback");
        // the gallery's start is not the page that the sending opens
        shadowOf(app).clearNextStartedActivities();

        send.performClick();
        // The server keeps each feedback it receives; the first one is read back as JSON.
        waitFor(() -> !server.feedbacks().isEmpty());
        JsonObject sent = server.feedbacks().get(0);
        assertEquals("HELP", sent.get("type").getAsString());
        assertEquals("The left earbud is quiet.", sent.get("feedbackContent").getAsString());
        String url = sent.get("urls").getAsString();
        // The picture's address must come from the server's files path for images, and the check
        // rejects any value holding a "|".
        assertTrue(url, url.startsWith(server.url() + "/files/image-") && !url.contains("|"));
        // The success page is started through the application, so it is looked for there rather
        // than on the feedback activity.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(next.toString(), FeedbackSuccessActivity.class.getName(), String.valueOf(next.getComponent() == null ? null : next.getComponent().getClassName()));
        FeedbackSuccessActivity success = Robolectric.buildActivity(FeedbackSuccessActivity.class, next).setup().get();
        // The button on the success page closes it.
        success.findViewById(R.id.get_it).performClick();
        assertTrue(success.isFinishing());
    }

    @Test
    public void refusesABadEmailAndAnEmptyTextAndOffersToUploadAgain() throws Exception {
        // An address with nothing after "@" leaves send disabled from the start.
        FeedbackActivity feedback = openFeedback("someone@", "The left earbud is quiet.");
        View send = feedback.findViewById(R.id.send);
        assertFalse(send.isEnabled());
        ((YYEditLayout) feedback.findViewById(R.id.input_email)).editText.setText("someone@mail.example");
        ((TextView) feedback.findViewById(R.id.input_detail)).setText("  ");
        // A text of only spaces counts as empty, so a valid email alone does not enable send.
        assertFalse(send.isEnabled());

        ((TextView) feedback.findViewById(R.id.input_detail)).setText("The left earbud is quiet.");
        // With the server down the upload cannot succeed, so the picked picture's row shows its
        // failed view.
        server.stop();
        RecyclerView media = pickPicture(feedback);
        waitFor(() -> {
            // The row is added after the upload attempt, so the list is laid out again on every
            // poll to create and bind its child view.
            layout(media);
            return media.getChildCount() == 1
                    && media.getChildAt(0).findViewById(R.id.failed_view).getVisibility() == View.VISIBLE;
        });
        assertFalse(send.isEnabled());
    }
}
