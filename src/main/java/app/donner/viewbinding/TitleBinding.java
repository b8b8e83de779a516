/*
 * Wraps a title bar's root view and its six child views in one object. bind looks each child up by
 * id in a fixed order and goes on only while each lookup succeeds. The first child not found stops
 * the search and becomes the message of a NullPointerException. The constructor only stores
 * references, so a caller that already holds the views can skip bind.
 */
package app.donner.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import com.garlavio.base.view.Title;
import com.garlavio.control.R;

/**
 * The title bar (a Title holding back, close, title_text, menu, menu_icon and line_below_title),
 * bound inside the screens that include it.
 */
public final class TitleBinding {
    public final Title root;
    public final ImageView back;
    public final AppCompatImageView close;
    public final View lineBelowTitle;
    public final TextView menu;
    public final ImageView menuIcon;
    public final TextView titleText;

    public TitleBinding(Title root, ImageView back, AppCompatImageView close, View lineBelowTitle, TextView menu, ImageView menuIcon, TextView titleText) {
        this.root = root;
        this.back = back;
        this.close = close;
        this.lineBelowTitle = lineBelowTitle;
        this.menu = menu;
        this.menuIcon = menuIcon;
        this.titleText = titleText;
    }

    /**
     * Precondition: view is the bar's root and is a Title. The cast happens last, so a root of
     * another type throws ClassCastException only after all six children were found.
     */
    public static TitleBinding bind(View view) {
        // id is reassigned before each lookup so that, on failure, it still holds the child that
        // was missing when the exception message is built below.
        int id = R.id.back;
        ImageView back = (ImageView) ViewBindings.findChildViewById(view, id);
        if (back != null) {
            id = R.id.close;
            AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (close != null) {
                id = R.id.line_below_title;
                View line = ViewBindings.findChildViewById(view, id);
                if (line != null) {
                    id = R.id.menu;
                    TextView menu = (TextView) ViewBindings.findChildViewById(view, id);
                    if (menu != null) {
                        id = R.id.menu_icon;
                        ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (menuIcon != null) {
                            id = R.id.title_text;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                return new TitleBinding((Title) view, back, close, line, menu, menuIcon, titleText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if back and close are found but
        // line_below_title is not, id holds R.id.line_below_title here, and getResourceName puts
        // that id's resource name into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
