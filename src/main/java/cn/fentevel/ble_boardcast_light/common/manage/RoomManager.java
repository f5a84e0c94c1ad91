/*
 * Does the same LiteOrm work for Room rows as the group manager does for groups, as a
 * double-checked singleton that fetches the handle from DbManager on each call. Room lists come
 * back sorted by ascending id. One variant keeps only rooms flagged as editable.
 */
package cn.fentevel.ble_boardcast_light.common.manage;

import cn.fentevel.ble_boardcast_light.common.model.Room;

import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class RoomManager {
    private static volatile RoomManager instance = null;
    public static RoomManager getInstance() {
        if (instance == null) {
            synchronized (RoomManager.class) {
                if (instance == null) {
                    instance = new RoomManager();
                }
            }
        }
        return instance;
    }

    private RoomManager() {
    }

    public void deleteInfo() {
        DbManager.getInstance().getLiteOrm().delete(Room.class);
    }

    public void deleteInfo(Room info) {
        DbManager.getInstance().getLiteOrm().delete(info);
    }

    /**
     * Delete first so the save replaces any row with the same id.
     */
    public void saveInfo(Room info) {
        DbManager.getInstance().getLiteOrm().delete(info);
        DbManager.getInstance().getLiteOrm().save(info);
    }

    public void saveInfoList(List<Room> list) {
        DbManager.getInstance().getLiteOrm().delete(list);
        DbManager.getInstance().getLiteOrm().save(list);
    }

    public ArrayList<Room> getInfoList() {
        ArrayList<Room> list = new ArrayList<>();
        // An absent handle yields an empty list rather than null.
        if (DbManager.getInstance().getLiteOrm() != null) {
            QueryBuilder qb = new QueryBuilder<>(Room.class);
            qb.appendOrderAscBy("id");
            list.addAll(DbManager.getInstance().getLiteOrm().query(qb));
        }
        return list;
    }
    public ArrayList<Room> getCanEditList() {
        ArrayList<Room> list = new ArrayList<>();
        if (DbManager.getInstance().getLiteOrm() != null) {
            QueryBuilder qb = new QueryBuilder<>(Room.class);
            // Keeps only rows whose isCanEdit column is true, then orders them by id.
            qb.whereEquals("isCanEdit",true);
            qb.appendOrderAscBy("id");
            list.addAll(DbManager.getInstance().getLiteOrm().query(qb));
        }
        return list;
    }

    /**
     * First id from 0 to 99 not held by a stored room; ids 0 and 2 give 1. With all 100 taken, the
     * result falls back to 0.
     */
    public int getUseID(){
        List<Room> roomList = DbManager.getInstance().getLiteOrm().query(Room.class);
        int count = 0;
        for(int i=0;i<100;i++){
            boolean have = false;
            for(int j=0;j<roomList.size();j++){
                if(roomList.get(j).getId()==i){
                    have = true;
                    break;
                }
            }
            if(!have){
                count = i;
                break;
            }
        }
        return count;
    }
}
