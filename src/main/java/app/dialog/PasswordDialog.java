/*
 * Builds two centred text items in code, one per entry of names, with index 0 for phone number and
 * 1 for e-mail. A tap never closes the dialog itself; onSelect receives the dialog as a
 * DialogInterface, so the caller decides whether to dismiss it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.control.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The sign-in and sign-up pages' verification type picker: phone number (0) or e-mail (1), the
 * current type in the theme colour. A tap hands its index and this dialog to onSelect.
 */
public final class PasswordDialog extends Dialog {

    public PasswordDialog(Context context, int verifyType, Function2<? super Integer, ? super DialogInterface, Unit> onSelect) {
        super(context, R.style.DonnerDialog);
        // 20 dp in pixels; each item gets half of it above and below by integer division, so 55 px
        // gives 27 px.
        int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getColor(R.color.white));
        root.setPadding(pad, pad, pad, pad);
        int[] names = {R.string.phone_number, R.string.email};
        for (int i = 0; i < names.length; i++) {
            // A final copy per iteration so each click lambda keeps its own index.
            final int index = i;
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            item.setText(names[i]);
            item.setPadding(0, pad / 2, 0, pad / 2);
            // A verifyType outside 0 to 1 leaves both items unhighlighted.
            if (i == verifyType) {
                item.setTypeface(Typeface.DEFAULT_BOLD);
                item.setTextColor(context.getColor(R.color.theme1));
            }
            item.setOnClickListener(v -> onSelect.invoke(index, this));
            root.addView(item, new LinearLayout.LayoutParams(-1, -2));
        }
        setContentView(root);
    }
}
