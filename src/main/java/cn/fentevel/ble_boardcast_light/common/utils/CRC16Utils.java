package cn.fentevel.ble_boardcast_light.common.utils;

/**
 * CRC-16 of the advertised commands.
 */
public final class CRC16Utils {
    private static final int POLYNOMIAL = 0x8408;

    private CRC16Utils() {
    }

    /**
     * Bit-reflected CRC-16 with polynomial 0x8408 and initial value 0, no final xor; the result
     * is in the low 16 bits.
     */
    public static int calcCrc16(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x01) != 0 ? (crc >> 1) ^ POLYNOMIAL : crc >> 1;
            }
        }
        return crc;
    }
}
