/*
 * Starts the reward video screen with a sign type, a page tag and a preload flag, then checks the
 * single RewardVideoResultEvent it posts on the app bus. Results collects those posts between
 * setUp and tearDown. Without preload the screen fetches its ad through the local ForumServer, and
 * the nonces the server recorded are matched against the result. With preload it makes no fetch
 * and acts on an InspireVideoStateEvent that carries its own tag. Each test pauses, stops and
 * destroys the controller before reading the result.
 */
package com.eldania.forum.activity.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.library.http.HttpManager;

import com.cyrofen.base.entity.event.reward.InspireVideoStateEvent;
import com.eldania.forum.MyApplication;
import com.eldania.forum.R;
import com.eldania.forum.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lib.app.core.event.reward.RewardVideoResultEvent;
import stub.server.ForumServer;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoActivityTest {

    private ForumServer server;
    private final Results results = new Results();

    /**
     * Collects each RewardVideoResultEvent in arrival order; assertResult expects exactly one.
     */
    public static class Results {
        public final List<RewardVideoResultEvent> events = new ArrayList<>();

        public void onEvent(RewardVideoResultEvent event) {
            events.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ForumServer.start();
        HttpManager.setBaseUrl(server.url());
        MyApplication.getBus().register(results);
    }

    @After
    public void tearDown() {
        MyApplication.getBus().unregister(results);
        server.stop();
    }

    @Test
    public void aHeldAdPlaysAndItsCloseReportsResultOne() {
        ActivityController<RewardVideoActivity> controller = start(1, false);
        // Once the fetch returns, the ad shows as the latest dialog.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        RewardVideoActivity activity = controller.get();
        // Back is consumed while the ad plays: onKeyDown returns true and the screen stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());

        Dialog ad = ShadowDialog.getLatestDialog();
        // The close button of the ad service's window.
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The close work is posted to the main looper, and idling it lets the screen finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // Result 1 carries the nonce the server issued for this fetch.
        assertResult(1, server.nonces.get(0));
    }

    @Test
    public void anEmptyOrUnknownAdShowsTheTipAndReportsResultTwo() {
        // Sign type 3 has no ad.
        ActivityController<RewardVideoActivity> controller = start(3, false);
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        // The tip's extra text gives the reason; confirming finishes the screen, and the result is
        // 2 with no nonce.
        assertEquals("(广告数据为空)", ((TextView) tip.findViewById(R.id.tv_extra)).getText().toString());
        tip.findViewById(R.id.btn_confirm).performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertResult(2, null);

        // Sign type 2's ad is one the ad service does not hold.
        results.events.clear();
        controller = start(2, false);
        // The old tip is still the latest dialog, so the wait is for a new one.
        Wait.until(() -> ShadowDialog.getLatestDialog() != tip);
        assertEquals("(no reward video for ad id reward_video_2002)",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_extra)).getText().toString());
        controller.pause().stop().destroy();
        // Result 2 again, this time carrying the second issued nonce.
        assertResult(2, server.nonces.get(1));
    }

    @Test
    public void aPreloadedVideoActsOnlyOnItsOwnTag() {
        ActivityController<RewardVideoActivity> controller = start(1, true);
        // With preload set no fetch is made, so no nonce is recorded.
        assertTrue(server.nonces.isEmpty());
        // A state event with another tag is ignored and the screen stays open.
        MyApplication.getBus().post(state("another-page", 1, "n-other"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(controller.get().isFinishing());

        // An event with its own tag finishes the screen, and the result takes that event's result
        // and nonce.
        MyApplication.getBus().post(state("sign-page", 1, "n-own"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertResult(1, "n-own");
    }

    /**
     * setup() runs create through resume; every start uses the tag sign-page, which assertResult
     * checks.
     */
    private ActivityController<RewardVideoActivity> start(int signType, boolean hasPreload) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardVideoActivity.class)
                .putExtra("sign_type", signType)
                .putExtra("wap_tag", "sign-page")
                .putExtra("has_preload", hasPreload);
        return Robolectric.buildActivity(RewardVideoActivity.class, intent).setup();
    }

    private static InspireVideoStateEvent state(String tag, int result, String nonce) {
        InspireVideoStateEvent event = new InspireVideoStateEvent();
        event.mTag = tag;
        event.result = result;
        event.nonce = nonce;
        return event;
    }

    private void assertResult(int resultType, String nonce) {
        assertEquals(1, results.events.size());
        RewardVideoResultEvent event = results.events.get(0);
        assertEquals(resultType, event.getResultType());
        assertEquals(nonce, event.getNonce());
        assertEquals("sign-page", event.getWapTag());
    }
}
