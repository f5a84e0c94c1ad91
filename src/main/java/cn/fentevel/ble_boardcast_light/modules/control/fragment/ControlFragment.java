/*
 * Drives one control screen for the room held in the static MainActivity.curControlRoom and for
 * the group at MainActivity.selectGroupIndex in that room. The screen has five panels: white
 * light, RGB colour, fan, curtain and timer. Each control follows the same path: it updates the
 * room or group model, persists it through RoomManager or GroupManager saveInfo, sends a command
 * through the presenter, and then repaints its indicators. onViewCreated and onResume both run
 * initView and then initData. initView must come first, because it makes sure rooms exist and
 * picks the current room, and initData reads that room. EventBus subscribers, run on the main
 * thread, pass scene, pairing, search and device events to the presenter until onDestroy
 * unregisters them.
 */
package cn.fentevel.ble_boardcast_light.modules.control.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.fragment.AbsBaseFragment;
import cn.fentevel.ble_boardcast_light.common.data.Constant;
import cn.fentevel.ble_boardcast_light.common.manage.GroupManager;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.Group;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;
import cn.fentevel.ble_boardcast_light.common.widgets.AppDialog;
import cn.fentevel.ble_boardcast_light.modules.add.SelectDevEvent;
import cn.fentevel.ble_boardcast_light.modules.add.SelectRoomEvent;
import cn.fentevel.ble_boardcast_light.modules.add.SendSearchDevEvent;
import cn.fentevel.ble_boardcast_light.modules.control.contract.ControlFragmentContract;
import cn.fentevel.ble_boardcast_light.modules.control.presenter.ControlFragmentPresenter;
import cn.fentevel.ble_boardcast_light.modules.main.ChangeDeviceEvent;
import cn.fentevel.ble_boardcast_light.modules.main.ClearCodeEvent;
import cn.fentevel.ble_boardcast_light.modules.main.PairCodeEvent;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;
import cn.fentevel.ble_boardcast_light.modules.scene.ChangeSceneEvent;
import cn.fentevel.ble_boardcast_light.modules.scene.ControlSceneEvent;
import cn.fentevel.ble_boardcast_light.modules.scene.SaveSceneEvent;

import com.skydoves.colorpickerview.ColorListener;
import com.skydoves.colorpickerview.ColorPickerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ControlFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ControlFragment extends AbsBaseFragment<ControlFragmentPresenter> implements ControlFragmentContract.View {

    /**
     * Container of the white-light panel. setShowView makes exactly one of the five panels visible
     * for an index from 0 to 4 (light, colour, fan, curtain, timer) and hides the other four.
     */
    @BindView(R.id.rl_light)
    View lightContentView;
    @BindView(R.id.rl_color)
    View colorContentView;
    @BindView(R.id.rl_curtain)
    View curtainContentView;
    @BindView(R.id.rl_fan)
    View fanContentView;
    @BindView(R.id.rl_timer)
    View timerContentView;


    /**
     * Tab label for the light panel. setShowView paints the active tab with color_select and
     * bg_control_select, and paints the other tabs with color_grid and no background.
     */
    @BindView(R.id.tv_light)
    TextView tvLight;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_fan)
    TextView tvFan;
    @BindView(R.id.tv_curtain)
    TextView tvCurtain;
    @BindView(R.id.tv_timer)
    TextView tvTimer;


    /**
     * RGB brightness bar. It saves and sends a value only when a drag ends, unlike lightSeekbar
     * and tempSeekbar, which send on every progress change.
     */
    @BindView(R.id.rgb_bright_seekbar)
    SeekBar rgbBrightSeekbar;
    @BindView(R.id.light_seekbar)
    SeekBar lightSeekbar;
    @BindView(R.id.temp_seekbar)
    SeekBar tempSeekbar;
    /**
     * Curtain position bar. Like rgbBrightSeekbar, it saves and sends only when tracking stops.
     */
    @BindView(R.id.cutain_seekbar)
    SeekBar cutainSeekbar;

    /**
     * Main light power toggle. Its icon comes from initUi according to curControlRoom.isOpen().
     */
    @BindView(R.id.tv_open)
    TextView tvOpen;

    /**
     * RGB power toggle. Its icon follows curControlRoom.isRgbOpen() and is repainted by initUi
     * after each click.
     */
    @BindView(R.id.tv_rgb_open)
    TextView tvRgbOpen;

    /**
     * Fan power toggle. Its icon follows curControlRoom.isFanOpen().
     */
    @BindView(R.id.tv_fan_on)
    TextView tvFanOn;

    /**
     * Colour temperature cycle button. Each click steps clickTempCount through three preset
     * temperatures.
     */
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_night_light)
    TextView tvNightLight;
    @BindView(R.id.tv_rgb_gradient)
    TextView tvRgbGradient;
    @BindView(R.id.tv_rgb_stop)
    TextView tvTgbStop;


    /**
     * Colour wheel. Each colour it reports is split into red, green and blue parts and sent
     * through presenter.controlRgb, except for the very first report.
     */
    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;

    /**
     * Shows the RGB brightness as a percentage, for example "40%".
     */
    @BindView(R.id.tv_color_bright)
    TextView tvColorBright;
    /**
     * Curtain open button. initCurtainState lights one of the open, pause and close icons and dims
     * the other two.
     */
    @BindView(R.id.tv_curtain_open)
    TextView tvCurtainOpen;
    @BindView(R.id.tv_curtain_pause)
    TextView tvCurtainPause;
    @BindView(R.id.tv_curtain_close)
    TextView tvCurtainClose;

    /**
     * Starts true and is set to false by the first colour callback. It is never set back to true,
     * so only one callback is skipped in the life of this fragment instance, even though initData
     * runs again on every resume.
     */
    boolean isFirst = true;//解决进入界面会有默认的颜色向设备发消息
    /**
     * Read only by the tvOpen touch listener. While it is true, a release or cancel on tvOpen
     * calls presenter.stopToSend.
     */
    boolean isSendToStudy = false;//学习码

    /**
     * Fan speed indicators. initFanLevel draws circle_white on the one that matches level 0 (low),
     * 1 (mid) or 2 (high) and clears the other two.
     */
    @BindView(R.id.iv_low)
    ImageView ivFanLow;
    @BindView(R.id.iv_mid)
    ImageView ivFanMedium;
    @BindView(R.id.iv_high)
    ImageView ivFanHigh;

    /**
     * Timer duration indicators for presets 0 to 3. initTimer marks one of them and writes the
     * matching label into tvTime.
     */
    @BindView(R.id.iv_timer1)
    ImageView ivTimer1;
    @BindView(R.id.iv_timer2)
    ImageView ivTimer2;
    @BindView(R.id.iv_timer3)
    ImageView ivTimer3;
    @BindView(R.id.iv_timer4)
    ImageView ivTimer4;

    /**
     * Shows the chosen timer duration: "0.5h", "1h", "2h" or "3h".
     */
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Shows the temperature in kelvin, computed as progress * 30 + 3000. For example, progress 50
     * gives 4500k.
     */
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_bright)
    TextView tvBright;
    /**
     * Curtain picture that changes with the curtain state: curtain_0_img, curtain_50_img or
     * curtain_100_img.
     */
    @BindView(R.id.iv_curtain)
    ImageView ivCurtain;

    /**
     * Timer mode buttons for states 1, 2 and 4. initUi highlights the button whose state equals
     * curControlRoom.getTimerState().
     */
    @BindView(R.id.tv_timer_turn_on)
    TextView tvTimerTurnOn;
    @BindView(R.id.tv_timer_turn_off)
    TextView tvTimerTurnOff;
    @BindView(R.id.tv_timer_cancel)
    TextView tvTimerCancel;

    private AppDialog appDialog;


    public ControlFragment() {
        // Required empty public constructor
    }


    /**
     * Setup runs in a fixed order. Touch listeners go on first. Then initView ensures a room
     * exists, initData fills the widgets from that room, the presenter starts, the privacy dialog
     * may appear, tab 0 is forced, and only then is the fragment registered on EventBus.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requestDisallowInterceptTouchEvent(true) keeps a parent container from taking over a
        // drag on the bar. Returning false lets the SeekBar still handle the event itself.
        lightSeekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Same drag protection for the temperature bar.
        tempSeekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Gives visual feedback only. Every action other than UP or CANCEL shows switch_on_btn,
        // and a release or cancel shows switch_off_btn again. Returning false leaves the click to
        // selectTab. setBounds is needed because setCompoundDrawables draws a drawable only within
        // the bounds set on it.
        tvChange.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Logs each raw touch action code under the tag "dev".
                Log.d("dev", "" + event.getAction());
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.switch_off_btn);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvChange.setCompoundDrawables(null, drawable, null, null);
                    tvChange.setTextColor(getResources().getColor(R.color.color_ffffff));
                    tvChange.setText(getString(R.string.change));
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.switch_on_btn);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvChange.setCompoundDrawables(null, drawable, null, null);
                    tvChange.setTextColor(getResources().getColor(R.color.color_ffffff));
                    tvChange.setText(getString(R.string.change));
                }
                return false;
            }
        });


        // Pressed and released icons for the night-light button, set the same way as for tvChange.
        // The click itself is handled in selectTab.
        tvNightLight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.night_off_btn);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvNightLight.setCompoundDrawables(null, drawable, null, null);
                    tvNightLight.setTextColor(getResources().getColor(R.color.color_ffffff));
                    tvNightLight.setText(getString(R.string.night_light));
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.night_on_btn);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvNightLight.setCompoundDrawables(null, drawable, null, null);
                    tvNightLight.setTextColor(getResources().getColor(R.color.color_ffffff));
                    tvNightLight.setText(getString(R.string.night_light));
                }
                return false;
            }
        });


        // Swaps only the icon between gradient_on_btn and gradient_off_btn. The text and text
        // colour stay as they are.
        tvRgbGradient.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.gradient_off_btn);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvRgbGradient.setCompoundDrawables(null, drawable, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.gradient_on_btn);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvRgbGradient.setCompoundDrawables(null, drawable, null, null);
                }
                return false;
            }
        });

        // Pressed and released icons for the RGB stop button. Returning false keeps its click
        // going to selectTab.
        tvTgbStop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.stop_off_btn);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvTgbStop.setCompoundDrawables(null, drawable, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.stop_on_btn);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvTgbStop.setCompoundDrawables(null, drawable, null, null);
                }
                return false;
            }
        });


        // initView must run before initData, because initData reads fields of
        // MainActivity.curControlRoom.
        initView();
        initData();
        // The presenter is started after the widgets hold the room's stored values.
        presenter.initBLE();

        // The dialog appears unless the stored "isAgree" flag reads true. Declining finishes the
        // host activity. Agreeing stores true, so the dialog does not show again on later starts.
        if (!SharedPreferencesUtil.queryBooleanValue("isAgree")) {
            AppDialog.doubleTextDoubleButton(getContext(), getString(R.string.text_privacy_protocol), getString(R.string.text_privacy_protocol_tips), getString(R.string.text_not_agress), getString(R.string.text_agree), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAct().finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferencesUtil.keepShared("isAgree", true);
                }
            }).show();
        }

        // Replaces the tab that initData restored with tab 0. The saved tab comes back when
        // onResume calls initData again.
        setShowView(0);
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 根据手机的分辨率dp 转成为px
     *
     * @param context
     * @return
     */
    public int dip2px(Context context, float dpValue) {
        // Multiplies dp by the screen density and adds 0.5 so the int cast rounds to the nearest
        // pixel for positive values. For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0,
        // which becomes 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Rereads the stored rooms every time the fragment comes back. The listeners are installed
     * again with setOn...Listener, which replaces the previous listener rather than adding another
     * one. initUi runs last to repaint the power icons and the timer mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
        initData();
        initUi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's connection before the EventBus registration is removed.
        presenter.closeBle();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the shared static current room that every control in this fragment reads and writes.
     */
    public Room getCurControlRoom() {
        return MainActivity.curControlRoom;
    }


    /**
     * With no stored rooms, it seeds the defaults. Otherwise it makes the first room flagged as
     * selected the current room. If no room is flagged, curControlRoom keeps its previous value
     * and initData repairs the selection.
     */
    private void initView() {


        List<Room> list = RoomManager.getInstance().getInfoList();
        if (list.size() == 0) {
            initFirstRoomData();
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    MainActivity.curControlRoom = list.get(i);
                    break;
                }
            }
        }
        // Notifies other subscribers that the current room may have changed. This fragment has no
        // handler for ChangeSceneEvent.
        EventBus.getDefault().post(new ChangeSceneEvent());
    }

    /**
     * Seeds four rooms. Only "_room_all" is editable, and it starts selected and becomes the
     * current room. A second pass then gives every room that has no groups a non-editable
     * "_group_all". Rooms other than "_room_all" also get three editable groups, so the seed
     * stores 1 + 4 * 3 = 13 groups.
     */
    private void initFirstRoomData() {

        for (int i = 0; i < 4; i++) {
            Room room = new Room();
            room.setCantEdit(i != 0);
            // Maps the index to a room name: 0 gives "_room_all", 1 gives "_room_living", 2 gives
            // "_room_bed" and 3 gives "_room_restaurant". initData later turns these names into
            // localised strings.
            room.setName(i == 0 ? "_room_all" : (i == 1 ? "_room_living" : (i == 2 ? "_room_bed" : "_room_restaurant")));
            room.setSelect(i == 0);
            // The id is taken from RoomManager before the room is saved.
            room.setId(RoomManager.getInstance().getUseID());
            RoomManager.getInstance().saveInfo(room);
            if (i == 0) {
                MainActivity.curControlRoom = room;
            }
        }


        // Walks the rooms as RoomManager now returns them, so it works on the stored room objects
        // and their ids.
        for (int i = 0; i < RoomManager.getInstance().getInfoList().size(); i++) {
            if (RoomManager.getInstance().getInfoList().get(i).getGroupList().size() == 0) {
                Group group = new Group();
                group.setId(GroupManager.getInstance().getUseID());
                group.setCanEdit(false);
                group.setRoomId(RoomManager.getInstance().getInfoList().get(i).getId());
                // Every group of a room gets that room's getCanControlGroupID as its control id.
                group.setControlId(RoomManager.getInstance().getInfoList().get(i).getCanControlGroupID());
                group.setName("_group_all");
                GroupManager.getInstance().saveInfo(group);

                // The all-rooms entry gets only the "_group_all" group. continue skips the three
                // numbered groups for it.
                if (RoomManager.getInstance().getInfoList().get(i).getName().equals("_room_all")) {  //只有全部组
                    continue;
                }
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


    /**
     * 初始化数据
     */
    public void initData() {
        // Expects at least one stored room, which initView seeds when none exist. If no room is
        // flagged as selected, the first room is selected, the group index is reset to 0, and the
        // change is saved before any widget reads the room.
        List<Room> list = RoomManager.getInstance().getInfoList();
        boolean isHaveSelect = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                isHaveSelect = true;
                break;
            }
        }

        if (!isHaveSelect) {
            list.get(0).setSelect(true);
            MainActivity.selectGroupIndex = 0;
            MainActivity.curControlRoom = list.get(0);
            RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
        }


        // On calls after the first, the listeners from the previous call are still attached. A
        // progress value that differs from the current one therefore also runs them, which saves
        // the room and sends the value.
        lightSeekbar.setProgress(MainActivity.curControlRoom.getBrightness());
        tvBright.setText(MainActivity.curControlRoom.getBrightness() + "%");

        tempSeekbar.setProgress(MainActivity.curControlRoom.getTemp());

        rgbBrightSeekbar.setProgress(MainActivity.curControlRoom.getRgbBright());

        tvColorBright.setText(MainActivity.curControlRoom.getRgbBright() + "%");
        cutainSeekbar.setProgress(MainActivity.curControlRoom.getCurtain());
        // Kelvin label computed from the stored temperature. For example, temp 100 gives 100 * 30
        // + 3000 = 6000k.
        tvTemp.setText((MainActivity.curControlRoom.getTemp() * 30 + 3000) + "k");
        initFanLevel(MainActivity.curControlRoom.getFanLevel());
        initCurtainState(MainActivity.curControlRoom.getCurtainState());
        initTimer(MainActivity.curControlRoom.getTimer());


        //根据选择显示
        String roomName = MainActivity.curControlRoom.getName();
        // MainActivity.selectGroupIndex must be a valid index into the current room's group list.
        String groupName = MainActivity.curControlRoom.getGroupList().get(MainActivity.selectGroupIndex).getName();


        // Restores the tab that was last chosen for this group, which selectTab saved as the
        // group's selectIndex.
        setShowView(MainActivity.curControlRoom.getGroupList().get(MainActivity.selectGroupIndex).getSelectIndex());


        // Turns the stored internal room name into a display string. A name that matches none of
        // the four seeded names is used as it is.
        String showName = roomName;
        if (roomName.equals("_room_all")) {
            showName = getString(R.string.all);
        } else {
            if (roomName.equals("_room_living")) {
                showName = getString(R.string.living_room);
            } else if (roomName.equals("_room_bed")) {
                showName = getString(R.string.bedroom);
            } else if (roomName.equals("_room_restaurant")) {
                showName = getString(R.string.restaurant);
            }
        }


        // Rooms other than "_room_all" get a "-group" suffix. The seeded group names map to
        // localised strings, and custom names are appended unchanged. For example, "_room_bed"
        // with "_group_2" gives the bedroom string + "-" + the group2 string.
        if (!roomName.equals("_room_all")) {
            if (groupName.equals("_group_all")) {
                showName = showName + "-" + getString(R.string.all);
            } else if (groupName.equals("_group_1")) {
                showName = showName + "-" + getString(R.string.group1);
            } else if (groupName.equals("_group_2")) {
                showName = showName + "-" + getString(R.string.group2);
            } else if (groupName.equals("_group_3")) {
                showName = showName + "-" + getString(R.string.group3);
            } else {
                showName = showName + "-" + groupName;
            }
        }

        // Calls stopToSend only on release or cancel, and only while isSendToStudy is true.
        // Returning false still lets the click reach selectTab.
        tvOpen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (isSendToStudy) {
                        presenter.stopToSend();
                    }
                }
                return false;
            }
        });


        colorPickerView.setACTON_UP(false);
        // Each reported colour int is split with Color.red, Color.green and Color.blue into three
        // values from 0 to 255.
        colorPickerView.setColorListener(new ColorListener() {
            @Override
            public void onColorSelected(int color) {
                // Swallows the first callback, which fires before the user has picked anything.
                if (isFirst) {
                    isFirst = false;
                    return;
                }
                presenter.controlRgb(Color.red(color), Color.green(color), Color.blue(color));
            }
        });

        // This runs on every progress change, whether or not the user caused it, because fromUser
        // is ignored. A drag therefore saves the room and sends a brightness command for each step
        // it passes through.
        lightSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                MainActivity.curControlRoom.setBrightness(lightSeekbar.getProgress());
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlBright(lightSeekbar.getProgress());
                tvBright.setText(lightSeekbar.getProgress() + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Sets the bar again before attaching its listener, so this setProgress runs the listener
        // left by a previous initData call, if there is one.
        tempSeekbar.setProgress(MainActivity.curControlRoom.getTemp());
        tvTemp.setText((MainActivity.curControlRoom.getTemp() * 30 + 3000) + "k");
        tempSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Like the light bar, it saves and sends on every step. The label is then rebuilt
                // from the saved value, so 20 gives 3600k.
                MainActivity.curControlRoom.setTemp(tempSeekbar.getProgress());
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);

                presenter.controlTemp(tempSeekbar.getProgress());
                tvTemp.setText((MainActivity.curControlRoom.getTemp() * 30 + 3000) + "k");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Sets the bar before attaching the listener. The empty onProgressChanged means a
        // programmatic change here sends nothing.
        rgbBrightSeekbar.setProgress(MainActivity.curControlRoom.getRgbBright());
        tvColorBright.setText(MainActivity.curControlRoom.getRgbBright() + "%");
        rgbBrightSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Runs only when the drag ends, so one drag sends a single RGB brightness command.
                // The percentage label also updates only at that moment.
                MainActivity.curControlRoom.setRgbBright(seekBar.getProgress());
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlRgbBright(seekBar.getProgress());

                tvColorBright.setText(seekBar.getProgress() + "%");
            }
        });

        // The curtain bar also has an empty onProgressChanged, so restoring its stored value here
        // sends nothing.
        cutainSeekbar.setProgress(MainActivity.curControlRoom.getCurtain());
        cutainSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saves and sends the curtain position once, when the finger lifts.
                MainActivity.curControlRoom.setCurtain(seekBar.getProgress());
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlCurtain(seekBar.getProgress());
            }
        });

        SharedPreferencesUtil.queryIntValue(Constant.CONTROL_FAN_LEVEL).intValue();


        // Posted again so that subscribers see the room state after any selection repair done
        // above.
        EventBus.getDefault().post(new ChangeSceneEvent());

    }


    @Override
    protected ControlFragmentPresenter createPresenter() {
        // Returns a presenter that uses this fragment as its contract view.
        return new ControlFragmentPresenter(this);
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ControlFragment.
     */
    public static ControlFragment newInstance() {
        // Returns a new instance with no arguments. All state comes from the stored rooms and
        // MainActivity's static fields.
        return new ControlFragment();
    }


    /**
     * One click handler for every button. Tab cases switch panels and persist the choice on the
     * current group. Device cases update curControlRoom, usually save it, send a presenter command
     * and repaint the matching indicators.
     */
    @OnClick({R.id.tv_light, R.id.tv_color, R.id.tv_fan, R.id.tv_curtain, R.id.tv_timer, R.id.tv_change, R.id.tv_night_light, R.id.tv_rgb_gradient, R.id.tv_rgb_stop, R.id.tv_open, R.id.tv_rgb_open, R.id.tv_fan_on,
            R.id.tv_curtain_open, R.id.tv_curtain_pause, R.id.tv_curtain_close, R.id.iv_low, R.id.iv_mid, R.id.iv_high, R.id.iv_timer1, R.id.iv_timer2, R.id.iv_timer3, R.id.iv_timer4, R.id.tv_timer_turn_on, R.id.tv_timer_turn_off, R.id.tv_timer_cancel})
    public void selectTab(View view) {
        Group group;
        switch (view.getId()) {
            case R.id.tv_light:
                setShowView(0);
                // The tab index is saved on the selected group, so each group remembers its own
                // panel and initData can restore it.
                group = MainActivity.curControlRoom.getGroupList().get(MainActivity.selectGroupIndex);
                group.setSelectIndex(0);
                GroupManager.getInstance().saveInfo(group);
                break;
            case R.id.tv_color:
                setShowView(1);
                group = MainActivity.curControlRoom.getGroupList().get(MainActivity.selectGroupIndex);
                group.setSelectIndex(1);
                GroupManager.getInstance().saveInfo(group);
                break;
            case R.id.tv_fan:
                setShowView(2);
                group = MainActivity.curControlRoom.getGroupList().get(MainActivity.selectGroupIndex);
                group.setSelectIndex(2);
                GroupManager.getInstance().saveInfo(group);
                break;
            case R.id.tv_curtain:
                setShowView(3);
                group = MainActivity.curControlRoom.getGroupList().get(MainActivity.selectGroupIndex);
                group.setSelectIndex(3);
                GroupManager.getInstance().saveInfo(group);
                break;
            case R.id.tv_timer:
                setShowView(4);
                group = MainActivity.curControlRoom.getGroupList().get(MainActivity.selectGroupIndex);
                group.setSelectIndex(4);
                GroupManager.getInstance().saveInfo(group);
                break;
            // Fan levels map to command bytes: high (2) sends 0x04, mid (1) sends 0x08 and low (0)
            // sends 0x10. The stored level is what initFanLevel uses to mark the indicator.
            case R.id.iv_high:
                MainActivity.curControlRoom.setFanLevel(2);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlFanLevel((byte) 0x04);
                initFanLevel(2);
                break;
            case R.id.iv_mid:
                MainActivity.curControlRoom.setFanLevel(1);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlFanLevel((byte) 0x08);
                initFanLevel(1);
                break;
            case R.id.iv_low:
                MainActivity.curControlRoom.setFanLevel(0);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlFanLevel((byte) 0x10);
                initFanLevel(0);
                break;
            // Curtain states map to command bytes: open (0) sends 0x01, pause (1) sends 0x04 and
            // close (2) sends 0x02.
            case R.id.tv_curtain_open:
                MainActivity.curControlRoom.setCurtainState(0);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlCurtainState((byte) 0x01);
                initCurtainState(0);
                break;
            case R.id.tv_curtain_pause:
                MainActivity.curControlRoom.setCurtainState(1);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlCurtainState((byte) 0x04);
                initCurtainState(1);
                break;
            case R.id.tv_curtain_close:
                MainActivity.curControlRoom.setCurtainState(2);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlCurtainState((byte) 0x02);
                initCurtainState(2);
                break;
            // Duration presets are ignored while the timer state is 4, which tv_timer_cancel sets.
            // Otherwise the preset is saved and sent together with the current timer state.
            // Presets 0 to 3 send 30, 60, 120 and 180, matching the 0.5h to 3h labels.
            case R.id.iv_timer1:
                if (MainActivity.curControlRoom.getTimerState() == 0x04) {
                    return;
                }
                MainActivity.curControlRoom.setTimer(0);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlTimer(MainActivity.curControlRoom.getTimerState(), 30);
                initTimer(0);
                break;
            case R.id.iv_timer2:
                if (MainActivity.curControlRoom.getTimerState() == 0x04) {
                    return;
                }
                MainActivity.curControlRoom.setTimer(1);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlTimer(MainActivity.curControlRoom.getTimerState(), 60);
                initTimer(1);
                break;
            case R.id.iv_timer3:
                if (MainActivity.curControlRoom.getTimerState() == 0x04) {
                    return;
                }
                MainActivity.curControlRoom.setTimer(2);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlTimer(MainActivity.curControlRoom.getTimerState(), 120);
                initTimer(2);
                break;
            case R.id.iv_timer4:
                if (MainActivity.curControlRoom.getTimerState() == 0x04) {
                    return;
                }
                MainActivity.curControlRoom.setTimer(3);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlTimer(MainActivity.curControlRoom.getTimerState(), 180);
                initTimer(3);
                break;
            // clickTempCount cycles 0 → 1 → 2 → 0, sending temperatures 0, 50 and 100, which are
            // shown as 3000k, 4500k and 6000k. The room is saved through the tempSeekbar listener,
            // which setProgress runs when the value differs from the current one.
            case R.id.tv_change:
                switch (clickTempCount) {
                    case 0:
                        clickTempCount++;
                        presenter.controlTemp(0);
                        MainActivity.curControlRoom.setTemp(0);
                        break;
                    case 1:
                        clickTempCount++;
                        presenter.controlTemp(50);
                        MainActivity.curControlRoom.setTemp(50);
                        break;
                    case 2:
                        clickTempCount = 0;
                        presenter.controlTemp(100);
                        MainActivity.curControlRoom.setTemp(100);
                        break;
                }
                tempSeekbar.setProgress(MainActivity.curControlRoom.getTemp());
                tvTemp.setText((MainActivity.curControlRoom.getTemp() * 30 + 3000) + "k");
                break;
            // Sets brightness to 1. The room is saved through the lightSeekbar listener, which
            // setProgress runs when the bar held a different value.
            case R.id.tv_night_light:
                presenter.controlBright(1);
                MainActivity.curControlRoom.setBrightness(1);
                lightSeekbar.setProgress(1);
                tvBright.setText("1%");
                break;
            case R.id.tv_rgb_gradient:
                presenter.controlRgbGradient();
                break;
            case R.id.tv_rgb_stop:
                presenter.controlRgbStop();
                break;
            // Flips the open flag and sends the matching command. initUi then repaints the power
            // icon from the new flag.
            case R.id.tv_open:
                if (MainActivity.curControlRoom.isOpen()) {
                    MainActivity.curControlRoom.setOpen(false);
                    presenter.controlClose();
                    initUi();
                } else {
                    MainActivity.curControlRoom.setOpen(true);
                    presenter.controlOpen();
                    initUi();
                }
                break;
            // Switches the RGB power: off sends controlRgbClose, on sends controlRgbOpen.
            case R.id.tv_rgb_open:
                if (MainActivity.curControlRoom.isRgbOpen()) {
                    MainActivity.curControlRoom.setRgbOpen(false);
                    presenter.controlRgbClose();
                    initUi();
                } else {
                    MainActivity.curControlRoom.setRgbOpen(true);
                    presenter.controlRgbOpen();
                    initUi();
                }
                break;
            // The new fan state is saved before it is sent, and controlFanSwitch receives the flag
            // after the flip.
            case R.id.tv_fan_on:
                if (MainActivity.curControlRoom.isFanOpen()) {
                    MainActivity.curControlRoom.setFanOpen(false);
                    RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                    presenter.controlFanSwitch(MainActivity.curControlRoom.isFanOpen());
                    initUi();
                } else {
                    MainActivity.curControlRoom.setFanOpen(true);
                    RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                    presenter.controlFanSwitch(MainActivity.curControlRoom.isFanOpen());
                    initUi();
                }
                break;
            // Only stores timer mode 1 and highlights it. No command is sent until a duration
            // preset is tapped.
            case R.id.tv_timer_turn_on:
                MainActivity.curControlRoom.setTimerState(1);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                initUi();
                break;
            // Stores timer mode 2 without sending a command. The presets then send it along with
            // their duration.
            case R.id.tv_timer_turn_off:
                MainActivity.curControlRoom.setTimerState(2);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                initUi();
                break;
            // Stores mode 4 and sends it at once. The duration comes from the nested conditional:
            // timer 1 gives 30, 2 gives 60, 3 gives 120, and any other value gives 180.
            case R.id.tv_timer_cancel:
                MainActivity.curControlRoom.setTimerState(4);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlTimer(4, MainActivity.curControlRoom.getTimer() == 1 ? 30 : (MainActivity.curControlRoom.getTimer() == 2 ? 60 : (MainActivity.curControlRoom.getTimer() == 3 ? 120 : 180)));
                initUi();
                break;
        }
    }


    /**
     * Clears all five tabs and hides all five panels, then highlights and shows the one at index.
     * An index outside 0 to 4 leaves every panel hidden and no tab highlighted.
     */
    private void setShowView(int index) {
        tvLight.setTextColor(getContext().getResources().getColor(R.color.color_grid));
        tvLight.setBackground(null);
        tvColor.setTextColor(getContext().getResources().getColor(R.color.color_grid));
        tvColor.setBackground(null);
        tvFan.setTextColor(getContext().getResources().getColor(R.color.color_grid));
        tvFan.setBackground(null);
        tvCurtain.setTextColor(getContext().getResources().getColor(R.color.color_grid));
        tvCurtain.setBackground(null);
        tvTimer.setTextColor(getContext().getResources().getColor(R.color.color_grid));
        tvTimer.setBackground(null);


        lightContentView.setVisibility(View.GONE);
        colorContentView.setVisibility(View.GONE);
        fanContentView.setVisibility(View.GONE);
        curtainContentView.setVisibility(View.GONE);
        timerContentView.setVisibility(View.GONE);

        switch (index) {
            case 0:
                tvLight.setTextColor(getContext().getResources().getColor(R.color.color_select));
                tvLight.setBackgroundResource(R.drawable.bg_control_select);
                lightContentView.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvColor.setTextColor(getContext().getResources().getColor(R.color.color_select));
                tvColor.setBackgroundResource(R.drawable.bg_control_select);
                colorContentView.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvFan.setTextColor(getContext().getResources().getColor(R.color.color_select));
                tvFan.setBackgroundResource(R.drawable.bg_control_select);
                fanContentView.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvCurtain.setTextColor(getContext().getResources().getColor(R.color.color_select));
                tvCurtain.setBackgroundResource(R.drawable.bg_control_select);
                curtainContentView.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvTimer.setTextColor(getContext().getResources().getColor(R.color.color_select));
                tvTimer.setBackgroundResource(R.drawable.bg_control_select);
                timerContentView.setVisibility(View.VISIBLE);
                break;
        }
    }


    private int clickNightLightCount = 0;
    /**
     * Position in the three-step temperature cycle used by tv_change. It lives only in this
     * instance and restarts at 0 for a new fragment.
     */
    private int clickTempCount = 0;

    /**
     * Paints the three power icons from the room's open, rgbOpen and fanOpen flags. It then resets
     * the timer mode buttons and highlights the one for state 1, 2 or 4. Any other state, such as
     * 0, leaves all three plain.
     */
    private void initUi() {
        if (MainActivity.curControlRoom.isOpen()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.power_on_btn);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvOpen.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.power_off_btn);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvOpen.setCompoundDrawables(null, drawable, null, null);
        }

        if (MainActivity.curControlRoom.isRgbOpen()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.power_on_btn);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvRgbOpen.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.power_off_btn);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvRgbOpen.setCompoundDrawables(null, drawable, null, null);
        }

        if (MainActivity.curControlRoom.isFanOpen()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.power_on_btn);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFanOn.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.power_off_btn);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFanOn.setCompoundDrawables(null, drawable, null, null);
        }


        tvTimerTurnOn.setTextColor(getContext().getResources().getColor(R.color.color_grid));
        tvTimerTurnOn.setBackground(null);
        tvTimerTurnOff.setTextColor(getContext().getResources().getColor(R.color.color_grid));
        tvTimerTurnOff.setBackground(null);
        tvTimerCancel.setTextColor(getContext().getResources().getColor(R.color.color_grid));
        tvTimerCancel.setBackground(null);

        switch (MainActivity.curControlRoom.getTimerState()) {
            case 1:
                tvTimerTurnOn.setTextColor(getContext().getResources().getColor(R.color.color_select));
                tvTimerTurnOn.setBackgroundResource(R.drawable.bg_control_select);
                break;
            case 2:
                tvTimerTurnOff.setTextColor(getContext().getResources().getColor(R.color.color_select));
                tvTimerTurnOff.setBackgroundResource(R.drawable.bg_control_select);
                break;
            case 4:
                tvTimerCancel.setTextColor(getContext().getResources().getColor(R.color.color_select));
                tvTimerCancel.setBackgroundResource(R.drawable.bg_control_select);
                break;
        }


    }


    /**
     * Marks one fan indicator for levels 0 to 2. Any other level leaves the icons as they were.
     */
    private void initFanLevel(int level) {
        switch (level) {
            case 0:
                ivFanLow.setImageResource(R.drawable.circle_white);
                ivFanMedium.setImageBitmap(null);
                ivFanHigh.setImageBitmap(null);
                break;
            case 1:
                ivFanLow.setImageBitmap(null);
                ivFanMedium.setImageResource(R.drawable.circle_white);
                ivFanHigh.setImageBitmap(null);
                break;
            case 2:
                ivFanLow.setImageBitmap(null);
                ivFanMedium.setImageBitmap(null);
                ivFanHigh.setImageResource(R.drawable.circle_white);
                break;
        }
    }


    /**
     * Each state lights its own button icon, dims the other two and picks the curtain picture: 0
     * uses curtain_0_img, 1 uses curtain_50_img and 2 uses curtain_100_img. The drawables need
     * distinct names because all switch cases share one scope.
     */
    private void initCurtainState(int level) {
        switch (level) {
            case 0:
                Drawable drawable = getResources().getDrawable(R.mipmap.curtain_open_on_ic);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCurtainOpen.setCompoundDrawables(null, drawable, null, null);
                Drawable drawable1 = getResources().getDrawable(R.mipmap.curtain_pause_off_ic);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvCurtainPause.setCompoundDrawables(null, drawable1, null, null);
                Drawable drawable2 = getResources().getDrawable(R.mipmap.curtain_close_off_ic);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tvCurtainClose.setCompoundDrawables(null, drawable2, null, null);
                ivCurtain.setImageResource(R.mipmap.curtain_0_img);
                break;
            case 1:
                Drawable drawable3 = getResources().getDrawable(R.mipmap.curtain_open_off_ic);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                tvCurtainOpen.setCompoundDrawables(null, drawable3, null, null);
                Drawable drawable4 = getResources().getDrawable(R.mipmap.curtain_pause_on_ic);
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                tvCurtainPause.setCompoundDrawables(null, drawable4, null, null);
                Drawable drawable5 = getResources().getDrawable(R.mipmap.curtain_close_off_ic);
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                tvCurtainClose.setCompoundDrawables(null, drawable5, null, null);
                ivCurtain.setImageResource(R.mipmap.curtain_50_img);
                break;
            case 2:
                Drawable drawable6 = getResources().getDrawable(R.mipmap.curtain_open_off_ic);
                drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
                tvCurtainOpen.setCompoundDrawables(null, drawable6, null, null);
                Drawable drawable7 = getResources().getDrawable(R.mipmap.curtain_pause_off_ic);
                drawable7.setBounds(0, 0, drawable7.getMinimumWidth(), drawable7.getMinimumHeight());
                tvCurtainPause.setCompoundDrawables(null, drawable7, null, null);
                Drawable drawable8 = getResources().getDrawable(R.mipmap.curtain_close_on_ic);
                drawable8.setBounds(0, 0, drawable8.getMinimumWidth(), drawable8.getMinimumHeight());
                tvCurtainClose.setCompoundDrawables(null, drawable8, null, null);
                ivCurtain.setImageResource(R.mipmap.curtain_100_img);
                break;
        }
    }

    /**
     * Presets 0 to 3 mark one indicator and set the label to 0.5h, 1h, 2h or 3h. Any other value
     * changes nothing.
     */
    private void initTimer(int level) {
        switch (level) {
            case 0:
                ivTimer1.setImageResource(R.drawable.circle_white);
                ivTimer2.setImageBitmap(null);
                ivTimer3.setImageBitmap(null);
                ivTimer4.setImageBitmap(null);
                tvTime.setText("0.5h");
                break;
            case 1:
                ivTimer1.setImageBitmap(null);
                ivTimer2.setImageResource(R.drawable.circle_white);
                ivTimer3.setImageBitmap(null);
                ivTimer4.setImageBitmap(null);
                tvTime.setText("1h");
                break;
            case 2:
                ivTimer1.setImageBitmap(null);
                ivTimer2.setImageBitmap(null);
                ivTimer3.setImageResource(R.drawable.circle_white);
                ivTimer4.setImageBitmap(null);
                tvTime.setText("2h");
                break;
            case 3:
                ivTimer1.setImageBitmap(null);
                ivTimer2.setImageBitmap(null);
                ivTimer3.setImageBitmap(null);
                ivTimer4.setImageResource(R.drawable.circle_white);
                tvTime.setText("3h");
                break;
        }
    }


    /**
     * Runs on the main thread because it touches views. initData does not call initView, so it
     * repaints from whatever room MainActivity.curControlRoom points to at that moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(ChangeDeviceEvent changeDeviceEvent) {
        initUi();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveScene(SaveSceneEvent event) {
        // Passes the scene slot index from the event to the presenter to save.
        presenter.saveScene(event.getIndex());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlScene(ControlSceneEvent event) {
        // Passes the scene slot index to the presenter to recall that scene.
        presenter.controlScene(event.getIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearCode(ClearCodeEvent event) {
        // Passes a clear-code request to the presenter.
        presenter.clearCode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPairCode(PairCodeEvent event) {
        // Passes a pair-code request to the presenter.
        presenter.pairCode();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendSearch(SendSearchDevEvent event) {
        // Starts a device search through the presenter.
        presenter.searchDev();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectDev(SelectDevEvent event) {
        // Adds the device carried by the event through the presenter.
        presenter.addDev(event.getDev());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectRoom(SelectRoomEvent event) {
        // Assigns the event's device to the event's room and group index through the presenter.
        presenter.selectRoom(event.getDev(), event.getRoom(), event.getSelectGroupIndex());
    }


    @Override
    protected int initLayoutID() {
        // Layout inflated for this fragment, which holds every view bound above.
        return R.layout.fragment_control;
    }
}
