/*
 * RecyclerView adapter listing custom equalizer presets, each row showing a name, an edit button
 * and a checked icon. Only the entry equal to selectedBalancer shows the edit button and the icon;
 * a partial rebind with the payload "eq_checked_change" refreshes just that state. The view holder
 * wires row taps to onItemClick through MultiTypeClickListener, but each full bind then replaces
 * that root listener with a MultiClickListener and attaches an ItemClickListener to the edit
 * button. isSameContent and matchesBalancer compare presets field by field against another custom
 * preset or a device-side one.
 */
package ui.clicks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.user.ui.MultiClickListener;

import app.donner.viewbinding.ContainerBinding;

import com.garlavio.control.R;
import com.garlavio.ui.views.YYLinearLayout;
import com.quarolio.nativelib.JaltavikBalancerT;
import com.quarolio.nativelib.CustomBalancer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import androidx.viewbinding.ViewBindings;

public final class CustomBalancerAdapter extends RecyclerView.Adapter {
   public final List<CustomBalancer> balancers;
   public final Function1<CustomBalancer, Unit> onEditClick;
   public final Function1<CustomBalancer, Unit> onItemClick;
   /**
    * Preset currently shown as checked; null means none is, and rows compare against it with
    * equals through Intrinsics.areEqual.
    */
   public CustomBalancer selectedBalancer;

   public CustomBalancerAdapter(Context context, List<CustomBalancer> balancers, Function1<? super CustomBalancer, Unit> onItemClick, Function1<? super CustomBalancer, Unit> onEditClick) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.balancers = balancers;
      this.onItemClick = (Function1<CustomBalancer, Unit>) onItemClick;
      this.onEditClick = (Function1<CustomBalancer, Unit>) onEditClick;
   }

   /**
    * True when the presets are equal, or else when eqType and all eight band values match; for
    * example two distinct objects both with type "1" and identical bands count as the same, since
    * names are not compared. Two nulls count as the same; a single null throws on the getter call.
    */
   public final boolean isSameContent(CustomBalancer first, CustomBalancer second) {
      boolean same;
      if (!Intrinsics.areEqual(first, second) && (!Intrinsics.areEqual(first.getEqType(), second.getEqType()) || first.getEar100() != second.getEar100() || first.getEar200() != second.getEar200() || first.getEar400() != second.getEar400() || first.getEar800() != second.getEar800() || first.getEar1600() != second.getEar1600() || first.getEar3200() != second.getEar3200() || first.getEar6400() != second.getEar6400() || first.getEar12800() != second.getEar12800())) {
         same = false;
      } else {
         same = true;
      }

      return same;
   }

   /**
    * The custom eqType string is parsed to a byte before comparing, so a non-numeric type throws
    * NumberFormatException; only the device's left-ear bands are read, and each must equal the
    * matching custom band.
    */
   public final boolean matchesBalancer(JaltavikBalancerT deviceBalancer, CustomBalancer balancer) {
      boolean matches;
      if (deviceBalancer.eqType == Byte.parseByte(balancer.getEqType()) && deviceBalancer.leftEar100 == balancer.getEar100() && deviceBalancer.leftEar200 == balancer.getEar200() && deviceBalancer.leftEar400 == balancer.getEar400() && deviceBalancer.leftEar800 == balancer.getEar800() && deviceBalancer.leftEar1600 == balancer.getEar1600() && deviceBalancer.leftEar3200 == balancer.getEar3200() && deviceBalancer.leftEar6400 == balancer.getEar6400() && deviceBalancer.leftEar12800 == balancer.getEar12800()) {
         matches = true;
      } else {
         matches = false;
      }

      return matches;
   }

   /**
    * Visibility 0 is View.VISIBLE and 8 is View.GONE; the edit button (binding.second) and the
    * checked icon (binding.first) both appear only on the selected preset's row.
    */
   public final void updateCheckedState(CustomBalancerAdapter.CustomBalancerViewHolder holder, CustomBalancer balancer) {
      short iconVisibility = 8;
      TextView edit = (TextView) holder.binding.second;
      byte editVisibility;
      if (Intrinsics.areEqual(this.selectedBalancer, balancer)) {
         editVisibility = 0;
      } else {
         editVisibility = 8;
      }

      edit.setVisibility(editVisibility);
      AppCompatImageView checkedIcon = (AppCompatImageView) holder.binding.first;
      if (Intrinsics.areEqual(this.selectedBalancer, balancer)) {
         iconVisibility = 0;
      }

      checkedIcon.setVisibility(iconVisibility);
   }

   @Override
   public final int getItemCount() {
      return this.balancers.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      CustomBalancerAdapter.CustomBalancerViewHolder viewHolder = (CustomBalancerAdapter.CustomBalancerViewHolder) holder;
      // position indexes balancers directly, so the list must still hold that index when
      // RecyclerView binds.
      CustomBalancer balancer = this.balancers.get(position);
      ((TextView) viewHolder.binding.third).setText(balancer.getEqName());
      this.updateCheckedState(viewHolder, balancer);
      ((TextView) viewHolder.binding.second).setOnClickListener(new ItemClickListener(viewHolder, this, 0));
      ((YYLinearLayout) viewHolder.binding.root).setOnClickListener(new MultiClickListener(viewHolder, this, 1));
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
      CustomBalancerAdapter.CustomBalancerViewHolder viewHolder = (CustomBalancerAdapter.CustomBalancerViewHolder) holder;
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      // An empty payload list means a full rebind; otherwise only "eq_checked_change" is acted on,
      // refreshing visibility without touching the name or the listeners, and any other payload is
      // ignored.
      if (payloads.isEmpty()) {
         this.onBindViewHolder(viewHolder, position);
      } else {
         Iterator iterator = payloads.iterator();

         while (iterator.hasNext()) {
            if (Intrinsics.areEqual(iterator.next(), "eq_checked_change")) {
               this.updateCheckedState(viewHolder, this.balancers.get(position));
            }
         }
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_equalizer_custom, parent, false);
      // id tracks the child being looked up, so when one is missing the exception names the first
      // absent view in the order icon, edit, name.
      int id = R.id.balancer_custom_checked_icon;
      AppCompatImageView checkedIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.balancer_custom_checked_icon);
      if (checkedIcon != null) {
         id = R.id.balancer_custom_edit;
         TextView edit = (TextView) ViewBindings.findChildViewById(view, R.id.balancer_custom_edit);
         if (edit != null) {
            id = R.id.balancer_custom_name;
            TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.balancer_custom_name);
            if (name != null) {
               return new CustomBalancerAdapter.CustomBalancerViewHolder(new ContainerBinding((YYLinearLayout) view, checkedIcon, edit, name, 5));
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Holds the row binding and at creation routes row taps through MultiTypeClickListener kind 0,
    * which checks that the adapter position is within balancers before invoking onItemClick.
    */
   public final class CustomBalancerViewHolder extends RecyclerView.ViewHolder {
      public final ContainerBinding binding;

      public CustomBalancerViewHolder(ContainerBinding binding) {
         super((YYLinearLayout) binding.root);
         this.binding = binding;
         ((YYLinearLayout) binding.root).setOnClickListener(new MultiTypeClickListener(this, CustomBalancerAdapter.this, 0));
      }
   }
}
