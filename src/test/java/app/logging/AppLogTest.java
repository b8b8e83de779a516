/*
 * Plants one recording tree and checks that AppLog's static calls and its facade reach it with
 * priority, caller tag and formatted message, and that planting the root tree is refused.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** AppLog fans each call out to the planted trees, formatted, at its level and tagged with the caller. */
public class AppLogTest {
    private static final List<String> lines = new ArrayList<>();

    static {
        // Planted in a static block so it is added only once per class load; the shared list is
        // cleared at the start of the test instead.
        AppLog.facade.plant(new LogTree() {
            @Override
            public void log(int priority, String tag, String message) {
                lines.add(priority + " " + tag + " " + message);
            }
        });
    }

    @Test
    public void callsReachThePlantedTreeFormattedWithLevelAndCallerTag() {
        lines.clear();
        AppLog.verbose("volume %d", 7);
        // A lone "100%" comes through unchanged, so a message passed without arguments is not run
        // through the formatter.
        AppLog.facade.debug("100%");
        AppLog.error(new IllegalStateException("boom"), "upload failed");
        assertEquals(Log.VERBOSE + " AppLogTest volume 7", lines.get(0));
        assertEquals(Log.DEBUG + " AppLogTest 100%", lines.get(1));
        // The error line carries the message, a newline and then the exception's stack trace.
        assertTrue(lines.get(2), lines.get(2).startsWith(Log.ERROR + " AppLogTest upload failed\njava.lang.IllegalStateException: boom"));
        // Planting the root tree into the facade itself must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> AppLog.facade.plant(AppLog.rootTree));
    }
}
