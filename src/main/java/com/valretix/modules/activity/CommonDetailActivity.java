/*
 * Shows one article's detail. The article id and type arrive as intent extras, a
 * NoticeDetailPresenter loads the article, and showNoticeDetail fills in the title, type, time and
 * HTML body. The type extra is used only to pick the screen title. Images inside the HTML body are
 * fetched by Glide through HtmlImageGetter, which hands back placeholders at once, fills each one
 * when its picture arrives and then makes the text view lay out again.
 */
package com.valretix.modules.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valretix.R;
import com.valretix.base.activity.BaseActivity;
import com.valretix.base.bean.NoticeDetailBean;
import com.valretix.common.api.ArticleType;
import com.valretix.context.StringUtils;
import com.valretix.context.ToastUtils;
import com.valretix.modules.detail.NoticeDetailView;
import com.valretix.modules.presenter.NoticeDetailPresenter;
import com.valretix.view.TitleView;

/**
 *  1.运单位简介
 *  2.政策
 *  3.公告
 *  4.招聘
 */
public class CommonDetailActivity extends BaseActivity<NoticeDetailPresenter> implements NoticeDetailView {

  private TitleView titleView;
  private TextView titleTextView;
  private TextView typeTextView;
  private TextView timeTextView;
  private TextView contentTextView;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initProgressView();
    initView();
  }

  @Override protected void initProgressView() {
    setContentView(R.layout.activity_notice_detail);
    titleView = (TitleView) findViewById(R.id.titleView);
    titleTextView = (TextView) findViewById(R.id.noticeTitleTV);
    typeTextView = (TextView) findViewById(R.id.noticeTypeTV);
    // The type label stays hidden until the loaded article carries a non-empty type name.
    typeTextView.setVisibility(View.GONE);
    timeTextView = (TextView) findViewById(R.id.timeTV);
    contentTextView = (TextView) findViewById(R.id.contentView);
    contentTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
  }

  @Override protected void initView() {
    contentTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
    Intent intent = getIntent();
    String articleId = intent.getStringExtra("KEY_ARTICLE_ID");
    String articleType = intent.getStringExtra("KEY_ARTICLE_TYPE");

    presenter = new NoticeDetailPresenter(this);
    // A missing id extra is sent as an empty string rather than null.
    presenter.loadNotice(StringUtils.trimToEmpty(articleId));

    // An unknown or missing type matches none of the branches and leaves the title unchanged.
    if (ArticleType.Bulletin.type.equals(articleType)){
      this.titleView.setTitle(getResources().getString(R.string.titleBulletinDetail));
    }
    else if (ArticleType.Policy.type.equals(articleType)){
      this.titleView.setTitle(getResources().getString(R.string.titlePolicyDetail));
    }
    else if (ArticleType.CompanyIntroduction.type.equals(articleType)){
      this.titleView.setTitle(getResources().getString(R.string.titleCompanyDetail));
    }
    else if (ArticleType.Recruitment.type.equals(articleType)){
      this.titleView.setTitle(getResources().getString(R.string.titleRecruitDetail));
    }
  }

  @Override public void showNoticeDetail(NoticeDetailBean noticeBean) {

    // Each field is set only when it is non-empty, so a blank value keeps whatever the view
    // already shows.
    if (!StringUtils.isEmpty(noticeBean.articletitle)) {
      titleTextView.setText(StringUtils.trimToEmpty(noticeBean.articletitle));
    }
    if (!StringUtils.isEmpty(noticeBean.articletypename)) {
      typeTextView.setText(StringUtils.trimToEmpty(noticeBean.articletypename));
      typeTextView.setVisibility(View.VISIBLE);
    }
    if (!StringUtils.isEmpty(noticeBean.createtime)) {
      timeTextView.setText(StringUtils.trimToEmpty(noticeBean.createtime));
    }
    if (!StringUtils.isEmpty(noticeBean.articlecontent)) {
      // The image getter is bound to this same view so it can refresh it once images load; the tag
      // handler argument is null.
      contentTextView.setText(Html.fromHtml(StringUtils.trimToEmpty(noticeBean.articlecontent),
          new HtmlImageGetter(contentTextView), null));
    }
  }

  @Override public void showLoading() {

  }

  @Override public void hideLoading() {

  }

  @Override public void showError(int result, String msg) {
    ToastUtils.show(msg);
  }

  /**
   * Supplies drawables for the img tags found while Html.fromHtml parses the body.
   */
  public class HtmlImageGetter implements Html.ImageGetter {

    TextView textView;

    public HtmlImageGetter(TextView view) {
      this.textView = view;
    }

    @Override public Drawable getDrawable(final String source) {
      // Html.fromHtml needs a drawable synchronously, so this empty one is returned at once and
      // the Glide callback fills it in later.
      final LevelListDrawable levelDrawable = new LevelListDrawable();
      Glide.with(this.textView).load(source).into(new SimpleTarget<Drawable>() {
        @Override public void onResourceReady(@NonNull Drawable resource,
            @Nullable Transition<? super Drawable> transition) {
          onDrawableLoaded(resource, transition);
        }

        public void onDrawableLoaded(@NonNull Drawable resource,
            @Nullable Transition<? super Drawable> transition) {

          if (resource != null) {
            // The loaded image becomes level 1 and the bounds take its own size, so a 300 by 200
            // picture gets bounds 0,0,300,200. With its default empty bounds the drawable would
            // take no space.
            levelDrawable.addLevel(1, 1, resource);
            levelDrawable.setBounds(0, 0, resource.getIntrinsicWidth(),
                resource.getIntrinsicHeight());
            levelDrawable.setLevel(1);
            textView.invalidate();
            // Setting the same text again makes the view measure the spans anew, so the space
            // taken by the newly sized image is laid out.
            textView.setText(textView.getText());
          }
        }
      });
      return levelDrawable;
    }
  }

}
