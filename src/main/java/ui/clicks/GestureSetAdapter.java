/*
 * Adapter for a single-choice list of gesture actions given as integer codes, each row showing a
 * name from ViewFinder.getGestureName, an optional tip and a radio icon. selectedValue holds the
 * chosen code, and the row whose code equals it shows the checked radio. A rebind with the
 * "checked_change" payload refreshes only the radio, while a full bind also sets the name, the tip
 * and the row click listener.
 */
package ui.clicks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.user.ui.MultiClickListener;
import app.donner.viewbinding.DeviceNotFoundBinding;

import com.garlavio.control.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import androidx.viewbinding.ViewBindings;
import views.ViewFinder;

public final class GestureSetAdapter extends RecyclerView.Adapter {
   public final Context context;
   public final List<Integer> items;
   public final Function1<Integer, Unit> onItemClick;
   /**
    * Code of the chosen action, set by the constructor and compared by value with each item.
    */
   public int selectedValue;

   public GestureSetAdapter(Context context, List<Integer> items, int selectedValue, Function1<? super Integer, Unit> onItemClick) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.items = items;
      this.selectedValue = selectedValue;
      this.onItemClick = (Function1<Integer, Unit>) onItemClick;
   }

   /**
    * Items are boxed Integers, so they are unboxed through Number before comparing; for example
    * items [6, 7] with selectedValue 7 give position 1 the checked drawable and position 0 the
    * unchecked one.
    */
   public final void updateCheckedIcon(GestureSetAdapter.GestureSetViewHolder holder, int position) {
      int iconRes;
      if (this.selectedValue == ((Number) this.items.get(position)).intValue()) {
         iconRes = R.drawable.ic_radio_button_checked;
      } else {
         iconRes = R.drawable.ic_radio_button_uncheck;
      }

      ((AppCompatImageView) holder.binding.checkView).setImageResource(iconRes);
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      GestureSetAdapter.GestureSetViewHolder viewHolder = (GestureSetAdapter.GestureSetViewHolder) holder;
      viewHolder.binding.name.setText(ViewFinder.getGestureName(this.context, ((Number) this.items.get(position)).intValue()));
      View tips = viewHolder.binding.tips;
      int tipsVisibility;
      // Only codes 6 and 7 carry a tip, 6 showing voice_assistant_tips and 7 ambient_sound_tips;
      // any other code hides the tip with GONE (8) and leaves its earlier text as it was.
      if (((Number) this.items.get(position)).intValue() != 6 && ((Number) this.items.get(position)).intValue() != 7) {
         tipsVisibility = 8;
      } else {
         viewHolder.binding.tips.setText(this.context.getString(((Number) this.items.get(position)).intValue() == 6 ? R.string.voice_assistant_tips
                 : R.string.ambient_sound_tips));
         tipsVisibility = 0;
      }
      tips.setVisibility(tipsVisibility);
      // Each full bind replaces the row listener set in the view holder constructor with
      // ItemClickListener kind 1.
      viewHolder.itemView.setOnClickListener(new ItemClickListener(viewHolder, this, 1));
      this.updateCheckedIcon(viewHolder, position);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
      GestureSetAdapter.GestureSetViewHolder viewHolder = (GestureSetAdapter.GestureSetViewHolder) holder;
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      // An empty payload list means a full rebind; otherwise only "checked_change" refreshes the
      // radio and other payloads are ignored.
      if (payloads.isEmpty()) {
         this.onBindViewHolder(viewHolder, position);
      } else {
         Iterator iterator = payloads.iterator();

         while (iterator.hasNext()) {
            if (Intrinsics.areEqual(iterator.next(), "checked_change")) {
               this.updateCheckedIcon(viewHolder, position);
            }
         }
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_gesture_set, parent, false);
      // id tracks the child being looked up, so the exception names the first missing view in the
      // order check view, line, name, tips.
      int id = R.id.check_view;
      AppCompatImageView checkView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.check_view);
      if (checkView != null) {
         id = R.id.line;
         View line = ViewBindings.findChildViewById(view, R.id.line);
         if (line != null) {
            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
            if (name != null) {
               id = R.id.tips;
               TextView tips = (TextView) ViewBindings.findChildViewById(view, R.id.tips);
               if (tips != null) {
                  return new GestureSetAdapter.GestureSetViewHolder(new DeviceNotFoundBinding((LinearLayout) view, checkView, line, name, tips));
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Wraps the row binding; its constructor sets a MultiClickListener kind 2 on the root, which a
    * full bind later replaces.
    */
   public final class GestureSetViewHolder extends RecyclerView.ViewHolder {
      public static final int VIEW_TYPE = 0;
      public final DeviceNotFoundBinding binding;

      public GestureSetViewHolder(DeviceNotFoundBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
         this.binding.getRoot().setOnClickListener(new MultiClickListener(this, GestureSetAdapter.this, 2));
      }
   }
}
