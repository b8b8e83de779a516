package app.donner.viewbinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Feedback-sent page (activity_feedback_success): the got-it button, the title bar and the
 * message. kind is the layout variant the caller passes (0 here); callers cast each field.
 */
public final class ActivityFeedbackSuccessBinding {
    public final int kind;
    public final ConstraintLayout root;
    /**
     * Typed Object; a wrong cast by the caller fails only at run time.
     */
    public final Object getItButton;
    public final Object title;
    public final Object message;

    /**
     * kind comes last, after the three views.
     */
    public ActivityFeedbackSuccessBinding(ConstraintLayout constraintLayout, Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.root = constraintLayout;
        this.getItButton = obj;
        this.title = obj2;
        this.message = obj3;
    }

    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
