/*
 * Holds one of six screen layouts in a shared shape: kind says which constructor ran, and first to
 * sixth hold its views in an order each constructor fixes, so one slot holds different view types
 * per kind. Only first is typed, and every constructor puts a TextView there. Kinds 1 and 4 also
 * copy some views into the mutable fields frameView, secondaryList, actionButton and footer, which
 * stay null for the other kinds. getRoot returns the same root for every kind.
 */
package app.donner.viewbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garlavio.base.view.verifycodeedittext.VerifyCodeEditText;
import com.garlavio.ui.views.YYButton;

public final class ScreenBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final TextView first;
    /**
     * second to sixth are Object because their type depends on kind. For example, second is a
     * VerifyCodeBinding2 in kinds 0, 1, 2 and 4, an ImageView in kind 3 and an EditItemBinding in
     * kind 5.
     */
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    // Kind 4 (reset password by phone) under the names its page uses: go, input_phone,
    // loading_layout and the title bar; kind 1 (change email) has its email and password fields
    // as secondaryList and actionButton; null for the other kinds.
    public Object frameView;
    public Object secondaryList;
    public Object actionButton;
    public Object footer;

    public ScreenBinding(
                final ConstraintLayout root,
                final TextView titleView,
                final YYButton bargeinButton,
                final EditItemBinding nickItem,
                final EditItemBinding descItem,
                final VerifyCodeBinding2 goalView,
                final LinearLayout typeLayout) {
        // Kind 1: secondaryList and actionButton alias fifth and sixth, the two EditItemBinding
        // rows, while frameView and footer stay null.
        this.kind = 1;
        this.root = root;
        this.first = titleView;
        this.fourth = bargeinButton;
        this.fifth = nickItem;
        this.sixth = descItem;
        this.second = goalView;
        this.third = typeLayout;
        this.secondaryList = nickItem;
        this.actionButton = descItem;
    }

    public ScreenBinding(
                final ConstraintLayout root,
                final TextView titleView,
                final EditItemBinding subjectItem,
                final EditItemBinding toneItem,
                final EditItemBinding recordItem,
                final TextView actorView,
                final YYButton summarizeButton) {
        // Kind 5: the three EditItemBinding rows land in fourth, second and third in that order,
        // the actor TextView in fifth and the YYButton in sixth.
        this.kind = 5;
        this.root = root;
        this.first = titleView;
        this.fourth = subjectItem;
        this.second = toneItem;
        this.third = recordItem;
        this.fifth = actorView;
        this.sixth = summarizeButton;
    }

    public ScreenBinding(
                final ConstraintLayout root,
                final VerifyCodeEditText subTitleView,
                final TextView titleView,
                final TextView submitButton,
                final VerifyCodeBinding2 warnView,
                final LinearLayout itemArea,
                final LinearLayout layout) {
        // Kind 0: second holds the VerifyCodeBinding2, fourth the VerifyCodeEditText and fifth a
        // TextView, so casting fourth to VerifyCodeEditText works only for this kind.
        this.kind = 0;
        this.root = root;
        this.fourth = subTitleView;
        this.first = titleView;
        this.fifth = submitButton;
        this.second = warnView;
        this.third = itemArea;
        this.sixth = layout;
    }

    public ScreenBinding(
                final ConstraintLayout root,
                final YYButton itemArea,
                final LinearLayout layout,
                final ImageView tipsButton,
                final ImageView guideButton,
                final TextView actorView,
                final TextView genderView) {
        // Kind 3: the YYButton goes to fourth, as in kinds 1 and 4, while the two ImageViews take
        // second and sixth.
        this.kind = 3;
        this.root = root;
        this.fourth = itemArea;
        this.third = layout;
        this.second = tipsButton;
        this.sixth = guideButton;
        this.first = actorView;
        this.fifth = genderView;
    }

    public ScreenBinding(
                final ConstraintLayout root,
                final YYButton tracklistView,
                final EditItemBinding nickItem,
                final RelativeLayout descItem,
                final VerifyCodeBinding2 goalView,
                final TextView typeLayout,
                final LinearLayout bargeinButton) {
        // Kind 4 is the only kind that fills all four named fields. Each one copies fourth, fifth,
        // sixth or second, so reassigning a named field leaves the slot it copied unchanged.
        this.kind = 4;
        this.root = root;
        this.fourth = tracklistView;
        this.fifth = nickItem;
        this.sixth = descItem;
        this.second = goalView;
        this.first = typeLayout;
        this.third = bargeinButton;
        this.frameView = tracklistView;
        this.secondaryList = nickItem;
        this.actionButton = descItem;
        this.footer = goalView;
    }

    public ScreenBinding(
                final ConstraintLayout root,
                final FrameLayout titleView,
                final RecyclerView itemsView,
                final TextView submitButton,
                final RecyclerView titleBar,
                final AppCompatImageView subTitleView,
                final VerifyCodeBinding2 contentView) {
        // Kind 2: the two RecyclerViews go to fifth and third, the FrameLayout to fourth and the
        // image view to sixth.
        this.kind = 2;
        this.root = root;
        this.fourth = titleView;
        this.fifth = itemsView;
        this.first = submitButton;
        this.third = titleBar;
        this.sixth = subTitleView;
        this.second = contentView;
    }

    
    /**
     * Every case, default included, returns root, so getRoot gives the same result for any kind
     * value.
     */
    public final ConstraintLayout getRoot() {
      switch (this.kind) {
        case 0: return root;
        case 1: return root;
        default: return root;
        case 3: return root;
        case 4: return root;
        case 2: return root;
      }
    }
}
