/*
 * Binds the equalizer screen. inflate creates the layout without a parent, checks five children
 * and wraps the title bar in a TitleBinding. It then returns the holder, or throws naming the
 * first missing id.
 */
package app.donner.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;

/**
 * activity_equalizer: the title bar, the preset list, the custom list with its title and the create button.
 */
public final class EqualizerBinding {
    public final ConstraintLayout root;
    public final YYButton actionButton;
    public final TextView customTitle;
    /**
     * listView comes from list_view and secondaryList from secondary_list; both are RecyclerViews,
     * so only the ids keep them apart.
     */
    public final RecyclerView listView;
    public final RecyclerView secondaryList;
    public final TitleBinding title;

    public EqualizerBinding(ConstraintLayout root, YYButton actionButton, TextView customTitle, RecyclerView listView, RecyclerView secondaryList, TitleBinding title) {
        this.root = root;
        this.actionButton = actionButton;
        this.customTitle = customTitle;
        this.listView = listView;
        this.secondaryList = secondaryList;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static EqualizerBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_equalizer, null, false);
        // Lookups run in the order action_button, list_view, secondary_list, title, custom_title,
        // which is not the constructor's parameter order; when several children are missing, the
        // exception names the earliest in this lookup order, e.g. title before custom_title.
        int id = R.id.action_button;
        YYButton actionButton = (YYButton) ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = R.id.list_view;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (listView != null) {
                id = R.id.secondary_list;
                RecyclerView secondaryList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (secondaryList != null) {
                    id = R.id.title;
                    View titleView = ViewBindings.findChildViewById(view, id);
                    if (titleView != null) {
                        id = R.id.custom_title;
                        TextView customTitle = (TextView) ViewBindings.findChildViewById(view, id);
                        if (customTitle != null) {
                            // The root must be a ConstraintLayout for this cast, and
                            // TitleBinding.bind is called only after all five checks have
                            // succeeded.
                            return new EqualizerBinding((ConstraintLayout) view, actionButton, customTitle, listView, secondaryList, TitleBinding.bind(titleView));
                        }
                    }
                }
            }
        }
        // id holds the id of the failed lookup; getResourceName gives its full resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
