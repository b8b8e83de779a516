/*
 * Stand-in for the Facebook SDK's WebDialog (its web login and share dialog): a plain dialog. The app's click
 * dispatcher only cancels one.
 */
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public class WebDialog extends Dialog {
    public static final Companion Companion = new Companion();

    public WebDialog(Context context) {
        super(context);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
