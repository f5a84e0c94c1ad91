/*
 * Camera QR-scanning screen that imports another device's shared rooms, groups and scene names.
 * The inherited capture base drives the camera, and the getter overrides give it the preview
 * surface and the pixel geometry of the scan window and its container. handleResult receives
 * decoded text and its type. Text starting with "TZSourceId:" is sent to the server as a share
 * key; on a code-0 reply the local rooms and groups are replaced with the returned data and the
 * screen closes. scanningImage decodes a QR code from an image file path using ZXing instead of
 * the camera.
 */
package cn.fentevel.ble_boardcast_light.modules;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.http.request.BaseRestfulResult;
import cn.fentevel.ble_boardcast_light.common.http.request.HttpManage;
import cn.fentevel.ble_boardcast_light.common.manage.GroupManager;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.CloudData;
import cn.fentevel.ble_boardcast_light.common.model.CloudGroup;
import cn.fentevel.ble_boardcast_light.common.model.CloudRoom;
import cn.fentevel.ble_boardcast_light.common.model.CloudScene;
import cn.fentevel.ble_boardcast_light.common.model.Group;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.utils.IntentUtil;
import cn.fentevel.ble_boardcast_light.common.utils.LogUtil;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;
import cn.fentevel.ble_boardcast_light.common.utils.StatusBarCompat;
import cn.fentevel.ble_boardcast_light.common.utils.ToastUtil;
import cn.fentevel.ble_boardcast_light.common.widgets.AppDialog;
import cn.fentevel.ble_boardcast_light.common.widgets.BlackStyleBackTitleBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.xlink.ext.CaptureBaseActivity;

import java.util.Hashtable;
import java.util.List;

import org.apache.http.Header;

public class ScanActivity extends CaptureBaseActivity {

    private static final String TAG = "ScanActivity";

    public static void open(Context context) {
        IntentUtil.startActivity(context, ScanActivity.class);
    }

    /**
     * Views bound by ButterKnife; mCaptureCropLayout is the visible scan window and
     * mCaptureContainter is the area it sits in, and both are read by the geometry getters below.
     */
    @BindView(R.id.capture_preview)
    SurfaceView mSurfaceview;
    @BindView(R.id.capture_scan_line)
    ImageView mCaptureScanLine;
    @BindView(R.id.capture_crop_layout)
    RelativeLayout mCaptureCropLayout;
    @BindView(R.id.capture_containter)
    RelativeLayout mCaptureContainter;
    @BindView(R.id.tv_light)
    TextView tvLight;

    private TranslateAnimation mAnimation;
    @BindView(R.id.top_toolbar)
    BlackStyleBackTitleBar top_toolbar;
    /**
     * Created once by showLoading and reused, so repeated requests never stack dialogs.
     */
    private AppDialog loadDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.appOverlayStatusBar(this, true, false);
        setContentView(R.layout.activity_scan);
        // Must run after setContentView and before initView, because initView dereferences the
        // bound fields and they are null until this call.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        top_toolbar.setTitle(getString(R.string.scan));
        top_toolbar.setActionText(getString(R.string.album));
        // The back arrow simply finishes the screen; the action text asks for the storage
        // permission under request code 1, whose grant opens the gallery.
        top_toolbar.setOnBackTitleListener(new BlackStyleBackTitleBar.OnBackTitleListener() {
            @Override
            public void onBack(BlackStyleBackTitleBar titleBar, ImageView backImageView) {
                super.onBack(titleBar, backImageView);
                ScanActivity.this.finish();
            }

            @Override
            public void onClickActionText(BlackStyleBackTitleBar titleBar, TextView actionTextView) {
                super.onClickActionText(titleBar, actionTextView);
                ActivityCompat.requestPermissions(ScanActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        });
        //二维码扫描线动画
        mAnimation = new TranslateAnimation(0, 0f, 0, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(1500);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        mCaptureScanLine.setAnimation(mAnimation);

        // The runtime check only applies on Android 6.0 and later, where camera access is granted
        // at run time; earlier versions grant it at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA},2);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is acted on, opening the gallery picker under
        // REQUEST_CODE_SCAN_GALLERY; any other code, including the 2 used for the camera request
        // in initView, does nothing here.
        switch (requestCode) {
            case 1:

                // An empty result array, which Android returns when the request is interrupted, is
                // treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //从系统相册选取二维码图片
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(photoPickerIntent, REQUEST_CODE_SCAN_GALLERY);
                } else {
                    ToastUtil.getInstance().shortToast(getString(R.string.text_denied_permission));
                }
                break;
        }
    }

    /**
     * The picked gallery image: its file path is read from the media store and its QR code goes
     * to handleResult like a camera scan.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN_GALLERY && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    photo_path = cursor.getString(0);
                }
                cursor.close();
            }
            Result result = scanningImage(photo_path);
            if (result != null) {
                handleResult(result.getBarcodeFormat().ordinal(), result.getText());
            }
        }
    }



    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }

    /**
     * 处理扫描结果
     */
    @Override
    protected void handleResult(int type, String result) {
        LogUtil.d(result);

        // "TZSourceId:" is 11 characters, so substring(11) yields the key after it, e.g.
        // "TZSourceId:abc" gives "abc"; text without the prefix is only logged.
        if (result.startsWith("TZSourceId:")) {
            LogUtil.d(result.substring(11, result.length()));
            // Both the error and success callbacks dismiss this dialog, so it never stays up after
            // the request ends.
            showLoading();
            HttpManage.getInstance().getShareValue(result.substring(11, result.length()), new HttpManage.ResultCallback<String>() {
                @Override
                public void onError(Header[] headers, HttpManage.Error error) {
                    dismissLoading();
                }

                @Override
                public void onSuccess(int statusCode, String data) {
                    LogUtil.d(data);
                    Gson gson = new Gson();
                    // The reply is a BaseRestfulResult whose code 0 means success and whose tip
                    // carries the shared CloudData as a JSON string; any other code only dismisses
                    // the dialog and leaves the screen open.
                    BaseRestfulResult result = gson.fromJson(data, new TypeToken<BaseRestfulResult>() {
                    }.getType());
                    dismissLoading();
                    if (result.getCode() == 0) {
                        CloudData cloudData = gson.fromJson(result.getTip(), new TypeToken<CloudData>() {
                        }.getType());
                        // Integer.valueOf throws NumberFormatException if the shared appID is not
                        // integer text; the value goes under the same "appID_timestamp" key that
                        // ShareQrcodeActivity.generateData reads back.
                        SharedPreferencesUtil.keepShared("appID_timestamp", Integer.valueOf(cloudData.getAppID()));
                        // All local rooms and groups are deleted before the loop, so the import
                        // replaces the existing data rather than merging with it.
                        RoomManager.getInstance().deleteInfo();
                        GroupManager.getInstance().deleteInfo();
                        for (int i = 0; i < cloudData.getRoomList().size(); i++) {
                            CloudRoom cloudRoom = cloudData.getRoomList().get(i);
                            Room room = new Room();
                            room.setCantEdit(cloudRoom.isCanEdit());
                            room.setName(cloudRoom.getName());
                            room.setSelect(cloudRoom.isSelect());
                            room.setId(cloudRoom.getId());
                            List<CloudScene> scene_list = cloudRoom.getScenes();
                            // A room without a scene list keeps no names; scene ids 1 to 6 map to
                            // keys "sceneN_name" plus the room id, e.g. scene 2 of room 3 is
                            // stored under "scene2_name3", and any other id is ignored.
                            if (scene_list != null) {
                                for (int k = 0; k < scene_list.size(); k++) {
                                    if (scene_list.get(k).getId() == 1) {
                                        SharedPreferencesUtil.keepShared("scene1_name" + cloudRoom.getId(), scene_list.get(k).getName());
                                    } else if (scene_list.get(k).getId() == 2) {
                                        SharedPreferencesUtil.keepShared("scene2_name" + cloudRoom.getId(), scene_list.get(k).getName());

                                    } else if (scene_list.get(k).getId() == 3) {
                                        SharedPreferencesUtil.keepShared("scene3_name" + cloudRoom.getId(), scene_list.get(k).getName());
                                    } else if (scene_list.get(k).getId() == 4) {
                                        SharedPreferencesUtil.keepShared("scene4_name" + cloudRoom.getId(), scene_list.get(k).getName());

                                    } else if (scene_list.get(k).getId() == 5) {
                                        SharedPreferencesUtil.keepShared("scene5_name" + cloudRoom.getId(), scene_list.get(k).getName());
                                    } else if (scene_list.get(k).getId() == 6) {
                                        SharedPreferencesUtil.keepShared("scene6_name" + cloudRoom.getId(), scene_list.get(k).getName());
                                    }
                                }
                            }

                            // The room is saved before its groups, which refer to it through the
                            // room id.
                            RoomManager.getInstance().saveInfo(room);
                            for (int j = 0; j < cloudData.getRoomList().get(i).getGroupList().size(); j++) {
                                CloudGroup cloudGroup = cloudData.getRoomList().get(i).getGroupList().get(j);
                                Group group = new Group();
                                // Each imported group gets a fresh local id from GroupManager,
                                // while the sender's group id becomes controlId, the reverse of
                                // the mapping in ShareQrcodeActivity.generateData.
                                group.setId(GroupManager.getInstance().getUseID());
                                group.setCanEdit(cloudGroup.isCanEdit());
                                group.setRoomId(cloudGroup.getRoomID());
                                group.setControlId(cloudGroup.getId());
                                group.setName(cloudGroup.getName());
                                GroupManager.getInstance().saveInfo(group);
                            }
                        }
                        ToastUtil.getInstance().shortToast(getString(R.string.text_share_success));
                        // The screen closes only after the whole import succeeds; a failure leaves
                        // it open for another scan.
                        ScanActivity.this.finish();
                    }

                }
            });

        }
    }

    /**
     * The capture base reads these overrides to place the preview and crop decoding to the scan
     * window; getLeft and getTop are relative to the parent, and all sizes are 0 until layout has
     * run.
     */
    @Override
    protected SurfaceView getSurfaceView() {
        return mSurfaceview;
    }

    @Override
    public int getScanAreaWidth() {
        return mCaptureCropLayout.getWidth();
    }

    @Override
    public int getScanAreaHeight() {
        return mCaptureCropLayout.getHeight();
    }

    @Override
    public int getScanAreaPointX() {
        return mCaptureCropLayout.getLeft();
    }

    @Override
    public int getScanAreaPointY() {
        return mCaptureCropLayout.getTop();
    }

    @Override
    public int getContainerWidth() {
        return mCaptureContainter.getWidth();
    }

    @Override
    public int getContainerHeight() {
        return mCaptureContainter.getHeight();
    }

    /**
     * The only bound click is tv_light, which hands off to the inherited toggleLight.
     */
    @OnClick({R.id.tv_light})
    public void clickTab(View view) {
        switch (view.getId()) {
            case R.id.tv_light:
                toggleLight();
                break;
        }
    }


    /**
     * 扫描二维码图片的方法
     */
    protected Result scanningImage(String path) {
        // A null or empty path returns null without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8"); // 设置二维码内容的编码

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns null and only fills outWidth and
        // outHeight, so this first pass costs no pixel memory.
        options.inJustDecodeBounds = true; // 先获取原大小
        scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小
        // The sample size is the height divided by 200, truncated; a 1000 px tall image gives 5,
        // about 200 px tall once decoded, and anything under 200 px gives 0, which becomes 1 (full
        // size).
        int sampleSize = (int) (options.outHeight / (float) 200);

        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        // A file that cannot be decoded as an image gives null, and so does this method.
        scanBitmap = BitmapFactory.decodeFile(path, options);
        if (scanBitmap == null) {
            return null;
        }


        // One ARGB int per pixel, filled row by row with a stride equal to the width.
        int[] intArray = new int[scanBitmap.getWidth() * scanBitmap.getHeight()];
        //copy pixel data from the Bitmap into the 'intArray' array
        scanBitmap.getPixels(intArray, 0, scanBitmap.getWidth(), 0, 0, scanBitmap.getWidth(), scanBitmap.getHeight());

        RGBLuminanceSource
                source = new RGBLuminanceSource(scanBitmap.getWidth(), scanBitmap.getHeight(), intArray);

        // HybridBinarizer turns the luminance values into black and white, and QRCodeReader only
        // recognises QR codes, not other barcode formats.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

        QRCodeReader reader = new QRCodeReader();

        // The UTF-8 hint sets how byte-mode content is read; missing, corrupt or malformed codes
        // are logged and the method returns null.
        try {
            return reader.decode(binaryBitmap, hints);

        } catch (NotFoundException e) {
            Log.e("hxy", "NotFoundException");
        } catch (ChecksumException e) {
            Log.e("hxy", "ChecksumException");
        } catch (FormatException e) {
            Log.e("hxy", "FormatException");
        }
        return null;
    }

    /**
     * Holds the most recent bitmap decoded by scanningImage.
     */
    Bitmap scanBitmap;
    String photo_path;
    /**
     * Request code tagging the gallery pick started in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_SCAN_GALLERY=0;

    public void showLoading() {
        if (loadDialog == null) {
            loadDialog = AppDialog.loading(this);
        }
        loadDialog.show();
    }
    /**
     * Does nothing if the dialog was never created.
     */
    public void dismissLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }
}
