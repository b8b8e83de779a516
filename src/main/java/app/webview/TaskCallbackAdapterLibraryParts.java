// Library code (Firebase datatransport's CCT upload and SQLite event store, FirebaseMessaging's topic
// sync and Play services task listeners: kind 5 and the apply/b/c/d/e callbacks) that the first
// commit's app.webview.TaskCallbackAdapter merged with the app's activity-result callbacks. Moved
// here unchanged so that the app's part can build; this file stays out of the build: the real
// libraries provide this code.
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.garlavio.base.page.SelectPhotoActivity;
import com.garlavio.permission.pages.PermissionExplainActivity;
import com.garlavio.user.pages.AccountDeleteActivity;
import com.garlavio.user.pages.ChangePasswordActivity;
import com.garlavio.user.pages.FeedbackActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.user.callbacks.FeedbackPhotoPickListener;
import ld.b0_2;
import app.util.Preconditions;

/**
 * One instance serves one callback: the target must be of the type the called method casts to, and
 * apply casts it according to kind, so pairing the wrong target with a method fails with
 * ClassCastException.
 */
public final class TaskCallbackAdapterLibraryParts implements
    o9.q_2.a_2,
    lc.a_2, bb.a_2, bb.f_2,
    bb.d_2 {

  /**
   * Kind 5 selects the HTTP upload in apply; every other value selects the cursor grouping.
   */
  public final int kind;
  public final Object target;

  public TaskCallbackAdapterLibraryParts(Object target,int kind){
    this.kind=kind;
    this.target=target;
  }

  @Override
  public Object apply(Object o) {
    try {
      switch (kind){
        case 5: {
          e9.b_2 backend = (e9.b_2) target;
          e9.b_2.a_2 request = (e9.b_2.a_2) o;
          l9.a_2.e("Making request to: %s", request.a);
          // Redirects are not followed automatically, so 301, 302 and 307 reach the check below
          // and come back to the caller as a URL.
          HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
          connection.setConnectTimeout(30000);
          connection.setReadTimeout(backend.g);
          connection.setDoOutput(true);
          connection.setInstanceFollowRedirects(false);
          connection.setRequestMethod("POST");
          connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.5"));
          connection.setRequestProperty("Content-Encoding", "gzip");
          connection.setRequestProperty("Content-Type", "application/json");
          connection.setRequestProperty("Accept-Encoding", "gzip");
          String apiKey = request.c;
          if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
          }
          // ConnectException and UnknownHostException are IOExceptions, so their clause must come
          // first to map them to 500; other write or encoding failures map to 400, and the caller
          // receives a result instead of an exception.
          try (OutputStream outputStream = connection.getOutputStream();
               OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            backend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gzipStream)));
          } catch (ConnectException | UnknownHostException e) {
            l9.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new e9.b_2.b_3(500, null, 0L);
          } catch (yc.b_2 | IOException e) {
            l9.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new e9.b_2.b_3(400, null, 0L);
          }
          int responseCode = connection.getResponseCode();
          l9.a_2.e("Status Code: %d", responseCode);
          l9.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
          l9.a_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
          // Any other non-200 code returns with no URL and zero wait; only a 200 response body is
          // parsed.
          if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
              return new e9.b_2.b_3(responseCode, null, 0L);
            }
            // The body is gunzipped only when the response declares gzip encoding and is read raw
            // otherwise.
            try (InputStream inputStream = connection.getInputStream();
                 InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
              // The wait before the next request is taken from field a of the parsed response.
              long nextRequestWaitMillis =
                  ((f9.h_2) f9.n_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a;
              return new e9.b_2.b_3(responseCode, null, nextRequestWaitMillis);
            }
          }
          String location = connection.getHeaderField("Location");
          return new e9.b_2.b_3(responseCode, new URL(location), 0L);
        }
        default: {
          // Rows are grouped by the id in column 0, with columns 1 and 2 forming each entry; rows
          // (7,a,x), (7,b,y) and (9,a,x) give id 7 two entries and id 9 one. The map is filled in
          // place and null is returned.
          Map<Long, Set<o9.q_2.b_2>> teHits = (Map) target;

          Cursor cursor = (Cursor) o;
          while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set<o9.q_2.b_2> currentSet = teHits.get(eventId);
            if (currentSet == null) {
              currentSet = new HashSet<o9.q_2.b_2>();
              teHits.put(eventId, currentSet);
            }
            currentSet.add(new o9.q_2.b_2(cursor.getString(1), cursor.getString(2)));
          }
          return null;
        }
      }
    } catch (Throwable throwable) {
      // Every throwable, checked or not, leaves apply unchanged; the throw keyword only satisfies
      // the compiler, since the helper never returns.
      throw throwUnchecked(throwable);
    }
  }

  @Override
  public void b(Object o) {
    FirebaseMessaging instance= (FirebaseMessaging) target;
    b0_2 subscriber= (b0_2) o;
    // The call to g(0L) happens only when both checks pass, and is skipped when the subscriber's g
    // flag, read under the subscriber's lock, is already set.
    if (instance.g.b() && subscriber.h.a() != null) {
      synchronized (subscriber) {
        if (subscriber.g) {
          return;
        }
      }
      subscriber.g(0L);
    }
  }

  @Override
  public void c(bb.i_2 task){
      ScheduledFuture<?> future = (ScheduledFuture) target;
      // Cancelling with false leaves an already-running task uninterrupted.
      future.cancel(false);
  }

  @Override
  public void d(Bundle bundle){
      jc.a_2 instance= (jc.a_2) target;
      instance.a.d(bundle);
  }

  @Override
  public Object e(bb.i_2 unused){
      CountDownLatch latch = (CountDownLatch) target;
      // Each completed task counts the latch down once, whatever its outcome, releasing waiters
      // when the count reaches zero.
      latch.countDown();
      return null;
  }

  // Rethrows checked exceptions from apply without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at run time, so a checked exception escapes without
    // being declared or wrapped.
    throw (T) thrown;
  }
}
