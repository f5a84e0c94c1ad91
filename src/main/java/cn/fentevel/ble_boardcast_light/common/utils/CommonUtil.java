package cn.fentevel.ble_boardcast_light.common.utils;

/**
 * Byte and hex conversions for the advertised commands.
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    /**
     * Lower-case hex, two digits a byte: {0x0a, (byte) 0xff} gives "0aff"; null gives null.
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : src) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    /**
     * Reverse of bytesToHexString, either case: "0aFF" gives {0x0a, (byte) 0xff}; null or ""
     * gives null.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.isEmpty()) {
            return null;
        }
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hexString.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * High byte first: 0x1234 gives {0x12, 0x34}.
     */
    public static byte[] short2Byte(short value) {
        return new byte[]{(byte) ((value >> 8) & 0xff), (byte) (value & 0xff)};
    }
}
