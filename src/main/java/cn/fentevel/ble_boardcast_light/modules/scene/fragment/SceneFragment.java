/*
 * Shows six scene buttons for the room held in MainActivity.curControlRoom and turns taps and long
 * presses into room changes and EventBus posts. Labels are read from shared preferences under the
 * key "sceneN_name" plus the room id, and fall back to string resources when nothing is stored. A
 * tap writes a zero-based scene index to the room, saves the room through RoomManager and posts
 * ControlSceneEvent. A long press opens a rename dialog, stores the new name and posts
 * SaveSceneEvent with a one-based number. The fragment registers on EventBus in onViewCreated and
 * unregisters in onDestroy, and in between each ChangeSceneEvent reruns initScene.
 */
package cn.fentevel.ble_boardcast_light.modules.scene.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.fragment.AbsBaseFragment;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;
import cn.fentevel.ble_boardcast_light.common.widgets.AppDialog;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;
import cn.fentevel.ble_boardcast_light.modules.scene.ChangeSceneEvent;
import cn.fentevel.ble_boardcast_light.modules.scene.ControlSceneEvent;
import cn.fentevel.ble_boardcast_light.modules.scene.SaveSceneEvent;
import cn.fentevel.ble_boardcast_light.modules.scene.contract.SceneFragmentContract;
import cn.fentevel.ble_boardcast_light.modules.scene.presenter.SceneFragmentPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 场景fragment
 */

public class SceneFragment extends AbsBaseFragment<SceneFragmentPresenter>
        implements SceneFragmentContract.View {

    /**
     * The six labels are filled in by SceneFragment_ViewBinding, which also routes a click on any
     * of them to selectTab.
     */
    @BindView(R.id.tv_scene1)
    TextView tvScene1;
    @BindView(R.id.tv_scene2)
    TextView tvScene2;
    @BindView(R.id.tv_scene3)
    TextView tvScene3;
    @BindView(R.id.tv_scene4)
    TextView tvScene4;
    @BindView(R.id.tv_scene5)
    TextView tvScene5;
    @BindView(R.id.tv_scene6)
    TextView tvScene6;


    /**
     * initScene needs the bound TextViews and a non-null MainActivity.curControlRoom, because
     * every preference key is built from curControlRoom.getId().
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        initScene();
    }

    /**
     * Pairs with the register call in onViewCreated, so no ChangeSceneEvent reaches this fragment
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Labels are not refreshed here; they are reloaded only when the view is created and when a
     * ChangeSceneEvent arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Passes this fragment to the presenter as its contract View.
     */
    @Override
    protected SceneFragmentPresenter createPresenter() {
        return new SceneFragmentPresenter(this);
    }


    /**
     * Takes no arguments because all of the fragment's state comes from
     * MainActivity.curControlRoom and shared preferences.
     */
    public static SceneFragment newInstance() {
        return new SceneFragment();
    }

    /**
     * Loads one label per scene and then attaches a long-press handler to each. For room id 3,
     * scene 1 reads key "scene1_name3" and shows R.string.scene1 if that key holds no value. Each
     * call replaces the earlier long-click listeners, so the reruns triggered by ChangeSceneEvent
     * do not stack handlers.
     */
    private void initScene(){
        //控制板上场景1设置名称
        tvScene1.setText(SharedPreferencesUtil.queryValue(
                "scene1_name"
                        + MainActivity.curControlRoom.getId(), getString(R.string.scene1)));

        // Scenes 2 to 6 follow the same key pattern, and each uses its own default string.
        tvScene2.setText(SharedPreferencesUtil.queryValue(
                "scene2_name"
                        + MainActivity.curControlRoom.getId(), getString(R.string.scene2)));

        tvScene3.setText(SharedPreferencesUtil.queryValue(
                "scene3_name"
                        + MainActivity.curControlRoom.getId(), getString(R.string.scene3)));

        tvScene4.setText(SharedPreferencesUtil.queryValue(
                "scene4_name"
                + MainActivity.curControlRoom.getId(), getString(R.string.scene4)));

        tvScene5.setText(SharedPreferencesUtil.queryValue(
                "scene5_name"
                        + MainActivity.curControlRoom.getId(), getString(R.string.scene5)));

        tvScene6.setText(SharedPreferencesUtil.queryValue(
                "scene6_name"
                        + MainActivity.curControlRoom.getId(), getString(R.string.scene6)));

        //长按场景1，保存当前数值
        tvScene1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog opens prefilled with the label's current text, and the listener
                // receives the name the user entered.
                AppDialog.editSceneNameDialog(SceneFragment.this.getContext(), tvScene1.getText().toString(), new AppDialog.EditSceneNameListener() {
                    @Override
                    public void editSceneName(String name) {
                        //保存
                        SharedPreferencesUtil.keepShared("scene1_name"
                                + MainActivity.curControlRoom.getId(), name);
                        // The label is set from the value read back under the same key, not from
                        // the argument, so it shows what was actually stored.
                        tvScene1.setText(SharedPreferencesUtil.queryValue("scene1_name"
                                + MainActivity.curControlRoom.getId()));

                        // Saving uses one-based scene numbers 1 to 6, while a tap in selectTab
                        // uses zero-based indexes 0 to 5.
                        EventBus.getDefault().post(new SaveSceneEvent(1));
                    }
                }).show();

                // Returning true consumes the long press, so lifting the finger does not also
                // recall the scene.
                return true;
            }
        });

        //长按场景2，保存当前数值
        tvScene2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same as scene 1, but the key is "scene2_name" and the event is
                // SaveSceneEvent(2).
                AppDialog.editSceneNameDialog(SceneFragment.this.getContext(), tvScene2.getText().toString(), new AppDialog.EditSceneNameListener() {
                    @Override
                    public void editSceneName(String name) {
                        //保存
                        SharedPreferencesUtil.keepShared("scene2_name"
                                + MainActivity.curControlRoom.getId(), name);
                        tvScene2.setText(SharedPreferencesUtil.queryValue("scene2_name"
                                + MainActivity.curControlRoom.getId()));

                        EventBus.getDefault().post(new SaveSceneEvent(2));
                    }
                }).show();

                return true;
            }
        });

        //长按场景3，保存当前数值
        tvScene3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same as scene 1, but the key is "scene3_name" and the event is
                // SaveSceneEvent(3).
                AppDialog.editSceneNameDialog(SceneFragment.this.getContext(), tvScene3.getText().toString(), new AppDialog.EditSceneNameListener() {
                    @Override
                    public void editSceneName(String name) {
                        //保存
                        SharedPreferencesUtil.keepShared("scene3_name"
                                + MainActivity.curControlRoom.getId(), name);
                        tvScene3.setText(SharedPreferencesUtil.queryValue("scene3_name"
                                + MainActivity.curControlRoom.getId()));

                        EventBus.getDefault().post(new SaveSceneEvent(3));
                    }
                }).show();

                return true;
            }
        });

        //长按场景4，保存当前数值
        tvScene4.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same as scene 1, but the key is "scene4_name" and the event is
                // SaveSceneEvent(4).
                AppDialog.editSceneNameDialog(SceneFragment.this.getContext(), tvScene4.getText().toString(), new AppDialog.EditSceneNameListener() {
                    @Override
                    public void editSceneName(String name) {
                        //保存
                        SharedPreferencesUtil.keepShared("scene4_name"
                                + MainActivity.curControlRoom.getId(), name);
                        tvScene4.setText(SharedPreferencesUtil.queryValue("scene4_name"
                                + MainActivity.curControlRoom.getId()));

                        EventBus.getDefault().post(new SaveSceneEvent(4));
                    }
                }).show();

                return true;
            }
        });

        //长按场景5，保存当前数值
        tvScene5.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same as scene 1, but the key is "scene5_name" and the event is
                // SaveSceneEvent(5).
                AppDialog.editSceneNameDialog(SceneFragment.this.getContext(), tvScene5.getText().toString(), new AppDialog.EditSceneNameListener() {
                    @Override
                    public void editSceneName(String name) {
                        //保存
                        SharedPreferencesUtil.keepShared("scene5_name"
                                + MainActivity.curControlRoom.getId(), name);
                        tvScene5.setText(SharedPreferencesUtil.queryValue("scene5_name"
                                + MainActivity.curControlRoom.getId()));

                        EventBus.getDefault().post(new SaveSceneEvent(5));
                    }
                }).show();

                return true;
            }
        });

        //长按场景6，保存当前数值
        tvScene6.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same as scene 1, but the key is "scene6_name" and the event is
                // SaveSceneEvent(6); returning true consumes the long press.
                AppDialog.editSceneNameDialog(SceneFragment.this.getContext(), tvScene6.getText().toString(), new AppDialog.EditSceneNameListener() {
                    @Override
                    public void editSceneName(String name) {
                        //保存
                        SharedPreferencesUtil.keepShared("scene6_name"
                                + MainActivity.curControlRoom.getId(), name);
                        tvScene6.setText(SharedPreferencesUtil.queryValue("scene6_name"
                                + MainActivity.curControlRoom.getId()));

                        EventBus.getDefault().post(new SaveSceneEvent(6));
                    }
                }).show();
                return true;
            }
        });
    }

    /**
     * Maps each label id to a scene index that is one less than its label number; a tap on
     * tv_scene3, for example, sets scene 2, saves the room and posts ControlSceneEvent(2). In each
     * case the room is updated and saved before the event is posted, so the stored room already
     * holds the new index when the event goes out.
     */
    @OnClick({R.id.tv_scene1, R.id.tv_scene2, R.id.tv_scene3, R.id.tv_scene4, R.id.tv_scene5, R.id.tv_scene6})
    public void selectTab(View v) {
        switch (v.getId()) {

            case R.id.tv_scene1:
                //发送场景变化
                MainActivity.curControlRoom.setScene(0);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                EventBus.getDefault().post(new ControlSceneEvent(0));
                break;
            case R.id.tv_scene2:
                MainActivity.curControlRoom.setScene(1);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                EventBus.getDefault().post(new ControlSceneEvent(1));
                break;
            case R.id.tv_scene3:
                MainActivity.curControlRoom.setScene(2);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                EventBus.getDefault().post(new ControlSceneEvent(2));
                break;
            case R.id.tv_scene4:
                MainActivity.curControlRoom.setScene(3);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                EventBus.getDefault().post(new ControlSceneEvent(3));
                break;
            case R.id.tv_scene5:
                MainActivity.curControlRoom.setScene(4);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                EventBus.getDefault().post(new ControlSceneEvent(4));
                break;
            case R.id.tv_scene6:
                MainActivity.curControlRoom.setScene(5);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                EventBus.getDefault().post(new ControlSceneEvent(5));
                break;
            // The binding attaches this method only to the six scene ids, so other views do not
            // reach it from there.
            default:
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so initScene can touch views even if
     * the event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(ChangeSceneEvent event){
        initScene();
    }

    /**
     * This layout must contain all six tv_scene ids, because the binding class looks each one up
     * as a required view.
     */
    @Override
    protected int initLayoutID() {
        return R.layout.fragment_scene;
    }

}
