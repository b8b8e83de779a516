package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import display.ViewFinder;
import vb.e_2;

/**
 * Sets 12 dp of space below every item. The side and top offsets are left as the base class sets
 * them.
 */
public final class BottomPaddingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        e_2.m(rect, "outRect");
        e_2.m(view, "view");
        e_2.m(recyclerView, "parent");
        e_2.m(state, "state");
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.bottom = ViewFinder.dpToPx(12);
    }
}
