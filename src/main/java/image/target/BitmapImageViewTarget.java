package image.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts the resource into the wrapped ImageView as a Bitmap, so any other resource type fails the
 * cast.
 */
public final class BitmapImageViewTarget extends ImageViewTarget {
    public BitmapImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public final void setResource(Object resource) {
        ((ImageView) view).setImageBitmap((Bitmap) resource);
    }
}
