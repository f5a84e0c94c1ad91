/*
 * Adds a device to a room. On creation it posts a SendSearchDevEvent, which makes ControlFragment
 * advertise the search command; every device answering it arrives as a SearchDevEvent and is listed
 * once, by its MAC in hex. Tapping a device posts a SelectDevEvent and swaps the list for the rooms
 * through SelectRoomAdapter; picking a room, or a group inside one, posts a SelectRoomEvent with
 * that device, room and group position, and closes the screen.
 */
package cn.fentevel.ble_boardcast_light.modules.add.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.activity.AbsBaseActivity;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.Dev;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.utils.CommonUtil;
import cn.fentevel.ble_boardcast_light.modules.add.SearchDevEvent;
import cn.fentevel.ble_boardcast_light.modules.add.SelectDevEvent;
import cn.fentevel.ble_boardcast_light.modules.add.SelectRoomEvent;
import cn.fentevel.ble_boardcast_light.modules.add.SendSearchDevEvent;
import cn.fentevel.ble_boardcast_light.modules.add.adapter.SelectRoomAdapter;
import cn.fentevel.ble_boardcast_light.modules.add.contract.AddActivityContract;
import cn.fentevel.ble_boardcast_light.modules.add.presenter.AddActivityPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddActivity extends AbsBaseActivity<AddActivityPresenter> implements AddActivityContract.View {
    @BindView(R.id.top_toolbar)
    Toolbar topToolbar;
    @BindView(R.id.top_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView rvDev;
    @BindView(R.id.recyclerview_room)
    RecyclerView rvRoom;

    private final List<Dev> devList = new ArrayList<>();
    /**
     * The hex MAC of each listed device, in the same order, so a device that answers again is not
     * listed twice.
     */
    private final List<String> macList = new ArrayList<>();
    private DevAdapter devAdapter;
    private Dev selectDev;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(topToolbar);
        tvTitle.setText(getString(R.string.add_device));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        devAdapter = new DevAdapter();
        rvDev.setLayoutManager(new LinearLayoutManager(this));
        rvDev.setItemAnimator(new DefaultItemAnimator());
        rvDev.setAdapter(devAdapter);

        SelectRoomAdapter selectRoomAdapter = new SelectRoomAdapter(this, RoomManager.getInstance().getInfoList());
        selectRoomAdapter.setmListener(new SelectRoomAdapter.DeviceListListener() {
            @Override
            public void onClick(Room room, int groupIndex) {
                EventBus.getDefault().post(new SelectRoomEvent(selectDev, room, groupIndex));
                finish();
            }
        });
        rvRoom.setLayoutManager(new LinearLayoutManager(this));
        rvRoom.setItemAnimator(new DefaultItemAnimator());
        rvRoom.setAdapter(selectRoomAdapter);

        // Registered before the search goes out, so no answer is missed.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new SendSearchDevEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchDev(SearchDevEvent searchDevEvent) {
        String mac = CommonUtil.bytesToHexString(searchDevEvent.getDev().getMac());
        if (!macList.contains(mac)) {
            macList.add(mac);
            devList.add(searchDevEvent.getDev());
            devAdapter.notifyItemInserted(devList.size() - 1);
        }
    }

    private void selectDev(Dev dev) {
        selectDev = dev;
        EventBus.getDefault().post(new SelectDevEvent(dev));
        rvDev.setVisibility(View.GONE);
        rvRoom.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    protected AddActivityPresenter createPresenter() {
        return new AddActivityPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    /**
     * One row per found device, showing its MAC in hex.
     */
    class DevAdapter extends RecyclerView.Adapter<DevAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dev, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            holder.textView.setText(macList.get(position));
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDev(devList.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return devList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            private TextView textView;

            Holder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_mac);
            }
        }
    }
}
