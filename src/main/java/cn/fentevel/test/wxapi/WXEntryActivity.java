/*
 * Empty subclass of the Umeng WeChat callback activity, so all of its behaviour is inherited.
 */
package cn.fentevel.test.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
