package app.user.callbacks;

/**
 * Function of one argument that passes the selected index to the sign-up fragment.
 */
public final class IndexSelectCallback extends cf.k_2 implements bf.l_2 {
   public final SignUpFragment owner;

   public IndexSelectCallback(SignUpFragment owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      this.owner.applyVerifyType(((Number)value).intValue());
      return qe.m_2.a;
   }
}
