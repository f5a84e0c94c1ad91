/*
 * Shows a list of rooms as rows, each with a name, a state icon and a nested four-column grid of
 * that room's groups, and reports room or group taps through DeviceListListener. Each row depends
 * on two flags: the adapter-wide isShowGroup and the room's own showGroup flag. selectGroupIndex
 * is shared by every nested GridAdapter, so the same position is highlighted in each room's grid.
 * A row tap either toggles the room's flag or reports the room with group 0, a group tap stores
 * and reports its position, and both then redraw.
 */
package cn.fentevel.ble_boardcast_light.modules.control.adapter;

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

public class DeviceSelectAdapter extends RecyclerView.Adapter<DeviceSelectAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's list itself, read by position in onBindViewHolder and getItemCount.
     */
    private List<Room> mValues;
    private final static String TAG = "DeviceSelectAdapter";
    private DeviceListListener mListener;
    /**
     * False makes rows plain selectable rooms with a check icon; true makes rows expandable to
     * reveal their group grid.
     */
    private boolean isShowGroup=true;
    /**
     * Starts at 0, so the first group of every grid is highlighted until a group is tapped or this
     * is set.
     */
    private int selectGroupIndex;

    public boolean isShowGroup() {
        return isShowGroup;
    }

    public void setShowGroup(boolean showGroup) {
        isShowGroup = showGroup;
    }

    /**
     * Only stores the index; the highlight changes when grids are next bound.
     */
    public void setSelectGroupIndex(int selectGroupIndex) {
        this.selectGroupIndex = selectGroupIndex;
    }

    public void setmListener(DeviceListListener mListener){
        this.mListener=mListener;
    }
    public DeviceSelectAdapter(Context mContext,List<Room> mValues){
        this.mContext=mContext;
        this.mValues=mValues;
    }

    /**
     * Swaps in the new list reference and redraws every row.
     */
    public void setData(List<Room> roomList){
        this.mValues=roomList;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_room, parent, false);
        return new ViewHolder(view);
    }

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
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.mItem = mValues.get(position);
        // Reserved room names map to localized strings; any other name is shown exactly as stored.
        if(holder.mItem.getName().equals("_room_all")){
            holder.tvRoomName.setText(R.string.all);
        }else if(holder.mItem.getName().equals("_room_living")){
            holder.tvRoomName.setText(R.string.living_room);
        }else if(holder.mItem.getName().equals("_room_bed")){
            holder.tvRoomName.setText(R.string.bedroom);
        }else if(holder.mItem.getName().equals("_room_restaurant")){
            holder.tvRoomName.setText(R.string.restaurant);
        }else {
            holder.tvRoomName.setText(holder.mItem.getName());
        }
        // With groups off, only a selected room shows the check icon; others hide it.
        if(!isShowGroup){
            if(holder.mItem.isSelect()){
                holder.tvRoomName.setTextColor(mContext.getResources().getColor(R.color.color_select));
                holder.ivIcon.setVisibility(View.VISIBLE);
                holder.ivIcon.setImageResource(R.mipmap.room_list_sel_ic);
            }else {
                holder.tvRoomName.setTextColor(mContext.getResources().getColor(R.color.color_select));
                holder.ivIcon.setVisibility(View.GONE);
            }
        }else {
            if(holder.mItem.isSelect()){
                //全部房间不能打开分组
                holder.tvRoomName.setTextColor(mContext.getResources().getColor(R.color.color_select));
                // The all room never expands, so it gets the check icon rather than an expand or
                // collapse icon.
                if(holder.mItem.getName().equals("_room_all")){
                    holder.ivIcon.setVisibility(View.VISIBLE);
                    holder.ivIcon.setImageResource(R.mipmap.room_list_sel_ic);
                }else {
                    holder.ivIcon.setVisibility(View.VISIBLE);
                    if(holder.mItem.isShowGroup()){
                        holder.ivIcon.setImageResource(R.mipmap.room_sel_show_ic);
                    }else {
                        holder.ivIcon.setImageResource(R.mipmap.room_sel_hide_ic);
                    }

                }
            }else {
                // An unselected all room hides its icon, while other rooms show the collapsed
                // icon.
                if(holder.mItem.getName().equals("_room_all")){
                    holder.tvRoomName.setTextColor(mContext.getResources().getColor(R.color.color_select));
                    holder.ivIcon.setVisibility(View.GONE);
                }else {
                    holder.tvRoomName.setTextColor(mContext.getResources().getColor(R.color.color_select));
                    holder.ivIcon.setImageResource(R.mipmap.room_sel_hide_ic);
                    holder.ivIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        // This runs after the block above and overrides its icon, so the expanded or collapsed
        // icon always follows the room's own showGroup flag when groups are on. The grid is shown
        // only when both flags are true. The "all" room's grid is always hidden.
        if(!holder.mItem.getName().equals("_room_all")){
            if(holder.mItem.isShowGroup()&&isShowGroup){
                holder.ivIcon.setImageResource(R.mipmap.room_sel_show_ic);
                holder.rvGroup.setVisibility(View.VISIBLE);
            }else {
                if(isShowGroup){
                    holder.ivIcon.setImageResource(R.mipmap.room_sel_hide_ic);
                }
                holder.rvGroup.setVisibility(View.GONE);
            }
        }else {
            holder.rvGroup.setVisibility(View.GONE);
        }
        // 分组以四列网格显示
        holder.rvGroup.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Each bind creates a new grid adapter for this row's room and its group list, so no grid
        // state is kept between binds.
        GridAdapter adapter = new GridAdapter();
        holder.rvGroup.setAdapter(adapter);
        adapter.setData(holder.mItem,holder.mItem.getGroupList());

        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Groups off: the room is reported with group index 0.
                if(!isShowGroup){
                    mListener.onClick(holder.mItem,0);
                }else {
                    // Groups on: a room other than all only flips its own expanded flag and the
                    // listener is not called; the all room is reported instead.
                    if(!holder.mItem.getName().equals("_room_all")){
                        holder.mItem.setShowGroup(!holder.mItem.isShowGroup());
                    }else {
                        if (mListener!=null) {
                            mListener.onClick(holder.mItem, 0);
                        }
                    }

                }
                // Full redraw so the icon and grid visibility reflect the changed flag.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Inner class so it can read mContext, mListener and the shared selectGroupIndex of the outer
     * adapter.
     */
    class GridAdapter extends RecyclerView.Adapter<GridAdapter.Holder>{

        private List<Group> mValues;
        private Room room;

        /**
         * The room is kept so a group tap can report which room it belongs to.
         */
        public void setData(Room room,List<Group> mValues){
            this.mValues=mValues;
            this.room=room;
            notifyDataSetChanged();
        }

        public GridAdapter(){}

        @Override
        public Holder onCreateViewHolder(ViewGroup parent,  int viewType) {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_list_group,parent,false));
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            // Reserved group names map to localized strings; other names are shown as stored.
            if(mValues.get(position).getName().equals("_group_all")){
                holder.textView.setText(mContext.getString(R.string.all));
            }else if(mValues.get(position).getName().equals("_group_1")){
                holder.textView.setText(mContext.getString(R.string.group1));
            }else if(mValues.get(position).getName().equals("_group_2")){
                holder.textView.setText(mContext.getString(R.string.group2));
            }else if(mValues.get(position).getName().equals("_group_3")){
                holder.textView.setText(mContext.getString(R.string.group3));
            }else {
                holder.textView.setText(mValues.get(position).getName());
            }
            // Example: after the third group is tapped, selectGroupIndex is 2, so position 2 gets
            // the selected background and white text.
            if(position== selectGroupIndex){
                holder.textView.setBackgroundResource(R.drawable.rect_corner_group_select);
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            }else {
                holder.textView.setBackgroundResource(R.drawable.rect_corner_group_unselect);
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_select));
            }
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this cell was bound.
                    selectGroupIndex=position;
                    if (mListener!=null) {
                        mListener.onClick(room,selectGroupIndex);
                    }
                    // Redraws only this grid; other rooms' grids show the new index when they are
                    // next bound.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            private TextView textView;
            public Holder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_group_name);
            }
        }



    }


    /**
     * groupIndex is a position in the room's group list; row taps always pass 0.
     */
    public interface DeviceListListener {
        void onClick(Room room, int groupIndex);
    }
}
