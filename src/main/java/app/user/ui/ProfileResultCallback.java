/*
 * Shared singleton Kotlin one-argument function that ignores its argument and returns Unit.
 * CodeSendClickListener passes it as the result handler.
 */
package app.user.ui;

public final class ProfileResultCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public static final ProfileResultCallback INSTANCE;

  @Override
  public final Object invoke(Object object) {
    // the result is ignored
    return kotlin.Unit.INSTANCE;
  }

  public ProfileResultCallback() {
    super(1);
  }

  static {
    ProfileResultCallback callback = new ProfileResultCallback();
    INSTANCE = callback;
  }
}
