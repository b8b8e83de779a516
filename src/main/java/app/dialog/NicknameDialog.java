/*
 * Builds the whole layout in code in the constructor: a white vertical panel with a bold centred
 * title, a single-line field and a row of two buttons. nameEdit is read only when save is tapped,
 * so whatever the user has typed by then is what gets saved.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.control.R;

import kotlin.jvm.functions.Function1;

/**
 * The account page's nickname editor: a field holding the current nickname, cancel and save.
 * Save hands the trimmed text to the callback and closes the dialog; cancel only closes it.
 */
public final class NicknameDialog extends Dialog {
    public final EditText nameEdit;

    public NicknameDialog(Context context, String nickName, Function1<? super String, ?> onSave) {
        super(context, R.style.DonnerDialog);
        // 20 dp converted to pixels and used as padding on all four sides of the panel.
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getColor(R.color.white));
        root.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(context);
        titleView.setText(R.string.nick_name);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(-1, -2));

        nameEdit = new EditText(context);
        nameEdit.setSingleLine(true);
        nameEdit.setText(nickName);
        // Puts the cursor after the existing nickname so the user can edit its end straight away.
        nameEdit.setSelection(nameEdit.getText().length());
        root.addView(nameEdit, new LinearLayout.LayoutParams(-1, -2));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelButton = new TextView(context);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(v -> cancel());
        // Width 0 with weight 1 on both buttons makes cancel and save split the row equally, each
        // 44 dp tall.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, dp(context, 44), 1f));
        TextView saveButton = new TextView(context);
        saveButton.setGravity(Gravity.CENTER);
        saveButton.setText(R.string.save);
        saveButton.setTextColor(context.getColor(R.color.theme1));
        saveButton.setOnClickListener(v -> {
            // Surrounding spaces are trimmed, so " abc " is saved as "abc"; all-space input
            // reaches onSave as an empty string, because the dialog does not reject it.
            onSave.invoke(nameEdit.getText().toString().trim());
            // Dismissed only after onSave returns; if the callback throws, the dialog stays open.
            dismiss();
        });
        buttons.addView(saveButton, new LinearLayout.LayoutParams(0, dp(context, 44), 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));

        setContentView(root);
    }

    /**
     * Rounds to the nearest pixel; for example, at density 2.75, 20 dp gives 55 px and 44 dp gives
     * 121 px.
     */
    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
