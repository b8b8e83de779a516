/*
 * Builds a YYButton from yy_* attributes and reads its background colour pixel by pixel.
 * `backgroundColor` sets the drawable's state from the button's current drawable state and draws
 * it into a bitmap the size of the button. That state sync is what makes selected or pressed
 * change the colour drawn. The test checks the rest, selected and pressed colours, and that an 8px
 * corner radius leaves the top-left pixel transparent.
 */
package com.garlavio.ui.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import com.garlavio.control.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** YYButton's background from yy_* attributes: the normal colour at rest, the selected colour when selected or pressed. */
@RunWith(RobolectricTestRunner.class)
public class YYButtonTest {
    /**
     * These equal the colours passed as the yy_background_normal_color and
     * yy_background_selected_color attributes below.
     */
    private static final int NORMAL = Color.BLUE;
    private static final int SELECTED = Color.RED;

    /** The background's colour in the middle of the button, as drawn in the button's current state. */
    private static int backgroundColor(YYButton button) {
        Bitmap bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        Drawable background = button.getBackground();
        // The drawable draws the item for whatever state it holds, so the button's state is copied
        // onto it before each draw.
        background.setState(button.getDrawableState());
        background.setBounds(0, 0, 100, 40);
        background.draw(new Canvas(bitmap));
        // The middle pixel lies away from the rounded corners, so it always shows the fill colour.
        return bitmap.getPixel(50, 20);
    }

    @Test
    public void normalColourAtRestSelectedColourWhenSelectedOrPressed() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.yy_background_normal_color, "#FF0000FF")
                .addAttribute(R.attr.yy_background_selected_color, "#FFFF0000")
                .addAttribute(R.attr.yy_radius, "8px")
                .build();
        // The themed context lets the attribute set resolve against the app theme.
        YYButton button = new YYButton(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Donner), attrs);
        button.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 100, 40);

        assertEquals(NORMAL, backgroundColor(button));
        // the rounded corner stays outside the shape
        Bitmap corner = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        // The background keeps the 0,0,100,40 bounds set in `backgroundColor`; the new bitmap
        // starts transparent, so an undrawn corner reads as `Color.TRANSPARENT`.
        button.getBackground().draw(new Canvas(corner));
        assertEquals(Color.TRANSPARENT, corner.getPixel(0, 0));

        button.setSelected(true);
        assertEquals(SELECTED, backgroundColor(button));

        button.setSelected(false);
        assertEquals(NORMAL, backgroundColor(button));
        // Pressed alone, with selected cleared again, also gives the selected colour.
        button.setPressed(true);
        assertEquals(SELECTED, backgroundColor(button));
    }
}
