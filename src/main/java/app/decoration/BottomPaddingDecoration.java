/*
 * RecyclerView decoration that gives every item a 12 dp bottom offset, converted to pixels by
 * ViewFinder.dpToPx, and no offset on the other sides.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;
import kotlin.jvm.internal.Intrinsics;

public final class BottomPaddingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // The base implementation sets the rect to all zeros first, so left, top and right stay 0
        // and only bottom is set below.
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.bottom = ViewFinder.dpToPx(12);
    }
}
