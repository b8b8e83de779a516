/*
 * Sets a gesture function for the left earbud through the gesture pages and then resets all of
 * them. The home page's gesture row opens the gesture page. The left-bud row there opens the
 * picker for one tap kind, which is passed in the intent's `type` extra. Picking a row writes the
 * function to the earbuds' `currentKeyUI` array. The reset button, once its dialog is confirmed,
 * restores `DEFAULT_KEYS` and the label shown before.
 */
package com.garlavio.jaltavik.pages;

import static jaltavik.fragment.EarbudsHomeTest.connect;
import static jaltavik.fragment.EarbudsHomeTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.quarolio.bluetooth.QuarolioServer;
import com.garlavio.StartApp;
import com.garlavio.main.pages.MainActivity;
import dialogs.CommonDialog;
import jaltavik.fragment.JaltavikFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubs.devices.EarbudsDevice;
import stubs.devices.StandInDevices;
import ui.clicks.GestureSetAdapter;

/** The gesture pages, opened from the earbuds' home page: set a bud's function for a tap kind, then reset it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class GestureTest {

    @Test
    public void setAndResetTheLeftBudsFunction() throws Exception {
        EarbudsDevice earbuds = connect(StandInDevices.EARBUDS_BLE_ADDRESS, 0, new QuarolioServer()).earbuds.earbuds;
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        JaltavikFragment home = (JaltavikFragment) main.getSupportFragmentManager()
                .findFragmentByTag(StandInDevices.EARBUDS_BLE_ADDRESS);
        home.binding.gesture.root.performClick();
        GestureActivity gestures = Robolectric.buildActivity(GestureActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        // Kept to show that after the reset the label reads as it did before any change.
        String before = gestures.binding.leftGestureValue.getText().toString();
        StartApp.screenshot(gestures, "gestures");

        gestures.binding.leftLayout.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // `type` counts from 1; it indexes `currentKeyUI` as `type - 1`, so a type of 2 would
        // check element 1.
        int type = next.getIntExtra("type", 0);
        GestureSetActivity set = Robolectric.buildActivity(GestureSetActivity.class, next).setup().get();
        idle();
        RecyclerView list = (RecyclerView) set.binding.list;
        // Measures and lays out so the picker's rows exist and row 7 can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.getChildAt(7).performClick(); // function 8
        idle();
        // Both the earbuds and the picker's own `selectedValue` must show value 8.
        assertEquals(8, earbuds.state.currentKeyUI[type - 1]);
        assertEquals(8, ((GestureSetAdapter) list.getAdapter()).selectedValue);

        // Reset asks for confirmation first; without the positive click nothing changes.
        gestures.binding.reset.performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        idle();
        assertArrayEquals(EarbudsDevice.DEFAULT_KEYS, earbuds.state.currentKeyUI);
        assertEquals(before, gestures.binding.leftGestureValue.getText().toString());
    }
}
