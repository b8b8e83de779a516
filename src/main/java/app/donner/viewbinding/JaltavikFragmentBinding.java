/*
 * Finds and holds every view of the earbuds home page so code can fill it by field. inflate builds
 * the layout and hands its root to bind, which looks each child up by id in a fixed order,
 * wrapping the three battery includes in PowerBinding and the gesture row in SettingItemBinding;
 * if any child is absent it throws instead of returning a partial binding. Once built, the binding
 * gives access to these views and holds no other state.
 */
package app.donner.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import com.garlavio.control.R;
import com.garlavio.main.views.AncGradeProgressView;
import com.garlavio.main.views.DotView;

/**
 * Earbuds home page (fragment_abmate): device name and image, the connected phone, the battery of
 * the left and right earbud and the case, the equalizer row, the noise-control tabs and grade, and
 * the gesture row.
 */
public final class JaltavikFragmentBinding {
    /**
     * Root of the inflated layout; bind casts the view it is given to NestedScrollView, so a root
     * of another type fails with ClassCastException.
     */
    public final NestedScrollView root;
    public final AncGradeProgressView ancGradeView;
    public final FrameLayout ancGradleLayout;
    public final LinearLayout ancItemLayout;
    public final LinearLayout ancOpenLayout;
    public final LinearLayout ancTabLayout;
    public final View ancTabLine;
    /**
     * Case, left and right battery rows share the PowerBinding type, so only the field name tells
     * them apart.
     */
    public final PowerBinding casePowerLayout;
    public final TextView connectedPhoneName;
    public final LinearLayout connectedPhoneNameLayout;
    public final TextView deviceName;
    public final DotView dotView;
    public final AppCompatImageView earphoneImage;
    public final LinearLayout eqInfoLayout;
    public final TextView eqName;
    /**
     * Binding of the included gesture row rather than a single view.
     */
    public final SettingItemBinding gesture;
    public final AppCompatImageView leftMenu;
    public final PowerBinding leftPowerLayout;
    public final PowerBinding rightPowerLayout;
    public final TextView setting;

    /**
     * Arguments go to fields purely by position, in the same order bind finds them; several share
     * a type (five LinearLayout, four TextView, three PowerBinding, two AppCompatImageView), so a
     * swapped pair still compiles and wires the wrong view.
     */
    public JaltavikFragmentBinding(NestedScrollView nestedScrollView, AncGradeProgressView ancGradeProgressView, FrameLayout frameLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, View view, PowerBinding powerBinding, TextView textView, LinearLayout linearLayout4, TextView textView2, DotView view2, AppCompatImageView appCompatImageView, LinearLayout linearLayout5, TextView textView3, SettingItemBinding settingItemBinding, AppCompatImageView appCompatImageView2, PowerBinding powerBinding2, PowerBinding powerBinding3, TextView textView4) {
        this.root = nestedScrollView;
        this.ancGradeView = ancGradeProgressView;
        this.ancGradleLayout = frameLayout;
        this.ancItemLayout = linearLayout;
        this.ancOpenLayout = linearLayout2;
        this.ancTabLayout = linearLayout3;
        this.ancTabLine = view;
        this.casePowerLayout = powerBinding;
        this.connectedPhoneName = textView;
        this.connectedPhoneNameLayout = linearLayout4;
        this.deviceName = textView2;
        this.dotView = view2;
        this.earphoneImage = appCompatImageView;
        this.eqInfoLayout = linearLayout5;
        this.eqName = textView3;
        this.gesture = settingItemBinding;
        this.leftMenu = appCompatImageView2;
        this.leftPowerLayout = powerBinding2;
        this.rightPowerLayout = powerBinding3;
        this.setting = textView4;
    }

    /**
     * Returns the NestedScrollView root, the view to hand to whatever hosts this page.
     */
    public final NestedScrollView getRoot() {
        return this.root;
    }

    /**
     * An attachToParent of true needs a non-null parent, since the inflated view is then added to
     * it.
     */
    public static JaltavikFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching: with true the inflater would return parent
        // instead of the layout's root, and bind needs that root. Passing parent still lets the
        // inflater build layout params for the root from it.
        View inflate = inflater.inflate(R.layout.fragment_abmate, parent, false);
        if (attachToParent) {
            // Added only after inflating, which gives the same result as attaching during
            // inflation while keeping the root view in hand.
            parent.addView(inflate);
        }
        // bind runs after the attach, so when a child is missing the exception comes with the view
        // already added to parent.
        return bind(inflate);
    }

    /**
     * Every listed child is required; the first one missing is named in the exception.
     */
    public static JaltavikFragmentBinding bind(View view) {
        // id is set before each lookup and never changed after a failed one, so when the chain
        // stops, id still holds the resource of the child that was missing; the throw at the end
        // reads it.
        int id = R.id.anc_grade_view;
        // ViewBindings.findChildViewById searches the descendants of view, not view itself, and
        // returns null when the id is absent; each cast assumes the layout declares that id with
        // this view type.
        AncGradeProgressView ancGradeView = (AncGradeProgressView) ViewBindings.findChildViewById(view, id);
        if (ancGradeView != null) {
            id = R.id.anc_gradle_layout;
            FrameLayout ancGradleLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (ancGradleLayout != null) {
                id = R.id.anc_item_layout;
                LinearLayout ancItemLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (ancItemLayout != null) {
                    id = R.id.anc_open_layout;
                    LinearLayout ancOpenLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (ancOpenLayout != null) {
                        id = R.id.anc_tab_layout;
                        LinearLayout ancTabLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (ancTabLayout != null) {
                            id = R.id.anc_tab_line;
                            View ancTabLine = ViewBindings.findChildViewById(view, id);
                            if (ancTabLine != null) {
                                id = R.id.case_power_layout;
                                // For an included layout the id belongs to the include's root,
                                // found as a plain View and then handed to the nested binding.
                                View casePower = ViewBindings.findChildViewById(view, id);
                                if (casePower != null) {
                                    // Bound before the next lookup, so this nested binding is
                                    // already built even if a later child turns out to be missing.
                                    PowerBinding casePowerLayout = PowerBinding.bind(casePower);
                                    id = R.id.connected_phone_name;
                                    TextView connectedPhoneName = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (connectedPhoneName != null) {
                                        id = R.id.connected_phone_name_layout;
                                        LinearLayout connectedPhoneNameLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (connectedPhoneNameLayout != null) {
                                            id = R.id.device_name;
                                            TextView deviceName = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (deviceName != null) {
                                                id = R.id.dot_view;
                                                DotView dotView = (DotView) ViewBindings.findChildViewById(view, id);
                                                if (dotView != null) {
                                                    id = R.id.earphone_image;
                                                    AppCompatImageView earphoneImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                    if (earphoneImage != null) {
                                                        id = R.id.eq_info_layout;
                                                        LinearLayout eqInfoLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (eqInfoLayout != null) {
                                                            id = R.id.eq_name;
                                                            TextView eqName = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (eqName != null) {
                                                                id = R.id.gesture;
                                                                // Same pattern as the battery rows: the include root
                                                                // is found first, then bound as a
                                                                // SettingItemBinding.
                                                                View gestureView = ViewBindings.findChildViewById(view, id);
                                                                if (gestureView != null) {
                                                                    SettingItemBinding gesture = SettingItemBinding.bind(gestureView);
                                                                    id = R.id.left_menu;
                                                                    AppCompatImageView leftMenu = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                    if (leftMenu != null) {
                                                                        id = R.id.left_power_layout;
                                                                        View leftPower = ViewBindings.findChildViewById(view, id);
                                                                        if (leftPower != null) {
                                                                            PowerBinding leftPowerLayout = PowerBinding.bind(leftPower);
                                                                            id = R.id.right_power_layout;
                                                                            View rightPower = ViewBindings.findChildViewById(view, id);
                                                                            if (rightPower != null) {
                                                                                PowerBinding rightPowerLayout = PowerBinding.bind(rightPower);
                                                                                id = R.id.setting;
                                                                                TextView setting = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (setting != null) {
                                                                                    // Reached only when all nineteen lookups returned
                                                                                    // non-null; root is the passed view itself, cast to
                                                                                    // NestedScrollView.
                                                                                    return new JaltavikFragmentBinding((NestedScrollView) view, ancGradeView, ancGradleLayout, ancItemLayout, ancOpenLayout, ancTabLayout, ancTabLine, casePowerLayout, connectedPhoneName, connectedPhoneNameLayout, deviceName, dotView, earphoneImage, eqInfoLayout, eqName, gesture, leftMenu, leftPowerLayout, rightPowerLayout, setting);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here. getResourceName turns the saved id into its
        // package:type/name form, so a missing R.id.eq_name gives a message ending in id/eq_name,
        // and a NullPointerException is thrown rather than returning null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
