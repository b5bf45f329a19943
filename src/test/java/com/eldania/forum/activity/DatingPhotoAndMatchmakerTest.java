/*
 * Covers two screens. The dating photo viewer is built from a list of PhotoInfoEntity and a start
 * url; its pager leaves out video entries, and its long-press menu opens the album with the whole
 * list. The matchmaker screen shows the account and QR image from the site configuration and
 * enlarges the QR in a dialog on long press. The matchmaker test serves configuration and images
 * from a local ForumServer and reloads SiteConfig before each screen is built, because the screen
 * reads what SiteConfig last loaded.
 */
package com.eldania.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.library.http.HttpManager;

import com.cyrofen.base.entity.my.PhotoInfoEntity;
import com.eldania.forum.R;
import com.eldania.forum.Wait;
import com.eldania.forum.activity.My.DatingalbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.forum.core.SiteConfig;
import stub.server.ForumServer;

@RunWith(RobolectricTestRunner.class)
public class DatingPhotoAndMatchmakerTest {

    @Test
    public void theViewerOpensOnTheTappedPhotoAndItsMenuOpensTheAlbum() {
        ArrayList<PhotoInfoEntity> photos = new ArrayList<>();
        photos.add(photo("/photos/a.jpg", null));
        photos.add(photo("/photos/b.jpg", "/photos/b.mp4"));
        photos.add(photo("/photos/c.jpg", null));
        photos.add(photo("/photos/d.jpg", null));
        // The url extra picks the page to open on, and showMenu enables the long-press menu.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DatingPhotoActivity.class)
                .putExtra("data", photos)
                .putExtra("url", "/photos/c.jpg")
                .putExtra("showMenu", true)
                .putExtra("isAllVisible", true);
        Activity viewer = Robolectric.buildActivity(DatingPhotoActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        // The video is skipped, so the tapped photo is the pager's second page.
        Wait.until(() -> pager.getAdapter().getCount() == 3);
        assertEquals(1, pager.getCurrentItem());

        // Pages are tagged with their big_url, and menu item 0 opens the album with all four
        // entries, the video one included, and finishes the viewer.
        pager.findViewWithTag("/photos/c.jpg").performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent album = shadowOf(viewer).getNextStartedActivity();
        assertEquals(DatingalbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(4, ((List<?>) album.getSerializableExtra("data")).size());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void theMatchmakerShowsTheSitesAccountAndQrWhoseLongPressOpensIt() throws Exception {
        ForumServer server = ForumServer.start();
        HttpManager.setBaseUrl(server.url());
        // A second QR path with the same bytes, so the second pass loads a different url.
        server.files.put("site/other-qr.png", server.files.get("site/matchmaker-qr.png"));
        // The app loads the site configuration at its start; here it starts again against the stand-in.
        for (String account : new String[]{"eldania_hongniang", "eldania_matchmaker2"}) {
            // Each pass changes the served values, reloads, and waits for the loaded account to
            // match before building the screen.
            server.site.put("matchmaker_wechat", account);
            server.site.put("matchmaker_qr", account.endsWith("2") ? "site/other-qr.png" : "site/matchmaker-qr.png");
            SiteConfig.getInstance().load();
            Wait.until(() -> SiteConfig.getInstance().getMatchmakerWechat().equals(account));
            Activity activity = Robolectric.buildActivity(MatchmakerActivity.class).setup().get();
            assertEquals("微信号：" + account, ((TextView) activity.findViewById(R.id.tv_account)).getText().toString());
            ImageView qr = activity.findViewById(R.id.imv_qr);
            Wait.until(() -> qr.getDrawable() instanceof BitmapDrawable);

            // The enlarged QR in the dialog is tagged with the full url, the server url followed
            // by the configured path.
            qr.performLongClick();
            ImageView large = ShadowDialog.getLatestDialog().getWindow().getDecorView()
                    .findViewWithTag(server.url() + server.site.get("matchmaker_qr"));
            Wait.until(() -> large.getDrawable() instanceof BitmapDrawable);

            activity.findViewById(R.id.tv_close).performClick();
            assertTrue(activity.isFinishing());
        }
        server.stop();
    }

    /**
     * Only big_url and video_url are set; a non-null video_url marks an entry the viewer keeps out
     * of its pager.
     */
    private static PhotoInfoEntity photo(String bigUrl, String videoUrl) {
        PhotoInfoEntity photo = new PhotoInfoEntity();
        photo.big_url = bigUrl;
        photo.video_url = videoUrl;
        return photo;
    }
}
