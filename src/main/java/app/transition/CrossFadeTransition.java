/*
 * Fades an ImageView from the drawable it currently shows to a newly loaded one by using a
 * two-layer TransitionDrawable. The resource is cast to Drawable and the target to
 * ImageViewTarget, so other types fail with a ClassCastException.
 */
package app.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import image.target.ImageViewTarget;

public final class CrossFadeTransition implements Transition {
    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public final boolean transition(Object current, TransitionTarget target) {
        Drawable currentDrawable = (Drawable) current;
        // 获取上一个Drawable
        ImageViewTarget imageViewTarget = (ImageViewTarget) target;
        Drawable previous = ((ImageView) imageViewTarget.view).getDrawable();
        // 如果没有上一个Drawable填充透明色
        if (previous == null) {
            // With no previous image, a transparent layer lets the new drawable fade in from
            // empty.
            previous = new ColorDrawable(Color.TRANSPARENT);
        }

        // 构建过渡Drawable
        final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{previous, currentDrawable});
        // With cross-fade off, the first layer stays fully drawn while the second fades in over
        // it.
        transitionDrawable.setCrossFadeEnabled(crossFade);
        transitionDrawable.startTransition(duration);

        // 给目标设置Drawable
        imageViewTarget.setDrawable(transitionDrawable);
        // Returns true because the target's drawable has been replaced in every case.
        return true;
    }
}
