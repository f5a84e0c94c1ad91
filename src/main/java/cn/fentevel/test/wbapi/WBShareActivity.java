/*
 * Empty subclass of the Umeng Weibo share callback activity, so all of its behaviour is inherited.
 */
package cn.fentevel.test.wbapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
