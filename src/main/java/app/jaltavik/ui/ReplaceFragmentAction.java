package app.jaltavik.ui;

import androidx.fragment.app.FragmentManager;

import com.garlavio.jaltavik.pages.JaltavikConnectGuideActivity;

import connection.ConnectionFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Swaps in a fresh connection fragment that fills the whole activity content area.
 */
public final class ReplaceFragmentAction extends Lambda<Unit> implements Function0<Unit> {
    public final JaltavikConnectGuideActivity activity;

    @Override
    public final Unit invoke() {
        ConnectionFragment connectionFragment = this.activity.connectionCallbacks;
        if (connectionFragment != null) {
            // The old fragment's onDestroy is called directly before it is replaced.
            connectionFragment.onDestroy();
        }
        ConnectionFragment newFragment = new ConnectionFragment();
        // The listener is set before the fragment is stored and added, so it is in place before
        // the fragment starts.
        newFragment.listener = this.activity.connectionListener;
        this.activity.connectionCallbacks = newFragment;
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        ConnectionFragment callbacks = this.activity.connectionCallbacks;
        Intrinsics.checkNotNull(callbacks);
        // Replace removes whatever is in the content container and puts the new fragment there.
        transaction.h(android.R.id.content, callbacks, null);
        transaction.d();
        return Unit.INSTANCE;
    }

    public ReplaceFragmentAction(JaltavikConnectGuideActivity jaltavikActivity) {
        super(0);
        this.activity = jaltavikActivity;
    }
}
