/*
 * Shared singleton Kotlin one-argument function that ignores its argument and returns Unit.
 * MultiClickListener mode 0 passes it as the result handler.
 */
package app.user.ui;

public final class ResetResultCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public static final ResetResultCallback INSTANCE;

  @Override
  public final Object invoke(Object object) {
    // the result is ignored
    return kotlin.Unit.INSTANCE;
  }

  public ResetResultCallback() {
    super(1);
  }

  static {
    ResetResultCallback callback = new ResetResultCallback();
    INSTANCE = callback;
  }
}
