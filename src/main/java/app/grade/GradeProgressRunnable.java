/*
 * Moves an AncGradeProgressView's control to a progress value that is stored when the runnable is
 * created. Both the view and the value are final, so a posted instance always applies the value
 * captured at construction.
 */
package app.grade;

import com.garlavio.main.views.AncGradeProgressView;

import kotlin.jvm.internal.Intrinsics;

public final class GradeProgressRunnable implements Runnable {
    public final AncGradeProgressView view;
    public final int progress;

    public GradeProgressRunnable(AncGradeProgressView view, int progress) {
        this.view = view;
        this.progress = progress;
    }

    @Override
    public final void run() {
        AncGradeProgressView view = this.view;
        int progress = this.progress;
        Intrinsics.checkNotNullParameter(view, "this$0");
        // Runs on whatever thread executes this runnable.
        view.moveControlTo(progress);
    }
}
