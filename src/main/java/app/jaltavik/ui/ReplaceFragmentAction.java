/*
 * Kotlin zero-argument action that swaps a fresh status fragment into the connect guide activity.
 * It tears down the previous fragment, builds a new one wired to the activity's connection
 * listener, stores it on the activity and replaces the whole content view with it.
 */
package app.jaltavik.ui;

import androidx.fragment.app.FragmentManager;

import com.garlavio.jaltavik.pages.JaltavikConnectGuideActivity;

import jaltavik.fragment.StatusFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReplaceFragmentAction extends Lambda<Unit> implements Function0<Unit> {
    public final JaltavikConnectGuideActivity activity;

    @Override
    public final Unit invoke() {
        StatusFragment connectionFragment = this.activity.connectionCallbacks;
        if (connectionFragment != null) {
            // The old fragment's onDestroy is called directly before the new one takes its place;
            // with no previous fragment this step is skipped.
            connectionFragment.onDestroy();
        }
        StatusFragment newFragment = new StatusFragment();
        newFragment.listener = this.activity.connectionListener;
        // Stored before the transaction, so the activity's field already points at the new
        // fragment while the replace is pending.
        this.activity.connectionCallbacks = newFragment;
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        StatusFragment callbacks = this.activity.connectionCallbacks;
        Intrinsics.checkNotNull(callbacks);
        // android.R.id.content is the activity's root content container, so the fragment covers
        // the whole screen.
        transaction.replace(android.R.id.content, callbacks, null);
        // commit schedules the transaction instead of running it immediately.
        transaction.commit();
        return Unit.INSTANCE;
    }

    public ReplaceFragmentAction(JaltavikConnectGuideActivity jaltavikActivity) {
        super(0);
        this.activity = jaltavikActivity;
    }
}
