package image.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A simple {@link ImageViewTarget} that applies the given {@link Drawable} to the view it wraps.
 */
public final class DrawableImageViewTarget extends ImageViewTarget {

    public DrawableImageViewTarget(ImageView view) {
        super(view);
    }

    /**
     * Throws ClassCastException unless resource is a Drawable; null passes and clears the view.
     */
    @Override
    public final void setResource(Object resource) {
        ((ImageView) view).setImageDrawable((Drawable) resource);
    }

}
