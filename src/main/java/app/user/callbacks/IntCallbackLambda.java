/*
 * Adapts a one-argument Kotlin function to SignInVerifyCodeFragment: the argument is read as a
 * Number, its int value is passed to switchVerifyType, and Unit is returned.
 */
package app.user.callbacks;

public final class IntCallbackLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final SignInVerifyCodeFragment target;

    public IntCallbackLambda(SignInVerifyCodeFragment obj) {
        super(1);
        target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        target.switchVerifyType(((Number) obj).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
