/*
 * Shows a list of reason strings, each with a radio-style icon that is checked when the reason
 * equals selectedReason. A full bind sets the text, the row's click listener and the icon. A bind
 * with the "checked_change" payload redraws only the icon, so a change of selection can refresh
 * rows without resetting their text.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.donner.viewbinding.PrivacyCheckBinding;
import ui.clicks.MultiTypeClickListener;
import app.user.ui.MultiClickListener;

import kotlin.jvm.functions.Function1;

import com.garlavio.control.R;

import androidx.viewbinding.ViewBindings;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public final class DeleteReasonItemAdapter extends RecyclerView.Adapter {
    public final List<String> reasons;
    public final Function1<String, Unit> onReasonSelected;

    public String selectedReason;

    @Override
    public final int getItemCount() {
        return this.reasons.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        TextView local = (TextView) ((ReasonViewHolder) holder).binding.privacyService;
        local.setText((CharSequence) this.reasons.get(position));
        // A view holds one click listener, so this replaces the one set in the ReasonViewHolder
        // constructor, and the listener from the latest bind is the one that runs.
        holder.itemView.setOnClickListener(new MultiClickListener((ReasonViewHolder) holder, this, 4));
        bindCheckState((ReasonViewHolder) holder, position);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, final List payloads) {
        ReasonViewHolder local2 = (ReasonViewHolder) holder;
        Iterator localIterator;
        // No payload means a full bind; payloads other than "checked_change" are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            localIterator = payloads.iterator();
            while (localIterator.hasNext()) {
                Object payload = localIterator.next();
                if (Objects.equals(payload, "checked_change")) {
                    this.bindCheckState(local2, position);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_delete_reason, parent, false);
        // id always names the view being looked up, so the exception reports the first one
        // missing; for example, it names name when check_view exists but name does not.
        int id = R.id.check_view;
        final AppCompatImageView check = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.check_view);
        if (check != null) {
            id = R.id.name;
            final TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
            if (name != null) {
                final PrivacyCheckBinding binding = new PrivacyCheckBinding((LinearLayout) view, check, name);
                final ReasonViewHolder holder = new ReasonViewHolder(binding);
                return (RecyclerView.ViewHolder) holder;
            }
        }
        throw new NullPointerException(String.valueOf("Missing required view with ID: ").concat(view.getResources().getResourceName(id)));
    }

    public final void bindCheckState(final ReasonViewHolder holder, final int position) {
        final AppCompatImageView binding2 = (AppCompatImageView) holder.binding.checkView;
        // Matching is by string equality, so if the list holds the same reason twice, both rows
        // show as checked.
        binding2.setImageResource(Objects.equals(this.selectedReason, this.reasons.get(position)) ? R.drawable.ic_radio_button_checked : R.drawable.ic_radio_button_uncheck);
    }

    public DeleteReasonItemAdapter(final Context context, final List reasons, final Function1 listener) {
        super();
        this.reasons = reasons;
        this.selectedReason = "";
        this.onReasonSelected = listener;
    }

    public final class ReasonViewHolder extends RecyclerView.ViewHolder {
        public final static int viewType = 0;

        public final PrivacyCheckBinding binding;

        public ReasonViewHolder(PrivacyCheckBinding binding) {
            super((LinearLayout) binding.root);
            this.binding = binding;
            itemView.setOnClickListener(new MultiTypeClickListener(this, DeleteReasonItemAdapter.this, 2));
        }
    }
}
