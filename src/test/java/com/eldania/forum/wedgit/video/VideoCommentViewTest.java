/*
 * Exercises VideoCommentView, the video comment dialog, and its album adapter inside a Robolectric
 * MainTabActivity backed by a local ForumServer. setUp signs in user 100 and builds the activity
 * through a controller, which the draft test later drives through its lifecycle. It also creates a
 * dialog whose reply listener collects every published reply. Tests open the dialog with
 * showComment or showReply, act on its views through find, and check the requests the server
 * recorded, toasts, the published list and whether the dialog is still added. The album test
 * drives VideoCommentAblumAdapter alone and then through a laid-out RecyclerView.
 */
package com.eldania.forum.wedgit.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.user.manager.UserManager;
import app.forum.common.event.my.ContactsInfo;
import app.library.http.HttpManager;

import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.cyrofen.base.entity.photo.FileEntity;
import com.eldania.forum.FastClick;
import com.eldania.forum.MainTabActivity;
import com.eldania.forum.MyApplication;
import com.eldania.forum.R;
import com.eldania.forum.Wait;
import com.eldania.forum.activity.My.AtUserActivity;
import com.eldania.forum.activity.photo.SeeSelectedPhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import stub.server.ForumServer;

@RunWith(RobolectricTestRunner.class)
public class VideoCommentViewTest {

    private ForumServer server;
    /**
     * Kept so replyLabelsAnonymousStatesAndKeptDraft can pause, stop, restart and resume the
     * activity hosting the dialog.
     */
    private ActivityController<MainTabActivity> controller;
    private MainTabActivity activity;
    private VideoCommentView view;
    /**
     * Holds the replies the dialog hands to its listener after a successful send; a refused send
     * leaves it empty.
     */
    private final List<PaiReplyCallBackEntity> published = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ForumServer.start();
        HttpManager.setBaseUrl(server.url());
        UserManager.getInstance().signIn(100, "reader", "13800000000", null);
        FastClick.reset();
        controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        activity = controller.get();
        view = new VideoCommentView();
        // The listener is a Kotlin function type, so the lambda returns Unit.INSTANCE.
        view.setReplyListener(reply -> {
            published.add(reply);
            return Unit.INSTANCE;
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private <T extends View> T find(int id) {
        // requireView throws IllegalStateException while the dialog has no view, so call this only
        // after show and idle.
        return view.requireView().findViewById(id);
    }

    @Test
    public void commentWithMentionIsSent() {
        server.followed.add(3);
        // Arguments 7 and 2 open a top-level comment; the 2 comes back as the reply's position
        // field.
        view.showComment(activity.getSupportFragmentManager(), 7, 2, false, 0);
        idle();
        EditText edit = find(R.id.et_comment_layout);
        Button send = find(R.id.bt_send_comment_layout);
        // A new comment shows the reply label with a trailing space and no name, and send stays
        // disabled while the text is empty.
        assertEquals("回复 ", ((TextView) find(R.id.tv_reply_comment_layout)).getText().toString());
        assertEquals(View.GONE, find(R.id.layout_anonymous_comment_layout).getVisibility());
        assertEquals(View.GONE, find(R.id.iv_ablum_comment_layout).getVisibility());
        assertFalse(send.isEnabled());

        edit.getText().insert(edit.getSelectionStart(), "@");
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The picker is tagged "listvideo"; the dialog takes ContactsInfo events with that tag as
        // mentions, as the refused-reply test shows by posting one directly.
        assertEquals("listvideo", picker.getStringExtra("tag"));
        AtUserActivity atUser = Robolectric.buildActivity(AtUserActivity.class, picker).setup().get();
        ListView friends = (ListView) ((ViewGroup) atUser.findViewById(android.R.id.content)).getChildAt(0);
        Wait.until(() -> friends.getAdapter().getCount() == 1);
        friends.performItemClick(null, 0, 0);
        // Picking the single followed user inserts "@member3 " and so enables send.
        assertEquals("@member3 ", edit.getText().toString());
        assertTrue(send.isEnabled());

        // The first tap on this icon raises the field to 13 lines and the second returns it to 5.
        find(R.id.iv_dimiss_comment_layout).performClick();
        assertEquals(13, edit.getMaxLines());
        find(R.id.iv_dimiss_comment_layout).performClick();
        assertEquals(5, edit.getMaxLines());
        find(R.id.iv_emoji_comment_layout).performClick();
        assertEquals(View.VISIBLE, find(R.id.ll_emoji_comment_layout).getVisibility());

        edit.getText().append("nice clip");
        send.performClick();
        Wait.until(() -> published.size() == 1);
        // The mention travels as at_uid alongside the full text; after the success toast the
        // dialog closes.
        assertEquals("3", server.replies.get(0).get("at_uid"));
        assertEquals("@member3 nice clip", server.replies.get(0).get("content"));
        assertEquals("2", server.replies.get(0).get("position"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        idle();
        assertFalse(view.isAdded());
    }

    @Test
    public void emptyTextToastsAndARefusedReplyEnablesSendAgain() {
        view.showComment(activity.getSupportFragmentManager(), 7, 2, false, 0);
        idle();
        Button send = find(R.id.bt_send_comment_layout);
        send.performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());

        // Posting the picker's result straight on the bus adds a mention of user 99 without
        // opening the picker.
        ContactsDetailEntity stranger = new ContactsDetailEntity();
        stranger.user_id = "99";
        stranger.nickname = "stranger";
        MyApplication.getBus().post(new ContactsInfo("listvideo", stranger));
        ((EditText) find(R.id.et_comment_layout)).getText().append("hi");
        idle();
        // Send is disabled while the request runs and enabled again once the server refuses it;
        // nothing is recorded or published and the dialog stays open.
        send.performClick();
        assertFalse(send.isEnabled());
        Wait.until(send::isEnabled);
        assertTrue(server.replies.isEmpty());
        assertTrue(published.isEmpty());
        assertTrue(view.isAdded());
    }

    @Test
    public void replyLabelsAnonymousStatesAndKeptDraft() {
        // showReply shows the author's name after the label; its last argument sets the anonymous
        // icon, 1 giving the unselected one here and 2 the selected one below.
        view.showReply(activity.getSupportFragmentManager(), 7, 5, "member2", "", false, 1);
        idle();
        assertEquals("回复", ((TextView) find(R.id.tv_reply_comment_layout)).getText().toString());
        assertEquals("member2", ((TextView) find(R.id.tv_reply_name_comment_layout)).getText().toString());
        TextView anonymous = find(R.id.layout_anonymous_comment_layout);
        assertEquals(View.VISIBLE, anonymous.getVisibility());
        assertEquals(R.mipmap.niming_normal, iconOf(anonymous));
        // A draft for the same comment survives the dialog starting again.
        ((EditText) find(R.id.et_comment_layout)).setText("draft");
        controller.pause().stop().restart().resume();
        assertEquals("draft", ((EditText) find(R.id.et_comment_layout)).getText().toString());

        // The first dialog is dismissed before a second instance is shown on the same fragment
        // manager.
        view.dismiss();
        idle();
        VideoCommentView selected = new VideoCommentView();
        selected.showReply(activity.getSupportFragmentManager(), 8, 6, "member4", "", false, 2);
        idle();
        assertEquals(R.mipmap.niming_selected, iconOf(selected.requireView().findViewById(R.id.layout_anonymous_comment_layout)));

        // Closed while the reply is on its way: the reply is still handed on.
        selected.setReplyListener(reply -> {
            published.add(reply);
            return Unit.INSTANCE;
        });
        ((EditText) selected.requireView().findViewById(R.id.et_comment_layout)).setText("late");
        // selected is a new instance, so it needed its own listener, set just above, before this
        // send.
        selected.requireView().findViewById(R.id.bt_send_comment_layout).performClick();
        selected.dismiss();
        Wait.until(() -> published.size() == 1);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    private static int iconOf(TextView view) {
        // Takes the left compound drawable and asks its shadow which resource it was loaded from.
        Drawable icon = view.getCompoundDrawables()[0];
        return shadowOf(icon).getCreatedFromResId();
    }

    @Test
    public void albumStripHandsDeletionsBackFromThePhotoViewer() {
        // The listener records the item count left after each deletion, which the checks below
        // compare.
        VideoCommentAblumAdapter adapter = new VideoCommentAblumAdapter(activity);
        List<Integer> deletes = new ArrayList<>();
        adapter.setDeleteListener(() -> {
            deletes.add(adapter.getItemCount());
            return Unit.INSTANCE;
        });
        List<FileEntity> files = new ArrayList<>();
        for (String path : new String[]{"/photos/a.jpg", "/photos/b.jpg"}) {
            FileEntity file = new FileEntity();
            file.setPath(path);
            files.add(file);
        }
        adapter.addData(files);
        RecyclerView strip = new RecyclerView(activity);
        strip.setLayoutManager(new LinearLayoutManager(activity));
        // The holder is created and bound at position 1 without being attached; the strip only
        // supplies a parent with a layout manager.
        RecyclerView.ViewHolder row = adapter.createViewHolder(strip, 0);
        adapter.bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.sdv_attach).performClick();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        // Tapping the thumbnail opens the viewer at the tapped position.
        assertEquals(1, viewer.getIntExtra("position", -1));
        SeeSelectedPhotoActivity photos = Robolectric.buildActivity(SeeSelectedPhotoActivity.class, viewer).setup().get();
        ((ViewGroup) ((ViewGroup) photos.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        // The click in the viewer removed the second path, leaving one item, as a.jpg still at
        // index 0 confirms.
        assertEquals(List.of(1), deletes);
        assertEquals("/photos/a.jpg", adapter.getDatas().get(0).getPath());

        // Quick deletes before the strip is laid out again each remove the tapped row.
        adapter.addData(files.subList(1, 2));
        // With b.jpg added back there are two rows, and attaching the strip lets idle lay them
        // out.
        strip.setAdapter(adapter);
        activity.setContentView(strip);
        idle();
        View first = strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imv_delete);
        View second = strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imv_delete);
        second.performClick();
        second.performClick();
        first.performClick();
        // Trace: the first tap on the second row leaves one item and records 1; the repeated tap
        // on that removed row records nothing; the tap on the first row leaves none and records 0.
        assertEquals(List.of(1, 1, 0), deletes);
    }
}
