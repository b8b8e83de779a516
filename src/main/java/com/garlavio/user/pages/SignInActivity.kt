/*
 * Builds the sign-in screen: a two-page pager tied to tabs, Google and Facebook sign-in buttons,
 * and a consent line whose privacy and service phrases are clickable links. As pages scroll,
 * setTabIndicator reads the tabs' on-screen positions through getTabView and moves and resizes a
 * separate indicator view. updateCheckbox copies ProfileViewModel.isVerified into the checkbox
 * image, so it has to run again after that value changes. binding is only set in onCreate, so the
 * companion helpers and getTabView must not run before it. Facebook results reach callbackManager
 * through onActivityResult.
 */
package com.garlavio.user.pages

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.garlavio.control.R
import app.donner.viewbinding.ActivitySignInBinding
import com.garlavio.main.pages.MainActivity
import com.garlavio.user.viewmodels.ProfileViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.analytics.AnalyticsTracker
import app.auth.LoginHelper
import app.clicks.ViewClickListener
import app.clicks.ViewClickRouter
import app.logging.AppLog
import app.auth.AuthManagerHolder
import app.jaltavik.ui.ViewClickListener as ViewClickAction
import app.jaltavik.ui.ViewClickListener2 as ViewClickHandler
import app.urls.AboutUrlProvider
import app.user.callbacks.PairedCallback
import app.user.callbacks.ScrollOnLayoutListener
import app.user.callbacks.SignInFacebookCallback
import app.user.callbacks.SignInPageScrollListener
import app.user.callbacks.SignInPagerAdapter
import app.user.callbacks.SignInTabListener
import app.util.Preconditions.openWebView
import org.json.JSONObject
import java.util.Locale

/**
 * Sign-in entry points are wired to view-click classes by numeric codes, and the sign-in callbacks
 * arrive through overrides of the generated base class.
 */
class SignInActivity : Hilt_SignInActivity() {
    private val viewModel: ProfileViewModel by viewModels()
    lateinit var binding: ActivitySignInBinding
    /**
     * Created in onCreate and registered with the auth manager; it stays null until then, so
     * onActivityResult guards it with a safe call.
     */
    var callbackManager: LoginHelper? = null

    companion object {
        const val DEFAULT_TAB_POSITION = 0

        @JvmStatic
        fun setTabIndicator(activity: SignInActivity, position: Int, positionOffset: Float) {
            AppLog.facade.verbose("setTabIndicator position:$position------positionOffset:$positionOffset")
            val layoutParams = activity.binding.tabIndicator.layoutParams as ConstraintLayout.LayoutParams
            var startView: View?
            var endView: View?
            val startTabPosition = intArrayOf(0, 0)
            val endTabPosition = intArrayOf(0, 0)
            startView = activity.getTabView(0)
            endView = activity.getTabView(1)
            startView?.getLocationOnScreen(startTabPosition)
            endView?.getLocationOnScreen(endTabPosition)
            if (startTabPosition[0] == 0) {
                // Tabs are not laid out yet; retry once layout has happened.
                activity.binding.tabIndicator.viewTreeObserver.addOnGlobalLayoutListener(
                    ScrollOnLayoutListener(
                        activity,
                        position,
                        positionOffset
                    )
                )
                return
            }
            if (position == 0) {
                layoutParams.leftMargin =
                    (startTabPosition[0] + (endTabPosition[0] - startTabPosition[0]) * positionOffset).toInt()
                // Width of tab 0, or 0 when it has no resolvable view.
                val start = activity.getTabView(0)?.width?.toFloat() ?: 0f
                // Signed width gap, negative when tab 0 is wider, so start + offset lands on tab
                // 1's width at positionOffset 1.
                val offset =
                    if ((startView?.width ?: 0) > (endView?.width ?: 0)) {
                        -kotlin.math.abs(
                            activity.getTabView(0)?.width?.minus(activity.getTabView(1)?.width
                                ?: 0) ?: 0
                        )
                    } else {
                        kotlin.math.abs(
                            activity.getTabView(0)?.width?.minus(activity.getTabView(1)?.width
                                ?: 0) ?: 0
                        )
                    }
                layoutParams.width = (start + offset * positionOffset).toInt()
            } else {
                // Past page 0 no interpolation is needed, because only two tabs exist.
                layoutParams.leftMargin = endTabPosition[0]
                layoutParams.width = activity.getTabView(1)?.width ?: 0
            }
            activity.binding.tabIndicator.layoutParams = layoutParams
            // The indicator becomes visible only after it has first been placed, so it never
            // appears at a stale position.
            if (activity.binding.tabIndicator.visibility != View.VISIBLE) {
                activity.binding.tabIndicator.visibility =
                    View.VISIBLE
            }
        }

        @JvmStatic
        fun updateCheckbox(activity: SignInActivity) {
            // A null isVerified counts as unchecked.
            activity.binding.privacyServiceLayout.checkView.setImageResource(
                if (activity.getProfileViewModel().isVerified.value == true) {
                    R.drawable.ic_checkbox_checked
                } else {
                    R.drawable.ic_checkbox_uncheck
                }
            )
        }
    }

    override fun onGoogleSignedIn(account: GoogleSignInAccount) {
        // The Google ID token goes into the view model as a JSON body under the key idTokenString.
        val json = JSONObject()
        json.put("idTokenString", account.idToken)
        getProfileViewModel().signinGoogle(json)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.white)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The binding is assigned to the field before any listener is built, because the companion
        // helpers and the callbacks receive this activity and read activity.binding.
        val binding = ActivitySignInBinding.inflate(layoutInflater, null, false)
        this.binding = binding
        setContentView(binding.root)

        getProfileViewModel().fetchApiKey()

        binding.close.setOnClickListener(
            ViewClickListener(
                this,
                20
            )
        )
        binding.loginGoogle.setOnClickListener(ViewClickHandler(this, 14))
        val tabTitles = arrayListOf<Int>(R.string.password_login, R.string.verification)
        binding.viewPager.adapter = SignInPagerAdapter(this, tabTitles)
        // PairedCallback receives the same tabTitles list as the adapter, so tab labels and pages
        // stay in the same order.
        TabLayoutMediator(binding.tabs, binding.viewPager, PairedCallback(this, tabTitles)).attach()
        binding.tabs.addOnTabSelectedListener(SignInTabListener(this))
        binding.viewPager.registerOnPageChangeCallback(SignInPageScrollListener(this))
        binding.viewPager.currentItem = 0
        // logOut is called before a new LoginHelper is created and registered with
        // SignInFacebookCallback.
        AuthManagerHolder.getInstance().logOut()
        callbackManager = LoginHelper()
        binding.loginFacebook.setOnClickListener(
           ViewClickAction(
                this,
                10
            )
        )
        AuthManagerHolder.getInstance().registerCallback(callbackManager, SignInFacebookCallback(this))
        binding.appIcon.typeface = Typeface.createFromAsset(assets, "fonts/donner_music-xbold.ttf")

        val agreementText = getString(R.string.privacy_and_service)
        val agreementSpannableString = SpannableString(agreementText)
        val thirdLoginTxtHttp2 = agreementSpannableString.toString()
        val privacy = getString(R.string.privacy_policy)
        val privacyHtml = getString(R.string.server_protocol)
        // Both strings are uppercased with Locale.ROOT, so the search ignores case and does not
        // depend on the device locale. Only the first match is used.
        val index = thirdLoginTxtHttp2.uppercase(Locale.ROOT)
            .indexOf(privacy.uppercase(Locale.ROOT), 0, false)
        val indexHtml = thirdLoginTxtHttp2.uppercase(Locale.ROOT)
            .indexOf(privacyHtml.uppercase(Locale.ROOT), 0, false)
        // A span is attached only when the phrase is found. Otherwise that part of the text stays
        // plain and cannot be clicked.
        if (index >= 0) {
            agreementSpannableString.setSpan(
                AgreementClickSpan(0), index,
                index + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (indexHtml >= 0) {
            agreementSpannableString.setSpan(
                AgreementClickSpan(1),
                indexHtml,
                indexHtml + privacyHtml.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        (binding.privacyServiceLayout.privacyService as TextView).highlightColor = getColor(R.color.transparent)
        (binding.privacyServiceLayout.privacyService as TextView).setText(
            agreementSpannableString
        )
        (binding.privacyServiceLayout.privacyService as TextView).movementMethod = LinkMovementMethod.getInstance()
        // The consent checkbox is only shown, and starts unchecked, for the Chinese locale.
        getProfileViewModel().isVerified.value =
            if (Locale.getDefault().country == Locale.CHINA.country) {
                binding.privacyServiceLayout.checkView.visibility = View.VISIBLE
                false
            } else {
                // In other locales consent counts as already given, so sign-in is not gated on the
                // checkbox.
                true
            }
        // Must run after isVerified is set so the image matches the initial value.
        updateCheckbox(this)
        binding.privacyServiceLayout.checkView.setOnClickListener(
            ViewClickRouter(
                this,
                16
            )
        )

        // entrance_name is forwarded to the show event only when the launching intent carries it.
        Bundle().let { bundle ->
            val entranceName = this.intent.getStringExtra("entrance_name")
            if (entranceName != null) {
                bundle.putString("entrance_name", entranceName)
            }
            AnalyticsTracker.logEvent("Registersignin_email_show", bundle)
        }
    }

    /**
     * Prefers a tab's custom view. Otherwise it returns the first TextView inside the tab's own
     * view. It returns null when the tab does not exist or contains no TextView, which
     * setTabIndicator treats as zero width and position.
     */
    fun getTabView(position: Int): View? {
        val tab = binding.tabs.getTabAt(position)
        if (tab != null) {
            if (tab.customView != null) {
                return tab.customView
            } else {
                val tabView = tab.view
                val tabViewChildCount = tabView.childCount
                for (i in 0 until tabViewChildCount) {
                    val childAt = tabView.getChildAt(i)
                    if (childAt is TextView) {
                        return childAt
                    }
                }
            }
        }
        return null
    }

    fun getProfileViewModel(): ProfileViewModel {
        return viewModel
    }

    override fun closePage() {
        // is_sign=true tells MainActivity it was opened from sign-in; this activity then finishes
        // so it is dropped from the back stack.
        this.startActivity(Intent(this, MainActivity::class.java).putExtra("is_sign", true))
        finish()
    }

    /**
     * position 0 opens the privacy policy; any other value, null included, opens the service
     * agreement. Each click logs its own analytics event with the entrance_name
     * registersignin_email.
     */
    inner class AgreementClickSpan(val position: Int?) : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            val url: String
            if (position == null || position != 0) {
                val bundle = Bundle()
                bundle.putString("entrance_name", "registersignin_email")
                AnalyticsTracker.logEvent("Serviceagreement_click", bundle)
                url = AboutUrlProvider.getServiceAgreementUrl()
            } else {
                val bundle = Bundle()
                bundle.putString("entrance_name", "registersignin_email")
                AnalyticsTracker.logEvent("Privacypolicy_click", bundle)
                url = AboutUrlProvider.getPrivacyPolicyUrl()
            }
            openWebView(url)
            // The click is also reported to the Sensors auto-track helper after the web view is
            // opened.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        /**
         * Underlines the link, sets a fixed grey color, and clears any shadow from the default
         * link style.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
            ds.color = Color.parseColor("#9B9B9B")
            ds.clearShadowLayer()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val loginHelper = callbackManager
        // The result goes to the Facebook helper before the superclass sees it; if onCreate has
        // not run yet, it is skipped.
        loginHelper?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls read the new extras instead of those
        // from the first launch.
        setIntent(intent)
    }
}
