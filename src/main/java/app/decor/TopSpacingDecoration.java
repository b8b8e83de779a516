/*
 * Adds a top offset of dpToPx(12) above every list item except the first, so the spacing appears
 * only between items.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import views.ViewFinder;

public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Computed once in the constructor and reused for every item.
     */
    public final int topSpacing;
    public TopSpacingDecoration() {
        this.topSpacing=ViewFinder.dpToPx(12);
    }

    @Override
    public final void getItemOffsets(Rect rect,View view,RecyclerView recyclerView,RecyclerView.State state){
        Intrinsics.checkNotNullParameter(rect,"outRect");
        Intrinsics.checkNotNullParameter(view,"view");
        Intrinsics.checkNotNullParameter(recyclerView,"parent");
        Intrinsics.checkNotNullParameter(state,"state");
        super.getItemOffsets(rect,view,recyclerView,state);
        int childAdapterPosition=recyclerView.getChildAdapterPosition(view);
        // Position 0 keeps the zero offset left by super; a view reporting NO_POSITION (-1) still
        // gets the spacing.
        if(childAdapterPosition!=0){
            rect.top=this.topSpacing;
        }
    }
}
