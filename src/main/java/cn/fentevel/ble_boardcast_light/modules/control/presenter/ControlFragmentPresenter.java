/*
 * Builds fixed-layout command packets and sends each one as a short Bluetooth LE advertisement.
 * Most command methods write a 4-byte app ID, a rolling command number, a category byte and a
 * room/group address byte, then parameters, and hand the bytes to sendAdvertise. sendAdvertise
 * prefixes 0x07, appends a little-endian CRC-16 and advertises the result as manufacturer data.
 * When advertising starts, a Handler message scheduled 2 seconds later stops it again. initBLE
 * must succeed before anything is sent; it also registers a listener that turns search replies
 * into SearchDevEvent posts.
 */
package cn.fentevel.ble_boardcast_light.modules.control.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.presenter.BaseFragmentPresenter;
import cn.fentevel.ble_boardcast_light.common.data.Constant;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.Dev;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.utils.BlueUtils;
import cn.fentevel.ble_boardcast_light.common.utils.CRC16Utils;
import cn.fentevel.ble_boardcast_light.common.utils.CommonUtil;
import cn.fentevel.ble_boardcast_light.common.utils.DialogUtil;
import cn.fentevel.ble_boardcast_light.common.utils.LogUtil;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;
import cn.fentevel.ble_boardcast_light.common.utils.ToastUtil;
import cn.fentevel.ble_boardcast_light.common.utils.buffer.ReadBuffer;
import cn.fentevel.ble_boardcast_light.common.utils.buffer.WriteBuffer;
import cn.fentevel.ble_boardcast_light.modules.add.SearchDevEvent;
import cn.fentevel.ble_boardcast_light.modules.control.contract.ControlFragmentContract;
import cn.fentevel.ble_boardcast_light.modules.control.fragment.ControlFragment;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;

import com.branodex.cocoadialog.CocoaDialog;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for ControlFragment. The advertiser, the command counter and the stop Handler are
 * shared by every send, so all command methods go through the same advertise-then-stop cycle.
 */
public class ControlFragmentPresenter extends BaseFragmentPresenter<ControlFragment> implements ControlFragmentContract.Presenter {

    /**
     * Rolling sequence counter advanced only by getCommandNumber, which returns values 1..255 and
     * never 0.
     */
    private int commandNumber = 0;
    /**
     * Stays null until initBLE obtains an advertiser; sendAdvertise and sendAdvertiseLongTime
     * treat null as "not set up" and call initBLE instead of sending.
     */
    private BluetoothLeAdvertiser mBluetoothLeAdvertiser;
    private BluetoothManager mBluetoothManager;
    /**
     * Set once in the constructor to the default adapter. initBLE declares its own local adapter,
     * so the enabled checks in the send methods read this field.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Created by initBLE; closeBle acts on it only when it exists.
     */
    BlueUtils blueUtils;
    /**
     * Created lazily by showStudySuccessDialog and then reused.
     */
    CocoaDialog cocoaDialog;
    /**
     * Handler bound to the Looper of the thread that builds the presenter. Any message it receives
     * ends the current advertisement, which is how onStartSuccess limits each burst to about 2
     * seconds.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LogUtil.d("stop");

            stopToSend();
        }
    };

    public ControlFragmentPresenter(ControlFragment view) {
        super(view);

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Shows one shared alert; the isShowing check keeps repeated calls from showing it again while
     * it is already up.
     */
    public void showStudySuccessDialog() {
        if (cocoaDialog == null) {
            cocoaDialog = DialogUtil.alert(getContext(), R.string.tips, R.string.study_success, R.string.ensure);
        }
        if (cocoaDialog.isShowing() == false) {
            cocoaDialog.show();
        }
    }

    /**
     * Turns the adapter on, checks BLE support, gets the advertiser and starts BlueUtils with a
     * reply parser. During first setup each early return leaves mBluetoothLeAdvertiser null, so
     * the next send calls this method again.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initBLE() {
        blueUtils = new BlueUtils();
        blueUtils.getInitialization(getContext());
        if (blueUtils.isSupportBlue()) {
            // enable() only requests the switch-on and returns before the adapter is on, so a send
            // right after may still find it disabled.
            blueUtils.getmBluetoothAdapter().enable();
            // 检查设备是否支持BLE4.0
            if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                ToastUtil.getInstance().shortToast("蓝牙不支持");
                return;
            }

            // 初始化Ble 适配器
            mBluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            // This local adapter is used only to reach the advertiser; the field of the same name
            // is not changed.
            BluetoothAdapter mBluetoothAdapter = mBluetoothManager.getAdapter();
            if (mBluetoothAdapter == null) {
                ToastUtil.getInstance().shortToast("蓝牙不支持");
                return;
            }

            // 初始化蓝牙广播
            mBluetoothLeAdvertiser = mBluetoothAdapter.getBluetoothLeAdvertiser();
            if (mBluetoothLeAdvertiser == null) {
                LogUtil.d("the device not support peripheral");
                return;
            }

            blueUtils.setCallback(new BlueUtils.Callbacks() {
                @Override
                public void Callback(byte[] data) {
                    // 搜索设备的应答：app ID 4byte, nonce 1byte, 指令 4byte, 设备MAC 4byte
                    if (data.length == 16) {
                        // Only packets of exactly 16 bytes get here. Fields are read in sequence:
                        // 4-byte app ID, nonce, then four command bytes, so the reads must stay in
                        // this order.
                        ReadBuffer buffer = new ReadBuffer(data, 0);
                        byte[] appID = buffer.readBytes(4);
                        byte nonce = buffer.readByte();
                        byte ctr = buffer.readByte();
                        byte ctr2 = buffer.readByte();
                        byte cmdradio = buffer.readByte();
                        byte cmdType = buffer.readByte();
                        // Accepts only the command bytes 0x02, 0x00, 0x40, 0x02; searchDev sends
                        // the same first three bytes with 0x01 last.
                        if (ctr == 2 && ctr2 == 0 && cmdradio == 64 && cmdType == 2) {
                            Dev dev = new Dev();
                            // The 4 bytes after the command are taken as the device MAC. Only 13
                            // of the 16 bytes are read; the last 3 are ignored.
                            dev.setMac(buffer.readBytes(4));
                            EventBus.getDefault().post(new SearchDevEvent(dev));
                        }
                    }
                }
            });

            // The callback is set before startBlue so it is already in place when listening
            // begins.
            blueUtils.startBlue();

        } else {
            ToastUtil.getInstance().shortToast("蓝牙不支持");
        }
    }

    /**
     * Stops only the BlueUtils side; a running advertisement is left to the Handler timeout or
     * stopToSend.
     */
    public void closeBle() {
        if (blueUtils != null) {
            blueUtils.stopBlue();
        }
    }

    /**
     * Returns the current room's control address, creating and saving one the first time the room
     * has none.
     */
    public byte[] getControlMac() {
        Room room = getView().getCurControlRoom();
        if (TextUtils.isEmpty(room.getMac())) {

            // (random * 9 + 1) * 100000 lies in [100000, 1000000), so the int cast always gives a
            // six-digit number such as 482913.
            String number = String.valueOf((int) ((Math.random() * 9 + 1) * 100000));
            // The digits' character bytes become the address: "482913" gives 0x34 0x38 0x32 0x39
            // 0x31 0x33. These are stored as hex text and decoded back to bytes on return.
            room.setMac(CommonUtil.bytesToHexString(number.getBytes()));
            RoomManager.getInstance().saveInfo(room);
        }
        return CommonUtil.hexStringToBytes(room.getMac());
    }

    /**
     * Returns the room's channel, assigning one when the stored value is 0.
     */
    public int getControlChannelID() {

        Room room = getView().getCurControlRoom();
        int channelID = 0;
        // 0 means unassigned. The channel becomes the 1-based position of the first room marked
        // selected, so index 2 gives 3. With none selected, 0 is saved and the lookup repeats on
        // the next call.
        if (room.getChannelId() == 0) {
            for (int i = 0; i < RoomManager.getInstance().getInfoList().size(); i++) {
                if (RoomManager.getInstance().getInfoList().get(i).isSelect() == true) {
                    channelID = i + 1;
                    break;
                }
            }
            room.setChannelId(channelID);
            RoomManager.getInstance().saveInfo(room);
        }
        return room.getChannelId();
    }

    /**
     * Frames and sends one command as 0x07, the command bytes, then a 2-byte CRC. The buffer size
     * 17 is 1 + 14 + 2.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void sendAdvertise(byte[] data) {

        WriteBuffer writeBuffer = new WriteBuffer(17);
        writeBuffer.writeByte(7);
        writeBuffer.writeBytes(data);//14

        // The CRC is computed over a separate 14-byte buffer holding only the command, so the 0x07
        // prefix is not covered.
        WriteBuffer writeBufferCheck = new WriteBuffer(14);
        writeBufferCheck.writeBytes(data);
        LogUtil.d("calcCrc16 result->" + CommonUtil.bytesToHexString(crcIntToBytes(CRC16Utils.calcCrc16(writeBufferCheck.array()))));
        //crc check 14byte
        writeBuffer.writeBytes(crcIntToBytes(CRC16Utils.calcCrc16(writeBufferCheck.array())));//2
        byte[] sendData = writeBuffer.array();

        // Before setup the command is dropped: this call only runs initBLE, and the caller has to
        // send again.
        if (mBluetoothLeAdvertiser == null) {
            initBLE();
            return;
        }

        if (mBluetoothAdapter.isEnabled()) {

            // The previous advertisement is stopped and pending stop messages are cleared first.
            // Otherwise a stop timer left from an earlier command could cut this new one short.
            mBluetoothLeAdvertiser.stopAdvertising(advertiseCallback);
            LogUtil.d("send->" + CommonUtil.bytesToHexString(sendData));

            stopToSend();
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            // 180000 ms is the largest timeout AdvertiseSettings accepts. In practice the 2-second
            // Handler stop after onStartSuccess ends the burst sooner.
            mBluetoothLeAdvertiser.startAdvertising(
                    createAdvSettings(true, 3 * 60 * 1000),
                    createAdvertiseData(sendData),
                    advertiseCallback);

        } else {
            // With the adapter off the command is not sent; switching on is only requested.
            blueUtils.getmBluetoothAdapter().enable();
        }
    }

    /**
     * Sends already-framed bytes as given, without the 0x07 prefix or CRC. Pending stop messages
     * are not cleared here, and onStartSuccess schedules a new 2-second stop as it does for any
     * start.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void sendAdvertiseLongTime(byte[] sendData) {

        if (mBluetoothLeAdvertiser == null) {
            initBLE();
            return;
        }
        mBluetoothLeAdvertiser.stopAdvertising(advertiseCallback);
        LogUtil.d("send->" + CommonUtil.bytesToHexString(sendData));
        if (mBluetoothAdapter.isEnabled()) {
            mBluetoothLeAdvertiser.startAdvertising(
                    createAdvSettings(true, 3 * 60 * 1000),
                    createAdvertiseData(sendData),
                    advertiseCallback);
        } else {
            blueUtils.getmBluetoothAdapter().enable();
        }
    }

    /**
     * Uses low-latency mode and high transmit power. The timeout is in milliseconds, and
     * setTimeout rejects values above 180000.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdvertiseSettings createAdvSettings(boolean connectable, int timeout) {
        AdvertiseSettings.Builder builder = new AdvertiseSettings.Builder();
        builder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
        builder.setConnectable(connectable);
        builder.setTimeout(timeout);
        builder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
        return builder.build();
    }

    /**
     * Omitting the device name and TX power keeps room in the 31-byte legacy advertising payload.
     * The 17 framed bytes, the 2-byte manufacturer ID and 2 header bytes take 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdvertiseData createAdvertiseData(byte[] data) {
        AdvertiseData.Builder mDataBuilder = new AdvertiseData.Builder();
        mDataBuilder.setIncludeDeviceName(false);
        mDataBuilder.setIncludeTxPowerLevel(false);
        // getManID supplies the manufacturer ID key under which the receiver finds the data.
        mDataBuilder.addManufacturerData(getManID(), data);
        return mDataBuilder.build();

    }

    /**
     * Shared by every start and stop call. stopAdvertising matches on this same instance, so it
     * must not be replaced between a start and its stop.
     */
    AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            LogUtil.d("onStartSuccess()");

            if (mHandler != null) {
                // Schedules the stop 2000 ms after a successful start; sendAdvertise clears it if
                // a new command starts first.
                mHandler.sendEmptyMessageDelayed(0, 2000);
            }
        }

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            LogUtil.d("onStartFailure,code=" + errorCode);
        }
    };


    /**************************************参数协议部分**************************************************/
    // 地址字节：高4位为房间号，低4位为分组号
    public void controlOpen() {
        // Layout shared by most command methods: 4-byte app ID, command number, category byte
        // (0x01 here), address byte, then parameters. This one ends with 02 01, nine bytes in all.
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x01);
        // The group comes from MainActivity's static selected index; an index outside the room's
        // group list makes get throw IndexOutOfBoundsException.
        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        // Room 3 with group 2 gives 0x32. A group ID above 15 would spill into the room bits, and
        // the cast keeps only the low 8 bits.
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(0x02);
        writeBuffer.writeByte(0x01);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * Category 0x02 with parameter 0x01; clearCode builds the same header and ends with 0x02
     * instead.
     */
    public void pairCode() {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x02);
        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(0x01);
        sendAdvertise(writeBuffer.array());
    }

    public void clearCode() {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x02);
        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(0x02);
        sendAdvertise(writeBuffer.array());
    }


    /**
     * Category 0x01 followed by 0x04 0x01. controlRgbClose, controlRgbGradient and controlRgbStop
     * change only the last byte, to 0x02, 0x04 and 0x10.
     */
    public void controlRgbOpen() {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x01);
        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(0x04);
        writeBuffer.writeByte(0x01);
        sendAdvertise(writeBuffer.array());
    }

    public void controlRgbClose() {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x01);
        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(0x04);
        writeBuffer.writeByte(0x02);
        sendAdvertise(writeBuffer.array());
    }

    public void controlRgbGradient() {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x01);
        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(0x04);
        writeBuffer.writeByte(0x04);
        sendAdvertise(writeBuffer.array());
    }

    public void controlRgbStop() {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x01);
        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(0x04);
        writeBuffer.writeByte(0x10);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * Same bytes as controlOpen except the last, ending 02 02.
     */
    public void controlClose() {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x01);
        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(0x02);
        writeBuffer.writeByte(0x02);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * Sends 0x01, the level, then 0xFF in the second value slot. controlTemp mirrors this with
     * 0xFF first and its value second.
     */
    public void controlBright(int bright) {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x01);
        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(0x01);
        writeBuffer.writeByte(bright);
        writeBuffer.writeByte(0xff);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * With 0x04 0x40 0x00 0x00 and three colour bytes the payload fills all 14 bytes: 4 + 1 + 1 +
     * 1 + 7.
     */
    public void controlRgb(int red, int green, int blue) {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x01);
        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(0x04);
        writeBuffer.writeByte(0x40);
        writeBuffer.writeByte(0x00);
        writeBuffer.writeByte(0x00);
        writeBuffer.writeByte(red);
        writeBuffer.writeByte(green);
        writeBuffer.writeByte(blue);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * The level is written between two zero bytes after 0x04 0x20.
     */
    public void controlRgbBright(int bright) {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x01);
        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(0x04);
        writeBuffer.writeByte(0x20);
        writeBuffer.writeByte(0x00);
        writeBuffer.writeByte(bright);
        writeBuffer.writeByte(0x00);
        sendAdvertise(writeBuffer.array());
    }

    public void controlTemp(int tempByte) {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x01);
        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(0x01);
        writeBuffer.writeByte(0xff);
        writeBuffer.writeByte(tempByte);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * Category 0x04, sub-byte 0x01 and the index as given. controlScene uses 0x02 and sends index
     * + 1, so index 0 goes out as 1.
     */
    public void saveScene(int index) {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x04);
        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(0x01);
        writeBuffer.writeByte(index);
        sendAdvertise(writeBuffer.array());
    }

    public void controlScene(int index) {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x04);
        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(0x02);
        writeBuffer.writeByte(index + 1);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * Category 0x08 with sub-byte 0x01; true sends 0x01 and false sends 0x02.
     */
    public void controlFanSwitch(boolean isHigh) {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x08);
        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(0x01);
        if (!isHigh) {
            writeBuffer.writeByte(0x02);
        } else {
            writeBuffer.writeByte(0x01);
        }
        sendAdvertise(writeBuffer.array());
    }

    /**
     * Same header as controlFanSwitch; the level byte is passed through unchanged.
     */
    public void controlFanLevel(byte level) {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x08);
        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(0x01);
        writeBuffer.writeByte(level);

        sendAdvertise(writeBuffer.array());
    }


    /**
     * Category 0x08, sub-byte 0x02, then the state byte. controlCurtain writes 0x08 followed by
     * the rate instead.
     */
    public void controlCurtainState(byte state) {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x08);
        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(0x02);
        writeBuffer.writeByte(state);

        sendAdvertise(writeBuffer.array());
    }

    public void controlCurtain(int rate) {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x08);
        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(0x02);
        writeBuffer.writeByte(0x08);
        writeBuffer.writeByte(rate);

        sendAdvertise(writeBuffer.array());
    }

    /**
     * Category 0x20 with ctrType as the sub-byte after the address.
     */
    public void controlTimer(int ctrType, int timer) {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x20);

        int groupID = getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId = getView().getCurControlRoom().getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        writeBuffer.writeByte(ctrType);

        // 类型0x04不带时间参数
        if (ctrType != 0x04) {
            // The timer goes out as a single byte after a fixed zero byte.
            writeBuffer.writeByte(0x00);
            writeBuffer.writeByte(timer);
        }

        sendAdvertise(writeBuffer.array());
    }

    /**
     * Uses its own header instead of the app ID layout: 0x43 0x58, the room's control address and
     * channel, 0x77, a flag and a duration. With a six-byte address this comes to 13 bytes.
     */
    public void controlTimerSet() {
        int ctrType = SharedPreferencesUtil.queryIntValue(Constant.CONTROL_TIMER_HOUR);
        int open = SharedPreferencesUtil.queryIntValue(Constant.CONTROL_TIMER_ISOPEN);
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(new byte[]{0x43, 0x58});
        writeBuffer.writeBytes(getControlMac());
        writeBuffer.writeByte(getControlChannelID());

        writeBuffer.writeByte(0x77);
        // A stored value of 0 sends flag 0x01; any other value sends 0x00.
        writeBuffer.writeByte(open == 0 ? 0x01 : 0x00);
        // 定时时长，单位分钟
        byte[] data = CommonUtil.short2Byte((short) ((ctrType + 1) * 60));
        // A stored hour index of 1 gives (1 + 1) * 60 = 120 minutes. The order of the two bytes is
        // decided by CommonUtil.short2Byte.
        writeBuffer.writeByte(data[0]);

        writeBuffer.writeByte(data[1]);

        sendAdvertise(writeBuffer.array());

    }

    /**
     * Builds the same packet as controlTimerSet(), except that open == false sends a zero duration
     * in place of the stored one.
     */
    public void controlTimerSet(boolean open) {
        int ctrType = SharedPreferencesUtil.queryIntValue(Constant.CONTROL_TIMER_HOUR);
        int mode = SharedPreferencesUtil.queryIntValue(Constant.CONTROL_TIMER_ISOPEN);
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(new byte[]{0x43, 0x58});
        writeBuffer.writeBytes(getControlMac());
        writeBuffer.writeByte(getControlChannelID());
        writeBuffer.writeByte(0x77);

        writeBuffer.writeByte(mode == 0 ? 0x01 : 0x00);
        byte[] data = CommonUtil.short2Byte((short) ((ctrType + 1) * 60));
        if (open) {
            writeBuffer.writeByte(data[0]);
            writeBuffer.writeByte(data[1]);
        } else {
            writeBuffer.writeByte(0x00);
            writeBuffer.writeByte(0x00);
        }
        sendAdvertise(writeBuffer.array());
    }

    /**
     * Address byte 0x00 takes the place of a room/group value, followed by 0x40 0x01. Replies are
     * parsed by the initBLE callback and posted as SearchDevEvent.
     */
    public void searchDev() {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x02);
        writeBuffer.writeByte(0x00);
        writeBuffer.writeByte(0x40);
        writeBuffer.writeByte(0x01);

        sendAdvertise(writeBuffer.array());
    }

    /**
     * Same header as searchDev with 0x04, followed by the device MAC taken from a search reply.
     */
    public void addDev(Dev dev) {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x02);
        writeBuffer.writeByte(0x00);
        writeBuffer.writeByte(0x40);
        writeBuffer.writeByte(0x04);
        writeBuffer.writeBytes(dev.getMac());

        sendAdvertise(writeBuffer.array());
    }

    /**
     * Sends 0x08, the device MAC and an address byte built from the given room and group index
     * rather than the view's current room. With a 4-byte MAC this fills all 14 bytes.
     */
    public void selectRoom(Dev dev, Room room, int selectGroupIndex) {
        WriteBuffer writeBuffer = new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte(0x02);
        writeBuffer.writeByte(0x00);
        writeBuffer.writeByte(0x40);
        writeBuffer.writeByte(0x08);
        writeBuffer.writeBytes(dev.getMac());
        int groupID = room.getGroupList().get(selectGroupIndex).getControlId();
        int roomId = room.getId();
        LogUtil.d("groupID->" + groupID);
        LogUtil.d("roomId->" + roomId);
        writeBuffer.writeByte((byte) (roomId << 4 | groupID));
        sendAdvertise(writeBuffer.array());
    }

    /**
     * Does nothing until an advertiser exists. The Handler calls it when a burst ends, and
     * sendAdvertise calls it before each start.
     */
    public void stopToSend() {
        LogUtil.d("stopToSend");
        if (mBluetoothLeAdvertiser != null) {
            mBluetoothLeAdvertiser.stopAdvertising(advertiseCallback);
        }
    }

    /**
     * Pre-increments, then wraps: after 255 the next call returns 1. The byte cast turns values
     * above 127 negative with the same bits; for example, 200 becomes -56.
     */
    public byte getCommandNumber() {
        commandNumber++;
        if (commandNumber > 255) {
            commandNumber = 1;
        }
        return (byte) commandNumber;
    }

    /**
     * 将厂商id字节数组转换成int,这个int就是厂商id即mManufacturerId的值
     */
    public int getManID() {
        // With {0x11, 0x11}, bytesToInt gives 0x11 * 255 + 0x11 = 4352, which is 0x1100.
        return bytesToInt(getManIDBytes());
    }

    /**
     * Weights each signed byte by powers of 0xFF (255), with the last byte lowest, so {0x01, 0x02}
     * gives 1 * 255 + 2 = 257. The += narrows the double from Math.pow back to int.
     */
    public static int bytesToInt(byte[] bytes) {
        int val = 0;
        for (int i = bytes.length - 1; i >= 0; i--) {
            val += bytes[i] * Math.pow(0xFF, bytes.length - i - 1);
        }
        return val;
    }

    /**
     * Combines at most two bytes into a short: big-endian {0x12, 0x34} gives 0x1234 and
     * little-endian gives 0x3412. Masking with 0xFF stops sign extension. An empty array gives 0,
     * and null or longer arrays throw IllegalArgumentException.
     */
    public short getShort(byte[] buf, boolean isBigEndian) {
        if (buf == null) {
            throw new IllegalArgumentException("byte array is null!");
        }
        if (buf.length > 2) {
            throw new IllegalArgumentException("byte array size > 2 !");
        }
        short r = 0;
        if (isBigEndian) {
            for (int i = 0; i < buf.length; i++) {
                r <<= 8;
                r |= (buf[i] & 0x00ff);
            }
        } else {
            for (int i = buf.length - 1; i >= 0; i--) {
                r <<= 8;
                r |= (buf[i] & 0x00ff);
            }
        }
        return r;
    }

    public byte[] getAppID() {
        // The app ID is the four big-endian bytes of the saved seconds value, so it stays the same
        // across calls once saved.
        return intToBytes(getSecondTimestamp(new Date()));
    }

    public static int getSecondTimestamp(Date date) {
        // A non-zero saved value is returned at once, so the date argument matters only before the
        // first save.
        if (SharedPreferencesUtil.queryIntValue("appID_timestamp") != 0) {
            return SharedPreferencesUtil.queryIntValue("appID_timestamp");
        }
        if (null == date) {
            return 0;
        }
        // Drops the last three digits of the millisecond time to get seconds; for example,
        // 123456789 becomes 123456, which is saved and returned.
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            SharedPreferencesUtil.keepShared("appID_timestamp", Integer.valueOf(timestamp.substring(0, length - 3)));
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }

    /**
     * CRC值转换成2字节,低位在前
     */
    public static byte[] crcIntToBytes(int value) {
        // Only the low 16 bits are used, so 0x1234 becomes {0x34, 0x12}.
        byte[] src = new byte[2];
        src[1] = (byte) ((value >> 8) & 0xFF);
        src[0] = (byte) (value & 0xFF);
        return src;
    }

    /**
     * int转byte数组
     * int在java中占4字节
     *
     * @param value 要转换的int值
     * @return byte数组
     */
    public static byte[] intToBytes(int value) {
        // For example, 0x01020304 gives {0x01, 0x02, 0x03, 0x04}; getAppID depends on this
        // big-endian order.
        byte[] src = new byte[4];
        src[0] = (byte) ((value >> 24) & 0xFF);
        src[1] = (byte) ((value >> 16) & 0xFF);
        src[2] = (byte) ((value >> 8) & 0xFF);
        src[3] = (byte) (value & 0xFF);
        LogUtil.d("app id->" + CommonUtil.bytesToHexString(src));
        return src;
    }

    /***
     * 取出厂商id即mManufacturerId
     * @return 厂商id字节数组
     */
    public static byte[] getManIDBytes() {
        // The fixed manufacturer ID bytes that getManID converts.
        byte[] manIDBytes = {0x11, 0x11};
        LogUtil.d("man id->" + CommonUtil.bytesToHexString(manIDBytes));
        return manIDBytes;
    }

    /**
     * int转byte数组,只取高2个字节,高位在前
     *
     * @return byte数组
     */
    public static byte[] intToBytes2(int value) {
        // For example, 0x12345678 gives {0x12, 0x34}; the low two bytes are dropped.
        byte[] src = new byte[2];
        src[0] = (byte) ((value >> 24) & 0xFF);
        src[1] = (byte) ((value >> 16) & 0xFF);
        LogUtil.d("man id->" + CommonUtil.bytesToHexString(src));
        return src;
    }

    /**
     * Bitwise CRC-16 with the reflected polynomial 0x8408, starting from 0 with no final XOR and
     * reading each byte low bit first. The result is returned high byte first, the opposite order
     * to crcIntToBytes.
     */
    public static byte[] getCRC(byte[] bytes) {
        int CRC = 0x0000;
        int POLYNOMIAL = 0x8408;
        for (int j = 0; j < bytes.length; j++) {
            byte b = bytes[j];
            for (int i = 0; i < 8; i++) {
                if (((CRC ^ b) & 0x01) != 0) {
                    CRC = (CRC >> 1) ^ POLYNOMIAL;
                } else {
                    CRC = CRC >> 1;
                }
                // Only bit 0 is tested, and after i shifts it still holds the original bit i, so
                // sign extension from shifting the signed byte does not change the result.
                b = (byte) (b >> 1);
            }
        }
        byte[] result = new byte[2];
        result[0] = (byte) ((CRC >> 8) & 0xFF);
        result[1] = (byte) (CRC & 0xFF);
        return result;
    }


}
