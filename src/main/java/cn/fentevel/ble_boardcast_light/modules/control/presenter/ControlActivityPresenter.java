/*
 * Builds short light-control command frames, wraps each with a leading 7 and a CRC16, and
 * broadcasts it as BLE manufacturer data. Each control method fills a 14-byte buffer with the
 * 4-byte app ID, a rolling command number and a frame head, then hands the result to
 * sendAdvertise. initBLE must run first: it creates the advertiser and starts a BlueUtils receive
 * path whose callback turns matching 16-byte replies into SearchDevEvent posts. Once advertising
 * starts, advertiseCallback queues a handler message that stops the broadcast 2 s later.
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
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.presenter.BaseActivityPresenter;
import cn.fentevel.ble_boardcast_light.common.model.Dev;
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
import cn.fentevel.ble_boardcast_light.modules.control.activity.ControlActivity;
import cn.fentevel.ble_boardcast_light.modules.control.contract.ControlActivityContract;

import com.branodex.cocoadialog.CocoaDialog;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ControlActivityPresenter extends BaseActivityPresenter<ControlActivity> implements ControlActivityContract.Presenter {

    /**
     * Rolling counter behind getCommandNumber; it holds the last number issued, 0 before the first
     * command.
     */
    private int commandNumber = 0;
    /**
     * Stays null until initBLE runs, which is why closeBle checks for null.
     */
    BlueUtils blueUtils;

    //创建主机，用来发送广播（广播内容是用来控制底盒和蓝牙灯的数据）
    private BluetoothManager mBluetoothManager;

    //蓝牙广播类，用来发送广播
    private BluetoothLeAdvertiser mBluetoothLeAdvertiser;

    //（蓝牙）适配器，相当于手机中的蓝牙模块
    private BluetoothAdapter mBluetoothAdapter;

    CocoaDialog cocoaDialog;

    /**
     * The dialog is created on first use and then reused; show is skipped while it is already
     * visible, so repeated calls do not stack dialogs.
     */
    public void showStudySuccessDialog() {
        if (cocoaDialog == null)
            cocoaDialog = DialogUtil.alert(getContext(), R.string.tips, R.string.study_success, R.string.ensure);
        if (!cocoaDialog.isShowing())
            cocoaDialog.show();
    }

    /**
     * The default adapter stored here is the one sendAdvertise later checks with isEnabled;
     * initBLE reads its adapter from BluetoothManager into a separate local variable.
     */
    public ControlActivityPresenter(ControlActivity control) {
        super(control);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 关闭广播的handler，延时2s后关闭发送广播
     */
    private Handler mHandler = new Handler() {
        // Any message, whatever its what value, stops the current broadcast; onStartSuccess queues
        // one 2000 ms after each successful start.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.d("stop");
            stopToSend();
        }
    };

    /**
     * 初始化蓝牙
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initBLE() {
        // Each failed check below returns early and leaves mBluetoothLeAdvertiser null, so the
        // next sendAdvertise calls initBLE again instead of sending.
        blueUtils = new BlueUtils();
        blueUtils.getInitialization(getContext());
        //首先判断手机是否支持蓝牙设备
        if (blueUtils.isSupportBlue()) {
            //直接打开蓝牙
            blueUtils.getmBluetoothAdapter().enable();
        } else {
            ToastUtil.getInstance().shortToast("蓝牙不支持");
            return;
        }
        //（检查系统是否打开蓝牙设备）蓝牙手机检测手机是否支持蓝牙功能
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastUtil.getInstance().shortToast("蓝牙不支持");
            return;
        }
        //创建蓝牙传输，获取指定系统级服务的句柄
        mBluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        /*Get a handle to the local Bluetooth adapter*/
        //获取（Host主机）mBluetoothManager句柄，通过getAdapter()获取（蓝牙）适配器
        BluetoothAdapter mBluetoothAdapter = mBluetoothManager.getAdapter();

        //（判断）获取（蓝牙）适配器为空，返回蓝牙不支持（作用同检测不支持蓝牙）
        if (mBluetoothAdapter == null) {
            ToastUtil.getInstance().shortToast("蓝牙不支持");
            return;
        }
        //初始化（定义）一个蓝牙广播类（蓝牙适配器获取初始化一个蓝牙广播类的对象）
        mBluetoothLeAdvertiser = mBluetoothAdapter.getBluetoothLeAdvertiser();

        //判断蓝牙广播类为空，返回the device not support peripheral（设备不支持外部设备）
        if (mBluetoothLeAdvertiser == null) {
            LogUtil.d("the device not support peripheral");
            return;
        }

        // The callback is registered before startBlue so no reply arriving after scanning starts
        // is missed.
        blueUtils.setCallback(new BlueUtils.Callbacks() {
            @Override
            public void Callback(byte[] bytes) {
                // The reads walk the 16 bytes in order: 4 bytes and 1 byte are skipped, bytes 5 to
                // 8 must be 2, 0, 0x40 and 2, and bytes 9 to 12 become the device MAC; anything
                // else is dropped silently.
                if (bytes.length == 16) {
                    ReadBuffer buffer = new ReadBuffer(bytes, 0);
                    buffer.readBytes(4);
                    buffer.readByte();
                    if (buffer.readByte() == 2) {
                        if (buffer.readByte() == 0) {
                            if (buffer.readByte() == 0x40) {
                                if (buffer.readByte() == 2) {
                                    Dev dev = new Dev();
                                    dev.setMac(buffer.readBytes(4));
                                    EventBus.getDefault().post(new SearchDevEvent(dev));
                                }
                            }
                        }
                    }
                }
            }
        });
        blueUtils.startBlue();
    }

    /**
     * Safe to call before initBLE because of the null check.
     */
    public void closeBle() {
        if (blueUtils != null)
            blueUtils.stopBlue();
    }

    /**
     * 需要创建函数，用来实际发送广播数据
     *
     * @param data
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void sendAdvertise(byte[] data) {
        // 17 bytes hold the 1-byte prefix 7, the 14-byte frame and the 2-byte CRC.
        WriteBuffer byteWriteBuffer = new WriteBuffer(17);
        byteWriteBuffer.writeByte(7);
        byteWriteBuffer.writeBytes(data);
        WriteBuffer crcBuffer = new WriteBuffer(14);
        crcBuffer.writeBytes(data);
        LogUtil.d("calcCrc16 result->" + CommonUtil.bytesToHexString(crcIntToBytes(CRC16Utils.calcCrc16(crcBuffer.array()))));
        // The CRC covers only the frame copied into crcBuffer, not the leading 7, and is appended
        // low byte first by crcIntToBytes.
        byteWriteBuffer.writeBytes(crcIntToBytes(CRC16Utils.calcCrc16(crcBuffer.array())));

        // When the advertiser is missing, this call only re-initialises; the frame built above is
        // dropped and the caller must send again.
        if (mBluetoothLeAdvertiser == null) {
            initBLE();//重新初始化蓝牙
            return;
        }
        // Any running broadcast is stopped and pending stop messages are removed before starting,
        // so a stop queued by an earlier send cannot cut the new broadcast short.
        if (mBluetoothAdapter.isEnabled()) {
            mBluetoothLeAdvertiser.stopAdvertising(advertiseCallback);
            LogUtil.d("send->" + CommonUtil.bytesToHexString(byteWriteBuffer.array()));
            stopToSend();
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            // The 180 s timeout is only an upper bound; the handler message queued in
            // onStartSuccess ends the broadcast after about 2 s.
            mBluetoothLeAdvertiser.startAdvertising(createAdvSettings(true, (180 * 1000)), createAdvertiseData(byteWriteBuffer.array()), advertiseCallback);
        } else {
            blueUtils.getmBluetoothAdapter().enable();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void sendAdvertiseLongTime(byte[] data) {
        // Sends data as given, without the 7 prefix or CRC; pending stop messages are not cleared,
        // and onStartSuccess still queues a stop 2 s after the start.
        if (mBluetoothLeAdvertiser == null) {
            initBLE();//重新初始化蓝牙
            return;
        }
        // stopAdvertising runs before the isEnabled check, so a running broadcast ends even when
        // the adapter is off and nothing new is started.
        mBluetoothLeAdvertiser.stopAdvertising(advertiseCallback);
        LogUtil.d("send->" + CommonUtil.bytesToHexString(data));
        if (mBluetoothAdapter.isEnabled()) {
            mBluetoothLeAdvertiser.startAdvertising(createAdvSettings(true, (180 * 1000)), createAdvertiseData(data), advertiseCallback);
        } else {
            blueUtils.getmBluetoothAdapter().enable();
        }
    }

    /**
     * 广播启动监听回调（广播发送异常）
     */
    AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        // A start failure queues no stop message, so only successful starts are ended by the
        // handler.
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            LogUtil.d("onStartSuccess()");
            //广播启动成功后，2s延时关闭广播
            if (mHandler != null)
                mHandler.sendEmptyMessageDelayed(0, 2000);
        }

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            LogUtil.d("onStartFailure,code=" + errorCode);
        }
    };

    /**
     * 广播设置：低延时模式、高发射功率
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdvertiseSettings createAdvSettings(boolean connectable, int timeoutMillis) {
        AdvertiseSettings.Builder settingsBuilder = new AdvertiseSettings.Builder();
        settingsBuilder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);//广播模式（可设置低延时，低功耗，平衡三种模式）
        settingsBuilder.setConnectable(connectable); //可被连接性
        // AdvertiseSettings rejects timeouts above 180000 ms, the value both send methods pass.
        settingsBuilder.setTimeout(timeoutMillis);//可用的广播时间（持续多长时间开启广播）
        settingsBuilder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);//设置发射功率级别
        return settingsBuilder.build();
    }

    /**
     * 构建广播数据，指令放在厂商数据中
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdvertiseData createAdvertiseData(byte[] data) {
        AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder();
        dataBuilder.setIncludeDeviceName(false);//是否发送蓝牙名称
        dataBuilder.setIncludeTxPowerLevel(false);//设置是否有发送功率等级

        // getManID yields 4352 (0x1100), which Android writes low byte first before data.
        dataBuilder.addManufacturerData(getManID(), data);
        return dataBuilder.build();
    }

    public void controlRGB(int data) {
        // Frame layout: app ID (4), command number (1), 0x01, 0x11, 4, 0x40, 0x00, 0x00, then red,
        // green and blue, exactly 14 bytes.
        WriteBuffer byteWriteBuffer = new WriteBuffer(14);
        byteWriteBuffer.writeBytes(getAppID());
        //command number, incremented for every command
        byteWriteBuffer.writeByte(getCommandNumber());

        //command frame head
        byteWriteBuffer.writeByte(0x01);
        byteWriteBuffer.writeByte(0x11);
        byteWriteBuffer.writeByte(4);
        byteWriteBuffer.writeByte(0x40);
        byteWriteBuffer.writeByte(0x00);
        byteWriteBuffer.writeByte(0x00);

        //content
        byteWriteBuffer.writeByte(Color.red(data));
        // Color channels are the 0 to 255 parts of an ARGB int; for 0xFFFF8000 this writes 255,
        // 128 and 0.
        byteWriteBuffer.writeByte(Color.green(data));
        byteWriteBuffer.writeByte(Color.blue(data));
        sendAdvertise(byteWriteBuffer.array());
    }

    public void controlTemp(int data) {
        // Frame: app ID, command number, 0x01, 0x11, 1, data, 0xff, ten bytes written into the
        // 14-byte buffer.
        WriteBuffer byteWriteBuffer = new WriteBuffer(14);
        byteWriteBuffer.writeBytes(getAppID());
        //command number, incremented for every command
        byteWriteBuffer.writeByte(getCommandNumber());

        //command frame head
        byteWriteBuffer.writeByte(0x01);
        byteWriteBuffer.writeByte(0x11);
        byteWriteBuffer.writeByte(1);

        //content body
        byteWriteBuffer.writeByte(data);

        //content control byte
        byteWriteBuffer.writeByte(0xff);
        sendAdvertise(byteWriteBuffer.array());
    }

    public void controlBright(int data) {
        // Frame: app ID, command number, 0x01, 0x11, 4, 0x20, data, ten bytes.
        WriteBuffer byteWriteBuffer = new WriteBuffer(14);
        byteWriteBuffer.writeBytes(getAppID());
        //command number, incremented for every command
        byteWriteBuffer.writeByte(getCommandNumber());

        //command frame head
        byteWriteBuffer.writeByte(0x01);
        byteWriteBuffer.writeByte(0x11);
        byteWriteBuffer.writeByte(4);

        //content body
        byteWriteBuffer.writeByte(0x20);
        byteWriteBuffer.writeByte(data);
        sendAdvertise(byteWriteBuffer.array());
    }

    public void controlBright2(int data) {
        // Same head as controlBright, but 0x00 sits between 0x20 and data, moving the value one
        // byte later (eleven bytes).
        WriteBuffer byteWriteBuffer = new WriteBuffer(14);
        byteWriteBuffer.writeBytes(getAppID());
        //command number, incremented for every command
        byteWriteBuffer.writeByte(getCommandNumber());

        //command frame head
        byteWriteBuffer.writeByte(0x01);
        byteWriteBuffer.writeByte(0x11);
        byteWriteBuffer.writeByte(4);

        //content body
        byteWriteBuffer.writeByte(0x20);
        byteWriteBuffer.writeByte(0x00);
        byteWriteBuffer.writeByte(data);
        sendAdvertise(byteWriteBuffer.array());
    }

    public void controlSwitch(boolean data) {
        // The content byte is 1 for true and 2 for false.
        WriteBuffer byteWriteBuffer = new WriteBuffer(14);
        byteWriteBuffer.writeBytes(getAppID());
        //command number, incremented for every command
        byteWriteBuffer.writeByte(getCommandNumber());

        //command frame head
        byteWriteBuffer.writeByte(0x01);
        byteWriteBuffer.writeByte(0x11);
        byteWriteBuffer.writeByte(2);

        //content body
        byteWriteBuffer.writeByte(data ? 1 : 2);

        sendAdvertise(byteWriteBuffer.array());
    }

    public void pairCode() {
        // Head only, with 0x02 in place of the 0x01 used by control commands and 1 as its last
        // byte; clearCode differs only by writing 2 there.
        WriteBuffer byteWriteBuffer = new WriteBuffer(14);
        byteWriteBuffer.writeBytes(getAppID());
        //command number, incremented for every command
        byteWriteBuffer.writeByte(getCommandNumber());

        //command frame head
        byteWriteBuffer.writeByte(0x02);
        byteWriteBuffer.writeByte(0x11);
        byteWriteBuffer.writeByte(1);

        sendAdvertise(byteWriteBuffer.array());
    }

    public void clearCode() {
        // Same as pairCode except the last head byte is 2.
        WriteBuffer byteWriteBuffer = new WriteBuffer(14);
        byteWriteBuffer.writeBytes(getAppID());
        //command number, incremented for every command
        byteWriteBuffer.writeByte(getCommandNumber());

        //command frame head
        byteWriteBuffer.writeByte(0x02);
        byteWriteBuffer.writeByte(0x11);
        byteWriteBuffer.writeByte(2);
        sendAdvertise(byteWriteBuffer.array());
    }

    /**
     * 停止广播
     */
    public void stopToSend() {
        // Uses the same callback object that started the broadcast, which stopAdvertising needs to
        // find it.
        LogUtil.d("stopToSend");
        if (mBluetoothLeAdvertiser != null)
            mBluetoothLeAdvertiser.stopAdvertising(advertiseCallback);
    }

    public byte getCommandNumber() {
        // Numbers run 1 to 255 and wrap back to 1, so 0 is never sent after the first call; the
        // cast makes 200 come out as the byte 0xC8 (-56).
        commandNumber++;
        if (commandNumber > 0Xff)
            commandNumber = 1;
        return (byte) commandNumber;
    }

    public int getManID() {
        // bytesToInt gives 0x11 * 255 + 0x11 = 4352 for {0x11, 0x11}.
        return bytesToInt(getManIDBytes());//two bytes
    }

    /**
     * 字节数组转换为int（按255进位）
     *
     * @param b
     * @return
     */
    public static int bytesToInt(byte[] b) {
        // Each signed byte is multiplied by a power of 255 by position from the end, and the
        // double sum is truncated to int; bytes of 0x80 or more add negative amounts.
        int ret = 0;
        for (int i = b.length - 1; i >= 0; i--) {
            ret += b[i] * (Math.pow(255, (b.length - i - 1)));
        }
        return ret;
    }


    public short getShort(byte[] buf, boolean bBigEnding) {
        if (buf == null) {
            throw new IllegalArgumentException(
                    "byte array is null!");
        }
        if (buf.length > 2) {
            throw new IllegalArgumentException(
                    "byte array size > 2 !");
        }
        // Empty arrays give 0; with bBigEnding {0x12, 0x34} gives 0x1234, without it 0x3412.
        short r = 0;
        if (bBigEnding) {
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
        // The app ID is the stored seconds value as 4 big-endian bytes, so it stays the same
        // across commands once saved.
        return intToBytes(getSecondTimestamp(new Date()));
    }

    /**
     * 根据时间戳生成id
     *
     * @param date
     * @return
     */
    public static int getSecondTimestamp(Date date) {
        /**
         * 若appid已存在SharedPreferences中则返回，不再生成
         */
        if (SharedPreferencesUtil.queryIntValue("appID_timestamp") != 0) {
            // A stored non-zero value always wins, so the date argument is ignored after the first
            // successful save.
            return SharedPreferencesUtil.queryIntValue("appID_timestamp");
        }
        /**
         * 若SharedPreferences中没有appid，则生成一个appid并存储到SharedPreferences中
         */
        if (date == null) {
            return 0;
        }
        // Milliseconds become seconds by dropping the last three decimal digits: getTime 5000123
        // gives "5000123", then "5000", then 5000.
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        // Times of three digits or fewer return 0 without saving, so a later call tries again.
        if (length > 3) {
            SharedPreferencesUtil.keepShared("appID_timestamp", Integer.valueOf(timestamp.substring(0, length - 3)));
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }

    /**
     * int转为2个字节,按（CRC校验）顺序，小端模式
     *
     * @param s
     * @return
     */
    public static byte[] crcIntToBytes(int s) {
        // Low byte first: 0x1234 becomes {0x34, 0x12}; bits above 16 are discarded.
        byte[] targets = new byte[2];
        targets[1] = (byte) ((s >> 8) & 0xFF);
        targets[0] = (byte) (s & 0xFF);
        return targets;
    }

    public static byte[] intToBytes(int s) {
        // Big-endian: 5000 (0x00001388) becomes {0x00, 0x00, 0x13, 0x88}.
        byte[] targets = new byte[4];
        targets[0] = (byte) ((s >> 24) & 0xFF);
        targets[1] = (byte) ((s >> 16) & 0xFF);
        targets[2] = (byte) ((s >> 8) & 0xFF);
        targets[3] = (byte) (s & 0xFF);
        LogUtil.d("app id->" + CommonUtil.bytesToHexString(targets));
        return targets;
    }

    public static byte[] getManIDBytes() {
        // Fixed two-byte value; a new array is built on each call, so callers may change it.
        byte[] targets = {0x11, 0x11};
        LogUtil.d("man id->" + CommonUtil.bytesToHexString(targets));
        return targets;
    }

    public static byte[] intToBytes2(int s) {
        // Keeps only the top two bytes: 0x12345678 gives {0x12, 0x34}; the lower 16 bits are
        // dropped.
        byte[] targets = new byte[2];
        targets[0] = (byte) ((s >> 24) & 0xFF);
        targets[1] = (byte) ((s >> 16) & 0xFF);
        LogUtil.d("man id->" + CommonUtil.bytesToHexString(targets));
        return targets;
    }

    public static byte[] getCRC(byte[] bytes) {
        // Bits are taken lowest first, eight per byte, starting from a zero register.
        int reg = 0x0000;

        for (int i = 0; i < bytes.length; i++) {
            byte value = bytes[i];
            for (int j = 0; j < 8; j++) {
                if (((value ^ reg) & 0x01) != 0) {
                    // Since bit 0 of 0x810 is clear and bit 15 of the shifted value is always 0,
                    // this step equals (reg >> 1) ^ 0x8408, keeping reg within 16 bits.
                    reg = ((reg ^ 0x810) >> 1) | 0x8000;
                } else {
                    reg = reg >> 1;
                }
                value >>= 1;
            }
        }
        // Unlike crcIntToBytes, this result puts the high byte first.
        return new byte[]{(byte) ((reg >> 8) & 0xff), (byte) (reg & 0xff)};
    }
}
