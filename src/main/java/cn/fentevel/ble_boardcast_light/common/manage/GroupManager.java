/*
 * Wraps LiteOrm reads and writes for Group rows behind a double-checked singleton, asking
 * DbManager for the handle on each call. Saves act as replaces by deleting first. Queries return
 * new lists, and getUseID finds the lowest group id not yet stored.
 */
package cn.fentevel.ble_boardcast_light.common.manage;

import cn.fentevel.ble_boardcast_light.common.model.Group;

import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class GroupManager {
    private static volatile GroupManager instance = null;
    public static GroupManager getInstance() {
        if (instance == null) {
            synchronized (GroupManager.class) {
                if (instance == null) {
                    instance = new GroupManager();
                }
            }
        }
        return instance;
    }

    private GroupManager() {
    }

    public void deleteInfo() {
        DbManager.getInstance().getLiteOrm().delete(Group.class);
    }

    public void deleteInfo(List<Group> list) {
        DbManager.getInstance().getLiteOrm().delete(list);
    }

    public void deleteInfo(Group info) {
        DbManager.getInstance().getLiteOrm().delete(info);
    }

    /**
     * Deleting first lets the save replace any stored row with the same key.
     */
    public void saveInfo(Group info) {
        DbManager.getInstance().getLiteOrm().delete(info);
        DbManager.getInstance().getLiteOrm().save(info);
    }

    public void saveInfoList(List<Group> list) {
        DbManager.getInstance().getLiteOrm().delete(list);
        DbManager.getInstance().getLiteOrm().save(list);
    }

    public ArrayList<Group> getInfoList() {
        ArrayList<Group> list = new ArrayList<>();
        // With no handle yet, an empty list is returned instead of null.
        if (DbManager.getInstance().getLiteOrm() != null) {
            list.addAll(DbManager.getInstance().getLiteOrm().query(
                    Group.class
            ));
        }
        return list;
    }
    public ArrayList<Group> getInfoList(int roomId) {
        ArrayList<Group> list = new ArrayList<>();
        if (DbManager.getInstance().getLiteOrm() != null) {
            // The room id is matched as text, so roomId 3 is compared as "3".
            QueryBuilder qb = new QueryBuilder<>(Group.class).whereEquals("roomId", "" + roomId);
            list.addAll(DbManager.getInstance().getLiteOrm().query(qb));
        }
        return list;
    }

    /**
     * Scans ids 0 to 99 and returns the first one no stored group uses; stored ids 0, 1 and 3 give
     * 2. If all 100 are taken, no hit occurs and 0 is returned.
     */
    public int getUseID(){
        List<Group> groupList = DbManager.getInstance().getLiteOrm().query(Group.class);
        int count = 0;
        for(int i=0;i<100;i++){
            boolean have = false;
            for(int j=0;j<groupList.size();j++){
                if(groupList.get(j).getId()==i){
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
