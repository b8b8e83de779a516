package app.user.callbacks;

/**
 * Background step run after the account page saves fresh user info to the session
 * (AccountDataObserver); the session and the "user_info_update" event already carry the info, so
 * there is nothing left for it to do.
 */
public final class UserInfoUpdateTask implements Runnable {
   /**
    * Shared instance; run() has no effect, so it can be posted any number of times.
    */
   public static final UserInfoUpdateTask INSTANCE = new UserInfoUpdateTask();

   private UserInfoUpdateTask() {
   }

   @Override
   public final void run() {
   }
}
