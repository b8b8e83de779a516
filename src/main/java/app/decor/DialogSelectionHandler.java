/*
 * Adapts a one-argument index callback into an (index, dialog) handler for choosing a dialog item.
 * It passes the chosen index on, then cancels the dialog.
 */
package app.decor;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogSelectionHandler extends Lambda<Unit> implements Function2<Integer,DialogInterface,Unit> {
    public final Function1<Integer,Unit> callback;
    public DialogSelectionHandler(Function1<? super Integer,Unit> function1) {
        super(2);
        this.callback=(Function1<Integer,Unit>)function1;
    }

    @Override
    public final Unit invoke(Integer n,DialogInterface dialogInterface){
        // Unboxes the index; a null Integer would throw NullPointerException here.
        int n2=((Number)n).intValue();
        DialogInterface dialogInterface2=dialogInterface;
        Intrinsics.checkNotNullParameter(dialogInterface2,"dialog");
        // Runs before cancel, so the callback sees the selection while the dialog is still open.
        this.callback.invoke(n2);
        dialogInterface2.cancel();
        return Unit.INSTANCE;
    }
}
