/*
 * A LiteOrm entity in the room_info table that is also Serializable. Only part of its state lives
 * in its own fields: id, name, mac, channel, rgb, the switches and the edit flag. The light, fan,
 * curtain, timer, scene and brightness accessors read and write SharedPreferences under fixed
 * keys, so those values are shared by every Room instance rather than kept per room. The group
 * list is reloaded from GroupManager by room id on each read, and getCanControlGroupID uses it to
 * find a free control id.
 */
package cn.fentevel.ble_boardcast_light.common.model;

import cn.fentevel.ble_boardcast_light.common.manage.GroupManager;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table("room_info")
public class Room implements Serializable{
    /**
     * The database does not generate this id; callers set it, for example from
     * RoomManager.getUseID(), before saving.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private int id;
    private String name;
    private boolean isSelect;
    private String mac;
    private int channelId;
    private int brightness;
    private int temp;
    private int rgb;
    private boolean rgbSwitch;
    private boolean studySwitch;
    private boolean isCanEdit;
    /**
     * Starts empty, but getGroupList() replaces it with a fresh query, so a list given to
     * setGroupList is overwritten on the next read.
     */
    private List<Group>groupList=new ArrayList<>();

    /**
     * These fields are never assigned in this class, because the matching accessors go to
     * SharedPreferences; they keep their default values.
     */
    private boolean isOpen;
    private int curtain;
    private int curtainState;
    private int timer;
    private int timerState;

    private boolean isFanOpen;
    private int fanLevel;

    private boolean isRgbOpen;
    private int rgbBright;

    private int scene;
    private boolean isShowGroup;


    public boolean isShowGroup() {
        return isShowGroup;
    }

    public void setShowGroup(boolean showGroup) {
        isShowGroup = showGroup;
    }

    /**
     * Falls back to 4 when no timer state has been stored.
     */
    public int getTimerState() {
        return SharedPreferencesUtil.queryIntValue("last_timerState",4);
    }

    public void setTimerState(int timerState) {
        SharedPreferencesUtil.keepShared("last_timerState",timerState);
    }

    public int getRgbBright() {
        // Uses the one-argument form, so the value for a missing key is whatever that helper
        // returns by default.
        return SharedPreferencesUtil.queryIntValue("last_rgbBright");
    }

    public void setRgbBright(int rgbBright) {
        SharedPreferencesUtil.keepShared("last_rgbBright",rgbBright);
    }

    public int getCurtain() {
        return SharedPreferencesUtil.queryIntValue("last_curtain");
    }

    public void setCurtain(int curtain) {
        SharedPreferencesUtil.keepShared("last_curtain",curtain);
    }

    public int getTimer() {
        return SharedPreferencesUtil.queryIntValue("last_timer");
    }

    public void setTimer(int timer) {
        SharedPreferencesUtil.keepShared("last_timer",timer);
    }

    public int getCurtainState() {
        return SharedPreferencesUtil.queryIntValue("last_curtainState");
    }

    public void setCurtainState(int curtainState) {
        SharedPreferencesUtil.keepShared("last_curtainState",curtainState);
    }

    public int getFanLevel() {
        return SharedPreferencesUtil.queryIntValue("last_fanLevel");
    }

    public void setFanLevel(int fanLevel) {
        SharedPreferencesUtil.keepShared("last_fanLevel",fanLevel);
    }

    public boolean isFanOpen() {
        return SharedPreferencesUtil.queryBooleanValue("last_isFanOpen");
    }

    public void setFanOpen(boolean fanOpen) {
        SharedPreferencesUtil.keepShared("last_isFanOpen",fanOpen);
    }

    public boolean isRgbOpen() {
        return SharedPreferencesUtil.queryBooleanValue("last_isRgbOpen");
    }

    public void setRgbOpen(boolean rgbOpen) {
        SharedPreferencesUtil.keepShared("last_isRgbOpen",rgbOpen);
    }

    public int getScene() {
        return SharedPreferencesUtil.queryIntValue("last_scene");
    }

    /**
     * The light, change and night-light flags have no backing field and exist only as preference
     * keys.
     */
    public void setLightOpen(boolean lightOpen) {
        SharedPreferencesUtil.keepShared("last_isLightOpen",lightOpen);
    }
    public boolean isLightOpen() {
        return SharedPreferencesUtil.queryBooleanValue("last_isLightOpen");
    }
    public void setChangeOpen(boolean changeOpen) {
        SharedPreferencesUtil.keepShared("last_isChangeOpen",changeOpen);
    }
    public boolean isChangeOpen() {
        return SharedPreferencesUtil.queryBooleanValue("last_isChangeOpen");
    }
    public void setNightLightOpen(boolean nightLightOpen) {
        SharedPreferencesUtil.keepShared("last_isNightLightOpen",nightLightOpen);
    }
    public boolean isNightLightOpen() {
        return SharedPreferencesUtil.queryBooleanValue("last_isNightLightOpen");
    }

    public void setScene(int scene) {
        SharedPreferencesUtil.keepShared("last_scene",scene);
    }

    public Room() {
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Re-queries the groups whose roomId equals this room's id on every call and caches the result
     * in the field, so each call is a database read.
     */
    public List<Group> getGroupList() {
        groupList=GroupManager.getInstance().getInfoList(id);
        return groupList;
    }

    public void setGroupList(List<Group> groupList) {
        this.groupList = groupList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * Brightness falls back to 1 when nothing is stored.
     */
    public int getBrightness() {
        return SharedPreferencesUtil.queryIntValue("last_brightness",1);
    }

    public void setBrightness(int brightness) {
        SharedPreferencesUtil.keepShared("last_brightness",brightness);
    }

    public int getTemp() {
        return SharedPreferencesUtil.queryIntValue("last_temp");
    }

    public void setTemp(int temp) {
        SharedPreferencesUtil.keepShared("last_temp",temp);
    }

    /**
     * Unlike brightness and temperature, rgb is held in the instance field, so it is stored per
     * room in the table.
     */
    public int getRgb() {
        return rgb;
    }

    public void setRgb(int rgb) {
        this.rgb = rgb;
    }

    public boolean isRgbSwitch() {
        return rgbSwitch;
    }

    public void setRgbSwitch(boolean rgbSwitch) {
        this.rgbSwitch = rgbSwitch;
    }

    public boolean isStudySwitch() {
        return studySwitch;
    }

    public void setStudySwitch(boolean studySwitch) {
        this.studySwitch = studySwitch;
    }

    /**
     * Reads the same isCanEdit field as isCanEdit(), so the two accessor pairs are
     * interchangeable.
     */
    public boolean isCantEdit() {
        return isCanEdit;
    }

    public void setCantEdit(boolean cantEdit) {
        isCanEdit = cantEdit;
    }

    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    public boolean isOpen() {
        return SharedPreferencesUtil.queryBooleanValue("last_isOpen");
    }

    public void setOpen(boolean open) {
        SharedPreferencesUtil.keepShared("last_isOpen",open);
    }
    /**
     * Returns the lowest control id from 0 to 99 not used by any group in this room; control ids
     * 0, 1 and 2 give 3. If all 100 are in use, it returns 0.
     */
    public int getCanControlGroupID(){
        int count = 0;
        for(int i=0;i<100;i++){
            boolean have = false;
            // getGroupList() runs in every loop test and comparison, so each step triggers a fresh
            // group query.
            for(int j=0;j<getGroupList().size();j++){
                if(getGroupList().get(j).getControlId()==i){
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
