/*
 * Spaces grid items for a four-column layout. Each item gets a top offset of dpToPx(12), and
 * horizontal offsets of dpToPx(4) except on the outer edges of the grid.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import views.ViewFinder;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect,View view,RecyclerView recyclerView,RecyclerView.State state){
        Intrinsics.checkNotNullParameter(rect,"outRect");
        Intrinsics.checkNotNullParameter(view,"view");
        Intrinsics.checkNotNullParameter(recyclerView,"parent");
        Intrinsics.checkNotNullParameter(state,"state");
        super.getItemOffsets(rect,view,recyclerView,state);
        int childAdapterPosition=recyclerView.getChildAdapterPosition(view);
        rect.top=ViewFinder.dpToPx(12);
        Integer count=4;
        // Column from position: 5 gives 1, so both sides are set; 4 gives 0 (no left); 7 gives 3
        // (no right). NO_POSITION (-1) yields -1 in Java, so both sides are set.
        int rem=childAdapterPosition%4;
        if(rem!=0){
            rect.left=ViewFinder.dpToPx(count);
        }
        if(rem!=3){
            rect.right=ViewFinder.dpToPx(count);
        }
    }
}
