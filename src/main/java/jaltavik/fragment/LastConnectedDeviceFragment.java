/*
 * Shows the last connected device as a card with a title, an image, a connect button and a drawer
 * start view. onCreateView inflates the layout and sets binding, which every other method needs.
 * onViewCreated reads the device argument and binds it at once. For non-Jaltavik devices with a
 * SKU, it also asks DeviceViewModel to fetch fuller info, which DeviceInfoObserver merges back
 * before it calls bindDeviceInfo again. MainViewModel comes from the activity store, while
 * DeviceViewModel is scoped to this fragment through a chain of lazy lambdas.
 */
package jaltavik.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import app.clicks.ViewClickListener;
import androidx.viewbinding.ViewBindings;
import app.donner.viewbinding.ButtonBinding;
import app.webview.BaseWebViewFragment2.WeakFragmentHandler;
import kotlin.jvm.internal.Reflection;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.garlavio.bluetooth.viewmodels.DeviceViewModel;
import com.garlavio.control.R;
import com.garlavio.data.QuarolioDeviceInfo;
import com.garlavio.main.viewmodels.MainViewModel;
import com.garlavio.ui.views.YYButton;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import androidx.fragment.app.FragmentViewModelLazyKt;
import ui.clicks.MultiTypeClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class LastConnectedDeviceFragment extends BaseFragment2 {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Null until onCreateView finds all views. Each access checks it and throws
     * UninitializedPropertyAccessException while it is unset, e.g. if bindDeviceInfo runs before
     * the view exists.
     */
    public ButtonBinding binding;
    /**
     * Uses the activity's store, extras and factory, so it is shared with anything else that
     * requests MainViewModel from that activity store; nothing is created until the first
     * getValue.
     */
    public final ViewModelLazy mainViewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class),
            new ActivityViewModelStoreLambda(this), new ActivityCreationExtrasLambda(this),
            new ActivityViewModelFactoryLambda(this));
    /**
     * Scoped to the owner that StoreOwnerLambda yields, which is this fragment, so the
     * DeviceViewModel lives as long as the fragment and not the activity.
     */
    public final ViewModelLazy deviceViewModel;

    public LastConnectedDeviceFragment() {
        FragmentSelfLambda selfProducer = new FragmentSelfLambda(this);
        // LazyThreadSafetyMode.NONE skips locking, so ownerLazy is meant to be read from a single
        // thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerLambda(selfProducer));
        // One ownerLazy is passed to the store, extras and factory lambdas, so all three use the
        // same owner, resolved once.
        this.deviceViewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DeviceViewModel.class),
                new DeviceViewModelStoreLambda(ownerLazy), new OwnerCreationExtrasLambda(ownerLazy),
                new OwnerViewModelFactoryLambda(this, ownerLazy));
    }

    /**
     * Fills the title and image from the given info. It runs once with the argument and again
     * after each merge by DeviceInfoObserver, and each run simply overwrites the views.
     */
    public final void bindDeviceInfo(QuarolioDeviceInfo quarolioDeviceInfo) {
        // A non-DHT, non-Jaltavik device with a null name ends up with an empty title.
        String str = "";
        // Type 0 sets only a bundled image resource and returns, leaving the title untouched and
        // skipping any image URL.
        if (quarolioDeviceInfo.getType() == 0) {
            ButtonBinding buttonBinding = this.binding;
            if (buttonBinding != null) {
                ((ImageView) buttonBinding.second).setImageResource(quarolioDeviceInfo.getDeviceImage());
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        ButtonBinding buttonBinding2 = this.binding;
        if (buttonBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = (TextView) buttonBinding2.first;
        // DHT is checked first, so a device that is both DHT and Jaltavik is titled as a sound bar.
        if (quarolioDeviceInfo.isDHT()) {
            str = getString(R.string.sound_bar);
            Intrinsics.checkNotNullExpressionValue(str, "{\n            getString(R…ring.sound_bar)\n        }");
        } else if (!quarolioDeviceInfo.isJaltavik()) {
            String name = quarolioDeviceInfo.getName();
            if (name != null) {
                str = name;
            }
        } else {
            str = getString(R.string.donner_one_true_wireless_earbuds);
            Intrinsics.checkNotNullExpressionValue(str, "{\n            getString(R…reless_earbuds)\n        }");
        }
        textView.setText(str);
        // With no image URL the image view keeps whatever it showed before.
        String imageUrl = quarolioDeviceInfo.getImageUrl();
        if (imageUrl != null) {
            Context contextRequireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
            // Glide is tied to the context from requireContext, which throws if the fragment is
            // detached; the load is asynchronous, so the image can appear after this method
            // returns.
            RequestManager requestManager = Glide.with(contextRequireContext);
            Intrinsics.checkNotNullExpressionValue(requestManager, "with(context)");
            RequestBuilder<Drawable> requestBuilder = requestManager.load(imageUrl);
            ButtonBinding buttonBinding3 = this.binding;
            if (buttonBinding3 != null) {
                requestBuilder.into((ImageView) buttonBinding3.second);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View viewInflate = inflater.inflate(R.layout.fragment_last_connected_device, container, false);
        // missingId tracks the view being looked up, so the exception below names the first
        // missing one; e.g. if device_image is absent the message ends with that resource's name.
        int missingId = R.id.connect_button;
        YYButton yYButton = (YYButton) ViewBindings.findChildViewById(viewInflate, R.id.connect_button);
        if (yYButton != null) {
            missingId = R.id.connect_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.connect_title);
            if (textView != null) {
                missingId = R.id.device_image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.device_image);
                if (imageView != null) {
                    missingId = R.id.drawer_start_view;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.drawer_start_view);
                    if (appCompatImageView != null) {
                        missingId = R.id.v0;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(viewInflate, R.id.v0);
                        if (relativeLayout != null) {
                            // binding is set only after all five lookups succeed. The button,
                            // title, image and drawer view are read back later as button, first,
                            // second and third.
                            this.binding = new ButtonBinding((ConstraintLayout) viewInflate, yYButton, textView, imageView, appCompatImageView, 1);
                            return viewInflate;
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message uses the resource name of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A new WeakFragmentHandler for this fragment is assigned on every view creation, so a
        // recreated view gets a fresh one.
        handler = new WeakFragmentHandler(this);
        Bundle arguments = getArguments();
        // Without arguments or a device parcelable, nothing is bound or observed, and only the
        // drawer view listener below is set.
        if (arguments != null) {
            final QuarolioDeviceInfo quarolioDeviceInfo = (QuarolioDeviceInfo) arguments.getParcelable("device");
            if (quarolioDeviceInfo != null) {
                ((DeviceViewModel) this.deviceViewModel.getValue()).deviceInfo.observe(getViewLifecycleOwner(), new DeviceInfoObserver(quarolioDeviceInfo, this));
                quarolioDeviceInfo.getAddress();
                // Jaltavik devices and devices without a SKU are never fetched, so they keep the
                // values from the argument.
                if (!quarolioDeviceInfo.isJaltavik() && !TextUtils.isEmpty(quarolioDeviceInfo.getSku())) {
                    DeviceViewModel deviceViewModel = (DeviceViewModel) this.deviceViewModel.getValue();
                    String sku = quarolioDeviceInfo.getSku();
                    // The SKU was just checked to be non-empty, which also means non-null.
                    Intrinsics.checkNotNull(sku);
                    deviceViewModel.loadDeviceInfo(sku);
                }
                // Binds the argument's values at once, so the view shows them before any fetched
                // info arrives.
                bindDeviceInfo(quarolioDeviceInfo);
                ButtonBinding buttonBinding = this.binding;
                if (buttonBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The listener captures this info instance, which DeviceInfoObserver may later
                // update in place.
                buttonBinding.button.setOnClickListener(new MultiTypeClickListener(this, quarolioDeviceInfo, 1));
            }
        }
        // The drawer view listener is set whether or not a device argument was given.
        ButtonBinding buttonBinding2 = this.binding;
        if (buttonBinding2 != null) {
            ((AppCompatImageView) buttonBinding2.third).setOnClickListener(new ViewClickListener(this, 12));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
