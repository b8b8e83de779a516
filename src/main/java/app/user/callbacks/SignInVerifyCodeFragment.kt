package app.user.callbacks

import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import jaltavik.fragment.ResultObserver
import app.jaltavik.ui.ViewClickListener
import app.jaltavik.ui.ViewClickListener2
import app.clicks.ViewClickListener as ViewClickAction
import app.donner.viewbinding.SignInGetVerifyCodeBinding
import app.util.Preconditions
import views.ViewFinder
import com.garlavio.control.R
import com.garlavio.user.viewmodels.ProfileViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Locale

/**
 * Lets the user enter a phone number or email address to request a verification code.
 */
class SignInVerifyCodeFragment : HiltFragmentBaseAlt() {
    lateinit var binding: SignInGetVerifyCodeBinding
    val viewModel: ProfileViewModel by activityViewModels()
    /**
     * Read by updateSubmitButton; the button only changes when that method is called again.
     */
    var submitEnabled = false
    var verifyType = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_sign_in_get_verify_code, container, false)
        binding = SignInGetVerifyCodeBinding.bind(inflate)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize the email input
        binding.inputEmail.titleView.visibility = View.GONE
        binding.inputEmail.root.initialize()

        // Set the title view properties
        binding.inputEmail.titleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.inputEmail.titleView.setTextColor(requireContext().getColor(R.color.theme3))
        binding.inputEmail.titleView.textSize = 14f
        // INVISIBLE rather than GONE, so the title keeps its space in the layout.
        binding.inputEmail.titleView.visibility = View.INVISIBLE
        binding.inputEmail.titleView.text = getString(R.string.email_address)

        // Observes the activity-scoped ProfileViewModel, so verification state survives this
        // fragment being recreated.
        viewModel.isVerified.observe(viewLifecycleOwner, PhoneFocusObserver(this))

        // Edit text click and input listeners
        binding.inputEmail.editText.setOnClickListener(ViewClickListener2(this, 15))
        binding.inputEmail.editText.addTextChangedListener(ContactInputTextWatcher(this))

        // Update the state of the submit button initially
        updateSubmitButton()

        // Listen for sign-in events
        LiveEventBus.get<Any>("signin").observe(this,
            ResultObserver(this, 11)
        )

        // Set the submit button click listener
        binding.getCodeButton.setOnClickListener(
            ViewClickListener(this, 12)
        )

        // Show the change type icon only for users in China
        binding.verifyTypeLayout.changeTypeView.isVisible =
            Locale.getDefault().country == Locale.CHINA.country

        // Set the verify type click listener and switch to default verify type
        if (Locale.getDefault().country == Locale.CHINA.country) {
            binding.verifyTypeLayout.verifyTypeText.setOnClickListener(
                ViewClickAction(this, 21)
            )
            // Phone is the default only when the device locale's country is China; only then can
            // the type be switched.
            switchVerifyType(PHONE_TYPE)
        } else {
            switchVerifyType(EMAIL_TYPE)
        }

        // Adjust the width of the phone line based on the verify tips text
        val tips = binding.verifyTypeLayout.verifyTips
        // Runs once, just before the first draw, when tips.width has been measured; reading it
        // earlier in onViewCreated would give 0.
        OneShotPreDrawListener.add(tips) {
            val params = binding.inputEmail.phoneLine.layoutParams as ConstraintLayout.LayoutParams
            var width = tips.width
            // The phone line is 8dp shorter than the tips text, e.g. 200px tips at 2x density
            // gives 184px.
            width -= ViewFinder.dp(8)
            params.width = width
            binding.inputEmail.phoneLine.layoutParams = params
        }
    }

    /**
     * Switches the verification type between phone and email.
     * Updates the UI elements to reflect the current verification type.
     *
     * @param type The verification type to switch to (PHONE_TYPE or EMAIL_TYPE).
     */
    fun switchVerifyType(type: Int) {
        // Update the verifyType and the corresponding type name text
        verifyType = type
        // Any type other than PHONE_TYPE is treated as email here and below.
        binding.verifyTypeLayout.verifyTypeName.text = if (type == PHONE_TYPE) {
            getString(R.string.phone_number)
        } else {
            getString(R.string.email)
        }

        // If the edit text is not empty, clear the text and the error message
        if (!TextUtils.isEmpty(binding.inputEmail.editText.editableText.toString())) {
            binding.inputEmail.editText.setText("")
            Preconditions.hide(binding.inputEmail.errorView)
        }

        // Update the edit text input type, hint, and phone region group visibility based on the verification type
        if (type == PHONE_TYPE) {
            binding.inputEmail.editText.inputType = InputType.TYPE_CLASS_PHONE
            binding.inputEmail.editText.setHint(R.string.phone_number)
            Preconditions.show(binding.inputEmail.phoneRegionGroup)
        } else {
            // Text class combined with the email address variation.
            binding.inputEmail.editText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            binding.inputEmail.editText.setHint(R.string.email_address)
            Preconditions.hide(binding.inputEmail.phoneRegionGroup)
        }
    }

    fun updateSubmitButton() {
        // Disabled is shown at half opacity as well as made unclickable.
        binding.getCodeButton.alpha = if (submitEnabled) 1f else 0.5f
        binding.getCodeButton.isEnabled = submitEnabled
    }

    companion object {
        const val PHONE_TYPE = 0
        const val EMAIL_TYPE = 1
    }
}
