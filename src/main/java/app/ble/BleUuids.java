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

    /**
     * Service UUIDs in the advertisements: the earbuds advertise JALTAVIK_SERVICE or
     * JALTAVIK_SERVICE_ALT, the sound bar QUAROLIO_SERVICE. The values are this build's choice;
     * the stand-in devices advertise the same.
     */
    public static final UUID JALTAVIK_SERVICE = UUID.fromString("0000a001-0000-1000-8000-00805f9b34fb");
    public static final UUID JALTAVIK_SERVICE_ALT = UUID.fromString("0000a002-0000-1000-8000-00805f9b34fb");
    public static final UUID QUAROLIO_SERVICE = UUID.fromString("0000a003-0000-1000-8000-00805f9b34fb");
    public static final UUID ADVERTISE_SERVICE_UUID = UUID.fromString("0000a004-0000-1000-8000-00805f9b34fb");

    public static final BleUuids instance = new BleUuids();

}
