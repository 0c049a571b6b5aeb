/*
 * Drives a paged banner by wiring a HomePagerAdapter into the given ViewPager and keeping one
 * RadioButton per item in a RadioGroup as a page indicator. setItems hands the list to the adapter
 * and builds the indicators, and onPageSelected maps each pager position back to the indicator to
 * check. startAutoScroll and stopAutoScroll share the timer and task fields, and a stopped timer
 * is rebuilt on the next start.
 */
package com.valretix.main;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valretix.R;
import com.valretix.base.bean.CommonItemBean;
import com.valretix.main.adappter.HomePagerAdapter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ViewPagerHelper implements ViewPager.OnPageChangeListener{
    private final Resources resources;

    private ViewPager viewPager;
    private RadioGroup indicatorGroup;
    private HomePagerAdapter adapter;
    private Timer timer;
    private Activity activity;
    private TimerTask task;

    public ViewPagerHelper(Activity activity, ViewPager viewPager, RadioGroup indicatorGroup) {
        this.activity = activity;
        this.resources = activity.getResources();
        this.viewPager = viewPager;
        this.indicatorGroup = indicatorGroup;

        addIndicators(0);
        initTimer();

        this.viewPager.setPageMargin(resources.getDimensionPixelOffset(R.dimen.margin));
        // Keeps up to three pages on each side of the current one alive, so nearby pages are not
        // rebuilt while scrolling.
        this.viewPager.setOffscreenPageLimit(3);
        adapter = new HomePagerAdapter();
        this.viewPager.setAdapter(adapter);
        this.viewPager.addOnPageChangeListener(this);
    }

    /**
     * Appends count indicators after those already in the group; with 0, as in the constructor, it
     * adds nothing.
     */
    private void addIndicators(int count) {
        RadioButton indicator;
        for (int i = 0; i < count; i++) {
            indicator = new RadioButton(activity);
            indicator.setBackgroundResource(R.drawable.selector_bg_indicator);
            // A transparent button drawable hides the radio circle, so only the selector
            // background shows the checked state.
            indicator.setButtonDrawable(R.color.transparent);
            // Each indicator is content_margin wide and 2dp tall, with dp converted to pixels
            // through the display density.
            indicator.setLayoutParams(new RadioGroup.LayoutParams(resources.getDimensionPixelSize(R.dimen.content_margin),
                    (int) (resources.getDisplayMetrics().density * 2)));
            indicatorGroup.addView(indicator);
        }
    }

    private void initTimer() {
        timer = new Timer();
    }

    public void startAutoScroll() {
        // Cancelling the previous task keeps a single repeating task active, and a Timer cancelled
        // by stopAutoScroll cannot schedule again, so a null timer is replaced.
        if(task!=null){
            task.cancel();
        }
        if(timer==null){
            initTimer();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the page change is posted to the UI
                // thread.
                activity.runOnUiThread(() -> {
                    // From the last page it jumps to page 1, not 0; e.g. with 5 pages, page 4 goes
                    // to 1 and page 2 goes to 3. The jump is not animated and repeats every 1500
                    // ms, starting at once.
                    int nextIndex = viewPager.getCurrentItem() != adapter.getCount() - 1 ? viewPager.getCurrentItem() + 1 : 1;
                    viewPager.setCurrentItem(nextIndex, false);
                });
            }
        };
        timer.schedule(task, 0, 1500);
    }

    public void stopAutoScroll() {
        if(task!=null) task.cancel();
        if(timer!=null) timer.cancel();
        timer = null;
    }

    public void setItems(List<CommonItemBean> items) {
        addIndicators(items.size());
        adapter.setItems(items);
    }

    public void setCurrentPage(int pagePosition){
        // Positions past the last page fall back to 0.
        if(pagePosition > adapter.getCount()-1){
            pagePosition = 0;
        }
        viewPager.setCurrentItem(pagePosition, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Page 0 maps to the last indicator, the last page to indicator 0, and any other page p to p -
     * 1; e.g. with 5 pages and 3 indicators, pages 0, 2 and 4 check indicators 2, 1 and 0.
     */
    @Override
    public void onPageSelected(int position) {
        //你滑动过后应该有更新现在page的轮播指示
        int realPosition = position == 0 ? indicatorGroup.getChildCount() - 1
                : position == adapter.getCount() - 1 ? 0
                : position - 1;
        ((RadioButton) indicatorGroup.getChildAt(realPosition)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
