package app.user.ui;

/**
 * Shared one-argument callback for profile requests; its result is ignored.
 */
public final class ProfileResultCallback extends cf.k_2 implements bf.l_2 {
  public static final ProfileResultCallback INSTANCE;

  @Override
  public final Object invoke(Object object) {
    // the result is ignored
    return qe.m_2.a;
  }

  public ProfileResultCallback() {
    // The 1 passed up is the arity of this callback.
    super(1);
  }

  static {
    ProfileResultCallback callback = new ProfileResultCallback();
    INSTANCE = callback;
  }
}
