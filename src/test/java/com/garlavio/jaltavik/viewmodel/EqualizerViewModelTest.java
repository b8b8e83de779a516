/*
 * Checks the signed-out save and delete path of `EqualizerViewModel` against the local store,
 * without any pages. MMKV is initialised and the stored list reset, so local ids start from an
 * empty list. Two presets are saved through `reportEqualizer`, then one is removed by launching
 * `DeleteEqualizerTask` in the view model's scope, and `getCustomBalancers` reads the list back.
 * Results arrive through Kotlin callbacks, which from Java must return `Unit.INSTANCE`. Each step
 * ends by idling the main looper so the coroutines finish.
 */
package com.garlavio.jaltavik.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelKt;

import app.repository.DeviceRepository;
import com.garlavio.data.BaseResult;
import com.garlavio.net.NetService;
import com.quarolio.nativelib.CustomBalancer;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

/**
 * Signed out, custom presets are kept on the phone: a saved one gets a local id, and the edit
 * screen's delete task removes exactly that one.
 */
@RunWith(RobolectricTestRunner.class)
public class EqualizerViewModelTest {

    @Test
    public void localPresetIsSavedThenDeletedByItsTask() {
        // MMKV must be initialised before `defaultMMKV` is used.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Resets the local list so the ids assigned below count from an empty store.
        MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).putString("dobuds_one_eq", null);
        // The service is built only so the repository can be constructed.
        NetService service = new Retrofit.Builder().baseUrl("http://localhost/").build().create(NetService.class);
        EqualizerViewModel viewModel = new EqualizerViewModel(new DeviceRepository(service));
        List<BaseResult> results = new ArrayList<>();

        CustomBalancer kept = new CustomBalancer();
        kept.setEqType("6");
        kept.setEqName("Kept");
        viewModel.reportEqualizer(kept, result -> { results.add(result); return Unit.INSTANCE; });
        CustomBalancer deleted = new CustomBalancer();
        deleted.setEqType("6");
        deleted.setEqName("Deleted");
        deleted.setEar100((byte) 3);
        viewModel.reportEqualizer(deleted, result -> { results.add(result); return Unit.INSTANCE; });
        // The view model's coroutines run on the main looper, so it is idled before the callbacks'
        // results are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.get(0).isSucceed());
        assertTrue(results.get(1).isSucceed());
        // Local ids are negative and count down in save order: the first save gets "-1" and the
        // second "-2".
        assertEquals("-1", kept.getEqId());
        assertEquals("-2", deleted.getEqId());

        // Launches the task as a coroutine body in the view model's own scope with id "-2", the
        // way the edit page runs it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new DeleteEqualizerTask(result -> { results.add(result); return Unit.INSTANCE; }, viewModel, "-2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.get(2).isSucceed());

        viewModel.getCustomBalancers();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the preset that was not deleted is left, which shows the delete matched its id and
        // nothing else.
        List<CustomBalancer> left = viewModel.getEqualizerListLiveData().getValue().getData().getList();
        assertEquals(1, left.size());
        assertEquals("Kept", left.get(0).getEqName());
    }
}
