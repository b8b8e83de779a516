package app.services;

/**
 * The third-party account services (Google sign-in) that sign-out looks up. Sign-out calls no
 * member of it, so it holds none.
 */
public final class AccountServices {

    /**
     * Eager singleton; getInstance always returns this one object.
     */
    private static final AccountServices INSTANCE = new AccountServices();

    private AccountServices() {
    }

    public static AccountServices getInstance() {
        return INSTANCE;
    }
}
