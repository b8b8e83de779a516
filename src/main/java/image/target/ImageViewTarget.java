package image.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.transition.Transition;

/**
 * Shows a load's placeholder, error drawable or result in an ImageView and keeps any Animatable
 * result running in step with the lifecycle. Each state change clears the current resource through
 * setResourceInternal before the new drawable replaces it, which also resets animatable.
 * onResourceReady lets a transition show the resource when it accepts it, and otherwise sets the
 * resource directly.
 */
public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements Transition.TransitionTarget {

    /**
     * The current resource when it is Animatable, else null; onStart and onStop start and stop it.
     */
    public Animatable animatable;

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public final void onStart() {
        if (animatable != null) animatable.start();
    }

    @Override
    public final void onStop() {
        if (animatable != null) animatable.stop();
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        // Passing null clears the old resource and animatable before the placeholder replaces the
        // view's image.
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        setResourceInternal(null);
        setDrawable(errorDrawable);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // Drops pending size callbacks and stops any animation before the resource is released.
        sizeDeterminer.clearCallbacks();
        if (animatable != null) animatable.stop();
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    @Override
    public final void onResourceReady(Z resource, Transition<? super Z> transition) {
        // A transition that returns true has shown the resource itself, so only the animation
        // state is recorded here.
        if (transition == null || !transition.transition(resource, this)) {
            setResourceInternal(resource);
        } else {
            if (resource instanceof Animatable) {
                animatable = (Animatable) resource;
                animatable.start();
            } else {
                animatable = null;
            }
        }
    }

    public final void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public abstract void setResource(Z resource);

    public final void setResourceInternal(Z resource) {
        setResource(resource);
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

}
