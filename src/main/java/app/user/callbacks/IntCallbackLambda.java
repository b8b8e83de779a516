package app.user.callbacks;

/**
 * Same adapter as above, targeting the sign-in verify-code fragment.
 */
public final class IntCallbackLambda extends cf.k_2 implements bf.l_2 {

    public final SignInVerifyCodeFragment target;

    public IntCallbackLambda(SignInVerifyCodeFragment obj) {
        super(1);
        target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        target.switchVerifyType(((Number) obj).intValue());
        return qe.m_2.a;
    }
}
