/*
 * Spaces a vertical list: 16 dp on both sides, 16 dp above every item except the first, and 16 dp
 * below only the last item. Adjacent items are therefore 16 dp apart, and the list has 16 dp at
 * its top and bottom ends.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;
import kotlin.jvm.internal.Intrinsics;

public final class ListSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing = ViewFinder.dpToPx(16);

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = recyclerView.getChildAdapterPosition(view);
        rect.left = spacing;
        rect.right = spacing;
        // The first item gets no top offset, so the gap above it comes from elsewhere. Every later
        // item gets 16 dp above it.
        if (position != 0) {
            rect.top = spacing;
        }
        // With no adapter the count is taken as 0, so the last-item test compares the position
        // with -1.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Only the last item gets bottom spacing
        if (((adapter == null ? 0 : adapter.getItemCount()) - 1) == recyclerView.getChildAdapterPosition(view)) {
            rect.bottom = spacing;
        }
    }
}
