/*
 * Shows the account-deletion screen. onCreate inflates the layout, looks up each required child
 * view in a fixed order, wraps them in a VerifyTypeBinding and fills a vertical RecyclerView with
 * three reason strings. The reason adapter holds the user's choice in selectedReason, and
 * refreshConfirmState reads it to enable or dim the changeTypeView control. onCreate also
 * registers an activity-result launcher and click listeners. It calls refreshConfirmState once the
 * adapter is attached, so the control's state matches the adapter from the start.
 */
package com.garlavio.user.pages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.DeleteReasonItemAdapter;

import app.user.callbacks.ReasonCheckChangeAction;

import app.clicks.ViewClickListener;

import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;
import com.garlavio.ui.views.YYLinearLayout;

import contracts.ResultContract;

import dagger.hilt.android.AndroidEntryPoint;

import app.donner.viewbinding.TitleBinding;
import app.donner.viewbinding.VerifyTypeBinding;

import app.decor.TopSpacingDecoration;

import java.util.ArrayList;

import app.jaltavik.ui.ViewClickListener2;

import results.ActivityResultHandler;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

@AndroidEntryPoint
public final class AccountDeleteActivity extends Hilt_AccountDeleteActivity {

    /**
     * Assigned only in onCreate, after every required view has been found; its verifyTypeText
     * holds the reason list and verifyTips holds the title binding.
     */
    public VerifyTypeBinding binding;
    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * activity is started; registering later throws IllegalStateException.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    public static final int INITIAL_INDEX;

    static {
        INITIAL_INDEX = 0;
    }

    /**
     * A missing adapter, an adapter of another type and a null selectedReason all count as the
     * empty string, so the control is enabled only when a non-empty reason is selected.
     */
    public final void refreshConfirmState() {
        RecyclerView.Adapter adapter = ((RecyclerView) binding.verifyTypeText).getAdapter();
        DeleteReasonItemAdapter deleteReasonItemAdapter = null;
        if (adapter instanceof DeleteReasonItemAdapter) {
            deleteReasonItemAdapter = (DeleteReasonItemAdapter) adapter;
        } else {
            deleteReasonItemAdapter = null;
        }
        String reason = null;
        if (deleteReasonItemAdapter != null) {
            reason = deleteReasonItemAdapter.selectedReason;
        }
        if (reason == null) {
            reason = "";
        }
        final boolean canSubmit = !TextUtils.isEmpty(reason);
        // Example: a null selectedReason becomes "", so canSubmit is false and the control gets
        // alpha 0.5 and is disabled; any non-empty text gives alpha 1 and enabled.
        binding.changeTypeView.setAlpha(canSubmit ? 1 : 0.5f);
        binding.changeTypeView.setEnabled(canSubmit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColorRes(R.color.white);
        View root = getLayoutInflater().inflate(R.layout.activity_account_delete, null, false);
        // missingId always names the view currently being looked up, so the exception at the end
        // reports the first one absent from the layout.
        int missingId = R.id.cancel;
        YYButton cancelButton = (YYButton) ViewBindings.findChildViewById(root, R.id.cancel);
        if (cancelButton != null) {
            missingId = R.id.delete_account;
            YYLinearLayout deleteAccountLayout = (YYLinearLayout) ViewBindings.findChildViewById(root, R.id.delete_account);
            if (deleteAccountLayout != null) {
                missingId = R.id.email_text;
                EditText emailText = (EditText) ViewBindings.findChildViewById(root, R.id.email_text);
                if (emailText != null) {
                    missingId = R.id.list;
                    RecyclerView reasonList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.list);
                    if (reasonList != null) {
                        missingId = R.id.title;
                        View titleView = ViewBindings.findChildViewById(root, R.id.title);
                        if (titleView != null) {
                            TitleBinding titleBinding = TitleBinding.bind(titleView);
                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                            binding = new VerifyTypeBinding(rootLayout, cancelButton, deleteAccountLayout, emailText,
                                    reasonList, titleBinding);
                            // The content is set only after the binding is built, so every later
                            // use of binding sees all views present.
                            setContentView(rootLayout);

                            ((TitleBinding) binding.verifyTips).root.setBackgroundColor(getColor(R.color.white));
                            android.view.View view = ((TitleBinding) binding.verifyTips).lineBelowTitle;
                            Intrinsics.checkNotNullExpressionValue(view, "binding.title.lineBelowTitle");
                            // Hides the title's bottom divider; the title background was made
                            // white to match the white status bar set above.
                            view.setVisibility(View.GONE);

                            ((TitleBinding) binding.verifyTips).titleText.setText(getString(R.string.delete_account));

                            resultLauncher = registerForActivityResult(new ResultContract(),
                                    new ActivityResultHandler(this, 2));

                            binding.changeTypeView.setOnClickListener(new ViewClickListener(this, 13));
                            binding.line.setOnClickListener(new ViewClickListener2(this, 8));

                            RecyclerView recyclerView = (RecyclerView) binding.verifyTypeText;
                            // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not
                            // reversed.
                            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));

                            recyclerView.addItemDecoration(new TopSpacingDecoration());

                            // The order in which strings are added here is the order in which the
                            // reasons are displayed.
                            ArrayList<String> defaultReasonArray = new ArrayList<>();
                            String s1 = getString(R.string.delete_account_reason_multiple_or_want_new);
                            Intrinsics.checkNotNullExpressionValue(s1, "getString(R.string.delet\u2026son_multiple_or_want_new)");
                            defaultReasonArray.add(s1);

                            String s2 = getString(R.string.delete_account_reason_do_not_use_donner);
                            Intrinsics.checkNotNullExpressionValue(s2, "getString(R.string.delet\u2026reason_do_not_use_donner)");
                            defaultReasonArray.add(s2);

                            String s3 = getString(R.string.delete_account_reason_else);
                            Intrinsics.checkNotNullExpressionValue(s3, "getString(R.string.delete_account_reason_else)");
                            defaultReasonArray.add(s3);

                            recyclerView = (RecyclerView) binding.verifyTypeText;
                            DeleteReasonItemAdapter reasonAdapter = new DeleteReasonItemAdapter(this, defaultReasonArray, new ReasonCheckChangeAction(this));
                            recyclerView.setAdapter(reasonAdapter);

                            // Called after setAdapter so that it reads the new adapter rather than
                            // finding none.
                            refreshConfirmState();
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
