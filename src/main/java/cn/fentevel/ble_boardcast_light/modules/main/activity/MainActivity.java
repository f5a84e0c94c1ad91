/*
 * Hosts the three-page main screen (scene, control, mine) in a pager that the bottom tab clicks
 * switch between, and keeps the currently controlled room and group in two public static fields.
 * On creation it asks for coarse location permission and for location services, then picks the
 * starting tab, using a stored recreate flag to land on page 2 instead of page 1. Every resume and
 * every scene or control tab click runs initData, which makes sure rooms exist and one is
 * selected, then writes the room name (and, outside the scene page, the group name) into the top
 * bar. Tapping that bar opens a popup list, and a pick there updates the selection, saves all
 * rooms, refreshes the label and posts a ChangeDeviceEvent.
 */
package cn.fentevel.ble_boardcast_light.modules.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.ble_boardcast_light.BleApp;
import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.activity.AbsBaseActivity;
import cn.fentevel.ble_boardcast_light.base.adapter.BaseFragmentAdapter;
import cn.fentevel.ble_boardcast_light.common.manage.GroupManager;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.Group;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.utils.PrefUtil;
import cn.fentevel.ble_boardcast_light.common.widgets.AppDialog;
import cn.fentevel.ble_boardcast_light.common.widgets.NoScrollViewPager;
import cn.fentevel.ble_boardcast_light.modules.add.activity.AddActivity;
import cn.fentevel.ble_boardcast_light.modules.control.adapter.DeviceSelectAdapter;
import cn.fentevel.ble_boardcast_light.modules.control.fragment.ControlFragment;
import cn.fentevel.ble_boardcast_light.modules.main.ChangeDeviceEvent;
import cn.fentevel.ble_boardcast_light.modules.main.PairCodeEvent;
import cn.fentevel.ble_boardcast_light.modules.main.contract.MainActivityContract;
import cn.fentevel.ble_boardcast_light.modules.main.presenter.MainActivityPresenter;
import cn.fentevel.ble_boardcast_light.modules.mine.fragment.MineFragment;
import cn.fentevel.ble_boardcast_light.modules.room.activity.RoomMangeActivity;
import cn.fentevel.ble_boardcast_light.modules.scene.ChangeSceneEvent;
import cn.fentevel.ble_boardcast_light.modules.scene.fragment.SceneFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends AbsBaseActivity<MainActivityPresenter> implements MainActivityContract.View {

    /**
     * Request code sent with the coarse location permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 1;
    /**
     * Request code used when the system location settings screen is opened with
     * startActivityForResult.
     */
    private static final int REQUEST_CODE_LOCATION_SETTINGS = 2;

    @BindView(R.id.rl_top)
    View top;
    @BindView(R.id.tv_cur_device)
    TextView tvCurDevice;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_scene)
    ImageView ivScene;
    @BindView(R.id.iv_control)
    ImageView ivControl;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_scene)
    TextView tvScene;
    @BindView(R.id.tv_control)
    TextView tvControl;
    @BindView(R.id.tv_mine)
    TextView tvMine;

    /**
     * Room whose devices the UI currently addresses. Being public static, it outlives this
     * instance. It is set by initView, by initFirstRoomData, by initData when no room is flagged
     * selected, and by a pick in the popup.
     */
    public static Room curControlRoom;//当前选中的房间
    /**
     * Position of the chosen group inside curControlRoom's group list. initData indexes that list
     * with it directly, so it must stay below the list's size. It is reset to 0 only when no room
     * is flagged selected, or set to the position passed back by a popup pick.
     */
    public static int selectGroupIndex;//当前选择的组的下标

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager is set up before the permission check, so the early return below still leaves
        // all three pages in place.
        setupViewPager(viewPager);
        // On Android 6.0 and above, a missing coarse location grant starts the runtime request and
        // returns. The location-service check and the tab highlighting are then skipped until the
        // grant recreates this screen, and the pager stays on page 1 as set in setupViewPager. The
        // recreate flag is cleared there too, or onResume would recreate this screen again and
        // again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_CODE_ACCESS_COARSE_LOCATION);
                PrefUtil.setBooleanValue(MainActivity.this,"PREF_KEY_ISRECREATE_NOW",false);
                return;
            }
        }

        // 检测位置开关
        if (!isLocationEnable(this)) {
            // When neither the network nor the GPS provider is on, the system location settings
            // screen is opened. The tab setup below still runs.
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_LOCATION_SETTINGS);
        }

        // The recreate flag is read from preferences and defaults to false. When it is set, the
        // mine tab is highlighted and page 2 shown, and the flag is cleared so the next start
        // falls back to the control tab.
        boolean isRecreate = PrefUtil.getBooleanValue(this,"PREF_KEY_ISRECREATE_NOW",false);
        if(isRecreate){
            resetToDefaultIcon();
            ivMine.setImageResource(R.mipmap.me_sel_ic);
            tvMine.setTextColor(getResources().getColor(R.color.color_ffffff));
            viewPager.setCurrentItem(2);
            PrefUtil.setBooleanValue(MainActivity.this,"PREF_KEY_ISRECREATE_NOW",false);
        }else{
            // Default start: all tab icons are reset, then the control icon and label are
            // highlighted and page 1 is shown.
            resetToDefaultIcon();
            ivControl.setImageResource(R.mipmap.dev_sel_ic);
            tvControl.setTextColor(getResources().getColor(R.color.color_ffffff));
            viewPager.setCurrentItem(1);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 回调请求权限的结果
     * @param requestCode 请求码
     * @param permissions 请求的权限
     * @param grantResults 请求的结果，比如请求码为0时，只要第一个权限让用户确定了为：允许，结果就是0；用户拒绝就是-1
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the coarse location code and the settings code are handled here. Any other request
        // code is passed on to the superclass.
        if (requestCode == REQUEST_CODE_ACCESS_COARSE_LOCATION) {
            if (grantResults.length > 0) {
                // Once granted, the screen is built again and runs what onCreate skipped.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    recreate();
                }
            }
        }else if(requestCode == REQUEST_CODE_LOCATION_SETTINGS){
            isLocationEnable(this);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 判断是否开启了位置服务（网络定位或GPS定位）
     */
    public static final boolean isLocationEnable(Context context) {
        // Returns true when either provider is enabled, so one is enough. For example, GPS off and
        // network on gives false || true = true. Only both being off gives false.
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        final boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        final boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return networkProvider || gpsProvider;
    }

    /**
     * 设置viewPager适配器
     * @param viewPager
     */
    private void setupViewPager(final NoScrollViewPager viewPager) {
        // The order of the pages fixes the indexes used throughout the class: 0 is scene, 1 is
        // control, 2 is mine. The titles list follows the same order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SceneFragment.newInstance());
        fragments.add(ControlFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.tab_scene));
        titles.add(getString(R.string.tab_control));
        titles.add(getString(R.string.tab_mine));
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // With three pages, an offscreen limit of 3 keeps every fragment attached while the tabs
        // switch.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each page change rebuilds the options menu.
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Page 1 (control) is the default until onCreate or a tab click chooses another page.
        viewPager.setCurrentItem(1);
    }

    @Nullable
    @Override
    protected MainActivityPresenter createPresenter() {
        // The presenter gets this activity as its view. onBackPressed later calls exitApp on it.
        return new MainActivityPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    /**
     * One handler serves the three tabs and the two top icons. Each tab first resets all icons,
     * then highlights its own icon and label and moves the pager. Scene and control also show the
     * top bar and refresh it through initData, with group names only for control. Mine hides the
     * bar and skips the refresh.
     */
    @OnClick({
            R.id.tab_scene,
            R.id.tab_control,
            R.id.tab_mine,R.id.iv_pair,R.id.iv_search})
    public void clickTab(View view){
        switch (view.getId()){
            case R.id.tab_scene:
                resetToDefaultIcon();
                ivScene.setImageResource(R.mipmap.sense_sel_ic);
                tvScene.setTextColor(getResources().getColor(R.color.color_ffffff));
                viewPager.setCurrentItem(0);
                top.setVisibility(View.VISIBLE);
                initData(false);
                break;
            case R.id.tab_control:
                resetToDefaultIcon();
                ivControl.setImageResource(R.mipmap.dev_sel_ic);
                tvControl.setTextColor(getResources().getColor(R.color.color_ffffff));
                viewPager.setCurrentItem(1);
                top.setVisibility(View.VISIBLE);
                initData(true);
                break;
            case R.id.tab_mine:
                resetToDefaultIcon();
                ivMine.setImageResource(R.mipmap.me_sel_ic);
                tvMine.setTextColor(getResources().getColor(R.color.color_ffffff));
                viewPager.setCurrentItem(2);
                top.setVisibility(View.GONE);
                break;
            case R.id.iv_pair:
                // The pair icon only posts a PairCodeEvent and changes nothing in this activity.
                EventBus.getDefault().post(new PairCodeEvent());//配对信息跳转
                break;
            case R.id.iv_search:
                // The search icon opens a dialog whose action starts AddActivity. As the last
                // case, it has no break.
                AppDialog.searchDialog(MainActivity.this,v -> {
                    startActivity(new Intent(MainActivity.this, AddActivity.class));
                }).show();
        }
    }

    /**
     * Puts all three tab icons and labels back to the unselected look. Every caller then
     * highlights exactly one tab.
     */
    private void resetToDefaultIcon(){
        ivScene.setImageResource(R.mipmap.sense_ic);
        ivControl.setImageResource(R.mipmap.dev_ic);
        ivMine.setImageResource(R.mipmap.me_ic);

        tvScene.setTextColor(getResources().getColor(R.color.color_464953));
        tvControl.setTextColor(getResources().getColor(R.color.color_464953));
        tvMine.setTextColor(getResources().getColor(R.color.color_464953));
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTimeStamp;
    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits. For example, presses at 10000 and 11500 differ by
        // 1500, so the second one calls presenter.exitApp and then the normal back handling. A
        // press at 12500 instead differs by 2500, so it shows the hint again and restarts the
        // window.
        if (System.currentTimeMillis() - mExitTimeStamp > 2000) {
            mExitTimeStamp = System.currentTimeMillis();
            Toast.makeText(BleApp.getInstance(), getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
        } else {
            presenter.exitApp();
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the recreate flag is set, the activity is recreated. onCreate clears the flag in its
        // mine-tab branch, or where it asks for location, so this happens once. The label refresh
        // below still runs on this instance.
        boolean isRecreate = PrefUtil.getBooleanValue(this,"PREF_KEY_ISRECREATE_NOW",false);
        if(isRecreate){
            recreate();
        }
        // Page 0 (scene) shows the room only. Any other page, mine included, refreshes with group
        // names.
        if(viewPager.getCurrentItem()==0){
            initData(false);
        }else{
            initData(true);
        }
    }

    /**创建四个房间 以及每个房间下的组*/
    private void initFirstRoomData() {
        //添加所有房间
        for(int i=0;i<4;i++){
            // Four rooms are created in order. Index 0 is "_room_all", with cantEdit false and
            // select true. Indexes 1 to 3 are the living, bed and restaurant rooms, with cantEdit
            // true and select false. Each id is taken from RoomManager.getUseID just before that
            // room is saved, and room 0 becomes curControlRoom.
            Room room = new Room();
            room.setCantEdit(i == 0 ? false : true);
            room.setName( i == 0?"_room_all" :
                             (i==1 ? "_room_living" :
                                     i==2 ? "_room_bed" : "_room_restaurant"));
            room.setSelect( i== 0 ? true:false);
            room.setId(RoomManager.getInstance().getUseID());
            RoomManager.getInstance().saveInfo(room);
            if(i== 0) curControlRoom = room;
        }

        // Each stored room with no groups then gets a non-editable "_group_all". Every room except
        // "_room_all" also gets editable "_group_1" to "_group_3", so "_room_all" ends with one
        // group and each other room with four. Every group takes its room's id and that room's
        // getCanControlGroupID value.
        for(int i=0;i<RoomManager.getInstance().getInfoList().size();i++){
            /**所有设备组的添加*/
            if(RoomManager.getInstance().getInfoList().get(i).getGroupList().size()==0){
                Group group = new Group();
                group.setId(GroupManager.getInstance().getUseID());
                group.setCanEdit(false);
                group.setRoomId(RoomManager.getInstance().getInfoList().get(i).getId());
                group.setControlId(RoomManager.getInstance().getInfoList().get(i).getCanControlGroupID());
                group.setName("_group_all");
                GroupManager.getInstance().saveInfo(group);

                if(!RoomManager.getInstance().getInfoList().get(i).getName().equals("_room_all")){
                    Group group1 = new Group();
                    group1.setCanEdit(true);
                    group1.setId(GroupManager.getInstance().getUseID());
                    group1.setRoomId(RoomManager.getInstance().getInfoList().get(i).getId());
                    group1.setName("_group_1");
                    group1.setControlId(RoomManager.getInstance().getInfoList().get(i).getCanControlGroupID());
                    GroupManager.getInstance().saveInfo(group1);
                    Group group2 = new Group();
                    group2.setCanEdit(true);
                    group2.setName("_group_2");
                    group2.setId(GroupManager.getInstance().getUseID());
                    group2.setControlId(RoomManager.getInstance().getInfoList().get(i).getCanControlGroupID());
                    group2.setRoomId(RoomManager.getInstance().getInfoList().get(i).getId());
                    GroupManager.getInstance().saveInfo(group2);
                    Group group3 = new Group();
                    group3.setCanEdit(true);
                    group3.setName("_group_3");
                    group3.setId(GroupManager.getInstance().getUseID());
                    group3.setControlId(RoomManager.getInstance().getInfoList().get(i).getCanControlGroupID());
                    group3.setRoomId(RoomManager.getInstance().getInfoList().get(i).getId());
                    GroupManager.getInstance().saveInfo(group3);
                }

            }
        }

    }


    /**
     * Takes the first room flagged selected as curControlRoom. If no rooms exist yet, it builds
     * the default set. If rooms exist but none is selected, curControlRoom is left as it was and
     * initData handles that case. A ChangeSceneEvent is posted on every call.
     */
    private void initView() {
        List<Room> roomList = RoomManager.getInstance().getInfoList();
        if(roomList.size()!=0){
            for(int j=0;j<roomList.size();j++){
                if(roomList.get(j).isSelect()){
                    curControlRoom = roomList.get(j);
                    break;
                }
            }
        }else{//没有的时候初始化房间
            initFirstRoomData();
        }
        EventBus.getDefault().post(new ChangeSceneEvent());
    }

    /**
     * Refreshes the top-bar label and replaces its click handler. isShow decides whether the group
     * name is appended. Room and group names are looked up only after initView has ensured rooms
     * exist.
     */
    public void initData(boolean isShow) {
        initView();
        List<Room> roomList = RoomManager.getInstance().getInfoList();
        // If no stored room is flagged selected, the first room is selected and saved, and the
        // group index is reset to 0.
        boolean isHaveSelect = false;
        for(int i=0;i<roomList.size();i++){
            if(roomList.get(i).isSelect()){
                isHaveSelect = true;
                break;
            }
        }
        if(!isHaveSelect){
            roomList.get(0).setSelect(true);
            selectGroupIndex = 0;
            curControlRoom = roomList.get(0);
            RoomManager.getInstance().saveInfo(curControlRoom);
        }
        // Fixed room keys map to localized names, and any other name is shown as stored. For
        // example, "_room_bed" with isShow true and group "_group_2" gives the bedroom string,
        // then "-", then the group2 string.
        String roomName = curControlRoom.getName();
        // Indexing with selectGroupIndex requires it to be within the current room's group list.
        String groupName = curControlRoom.getGroupList().get(selectGroupIndex).getName();
        String show_text = roomName;
        if(roomName.equals("_room_all")){       //系统默认的组就只有一个所以不用合并
            show_text = getString(R.string.all);
        }else if(roomName.equals("_room_living")){
            show_text = getString(R.string.living_room);
        }else if(roomName.equals("_room_bed")){
            show_text = getString(R.string.bedroom);
        }else if(roomName.equals("_room_restaurant")){
            show_text = getString(R.string.restaurant);
        }

        if(isShow){  //控制页面会显示组列表
            if(!roomName.equals("_room_all")){
                if(groupName.equals("_group_all")){
                    show_text += "-"+getString(R.string.all);
                }else if(groupName.equals("_group_1")){
                    show_text += "-"+getString(R.string.group1);
                }else if(groupName.equals("_group_2")){
                    show_text += "-"+getString(R.string.group2);
                }else if(groupName.equals("_group_3")){
                    show_text += "-"+getString(R.string.group3);
                }else{
                    // Group names that are not one of the fixed keys are appended unchanged.
                    show_text += "-"+groupName;
                }
            }else{
                //不需要加上组名
            }
        }
        tvCurDevice.setText(show_text);
        // The handler is set again on every refresh, so it always captures the roomList and isShow
        // of the latest call.
        tvCurDevice.setOnClickListener(v -> {
            // The arrow drawable gets explicit bounds because setCompoundDrawables, unlike the
            // intrinsic-bounds variant, draws with the bounds already set.
            Drawable drawable= getResources().getDrawable(R.mipmap.room_sel_arrow_ic);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCurDevice.setCompoundDrawables(null, null, drawable, null);

            // Group rows appear in the popup on every page except scene (0).
            boolean isShowGroup = viewPager.getCurrentItem() == 0 ? false : true;
            showPopupWindow(top, MainActivity.this, roomList, selectGroupIndex, isShowGroup,new AppDialog.DeviceSelectListener() {
                @Override
                public void onSelect(Room r, int pos) {
                    // A pick stores the group position and flags only the room whose id matches as
                    // selected, making it curControlRoom. It then saves the whole list, re-runs
                    // initData with the same group visibility and posts a ChangeDeviceEvent.
                    selectGroupIndex = pos;
                    List<Room> deviceList = RoomManager.getInstance().getInfoList();
                    for(int i=0;i<deviceList.size();i++){
                        if(deviceList.get(i).getId()== r.getId()){
                            curControlRoom = deviceList.get(i);
                            deviceList.get(i).setSelect(true);
                        }else{
                            deviceList.get(i).setSelect(false);
                        }
                    }
                    RoomManager.getInstance().saveInfoList(deviceList);
                    initData(isShowGroup);
                    EventBus.getDefault().post(new ChangeDeviceEvent());
                }
            });
        });
    }

    /**
     * Static accessor for the shared group index. The instance setter below writes the same static
     * field.
     */
    public static int getSelectGroupIndex() {
        return selectGroupIndex;
    }

    public void setSelectGroupIndex(int selectGroupIndex) {
        this.selectGroupIndex = selectGroupIndex;
    }

    //选择房间和组的弹窗，并提供房间管理入口
    private void showPopupWindow(View view, Context context, List<Room> roomList, int selectPos, boolean isShowGroup, AppDialog.DeviceSelectListener deviceListListener) {
        // Builds a full-width dropdown under view that lists roomList through DeviceSelectAdapter,
        // with selectPos marked and group rows shown according to isShowGroup. The room-manage
        // entry opens RoomMangeActivity. A row click dismisses the popup first, then forwards the
        // room and position to deviceListListener.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_device_select, null);
        // 创建PopupWindow实例
        PopupWindow mPopupWindow = new PopupWindow(contentView);
        contentView.findViewById(R.id.tv_room_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, RoomMangeActivity.class));
                mPopupWindow.dismiss();
            }
        });
        RecyclerView rvListPop = contentView.findViewById(R.id.recyclerView);
        DeviceSelectAdapter adapter = new DeviceSelectAdapter(context, roomList);
        adapter.setSelectGroupIndex(selectPos);
        adapter.setShowGroup(isShowGroup);
        adapter.setmListener(new DeviceSelectAdapter.DeviceListListener() {
            @Override
            public void onClick(Room r,int pos) {
                mPopupWindow.dismiss();
                deviceListListener.onSelect(r,pos);
            }
        });
        rvListPop.setLayoutManager(new LinearLayoutManager(context));
        rvListPop.setItemAnimator(new DefaultItemAnimator());
        rvListPop.setAdapter(adapter);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes input focus and a back press dismisses it.
        mPopupWindow.setFocusable(true);
        // Showing and dimming happen only on API 19 and above. Dismissal restores the full window
        // alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(view);
            setBackgroundAlpha(0.5f,this);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable= getResources().getDrawable(R.mipmap.room_sel_arrow_ic);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCurDevice.setCompoundDrawables(null, null, drawable, null);
                setBackgroundAlpha(1.0f,MainActivity.this);
            }
        });
        // Applies the size and focus settings to the popup already on screen.
        mPopupWindow.update();
    }


    /**
     * Sets the alpha of the whole activity window, for example 0.5 while the popup is open and 1.0
     * after. The context must be an Activity, or the cast throws ClassCastException.
     */
    public static void setBackgroundAlpha(float bgAlpha,Context mContext) {
        Activity mActivity = (Activity) mContext;
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);

    }
}
