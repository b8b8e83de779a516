package app.user.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

/**
 * Asks for the next part of a list (the help centre's devices) when the list comes to rest at
 * its end, that is when it can no longer scroll down.
 */
public final class ReloadOnBottomScrollListener extends RecyclerView.OnScrollListener {
    private final Function0<?> onBottomReached;

    public ReloadOnBottomScrollListener(Function0<?> onBottomReached) {
        this.onBottomReached = onBottomReached;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Fires each time scrolling settles at the end, so repeated pulls at the bottom call it
        // again; the callback must cope with repeats.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            onBottomReached.invoke();
        }
    }
}
