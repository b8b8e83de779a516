/*
 * One click listener class serves six kinds of buttons and list rows, chosen by mode. Each mode
 * casts the untyped target and owner to the pair it expects. Modes 1, 2, 4 and the default pass
 * the clicked row's item from an adapter list to that adapter's callback. Mode 0 asks to verify a
 * reset code for the typed phone, and mode 3 flips a checkbox icon. Every branch reports the click
 * to analytics last.
 */
package app.user.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlavio.TestActivity;
import com.garlavio.control.R;
import com.garlavio.user.viewmodels.ResetPasswordViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.ui.list.DeleteReasonItemAdapter;
import app.ui.list.MediaAdapter;
import ui.clicks.CustomBalancerAdapter;
import ui.clicks.GestureSetAdapter;
import ui.dialog.dolby.ConfirmDialogHost;

public final class MultiClickListener implements View.OnClickListener {
  public final int mode;

  /**
   * Its type depends on mode: the activity in mode 0, a view holder in modes 1, 2, 4 and the
   * default, and a Ref.BooleanRef in mode 3. A wrong pairing fails with ClassCastException when
   * the click arrives.
   */
  public final Object target;

  /**
   * Pairs with target: the phone EditText in mode 0, the matching adapter in the row modes and the
   * dialog host in mode 3.
   */
  public final Object owner;

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0:
        {
          TestActivity activity = (TestActivity) this.target;
          EditText phoneInput = (EditText) this.owner;
          ResetPasswordViewModel model = activity.getResetPasswordViewModel();
          Editable text = phoneInput.getText();
          // The verification code is a fixed string, not user input. ResetResultCallback throws
          // the result away.
          model.resetVerifyCodePhone("+86" + text, "654321", ResetResultCallback.INSTANCE);
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
          break;
        }

      case 1:
        {
          RecyclerView.ViewHolder holder = (CustomBalancerAdapter.CustomBalancerViewHolder) this.target;
          CustomBalancerAdapter adapter = (CustomBalancerAdapter) this.owner;
          // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is not bound.
          // The range check skips such clicks, and also positions past the end of a list that has
          // shrunk.
          int position = holder.getAdapterPosition();
          if (position >= 0 && position < adapter.balancers.size()) {
            adapter.onItemClick.invoke(adapter.balancers.get(position));
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
          break;
        }

      case 2:
        {
          RecyclerView.ViewHolder holder = (GestureSetAdapter.GestureSetViewHolder) this.target;
          GestureSetAdapter adapter = (GestureSetAdapter) this.owner;
          int position = holder.getAdapterPosition();
          if (position >= 0 && position < adapter.items.size()) {
            adapter.onItemClick.invoke(adapter.items.get(position));
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
          break;
        }

      case 3:
        {
          // Mode 3 expects target to be a Ref.BooleanRef and owner a ConfirmDialogHost.
          kotlin.jvm.internal.Ref.BooleanRef isChecked = (kotlin.jvm.internal.Ref.BooleanRef) this.target;
          // The ^= below flips isChecked.element and also yields the new value, so the icon shows
          // the state after this click.
          ConfirmDialogHost host = (ConfirmDialogHost) this.owner;
          // toggles the checked state and updates the radio icon
          boolean checked = isChecked.element ^= true;
          ((AppCompatImageView) host.binding.checkView)
              .setImageResource(checked ? R.drawable.ic_radio_button_checked
                  : R.drawable.ic_radio_button_uncheck);
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
          break;
        }

      case 4:
        {
          RecyclerView.ViewHolder holder = (DeleteReasonItemAdapter.ReasonViewHolder) this.target;
          DeleteReasonItemAdapter adapter = (DeleteReasonItemAdapter) this.owner;
          int position = holder.getAdapterPosition();
          if (position >= 0 && position < adapter.reasons.size()) {
            adapter.onReasonSelected.invoke(adapter.reasons.get(position));
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
          break;
        }

      // Catches every mode other than 0 to 4, so any other value is handled as a retry click on a
      // media row.
      default:
        {
          RecyclerView.ViewHolder holder = (MediaAdapter.MediaViewHolder) this.target;
          MediaAdapter adapter = (MediaAdapter) this.owner;
          int position = holder.getAdapterPosition();
          // Both bounds are checked here so a stale or removed row is ignored instead of
          // throwing.
          if (position >= 0 && position < adapter.mediaItems.size()) {
            adapter.onRetryClick.invoke(adapter.mediaItems.get(position));
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
  }

  /**
   * Arguments come in the order target, owner, mode. Nothing checks that the pair fits the mode
   * until a click arrives.
   */
  public MultiClickListener(Object target, Object owner, int mode) {
    this.mode = mode;
    this.target = target;
    this.owner = owner;
  }
}
