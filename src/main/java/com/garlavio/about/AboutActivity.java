/*
 * Builds the about page: onCreate inflates the layout, finds each required child view in a fixed
 * order, and stops with a NullPointerException naming the first one that is missing. Once all are
 * found it wraps them in the binding, shows the root, then wires the title bar, the two link rows
 * and the version line. Status-bar colouring and dependency setup come from the classes it
 * extends. Nothing outlives onCreate except the binding field.
 */
package com.garlavio.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.jaltavik.ui.SettingsLinkClickListener;

import app.donner.viewbinding.EmailInputBinding;
import app.donner.viewbinding.VerifyCodeBinding2;

import androidx.viewbinding.ViewBindings;

import com.garlavio.control.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class AboutActivity extends Hilt_AboutActivity {
    public static final int defaultValue3;

    /**
     * Set once in onCreate after every lookup succeeds; each later use re-checks it and throws the
     * Kotlin uninitialised-property error if it is still null.
     */
    public EmailInputBinding binding;

    static {
        defaultValue3 = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Colours the status bar through DonnerActivity's helper before any content view is set.
        applyStatusBar(R.color.bg_common);

        // Inflated with no parent, so the root is attached only by setContentView below and keeps
        // its own layout params.
        View view = getLayoutInflater().inflate(R.layout.activity_about, null, false);
        // id always holds the resource being looked up, so the error at the end can name it; if
        // the privacy text is absent, for example, id is R.id.privacy when the nesting falls
        // through.
        int id = R.id.app_icon;
        AppCompatImageView appIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.app_icon);
        if (appIcon != null) {
            id = R.id.center_line;
            View centerLine = ViewBindings.findChildViewById(view, R.id.center_line);
            if (centerLine != null) {
                id = R.id.privacy;
                TextView privacy = (TextView) ViewBindings.findChildViewById(view, R.id.privacy);
                if (privacy != null) {
                    id = R.id.service;
                    TextView service = (TextView) ViewBindings.findChildViewById(view, R.id.service);
                    if (service != null) {
                        id = R.id.title;
                        View titleView = ViewBindings.findChildViewById(view, R.id.title);
                        if (titleView != null) {
                            // The title view is a whole sub-layout, bound into its own nested
                            // binding that later code reaches as titleBar.
                            VerifyCodeBinding2 title = VerifyCodeBinding2.bind(titleView);
                            id = R.id.version;
                            TextView version = (TextView) ViewBindings.findChildViewById(view, R.id.version);
                            if (version != null) {
                                // The layout's root must be a LinearLayout, or this cast throws.
                                LinearLayout root = (LinearLayout) view;
                                this.binding = new EmailInputBinding(root, appIcon, centerLine, privacy, service,
                                        title, version);
                                setContentView(root);

                                EmailInputBinding binding2 = this.binding;
                                if (binding2 == null) {
                                    // The helper throws, so the throw on the next line is never
                                    // reached.
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw (RuntimeException) null;
                                }
                                ((View) binding2.titleBar.title).setVisibility(8);
                                EmailInputBinding binding3 = this.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw (RuntimeException) null;
                                }
                                String string = getString(R.string.about);
                                // The about string is shown in the title bar's resend text view.
                                binding3.titleBar.resend.setText(string);

                                EmailInputBinding binding4 = this.binding;
                                if (binding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw (RuntimeException) null;
                                }
                                ((ImageView) binding4.titleBar.tips).setOnLongClickListener(new ViewLongClickListener(this));

                                EmailInputBinding binding5 = this.binding;
                                if (binding5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw (RuntimeException) null;
                                }
                                // The service row uses a shared listener from
                                // SettingsLinkClickListener, while the privacy row below uses the
                                // single ViewClickListener instance.
                                binding5.service.setOnClickListener(SettingsLinkClickListener.aboutLinkListener);

                                EmailInputBinding binding6 = this.binding;
                                if (binding6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw (RuntimeException) null;
                                }
                                binding6.privacy.setOnClickListener(ViewClickListener.INSTANCE);

                                EmailInputBinding binding7 = this.binding;
                                if (binding7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw (RuntimeException) null;
                                }
                                String string2 = getString(R.string.app_version_name);
                                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.app_version_name)");
                                // Arrays.copyOf copies the one-element argument array, and the
                                // template's first placeholder receives "1.3.0"; a template such
                                // as "V%s" gives "V1.3.0", and a template without a placeholder is
                                // shown unchanged.
                                String format = String.format(string2, Arrays.copyOf(new Object[]{"1.3.0"}, 1));
                                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                                ((TextView) binding7.version).setText(format);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName turns id into its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
