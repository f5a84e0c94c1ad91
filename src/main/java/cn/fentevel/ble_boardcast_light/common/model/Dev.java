package cn.fentevel.ble_boardcast_light.common.model;

import java.io.Serializable;

/**
 * A device found by the search scan, known by its 4-byte MAC.
 */
public class Dev implements Serializable {
    private byte[] mac;

    public byte[] getMac() {
        return mac;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }
}
