// Kind 0 of app.jaltavik.ui.ResultObserver: the custom equalizer list result of the earlier
// EqualizerActivity (adapter refresh, selection of the matching preset, the local-EQ sync prompt
// with LocalEqUploadConfirmListener and EqualizerClearCallback). Nothing registers a
// ResultObserver of kind 0, and the EqualizerActivity in the build keeps its own list; the lines
// are moved here unchanged and this file stays out of the build.
package app.jaltavik.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.garlavio.jaltavik.pages.EqualizerActivity;
import com.garlavio.control.R;
import com.garlavio.data.BaseResult;
import com.garlavio.data.CustomEqualizerListResult;
import com.garlavio.data.User;
import com.garlavio.main.pages.MainActivity;
import com.garlavio.user.pages.AddEmailVerifyCodeActivity;
import com.garlavio.user.pages.AddPasswordActivity;
import com.garlavio.user.pages.ChangeEmailVerifyCodeActivity;
import com.garlavio.user.pages.ResetPasswordInputActivity;
import com.garlavio.user.pages.ResetPasswordInputEmailActivity;
import com.garlavio.user.pages.ResetPasswordInputPhoneActivity;
import com.garlavio.user.pages.ResetPasswordVerifyCodeActivity;
import com.garlavio.user.pages.ResetPasswordVerifyCodePhoneActivity;
import com.garlavio.user.pages.SigninableActivity;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;
import com.quarolio.nativelib.JaltavikBalancerT;
import com.quarolio.nativelib.Balancer;
import com.quarolio.nativelib.CustomBalancer;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.text.StringsKt;

import jaltavik.fragment.JaltavikFragment;
import app.analytics.AnalyticsTracker;
import app.decoration.BalancerListType;
import dialogs.CommonDialog;
import app.donner.viewbinding.EditItemBinding;
import app.logging.AppLog;
import app.session.AppSession;
import toast.ToastUtils;
import app.user.callbacks.SignUpFragment;
import app.util.BundleUtils;
import model.RantionDevice;
import app.support.compat.DispatchRunnable;
import ui.clicks.CustomBalancerAdapter;

/**
 * One observer class serves several screens; the constructor's type picks the branch in onChanged,
 * and owner must be the class that branch casts it to, or the cast throws.
 */
final class ResultObserverDormantParts {
    public final Object owner = null;

    public final void onChanged(Object obj) {
        switch (0) {
            case 0:
                EqualizerActivity equalizerActivity = (EqualizerActivity) owner;
                CustomEqualizerListResult customEqualizerListResult = (CustomEqualizerListResult) obj;
                BundleUtils.hideLoading(equalizerActivity);
                boolean succeeded = false;
                // A null result counts as failure, so the custom title is hidden rather than the
                // data read.
                if (customEqualizerListResult != null && customEqualizerListResult.isSucceed()) {
                    succeeded = true;
                }
                if (succeeded) {
                    CustomBalancerAdapter customBalancerAdapter = equalizerActivity.customBalancerAdapter;
                    CustomEqualizerListResult.Data data = customEqualizerListResult.getData();
                    List<CustomBalancer> list2 = data == null ? null : data.getList();
                    // A missing data block or list clears the adapter instead of keeping stale
                    // items.
                    if (list2 == null) {
                        list2 = new ArrayList<>();
                    }
                    Balancer balancer = equalizerActivity.currentBalancer;
                    // The adapter items are replaced before selection so the match below searches
                    // the fresh list.
                    customBalancerAdapter.balancers.clear();
                    customBalancerAdapter.balancers.addAll(list2);
                    // Mark the stored custom balancer that matches the current one as selected.
                    l10:
                    while (true) {
                        // Only eq type 6 is looked up: as the string "6" on a CustomBalancer, as
                        // the int 6 on an JaltavikBalancerT. The first stored item that both matches
                        // and is flagged selected wins; if none does, selectedBalancer keeps its
                        // previous value.
                        if (!(balancer instanceof JaltavikBalancerT)) {
                            if (balancer instanceof CustomBalancer) {
                                CustomBalancer customBalancer = (CustomBalancer) balancer;
                                if ("6".equals(customBalancer.getEqType())) {
                                    for (CustomBalancer customBalancer2 : customBalancerAdapter.balancers) {
                                        if (customBalancerAdapter.isSameContent(customBalancer, customBalancer2) && customBalancer2.getSelected()) {
                                            customBalancerAdapter.selectedBalancer = customBalancer2;
                                            break l10;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        JaltavikBalancerT jaltavikBalancerT = (JaltavikBalancerT) balancer;
                        if (jaltavikBalancerT.eqType == 6) {
                            for (CustomBalancer customBalancer3 : customBalancerAdapter.balancers) {
                                if (customBalancerAdapter.matchesBalancer(jaltavikBalancerT, customBalancer3) && customBalancer3.getSelected()) {
                                    customBalancerAdapter.selectedBalancer = customBalancer3;
                                    break l10;
                                }
                            }
                        }
                        break;
                    }
                    customBalancerAdapter.notifyDataSetChanged();
                    // Posts the raw server list, which may be null, not the empty list substituted
                    // above.
                    Observable<Object> observable = LiveEventBus.get("custom_balancers_update");
                    CustomEqualizerListResult.Data data2 = customEqualizerListResult.getData();
                    observable.post(data2 == null ? null : data2.getList());
                    List list3;
                    // Unreadable or absent local JSON is logged and treated as an empty list, so
                    // the sync prompt is skipped instead of the screen failing.
                    try {
                        MMKV defaultMMKV = MMKV.defaultMMKV(2, null);
                        String localJson = defaultMMKV.getString("dobuds_one_eq", null);
                        list3 = (List) new Gson().fromJson(localJson, new BalancerListType().getType());
                        if (list3 == null) {
                            list3 = new ArrayList<>();
                        }
                    } catch (Throwable th) {
                        AppLog.facade.errorThrowable(th);
                        list3 = new ArrayList<>();
                    }
                    // The upload prompt appears only for a logged-in user who still has locally
                    // saved equalizers.
                    if (AppSession.isLoggedIn() && (!list3.isEmpty())) {
                        CommonDialog commonDialog = new CommonDialog(equalizerActivity);
                        commonDialog.setMessage(R.string.syn_local_eq_tips);
                        commonDialog.setCloseable(true);
                        commonDialog.setNegativeButton(R.string.cancel, false);
                        commonDialog.setConfirmListener(new LocalEqUploadConfirmListener(equalizerActivity, list3));
                        commonDialog.setCancelListener(new EqualizerClearCallback(equalizerActivity));
                        commonDialog.show();
                    }
                    CustomEqualizerListResult.Data data3 = customEqualizerListResult.getData();
                    List<CustomBalancer> list4 = data3 == null ? null : data3.getList();
                    // 0 is View.VISIBLE and 8 is View.GONE; the title shows only when the server
                    // list has entries.
                    equalizerActivity.binding.customTitle.setVisibility(list4 != null && !list4.isEmpty() ? 0 : 8);
                } else {
                    equalizerActivity.binding.customTitle.setVisibility(8);
                }
                Handler handler = equalizerActivity.handler;
                if (handler != null) {
                    // Runs on both success and failure, 200 ms after the result is handled.
                    handler.postDelayed(new androidx.compose.ui.platform.o_2(equalizerActivity, 1), 200L);
                }
                return;
        }
    }
}
