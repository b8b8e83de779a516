/*
 * Bottom sheet that lists labelled items and reports the tapped one. The constructor inflates the
 * layout and binds its RecyclerView. It then styles the window as a full-width sheet anchored to
 * the bottom. Finally it sets the adapter with a SelectDialogAction, which calls onSelect with
 * this dialog and the chosen pair.
 */
package app.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottomselect.BottomSelectAdapter;
import kotlin.Pair;
import kotlin.Unit;
import app.donner.viewbinding.DialogBottomSelectBinding;
import kotlin.jvm.functions.Function2;
import androidx.viewbinding.ViewBindings;
import com.garlavio.control.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public final class BottomSelectDialog extends BottomSheetDialog {
    public DialogBottomSelectBinding binding;
    /**
     * Each pair couples an Integer with its display text; the adapter receives the list as given.
     */
    public final List<Pair<Integer, String>> items;

    public BottomSelectDialog(Context context, List<Pair<Integer, String>> list,
            Function2<? super DialogInterface, ? super Pair<Integer, String>, Unit> onSelect) {
        super(context, R.style.BottomSheetDialog);
        this.items = list;
        LayoutInflater from = LayoutInflater.from(context);
        View inflate = from.inflate(R.layout.dialog_bottom_select, null, false);
        // The RecyclerView with id list is required; if it is absent, the constructor throws
        // instead of showing an empty sheet.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.list);
        if (recyclerView != null) {
            this.binding = new DialogBottomSelectBinding((FrameLayout) inflate, recyclerView);
            Window window = getWindow();
            if (window != null) {
                // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before
                // setContentView, which runs further down.
                window.requestFeature(1);
            }
            if (!(window == null || window.getDecorView() == null)) {
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
            // Every attribute write is null-guarded, so a dialog without a window skips styling
            // without failing.
            WindowManager.LayoutParams attributes = window == null ? null : window.getAttributes();
            if (attributes != null) {
                // -1 is MATCH_PARENT, so the sheet spans the screen width.
                attributes.width = -1;
            }
            if (attributes != null) {
                // -2 is WRAP_CONTENT, so the height follows the list.
                attributes.height = -2;
            }
            if (attributes != null) {
                attributes.windowAnimations = R.style.BottomInAndOutStyle;
            }
            if (attributes != null) {
                // 80 is Gravity.BOTTOM.
                attributes.gravity = 80;
            }
            if (window != null) {
                window.setAttributes(attributes);
            }
            if (window != null) {
                // A transparent window background lets the layout's own background and shape show
                // through.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            setContentView((FrameLayout) this.binding.root);
            Window window2 = getWindow();
            if (window2 != null) {
                window2.setNavigationBarColor(context.getColor(R.color.transparent));
            }
            ((RecyclerView) this.binding.list).setLayoutManager(new LinearLayoutManager(context));
            // The adapter receives the callback wrapper rather than onSelect directly, so the
            // listener is also given this dialog.
            BottomSelectAdapter bottomSelectAdapter = new BottomSelectAdapter(this.items, new SelectDialogAction(onSelect, this));
            ((RecyclerView) this.binding.list).setAdapter(bottomSelectAdapter);
            return;
        }
        // The message names the missing view by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.list)));
    }
}
