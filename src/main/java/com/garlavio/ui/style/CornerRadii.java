package com.garlavio.ui.style;

/**
 * Corner radii of a YY layout in pixels: one radius for every corner, and per-corner radii that
 * replace it where they are above 0.
 */
public final class CornerRadii {
    public final float radius;
    public final float leftTop;
    public final float leftBottom;
    public final float rightTop;
    public final float rightBottom;

    /**
     * Arguments go leftTop, leftBottom, rightTop, rightBottom. This is not the clockwise order
     * that toArray returns.
     */
    public CornerRadii(float radius, float leftTop, float leftBottom, float rightTop, float rightBottom) {
        this.radius = radius;
        this.leftTop = leftTop;
        this.leftBottom = leftBottom;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
    }

    /** x and y radius of each corner in {@link android.graphics.Path#addRoundRect} order. */
    public final float[] toArray() {
        // A corner at 0 or below falls back to radius. For example, radius 8 with leftTop 0 gives
        // 8, and with leftTop 12 gives 12.
        float lt = leftTop > 0 ? leftTop : radius;
        float rt = rightTop > 0 ? rightTop : radius;
        float rb = rightBottom > 0 ? rightBottom : radius;
        float lb = leftBottom > 0 ? leftBottom : radius;
        // Each corner's x and y are equal, so every corner is a circular arc.
        return new float[]{lt, lt, rt, rt, rb, rb, lb, lb};
    }

    /** True when no corner is rounded. */
    public final boolean isEmpty() {
        return radius <= 0 && leftTop <= 0 && leftBottom <= 0 && rightTop <= 0 && rightBottom <= 0;
    }
}
