/*
 * Runs two phones in turn on one Robolectric app. The share screen turns the sharing phone's
 * rooms, groups, scene names and app id into a QR code; the scanning phone's data then replaces
 * them, and scanning must bring the sharing state back exactly. A share server runs in-process on
 * a free port, and the Settings shadow swaps chosen string resources, so the app's server address
 * and camera frame file point at this test's server and images. state() renders everything an
 * import may change as one string that each case compares before and after.
 */
package cn.fentevel.ble_boardcast_light.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import cn.fentevel.ble_boardcast_light.Home;
import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.manage.GroupManager;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.Group;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;

import com.sun.net.httpserver.HttpServer;
import com.zxing.qrcode.produce.GenerateQrCodeHelp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowToast;

import share.ShareServer;

/**
 * Rooms shared by QR code through the share server stand-in (started here on a free port) and
 * imported by the scanner, from the camera stand-in's frame or a gallery pick.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShareTest.Settings.class)
public class ShareTest {
    /** Setting values (string resources by name) that this test puts in place of the app's. */
    private static final Map<String, String> settings = new HashMap<>();

    /**
     * Robolectric creates this shadow itself, so it reads the static settings map; a name absent
     * there falls back to the real resource text, so every other string stays as the app has it.
     */
    @Implements(Resources.class)
    public static class Settings extends ShadowResources {
        @RealObject
        private Resources real;

        @Implementation
        protected String getString(int id) {
            // Keys are resource entry names, for example share_server_url for
            // R.string.share_server_url.
            String value = settings.get(real.getResourceEntryName(id));
            return value != null ? value : real.getText(id).toString();
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and the URL then takes the port actually
        // bound.
        server = ShareServer.start(0);
        settings.clear();
        settings.put("share_server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Home.fresh reopens the database on this test's app and clears the event bus and
        // MainActivity's selection, so earlier tests leave nothing behind.
        Home.fresh();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void scannedShareCodeReplacesRoomsGroupsScenesAndAppId() throws IOException {
        // The share QR is made while the sharing phone's data is in place. scanningPhone then
        // overwrites that data, and assertNotEquals makes sure the import has something to change.
        String shared = sharingPhone();
        File qr = save(share());
        scanningPhone();
        assertNotEquals(shared, state());

        // Set before the scanner is built, so the camera side reads this file's QR as its frame.
        settings.put("camera_frame_path", qr.getPath());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Waiting for the scanner to finish covers the server round trip; the toast and the state
        // are checked after it.
        waitFor(scan::isFinishing);
        assertEquals(app.getString(R.string.text_share_success), ShadowToast.getTextOfLatestToast());
        assertEquals(shared, state());
    }

    @Test
    public void galleryImageImportsOnceStorageIsGranted() throws IOException {
        String shared = sharingPhone();
        Bitmap qr = share();
        scanningPhone();
        // The QR code, saved to the scanning phone's gallery.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "share.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri image = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(image)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only the camera is granted, so tapping the album button asks for storage with request
        // code 1.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        idle();
        ArrayList<View> album = new ArrayList<>();
        scan.getWindow().getDecorView().findViewsWithText(album, app.getString(R.string.album), View.FIND_VIEWS_WITH_TEXT);
        album.get(0).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(scan).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);

        // A denial shows the denied-permission toast and starts no gallery pick.
        scan.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.text_denied_permission), ShadowToast.getTextOfLatestToast());
        assertNull(picker(scan));

        scan.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // A picked file that is no image reads no code, and the scanner stays open.
        Uri text = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(text)) {
            out.write("no image".getBytes());
        }
        scan.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(text));
        assertFalse(scan.isFinishing());
        // receiveResult answers the scanner's own pick intent with the gallery URI of the saved
        // QR.
        shadowOf(scan).receiveResult(picker(scan), Activity.RESULT_OK, new Intent().setData(image));
        waitFor(scan::isFinishing);
        assertEquals(shared, state());
    }

    @Test
    public void unknownKeyOrOtherTextChangesNothing() throws IOException {
        scanningPhone();
        String before = state();
        // A share key the server does not know still goes to the server, so a loading dialog
        // appears; a plain URL never reaches it. Neither changes the state or closes the scanner.
        assertTrue(scanStays("TZSourceId:nosuchkey"));
        assertFalse(scanStays("http://127.0.0.1/"));
        assertEquals(before, state());
    }

    @Test
    public void serverDownFailsTheShareAndImportsNothing() throws IOException {
        // With the server stopped first, both the share screen and the scanner meet a failed
        // request.
        server.stop(0);
        scanningPhone();
        String before = state();
        ShareQrcodeActivity share = Robolectric.buildActivity(ShareQrcodeActivity.class).setup().get();
        // After the failure the share screen shows no QR, and its loading dialog is closed.
        waitFor(() -> "二维码生成失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(share.ivShareQrcode.getDrawable());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The scanner still asks the server for key 1, but the failed request imports nothing.
        assertTrue(scanStays("TZSourceId:1"));
        assertEquals(before, state());
    }

    /**
     * Shows the scanner a QR code of the text; it stays open. Returns whether it asked the server
     * (a loading dialog that the answer or the failure closes).
     */
    private boolean scanStays(String text) throws IOException {
        // The QR is 350 by 350 pixels and is written to a temporary file, which the camera frame
        // setting then names.
        settings.put("camera_frame_path", save(GenerateQrCodeHelp.getInstance().generateQRImage(text, 350, 350)).getPath());
        Dialog before = ShadowDialog.getLatestDialog();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        idle();
        // loading is the newest dialog after the scanner starts; if it is still the dialog from
        // before, the scanner opened none.
        final Dialog loading = ShadowDialog.getLatestDialog();
        // A null loading means no dialog has appeared in this test, so the wait ends at once.
        waitFor(() -> loading == null || !loading.isShowing());
        assertFalse(scan.isFinishing());
        // Identity comparison: true only when the scanner created a new dialog.
        return loading != before;
    }

    /** The gallery pick the scanner started, if any (permission requests aside). */
    private static Intent picker(ScanActivity scan) {
        // Each call takes entries off the activity's started-for-result queue, skipping permission
        // requests, so a later call sees only what was started since the last one.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(scan).getNextStartedActivityForResult()) != null; ) {
            if (Intent.ACTION_PICK.equals(started.intent.getAction())) {
                return started.intent;
            }
        }
        return null;
    }

    /** The sharing phone: two rooms with groups, renamed scenes, its app id. Returns its state. */
    private String sharingPhone() {
        // By room(), room 0 is the selected fixed room and room 4 is editable. Room 4's name holds
        // an apostrophe and double quotes, and the import must bring them back unchanged.
        room(0, "客厅", "全部", "吊灯");
        room(4, "Mia's \"Den\"", "全部", "台灯", "射灯");
        // Keys follow scene<k>_name<roomId>: scene 2 of room 4 and scene 6 of room 0 get custom
        // names, and the rest keep the default.
        SharedPreferencesUtil.keepShared("scene2_name4", "阅读");
        SharedPreferencesUtil.keepShared("scene6_name0", "观影");
        SharedPreferencesUtil.keepShared("appID_timestamp", 1650000000);
        return state();
    }

    /** The scanning phone: other rooms, scene names and app id. */
    private void scanningPhone() {
        // Everything is removed first, so the scanning phone holds only rooms 0 and 7 and their
        // groups.
        RoomManager.getInstance().deleteInfo();
        GroupManager.getInstance().deleteInfo();
        room(0, "卧室", "全部");
        room(7, "车库", "全部", "门灯");
        // Scene 6 of room 0 and the app id take other values than on the sharing phone, so only an
        // import that replaces them can make the states match.
        SharedPreferencesUtil.keepShared("scene6_name0", "睡眠");
        SharedPreferencesUtil.keepShared("appID_timestamp", 1700000000);
    }

    private static void room(int id, String name, String... groups) {
        Room room = new Room();
        room.setId(id);
        room.setName(name);
        // Rooms above id 3 are editable and only room 0 is selected; in each room group 0 is the
        // fixed one. Example: room(4, name, "全部", "台灯", "射灯") saves groups with control ids 0, 1,
        // 2 and editable false, true, true.
        room.setCanEdit(id > 3);
        room.setSelect(id == 0);
        RoomManager.getInstance().saveInfo(room);
        for (int i = 0; i < groups.length; i++) {
            Group group = new Group();
            group.setId(GroupManager.getInstance().getUseID());
            group.setRoomId(id);
            group.setControlId(i);
            group.setName(groups[i]);
            group.setCanEdit(i > 0);
            GroupManager.getInstance().saveInfo(group);
        }
    }

    /** Rooms with their groups and six scene names (as the screens show them), and the app id. */
    private String state() {
        // Two phones with different app ids give different first lines.
        StringBuilder state = new StringBuilder("app " + SharedPreferencesUtil.queryIntValue("appID_timestamp"));
        for (Room room : RoomManager.getInstance().getInfoList()) {
            // Fields are appended without separators. Room 4 of the sharing phone renders as
            // 4Mia's "Den"truefalse [0全部false] [1台灯true] [2射灯true], followed by its six scene
            // names, the second being 阅读.
            state.append("\n").append(room.getId()).append(room.getName()).append(room.isCanEdit()).append(room.isSelect());
            for (Group group : room.getGroupList()) {
                state.append(" [").append(group.getControlId()).append(group.getName()).append(group.isCanEdit()).append("]");
            }
            for (int k = 1; k <= 6; k++) {
                // Names never saved fall back to the scene1 to scene6 strings, so a missing name
                // and a default one compare equal, as the screens show them.
                String scene = app.getString(app.getResources().getIdentifier("scene" + k, "string", app.getPackageName()));
                state.append(" ").append(SharedPreferencesUtil.queryValue("scene" + k + "_name" + room.getId(), scene));
            }
        }
        return state.toString();
    }

    /** Opens the share screen and returns the QR code it shows. */
    private Bitmap share() {
        final ShareQrcodeActivity share = Robolectric.buildActivity(ShareQrcodeActivity.class).setup().get();
        // The drawable appears only once the share screen has shown its QR, after its server round
        // trip, so waitFor idles until then.
        waitFor(() -> share.ivShareQrcode.getDrawable() != null);
        return ((BitmapDrawable) share.ivShareQrcode.getDrawable()).getBitmap();
    }

    private File save(Bitmap bitmap) throws IOException {
        // Each call makes a new file under the rule's folder, which JUnit deletes after the test,
        // and writes the bitmap as PNG at full quality.
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main thread's posted work until the condition holds (server answers included; the
     * HTTP client retries a refused connection for some seconds).
     */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is 30 seconds of wall time. Each pass runs posted main-thread work, then
        // sleeps 25 ms so the server thread can answer; the final assertion fails the test if the
        // condition never held.
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
