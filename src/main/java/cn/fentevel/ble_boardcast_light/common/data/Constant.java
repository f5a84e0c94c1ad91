package cn.fentevel.ble_boardcast_light.common.data;

/**
 * Shared preference keys used across screens.
 */
public final class Constant {
    /** WeChat nickname and avatar url stored at sign-in. */
    public static final String NICKNAME = "nickname";
    public static final String AVATAR = "avatar";

    /** Timer length index and on/off mode, and the fan level. */
    public static final String CONTROL_TIMER_HOUR = "control_timer_hour";
    public static final String CONTROL_TIMER_ISOPEN = "control_timer_isopen";
    public static final String CONTROL_FAN_LEVEL = "control_fan_level";

    private Constant() {
    }
}
