/*
 * Chooses a transition from the data source of a load. Memory-cache hits get NoTransition.NO_OP;
 * any other source gets a cross-fade using the configured duration with cross-fade disabled.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import app.image.core.DataSource;

public final class DrawableTransitionFactory implements TransitionFactory<Drawable> {
    public final int duration;
    public CrossFadeTransition crossFadeTransition;

    public DrawableTransitionFactory(int duration) {
        this.duration = duration;
    }

    @Override
    public final Transition build(DataSource dataSource) {
        Transition transition;
        if (dataSource == DataSource.MEMORY_CACHE) {
            // 从内存缓存中加载时不需要过渡效果
            transition = NoTransition.NO_OP;
        } else {
            // Created on the first load that does not come from the memory cache, then reused for
            // every later one.
            if (crossFadeTransition == null) {
                // CrossFadeTransition是一个渐进过渡效果的实现
                crossFadeTransition = new CrossFadeTransition(duration, false);
            }
            transition = crossFadeTransition;
        }
        return transition;
    }
}
