/*
 * Holds a seek-bar row's root ConstraintLayout, its YYCenterSeekBar and the TextView given as the
 * third argument, exposed as valueView.
 */
package app.donner.viewbinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlavio.ui.views.YYCenterSeekBar;

public final class SeekBarBinding {
    public final ConstraintLayout root;
    public final YYCenterSeekBar seekBar;
    public final TextView valueView;

    public SeekBarBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, YYCenterSeekBar yYCenterSeekBar) {
        this.root = constraintLayout;
        this.valueView = textView2;
        this.seekBar = yYCenterSeekBar;
    }
}
