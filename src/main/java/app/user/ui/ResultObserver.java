/*
 * Shared lifecycle Observer singleton that takes every change and does nothing with it.
 */
package app.user.ui;

import androidx.lifecycle.Observer;

public final class ResultObserver implements Observer {
  public static final ResultObserver INSTANCE;

  @Override
  public final void onChanged(Object object) {
  }

  static {
    ResultObserver resultObserver = new ResultObserver();
    INSTANCE = resultObserver;
  }
}
