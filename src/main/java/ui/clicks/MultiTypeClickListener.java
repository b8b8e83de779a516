/*
 * One click listener class serving three screens, chosen by kind: 0 sends the tapped custom preset
 * to CustomBalancerAdapter.onItemClick, 1 stores a ConnectLastDeviceAction as the fragment's
 * pending callback and calls enableBluetooth, and any other kind sends the tapped reason to
 * DeleteReasonItemAdapter.onReasonSelected. owner and target hold the two captured objects, whose
 * types depend on kind, so a mismatched kind fails with ClassCastException. Every path that gets
 * through its branch then reports the view to SensorsDataAutoTrackHelper.
 */
package ui.clicks;

import android.view.View;

import app.ui.list.DeleteReasonItemAdapter;

import com.garlavio.data.QuarolioDeviceInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import jaltavik.fragment.ConnectLastDeviceAction;
import jaltavik.fragment.LastConnectedDeviceFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MultiTypeClickListener implements View.OnClickListener {
   public final int kind;
   public final Object owner;
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
      case 0:
         CustomBalancerAdapter.CustomBalancerViewHolder holder = (CustomBalancerAdapter.CustomBalancerViewHolder) this.owner;
         CustomBalancerAdapter adapter = (CustomBalancerAdapter) this.target;
         Intrinsics.checkNotNullParameter(holder, "this$0");
         Intrinsics.checkNotNullParameter(adapter, "this$1");
         // The position is read at click time, and a holder no longer bound (position -1) or past
         // the end of the list is skipped instead of invoking.
         int position = holder.getBindingAdapterPosition();
         if (position >= 0 && position < adapter.balancers.size()) {
            adapter.onItemClick.invoke(adapter.balancers.get(position));
         }
         break;
      case 1:
         LastConnectedDeviceFragment fragment = (LastConnectedDeviceFragment) this.owner;
         QuarolioDeviceInfo lastDevice = (QuarolioDeviceInfo) this.target;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         Intrinsics.checkNotNullParameter(lastDevice, "$lastDevice");
         // The pending callback is assigned before enableBluetooth runs, so anything that reads it
         // during that call sees this device's action.
         fragment.pendingCallback = new ConnectLastDeviceAction(fragment, lastDevice);
         fragment.enableBluetooth();
         break;
      default:
         DeleteReasonItemAdapter.ReasonViewHolder reasonHolder = (DeleteReasonItemAdapter.ReasonViewHolder) this.owner;
         DeleteReasonItemAdapter reasonAdapter = (DeleteReasonItemAdapter) this.target;
         Intrinsics.checkNotNullParameter(reasonHolder, "this$0");
         Intrinsics.checkNotNullParameter(reasonAdapter, "this$1");
         // Same range check as kind 0, against the reasons list.
         int reasonPosition = reasonHolder.getBindingAdapterPosition();
         if (reasonPosition >= 0 && reasonPosition < reasonAdapter.reasons.size()) {
            reasonAdapter.onReasonSelected.invoke(reasonAdapter.reasons.get(reasonPosition));
         }
      }

      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }

   /**
    * Arguments come in the order owner, target, kind; the custom preset row, for example, passes
    * its holder, then its adapter, with kind 0.
    */
   public MultiTypeClickListener(Object owner, Object target, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.target = target;
   }
}
