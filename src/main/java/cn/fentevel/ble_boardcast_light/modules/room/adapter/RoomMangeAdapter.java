/*
 * Binds a list of Room objects to rows that show the room name and its group count, and reports
 * row taps through RoomManageListener. The list is held by reference; setData swaps it and redraws
 * every row. Rooms with reserved names are shown with localized strings instead of the stored
 * name.
 */
package cn.fentevel.ble_boardcast_light.modules.room.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.model.Room;

import java.util.List;

public class RoomMangeAdapter extends RecyclerView.Adapter<RoomMangeAdapter.ViewHolder> {
    private static final String TAG = "RoomMangeAdapter";
    private List<Room> mValues;
    private Context mContext;
    private RoomManageListener mListener;

    /**
     * The values list is kept as given, not copied, and getItemCount reads its size directly.
     */
    public RoomMangeAdapter(Context context, List<Room> values) {
        this.mContext = context;
        this.mValues = values;
    }

    public void setmListener(RoomManageListener mListener) {
        this.mListener = mListener;
    }

    public void setData(List<Room> values) {
        this.mValues = values;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_manage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        // Four reserved names map to string resources. Any other name, such as one the user typed,
        // is shown as stored.
        if (holder.mItem.getName().equals("_room_all")) {
            holder.tvRoomName.setText(R.string.all);
        } else if (holder.mItem.getName().equals("_room_living")) {
            holder.tvRoomName.setText(R.string.living_room);
        } else if (holder.mItem.getName().equals("_room_bed")) {
            holder.tvRoomName.setText(R.string.bedroom);
        } else if (holder.mItem.getName().equals("_room_restaurant")) {
            holder.tvRoomName.setText(R.string.restaurant);
        } else {
            holder.tvRoomName.setText(holder.mItem.getName());
        }
        // One is subtracted from the room's group count, so a room holding _group_all and three
        // numbered groups shows 3.
        holder.tvGroupNum.setText((holder.mItem.getGroupList().size()-1) + mContext.getString(R.string.groups));
        // The listener reads holder.mItem at tap time, so a recycled holder reports the room it
        // currently shows. Taps are ignored while no listener is set.
        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        @BindView(R.id.main_view)
        View mainView;
        @BindView(R.id.tv_room_name)
        TextView tvRoomName;
        @BindView(R.id.tv_group_num)
        TextView tvGroupNum;

        public Room mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // Fills mainView, tvRoomName and tvGroupNum from the inflated row layout.
            ButterKnife.bind(this, view);
        }
    }

    public interface RoomManageListener {
        void onClick(Room room);
    }
}
