/*
 * Handles confirm clicks for name-entry dialogs and for a checkbox confirm dialog, with the branch
 * picked by kind. The name branches read the edit field and show a one-second toast when it is
 * empty. Otherwise they pass the trimmed text to the callback and close the dialog. The checkbox
 * branch forwards the shared flag's current value, and every branch ends at the same analytics
 * call.
 */
package app.clicks;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;


import ui.dialog.dolby.ConfirmDialogHost;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref;

import com.garlavio.base.page.DonnerActivity;
import com.garlavio.control.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import toast.ToastUtils;

import kotlin.text.StringsKt;

/**
 * Shared confirm handler: kind 0 is equalizer rename, kind 1 is the confirm dialog with a
 * checkbox, and any other kind is the same name dialog with the nickname rules (at most 40
 * characters).
 */
public final class DialogClickListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick. What primary and secondary hold depends on the kind, so kind 1
    * must be built with the three-argument constructor or its casts fail.
    */
   public final int kind;
   public final Object primary;
   public final Object secondary;
   public final Function1 callback;

   public DialogClickListener(Dialog dialog, Activity activity, Function1 callback, int i) {
      this.kind = i;
      this.primary = dialog;
      this.secondary = activity;
      this.callback = callback;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0: {
         EqualizerRenameDialog dialog = (EqualizerRenameDialog)this.primary;
         Activity activity = (Activity)this.secondary;
         Function1 callback = this.callback;
         String name = ((EditText)dialog.binding.nameEdit).getText().toString();
         boolean empty = TextUtils.isEmpty(name);
         Object comp = null;
         // An empty field leaves the dialog open. The toast is shown only when the activity is a
         // DonnerActivity; otherwise the click has no visible effect.
         if (empty) {
            boolean isDonnerActivity = activity instanceof DonnerActivity;
            if (isDonnerActivity) {
               comp = activity;
            }

            if (comp != null) {
               String string = dialog.getContext().getString(R.string.eq_name_empty);
               ToastUtils.show((DonnerActivity)comp, string, 1000);
            }
         } else {
            // Only the trimmed text is handed on, so "  Bass  " arrives as "Bass". The dialog is
            // closed after the callback returns.
            callback.invoke(StringsKt.trim(name).toString());
            dialog.cancel();
         }
         break;
      }
      case 1: {
         Function1 callback = this.callback;
         Ref.BooleanRef isChecked = (Ref.BooleanRef)this.primary;
         ConfirmDialogHost confirmDialog = (ConfirmDialogHost)this.secondary;
         // The flag is read at click time, so the callback receives whatever the checkbox last
         // wrote to the shared ref.
         callback.invoke(isChecked.element);
         confirmDialog.cancel();
         break;
      }
      default: {
         EqualizerRenameDialog nameDialog = (EqualizerRenameDialog)this.primary;
         Activity activity = (Activity)this.secondary;
         Function1 callback = this.callback;
         String name = ((EditText)nameDialog.binding.nameEdit).getText().toString();
         if (TextUtils.isEmpty(name)) {
            DonnerActivity donnerActivity;
            if (activity instanceof DonnerActivity) {
               donnerActivity = (DonnerActivity)activity;
            } else {
               donnerActivity = null;
            }

            if (donnerActivity != null) {
               String message = nameDialog.getContext().getString(R.string.device_name_empty);
               ToastUtils.show(donnerActivity, message, 1000);
            }

            // This break and the one below leave only the switch, so the tracking call after it
            // still runs.
            break;
         }

         // The limit is checked on the untrimmed text. A 41-character entry, counting spaces at
         // the ends, leaves the dialog open with no callback and no message.
         if (name.length() > 40) {
            break;
         }

         callback.invoke(StringsKt.trim(name).toString());
         nameDialog.cancel();
         break;
      }
      }

      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }

   /**
    * Kind is fixed at 1 here, pairing the checkbox flag with the dialog to close.
    */
   public DialogClickListener(Function1 callback, Ref.BooleanRef isChecked, ConfirmDialogHost dialog) {
      this.kind = 1;
      this.callback = callback;
      this.primary = isChecked;
      this.secondary = dialog;
   }
}
