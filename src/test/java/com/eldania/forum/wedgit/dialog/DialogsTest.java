/*
 * Checks several app dialogs inside a Robolectric MainTabActivity: the task and gold dialogs built
 * through their factories, the video download dialog against a local ForumServer, the user-info
 * confirm dialog and the live bottom menu. Each test shows a dialog, reads its text views through
 * text and clicks its buttons. It then checks visibility, toasts, started intents or the menu ids
 * recorded. setUp registers an activity for the task-centre link so the dialogs' actions can be
 * launched.
 */
package com.eldania.forum.wedgit.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.base.user.manager.UserManager;

import com.eldania.forum.MainTabActivity;
import com.eldania.forum.R;
import com.eldania.forum.Wait;
import com.eldania.forum.wedgit.dialog.live.BottomMenuDialog;

import common.live.core.camera.state.LiveCameraState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import stub.server.ForumServer;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // A page that handles the task centre's action.
        ResolveInfo page = new ResolveInfo();
        page.activityInfo = new android.content.pm.ActivityInfo();
        page.activityInfo.packageName = "com.eldania.forum";
        page.activityInfo.name = "TaskCenter";
        // The intent must match what the dialogs fire, ACTION_VIEW on the scheme link, for the
        // shadow package manager to resolve it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("eldania://task-center")), page);
    }

    @Test
    public void finishTaskDialogShowsItsTextsClosesAndOpensItsAction() {
        FinishTaskDialog dialog = FinishTaskDialog.Factory.create(activity).setTaskName("每日签到").setSuccess("+10金币")
                .setDes("明天再来").setBottomAction("eldania://task-center");
        dialog.show();
        assertEquals("每日签到", text(dialog.findViewById(R.id.tv_task_name)));
        assertEquals("+10金币", text(dialog.findViewById(R.id.tv_success)));
        assertEquals("明天再来", text(dialog.findViewById(R.id.tv_des)));
        // The bottom action starts the link but leaves the dialog open; only the close icon hides
        // it.
        dialog.findViewById(R.id.btn_bottom).performClick();
        assertEquals(Uri.parse("eldania://task-center"), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.imv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void goldLowDialogsLeftButtonClosesAndItsRightOneOpensTheActionAndCloses() {
        GoldLowDialog dialog = GoldLowDialog.Factory.create(activity).setDes("金币不足").setRightAction("eldania://task-center");
        dialog.show();
        assertEquals("金币不足", text(dialog.findViewById(R.id.tv_des)));
        // The left button only dismisses: no activity is started, and the same dialog can be shown
        // again afterwards.
        dialog.findViewById(R.id.btn_left).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.show();
        // The right button both launches the link and dismisses.
        dialog.findViewById(R.id.btn_right).performClick();
        assertEquals(Uri.parse("eldania://task-center"), shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downVideoDialogSavesTheVideoToTheGalleryOrReportsTheFailure() throws Exception {
        ForumServer server = ForumServer.start();
        // 20000 bytes counting up and wrapping through the byte range, e.g. i = 255 gives -1 and i
        // = 256 gives 0, so a dropped or reordered chunk changes the array compared later.
        byte[] video = new byte[20000];
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) i;
        }
        server.files.put("video/clip.mp4", video);
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The registered URI is the gallery row the dialog inserts, so the bytes it writes there
        // land in this stream.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1"), gallery);

        DownVideoDialog dialog = new DownVideoDialog();
        // The second argument is the video's full URL on the local server.
        dialog.show(activity.getSupportFragmentManager(), server.url() + "video/clip.mp4");
        Wait.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the save toast the progress line shows the final percentage.
        assertEquals("保存中…\n100%", text(dialog.tv_progress));
        assertArrayEquals(video, gallery.toByteArray());
        // The inserted gallery row is named after the URL's last path segment.
        assertEquals("clip.mp4", shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Video.Media.DISPLAY_NAME));
        Wait.until(() -> !dialog.isAdded());

        DownVideoDialog missing = new DownVideoDialog();
        // A path the server has no file for ends with the failure toast, and this dialog also
        // dismisses itself.
        missing.show(activity.getSupportFragmentManager(), server.url() + "video/none.mp4");
        Wait.until(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        Wait.until(() -> !missing.isAdded());
        // Started inside the test because no other test in this class uses the server.
        server.stop();
    }

    @Test
    public void whiteConfirmDialogShowsTheSignedInUserAndTheH5Info() {
        // User 7 is signed in; the dialog takes the name and the account line from the current
        // user, not from setConfirmInfo.
        UserManager.getInstance().signIn(7, "reader", "13800000000", null);
        WhiteConfirmDialog dialog = new WhiteConfirmDialog(activity);
        dialog.setConfirmInfo("积分商城", "获取你的昵称和头像");
        dialog.show();
        assertEquals("reader", text(dialog.findViewById(R.id.tv_name)));
        assertEquals("13800000000", text(dialog.findViewById(R.id.tv_account)));
        // The title is fixed; setConfirmInfo fills only the page name and the description.
        assertEquals("Eldania用户信息", text(dialog.findViewById(R.id.tv_title)));
        assertEquals("积分商城", text(dialog.findViewById(R.id.tv_h5_name)));
        assertEquals("获取你的昵称和头像", text(dialog.findViewById(R.id.tv_des)));
        // The getters return the same button views the layout lookups find.
        assertEquals(dialog.findViewById(R.id.btn_ok), dialog.getOkButton());
        assertEquals(dialog.findViewById(R.id.btn_cancel), dialog.getCancelButton());
    }

    @Test
    public void bottomMenuDialogReportsItemsAndShowsTheirStates() {
        // LiveCameraState is a singleton the dialog reads, so its state is set before the dialog
        // is built; filter on gives the red filter label.
        LiveCameraState.INSTANCE.setFilterOn(true);
        LiveCameraState.INSTANCE.setScreenLive(true);
        BottomMenuDialog dialog = new BottomMenuDialog(activity);
        List<Integer> clicked = new ArrayList<>();
        dialog.setOnMenuClickListener(id -> {
            clicked.add(id);
            return kotlin.Unit.INSTANCE;
        });
        dialog.show();
        assertEquals(Color.parseColor("#F93952"), ((TextView) dialog.findViewById(R.id.tv_filter)).getCurrentTextColor());

        // The listener gets clicks only for actions the menu accepts.
        dialog.findViewById(R.id.ll_fengmian_bottom_menu).performClick();
        // Camera switching is refused during screen live, and mirroring without the front camera.
        dialog.findViewById(R.id.ll_switch_camera_bottom_menu).performClick();
        assertEquals("屏幕直播中暂不支持切换", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.ll_mirror_live_camera_bottom_menu).performClick();
        assertEquals("后置摄像头暂未开放镜像功能", ShadowToast.getTextOfLatestToast());
        // Only the cover item reached the listener; both refused items stopped at their toasts.
        assertEquals(List.of(R.id.ll_fengmian_bottom_menu), clicked);

        // Tapping filter turns it off, greys the label and is reported.
        dialog.findViewById(R.id.ll_filter_camera_bottom_menu).performClick();
        assertEquals(Color.parseColor("#222222"), ((TextView) dialog.findViewById(R.id.tv_filter)).getCurrentTextColor());
        // Orientation 1 shows the landscape label.
        dialog.updateOrientationText(1);
        assertEquals("横屏", text(dialog.findViewById(R.id.tv_screen)));
        assertEquals(List.of(R.id.ll_fengmian_bottom_menu, R.id.ll_filter_camera_bottom_menu), clicked);
    }

    /**
     * Takes Object so both dialog lookups and view fields can be passed; anything that is not a
     * TextView throws ClassCastException.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }
}
