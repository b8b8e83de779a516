/*
 * Performs the test activity's injection once, when a context first becomes available. The
 * activity's injected flag is set before its component's reload() runs, so later callbacks skip
 * the call, and so would a retry after reload() throws.
 */
package app.user.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.Hilt_TestActivity;
import com.garlavio.TestActivity;

/**
 * Injects the test activity the first time this callback runs.
 */
public final class TestActivityInjector implements OnContextAvailableListener {
  public final Hilt_TestActivity activity;

  public TestActivityInjector(Hilt_TestActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    Hilt_TestActivity activity = this.activity;
    if (!activity.injected) {
      activity.injected = true;
      Reloadable component = (Reloadable) activity.generatedComponent();
      TestActivity testActivity = (TestActivity) activity;
      component.reload();
    }
  }
}
