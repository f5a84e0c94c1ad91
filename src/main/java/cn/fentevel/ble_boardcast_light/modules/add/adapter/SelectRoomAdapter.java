/*
 * Shows a list of rooms, each row with a localized name, a selection or expand icon and an
 * optional nested 4-column grid of that room's groups. Taps reach one DeviceListListener as (room,
 * groupIndex): room rows report index 0, and grid cells report their position. The outer
 * isShowGroup flag switches between a pick-a-room mode and a mode where tapping a room toggles its
 * group grid. selectGroupIndex is shared by every room's grid, so the same position is highlighted
 * in all of them.
 */
package cn.fentevel.ble_boardcast_light.modules.add.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.model.Group;
import cn.fentevel.ble_boardcast_light.common.model.Room;

import java.util.List;

public class SelectRoomAdapter extends RecyclerView.Adapter<SelectRoomAdapter.ViewHolder>{
    private final static String TAG = "DeviceSelectAdapter";
    private List<Room> mValues;
    private Context mContext;
    private DeviceListListener mListener;
    /**
     * Group position highlighted in every nested grid. It defaults to 0, so the first group starts
     * highlighted, and it is written by setSelectGroupIndex and by grid cell taps.
     */
    private int selectGroupIndex;
    /**
     * When false, rows act as plain room choices: no group grid is shown and every tap goes to the
     * listener.
     */
    private boolean isShowGroup=true;
    public SelectRoomAdapter(Context context, List<Room> values) {
        mContext=context;
        mValues =values;
    }

    public boolean isShowGroup() {
        return isShowGroup;
    }

    public void setShowGroup(boolean showGroup) {
        isShowGroup = showGroup;
    }

    public void setSelectGroupIndex(int selectGroupIndex) {
        this.selectGroupIndex = selectGroupIndex;
    }

    public void setmListener(DeviceListListener listener) {
        this.mListener = listener;
    }

    /**
     * Keeps the given list reference instead of copying it, then redraws every row.
     */
    public void setData(List<Room> mValues){
        this.mValues = mValues;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_room, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        // The four built-in room names map to string resources, and any other name is shown as
        // stored.
        if(holder.mItem.getName().equals("_room_all")) {
            holder.tvRoomName.setText(R.string.all);
        }else if(holder.mItem.getName().equals("_room_living")){
            holder.tvRoomName.setText(R.string.living_room);
        }else if(holder.mItem.getName().equals("_room_bed")){
            holder.tvRoomName.setText(R.string.bedroom);
        }else if(holder.mItem.getName().equals("_room_restaurant")){
            holder.tvRoomName.setText(R.string.restaurant);
        }else{
            holder.tvRoomName.setText(holder.mItem.getName());
        }
        // In room-pick mode the icon only marks the selected room.
        if(!isShowGroup) {//如果显示能够选择房间，房间不显示组,图标
            if (holder.mItem.isSelect()) {
                holder.tvRoomName.setTextColor(mContext.getResources().getColor(R.color.color_select));
                holder.ivIcon.setVisibility(View.VISIBLE);
                holder.ivIcon.setImageResource(R.mipmap.room_list_sel_ic);
            } else {
                holder.tvRoomName.setTextColor(mContext.getResources().getColor(R.color.color_select));
                holder.ivIcon.setVisibility(View.GONE);
            }
        }else{
            // With groups on, the icon also reflects expansion: the all-rooms row gets only the
            // selected mark, and other rooms get the show or hide icon.
            if(holder.mItem.isSelect()){
                holder.tvRoomName.setTextColor(mContext.getResources().getColor(R.color.color_select));
                if (holder.mItem.getName().equals("_room_all")) {
                    holder.ivIcon.setVisibility(View.VISIBLE);
                    holder.ivIcon.setImageResource(R.mipmap.room_list_sel_ic);
                } else {
                    holder.ivIcon.setVisibility(View.VISIBLE);
                    if (holder.mItem.isShowGroup()) {
                        holder.ivIcon.setImageResource(R.mipmap.room_sel_show_ic);
                    } else {
                        holder.ivIcon.setImageResource(R.mipmap.room_sel_hide_ic);
                    }
                }
            }else{
                if(holder.mItem.getName().equals("_room_all")){
                    holder.tvRoomName.setTextColor(mContext.getResources().getColor(R.color.color_select));
                    holder.ivIcon.setVisibility(View.GONE);
                }else{
                    holder.tvRoomName.setTextColor(mContext.getResources().getColor(R.color.color_select));
                    holder.ivIcon.setImageResource(R.mipmap.room_sel_hide_ic);
                    holder.ivIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        //第一房间 不显示组
        if(!holder.mItem.getName().equals("_room_all")){
            if(holder.mItem.isShowGroup()&&isShowGroup){
                holder.ivIcon.setImageResource(R.mipmap.room_sel_show_ic);
                holder.rvGroup.setVisibility(View.VISIBLE);
            }else{
                if(isShowGroup) {
                    holder.ivIcon.setImageResource(R.mipmap.room_sel_hide_ic);
                }
                holder.rvGroup.setVisibility(View.GONE);
            }
        }else{
            holder.rvGroup.setVisibility(View.GONE);
        }
        // A new layout manager and GridAdapter are built on every bind, so the grid always holds
        // this room's current group list, even while it is hidden.
        holder.rvGroup.setLayoutManager(new GridLayoutManager(mContext,4));
        GridAdapter adapter = new GridAdapter();
        holder.rvGroup.setAdapter(adapter);
        adapter.setData(holder.mItem,holder.mItem.getGroupList());

        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果是全选，点击直接选中

                if(!isShowGroup){
                    mListener.onClick(holder.mItem,0);
                }else{
                    // With groups on, only the all-rooms row reports to the listener. Any other
                    // row just flips its own showGroup flag, and the redraw below shows or hides
                    // its grid.
                    if (holder.mItem.getName().equals("_room_all")) {
                        //第一个列表不显示分组
                        if(mListener!=null){
                            mListener.onClick(holder.mItem,0);
                        }
                    } else {
                        //显示分组
                        holder.mItem.setShowGroup(!holder.mItem.isShowGroup());
                    }
                }
                // Redraws every row so the icons and grid visibility follow the changed flags.
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Holds the row views bound by ButterKnife and the Room last bound, which the click listener
     * reads when tapped.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public Room mItem;
        @BindView(R.id.main_view)
        View mainView;
        @BindView(R.id.tv_room_name)
        TextView tvRoomName;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.recyclerview_group)
        RecyclerView rvGroup;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // Fills the @BindView fields through the generated binding class, which has to happen
            // before onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }

    }
    /**
     * 显示分组列表
     * **/
    class GridAdapter extends RecyclerView.Adapter<GridAdapter.Holder>{
        private List<Group> mValues;
        /**
         * Room these groups belong to; it is passed back to the listener when a cell is tapped.
         */
        private Room room;
        public GridAdapter(){}
        /**
         * Stores the list reference and the owning room, and both must be set before layout
         * because getItemCount reads mValues.
         */
        public void setData(Room room,List<Group> data){
            mValues=data;
            this.room=room;
            notifyDataSetChanged();
        }
        @Override
        public GridAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_list_group, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            // The built-in group names map to string resources, and other names are shown as
            // stored.
            if(mValues.get(position).getName().equals("_group_all")){
                holder.textView.setText(mContext.getString(R.string.all));
            }else if(mValues.get(position).getName().equals("_group_1")){
                holder.textView.setText(mContext.getString(R.string.group1));
            }else if(mValues.get(position).getName().equals("_group_2")){
                holder.textView.setText(mContext.getString(R.string.group2));
            }else if(mValues.get(position).getName().equals("_group_3")){
                holder.textView.setText(mContext.getString(R.string.group3));
            }else{
                holder.textView.setText(mValues.get(position).getName());
            }

            // Compares against the outer adapter's shared index, so a cell is highlighted by its
            // position alone, whichever room it sits in.
            if(position==selectGroupIndex){
                holder.textView.setBackgroundResource(R.drawable.rect_corner_group_select);
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            }else{
                holder.textView.setBackgroundResource(R.drawable.rect_corner_group_unselect);
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_select));
            }
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the shared index and reports (room, position). Only this grid
                    // redraws now; other rooms' grids catch up when the outer list rebinds.
                    selectGroupIndex=position;
                    if(mListener!=null){
                        mListener.onClick(room,selectGroupIndex);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }
        class Holder extends RecyclerView.ViewHolder{
            private TextView textView;
            public Holder(View itemView) {
                super(itemView);
                textView=itemView.findViewById(R.id.tv_group_name);
            }
        }
    }
    /**
     * Receives taps from room rows and from grid cells. groupIndex is 0 for room rows and the cell
     * position for grid taps.
     */
    public interface DeviceListListener{
        void onClick(Room room,int groupIndex);
    }

}
