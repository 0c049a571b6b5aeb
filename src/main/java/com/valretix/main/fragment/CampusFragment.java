/*
 * Builds the campus home screen: an auto-scrolling banner, two vertically rolling title lists, two
 * image-and-title rows of up to three items each, and buttons that open article lists, web pages
 * or sign-up. onCreateView finds the views, onViewCreated centres the horizontal button row and
 * wires the clicks, and onActivityCreated sizes the banner, replaces the pager helper and asks a
 * HomePresenter for five article types. onItemsLoaded picks a filler for each result by its type
 * string, and the row fillers run in posted runnables so that container widths are already
 * measured. The pager helper's auto-scroll starts when banner data arrives and stops in onDestroy
 * or when a new helper replaces the old one.
 */
package com.valretix.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xiaosu.DataSetAdapter;
import com.xiaosu.VerticalRollingTextView;
import com.valretix.R;
import com.valretix.base.bean.CommonItemBean;
import com.valretix.base.bean.PageBean;
import com.valretix.common.ActivityNavigator;
import com.valretix.common.api.ArticleType;
import com.valretix.common.callback.PageView;
import com.valretix.context.ToastUtils;
import com.valretix.main.ViewPagerHelper;
import com.valretix.main.callback.ItemListCallback;
import com.valretix.main.presenter.HomePresenter;
import com.valretix.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CampusFragment extends Fragment implements View.OnClickListener, PageView<CommonItemBean>, ItemListCallback {

    private View moreNoticeButton;
    private View campusDynamicButton;
    private VerticalRollingTextView noticeMarqueeText;
    private VerticalRollingTextView recruitmentMarqueeText;
    private HomePresenter campusPresenter;
    /**
     * Display density read in onCreate, before any view code runs; the row fillers use it to turn
     * dp margins and corner radii into pixels.
     */
    private float screenDensity;
    private LinearLayout policyConsultContainer;
    private View cateringLeisureView;
    private ViewPager viewPager;
    /**
     * Replaced on each onActivityCreated and set to null in onDestroy; showBanner does nothing
     * while it is null.
     */
    private ViewPagerHelper viewPagerHelper;
    private LinearLayout settleEnterpriseContainer;
    private View registerView;
    private HorizontalScrollView scrollView;
    private View buttonsView;
    private View aboutUsView;
    private View fitnessCenterView;
    private View settleApplicationView;
    private View recruitMoreView;
    private View consultMoreButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenDensity = getResources().getDisplayMetrics().density;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When a view already exists it is returned unchanged, so nothing is inflated again and
        // the child-view fields keep their earlier references.
        if (getView() != null) {
            return getView();
        }

        // Inflated without a parent; the framework attaches the returned root to the container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_campus, null);

        scrollView = rootView.findViewById(R.id.horizontalScrollView);
        policyConsultContainer = rootView.findViewById(R.id.policyConsultVG);
        settleEnterpriseContainer = rootView.findViewById(R.id.settleEnterpriseVG);
        buttonsView = rootView.findViewById(R.id.buttonsView);

        aboutUsView = rootView.findViewById(R.id.aboutUsView);
        registerView = rootView.findViewById(R.id.registerView);
        settleApplicationView = rootView.findViewById(R.id.settleApplicationView);

        campusDynamicButton = rootView.findViewById(R.id.campusDynamicBtn);
        moreNoticeButton = rootView.findViewById(R.id.moreNoticeBtn);
        noticeMarqueeText = rootView.findViewById(R.id.noticeMarqueeTV);
        recruitmentMarqueeText = rootView.findViewById(R.id.recruitmentMarqueeTV);
        recruitMoreView = rootView.findViewById(R.id.recruitMoreView);

        cateringLeisureView = rootView.findViewById(R.id.cateringLeisureTV);
        fitnessCenterView = rootView.findViewById(R.id.fitnessCenterTV);

        viewPager = rootView.findViewById(R.id.viewPager);

        consultMoreButton = rootView.findViewById(R.id.consultMoreBtn);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Posted so that both widths are measured before use. Scrolling by half the overflow
        // centres the button row: a 1500px row inside a 1080px scroll view scrolls to x = 210.
        buttonsView.post(() -> {
            int scrollToX = (buttonsView.getWidth() - scrollView.getWidth()) / 2;
            scrollView.scrollTo(scrollToX, (int) scrollView.getY());
        });

        // These two buttons share onClick, which switches on the view id; every other view gets a
        // lambda that calls its own private handler.
        campusDynamicButton.setOnClickListener(this);
        moreNoticeButton.setOnClickListener(this);

        aboutUsView.setOnClickListener(v -> onAboutUsClick(v));
        settleApplicationView.setOnClickListener(v -> onSettleApplicationClick(v));

        registerView.setOnClickListener(v -> onRegisterClick(v));
        cateringLeisureView.setOnClickListener(v -> onCateringLeisureClick(v));
        fitnessCenterView.setOnClickListener(v -> onFitnessCenterClick(v));

        recruitMoreView.setOnClickListener(v -> onRecruitmentClick(v));
        // The whole company row opens the full list, and the items filled into this row get no
        // click listeners of their own.
        settleEnterpriseContainer.setOnClickListener(v -> onSettleEnterpriseClick(v));
        consultMoreButton.setOnClickListener(v -> onPolicyConsultClick(v));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // banner height is half the screen width
        int pageHeight = getResources().getDisplayMetrics().widthPixels / 2;
        // A screen 1080px wide gives a pager 540px tall; requestLayout makes the root apply the
        // new size.
        viewPager.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pageHeight));
        getView().requestLayout();

        // a view made again gets a helper of its own; the old one stops scrolling the old pager
        if (viewPagerHelper != null) {
            viewPagerHelper.stopAutoScroll();
        }
        viewPagerHelper = new ViewPagerHelper(getActivity(), viewPager,
                getView().findViewById(R.id.indicatorView));

        // Every request asks for page 1 with a size set per type: 5 bulletins, 3 policies, 4
        // company introductions, 5 recruitment posts and 10 banners. onItemsLoaded matches each of
        // these type strings, and because the marquees and rows stop at three items, only the
        // banner can show more.
        campusPresenter = new HomePresenter(this);
        campusPresenter.loadPage(ArticleType.Bulletin.type, 1, 5);
        campusPresenter.loadPage(ArticleType.Policy.type, 1, 3);
        campusPresenter.loadPage(ArticleType.CompanyIntroduction.type, 1, 4);
        campusPresenter.loadPage(ArticleType.Recruitment.type, 1, 5);
        campusPresenter.loadPage(ArticleType.AppBanner.type, 1, 10);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Supplies the fragment's context to the view interfaces; this is null while the fragment is
     * detached.
     */
    @Override
    public Context getBaseContext() {
        return getContext();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int code, String msg) {
        // Null or empty messages produce no toast, and the code is never shown to the user.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void showPage(PageBean<CommonItemBean> pageBean) {

    }

    /**
     * Hands the items to the pager helper, selects page 1 and starts auto-scroll, but only while a
     * helper exists; after onDestroy the call does nothing.
     */
    public void showBanner(List<CommonItemBean> items) {
        if (viewPagerHelper != null) {
            viewPagerHelper.setItems(items);
            viewPagerHelper.setCurrentPage(1);
            viewPagerHelper.startAutoScroll();
        }
    }

    @Override
    public void onItemsLoaded(String type, List<CommonItemBean> commonItems) {
        // Null or empty results return early, so whatever the screen showed before stays in place.
        if (commonItems == null || commonItems.size() == 0) {
            return;
        }

        // Each check is separate, so one type string reaches at most one target and an unknown
        // type has no effect.
        if (ArticleType.Bulletin.type.equals(type)) {
            setupMarquee(noticeMarqueeText, commonItems, type);
        }

        if (ArticleType.Policy.type.equals(type)) {
            fillPolicyList(policyConsultContainer, commonItems);
        }

        if (ArticleType.CompanyIntroduction.type.equals(type)) {
            fillCompanyIntroduction(settleEnterpriseContainer, commonItems);
        }

        if (ArticleType.Recruitment.type.equals(type)) {
            setupMarquee(recruitmentMarqueeText, commonItems, type);
        }

        if (ArticleType.AppBanner.type.equals(type)) {
            showBanner(commonItems);
        }
    }

    /**
     * Runs in a posted runnable so the container's measured width is known, and the getContext
     * check stops the work once the fragment is detached. Each run clears the container first, so
     * a repeated result replaces the items instead of adding to them.
     */
    private void fillCompanyIntroduction(LinearLayout container, List<CommonItemBean> commonItems) {
        container.post(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                container.removeAllViews();

                // Three columns share the width left after 30dp of margins, and each image is
                // two-thirds as tall as a column: a width of 1080 at density 3 gives (1080 - 90) /
                // 3 = 330, so the image is 220px tall.
                float columnWidth = (container.getWidth() - 10 * 3 * screenDensity) / 3;
                float childHeight = columnWidth * 2 / 3;

                for (int i = 0; i < commonItems.size(); i++) {
                    View itemView = View.inflate(getContext(), R.layout.item_campus_image_text, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    itemView.setLayoutParams(params);
                    container.addView(itemView);

                    RoundImageView imageView = (RoundImageView) itemView.findViewById(R.id.imageView);
                    // The corner radius is 3dp in pixels here; the policy row uses 2dp.
                    imageView.setRadius((int) (3 * screenDensity));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) childHeight));

                    CommonItemBean commonItemBean = commonItems.get(i);
                    Glide.with(CampusFragment.this).load(commonItemBean.articlepicture).into(imageView);

                    TextView textView = (TextView) itemView.findViewById(R.id.textView);
                    textView.setText(commonItemBean.articletitle);

                    // Stops after index 2, so no more than three items are added whatever the size
                    // of the list.
                    if (i == 2) {
                        break;
                    }
                }
            }
        });
    }

    private void fillPolicyList(LinearLayout container, List<CommonItemBean> commonItems) {
        container.post(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                container.removeAllViews();

                // Same column maths with 64dp of margins: a width of 1080 at density 3 gives (1080
                // - 192) / 3 = 296, so the image height is 197.33, cut to 197 by the int cast.
                float columnWidth = (container.getWidth() - 16 * 4 * screenDensity) / 3;
                float childHeight = columnWidth * 2 / 3;

                for (int i = 0; i < commonItems.size(); i++) {
                    View itemView = View.inflate(getContext(), R.layout.item_campus_image_text, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    itemView.setLayoutParams(params);
                    container.addView(itemView);

                    RoundImageView imageView = (RoundImageView) itemView.findViewById(R.id.imageView);
                    imageView.setRadius((int) (2 * screenDensity));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) childHeight));

                    CommonItemBean commonItemBean = commonItems.get(i);
                    Glide.with(CampusFragment.this).load(commonItemBean.articlepicture).into(imageView);

                    TextView textView = (TextView) itemView.findViewById(R.id.textView);
                    textView.setText(commonItemBean.articletitle);

                    // Each policy item opens its own detail page by id. The item was inflated with
                    // the fragment's context, which is the host activity, so the cast holds.
                    itemView.setOnClickListener(v -> ActivityNavigator.openCommonDetail((Activity) v.getContext(),
                            commonItemBean.id, ArticleType.Policy.type));

                    if (i == 2) {
                        break;
                    }
                }
            }
        });
    }

    /**
     * Gives the rolling view no more than the first three titles and then starts it. The click
     * listener looks up the full list by the position shown, and the two stay aligned because the
     * titles were taken in order from the front of that same list.
     */
    private void setupMarquee(VerticalRollingTextView marqueeText, List<CommonItemBean> commonItems, String articleType) {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < commonItems.size(); i++) {
            datas.add(commonItems.get(i).articletitle);
            if (i == 2) {
                break;
            }
        }
        marqueeText.setDataSetAdapter(new DataSetAdapter<String>(datas) {
            @Override
            protected String text(String data) {
                return data;
            }
        });
        marqueeText.setOnItemClickListener((view, position) -> {
            CommonItemBean commonItemBean = commonItems.get(position);
            ActivityNavigator.openCommonDetail((Activity) view.getContext(), commonItemBean.id, articleType);
        });
        marqueeText.run();
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons that were registered with this listener are handled; any other id
        // is ignored.
        switch (v.getId()) {
            case R.id.moreNoticeBtn:
                ActivityNavigator.openCommonList(getActivity(), getResources().getString(R.string.titleCampusNotice),
                        ArticleType.Bulletin.type, false);
                break;

            case R.id.campusDynamicBtn:
                ActivityNavigator.openCommonList(getActivity(), getResources().getString(R.string.titleCampusDynamic),
                        ArticleType.Activity.type, false);
                break;
        }
    }

    private void onSettleEnterpriseClick(View v) {
        ActivityNavigator.openCommonList(getActivity(), getResources().getString(R.string.titleSettleEnterprise),
                ArticleType.CompanyIntroduction.type, false);
    }

    private void onPolicyConsultClick(View v) {
        ActivityNavigator.openCommonList(getActivity(), getResources().getString(R.string.titlePolicyConsult),
                ArticleType.Policy.type, false);
    }

    private void onRecruitmentClick(View v) {
        ActivityNavigator.openCommonList(getActivity(), getResources().getString(R.string.titleEnterpriseRecruit),
                ArticleType.Recruitment.type, false);
    }

    private void onFitnessCenterClick(View v) {
        ActivityNavigator.openH5(getActivity(), getResources().getString(R.string.titleFitnessCenter),
                "http://www.campus-portal.example/Introduce/Space?artid=33", false);
    }

    private void onCateringLeisureClick(View v) {
        ActivityNavigator.openH5(getActivity(), getResources().getString(R.string.titleCateringLeisure),
                "http://www.campus-portal.example/Introduce/Space?artid=32", false);
    }

    private void onAboutUsClick(View v) {
        ActivityNavigator.openH5(getActivity(), getResources().getString(R.string.titleAboutUs),
                "http://www.campus-portal.example/introduce/aboutus", false);
    }

    private void onRegisterClick(View v) {
        ActivityNavigator.launchSignUp(getActivity());
    }

    private void onSettleApplicationClick(View v) {
        ActivityNavigator.openH5(getActivity(), getResources().getString(R.string.titleSettleApplication),
                "http://www.campus-portal.example/company/apply", false);
    }

    /**
     * Stops the banner's auto-scroll so the helper no longer drives a pager whose fragment is
     * gone, then drops the reference so that showBanner ignores any results that arrive late.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        viewPagerHelper.stopAutoScroll();
        viewPagerHelper = null;
    }
}
