/*
 * Displays a list of (icon resource id, label) pairs as rows inflated from
 * layout_bottom_select_item, each a LinearLayout holding an image and a text view.
 * onCreateViewHolder checks that both child views exist and wraps them in a PowerBinding held by
 * an ItemViewHolder, and onBindViewHolder fills them from the pair at the row's position. An icon
 * id of 0 hides the image. Each holder gets an ItemClickListener built from the holder and this
 * adapter, which also keeps the onItemClick function.
 */
package app.bottomselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.donner.viewbinding.PowerBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;

import com.garlavio.control.R;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import ui.clicks.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSelectAdapter extends RecyclerView.Adapter {

    /**
     * Kept as the caller's list without a copy, so changes to it appear only after the adapter is
     * notified.
     */
    public final List<Pair<Integer, String>> items;
    public final Function1<Pair<Integer, String>, Unit> onItemClick;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bottom_select_item, parent, false);
        // Remembers which child view was being looked up when one is missing
        int missingId = R.id.image;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (imageView != null) {
            // The id is switched before the text lookup, so if the image exists but the text view
            // is missing, the exception names R.id.text rather than R.id.image.
            missingId = R.id.text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text);
            if (textView != null) {
                BottomSelectAdapter.ItemViewHolder holder =
                        new BottomSelectAdapter.ItemViewHolder(
                                new PowerBinding((LinearLayout) view, imageView, textView));
                return holder;
            }
        }
        // Reached when either lookup returns null, so a layout without both views fails at
        // creation and not later during binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BottomSelectAdapter.ItemViewHolder itemHolder = (BottomSelectAdapter.ItemViewHolder) holder;
        Pair<Integer, String> it = items.get(position);
        // An id of 0 means the row has no icon, and GONE also frees its space. The other branch
        // must set VISIBLE again because recycled holders keep the visibility left by an earlier
        // item.
        if (((Number) it.getFirst()).intValue() == 0) {
            AppCompatImageView imageView = (AppCompatImageView) itemHolder.binding.powerValueView;
            Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.image");
            imageView.setVisibility(View.GONE);
        } else {
            AppCompatImageView imageView = (AppCompatImageView) itemHolder.binding.powerValueView;
            Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.image");
            imageView.setVisibility(View.VISIBLE);
            ((AppCompatImageView) itemHolder.binding.powerValueView).setImageResource(((Number) it.getFirst()).intValue());
        }

        // The label always comes from the pair's second value, whether or not there is an icon.
        itemHolder.binding.powerTypeView.setText((CharSequence) it.getSecond());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BottomSelectAdapter(
            List<Pair<Integer, String>> items,
            Function1<? super Pair<Integer, String>, Unit> onItemClick
    ) {
        this.items = items;
        // The cast only narrows the accepted parameter type; a listener taking a supertype of Pair
        // can still take every item.
        this.onItemClick = (Function1<Pair<Integer, String>, Unit>) onItemClick;
    }

    /**
     * Declared as an inner class so the click listener can be given the enclosing adapter.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final static int viewType = 0;

        public final PowerBinding binding;

        public ItemViewHolder(PowerBinding binding) {
            super(binding.root);
            this.binding = binding;
            // Set once when the holder is created, not in onBindViewHolder, so rebinding a
            // recycled holder does not add another listener.
            binding.root.setOnClickListener(new ItemClickListener(this, BottomSelectAdapter.this, 2));

        }

    }
}
