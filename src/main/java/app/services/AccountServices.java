package app.services;

/**
 * The third-party account services (Google sign-in) that sign-out looks up. Plain form: the
 * Google sign-in service (a stand-in, issue 7) is not in the build yet.
 */
public final class AccountServices {

    private static final AccountServices INSTANCE = new AccountServices();

    private AccountServices() {
    }

    public static AccountServices getInstance() {
        return INSTANCE;
    }
}
