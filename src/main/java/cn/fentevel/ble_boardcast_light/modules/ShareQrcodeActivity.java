/*
 * Builds a JSON snapshot of the local rooms, their groups and six scene names per room, uploads
 * it, and shows the returned share key as a QR code. The flow runs from onCreate through initView
 * and a loading dialog to HttpManage.shareKey. A code-0 reply draws "TZSourceId:" plus the key
 * through setQrcodeImageView. That is the prefix ScanActivity.handleResult checks for before
 * fetching and importing the same data on another device. The presenter is created through
 * createPresenter but holds no logic.
 */
package cn.fentevel.ble_boardcast_light.modules;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.activity.AbsBaseActivity;
import cn.fentevel.ble_boardcast_light.common.http.request.BaseRestfulResult;
import cn.fentevel.ble_boardcast_light.common.http.request.HttpManage;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.CloudData;
import cn.fentevel.ble_boardcast_light.common.model.CloudGroup;
import cn.fentevel.ble_boardcast_light.common.model.CloudRoom;
import cn.fentevel.ble_boardcast_light.common.model.CloudScene;
import cn.fentevel.ble_boardcast_light.common.model.Group;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.utils.LogUtil;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zxing.qrcode.produce.GenerateQrCodeHelp;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ShareQrcodeActivity extends AbsBaseActivity<ShareQrcodeActivityPresenter> implements ShareQrcodeActivityContract.View {

    @BindView(R.id.top_title)
    TextView tvTitle;
    @BindView(R.id.top_toolbar)
    Toolbar topToolbar;
    @BindView(R.id.iv_share_qrcode)
    ImageView ivShareQrcode;

    /**
     * setSupportActionBar must come first, because getSupportActionBar returns the toolbar only
     * after it is installed.
     */
    private void initView() {
        setSupportActionBar(topToolbar);
        tvTitle.setTextColor(getResources().getColor(R.color.color_ffffff));
        tvTitle.setText(getString(R.string.qrcode));
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_ic);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView touches the bound toolbar and title views, so it runs only after
        // super.onCreate.
        initView();
        showLoading();
        HttpManage.getInstance().shareKey(generateData(), new HttpManage.ResultCallback<String>() {
            @Override
            public void onError(Header[] headers, HttpManage.Error error) {
                dismissLoading();
                // On a network error the image stays empty and only the toast reports the failure.
                showToast("二维码生成失败");
            }

            @Override
            public void onSuccess(int statusCode, String data) {
                Gson gson = new Gson();
                BaseRestfulResult result = gson.fromJson(data, new TypeToken<BaseRestfulResult>() {
                }.getType());
                dismissLoading();
                // Code 0 means the tip is the share key; prefixing "TZSourceId:" (11 characters)
                // lets the scanner recognise it and strip it off.
                if (result.getCode() == 0) {
                    setQrcodeImageView("TZSourceId:" + result.getTip());
                }else{
                    showToast("二维码生成失败");
                }


            }
        });
    }

    @Override
    @Nullable
    protected ShareQrcodeActivityPresenter createPresenter() {
        return new ShareQrcodeActivityPresenter(this);
    }

    @Override
    public void setQrcodeImageView(String qrcodeContent) {
        LogUtil.d(qrcodeContent);
        // Encodes the full string, prefix included, into a 350 by 350 QR bitmap.
        ivShareQrcode.setImageBitmap(GenerateQrCodeHelp.getInstance().generateQRImage(qrcodeContent, 350, 350));
    }

    /**
     * 生成用于分享的房间数据 JSON
     */
    public String generateData() {
        CloudData cloudData = new CloudData();
        // The stored int is turned into text; the scanner parses it back with Integer.valueOf, so
        // it must stay integer text.
        cloudData.setAppID(SharedPreferencesUtil.queryIntValue("appID_timestamp") + "");//放时间戳
        List<Room> roomList = RoomManager.getInstance().getInfoList();
        List<CloudRoom> cloudRooms = new ArrayList<>();
        for (int i = 0; i < roomList.size(); i++) {
            CloudRoom cloudRoom = new CloudRoom();
            Room room = roomList.get(i);
            cloudRoom.setName(room.getName());
            cloudRoom.setCanEdit(room.isCanEdit());
            cloudRoom.setId(room.getId());
            cloudRoom.setSelect(room.isSelect());

            // Every room always carries scenes 1 to 6; each name comes from the key "sceneN_name"
            // plus the room id and falls back to the default string resource, the same keys the
            // scanner writes on import.
            List<CloudScene> scene_list = new ArrayList<>();

            CloudScene sceneModel1 = new CloudScene();
            sceneModel1.setId(1);
            sceneModel1.setName(SharedPreferencesUtil.queryValue("scene1_name" + room.getId(), getString(R.string.scene1)));
            scene_list.add(sceneModel1);

            CloudScene sceneModel2 = new CloudScene();
            sceneModel2.setId(2);
            sceneModel2.setName(SharedPreferencesUtil.queryValue("scene2_name" + room.getId(), getString(R.string.scene2)));
            scene_list.add(sceneModel2);

            CloudScene sceneModel3 = new CloudScene();
            sceneModel3.setId(3);
            sceneModel3.setName(SharedPreferencesUtil.queryValue("scene3_name" + room.getId(), getString(R.string.scene3)));
            scene_list.add(sceneModel3);

            CloudScene sceneModel4 = new CloudScene();
            sceneModel4.setId(4);
            sceneModel4.setName(SharedPreferencesUtil.queryValue("scene4_name" + room.getId(), getString(R.string.scene4)));

            scene_list.add(sceneModel4);

            CloudScene sceneModel5 = new CloudScene();
            sceneModel5.setId(5);
            sceneModel5.setName(SharedPreferencesUtil.queryValue("scene5_name" + room.getId(), getString(R.string.scene5)));
            scene_list.add(sceneModel5);

            CloudScene sceneModel6 = new CloudScene();
            sceneModel6.setId(6);
            sceneModel6.setName(SharedPreferencesUtil.queryValue("scene6_name" + room.getId(), getString(R.string.scene6)));
            scene_list.add(sceneModel6);
            cloudRoom.setScenes(scene_list);
            List<CloudGroup> cloudGroups = new ArrayList<>();
            // Only the group's controlId is sent as its id; the local group id is left out, and
            // the receiving side assigns a new one.
            for (int j = 0; j < room.getGroupList().size(); j++) {
                Group group = room.getGroupList().get(j);
                CloudGroup cloudGroup = new CloudGroup();
                cloudGroup.setId(group.getControlId());
                cloudGroup.setName(group.getName());
                cloudGroup.setRoomID(cloudRoom.getId());
                cloudGroup.setCanEdit(group.isCanEdit());
                cloudGroups.add(cloudGroup);
            }
            cloudRoom.setGroupList(cloudGroups);
            cloudRooms.add(cloudRoom);
        }
        cloudData.setRoomList(cloudRooms);
        Gson gson = new Gson();
        // Gson serialises the whole CloudData tree; the string is logged and returned for upload.
        String json = gson.toJson(cloudData);
        LogUtil.d(json);
        return json;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_qrcode;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}
