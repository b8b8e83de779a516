/*
 * Groups the views of one feedback media row: the picture with its delete button, and two
 * ConstraintLayout Group views, one over the upload progress circle and percentage and one over
 * the failed state with its retry button.
 */
package app.donner.viewbinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.garlavio.ui.views.YYConstraintLayout;

/**
 * Feedback media row (layout_feedback_media_item): the picture, its delete button, the upload
 * progress (circle and percentage) and the upload-failed group with its retry button.
 */
public final class MediaItemBinding {
    public final YYConstraintLayout root;
    public final AppCompatImageView delete;
    public final AppCompatImageView image;
    public final CircleProgressBar progressBar;
    public final Group progressGroup;
    public final TextView progressNumber;
    public final AppCompatImageView uploadAgain;
    public final Group uploadFailedGroup;

    /**
     * The three AppCompatImageView arguments map to delete, image and uploadAgain by position
     * only, as do the two Group arguments to progressGroup and uploadFailedGroup.
     */
    public MediaItemBinding(YYConstraintLayout yYConstraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, CircleProgressBar circleProgressBar, Group group, TextView textView, AppCompatImageView appCompatImageView3, Group group2) {
        this.root = yYConstraintLayout;
        this.delete = appCompatImageView;
        this.image = appCompatImageView2;
        this.progressBar = circleProgressBar;
        this.progressGroup = group;
        this.progressNumber = textView;
        this.uploadAgain = appCompatImageView3;
        this.uploadFailedGroup = group2;
    }
}
