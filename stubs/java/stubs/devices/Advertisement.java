/*
 * Stand-in for the advertising packet of the earbuds and the sound bar (devices not available):
 * the bytes they advertise, laid out as stubs/PROTOCOL.md says.
 */
package stubs.devices;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public final class Advertisement {
    /** Bluetooth SIG's id reserved for tests. */
    public static final int COMPANY_ID = 0xFFFF;

    private Advertisement() {
    }

    private static void field(ByteArrayOutputStream out, int type, byte[] data) {
        out.write(data.length + 1);
        out.write(type);
        out.write(data, 0, data.length);
    }

    /**
     * Flags, then manufacturer data (company id, colour, the classic address, two zero bytes, the
     * six-byte SKU), the 128-bit service UUID and the complete name. The colour lands on byte 7 of
     * the packet and the SKU on bytes 13..18 of the manufacturer record, where the app reads them.
     */
    public static byte[] bytes(UUID service, String name, int colour, String classicAddress, String sku) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        field(out, 0x01, new byte[]{0x06});
        ByteArrayOutputStream maker = new ByteArrayOutputStream();
        maker.write(COMPANY_ID & 0xFF);
        maker.write(COMPANY_ID >> 8);
        maker.write(colour);
        for (String part : classicAddress.split(":")) maker.write(Integer.parseInt(part, 16));
        maker.write(0);
        maker.write(0);
        maker.write(Arrays.copyOf(sku.getBytes(StandardCharsets.UTF_8), 6), 0, 6);
        field(out, 0xFF, maker.toByteArray());
        ByteBuffer uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        uuid.putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits());
        field(out, 0x07, uuid.array());
        field(out, 0x09, name.getBytes(StandardCharsets.UTF_8));
        // The packet comes to 42 bytes plus the name and is never checked against a limit, unlike
        // legacy BLE advertising data, which holds at most 31 bytes.
        return out.toByteArray();
    }
}
