/*
 * Holds the process-wide LiteOrm handle for the "ble_control_app" database, behind a holder-class
 * singleton. The handle is created lazily from the current activity, and the group and room
 * managers fetch it from here on every call.
 */
package cn.fentevel.ble_boardcast_light.common.manage;

import android.support.v7.app.AppCompatActivity;

import cn.fentevel.ble_boardcast_light.BleApp;

import com.litesuits.orm.LiteOrm;

public final class DbManager {
    private LiteOrm liteOrm;

    public static DbManager getInstance() {
        return SimpleFactory.instance;
    }

    private static class SimpleFactory {
        private static DbManager instance = new DbManager();
    }

    public LiteOrm getLiteOrm() {
        AppCompatActivity appCompatActivity = BleApp.getCurrentActivity();
        // Returns null until BleApp reports a current activity; after that, the first instance
        // created is reused.
        if (liteOrm == null && appCompatActivity != null) {
            liteOrm = LiteOrm.newSingleInstance(appCompatActivity, "ble_control_app");
            liteOrm.setDebugged(true);
        }
        return liteOrm;
    }

    /**
     * Deletes the whole database and reopens an empty one. The returned flag reflects only the
     * delete step.
     */
    boolean removeAll() {
        boolean result = getLiteOrm().deleteDatabase();
        getLiteOrm().openOrCreateDatabase();
        return result;
    }


}
