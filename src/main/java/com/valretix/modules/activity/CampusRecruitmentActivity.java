/*
 * Screen with one text field whose content is submitted through a RecruitmentPresenter. The
 * presenter gets this activity as its view and can read the text back through getRecruitContent.
 * The loading and error callbacks do nothing here.
 */
package com.valretix.modules.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.valretix.R;
import com.valretix.modules.detail.ActivityTokenView;
import com.valretix.modules.presenter.RecruitmentPresenter;

public class CampusRecruitmentActivity extends AppCompatActivity implements ActivityTokenView {


  public TextView editText;

  private RecruitmentPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews();
    initPresenter();
  }

  protected void initViews() {
    setContentView(R.layout.activity_campus_recruitment);
    editText = (TextView) findViewById(R.id.editText);
  }

  protected void initPresenter() {
    presenter = new RecruitmentPresenter(this);
  }

  @Override public String getRecruitContent() {
    return editText.getText().toString();
  }


  /**
   * Takes a View so it can serve as a click handler. The presenter, not this method, reads the
   * field.
   */
  public void submit(View view) {
    presenter.submit();
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }

  @Override
  public Context getBaseContext() {
    return this.getApplicationContext();
  }

  @Override
  public void showError(int result, String msg) {

  }

}
