package auth.session;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class UuidGenerator {

    public static final byte VERSION_MASK = 0b00001111;

    public static final byte VERSION_BITS = 0b01110000;

    public static String generateId() {
        UUID uuid = UUID.randomUUID();

        // 17 bytes: 16 from the UUID plus one spare byte that keeps byte 0's original value.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = buffer.array();

        bytes[16] = bytes[0]; // Keep the original first byte at the end.
        // The top six bits become 0111xx, so the first character is always c, d, e or f.
        bytes[0] = (byte) ((bytes[0] & VERSION_MASK) | VERSION_BITS); // Set the high bits of the first byte to 0111.

        // Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING. 22 characters hold 132 of the 136 bits,
        // so only byte 16's high nibble survives, and that is exactly what byte 0 lost.
        return new String(Base64.encode(bytes, 11), Charset.defaultCharset()).substring(0, 22); // Keep the first 22 characters.
    }
}
