/*
 * Exercises several custom widgets and the ad provider holder in isolation, each test building a
 * MainTabActivity only to host or supply a Context. The test instance is also a bus subscriber:
 * onEvent collects TopicSelectEvents, but only while the topic test has registered it, and finally
 * always unregisters it. The comment view test drives expand and collapse through a static toggle
 * and checks both the text and the listener calls. The pager tests cover the edge cases: an
 * indicator with zero and then two items, a looping pager with no pages, and a non-looping pager
 * under a fake drag.
 */
package com.eldania.forum.wedgit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.cyrofen.base.autoviewpager.AutoCircleIndicator;
import com.cyrofen.base.autoviewpager.AutoPagerAdapter;
import com.cyrofen.base.autoviewpager.AutoViewPager;
import com.cyrofen.base.entity.event.pai.TopicSelectEvent;
import com.cyrofen.base.entity.pai.TopicEntity;
import com.eldania.forum.MainTabActivity;
import com.eldania.forum.MyApplication;
import com.eldania.forum.R;
import com.eldania.forum.wedgit.topicview.TopicTextView;
import com.eldania.forum.wedgit.topicview.TopicView;
import com.eldania.forum.wedgit.video.CommentExpandTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdProviderHolder;
import app.ads.NoOpAdProvider;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    /**
     * Filled only while this instance is registered on the app bus, which happens inside the topic
     * test.
     */
    private final List<TopicSelectEvent> topics = new ArrayList<>();

    public void onEvent(TopicSelectEvent event) {
        topics.add(event);
    }

    @Test
    public void expandableCommentCollapsesAndExpands() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The attributes set two collapsed lines and a collapse suffix. The suffix's leading space
        // is part of the text and shows up in the expanded assertion.
        CommentExpandTextView view = new CommentExpandTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cet_d_max_lines, "2")
                .addAttribute(R.attr.cet_i_collapse_text, " 收起")
                .build());
        List<String> changes = new ArrayList<>();
        view.setExpandListener(new CommentExpandTextView.ExpandListener() {
            @Override
            public void onExpand(CommentExpandTextView v) {
                changes.add("expand");
            }

            @Override
            public void onCollapse(CommentExpandTextView v) {
                changes.add("collapse");
            }
        });
        StringBuilder text = new StringBuilder();
        // Forty newline-ended lines go far past the two-line limit, so the view must collapse the
        // text.
        for (int i = 0; i < 40; i++) {
            text.append("comment line ").append(i).append('\n');
        }
        view.setExpandableText(text, 300, false);
        String collapsed = view.getText().toString();
        // The collapsed text is shorter than the source and ends with the " ...全文" suffix. The
        // first argument makes a failure print the actual text.
        assertTrue(collapsed, collapsed.endsWith(" ...全文") && collapsed.length() < text.length());

        // The first toggle expands to the full text plus the collapse suffix. The second toggle
        // restores exactly the earlier collapsed string. The listener sees one expand, then one
        // collapse.
        CommentExpandTextView.triggerToggle(view);
        assertEquals(text + " 收起", view.getText().toString());
        CommentExpandTextView.triggerToggle(view);
        assertEquals(collapsed, view.getText().toString());
        assertEquals(List.of("expand", "collapse"), changes);
    }

    @Test
    public void topicChipsPostTheirSelectionUpToTheMaximum() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TopicView row = new TopicView(activity, null);
        TopicTextView first = new TopicTextView(activity);
        TopicTextView second = new TopicTextView(activity);
        TopicEntity.DataEntity data = new TopicEntity.DataEntity();
        // Only the first chip carries a data entity, and the first event must hold that same
        // instance.
        first.setmData(data);
        // Both chips allow at most one topic, which is why the second chip's click is refused with
        // a toast naming the limit of 1.
        first.setMaxSize(1);
        second.setMaxSize(1);
        row.addView(first);
        row.addView(second);
        MyApplication.getBus().register(this);
        try {
            // Four actions produce three events: first a selection carrying the data, then two
            // deselections. The refused click leaves the second chip unselected.
            first.performClick();
            second.performClick();
            assertEquals("最多可添加1个话题", ShadowToast.getTextOfLatestToast());
            assertFalse(second.isTopicSelected());
            first.performClick();
            first.setSelected(false);
        } finally {
            // The bus registration is undone even if an assertion fails, so the instance does not
            // keep collecting events.
            MyApplication.getBus().unregister(this);
        }
        assertEquals(3, topics.size());
        assertTrue(topics.get(0).isSlected());
        assertSame(data, topics.get(0).getDataEntity());
        assertFalse(topics.get(1).isSlected());
        assertFalse(topics.get(2).isSlected());
        assertFalse(first.isTopicSelected());
    }

    @Test
    public void adHolderFallsBackToANoOpProviderUntilOneIsRegistered() {
        // This relies on no provider having been set earlier in the process. Until one is set,
        // each call returns a new NoOpAdProvider, and its tab fragment is not null.
        assertTrue(AdProviderHolder.getProviderOrDefault() instanceof NoOpAdProvider);
        assertNotSame(AdProviderHolder.getProviderOrDefault(), AdProviderHolder.getProviderOrDefault());
        assertNotNull(AdProviderHolder.getProviderOrDefault().createTabFragment("home"));
        NoOpAdProvider registered = new NoOpAdProvider();
        AdProviderHolder.setProvider(registered);
        // Once a provider is set, the holder returns that same instance.
        assertSame(registered, AdProviderHolder.getProviderOrDefault());
    }

    @Test
    public void loopingPagerIndicatorHasOneDotPerItemAndNoneWhenEmpty() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        AutoViewPager pager = new AutoViewPager(activity);
        // The adapter starts with an empty list, and its bind methods do nothing because only the
        // item count matters here.
        AutoPagerAdapter<String> adapter = new AutoPagerAdapter<String>(activity, new ArrayList<>()) {
            public void bindBackground(ImageView imageView, String item) {}
            public void bindCloseIcon(ImageView imageView, String item) {}
            public void bindMainImage(ImageView imageView, int position, String item) {}
            public void bindOverlay(ImageView imageView, String item) {}
        };
        adapter.attachTo(pager, adapter);
        AutoCircleIndicator indicator = new AutoCircleIndicator(activity);
        indicator.setViewPager(pager);
        // An empty adapter gives an indicator with no dots.
        assertEquals(0, indicator.getChildCount());

        adapter.addItem("first");
        adapter.addItem("second");
        // The indicator is rebound after the items are added, and only then does it show one dot
        // per item: two.
        indicator.setViewPager(pager);
        assertEquals(2, indicator.getChildCount());
    }

    @Test
    public void cyclePagerWithoutPagesOrWithoutLoopingSettlesWithoutFailing() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // With the default pager type and zero pages, setting the adapter must not fail, and the
        // adapter still reports a count of 0.
        Pai_CycleViewPager looping = new Pai_CycleViewPager(activity);
        looping.setAdapter(pages(0));
        assertEquals(0, looping.getAdapter().getCount());

        Pai_CycleViewPager plain = new Pai_CycleViewPager(activity);
        // With type 0 and two pages, the pager is made the content view and the looper is idled so
        // it is attached and laid out before the fake drag.
        plain.setPagerType(0);
        plain.setAdapter(pages(2));
        activity.setContentView(plain);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(plain.beginFakeDrag());
        plain.endFakeDrag();
        // A fake drag that moves nothing settles on item 0.
        assertEquals(0, plain.getCurrentItem());
    }

    private static PagerAdapter pages(int count) {
        return new PagerAdapter() {
            public int getCount() {
                return count;
            }

            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own view, so the check is reference equality.
                return view == object;
            }

            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
    }
}
