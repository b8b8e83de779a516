package com.garlavio.jaltavik.pages;

import static jaltavik.fragment.EarbudsHomeTest.connect;
import static jaltavik.fragment.EarbudsHomeTest.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import app.quarolio.bluetooth.QuarolioServer;
import com.garlavio.control.R;
import com.garlavio.main.pages.MainActivity;
import jaltavik.fragment.JaltavikFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.devices.EarbudsDevice;
import stubs.devices.StandInDevices;
import ui.clicks.CustomBalancerAdapter;

/** The equalizer pages, opened from the earbuds' home page: pick a preset, create and save a custom one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class EqualizerTest {

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
    }

    @Test
    public void pickAPresetThenSaveACustomOneThatOutlivesThePage() {
        EarbudsDevice earbuds = connect(StandInDevices.EARBUDS_BLE_ADDRESS, 0, new QuarolioServer()).earbuds.earbuds;
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        JaltavikFragment home = (JaltavikFragment) main.getSupportFragmentManager()
                .findFragmentByTag(StandInDevices.EARBUDS_BLE_ADDRESS);
        home.binding.eqInfoLayout.performClick();
        EqualizerActivity page = Robolectric.buildActivity(EqualizerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        layout(page.binding.listView);
        page.binding.listView.getChildAt(1).performClick();
        idle();
        assertEquals(1, earbuds.balancer.eqType);

        page.binding.actionButton.performClick();
        EqualizerEditActivity edit = Robolectric.buildActivity(EqualizerEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        SeekBar band100 = edit.binding.seekbarLayout.getChildAt(0).findViewById(R.id.seek_bar);
        shadowOf(band100).getOnSeekBarChangeListener().onProgressChanged(band100, 100, true);
        idle();
        assertEquals(6, earbuds.balancer.leftEar100);
        edit.binding.positionButton.performClick();
        idle();
        assertEquals(6, earbuds.balancer.eqType);

        page.finish();
        EqualizerActivity again = Robolectric.buildActivity(EqualizerActivity.class, page.getIntent()).setup().get();
        idle();
        CustomBalancerAdapter saved = (CustomBalancerAdapter) again.binding.secondaryList.getAdapter();
        assertEquals(1, saved.getItemCount());
        assertEquals(app.getString(R.string.custom), saved.balancers.get(0).getEqName());
    }
}
