package image.target;

/**
 * Subclasses implement each Target callback except onDestroy, which does nothing here.
 */
@Deprecated
public abstract class SimpleTarget<Z> implements Target<Z> {
    @Override
    public final void onDestroy() {
    }
}
