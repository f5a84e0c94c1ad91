package cn.fentevel.ble_boardcast_light.common.utils;

import cn.fentevel.ble_boardcast_light.modules.control.presenter.ControlFragmentPresenter;

/**
 * CRC-16 of the advertised commands: the presenters' getCRC (reflected polynomial 0x8408,
 * initial 0), as an int in the low 16 bits.
 */
public final class CRC16Utils {

    private CRC16Utils() {
    }

    public static int calcCrc16(byte[] bytes) {
        byte[] crc = ControlFragmentPresenter.getCRC(bytes);
        return (crc[0] & 0xff) << 8 | (crc[1] & 0xff);
    }
}
