/*
 * Collects a phone number or email address for a password reset, asks the view model to send a
 * verification code by the chosen channel, and opens the matching verify-code screen when the
 * answer succeeds or carries rc -1005. verifyType is set only through switchVerifyType, which also
 * clears the input and swaps keyboard, hint and region group. The confirm click reads verifyType
 * to pick the view-model call, and both result observers pass it to onResetResult. The button's
 * state comes from inputValid through updateSubmitButton, and a "reset_password_succeed" bus event
 * closes the screen.
 */
package com.garlavio.user.pages

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.garlavio.control.R
import com.garlavio.data.BaseResult
import com.garlavio.user.viewmodels.ResetPasswordViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint
import views.ViewFinder.dpToPx
import toast.ToastUtils
import app.donner.viewbinding.DialogBinding
import app.util.Preconditions.hide
import app.util.Preconditions.show
import app.user.callbacks.ResetPasswordInputTextWatcher
import java.util.Locale

@AndroidEntryPoint
class ResetPasswordInputActivity : Hilt_ResetPasswordInputActivity() {

    val viewModel: ResetPasswordViewModel by viewModels()

    lateinit var binding: DialogBinding

    var inputValid = false

    /**
     * 0 means phone and any other value means email; the toggle uses 1 - verifyType, so it stays 0
     * or 1.
     */
    var verifyType: Int = PHONE_VERIFY_TYPE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor(R.color.white)
        binding = DialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.title.root.setBackgroundColor(getColor(R.color.white))
        binding.title.root.setTitleText(R.string.reset_password_title)

        with(binding.input) {
            // In the layout editor a fixed 99 is used instead of converting 33 dp.
            root.emptyView?.layoutParams?.height =
                if (root.isInEditMode) 99 else dpToPx(33)

            root.noticeView?.isVisible = false
            root.emptyView?.setBackgroundResource(R.drawable.bg_edit_item3)

            titleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            titleView.setTextColor(getColor(R.color.theme3))
            titleView.textSize = 14f
            // Invisible rather than gone, so the title still takes its space in the layout.
            titleView.isInvisible = true
            titleView.text = getString(R.string.email_address)

            editText.addTextChangedListener(ResetPasswordInputTextWatcher(this@ResetPasswordInputActivity))
        }

        // The code is mailed or texted by the type chosen; either answer goes to onResetResult.
        viewModel.mailCodeResult.observe(this) {
            onResetResult(it, verifyType)
        }

        viewModel.phoneCodeResult.observe(this) {
            onResetResult(it, verifyType)
        }

        binding.confirm.setOnClickListener {
            // Surrounding spaces are removed before the account is sent.
            val account = binding.input.editText.text.toString().trim()
            if (verifyType == PHONE_VERIFY_TYPE) {
                viewModel.resetPasswordAskSendCodePhone(account)
            } else {
                viewModel.resetPasswordAskSendCodeMail(account)
            }
        }

        // Any value posted under this key closes the screen, whatever its payload.
        LiveEventBus.get<Any>("reset_password_succeed").observe(this) {
            finish()
        }

        with(binding.verifyTypeLayout) {
            // Only the default locale's country code is compared; outside that country the email
            // type is fixed and the switch view is hidden.
            val isMainland = Locale.getDefault().country == Locale.CHINA.country
            changeTypeView.isVisible =
                isMainland

            if (isMainland) {
                verifyTypeText.setOnClickListener {
                    // Flips between the two types, e.g. 0 (phone) becomes 1 (email).
                    switchVerifyType(1 - verifyType)
                }
                switchVerifyType(0)
            } else {
                switchVerifyType(1)
            }

            // Runs once, just before the next draw, when verifyTips has a measured width.
            OneShotPreDrawListener.add(verifyTips, WidthSyncRunnable(verifyTips, this@ResetPasswordInputActivity))

            // Sets the button's initial alpha and enabled state from inputValid, which starts
            // false.
            updateSubmitButton()
        }
    }

    fun onResetResult(result: BaseResult, type: Int) {
        // rc -1005 still continues to the verification page
        if (result.isSucceed() || result.rc == -1005) {
            // The emptiness check uses the untrimmed text, while the extra carries the trimmed
            // value.
            val data = binding.input.editText.text.toString()
            if (data.isNotEmpty()) {
                if (type == PHONE_VERIFY_TYPE) {
                    startActivity(
                        Intent(
                            this,
                            ResetPasswordVerifyCodePhoneActivity::class.java
                        ).putExtra(
                            "phone",
                            data.trim()
                        )
                    )
                } else {
                    startActivity(
                        Intent(
                            this,
                            ResetPasswordVerifyCodeActivity::class.java
                        ).putExtra(
                            "email",
                            data.trim()
                        )
                    )
                }
            }
        } else {
            // On any other failure the user stays here and sees the server message for 1000.
            ToastUtils.show(this, result.msgForUi(), 1000)
        }
    }

    fun switchVerifyType(type: Int) {
        verifyType = type
        (binding.verifyTypeLayout.verifyTypeName as TextView).text =
            if (type == PHONE_VERIFY_TYPE) {
                getString(R.string.phone_number)
            } else {
                getString(R.string.email)
            }

        // Text typed for the old type is dropped and its error hidden, so a phone number is never
        // left in an email field or the reverse.
        if (binding.input.editText.editableText.toString().isNotEmpty()) {
            binding.input.editText.setText("")
            hide(binding.input.errorView)
        }

        if (type == PHONE_VERIFY_TYPE) {
            // The phone type also shows the region group; the email type hides it.
            binding.input.editText.inputType = InputType.TYPE_CLASS_PHONE
            binding.input.editText.setHint(R.string.phone_number)

            show(binding.input.phoneRegionGroup)
        } else {
            binding.input.editText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            binding.input.editText.setHint(R.string.email_address)

            hide(binding.input.phoneRegionGroup)
        }
    }

    fun updateSubmitButton() {
        val enable = inputValid

        // A disabled button is drawn at half opacity.
        binding.confirm.alpha = if (enable) 1f else .5f
        binding.confirm.isEnabled = enable
    }

    // Sizes the phone line to the width of the measured verify tips view.
    private class WidthSyncRunnable(private val view: View, private val activity: ResetPasswordInputActivity) : Runnable {
        override fun run() {
            ((activity.binding.input.phoneLine.layoutParams) as ConstraintLayout.LayoutParams).width =
                view.width - dpToPx(8)
            // Setting the same params object again requests a new layout, so the changed width
            // takes effect.
            activity.binding.input.phoneLine.layoutParams = activity.binding.input.phoneLine.layoutParams
        }
    }

    companion object {
        /**
         * Any value other than this one is treated as the email type.
         */
        const val PHONE_VERIFY_TYPE = 0
    }
}
