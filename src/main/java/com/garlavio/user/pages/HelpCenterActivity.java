/*
 * Builds the help-center screen: a vertical list of SoldDevice entries, a titled header and three
 * TextViews with click handlers. onCreate inflates activity_help_center, checks that all seven
 * required children exist, builds the DatePickerBinding from them and only then wires views; a
 * missing child ends in a NullPointerException naming it. HelpCenterViewModel, created lazily
 * through the three provider functions, feeds soldDeviceList to an observer built around the list
 * adapter. The first request is getSoldDeviceList(false) at the end of onCreate; the scroll
 * listener later calls getSoldDeviceList(true). Tapping a device that has a manual URL opens that
 * URL in WebViewActivity2.
 */
package com.garlavio.user.pages;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.SoldDeviceAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.user.ui.StaticClickListener;

import com.garlavio.base.page.WebViewActivity2;
import com.garlavio.control.R;
import com.garlavio.data.SoldDevice;
import com.garlavio.user.viewmodels.HelpCenterViewModel;

import kotlin.Unit;

import app.donner.viewbinding.DatePickerBinding;
import app.donner.viewbinding.VerifyCodeBinding2;

import app.decor.LastItemSpacingDecoration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.clicks.ViewClickListener;

import app.user.ui.SharedClickListener;

import app.jaltavik.ui.ActivityDataObserver;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.user.callbacks.ReloadOnBottomScrollListener;

import androidx.viewbinding.ViewBindings;

/**
 * Extends the Hilt base, so injection runs during super.onCreate and
 * getDefaultViewModelProviderFactory already returns the Hilt-wrapped factory used below.
 */
public final class HelpCenterActivity extends Hilt_HelpCenterActivity {

    public static final int DEFAULT_PAGE = 0;

    /**
     * ViewModelLazy asks the store, factory and extras providers only on the first getValue and
     * caches the result, so every getViewModel call returns the same HelpCenterViewModel; the
     * first call happens in onCreate, once the activity is attached and has a ViewModelStore.
     */
    public final ViewModelLazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HelpCenterViewModel.class), new ViewModelStoreProvider(this), new DefaultViewModelFactoryProvider(this), new CreationExtrasProvider(this));
    /**
     * Assigned once in onCreate, before any view is wired; every later read goes through a null
     * check that throws UninitializedPropertyAccessException.
     */
    public DatePickerBinding binding;

    public final HelpCenterViewModel getViewModel() {
        return (HelpCenterViewModel) viewModel$delegate.getValue();
    }

    public HelpCenterActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run first: ComponentActivity dispatches its context-available listeners here, which
        // is when the Hilt base's injector runs.
        super.onCreate(savedInstanceState);
        applyStatusBar(R.color.bg_common);
        // Inflated with no parent and attachToRoot false, so the tree stays detached until
        // setContentView below.
        View root = getLayoutInflater().inflate(R.layout.activity_help_center, null, false);
        // Each required child is looked up in turn; the id of the first missing one is reported at the end.
        int missingId = R.id.center_line;
        // missingId is moved forward before each lookup, so when a lookup returns null it already
        // names that view; e.g. if email is absent, control falls to the throw with missingId
        // equal to R.id.email.
        View centerLine = ViewBindings.findChildViewById(root, R.id.center_line);
        if (centerLine != null) {
            missingId = R.id.email;
            TextView email = (TextView) ViewBindings.findChildViewById(root, R.id.email);
            if (email != null) {
                missingId = R.id.feedback;
                TextView feedback = (TextView) ViewBindings.findChildViewById(root, R.id.feedback);
                if (feedback != null) {
                    missingId = R.id.list;
                    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, R.id.list);
                    if (list != null) {
                        missingId = R.id.phone;
                        TextView phone = (TextView) ViewBindings.findChildViewById(root, R.id.phone);
                        if (phone != null) {
                            missingId = R.id.title;
                            View titleView = ViewBindings.findChildViewById(root, R.id.title);
                            if (titleView != null) {
                                // The title child is a nested layout, so it is wrapped in its own
                                // VerifyCodeBinding2 rather than passed as a bare view.
                                VerifyCodeBinding2 title = VerifyCodeBinding2.bind(titleView);
                                missingId = R.id.v1;
                                LinearLayout v1 = (LinearLayout) ViewBindings.findChildViewById(root, R.id.v1);
                                if (v1 != null) {
                                    // Reached only when all seven children were found; the root is
                                    // cast to ConstraintLayout, so the layout's root element must
                                    // be one.
                                    setContentView((this.binding = new DatePickerBinding((ConstraintLayout) root, centerLine, email,
                                            feedback, list, phone, title, v1)).getRoot());
                                    // Kotlin property guard repeated before each binding read;
                                    // throw null only marks the branch as ending for Java, since
                                    // the call before it always throws.
                                    DatePickerBinding datePickerBinding2 = binding;
                                    if (datePickerBinding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    View view = (View) ((VerifyCodeBinding2) datePickerBinding2.invalidDayStyle).title;
                                    Intrinsics.checkNotNullExpressionValue(view, "binding.title.lineBelowTitle");
                                    // 8 is View.GONE
                                    view.setVisibility(8);
                                    DatePickerBinding datePickerBinding3 = binding;
                                    if (datePickerBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((VerifyCodeBinding2) datePickerBinding3.invalidDayStyle).resend.setText(getString(R.string.help_center));
                                    // Opens the manual of a tapped device, if it has one.
                                    final class OpenManualAction extends Lambda implements Function1 {
                                        @Override
                                        public final Object invoke(Object o) {
                                            // The adapter delivers the tapped item as Object; the
                                            // cast and the "it" check fail fast if it is not a
                                            // non-null SoldDevice.
                                            SoldDevice device = (SoldDevice) o;
                                            Intrinsics.checkNotNullParameter(device, "it");
                                            String manualUrl = device.getManualUrl();
                                            // A device without a manual URL is ignored: nothing
                                            // opens and nothing is shown.
                                            if (manualUrl != null) {
                                                HelpCenterActivity activity = HelpCenterActivity.this;
                                                WebViewActivity2.Companion companion = WebViewActivity2.Companion;
                                                WebViewActivity2.Companion.start(activity, manualUrl);
                                            }
                                            // Unit.INSTANCE is the Kotlin no-value result a
                                            // Function1 must return.
                                            return Unit.INSTANCE;
                                        }

                                        public OpenManualAction() {
                                            // super(1) gives the Lambda an arity of one, matching
                                            // Function1.
                                            super(1);
                                        }
                                    }
                                    // The same adapter object is set on the RecyclerView and
                                    // passed to the soldDeviceList observer below.
                                    SoldDeviceAdapter adapter = new SoldDeviceAdapter(new OpenManualAction());
                                    // The list gets a vertical LinearLayoutManager (1 is VERTICAL,
                                    // false keeps normal order); a RecyclerView lays out no items
                                    // without a layout manager.
                                    DatePickerBinding datePickerBinding4 = binding;
                                    if (datePickerBinding4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((RecyclerView) datePickerBinding4.yearTodayStyle).setLayoutManager(new LinearLayoutManager(this, 1, false));
                                    DatePickerBinding datePickerBinding5 = binding;
                                    if (datePickerBinding5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((RecyclerView) datePickerBinding5.yearTodayStyle).addItemDecoration(new LastItemSpacingDecoration());
                                    DatePickerBinding datePickerBinding6 = binding;
                                    if (datePickerBinding6 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((RecyclerView) datePickerBinding6.yearTodayStyle).setAdapter(adapter);
                                    // First getViewModel call, so the ViewModelLazy builds
                                    // HelpCenterViewModel here; the activity is the lifecycle
                                    // owner of the observation.
                                    getViewModel().soldDeviceList.observe(this, new ActivityDataObserver(adapter, 8));
                                    DatePickerBinding datePickerBinding7 = binding;
                                    if (datePickerBinding7 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    RecyclerView recyclerView = (RecyclerView) datePickerBinding7.yearTodayStyle;
                                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.list");
                                    // Loads the next part of the list when the end is reached.
                                    final class LoadMoreAction extends Lambda implements Function0 {
                                        @Override
                                        public final Object invoke() {
                                            HelpCenterActivity activity = HelpCenterActivity.this;
                                            // Passes true, unlike the initial false request at the
                                            // end of onCreate.
                                            activity.getViewModel().getSoldDeviceList(true);
                                            return Unit.INSTANCE;
                                        }

                                        public LoadMoreAction() {
                                            // super(0) matches Function0's zero arguments.
                                            super(0);
                                        }
                                    }
                                    LoadMoreAction loadMore = new LoadMoreAction();
                                    // The listener is attached to the same RecyclerView that holds
                                    // the adapter, and it alone triggers loadMore.
                                    recyclerView.addOnScrollListener(new ReloadOnBottomScrollListener(loadMore));
                                    // Three TextViews get click handlers: two shared singleton
                                    // listeners and one ViewClickListener bound to this activity.
                                    DatePickerBinding datePickerBinding8 = binding;
                                    if (datePickerBinding8 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((TextView) datePickerBinding8.todayStyle).setOnClickListener(SharedClickListener.INSTANCE);
                                    DatePickerBinding datePickerBinding9 = binding;
                                    if (datePickerBinding9 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((TextView) datePickerBinding9.yearSelectedStyle).setOnClickListener(StaticClickListener.INSTANCE);
                                    DatePickerBinding datePickerBinding10 = binding;
                                    if (datePickerBinding10 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((TextView) datePickerBinding10.yearStyle).setOnClickListener(new ViewClickListener(this, 16));
                                    // Issued last, so the adapter, observer and scroll listener
                                    // are all in place before any data can arrive.
                                    getViewModel().getSoldDeviceList(false);
                                    // Ends the success path so the missing-view throw below is
                                    // skipped.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into its
        // resource name for the message, so a missing phone view reports the name of R.id.phone.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
