/*
 * Builds and drives a sign-up form with name, account and password fields, where the account field
 * switches between phone and email entry. onViewCreated styles the three input blocks, attaches
 * text watchers and click listeners, and observes ProfileViewModel results. It also picks the
 * starting verification type from the device locale. The three filled flags gate the confirm
 * button through updateSubmitButton, and verifyType records which account mode applyVerifyType
 * last set. handleRegisterResult either opens SignUpVerifyCodeActivity with the entered values or
 * shows the failure and logs it.
 */
package app.user.callbacks

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.jaltavik.ui.ObserverDispatcher
import app.jaltavik.ui.ResultObserver
import app.jaltavik.ui.ViewClickListener
import app.jaltavik.ui.ViewClickListener2
import app.analytics.AnalyticsTracker
import app.clicks.ViewClickRouter
import app.donner.viewbinding.DialogBinding
import toast.ToastUtils
import app.util.BundleUtils
import views.ViewFinder.dpToPx
import app.util.Preconditions.hide
import app.util.Preconditions.show
import androidx.core.view.OneShotPreDrawListener
import com.garlavio.control.R
import com.garlavio.data.BaseResult
import com.garlavio.user.pages.SignUpVerifyCodeActivity
import com.garlavio.user.viewmodels.ProfileViewModel
import java.util.Locale

/**
 * 注册
 */
class SignUpFragment : HiltFragment() {
    /**
     * Assigned in onCreateView; every view access here assumes that has already run, because
     * reading the lateinit field earlier throws.
     */
    lateinit var binding: DialogBinding

    // 三项均为 true 时注册按钮可用
    var nameFilled = false

    var passwordFilled = false

    var accountFilled = false

    /**
     * Scoped to the host activity through activityViewModels, so the same ProfileViewModel
     * instance is shared with anything else in that activity that uses it.
     */
    val profileViewModel: ProfileViewModel by activityViewModels()
    /**
     * Holds the last type passed to applyVerifyType: PHONE_VERIFY_TYPE (0) means phone, and any
     * other value is treated as email.
     */
    var verifyType = 0


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The password input type is set here, before the shared initialize() calls and styling.
        binding.inputPassword.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.inputName.root.initialize()
        binding.inputEmail.root.initialize()
        binding.inputPassword.root.initialize()
        // Setting a password variation on an EditText switches it to a monospace typeface, so the
        // default typeface is restored afterwards.
        binding.inputPassword.editText.typeface = Typeface.DEFAULT
        binding.inputName.editText.setHint(R.string.your_name)
        binding.inputPassword.editText.setHint(R.string.password)
        binding.inputName.titleView.text = getString(R.string.your_name)
        binding.inputPassword.titleView.text = getString(R.string.password)
        binding.inputEmail.titleView.setTextSize(14f)
        binding.inputName.titleView.setTextSize(14f)
        binding.inputPassword.titleView.setTextSize(14f)
        binding.inputEmail.titleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.inputName.titleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.inputPassword.titleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.inputEmail.titleView.setTextColor(requireContext().getColor(R.color.theme3))
        binding.inputName.titleView.setTextColor(requireContext().getColor(R.color.theme3))
        binding.inputPassword.titleView.setTextColor(requireContext().getColor(R.color.theme3))
        // INVISIBLE rather than GONE keeps the space of titles and error views reserved, so the
        // form does not shift when they are later shown.
        binding.inputEmail.titleView.setVisibility(View.INVISIBLE)
        binding.inputName.titleView.setVisibility(View.INVISIBLE)
        binding.inputPassword.titleView.setVisibility(View.INVISIBLE)
        binding.inputEmail.errorView.setVisibility(View.INVISIBLE)
        binding.inputName.errorView.setVisibility(View.INVISIBLE)
        binding.inputPassword.errorView.setVisibility(View.INVISIBLE)
        // applyVerifyType, called further down, overwrites this input type in both of its
        // branches.
        binding.inputEmail.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        profileViewModel.isVerified.observe(viewLifecycleOwner, EditFocusObserver(this))
        binding.inputEmail.editText.setOnClickListener(ViewClickListener(this, 14))
        binding.inputName.editText.addTextChangedListener(NicknameWatcher(this))
        binding.inputEmail.editText.addTextChangedListener(ContactInfoWatcher(this))
        binding.inputPassword.editText.addTextChangedListener(PasswordWatcher(this))
        // All three flags are still false at this point, so the button starts disabled at half
        // opacity.
        updateSubmitButton()
        profileViewModel.signupPrepareResult.observe(viewLifecycleOwner, ResultObserver(this, 10))
        profileViewModel.signupPhonePrepareResult.observe(viewLifecycleOwner, ObserverDispatcher(this, 12))
        binding.confirmButton.setOnClickListener(ViewClickListener2(this, 17))

        binding.verifyTypeLayout.changeTypeView.setVisibility(
            if (Locale.getDefault().country == Locale.CHINA.country) View.VISIBLE else View.GONE
        )
        // Only a default locale whose country is China's gets the type toggle listener and starts
        // in phone mode. Elsewhere the toggle stays hidden and the field is fixed to email through
        // type 1.
        if (Locale.getDefault().country == Locale.CHINA.country) {
            binding.verifyTypeLayout.verifyTypeText.setOnClickListener(ViewClickRouter(this, 19))
            applyVerifyType(PHONE_VERIFY_TYPE)
        } else {
            applyVerifyType(1)
        }

        val tips = binding.verifyTypeLayout.verifyTips
        // Runs once just before the tips view is first drawn, when its width is known. The line is
        // set to that width less dpToPx(8), so if dpToPx(8) returns 16, a 300 px tip gives a 284
        // px line.
        OneShotPreDrawListener.add(tips) { // phoneLine 的宽度取 verifyTips 的宽度减 8
            val layoutParams = binding.inputEmail.phoneLine.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = tips.getWidth() - dpToPx(8)
            binding.inputEmail.phoneLine.layoutParams = layoutParams
        }
    }

    fun handleRegisterResult(result: BaseResult, type: Int) {
        // The loading indicator is hidden first on every outcome.
        BundleUtils.hideLoading(this)
        // An rc of -1005 is treated like success and also leads to the code verification screen.
        if (result.isSucceed || result.rc == -1005) {
            val phone = binding.inputEmail.editText.getEditableText().toString()
            // In phone mode the number gets a +86 prefix unless it already starts with one, so
            // 12345678901 becomes +8612345678901 while +8612345678901 is kept as is.
            if (type == PHONE_VERIFY_TYPE) {
                startActivity(
                    Intent(requireActivity(), SignUpVerifyCodeActivity::class.java)
                        .putExtra(
                            "phone",
                            if (phone.startsWith("+86")) phone else "+86" + phone
                        )
                        .putExtra("nick_name", binding.inputName.editText.getEditableText().toString())
                        .putExtra("user_password", binding.inputPassword.editText.getEditableText().toString())
                );
            } else {
                // Any type other than PHONE_VERIFY_TYPE sends the raw field text under the email
                // key.
                startActivity(
                    Intent(requireActivity(), SignUpVerifyCodeActivity::class.java)
                        .putExtra("email", phone)
                        .putExtra("nick_name", binding.inputName.editText.getEditableText().toString())
                        .putExtra("user_password", binding.inputPassword.editText.getEditableText().toString())
                );
            }
        } else {
            (requireActivity() as? AppCompatActivity)?.let { act ->
                ToastUtils.show(act, result.msg ?: "error")
            }
            // The failure event carries Phone or Email as register_type. Its fail_reason is the
            // server message, or an empty string when that message is null.
            val bundle = Bundle()
            bundle.putString("register_type", if (type == PHONE_VERIFY_TYPE) "Phone" else "Email")
            bundle.putString("fail_reason", result.msg ?: "")
            AnalyticsTracker.logEvent("Register_fail", bundle)
        }
    }


    fun updateSubmitButton() {
        val canSubmit = nameFilled && passwordFilled && accountFilled

        // A disabled button stays visible at half opacity instead of being hidden.
        binding.confirmButton.alpha = if (canSubmit) 1.0f else 0.5f
        binding.confirmButton.isEnabled = canSubmit
    }

    fun applyVerifyType(type: Int) {
        verifyType = type

        binding.verifyTypeLayout.verifyTypeName.text = if (type == PHONE_VERIFY_TYPE) getString(R.string.phone_number) else getString(R.string.email)
        // When the mode changes, any existing text is cleared and its error hidden; setText also
        // fires the ContactInfoWatcher attached in onViewCreated.
        if (!TextUtils.isEmpty(binding.inputEmail.editText.getEditableText().toString())) {
            binding.inputEmail.editText.setText("")
            hide(binding.inputEmail.errorView)
        }
        if (type == PHONE_VERIFY_TYPE) {
            binding.inputEmail.editText.inputType = InputType.TYPE_CLASS_PHONE
            binding.inputEmail.editText.setHint(R.string.phone_number)
            show(binding.inputEmail.phoneRegionGroup)
            // setFilters replaces any earlier filter, so phone entry is capped at 11 characters
            // and email entry below at 50.
            binding.inputEmail.editText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(11)))
        } else {
            binding.inputEmail.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            binding.inputEmail.editText.setHint(R.string.email_address)
            hide(binding.inputEmail.phoneRegionGroup)
            binding.inputEmail.editText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(50)))
        }
    }

    companion object {
        /**
         * 电话验证方式
         */
        const val PHONE_VERIFY_TYPE = 0
    }
}
