/*
 * Runs the feedback screen, where the user gives an email address, a description and picked media
 * items before sending. onCreate binds the layout by hand, wires the listeners and the media grid,
 * and gets FeedbackViewModel lazily through the three provider classes. EmailValidator stores its
 * result in the shared emailValid flag. Description edits, picks and email checks all end in
 * updateSendButton, which reads that flag, the trimmed description and the view model's media
 * list. pickVideo attaches a picker fragment and either asks for storage permissions or opens the
 * system picker; onMediaPicked size-checks the chosen item, tags it with an id, shows it in the
 * adapter and passes it to the view model.
 */
package com.garlavio.user.pages;

import android.content.Intent;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Reflection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.MediaAdapter;

import kotlin.jvm.functions.Function1;

import app.user.callbacks.FeedbackImageRemover;
import app.user.callbacks.FeedbackResultDispatcher;
import app.user.callbacks.ImageSelectHandler;

import kotlin.jvm.internal.Lambda;

import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;
import com.garlavio.ui.views.YYConstraintLayout;
import com.garlavio.ui.views.YYEditLayout;
import com.garlavio.ui.views.YYFrameLayout;
import com.garlavio.user.viewmodels.FeedbackViewModel;

import app.donner.viewbinding.ActivityFeedbackBinding;
import app.donner.viewbinding.VerifyCodeBinding2;

import app.decor.GridSpacingDecoration;

import app.jaltavik.ui.ViewClickListener2;


import app.clicks.ViewClickListener;
import app.clicks.ViewClickRouter;

import media.MediaItem;

import app.webview.TaskCallbackAdapter;
import app.webview.UriCallback;
import app.user.ui.VideoPickerFragment;

import toast.ToastUtils;

import androidx.viewbinding.ViewBindings;

import app.user.ui.TextChangeWatcher;

import java.util.ArrayList;
import java.util.UUID;

public final class FeedbackActivity extends Hilt_FeedbackActivity {
    /**
     * Launcher for a multiple-permission request, registered in onCreate with a
     * TaskCallbackAdapter as its result callback.
     */
    public ActivityResultLauncher resultLauncher;
    public ActivityFeedbackBinding binding;
    public MediaAdapter adapter;
    /**
     * Resolves FeedbackViewModel on the first getValue() from this activity's ViewModelStore, its
     * default factory and its default creation extras; later calls return the cached instance.
     */
    public final ViewModelLazy viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(FeedbackViewModel.class),
            new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this),
            new CreationExtrasProvider(this));
    /**
     * Assigned only inside EmailValidator; true once the current email text passes every check,
     * and required for the send button to enable.
     */
    public boolean emailValid;
    public int selectedPosition;

    public final FeedbackViewModel getViewModel() {
        return (FeedbackViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Switches only the look of the add control: with 0 or 1 items in the view model's list it
     * uses the white dash background and add icon, and at 2 or more it uses the disabled
     * background and icon.
     */
    public final void updateAddButton() {
        boolean enable = getViewModel().mediaList.size() < 2;
        binding.addLayout.setBackgroundResource(enable ? R.drawable.bg_button_white_dash : R.drawable.bg_button_dash_disable);
        binding.addImage.setImageResource(enable ? R.drawable.ic_eq_add : R.drawable.ic_add_diable);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        View view = getLayoutInflater().inflate(R.layout.activity_feedback, null, false);
        // missingId is advanced just before each lookup, so if a lookup returns null the exception
        // at the end names exactly that view.
        int missingId = R.id.add_image;
        AppCompatImageView addImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.add_image);
        if (addImage != null) {
            missingId = R.id.add_layout;
            YYFrameLayout addLayout = (YYFrameLayout) ViewBindings.findChildViewById(view, R.id.add_layout);
            if (addLayout != null) {
                missingId = R.id.image_list;
                RecyclerView imageList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.image_list);
                if (imageList != null) {
                    missingId = R.id.input_detail;
                    EditText inputDetail = (EditText) ViewBindings.findChildViewById(view, R.id.input_detail);
                    if (inputDetail != null) {
                        missingId = R.id.input_email;
                        YYEditLayout inputEmail = (YYEditLayout) ViewBindings.findChildViewById(view, R.id.input_email);
                        if (inputEmail != null) {
                            missingId = R.id.send;
                            YYButton send = (YYButton) ViewBindings.findChildViewById(view, R.id.send);
                            if (send != null) {
                                missingId = R.id.title;
                                View titleView = ViewBindings.findChildViewById(view, R.id.title);
                                if (titleView != null) {
                                    VerifyCodeBinding2 title = VerifyCodeBinding2.bind(titleView);
                                    // v0 and v2 are only checked for presence; the binding built
                                    // below does not keep them.
                                    missingId = R.id.v0;
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.v0) != null) {
                                        missingId = R.id.v2;
                                        if ((YYConstraintLayout) ViewBindings.findChildViewById(view, R.id.v2) != null) {
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            this.binding = new ActivityFeedbackBinding(root, addImage, addLayout,
                                                    imageList, inputDetail, inputEmail, send, title);
                                            setContentView(root);
                                            binding.title.resend.setText(getString(R.string.feedback));
                                            View lineBelowTitle = (View) binding.title.title;
                                            lineBelowTitle.setVisibility(View.VISIBLE);
                                            // registerForActivityResult has to be called before
                                            // the activity reaches STARTED, which is why the
                                            // registration happens here in onCreate.
                                            resultLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                                                    new TaskCallbackAdapter(this, 4));
                                            ImageView tips_text = (ImageView) binding.title.tips;
                                            tips_text.setOnClickListener(new ViewClickListener(this, 14));
                                            binding.send.setOnClickListener(new ViewClickListener2(this, 11));
                                            YYEditLayout input_email = binding.inputEmail;
                                            EmailValidator emailValidator = new EmailValidator();
                                            TextView editTextView = input_email.editText;
                                            // The validator handed to this watcher sets
                                            // emailValid, marks the field's error and refreshes
                                            // the send button whenever it is invoked.
                                            editTextView.addTextChangedListener(new TextChangeWatcher(emailValidator));
                                            // Only onTextChanged does work, re-evaluating the send
                                            // button so a blank or filled description takes effect
                                            // at once.
                                            binding.inputDetail.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public final void afterTextChanged(Editable editable) {
                                                }

                                                @Override
                                                public final void beforeTextChanged(CharSequence charSequence, int i,
                                                        int i_14, int i_15) {
                                                }

                                                @Override
                                                public final void onTextChanged(CharSequence charSequence, int i,
                                                        int i_14, int i_15) {
                                                    updateSendButton();
                                                }
                                            });
                                            getViewModel().uploadListener = new FeedbackResultDispatcher(this);
                                            binding.addLayout.setOnClickListener(new ViewClickRouter(this, 14));
                                            // Lays the picked media out four per row, with
                                            // GridSpacingDecoration spacing the cells.
                                            binding.imageList.setLayoutManager(new GridLayoutManager(this, 4));
                                            binding.imageList.addItemDecoration(new GridSpacingDecoration());
                                            ArrayList mediaList = getViewModel().mediaList;
                                            FeedbackImageRemover feedbackImageRemover = new FeedbackImageRemover(this);
                                            ImageSelectHandler imageSelectHandler2 = new ImageSelectHandler(this);
                                            adapter = new MediaAdapter(mediaList, feedbackImageRemover, imageSelectHandler2);
                                            binding.imageList.setAdapter(adapter);
                                            // Brings both buttons in line with the starting state;
                                            // emailValid is still false here, so send starts
                                            // disabled.
                                            updateSendButton();
                                            updateAddButton();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the recorded id into its full
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final void updateSendButton() {
        boolean hasMedia;
        // An empty media list counts as ready, so feedback without attachments can still be sent.
        if (getViewModel().mediaList.isEmpty()) {
            hasMedia = true;
        } else {
            if (getViewModel().mediaList.isEmpty()) {
                hasMedia = false;
            } else {
                // every picked file needs its url before the feedback can be sent
                boolean returnFalse = true;
                {
                    ArrayList<MediaItem> mediaList = getViewModel().mediaList;
                    for (MediaItem element : mediaList) {
                        // A single item with an empty or null uploadUrl is enough to hold sending
                        // back, since TextUtils.isEmpty treats null as empty.
                        if (TextUtils.isEmpty(element.uploadUrl)) returnFalse = false;
                    }
                }
                hasMedia = returnFalse;
            }
        }

        // Example: a valid email, a description "  hi " that trims to "hi", and a list whose items
        // all have an uploadUrl give true; a description of only spaces trims to length 0 and
        // disables send.
        boolean enable = emailValid && (StringsKt.trim((CharSequence) binding.inputDetail.getText()
                .toString()).toString().length() > 0) && hasMedia;

        binding.send.setEnabled(enable);
        binding.send.setYYBackgroundNormalColor(this.getColor(enable ? R.color.theme1 : R.color.theme6));
        binding.send.setTextColor(this.getColor(enable ? R.color.white : R.color.theme3));
    }

    public final void pickVideo() {
        // The chosen uri comes back through the UriCallback set on this fragment.
        VideoPickerFragment videoPicker = new VideoPickerFragment(this);
        videoPicker.callback = new UriCallback() {
            @Override
            public final void onUri(Uri uri) {
                // The view model builds the MediaItem from the uri; a null result adds nothing to
                // the list.
                MediaItem mediaItem = getViewModel().mediaItemFrom(FeedbackActivity.this, uri, 1);
                if (mediaItem != null) {
                    FeedbackActivity.onMediaPicked(FeedbackActivity.this, mediaItem);
                }
            }
        };
        // The picker fragment is committed and run immediately with executePendingTransactions(), so it is attached before
        // the permission request or launch below.
        if (!videoPicker.isAdded()) {
            FragmentActivity host = videoPicker.hostActivity;
            FragmentManager manager = host.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(videoPicker, null);
            transaction.commit();
            videoPicker.hostActivity.getSupportFragmentManager().executePendingTransactions();
        }
        // Both storage permissions must report 0 (PERMISSION_GRANTED); if either read or write is
        // missing, both are requested together.
        boolean granted = true;
        AppCompatActivity activity = videoPicker.activity;
        if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            if (ContextCompat.checkSelfPermission(videoPicker.activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                granted = false;
            }
        } else {
            granted = false;
        }
        if (!granted) {
            // The request goes through the fragment with request code 1000, and the picker is not
            // opened on this call.
            videoPicker.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 1000);
        } else {
            ActivityResultLauncher<Intent> launcher = videoPicker.launcher;
            // ACTION_PICK over the external video content uri, limited to the video directory MIME
            // type.
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "vnd.android.cursor.dir/video");
            launcher.launch(intent);
        }
    }

    public static final void onMediaPicked(FeedbackActivity activity, MediaItem mediaItem) {
        // The limit is strict: an item of size 10240000 is accepted, while 10240001 shows the
        // size-limit toast and the item is neither listed nor uploaded.
        if (mediaItem.size > 10240000L) {
            ToastUtils.show(activity, R.string.upload_size_limit_tips, 1000);
            return;
        }
        String uuid = UUID.randomUUID().toString();

        // the id is cut or padded with "A" to exactly 36 characters
        if (uuid.length() > 36) {
            uuid = uuid.substring(0, 36);
        } else if (uuid.length() < 36) {
            StringBuilder builder = new StringBuilder(uuid);
            int missing = 36 - uuid.length();
            for (int i = 0; i < missing; i++) {
                builder.append("A");
            }
            uuid = builder.toString();
        }

        // The id is written onto the item before it reaches the adapter or the view model.
        mediaItem.id = uuid;
        MediaAdapter adapter2 = activity.adapter;
        // The size taken before the add is the new item's position, so only that row is announced
        // as inserted; with one item already shown, index is 1.
        int index = adapter2.mediaItems.size();
        adapter2.mediaItems.add(mediaItem);
        adapter2.notifyItemRangeInserted(index, 1);
        FeedbackViewModel vm = activity.getViewModel();
        // The view model keeps the item apart for its upload.
        vm.uploadItems(mediaItem);
        // Both buttons are refreshed because the list has just grown, which can reach the add
        // limit and changes what the send check sees.
        activity.updateAddButton();
        activity.updateSendButton();
    }

    /**
     * Invoked with the email text: it clears emailValid, then checks in order for empty text, more
     * than 50 characters and a Patterns.EMAIL_ADDRESS match. Each failure sets its own error on
     * the field, while a match clears the error and sets the flag; every path ends by refreshing
     * the send button. A 51-character string gets email_too_long without the pattern being tried.
     */
    private final class EmailValidator extends Lambda implements Function1 {
        EmailValidator() {
            super(1);
        }

        @Override
        public final Object invoke(Object object) {
            CharSequence email = (CharSequence) object;
            // Reset first so that every path except a pattern match leaves the flag false.
            emailValid = false;

            YYEditLayout input_email;

            if (email != null && email.length() != 0) {
                if (email.length() > 50) {
                    input_email = binding.inputEmail;
                    input_email.setError(R.string.email_too_long);
                    emailValid = false;
                } else {
                    String emailState = email.toString();

                    if (Patterns.EMAIL_ADDRESS.matcher(emailState).matches()) {
                        binding.inputEmail.setError(null);
                        if (!emailValid) {
                            emailValid = true;
                        }
                    } else {
                        input_email = binding.inputEmail;
                        input_email.setError(R.string.email_invalid);
                        emailValid = false;
                    }
                }
            } else {
                input_email = binding.inputEmail;
                input_email.setError(R.string.email_empty);
                emailValid = false;
            }
            updateSendButton();
            return kotlin.Unit.INSTANCE;
        }
    }

    @Override
    public final void onDestroy() {
        // handler is inherited; removeCallbacksAndMessages(null) drops every pending callback and
        // message so none run after destruction, and the field is cleared before super.onDestroy.
        Handler pendingHandler = handler;
        if (pendingHandler != null) {
            pendingHandler.removeCallbacksAndMessages(null);
        }
        handler = null;
        super.onDestroy();
    }
}
