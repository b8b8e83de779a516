/*
 * Spaces a two-column grid: each item gets 16 dp on its outer side, 6 dp on its inner side, and 6
 * dp above and below. Two neighbours in a row are therefore 12 dp apart, and two rows are also 12
 * dp apart.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;
import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing = ViewFinder.dpToPx(16);
    public final int spacing2 = ViewFinder.dpToPx(6);

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Even adapter positions (0, 2, 4) are taken as the left column and odd ones as the right.
        // A view with no adapter position (-1) gives -1 % 2 == -1 in Java, so it takes the
        // right-column branch.
        if (recyclerView.getChildAdapterPosition(view) % 2 == 0) {
            rect.left = spacing;
            rect.right = spacing2;
        } else {
            rect.right = spacing;
            rect.left = spacing2;
        }
        rect.bottom = spacing2;
        rect.top = spacing2;
    }
}
