package image.target;

import android.graphics.drawable.Drawable;

import request.Request;
import util.ThreadUtils;

/**
 * Loads with no view: it reports a fixed size of Integer.MIN_VALUE for both dimensions, ignores
 * lifecycle and start or failure callbacks, and keeps the request it is given. onResourceReady and
 * onLoadCleared are left to subclasses.
 */
public abstract class RequestTarget<T> implements Target<T> {

    public final int overrideWidth, overrideHeight;
    public Request request;

    public RequestTarget() {
        // The check runs on fixed values, so it either always passes or always throws.
        if (!ThreadUtils.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
        }
        overrideWidth = Integer.MIN_VALUE;
        overrideHeight = Integer.MIN_VALUE;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // Answers synchronously, which is why removeSizeCallback has nothing to cancel.
        cb.onSizeReady(overrideWidth, overrideHeight);
    }

    @Override
    public final void removeSizeCallback(SizeReadyCallback cb) {
    }

    @Override
    public final void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public final Request getRequest() {
        return request;
    }
}
