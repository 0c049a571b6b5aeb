/*
 * Pages a list of article items as full-size images in a ViewPager; tapping a page opens the
 * article's title and content in an H5 view through ActivityNavigator. setItems pads a list of two
 * or more items with a copy of the last item at the front and a copy of the first at the end, then
 * asks the pager to rebuild every page.
 */
package com.valretix.main.adappter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valretix.base.bean.CommonItemBean;
import com.valretix.common.ActivityNavigator;

import java.util.List;

public class HomePagerAdapter extends PagerAdapter {

    private List<CommonItemBean> items;

    @Override
    public int getCount() {
        // Before any successful setItems call, items is null and the pager shows no pages.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key object returned by instantiateItem is the ImageView itself.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView imageView = new ImageView(container.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        CommonItemBean item = items.get(position);

        Glide.with(imageView).load(item.articlepicture)
                .into(imageView);

        container.addView(imageView);

        // The listener casts the view's context to Activity, so the pager must live in an Activity
        // context.
        imageView.setOnClickListener(v -> ActivityNavigator.openH5((Activity) v.getContext(), item.articletitle, item
                .articlecontent, false));

        return imageView;
    }

    /**
     * Every page is made again after setItems, so none keeps an old image or click target.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    public void setItems(List<CommonItemBean> items) {
        // Null or empty input is ignored and the current pages stay.
        if (items == null || items.size() == 0) {
            return;
        }
        if (items.size() == 1) {
            this.items = items;
            notifyDataSetChanged();
            return;
        }

        CommonItemBean lastItem = items.get(items.size() - 1);
        CommonItemBean firstItem = items.get(0);

        // Example: [A, B, C] becomes [C', A, B, C, A'] with five pages; the passed list itself
        // grows.
        items.add(0, (CommonItemBean) lastItem.clone());
        items.add((CommonItemBean) firstItem.clone());

        this.items = items;
        notifyDataSetChanged();
    }
}
