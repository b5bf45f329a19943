/*
 * Drives JsReplyView, a reply dialog whose result goes back through a named callback, against a
 * local ForumServer inside a Robolectric MainTabActivity. setUp points the HTTP and upload clients
 * at that server, signs in user 100 and registers the test on the app bus. Each test edits the
 * shared ReplyConfig, opens the dialog, types or picks content and taps send. It then reads the
 * outcome from the callback strings in page, the ReplyJsEvent list in events, or the requests the
 * server recorded. The main looper runs paused, so idle or Wait.until follows any step whose
 * result comes later.
 */
package com.eldania.forum.wedgit.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.user.manager.UserManager;
import app.forum.common.event.js.ReplyJsEvent;
import app.library.http.HttpManager;
import app.main.base.upload.UploadManagers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyrofen.base.entity.js.JsUploadOptions;
import com.cyrofen.base.wedgit.custom.ReplyConfig;
import com.eldania.forum.FastClick;
import com.eldania.forum.MainTabActivity;
import com.eldania.forum.MyApplication;
import com.eldania.forum.R;
import com.eldania.forum.Wait;
import com.eldania.forum.activity.LoginActivity;
import com.eldania.forum.activity.My.AtUserActivity;
import com.eldania.forum.activity.photo.refactor.NewPhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.ForumServer;

@RunWith(RobolectricTestRunner.class)
public class JsReplyViewTest {

    private ForumServer server;
    private MainTabActivity activity;
    /**
     * Built once per test instance, and JUnit makes a new instance for each test method, so every
     * test gets a fresh dialog and config.
     */
    private final JsReplyView view = new JsReplyView();
    private final ReplyConfig config = new ReplyConfig();
    /**
     * Each entry is the callback name, a space and the JSON, as the open callback builds it;
     * pageData reads only the first entry.
     */
    private final List<String> page = new ArrayList<>();
    /**
     * Filled through onEvent after setUp registers this object on the bus; jsonThreadReplyIsPosted
     * waits on it for the reply event.
     */
    private final List<ReplyJsEvent> events = new ArrayList<>();

    public void onEvent(ReplyJsEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = ForumServer.start();
        HttpManager.setBaseUrl(server.url());
        UploadManagers.setUploadHost(server.url().substring("http://".length(), server.url().length() - 1));
        // User 100 is signed in, so a send goes ahead unless a test signs out, as
        // loginEmptyTextAndForbiddenStopTheSend does.
        UserManager.getInstance().signIn(100, "reader", "13800000000", null);
        // FastClick is reset through a static call, so its state outlives a single test; clearing
        // it gives each test the same starting state for its taps.
        FastClick.reset();
        // Registered before the activity is built, so events posted during setup also reach
        // onEvent.
        MyApplication.getBus().register(this);
        activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // callBackName must stay "onReply" because pageData cuts exactly that word plus a space
        // off the first page entry; forbid_type "reply" is the key the forbidden case puts into
        // the server's forbidReasons.
        config.callBackName = "onReply";
        config.contentPlaceholder = "写评论";
        config.forbid_type = "reply";
    }

    @After
    public void tearDown() {
        MyApplication.getBus().unregister(this);
        server.stop();
    }

    private void open() {
        // The callback records whatever the dialog hands back to the page, and idle lets the
        // fragment transaction and layout run before the test touches the views.
        view.showDialog(activity.getSupportFragmentManager(), config, (name, json) -> page.add(name + " " + json));
        idle();
    }

    private static void idle() {
        // Advances the paused main looper's clock by one second, running every task that falls due
        // in that time, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private JSONObject pageData() {
        // Needs at least one page entry from the onReply callback. For "onReply
        // {\"data\":{\"content\":\"x\"}}" the eight-character prefix is cut, the rest parsed, and
        // {"content":"x"} returned.
        return JSON.parseObject(page.get(0).substring("onReply ".length())).getJSONObject("data");
    }

    @Test
    public void replyWithMentionGoesBackToThePage() {
        // at = 1 shows the mention button and filter_type = 1 has the content checked; followed
        // user 3 becomes the picker's single row and "spam" the only filtered word, which the
        // typed text contains.
        config.at = 1;
        config.filter_type = 1;
        config.page_title_pre = "回复";
        config.page_title_after = "楼主";
        server.followed.add(3);
        server.filteredWords.add("spam");
        open();
        assertEquals("回复", view.tvPageTitlePre.getText().toString());
        // The placeholder gets a leading space; the emoji, image and anonymous controls stay
        // hidden because config leaves their switches unset.
        assertEquals(" 写评论", view.etReply.getHint().toString());
        assertEquals(View.VISIBLE, view.imvAt.getVisibility());
        assertEquals(View.GONE, view.imvEmoji.getVisibility());
        assertEquals(View.GONE, view.imvImage.getVisibility());
        assertEquals(View.GONE, view.ll_niming.getVisibility());

        // Typing "@" at the cursor starts the user picker, whose intent is then replayed into a
        // real AtUserActivity.
        view.etReply.getText().insert(view.etReply.getSelectionStart(), "@");
        Intent picker = shadowOf(activity).getNextStartedActivity();
        AtUserActivity atUser = Robolectric.buildActivity(AtUserActivity.class, picker).setup().get();
        ListView friends = (ListView) ((ViewGroup) atUser.findViewById(android.R.id.content)).getChildAt(0);
        // The friend list loads from the server asynchronously; clicking its only row inserts the
        // "@member3 " mention ahead of the text appended next.
        Wait.until(() -> friends.getAdapter().getCount() == 1);
        friends.performItemClick(null, 0, 0);
        view.etReply.getText().append("no spam");
        view.tvSend.performClick();

        Wait.until(() -> page.size() == 1);
        assertEquals("@member3 no spam", pageData().getString("content"));
        // has_filter is 1 because the content holds the server's filtered word; hide_user is 0
        // because the anonymous control never showed.
        assertEquals(1, pageData().getIntValue("has_filter"));
        assertEquals(0, pageData().getIntValue("hide_user"));
        // The dialog closes itself after the callback; this idle lets the dismissal run before
        // isAdded is checked.
        idle();
        assertFalse(view.isAdded());
    }

    @Test
    public void jsonThreadReplyIsPosted() {
        // On this path 3 and 9 reach the server as fid and tid, and the content goes out as a JSON
        // array of input parts.
        view.showWithParams(activity.getSupportFragmentManager(), config, (name, json) -> page.add(json), true,
                JsReplyView.ReplySource.FORUM, 3, 9, "p1", "5", "6", "A thread", null);
        idle();
        view.etReply.getText().append("hello");
        view.tvSend.performClick();
        Wait.until(() -> events.size() == 1);
        assertEquals("9", server.replies.get(0).get("tid"));
        assertEquals("3", server.replies.get(0).get("fid"));
        assertEquals("hello", JSON.parseArray(server.replies.get(0).get("content")).getJSONObject(0).getString("inputContent"));
        // The reply went to the server, not to the page callback, so page stays empty; the event's
        // tag carries the thread id 9.
        assertEquals("9", events.get(0).getTag());
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isEmpty());
    }

    @Test
    public void loginEmptyTextAndForbiddenStopTheSend() {
        config.login = 1;
        // Signing in as user 0 with no name leaves nobody logged in, so with login = 1 the first
        // send opens LoginActivity instead of replying.
        UserManager.getInstance().signIn(0, null, null, null);
        open();
        view.etReply.getText().append("hi");
        view.tvSend.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((ViewGroup) loginScreen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Clicking the login screen's first content view signs the user in and finishes that
        // screen.
        assertTrue(UserManager.getInstance().isLogin());
        assertTrue(loginScreen.isFinishing());

        // An emptied field gives the enter-content toast instead of a send.
        view.etReply.setText("");
        view.tvSend.performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());

        // The server now refuses the type named in config.forbid_type; its reason becomes the
        // toast, nothing reaches the page and the dialog stays open.
        server.forbidReasons.put("reply", "你已被禁言");
        view.etReply.setText("hi again");
        view.tvSend.performClick();
        Wait.until(() -> "你已被禁言".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isEmpty());
        assertTrue(view.isAdded());
    }

    private static boolean uploaded(View row) {
        // A row counts as uploaded once both the centre icon, which the test taps to resend, and
        // the progress bar are gone.
        return row.findViewById(R.id.imv_center).getVisibility() == View.GONE && row.findViewById(R.id.progressBar).getVisibility() == View.GONE;
    }

    @Test
    public void failedUploadBlocksTheSendUntilResent() throws Exception {
        // attach = 1 shows the image button and uploadNum allows up to three pictures; the media
        // permissions let the picker list the two PNGs written below.
        config.attach = 1;
        config.options = new JsUploadOptions();
        config.options.uploadNum = 3;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        for (String name : new String[]{"attach.png", "attach2.png"}) {
            File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
            photo.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // With no accepted upload positions the server fails the first uploads, so both rows end
        // on the centre icon and send is refused.
        server.uploadPositions.clear();
        open();
        view.imvImage.performClick();
        NewPhotoActivity photos = Robolectric.buildActivity(NewPhotoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((GridView) photos.findViewById(R.id.grid_photos)).performItemClick(null, 0, 0);
        ((GridView) photos.findViewById(R.id.grid_photos)).performItemClick(null, 1, 1);
        photos.findViewById(R.id.btn_confirm).performClick();
        assertTrue(photos.isFinishing());

        RecyclerView list = view.recyclerView;
        Wait.until(() -> list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.imv_center).getVisibility() == View.VISIBLE
                && list.getChildAt(1).findViewById(R.id.imv_center).getVisibility() == View.VISIBLE);
        view.tvSend.performClick();
        assertEquals("文件上传失败...请重新上传", ShadowToast.getTextOfLatestToast());

        // Both resent together (the main looper held so that both uploads start in one pass): each
        // upload keeps its own picture.
        server.uploadPositions.add("FORUM");
        // Adding FORUM lets the retries succeed; the sleep gives their background work real time
        // before Wait starts polling.
        list.getChildAt(0).findViewById(R.id.imv_center).performClick();
        list.getChildAt(1).findViewById(R.id.imv_center).performClick();
        Thread.sleep(500);
        Wait.until(() -> uploaded(list.getChildAt(0)) && uploaded(list.getChildAt(1)));
        view.tvSend.performClick();
        Wait.until(() -> page.size() == 1);
        JSONArray attaches = pageData().getJSONArray("attaches");
        // Two attaches with different keys, each stored on the server, show the two concurrent
        // uploads neither shared nor overwrote one picture.
        assertEquals(2, attaches.size());
        assertNotEquals(attaches.getJSONObject(0).getString("key"), attaches.getJSONObject(1).getString("key"));
        for (int i = 0; i < 2; i++) {
            assertTrue(server.files.containsKey(attaches.getJSONObject(i).getString("key")));
        }
    }
}
