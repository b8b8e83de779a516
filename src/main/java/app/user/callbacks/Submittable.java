/*
 * Declares a submit callback; AddPhoneVerifyCodeInjector casts a generated component to this type
 * and calls it.
 */
package app.user.callbacks;

public interface Submittable {
    void submit();
}
