/*
 * Drives the reply dialog over a MainTabActivity against a local forum server. setUp signs a user
 * in, keeps the activity controller so a test can cycle its lifecycle, and installs a callback
 * that collects published replies. The first test follows one reply through its whole path:
 * location permission and fix, a mention picked in AtUserActivity, an emoji, sending, the fields
 * the server recorded, the toast, dismissal and the saved draft record. The second test covers the
 * paths that keep the dialog open: empty input, a mention event tagged for another view, and a
 * reply the server refuses.
 */
package com.eldania.forum.wedgit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ListView;

import app.base.user.manager.UserManager;
import app.forum.common.event.my.ContactsInfo;
import app.library.http.HttpManager;

import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.eldania.forum.MainTabActivity;
import com.eldania.forum.MyApplication;
import com.eldania.forum.Wait;
import com.eldania.forum.activity.My.AtUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.ForumServer;

@RunWith(RobolectricTestRunner.class)
public class PaiNewReplyViewTest {

    private ForumServer server;
    /**
     * The controller is kept so the test can pause and resume the host when it returns from the
     * mention picker.
     */
    private ActivityController<MainTabActivity> controller;
    private MainTabActivity activity;
    private PaiNewReplyView view;
    private final List<PaiReplyCallBackEntity> published = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ForumServer.start();
        HttpManager.setBaseUrl(server.url());
        UserManager.getInstance().signIn(100, "reader", "13800000000", null);
        controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        activity = controller.get();
        view = new PaiNewReplyView();
        view.setReplyCallback(published::add);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() {
        // The dialog is shown for side 7. Idling the main looper for a second lets the show and
        // any delayed work run before the test touches the views.
        view.showForSide(activity.getSupportFragmentManager(), 7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void replyWithMentionEmojiAndLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions and the last known GPS fix let the reply carry coordinates. They come
        // back as "31.25" and "121.5".
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.25);
        location.setLongitude(121.5);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // The server reports user 3 as followed, so the picker lists exactly one friend, member3.
        server.followed.add(3);

        // The dialog opens for side 7 and reply 5521 with a name, which becomes the hint after the
        // 回复 prefix. The input must take focus with the emoji panel hidden.
        view.showWithName(activity.getSupportFragmentManager(), 7, 5521, "Sylvie", "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("回复Sylvie", view.etReply.getHint().toString());
        assertTrue(view.etReply.hasFocus());
        assertEquals(View.GONE, view.RlEmojiRoot.getVisibility());

        // Typing '@' opens the picker; the tapped friend comes back as a mention.
        view.etReply.getText().insert(view.etReply.getSelectionStart(), "@");
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtUserActivity.class.getName(), picker.getComponent().getClassName());
        AtUserActivity atUser = Robolectric.buildActivity(AtUserActivity.class, picker).setup().get();
        ListView friends = (ListView) ((ViewGroup) atUser.findViewById(android.R.id.content)).getChildAt(0);
        Wait.until(() -> friends.getAdapter().getCount() == 1);
        assertEquals("member3", friends.getAdapter().getItem(0));
        friends.performItemClick(null, 0, 0);
        assertTrue(atUser.isFinishing());
        // The dialog's screen comes back: the draft for the same comment stays.
        controller.pause().stop().restart().resume();
        assertEquals("@member3 ", view.etReply.getText().toString());
        assertTrue(view.llSend.isEnabled());

        // The emoji button shows the panel only after the looper idles. Tapping the first cell of
        // the first grid page inserts the surrogate pair seen in the content.
        view.llEmoji.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view.RlEmojiRoot.getVisibility());
        ((GridLayout) view.emojiViewpager.getChildAt(0)).getChildAt(0).performClick();
        view.etReply.getText().append("hello");

        view.llSend.performClick();
        // A progress dialog shows while the request is in flight and is closed once the reply
        // succeeds.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        Wait.until(() -> published.size() == 1);
        Map<String, String> reply = server.replies.get(0);
        // The content is the mention, then the emoji pair, then hello. at_uid comes from the
        // picked friend, side_id and reply_id from showWithName, and the coordinates from the GPS
        // fix.
        assertEquals("@member3 \uD83D\uDE00hello", reply.get("content"));
        assertEquals("3", reply.get("at_uid"));
        assertEquals("7", reply.get("side_id"));
        assertEquals("5521", reply.get("reply_id"));
        assertEquals("31.25", reply.get("lat"));
        assertEquals("121.5", reply.get("lng"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // After success and an idle, the dialog fragment has been removed and the sent text is
        // kept in the reply_record preferences under replies.
        assertFalse(view.isAdded());
        assertTrue(app.getSharedPreferences("reply_record", Context.MODE_PRIVATE).getString("replies", "").contains("@member3 \uD83D\uDE00hello"));
    }

    @Test
    public void emptyTextAndRefusedReplyKeepTheDialog() {
        open();
        view.llSend.performClick();
        // With no text, send shows a toast and the dialog stays open.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertNotNull(view.getDialog());

        // A mention meant for another view is ignored; one of a non-member is refused by the server.
        ContactsDetailEntity stranger = new ContactsDetailEntity();
        stranger.user_id = "99";
        stranger.nickname = "stranger";
        // The event's tag is not this view's class name, so the mention is ignored and the input
        // stays empty.
        MyApplication.getBus().post(new ContactsInfo("listvideo", stranger));
        assertEquals("", view.etReply.getText().toString());
        MyApplication.getBus().post(new ContactsInfo(PaiNewReplyView.class.getName(), stranger));
        view.etReply.getText().append("hi");
        // The idle lets the accepted mention and the typed text settle before send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.llSend.performClick();
        // The server refuses the reply for user 99 and its message shows as a toast. The server
        // then has no recorded reply, the callback is never called, the dialog stays open and send
        // is enabled again.
        Wait.until(() -> "用户99不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.replies.isEmpty());
        assertTrue(published.isEmpty());
        assertTrue(view.getDialog().isShowing());
        assertTrue(view.llSend.isEnabled());
    }
}
