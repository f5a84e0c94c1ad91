package cn.fentevel.ble_boardcast_light.common.http.request;

/**
 * The share server's reply: code 0 on success, and tip, which then carries the result (the share
 * key, or the shared JSON).
 */
public class BaseRestfulResult {
    private int code;
    private String tip;

    public int getCode() {
        return code;
    }

    public String getTip() {
        return tip;
    }
}
