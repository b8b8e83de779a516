/*
 * Shows a web page in a layout with a title bar and a network-error overlay. onCreateView binds
 * these views into a ContainerBinding. onViewCreated puts the base class's web view container into
 * the layout, reads url, data_source and title from the arguments, and loads either the URL or
 * inline HTML. The page callbacks show the error overlay and set the title text. While the
 * fragment is resumed, backPressHandler is installed on a DonnerActivity host. Each back press is
 * first offered to the page, and the page's JSON reply or a 50 ms timeout decides whether the
 * host's own back action runs.
 */
package app.webview;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.donner.viewbinding.ContainerBinding;
import app.donner.viewbinding.NetworkErrorBinding;
import app.donner.viewbinding.VerifyCodeBinding2;
import app.jaltavik.ui.ViewClickListener;
import app.logging.AppLog;
import app.urls.AboutUrlProvider;

import com.garlavio.base.page.DonnerActivity;
import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;
import com.garlavio.webview.DonnerWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

import org.json.JSONObject;
import androidx.viewbinding.ViewBindings;

public final class WebPageFragment extends BaseHiltWebViewFragment {
    public static final int NO_ID = 0;

    /**
     * url, dataSource and title are filled from the arguments in onViewCreated; any key that is
     * absent leaves its field null.
     */
    public String url;
    public String dataSource;
    public String title;
    public ContainerBinding binding;
    /**
     * True only when url equals the about-page URL; onPageFinished then shows an empty title.
     */
    public boolean isHomeUrl = false;

    /**
     * Does nothing if the base class's handleBackPress consumes the press, or if the host is not a
     * DonnerActivity. Otherwise onBackPressed runs with the host's listener detached, and
     * backPressHandler is reattached afterwards.
     */
    public static final void performBack(WebPageFragment fragment) {
        if (!fragment.handleBackPress()) {
            FragmentActivity hostActivity = fragment.requireActivity();
            DonnerActivity activity = hostActivity instanceof DonnerActivity ? (DonnerActivity) hostActivity : null;
            if (activity != null) {
                activity.onBackPressListener = null;
                activity.onBackPressed();
                activity.onBackPressListener = fragment.backPressHandler;
            }
        }
    }

    /**
     * Set to true when a back press is sent to the page and cleared when the page answers; the
     * delayed fallback reads it to see whether an answer came.
     */
    public boolean handlingBack;

    /**
     * Error code, description and URL are ignored; any page error just makes the error overlay
     * visible.
     */
    @Override
    public final void onPageError(WebView view, int errorCode, String description, String failingUrl) {
        ContainerBinding fragmentWebViewBinding = binding;
        ((FrameLayout) ((NetworkErrorBinding) fragmentWebViewBinding.first).root).setVisibility(View.VISIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Each required child is looked up in turn, and id records the lookup that failed. For
        // example, if try_again is missing, id becomes R.id.try_again and the exception names that
        // resource.
        View rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        int id = R.id.net_work_error;
        View netWorkError = ViewBindings.findChildViewById(rootView, R.id.net_work_error);
        if (netWorkError != null) {
            int id2 = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(netWorkError, R.id.title);
            if (title != null) {
                int id3 = R.id.try_again;
                YYButton tryAgain = (YYButton) ViewBindings.findChildViewById(netWorkError, R.id.try_again);
                if (tryAgain != null) {
                    NetworkErrorBinding errorBinding = new NetworkErrorBinding((FrameLayout) netWorkError, title, tryAgain);
                    View title2 = ViewBindings.findChildViewById(rootView, R.id.title);
                    if (title2 != null) {
                        VerifyCodeBinding2 bind = VerifyCodeBinding2.bind(title2);
                        int id4 = R.id.web_view_container;
                        FrameLayout webViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.web_view_container);
                        if (webViewContainer != null) {
                            LinearLayout root = (LinearLayout) rootView;
                            // Binding slots as used below: first holds the error overlay, second
                            // the title bar and third the web view container.
                            binding = new ContainerBinding(root, errorBinding, bind, webViewContainer, 3);
                            return root;
                        }
                        id = id4;
                    } else {
                        id = R.id.title;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Picks the title text. The about page gets an empty string. With no url but a title argument
     * such as "Help", "Help" is shown. Otherwise the title reported by the WebView is used.
     */
    @Override
    public final void onPageFinished(WebView view, String title) {
        TextView titleText;
        String title2 = title;
        if (isHomeUrl) {
            title2 = "";
            ContainerBinding fragmentWebViewBinding = binding;
            titleText = ((VerifyCodeBinding2) fragmentWebViewBinding.second).resend;
        } else if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(this.title)) {
            ContainerBinding fragmentWebViewBinding2 = binding;
            titleText = ((VerifyCodeBinding2) fragmentWebViewBinding2.second).resend;
            title2 = this.title;
        } else {
            ContainerBinding fragmentWebViewBinding3 = binding;
            titleText = ((VerifyCodeBinding2) fragmentWebViewBinding3.second).resend;
        }
        titleText.setText(title2);
    }

    /**
     * Consumes every back press while the page decides, returning true. Only when sending to the
     * page throws does it fall back to handleBackPress, whose result then tells the host whether
     * the press was consumed.
     */
    public final DonnerActivity.OnBackPressListener backPressHandler = new DonnerActivity.OnBackPressListener() {
        @Override
        public final boolean onBackPress() {
            try {
                handlingBack = true;
                getWebView().sendBackPress(new BackPressResultHandler(WebPageFragment.this));

                FragmentActivity hostActivity = requireActivity();
                DonnerActivity activity = hostActivity instanceof DonnerActivity ? (DonnerActivity) hostActivity : null;
                if (activity != null) {
                    WebPageFragment fragment = WebPageFragment.this;
                    Handler handler = activity.handler;
                    if (handler != null) {
                        // Falls back to the native back action when the page has not answered yet
                        handler.postDelayed(() -> {
                            if (fragment.handlingBack) {
                                performBack(fragment);
                            }
                        }, 50L);
                    }
                }

                return true;
            } catch (Exception e10) {
                return handleBackPress();
            }
        }

        // Turns the page's reply to a back press into either no action or the host's own back
        // action.
        final class BackPressResultHandler implements DonnerWebView.ResponseCallback {
            private final WebPageFragment fragment;

            BackPressResultHandler(WebPageFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public final void onResponse(Object response) {
                WebPageFragment fragment = this.fragment;
                // Clearing the flag first means a fallback still pending from the 50 ms timer does
                // nothing.
                fragment.handlingBack = false;
                AppLog.facade.verbose("onBackPress:" + response);
                try {
                    if (response instanceof JSONObject) {
                        // With rc of -1, or with data.value false, native back runs. For example,
                        // {"rc":0,"data":{"value":true}} means the page handled it and nothing
                        // more happens. A missing data or value throws and is caught, which also
                        // runs native back. A reply that is not a JSONObject does nothing, and the
                        // fallback is already disabled.
                        if (((JSONObject) response).optInt("rc") == -1) {
                            performBack(fragment);
                            return;
                        } else if (!((JSONObject) response).getJSONObject("data").getBoolean("value")) {
                            performBack(fragment);
                            return;
                        } else {
                            return;
                        }
                    }
                } catch (Exception e10) {
                    performBack(fragment);
                    return;
                }
            }
        }
    };


    /**
     * Wipes the WebView cache, including disk files, and its history before the base class tears
     * the fragment down.
     */
    @Override
    public final void onDestroy() {
        getWebView().clearCache(true);
        getWebView().clearHistory();
        super.onDestroy();
    }

    /**
     * Detaching the listener here and attaching it in onResume means only a resumed fragment
     * receives the host's back presses.
     */
    @Override
    public final void onPause() {
        super.onPause();
        FragmentActivity hostActivity = requireActivity();
        DonnerActivity activity = hostActivity instanceof DonnerActivity ? (DonnerActivity) hostActivity : null;
        if (activity != null) {
            activity.onBackPressListener = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity hostActivity = requireActivity();
        DonnerActivity activity = hostActivity instanceof DonnerActivity ? (DonnerActivity) hostActivity : null;
        if (activity != null) {
            activity.onBackPressListener = backPressHandler;
        }
    }


    /**
     * The base class's container fills the frame through MATCH_PARENT (-1) in both directions.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ContainerBinding fragmentWebViewBinding = binding;
        FrameLayout webViewContainer = (FrameLayout) fragmentWebViewBinding.third;
        View container = getContainer();
        container.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        webViewContainer.addView(container);

        Bundle arguments = getArguments();
        // A fragment created without an arguments bundle fails here with a NullPointerException.
        Objects.requireNonNull(arguments);
        url = arguments.getString("url");
        Bundle arguments2 = getArguments();
        Objects.requireNonNull(arguments2);
        dataSource = arguments2.getString("data_source");
        Bundle arguments3 = getArguments();
        Objects.requireNonNull(arguments3);
        title = arguments3.getString("title");

        // Must be set before loadPage, since onPageFinished reads it once loading completes.
        isHomeUrl = Objects.equals(url, AboutUrlProvider.getAboutUrl());
        loadPage(url);
        ContainerBinding fragmentWebViewBinding2 = binding;
        ((YYButton) ((NetworkErrorBinding) fragmentWebViewBinding2.first).button).setOnClickListener(new ViewClickListener(this, 2));
        ContainerBinding fragmentWebViewBinding3 = binding;
        ((ImageView) ((VerifyCodeBinding2) fragmentWebViewBinding3.second).tips).setOnClickListener(new app.clicks.ViewClickListener(this, 5));
    }

    /**
     * With an empty or null dataSource, the URL is loaded directly, with null turned into an empty
     * string. Otherwise dataSource is loaded as UTF-8 HTML with url as its base URL. Each load is
     * also reported to the analytics helper, and the user agent is set once loading has been
     * started.
     */
    public final void loadPage(String url) {
        if (TextUtils.isEmpty(dataSource)) {
            DonnerWebView webView = getWebView();
            String url2 = url == null ? "" : url;
            webView.loadUrl(url2);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url2);
        } else {
            WebView webView = getWebView();
            String str = url;
            String str2 = dataSource;
            String str3 = str2 == null ? "" : str2;
            webView.loadDataWithBaseURL(str, str3, "text/html", "UTF-8", null);
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, str, str3, "text/html", "UTF-8", null);
        }
        getWebView().getSettings().setUserAgentString(getUserAgent());
    }
}
