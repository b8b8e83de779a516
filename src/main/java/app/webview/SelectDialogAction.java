/*
 * One-argument Kotlin function handed to BottomSelectAdapter. On each tap it calls onSelect with
 * the owning dialog and the chosen pair.
 */
package app.webview;

import android.content.DialogInterface;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class SelectDialogAction extends Lambda implements Function1 {
    public final BottomSelectDialog dialog;
    public final Function2<DialogInterface, Pair<Integer, String>, Unit> onSelect;

    public SelectDialogAction(Function2<? super DialogInterface, ? super Pair<Integer, String>, Unit> onSelect, BottomSelectDialog dialog) {
        // Arity 1 matches the single item argument that the adapter passes.
        super(1);
        this.onSelect = (Function2<DialogInterface, Pair<Integer, String>, Unit>) (Function2) onSelect;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object o) {
        // A non-Pair argument fails this cast, and a null one fails the check below.
        Pair menuItemData = (Pair) o;
        Intrinsics.checkNotNullParameter(menuItemData, "it");
        // The dialog is not dismissed here; onSelect receives it as its DialogInterface.
        onSelect.invoke(dialog, menuItemData);
        return Unit.INSTANCE;
    }
}
