/*
 * Checks MainActivity's campus tab against the local BackendServer. Once network results are
 * delivered, it expects the newest bulletin in the notice marquee, three policy and three company
 * cards, and a looping banner. It then taps a marquee, a card, a banner page and the more-notices
 * button, reading each started intent from the shadow activity. Finally it detaches and reattaches
 * the fragment, to check that the banner is rebuilt and its auto scroll can be stopped and
 * restarted.
 */
package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretix.main.ViewPagerHelper;
import com.valretix.main.activity.MainActivity;
import com.valretix.modules.activity.CommonDetailActivity;
import com.valretix.modules.activity.CommonListActivity;
import com.valretix.modules.activity.H5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 4: the campus tab fills its marquees, cards and banner from the server, and its taps open
 * the detail, list and H5 screens.
 */
public class CampusHomeTest extends AppTest {

    @Test
    public void campusTabShowsServerContentAndOpensScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView notices = main.findViewById(R.id.noticeMarqueeTV);
        ViewGroup policies = main.findViewById(R.id.policyConsultVG);
        ViewGroup companies = main.findViewById(R.id.settleEnterpriseVG);
        ViewPager banner = main.findViewById(R.id.viewPager);
        // The four areas fill from separate requests, so the test waits until each one has
        // content.
        await(() -> notices.getText().length() > 0 && policies.getChildCount() > 0
                && companies.getChildCount() > 0 && banner.getAdapter().getCount() > 0);

        assertEquals("园区公告第24期", notices.getText().toString());
        assertEquals("招聘行政助理 1名", ((TextView) main.findViewById(R.id.recruitmentMarqueeTV)).getText().toString());
        assertEquals(3, policies.getChildCount());
        assertEquals(3, companies.getChildCount());
        assertEquals("研发补贴申报", ((TextView) policies.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        // three banners, a copy at each end, one indicator each, and they scroll by themselves
        assertEquals(5, banner.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.indicatorView)).getChildCount());
        int page = banner.getCurrentItem();
        // A change of current item with no touch shows that the auto-scroll timer is posting on
        // the main looper.
        await(() -> banner.getCurrentItem() != page);

        notices.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("24", detail.getStringExtra("KEY_ARTICLE_ID"));
        assertEquals("Bulletin", detail.getStringExtra("KEY_ARTICLE_TYPE"));

        policies.getChildAt(0).performClick();
        assertEquals("Policy", shadowOf(main).getNextStartedActivity().getStringExtra("KEY_ARTICLE_TYPE"));

        ((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
        // Page 1 is the first real banner after the leading copy; tapping it opens H5Activity with
        // that banner's title and link.
        Intent h5 = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("园区服务", h5.getStringExtra("KEY_TITLE"));
        assertEquals("http://www.campus-portal.example/banner/3", h5.getStringExtra("KEY_URL"));

        main.findViewById(R.id.moreNoticeBtn).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(main.getString(R.string.titleCampusNotice), list.getStringExtra("KEY_TITLE"));
        assertEquals("Bulletin", list.getStringExtra("KEY_ARTICLE_TYPE"));

        // the tab's view made again shows the banners again, and their scrolling stops and restarts
        Fragment campus = main.getSupportFragmentManager().findFragmentById(R.id.content);
        // Detach destroys the fragment's view and attach recreates it, so the ViewPager found
        // below is a new instance that must get its adapter again; commitNow runs each step at
        // once.
        main.getSupportFragmentManager().beginTransaction().detach(campus).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(campus).commitNow();
        ViewPager again = main.findViewById(R.id.viewPager);
        await(() -> again.getAdapter() != null && again.getAdapter().getCount() == 5);
        // The fragment's private helper is read by reflection, so its scroll controls can be
        // called directly.
        ViewPagerHelper helper = ReflectionHelpers.getField(campus, "viewPagerHelper");
        helper.stopAutoScroll();
        helper.startAutoScroll();
        int shown = again.getCurrentItem();
        await(() -> again.getCurrentItem() != shown);
    }
}
