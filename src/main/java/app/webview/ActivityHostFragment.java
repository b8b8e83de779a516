/*
 * Hosts an activity-result launcher and analytics tracking in a fragment bound to an
 * AppCompatActivity. The activity constructor stores the same activity in both activity fields,
 * while the no-argument constructor leaves both null. That no-argument form is the one Android
 * uses when it recreates a fragment. onCreate registers the launcher with ResultContract, and
 * results go to a LaunchResultCallback that holds this fragment. Each lifecycle and visibility
 * override calls super first, then reports the same event to FragmentTrackHelper.
 */
package app.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import callbacks.LaunchResultCallback;
import contracts.ResultContract;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public final class ActivityHostFragment extends Fragment {
    public static final int DEFAULT_CODE = 0;

    /**
     * Both activity fields point to the same instance after the one-argument constructor, and both
     * stay null after the no-argument one.
     */
    public AppCompatActivity originalActivity;
    /**
     * Null until onCreate runs, so nothing may launch through it before then.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    public UriCallback pageTracker;
    public AppCompatActivity activity;

    public ActivityHostFragment() {
    }

    public ActivityHostFragment(AppCompatActivity activity) {
        this.activity = activity;
        this.originalActivity = activity;
    }

    /**
     * AndroidX requires registerForActivityResult before the fragment is started, so onCreate is
     * the place for it; the callback is given this fragment so results come back to it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化ActivityResultLauncher
        resultLauncher = registerForActivityResult(new ResultContract(), new LaunchResultCallback(this, 1));
    }

    /**
     * Each tracked override keeps super before the tracker call, so the tracker sees the
     * fragment's updated state.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public final void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
