package cn.fentevel.ble_boardcast_light.common.utils.buffer;

import java.nio.ByteBuffer;

/**
 * Fixed-size byte buffer written from the start; unwritten bytes stay 0.
 */
public class WriteBuffer {
    private final ByteBuffer buffer;

    public WriteBuffer(int capacity) {
        buffer = ByteBuffer.allocate(capacity);
    }

    /**
     * Writes the low 8 bits of value.
     */
    public void writeByte(int value) {
        buffer.put((byte) value);
    }

    public void writeBytes(byte[] bytes) {
        buffer.put(bytes);
    }

    /**
     * The whole buffer, capacity bytes long, whatever was written.
     */
    public byte[] array() {
        return buffer.array();
    }
}
