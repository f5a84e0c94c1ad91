package cn.fentevel.ble_boardcast_light.common.http.request;

import android.os.Looper;

import cn.fentevel.ble_boardcast_light.BleApp;
import cn.fentevel.ble_boardcast_light.R;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

/**
 * Client of the share server, whose address is the string resource share_server_url.
 * shareKey posts a JSON text to {url}share, getShareValue asks {url}share?key=... for it again;
 * both hand the reply body (a BaseRestfulResult as JSON) to the callback on the main thread.
 */
public class HttpManage {
    private static final HttpManage instance = new HttpManage();
    private final AsyncHttpClient client = new AsyncHttpClient();

    public static HttpManage getInstance() {
        return instance;
    }

    private HttpManage() {
    }

    public void shareKey(String json, ResultCallback<String> callback) {
        StringEntity entity;
        try {
            entity = new StringEntity(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            callback.onError(null, new Error());
            return;
        }
        client.post(BleApp.getInstance(), url(), entity, "application/json; charset=UTF-8", handler(callback));
    }

    public void getShareValue(String key, ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("key", key);
        client.get(url(), params, handler(callback));
    }

    private static String url() {
        return BleApp.getInstance().getString(R.string.share_server_url) + "share";
    }

    private static AsyncHttpResponseHandler handler(final ResultCallback<String> callback) {
        return new AsyncHttpResponseHandler(Looper.getMainLooper()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                callback.onSuccess(statusCode, TextHttpResponseHandler.getResponseString(responseBody, getCharset()));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                callback.onError(headers, new Error());
            }
        };
    }

    /**
     * Receives the reply body on success, or the failure when the server cannot be reached or
     * answers with an HTTP error.
     */
    public interface ResultCallback<T> {
        void onError(Header[] headers, Error error);

        void onSuccess(int statusCode, T data);
    }

    /**
     * A failed request.
     */
    public static class Error {
    }
}
