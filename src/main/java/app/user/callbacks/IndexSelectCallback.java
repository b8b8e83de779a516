/*
 * Passes a selected index, received as any Number, to the sign-up fragment's applyVerifyType.
 */
package app.user.callbacks;

public final class IndexSelectCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final SignUpFragment owner;

   public IndexSelectCallback(SignUpFragment owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      // intValue truncates any fractional part.
      this.owner.applyVerifyType(((Number)value).intValue());
      return kotlin.Unit.INSTANCE;
   }
}
