/*
 * Models the states of a device scan. Idle and scanning are shared singletons. A results state
 * holds the address-keyed device map by reference, together with two flags. An error state carries
 * a message. Observers tell the states apart by type.
 */
package device.scan;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import model.RantionDevice;

public abstract class DeviceScanState {

    public static final class IdleState extends DeviceScanState {
        public static final IdleState INSTANCE = new IdleState();
        private IdleState() {
        }
    }

    public static final class ScanningState extends DeviceScanState {
        public static final ScanningState INSTANCE = new ScanningState();
        private ScanningState() {
        }
    }

    /**
     * The map is the view model's live map, so a state object reflects devices added after it was
     * published.
     */
    public static final class ScanResultsState extends DeviceScanState {
        public final Map<String, RantionDevice> scanResults;
        public boolean finished;
        public boolean stopped;
        /**
         * Published while the scan is still running; finished and stopped are both false.
         */
        public ScanResultsState(Map<String, RantionDevice> scanResults) {
            Intrinsics.checkNotNullParameter(scanResults, "scanResults");
            this.scanResults = scanResults;
            this.finished = false;
            this.stopped = false;
        }
        /**
         * Published when a scan ends: finished is always true and stopped takes the timeout
         * argument.
         */
        public ScanResultsState(Map<String, RantionDevice> scanResults, boolean timeout) {
            Intrinsics.checkNotNullParameter(scanResults, "scanResults");
            this.scanResults = scanResults;
            this.finished = true;
            this.stopped = timeout;
        }
    }

    public static final class ErrorState extends DeviceScanState {
        public final String message;
        public ErrorState(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }
    }
}
