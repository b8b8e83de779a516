package image.target;

import android.graphics.drawable.Drawable;

import app.transition.Transition;

import lifecycle.LifecycleListener;
import request.Request;

/**
 * Receives one load's placeholder, failure, result and clearing, reports the size to load at, and
 * stores the request driving it. ImageViewTarget shows these in a view; RequestTarget keeps only
 * the request.
 */
public interface Target<R> extends LifecycleListener {

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(R resource, Transition<? super R> transition);

    void onLoadCleared(Drawable placeholder);

    // size
    void getSize(SizeReadyCallback cb);

    /**
     * Cancels a getSize callback that has not yet fired.
     */
    void removeSizeCallback(SizeReadyCallback cb);

    // info
    void setRequest(Request request);

    Request getRequest();

}
