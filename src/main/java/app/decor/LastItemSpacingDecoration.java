/*
 * Gives every list item a top offset of dpToPx(12), and adds a bottom offset of the same amount
 * only to the last adapter item.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import views.ViewFinder;

public final class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect,View view,RecyclerView recyclerView,RecyclerView.State state){
        Intrinsics.checkNotNullParameter(rect,"outRect");
        Intrinsics.checkNotNullParameter(view,"view");
        Intrinsics.checkNotNullParameter(recyclerView,"parent");
        Intrinsics.checkNotNullParameter(state,"state");
        super.getItemOffsets(rect,view,recyclerView,state);
        rect.top=ViewFinder.dpToPx(12);
        int childAdapterPosition=recyclerView.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter=recyclerView.getAdapter();
        // A missing adapter counts as zero items, making the target position -1, which then
        // matches only a view reporting NO_POSITION.
        int itemCount=adapter==null ? 0 : adapter.getItemCount();
        int position=itemCount-1;
        Integer object=12;
        // With 10 items, only position 9 gets the bottom offset; every other item has its bottom
        // set back to 0.
        if(childAdapterPosition==position){
            rect.bottom=ViewFinder.dpToPx(object);
        }else{
            rect.bottom=0;
        }
    }
}
