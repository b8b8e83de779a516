/*
 * Single-method interface; ChangeEmailVerifyCodeInjector calls its sendVerifyCode.
 */
package app.user.callbacks;

public interface VerifyCodeSender {
    void sendVerifyCode();
}
