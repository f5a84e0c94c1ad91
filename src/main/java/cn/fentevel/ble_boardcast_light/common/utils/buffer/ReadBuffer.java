package cn.fentevel.ble_boardcast_light.common.utils.buffer;

import java.nio.ByteBuffer;

/**
 * Reads a byte array in order, starting at an offset.
 */
public class ReadBuffer {
    private final ByteBuffer buffer;

    public ReadBuffer(byte[] bytes, int offset) {
        buffer = ByteBuffer.wrap(bytes, offset, bytes.length - offset);
    }

    public byte readByte() {
        return buffer.get();
    }

    public byte[] readBytes(int length) {
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return bytes;
    }
}
