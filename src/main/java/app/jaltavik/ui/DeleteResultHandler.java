/*
 * Receives the outcome of an equalizer delete. On success it pushes the first balancer from
 * ViewFinder.getBalancerList to the current device when a server exists, then closes the activity
 * with RESULT_OK. On failure it shows the result's message.
 */
package app.jaltavik.ui;

import android.app.Activity;

import com.garlavio.jaltavik.pages.EqualizerEditActivity;
import com.garlavio.data.BaseResult;
import com.quarolio.nativelib.JaltavikBalancerT;
import com.quarolio.nativelib.JaltavikUtils;

import app.ble.DeviceManager;
import app.ble.DeviceServer;
import views.ViewFinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import toast.ToastUtils;

public final class DeleteResultHandler extends Lambda implements Function1 {
    public final EqualizerEditActivity activity;

    @Override
    public final Object invoke(Object o) {
        BaseResult result=(BaseResult)o;
        if(result.isSucceed()){
            // A missing server only skips the device write; the activity still finishes with
            // RESULT_OK.
            DeviceServer server= DeviceManager.getServer(DeviceManager.currentDevice);
            if(server!=null){
                activity.setSaved(true);
                // Expects the list to hold at least one entry, since get(0) is read directly.
                JaltavikUtils.setBalancer(server.handle,(JaltavikBalancerT) ViewFinder.getBalancerList(activity).get(0));
            }
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }else{
            ToastUtils.show(activity,result.msgForUi());
        }
        return Unit.INSTANCE;
    }

    public DeleteResultHandler(EqualizerEditActivity activity) {
        super(1);
        this.activity=activity;
    }
}
