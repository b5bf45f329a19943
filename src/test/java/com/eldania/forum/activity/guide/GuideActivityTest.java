/*
 * Exercises the launch guide, a ViewPager with an image page and a video page whose SurfaceView
 * drives a MediaPlayer read from the fragment by reflection. Both tests register media info for
 * the clip so Robolectric's player can prepare it, and fire the surface callbacks by hand because
 * no real surface is made. They then switch pages and idle the main looper. The first test checks
 * that taps leave the guide alone until playback ends and then open MainTabActivity; the second
 * checks that leaving the video page and coming back restarts the clip.
 */
package com.eldania.forum.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.SurfaceHolder;

import androidx.viewpager.widget.ViewPager;

import com.eldania.forum.MainTabActivity;
import com.eldania.forum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void guidePlaysTheVideoAndOpensTheMainTabsOnlyAfterItEnds() throws Exception {
        // The clip the guide plays, as the media framework would describe it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.eldania.forum/2131689472"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The activity the manifest starts the app with.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.eldania.forum");
        // The launcher is resolved from the package manager rather than named, so the guide casts
        // below also check that the guide is what the app launches with.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        // Page 0, the image page, is shown first.
        assertTrue(((GuideAdapter) pager.getAdapter()).getItem(0).isVisible());

        // The video page is built beside the image page; its surface comes up as the window shows it.
        GuideSurfaceViewFragment page = (GuideSurfaceViewFragment) ((GuideAdapter) pager.getAdapter()).getItem(1);
        // Telling each registered callback that the surface exists lets the player attach and
        // start once page 1 is selected.
        for (SurfaceHolder.Callback callback : shadowOf(page.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(page.surfaceView.getHolder());
        }
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = player(page);
        assertTrue(player.isPlaying());

        // A tap during playback stays on the guide.
        tap(page.surfaceView);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // MediaInfo gave the clip 1000 ms, so moving to 1000 and running two seconds lets
        // completion fire.
        shadowOf(player).setCurrentPosition(1000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(player.isPlaying());
        // After completion the same tap opens MainTabActivity and finishes the guide.
        tap(page.surfaceView);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void comingBackToTheVideoPageMidClipPlaysItAgainFromTheStart() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.eldania.forum/2131689472"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        GuideSurfaceViewFragment page = (GuideSurfaceViewFragment) ((GuideAdapter) pager.getAdapter()).getItem(1);
        MediaPlayer player = player(page);
        // With EMULATE, a call made in the wrong player state acts as it would on a device, so a
        // bad sequence would leave the player out of STARTED.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        for (SurfaceHolder.Callback callback : shadowOf(page.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(page.surfaceView.getHolder());
        }
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Halfway into the clip before leaving the page.
        shadowOf(player).setCurrentPosition(500);
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(player.isPlaying());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // Coming back restarts the clip: the position is below 500 again and the player is
        // STARTED.
        assertTrue(player.getCurrentPosition() < 500);
        // The surface view is disabled during playback, so taps reach it without a click.
        assertFalse(page.surfaceView.isEnabled());
    }

    /** A finger's tap: a disabled view takes the touch without a click. */
    private static void tap(View view) {
        // The up event comes 50 ms after the down at the same point, so it counts as a tap; idling
        // then runs any work the click posted.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MediaPlayer player(GuideSurfaceViewFragment page) throws Exception {
        // Reads the fragment's private player, which is only there once the activity has been set
        // up.
        Field field = GuideSurfaceViewFragment.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(page);
    }
}
