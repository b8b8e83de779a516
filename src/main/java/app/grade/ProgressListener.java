/*
 * Callback for a progress value and for whether progress is currently animating.
 */
package app.grade;

public interface ProgressListener {

    void setProgress(int progress);

    void setAnimating(boolean isAnimating);

}
