package app.webview;

import android.content.DialogInterface;

import app.core.MenuItemData;
import app.core.Unit;
import app.functions.Function1;
import app.functions.Function2;
import app.lambda.Lambda;
import app.runtime.Intrinsics;

/**
 * Adapts the one-argument click callback from the adapter to the two-argument onSelect, adding the
 * owning dialog so the handler can dismiss it.
 */
public final class SelectDialogAction extends Lambda implements Function1 {
    public final BottomSelectDialog dialog;
    public final Function2<DialogInterface, MenuItemData<Integer, String>, Unit> onSelect;

    public SelectDialogAction(Function2<? super DialogInterface, ? super MenuItemData<Integer, String>, Unit> onSelect, BottomSelectDialog dialog) {
        super(1);
        this.onSelect = (Function2<DialogInterface, MenuItemData<Integer, String>, Unit>) (Function2) onSelect;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object o) {
        MenuItemData menuItemData = (MenuItemData) o;
        // Throws if the adapter passes a null item.
        Intrinsics.checkNotNullParameter(menuItemData, "it");
        onSelect.invoke(dialog, menuItemData);
        return Unit.INSTANCE;
    }
}
