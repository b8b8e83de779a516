/*
 * A Robolectric test that builds YYCenterSeekBar from an attribute set and checks the colour,
 * height and thumb it read. It then lays the bar out at 400 by 40 pixels and draws it at three
 * progress values. Pixels 10 to either side of the centre at x=200 show whether the progress
 * colour fills from the middle toward the thumb.
 */
package com.garlavio.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import com.garlavio.control.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The equalizer's centre seek bar: yy_* attributes through aapt's R (the thumb drawn is the given one), and the fill that grows from the middle. */
@RunWith(RobolectricTestRunner.class)
public class YYCenterSeekBarTest {
    /**
     * Matches the #FFFF0000 given as yy_seekbar_progress, since Color.RED is opaque red.
     */
    private static final int PROGRESS = Color.RED;

    private Bitmap drawAt(YYCenterSeekBar bar, int progress) {
        // Each draw goes into a new 400 by 40 bitmap, so nothing from an earlier progress remains.
        bar.setProgress(progress);
        Bitmap bitmap = Bitmap.createBitmap(400, 40, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void attributesAreReadAndTheFillGrowsFromTheCentreTowardsTheThumb() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.yy_seekbar_progress, "#FFFF0000")
                .addAttribute(R.attr.yy_seekbar_height, "10px")
                .addAttribute(R.attr.yy_seekbar_background, "@drawable/seekbar_background")
                .addAttribute(R.attr.yy_seekbar_thumb, "@drawable/seekbar_thumb")
                .build();
        YYCenterSeekBar bar = new YYCenterSeekBar(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Donner), attrs);
        assertEquals(PROGRESS, bar.progressColor);
        assertEquals(10f, bar.trackHeight, 0f);
        assertSame(bar.thumbDrawable, bar.getThumb());
        bar.setMax(100);
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 400, 40);

        // With max 100, a progress of 75 lies right of the middle 50, so x=210 is filled and x=190
        // is not. 25 mirrors this, and 50 fills neither side.
        Bitmap right = drawAt(bar, 75);
        assertEquals(PROGRESS, right.getPixel(210, 20));
        assertNotEquals(PROGRESS, right.getPixel(190, 20));

        Bitmap left = drawAt(bar, 25);
        assertEquals(PROGRESS, left.getPixel(190, 20));
        assertNotEquals(PROGRESS, left.getPixel(210, 20));

        Bitmap middle = drawAt(bar, 50);
        assertNotEquals(PROGRESS, middle.getPixel(190, 20));
        assertNotEquals(PROGRESS, middle.getPixel(210, 20));
    }
}
