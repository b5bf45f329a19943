/*
 * Checks the follow-recommendation screen under Robolectric against a local forum server, reading
 * both the list rows and what the server recorded. setUp starts the server, points HttpManager at
 * it, signs a user in and registers an Events listener on the app bus. tearDown reverses those
 * steps, so each test starts with empty request and event records. The first test must run its
 * steps in order (follow one, follow all, change page, start), because each step depends on the
 * state the one before it left. The second test makes the first load fail by stopping the server,
 * then restarts it and retries.
 */
package com.eldania.forum.followinfoflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.user.manager.UserManager;
import app.forum.common.event.FollowChangedEvent;
import app.library.http.HttpManager;

import com.eldania.forum.MainTabActivity;
import com.eldania.forum.MyApplication;
import com.eldania.forum.R;
import com.eldania.forum.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.server.ForumServer;

@RunWith(RobolectricTestRunner.class)
public class FollowRecommendActivityTest {

    /**
     * The retry test reassigns this field, so tearDown stops whichever server is current at the
     * end.
     */
    private ForumServer server;
    private final Events events = new Events();

    /**
     * Records the type of each FollowChangedEvent in arrival order. The tests wait on the size of
     * this list to know when a follow has completed.
     */
    public static class Events {
        public final List<Integer> types = new ArrayList<>();

        public void onEvent(FollowChangedEvent event) {
            types.add(event.getType());
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ForumServer.start();
        HttpManager.setBaseUrl(server.url());
        UserManager.getInstance().signIn(100, "reader", "13800000000", null);
        MyApplication.getBus().register(events);
    }

    @After
    public void tearDown() {
        MyApplication.getBus().unregister(events);
        server.stop();
    }

    @Test
    public void followOneFollowAllChangePageAndStart() {
        FollowRecommendActivity activity = Robolectric.buildActivity(FollowRecommendActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rlv_recommend_users);
        // The rows arrive asynchronously, so the test polls until the adapter reports five before
        // it reads any row.
        Wait.until(() -> rowCount(list) == 5);
        assertEquals("member1", text(list, 0, R.id.tv_name));

        // Start does nothing before a follow.
        activity.findViewById(R.id.btn_start).performClick();
        assertFalse(activity.isFinishing());

        row(list, 0).findViewById(R.id.tv_follow).performClick();
        // The first event marks the end of the single follow. The event type 1 and the single
        // server entry "1" are checked before the label.
        Wait.until(() -> events.types.size() == 1);
        assertEquals(List.of(1), events.types);
        assertEquals(List.of("1"), server.followRequests);
        assertEquals("已关注", text(list, 0, R.id.tv_follow));
        // A followed row sends nothing more, and follow all sends only the others.
        row(list, 0).findViewById(R.id.iv_follow).performClick();
        activity.findViewById(R.id.btn_follow_all).performClick();
        Wait.until(() -> events.types.size() == 2);
        // followRequests holds one comma-joined string per request. Exactly two entries means the
        // tap on the followed row sent nothing, and follow all went out as a single batch of the
        // other four.
        assertEquals(List.of("1", "2,3,4,5"), server.followRequests);
        for (int i = 0; i < 5; i++) {
            assertEquals("已关注", text(list, i, R.id.tv_follow));
        }

        activity.findViewById(R.id.btn_change).performClick();
        // Change replaces the page of five, so the first row becomes member6 and the fifth becomes
        // member10.
        Wait.until(() -> "member6".equals(text(list, 0, R.id.tv_name)));
        assertEquals("member10", text(list, 4, R.id.tv_name));

        activity.findViewById(R.id.btn_start).performClick();
        // Now that a follow has been made, start opens MainTabActivity and finishes this screen.
        // getNextStartedActivity returns the intent Robolectric recorded.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLoadOffersARetryThatReloads() throws Exception {
        // The server is stopped before the activity is built, so the activity's first load fails.
        server.stop();
        FollowRecommendActivity activity = Robolectric.buildActivity(FollowRecommendActivity.class).setup().get();
        TextView retry = activity.findViewById(R.id.loading_failed);
        Wait.until(retry::isShown);
        // The exact text is pinned, including the parenthesised code the failure shows.
        assertEquals("加载失败，点击重试（9998）", retry.getText().toString());

        // A restarted server can have a new URL, so the base URL is reset before the retry is
        // tapped.
        server = ForumServer.start();
        HttpManager.setBaseUrl(server.url());
        retry.performClick();
        RecyclerView list = activity.findViewById(R.id.rlv_recommend_users);
        Wait.until(() -> rowCount(list) == 5);
        // The retry view hides again once the rows have loaded.
        assertFalse(retry.isShown());
    }

    private static int rowCount(RecyclerView list) {
        // A missing adapter counts as zero rows, so Wait can poll before the list is set up.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // callers must lay out the list first, as text does.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        // The list is measured and laid out at 480 by 800 before every read. Without this, the
        // view holder for a row may not exist yet or may show stale text.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
