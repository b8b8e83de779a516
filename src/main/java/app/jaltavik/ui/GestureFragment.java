/*
 * Shows one looping gesture animation chosen from the fragment's arguments. onCreateView inflates
 * the layout, requires the Lottie view inside it and stores both in the binding field.
 * onViewCreated runs after it: it reads the "string_type" argument into gestureType, matches that
 * against localized gesture labels to pick an animation asset, sets the animation to repeat and
 * starts playback. The binding must be set before onViewCreated runs, or the Kotlin
 * uninitialized-property exception is thrown.
 */
package app.jaltavik.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.garlavio.control.R;
import com.quarolio.nativelib.JaltavikConfigT;

import kotlin.jvm.internal.Intrinsics;

import app.donner.viewbinding.GestureBinding;
import androidx.viewbinding.ViewBindings;
import app.webview.BaseWebViewFragment2;

public final class GestureFragment extends BaseWebViewFragment2 {
	public GestureBinding binding;
	/**
	 * Stays empty until onViewCreated runs, then holds the gesture label that is compared against
	 * string resources.
	 */
	public String gestureType = "";

	@Override // androidx.fragment.app.Fragment
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View rootView = layoutInflater.inflate(R.layout.fragment_gesture, viewGroup, false);
		LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.gesture_anim);
		if (animationView == null) {
			// If the animation view is missing, this fails at once with the view's resource name
			// in the message.
			String resourceName = rootView.getResources().getResourceName(R.id.gesture_anim);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		// The layout's root must itself be a LinearLayout. It is returned, and it is passed to the
		// binding together with the animation view.
		LinearLayout layout = (LinearLayout) rootView;
		this.binding = new GestureBinding(layout, animationView);
		return layout;
	}

	@Override // androidx.fragment.app.Fragment
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		BaseBundle arguments = getArguments();
		String str = "";
		if (arguments != null) {
			// If there are no arguments or no "string_type" key, gestureType stays the empty
			// string.
			String stringType = arguments.getString("string_type", "");
			if (stringType != null) {
				str = stringType;
			}
		}
		this.gestureType = str;
		Bundle arguments2 = getArguments();
		if (arguments2 != null) {
			JaltavikConfigT config = (JaltavikConfigT) arguments2.getParcelable("config");
		}
		GestureBinding binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		LottieAnimationView animationView = (LottieAnimationView) binding.view;
		String gestureType = this.gestureType;
		// For example, the double_click label selects gesture/double_tab.json. Any value that
		// matches none of the three labels, including the empty string, falls through to
		// gesture/triple_tab.json.
		animationView.setAnimation(Intrinsics.areEqual(gestureType, getString(R.string.single_click)) ? "gesture/single_tab.json"
				: Intrinsics.areEqual(gestureType, getString(R.string.double_click)) ? "gesture/double_tab.json"
				: Intrinsics.areEqual(gestureType, getString(R.string.long_press_s)) ? "gesture/long_press.json" : "gesture/triple_tab.json");
		GestureBinding repeatBinding = this.binding;
		if (repeatBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		((LottieAnimationView) repeatBinding.view).setRepeatCount(-1);
		GestureBinding playBinding = this.binding;
		if (playBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		((LottieAnimationView) playBinding.view).playAnimation();
	}
}
