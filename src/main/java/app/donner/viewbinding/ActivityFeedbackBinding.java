/*
 * Holds the feedback page's views, handed in by the constructor in parameter order. The title bar
 * is a VerifyCodeBinding2, the same type the gesture page uses, not a TitleBinding, so its views
 * are reached through that binding's fields.
 */
package app.donner.viewbinding;

import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garlavio.ui.views.YYButton;
import com.garlavio.ui.views.YYEditLayout;
import com.garlavio.ui.views.YYFrameLayout;

/**
 * Feedback page (activity_feedback): the text of the feedback, the contact email, the pictures and
 * videos with the add button, send, and the title bar.
 */
public final class ActivityFeedbackBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView addImage;
    public final YYFrameLayout addLayout;
    public final RecyclerView imageList;
    /**
     * The plain EditText holding the feedback text itself.
     */
    public final EditText inputDetail;
    /**
     * The contact email field, the custom edit layout rather than a bare EditText.
     */
    public final YYEditLayout inputEmail;
    public final YYButton send;
    public final VerifyCodeBinding2 title;

    /**
     * Each parameter has its own type here, so callers pass the views in this order: root, add
     * image, add layout, list, detail, email, send, title.
     */
    public ActivityFeedbackBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, YYFrameLayout yYFrameLayout, RecyclerView recyclerView, EditText editText, YYEditLayout yYEditLayout, YYButton yYButton, VerifyCodeBinding2 verifyCodeBinding2) {
        this.root = constraintLayout;
        this.addImage = appCompatImageView;
        this.addLayout = yYFrameLayout;
        this.imageList = recyclerView;
        this.inputDetail = editText;
        this.inputEmail = yYEditLayout;
        this.send = yYButton;
        this.title = verifyCodeBinding2;
    }
}
