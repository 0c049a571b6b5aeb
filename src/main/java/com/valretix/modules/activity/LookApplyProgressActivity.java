/*
 * Looks up application progress by phone number. The query button asks a PhoneQueryPresenter,
 * which reads the number through getMobile and answers through setProgressStep. The step is then
 * handed to the list's LookApplyProgressAdapter. Errors appear as toasts, and the loading
 * callbacks do nothing.
 */
package com.valretix.modules.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valretix.R;
import com.valretix.context.ToastUtils;
import com.valretix.modules.adapter.LookApplyProgressAdapter;
import com.valretix.modules.detail.PageIdView;
import com.valretix.modules.presenter.PhoneQueryPresenter;

public class LookApplyProgressActivity extends AppCompatActivity implements PageIdView  {


  public LookApplyProgressAdapter adapter;
  private PhoneQueryPresenter presenter;

  private RecyclerView recyclerView;

  public TextView phoneEditText;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews();
    initData();
  }

  protected void initViews() {
    setContentView(R.layout.activity_look_apply_progress);
    phoneEditText = (TextView) findViewById(R.id.phoneET);
    recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
  }

  protected void initData() {
    adapter = new LookApplyProgressAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
    recyclerView.setAdapter(adapter);
    presenter = new PhoneQueryPresenter(this);
  }


  @Override public void setProgressStep(Integer step) {
    // The step goes to the adapter unchanged, including a null Integer if the presenter sends one.
    adapter.setCurrentStep(step);
  }

  /**
   * Takes a View so it can serve as a click handler; the number is read only when the presenter
   * calls getMobile.
   */
  public void query(View view) {
    presenter.query();
  }

  @Override public String getMobile() {
    return phoneEditText.getText().toString();
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }

  @Override
  public void showError(int result, String msg) {
    ToastUtils.show(msg);
  }

}
