/*
 * Two-column item spacing. Every item gets 6 dp below it; even positions get 12 dp left and 3 dp
 * right, and odd positions get 3 dp left and 12 dp right. The gap between the columns is therefore
 * 6 dp, and the outer margins are 12 dp.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;
import kotlin.jvm.internal.Intrinsics;

public final class PairedSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Zeroes the rect first, so the top offset stays 0.
        super.getItemOffsets(rect, view, recyclerView, state);
        int position = recyclerView.getChildAdapterPosition(view);
        rect.bottom = ViewFinder.dpToPx(6);
        // Position -1 (no adapter position) gives -1 % 2 == -1, so it takes the odd, right-column
        // layout.
        if (position % 2 == 0) {
            rect.left = ViewFinder.dpToPx(12);
            rect.right = ViewFinder.dpToPx(3);
        } else {
            rect.left = ViewFinder.dpToPx(3);
            rect.right = ViewFinder.dpToPx(12);
        }
    }
}
