/*
 * The feedback screen: AboutActivity's toolbar and feeback title over its own layout,
 * R.layout.activity_information_feedback.
 */
package cn.fentevel.ble_boardcast_light.modules.mine;

import cn.fentevel.ble_boardcast_light.R;

public class InformationFeedbackActivity extends AboutActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_feedback;
    }
}
