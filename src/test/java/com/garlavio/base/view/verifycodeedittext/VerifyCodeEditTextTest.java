/*
 * Counts the three listener hooks of the verify-code input across setText calls, checking that the
 * completed hook fires only once six characters are in and the cleared hook fires on empty text.
 */
package com.garlavio.base.view.verifycodeedittext;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import com.garlavio.control.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The verify-code pages submit from the full-code hook: it fires once the sixth character is in, not before. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeEditTextTest {
    @Test
    public void fullCodeHookFiresAtSixCharactersClearedHookOnEmpty() {
        // Wrapped in the app theme so the view's styled attributes resolve when it is built
        // outside any activity.
        VerifyCodeEditText input = new VerifyCodeEditText(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Donner),
                Robolectric.buildAttributeSet().build());
        // One-element arrays serve as counters the anonymous listener can increment, since
        // captured locals must be effectively final.
        final int[] changed = new int[1];
        final int[] complete = new int[1];
        final int[] cleared = new int[1];
        input.setOnVerificationCodeChangedListener(new VerificationCodeListener() {
            @Override
            public void onCodeChanged() {
                changed[0]++;
            }

            @Override
            public void onCodeCompleted() {
                complete[0]++;
            }

            @Override
            public void onCodeCleared() {
                cleared[0]++;
            }
        });
        input.setText("12345");
        assertEquals(0, complete[0]);
        input.setText("123456");
        assertEquals(1, complete[0]);
        input.setText("");
        // Three changes, one for each setText call, including the one that empties the field.
        assertEquals(3, changed[0]);
        assertEquals(1, cleared[0]);
    }
}
