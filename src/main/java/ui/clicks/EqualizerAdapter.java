/*
 * Adapter for built-in equalizer presets given as device-side JaltavikBalancerT values, each row
 * showing a type name, a background picked by eqType and a checked icon. selectedType holds the
 * eqType of the checked row; selectType moves the check and requests "checked" payload rebinds for
 * the old and new rows, and those rebinds only toggle the icon. Row taps reach onItemClick through
 * OptionClickListener kind 0 set in the view holder.
 */
package ui.clicks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Preconditions;

import com.garlavio.control.R;
import com.quarolio.nativelib.JaltavikBalancerT;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import app.donner.viewbinding.ConnectGuideBinding;

import androidx.viewbinding.ViewBindings;
import views.ViewFinder;

public final class EqualizerAdapter extends RecyclerView.Adapter {
   public final List<JaltavikBalancerT> balancers;
   public final Context context;
   public final Function1<JaltavikBalancerT, Unit> onItemClick;
   /**
    * eqType of the checked preset, compared with each row's eqType; starts at 0.
    */
   public int selectedType;

   public EqualizerAdapter(Context context, List<JaltavikBalancerT> balancers, Function1<? super JaltavikBalancerT, Unit> onItemClick) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.balancers = balancers;
      this.selectedType = 0;
      this.onItemClick = (Function1<JaltavikBalancerT, Unit>) onItemClick;
   }

   @Override
   public final int getItemCount() {
      return this.balancers.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      EqualizerAdapter.EqualizerViewHolder viewHolder = (EqualizerAdapter.EqualizerViewHolder) holder;
      JaltavikBalancerT balancer = this.balancers.get(position);
      Intrinsics.checkNotNullParameter(balancer, "balancer");
      viewHolder.updateCheckedIcon(balancer.eqType);
      ((TextView) viewHolder.binding.second).setText(ViewFinder.getEqTypeName(this.context, balancer.eqType));
      View background = (RelativeLayout) viewHolder.binding.root;
      byte eqType = balancer.eqType;
      int backgroundRes;
      // eqType 2 to 5 pick the rock, monitor, classic and rap images; 1 and any other value fall
      // back to the pop image.
      if (eqType != 1) {
         if (eqType == 2) {
            backgroundRes = R.drawable.ic_eq_rock;
         } else if (eqType == 3) {
            backgroundRes = R.drawable.ic_eq_monitor;
         } else if (eqType == 4) {
            backgroundRes = R.drawable.ic_eq_classic;
         } else if (eqType == 5) {
            backgroundRes = R.drawable.ic_eq_rap;
         } else {
            backgroundRes = R.drawable.ic_eq_pop;
         }
      } else {
         backgroundRes = R.drawable.ic_eq_pop;
      }
      background.setBackgroundResource(backgroundRes);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
      EqualizerAdapter.EqualizerViewHolder viewHolder = (EqualizerAdapter.EqualizerViewHolder) holder;
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      // An empty payload list means a full rebind; otherwise only "checked" payloads refresh the
      // icon and anything else is ignored.
      if (payloads.isEmpty()) {
         this.onBindViewHolder(viewHolder, position);
      } else {
         Iterator iterator = payloads.iterator();

         while (iterator.hasNext()) {
            if (Intrinsics.areEqual(iterator.next(), "checked")) {
               viewHolder.updateCheckedIcon(this.balancers.get(position).eqType);
            }
         }
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_equalizer, parent, false);
      // id tracks the child being looked up, so the exception names whichever of checked icon or
      // name is missing first.
      int id = R.id.checked_icon;
      AppCompatImageView checkedIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.checked_icon);
      if (checkedIcon != null) {
         id = R.id.eq_name;
         TextView eqName = (TextView) ViewBindings.findChildViewById(view, R.id.eq_name);
         if (eqName != null) {
            return new EqualizerAdapter.EqualizerViewHolder(new ConnectGuideBinding((RelativeLayout) view, checkedIcon, eqName));
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Finds the rows holding the old and new type, stores the new type, then notifies both rows
    * with a "checked" payload. Example: selectedType 2 sits at index 1 and type 4 at index 3; rows
    * 1 and 3 rebind, row 1 hides its icon and row 3 shows it. When several rows share a type the
    * last match wins, indexOf returns the first equal element, and a type with no row leaves its
    * position at -1, which is still passed on.
    */
   public final void selectType(int type) {
      int previousPosition = -1;
      int newPosition = -1;
      for (JaltavikBalancerT balancer : this.balancers) {
         if (this.selectedType == balancer.eqType) {
            previousPosition = this.balancers.indexOf(balancer);
         }
         if (type == balancer.eqType) {
            newPosition = this.balancers.indexOf(balancer);
         }
      }

      this.selectedType = type;
      this.notifyItemChanged(previousPosition, "checked");
      this.notifyItemChanged(newPosition, "checked");
   }

   /**
    * Holds the row binding; at creation the row root gets an OptionClickListener that passes the
    * tapped preset to onItemClick when the position is within range.
    */
   public final class EqualizerViewHolder extends RecyclerView.ViewHolder {
      public final ConnectGuideBinding binding;

      public EqualizerViewHolder(ConnectGuideBinding binding) {
         super((RelativeLayout) binding.root);
         this.binding = binding;
         ((RelativeLayout) binding.root).setOnClickListener(new OptionClickListener(this, EqualizerAdapter.this, 0));
      }

      /**
       * Called with a row's eqType, a byte widened to int; the icon in binding.first is shown only
       * when it equals selectedType and hidden otherwise.
       */
      public final void updateCheckedIcon(int type) {
         if (type == EqualizerAdapter.this.selectedType) {
            AppCompatImageView checkedIcon = (AppCompatImageView) this.binding.first;
            Intrinsics.checkNotNullExpressionValue(checkedIcon, "binding.checkedIcon");
            Preconditions.show(checkedIcon);
         } else {
            AppCompatImageView checkedIcon = (AppCompatImageView) this.binding.first;
            Intrinsics.checkNotNullExpressionValue(checkedIcon, "binding.checkedIcon");
            Preconditions.hide(checkedIcon);
         }

      }
   }
}
