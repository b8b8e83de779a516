/*
 * Sign-in screen fragment. It inflates its layout into a FragmentSignInBinding, sets up the email
 * and password inputs, and wires text watchers, click handlers and observers. SignInEmailWatcher
 * and SignInPasswordWatcher write the two flags emailValid and passwordValid, and
 * updateSignInButton reads both to enable or dim the sign-in button. The ProfileViewModel comes
 * from the host activity's ViewModelStore, so other users of that store get the same instance. A
 * China country code switches the email hint to a phone/email prompt and relaxes the email check.
 */
package app.user.callbacks;

import android.graphics.Typeface;
import androidx.viewbinding.ViewBindings;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.clicks.ViewClickRouter;
import app.jaltavik.ui.ObserverDispatcher;
import app.jaltavik.ui.ViewClickListener;
import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.FragmentSignInBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;
import com.garlavio.user.viewmodels.ProfileViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class SignInFragment extends HiltFragmentBase {

    public static final int INITIAL_STATE = 0;

    /**
     * Assigned in onCreateView. onViewCreated, updateSignInButton and both watchers read it, so
     * none of them can run before the view is created.
     */
    public FragmentSignInBinding binding;

    /**
     * Nothing is resolved until getValue is first called. At that point the three functions give
     * the activity's store, creation extras and factory, and requireActivity throws if the
     * fragment is not attached.
     */
    public final ViewModelLazy viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(ProfileViewModel.class),
            new Function0<ViewModelStore>() {
                @Override
                public ViewModelStore invoke() {
                    ViewModelStore viewModelStore = requireActivity().getViewModelStore();
                    Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                    return viewModelStore;
                }
            },
            new Function0<CreationExtras>() {
                @Override
                public CreationExtras invoke() {
                    CreationExtras defaultViewModelCreationExtras = requireActivity().getDefaultViewModelCreationExtras();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                    return defaultViewModelCreationExtras;
                }
            },
            new Function0<ViewModelProvider.Factory>() {
                @Override
                public ViewModelProvider.Factory invoke() {
                    ViewModelProvider.Factory defaultViewModelProviderFactory = requireActivity().getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                    return defaultViewModelProviderFactory;
                }
            }
    );

    /**
     * Starts false; only SignInEmailWatcher changes it after construction.
     */
    public boolean emailValid;

    /**
     * Starts false; only SignInPasswordWatcher changes it after construction.
     */
    public boolean passwordValid;

    public SignInFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false; the fragment manager adds the returned view to the
        // container.
        View rootView = layoutInflater.inflate(R.layout.fragment_sign_in, viewGroup, false);
        // Holds the id of the last lookup, so the exception below names the first required view
        // that was missing.
        int index;
        index = com.garlavio.control.R.id.forget_password;
        // The six children are looked up in a fixed nested order, and the first null falls through
        // to the throw. For example, if input_email is missing, index still holds input_email's
        // id.
        TextView forgetPassword = (TextView) ViewBindings.findChildViewById(rootView, index);
        if (forgetPassword != null) {
            index = com.garlavio.control.R.id.input_code;
            View inputCode = ViewBindings.findChildViewById(rootView, index);
            if (inputCode != null) {
                // The code, email and password children are included item layouts, each wrapped in
                // its own EditItemBinding.
                EditItemBinding inputCodeBinding = EditItemBinding.bind(inputCode);
                index = com.garlavio.control.R.id.input_email;
                View inputEmail = ViewBindings.findChildViewById(rootView, index);
                if (inputEmail != null) {
                    EditItemBinding inputEmailBinding = EditItemBinding.bind(inputEmail);
                    index = com.garlavio.control.R.id.input_password;
                    View inputPassword = ViewBindings.findChildViewById(rootView, index);
                    if (inputPassword != null) {
                        EditItemBinding inputPasswordBinding = EditItemBinding.bind(inputPassword);
                        index = com.garlavio.control.R.id.register;
                        TextView register = (TextView) ViewBindings.findChildViewById(rootView, index);
                        if (register != null) {
                            index = com.garlavio.control.R.id.signin;
                            YYButton signIn = (YYButton) ViewBindings.findChildViewById(rootView, index);
                            if (signIn != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                // Built only after all six children were found; the root is cast
                                // to ConstraintLayout.
                                binding = new FragmentSignInBinding(constraintLayout, forgetPassword, inputCodeBinding, inputEmailBinding, inputPasswordBinding, register, signIn);
                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message appends that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(index)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((EditItemBinding) binding.inputEmail).titleView.setVisibility(View.GONE);
        ((EditItemBinding) binding.inputPassword).titleView.setVisibility(View.GONE);
        ((EditItemBinding) binding.inputEmail).root.initialize();
        ((EditItemBinding) binding.inputEmail).editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        ((EditItemBinding) binding.inputPassword).root.initialize();
        ((EditItemBinding) binding.inputPassword).editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ((EditItemBinding) binding.inputPassword).editText.setTypeface(Typeface.DEFAULT);
        ((EditItemBinding) binding.inputPassword).editText.setHint(R.string.password_login);
        // Compares only the country part of the default locale, so any language with China's
        // country code takes this branch.
        if (Intrinsics.areEqual(Locale.getDefault().getCountry(), Locale.CHINA.getCountry())) {
            String phoneNumber = getString(R.string.phone_number);
            String emailAddress = getString(R.string.email);
            // The two resource strings are joined with a slash; for resources "Phone" and "Email"
            // the hint is "Phone/Email".
            String hint = String.format("%s/%s", phoneNumber, emailAddress);
            ((EditItemBinding) binding.inputEmail).editText.setHint(hint);
        } else {
            ((EditItemBinding) binding.inputEmail).editText.setHint(R.string.email_address);
        }

        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed.
        getViewModel().isVerified.observe(getViewLifecycleOwner(), new FocusableObserver(SignInFragment.this));

        ((EditItemBinding) binding.inputEmail).editText.setOnClickListener(
                new EntranceClickListener(SignInFragment.this, 1));

        ((EditItemBinding) binding.inputEmail).editText.addTextChangedListener(new SignInEmailWatcher(SignInFragment.this));

        ((EditItemBinding) binding.inputPassword).editText.addTextChangedListener(new SignInPasswordWatcher(SignInFragment.this));

        // Applies the flags before any typing; on a new fragment both are false, so the button
        // starts disabled at alpha 0.5.
        updateSignInButton();
        ((TextView) binding.forgetPassword).setOnClickListener(
                new EntranceClickListener(SignInFragment.this, 0));
        ((TextView) binding.register).setOnClickListener(
                new ViewClickRouter(SignInFragment.this, 17));
        ((YYButton) binding.signin).setOnClickListener(
                new ViewClickListener(SignInFragment.this, 11));
        // Unlike the view-model observer above, this one uses the fragment itself as lifecycle
        // owner.
        LiveEventBus.get("signin").observe(SignInFragment.this,
                new ObserverDispatcher(SignInFragment.this, 11));
    }

    public ProfileViewModel getViewModel() {
        // The first call creates or fetches the view model from the activity's store; later calls
        // return the same instance.
        return (ProfileViewModel) viewModel.getValue();
    }

    public void updateSignInButton() {
        // Enabled only when both fields passed their checks. Otherwise the button is disabled and
        // drawn at half opacity.
        boolean enabled = emailValid && passwordValid;
        ((YYButton) binding.signin).setAlpha(enabled ? 1.0F : 0.5F);
        ((YYButton) binding.signin).setEnabled(enabled);
    }
}
