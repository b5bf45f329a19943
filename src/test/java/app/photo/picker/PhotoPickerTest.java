/*
 * Drives the photo picker end to end under Robolectric and checks the FileEntity lists handed to
 * the result callback. Each test opens a picker through PhotoPicker and pops the intent it started
 * from the host. It builds NewPhotoActivity, EditPicActivity or NewCameraActivity from that intent
 * and clicks through it. Uploads go to a ForumServer started per test, whose files, tokens and
 * uploadPositions are read or changed to check and steer the token and upload steps. Replies are
 * awaited with Wait.until, which idles the main looper. setUp must run first so the base URL,
 * upload host, signed-in user and media permissions are in place before any picker opens.
 */
package app.photo.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import app.base.user.manager.UserManager;
import app.library.http.HttpManager;
import app.main.base.upload.UploadManagers;
import app.utils.common.image.ImageReader;
import app.utils.common.image.ImageSize;

import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.eldania.forum.FastClick;
import com.eldania.forum.MainTabActivity;
import com.eldania.forum.R;
import com.eldania.forum.Wait;
import com.eldania.forum.activity.photo.editpic.EditPicActivity;
import com.eldania.forum.activity.photo.refactor.NewCameraActivity;
import com.eldania.forum.activity.photo.refactor.NewPhotoActivity;
import com.qianfan.qfim.qiniu.uploadtoken.Position;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.ForumServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    /**
     * Started in setUp and stopped in tearDown, so the files and tokens it records belong to one
     * test only.
     */
    private ForumServer server;
    /**
     * The picker launches its screens from this started activity;
     * shadowOf(host).getNextStartedActivity() pops, in order, each intent a picker started.
     */
    private MainTabActivity host;
    /**
     * Collects every list the picker hands back; tests pass result::addAll as the callback and
     * poll its size.
     */
    private final List<FileEntity> result = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ForumServer.start();
        HttpManager.setBaseUrl(server.url());
        UploadManagers.setUploadHost(server.url().substring("http://".length(), server.url().length() - 1));
        // User id 100 reappears inside the uploaded key pattern checked in the first test.
        UserManager.getInstance().signIn(100, "reader", "13800000000", null);
        // Only image and video read permissions are granted; camera permission stays off unless a
        // test grants it, which the permission dialog test relies on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        host = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The click guard keeps the last click time across tests, so it is reset before this
        // test's clicks to keep the first ones from being dropped as too fast.
        FastClick.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes a 40x30 PNG into the public Pictures directory so the gallery lists it; the edit test
     * expects these two sizes to come back swapped.
     */
    private static File image(String name) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * setup() runs the screen through create, start and resume, so its grid is filled before the
     * test reads it.
     */
    private NewPhotoActivity photoScreen(Intent intent) {
        return Robolectric.buildActivity(NewPhotoActivity.class, intent).setup().get();
    }

    @Test
    public void pickTwoImagesAndGetThemBackUploaded() throws Exception {
        image("a.png");
        image("b.png");
        image("c.png");
        // A one-byte file in Movies is enough for the video listing to count it.
        File clip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[]{0});
        // A video picker lists the videos alone; a photo picker the pictures.
        PhotoPicker.newInstance().setUploadType(1).setShowPhoto(false).setShowCamera(false).openPicker(result::addAll);
        // With upload type 1 and the photo and camera cells hidden, the grid holds a single cell:
        // the clip, none of the three pictures.
        assertEquals(1, ((GridView) photoScreen(shadowOf(host).getNextStartedActivity()).findViewById(R.id.grid_photos)).getAdapter().getCount());
        PhotoPicker.newInstance().setPosition(Position.SIDE).setMaxCount(2).openPicker(result::addAll);
        NewPhotoActivity photos = photoScreen(shadowOf(host).getNextStartedActivity());
        GridView grid = photos.findViewById(R.id.grid_photos);
        // Four cells: the camera cell followed by the three pictures, with the clip left out.
        assertEquals(4, grid.getAdapter().getCount());
        // Cell 0 is the camera; a third pick is over the maximum.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        // Cells 1 and 2 are picked; this third pick is refused with the maximum-count toast and
        // does not join the selection.
        grid.performItemClick(null, 3, 3);
        assertEquals("最多选择2个", ShadowToast.getTextOfLatestToast());
        photos.findViewById(R.id.btn_confirm).performClick();

        // Confirming compresses and uploads off the main thread; the callback fires with both
        // entries once both uploads end.
        Wait.until(() -> result.size() == 2);
        for (FileEntity file : result) {
            assertEquals(0, file.getType());
            // The bytes the server stored under each url key must equal the compressed file on
            // disk.
            assertArrayEquals(Files.readAllBytes(new File(file.getCompressPath()).toPath()), server.files.get(file.getUrlKey()));
            // Key shape: eight digits, the signed-in user id 100, a number, a 36-character
            // hex-and-dash id, then .jpg.
            assertTrue(file.getUrlKey().matches("\\d{8}_100_\\d+_[-0-9a-f]{36}\\.jpg"));
        }
        // Each file takes its own token: two picks, two token requests.
        assertEquals(2, server.tokens.size());
        assertTrue(photos.isFinishing());
    }

    @Test
    public void editedSinglePictureIsSavedTurnedAndHandedBack() throws Exception {
        File picture = image("edit.png");
        PhotoPicker.newInstance().setEditSinglePic(true).setEditPicPath(picture.getPath()).setNeedDialog(false).openPicker(result::addAll);
        EditPicActivity edit = Robolectric.buildActivity(EditPicActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The editor's controls are direct children of the content view's first child and are
        // reached by index.
        ViewGroup root = (ViewGroup) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0);
        // Child 1 turns the picture before child 0 saves and finishes, so the saved 40x30 source
        // reads back 30 wide and 40 high.
        root.getChildAt(1).performClick();
        root.getChildAt(0).performClick();
        assertTrue(edit.isFinishing());
        // The saved file is handed back on a later main-looper task, so the looper is run a second
        // ahead before result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, result.size());
        String saved = result.get(0).getPath();
        // The edited copy is written under the editor's cache directory, not beside the source
        // file.
        assertTrue(saved.startsWith(edit.getCacheDir().getPath()));
        ImageSize size = ImageReader.read(saved);
        assertEquals(30, size.getWidth());
        assertEquals(40, size.getHeight());
    }

    @Test
    public void refusedTokenToastsAndASecondConfirmSendsEachPickOnce() throws Exception {
        image("a.png");
        // With no positions left, the server refuses a token for every position, so the upload
        // stops at the token step.
        server.uploadPositions.clear();
        // Only the callback is set and the screen is built from an empty intent; with the camera
        // cell hidden, cell 0 is the picture itself.
        PhotoPicker.newInstance().setPosition(Position.SIDE).setShowCamera(false).resultCallback = result::addAll;
        NewPhotoActivity photos = photoScreen(new Intent());
        ((GridView) photos.findViewById(R.id.grid_photos)).performItemClick(null, 0, 0);
        photos.findViewById(R.id.btn_confirm).performClick();
        Wait.until(() -> "uploadToken获取失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the token failure the latest dialog is dismissed, nothing is handed back, no token
        // is recorded and the screen stays open for a retry.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(result.isEmpty());
        assertTrue(server.tokens.isEmpty());
        assertFalse(photos.isFinishing());

        // Confirmed again once the token is given, the one pick goes once.
        server.uploadPositions.add("SIDE");
        photos.findViewById(R.id.btn_confirm).performClick();
        Wait.until(() -> !result.isEmpty());
        // Exactly one entry, so the failed first confirm left no queued copy of the pick.
        assertEquals(1, result.size());
    }

    @Test
    public void cameraPhotoJoinsTheSelectionAndACancelledOneAddsNothing() throws Exception {
        // With camera permission granted, openCameraWithPermission goes straight to the camera
        // screen instead of the explanation dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PhotoPicker picker = PhotoPicker.newInstance();
        picker.resultCallback = result::addAll;
        picker.openCameraWithPermission(host);
        NewCameraActivity camera = Robolectric.buildActivity(NewCameraActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The camera screen starts the system capture intent for a result, with EXTRA_OUTPUT
        // naming where the picture goes.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is found by the output uri's last path segment inside the app's external
        // Pictures directory, and the test writes a PNG there in place of the camera.
        File shot = new File(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Files.copy(image("shot.png").toPath(), shot.toPath());
        // The result intent is null, so the picture can only come from the output file.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Wait.until(() -> result.size() == 1);
        assertEquals(shot.getPath(), result.get(0).getPath());
        assertTrue(camera.isFinishing());

        // Emptying selectedFiles makes any entry a cancel adds show up.
        picker.selectedFiles.clear();
        // Built with no intent, the camera screen still starts its capture request, which is then
        // answered with RESULT_CANCELED.
        NewCameraActivity cancelled = Robolectric.buildActivity(NewCameraActivity.class).setup().get();
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertTrue(picker.selectedFiles.isEmpty());
    }

    @Test
    public void withoutPermissionTheDialogExplainsAsksAndOffersSettings() {
        // No camera permission is granted here, so the explanation dialog appears before any
        // request.
        PhotoPicker.newInstance().openCameraWithPermission(host);
        Custom2btnDialog explain = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        assertEquals("申请相机权限，用于照片拍摄", explain.getMessageView().getText().toString());
        // Confirming the explanation requests exactly the CAMERA permission.
        explain.getConfirmButton().performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);

        // A denial fed back through the host brings up a second dialog whose confirm button opens
        // the app's details settings page.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Custom2btnDialog settings = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前状态无法拍摄，请先开启相机权限", settings.getMessageView().getText().toString());
        assertEquals("去设置", ((TextView) settings.getConfirmButton()).getText().toString());
        settings.getConfirmButton().performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(host).getNextStartedActivity().getAction());
    }
}
