package com.garlavio.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;

public class YYVerticalSeekBar extends AppCompatSeekBar {

    public YYVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 查找ScrollView父视图的辅助方法
    public final View findScrollParent(View view) {
        // Climbs the parent chain recursively and returns the nearest ScrollView or
        // NestedScrollView, or null once a parent is not a View.
        if (view == null) return null;

        ViewParent parent = view.getParent();
        if (!(parent instanceof View)) return null;

        if (parent instanceof ScrollView || parent instanceof NestedScrollView) {
            return (View) parent;
        }

        return findScrollParent((View) parent);
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 and then shifting by the height maps the bar's start to the bottom edge
        // and its end to the top.
        canvas.rotate(-90.0F);
        canvas.translate(-getHeight(), 0.0F);
        super.onDraw(canvas);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the width and height specs swapped so the superclass sizes a horizontal
        // bar whose length is this view's height, then swaps the result back; a 40 by 300 slot is
        // measured as 300 by 40 and reported as 40 by 300.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The swapped sizes keep the superclass laying out its track along the visual height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled bar leaves the event unconsumed.
        if (!isEnabled()) {
            return false;
        }

        // 处理滚动事件
        switch (event.getAction()) {
            // Stops the scrolling ancestor from taking a vertical drag away from the bar.
            case MotionEvent.ACTION_DOWN:
                // 禁止父视图拦截触摸事件
                View scrollView = findScrollParent(this);
                if (scrollView instanceof ScrollView) {
                    ((ScrollView) scrollView).requestDisallowInterceptTouchEvent(true);
                } else if (scrollView instanceof NestedScrollView) {
                    ((NestedScrollView) scrollView).requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                break;

            // Cancel gives interception back and returns before any progress change.
            case MotionEvent.ACTION_CANCEL:
                // 恢复父视图触摸事件拦截
                View scrollParent = findScrollParent(this);
                if (scrollParent instanceof ScrollView) {
                    ((ScrollView) scrollParent).requestDisallowInterceptTouchEvent(false);
                } else if (scrollParent instanceof NestedScrollView) {
                    ((NestedScrollView) scrollParent).requestDisallowInterceptTouchEvent(false);
                }
                return true;

            // Other actions are consumed without moving the bar.
            default:
                return true;
        }

        // Inverts Y so the top is max and the bottom is zero; with max 100, height 200 and Y 50,
        // progress is 100 - 25 = 75.
        setProgress(this.getMax() - (int) (this.getMax() * event.getY() / this.getHeight()));
        // Reruns the swapped size handling at the current size so the superclass recomputes the
        // drawing for the new progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                break;
            // Lifting the finger releases interception after the final progress is set.
            case MotionEvent.ACTION_UP:
                // 抬起后恢复父视图触摸事件拦截
                View scrollParent = findScrollParent(this);
                if (scrollParent instanceof ScrollView) {
                    ((ScrollView) scrollParent).requestDisallowInterceptTouchEvent(false);
                } else if (scrollParent instanceof NestedScrollView) {
                    ((NestedScrollView) scrollParent).requestDisallowInterceptTouchEvent(false);
                }
                break;

            default:
                break;
        }
        return true;
    }
}
