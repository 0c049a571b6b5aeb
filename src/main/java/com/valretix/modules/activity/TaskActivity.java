/*
 * Form screen for submitting a task, with title, content, phone and contact-person fields. The
 * task id and the screen title come from the launching intent. submit passes the id to
 * TaskPostPresenter, which reads the field text through the OrderDetailContract getters. The
 * loading and error callbacks do nothing.
 */
package com.valretix.modules.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valretix.R;
import com.valretix.base.activity.BaseActivity;
import com.valretix.modules.detail.OrderDetailContract;
import com.valretix.modules.presenter.TaskPostPresenter;
import com.valretix.view.TitleView;

/**
 * desc: 提交任务
 */
public class TaskActivity extends BaseActivity<TaskPostPresenter> implements OrderDetailContract {
    public EditText titleEdit, contentEdit, phoneEdit, linkmanEdit;
    private TitleView titleView;
    private int taskId;

    @Override
    protected void initProgressView() {
        super.initProgressView();
        setContentView(R.layout.activity_task);
        titleView = (TitleView) findViewById(R.id.titleView);
        titleEdit = (EditText) findViewById(R.id.titleET);
        contentEdit = (EditText) findViewById(R.id.contentET);
        phoneEdit = (EditText) findViewById(R.id.phoneET);
        linkmanEdit = (EditText) findViewById(R.id.linkmanET);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String taskTracking = intent.getStringExtra("TITLE_TASK_TRACKING");
        // A missing extra gives -1, which is passed to submitTask unchanged.
        taskId = intent.getIntExtra("KEY_TASK_ID", -1);
        titleView.setTitle(taskTracking);
        presenter =  new TaskPostPresenter(this);
    }

    public void submit(View view) {
        presenter.submitTask(taskId);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int code, String message) {

    }

    @Override
    public Context getBaseContext() {
        // Callers of getBaseContext here get the application context.
        return getApplicationContext();
    }

    @Override
    public String getTaskTitle() {
        return titleEdit.getText().toString();
    }

    @Override
    public String getTaskContent() {
        return contentEdit.getText().toString();
    }

    @Override
    public String getLinkPhone() {
        return phoneEdit.getText().toString();
    }

    @Override
    public String getLinkman() {
        return linkmanEdit.getText().toString();
    }
}
