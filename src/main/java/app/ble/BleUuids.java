package app.ble;

import java.util.UUID;

public final class BleUuids {

    /**
     * All three share the Bluetooth base UUID suffix.
     */
    public static final UUID serviceUuid = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    public static final UUID notifyUuid = UUID.fromString("0000eff1-0000-1000-8000-00805f9b34fb");
    public static final UUID writeUuid = UUID.fromString("0000eff2-0000-1000-8000-00805f9b34fb");

    /**
     * Holds the same UUID as writeUuid.
     */
    public static final UUID alternateWriteUuid = UUID.fromString("0000eff2-0000-1000-8000-00805f9b34fb");

    public static final BleUuids instance = new BleUuids();

}
