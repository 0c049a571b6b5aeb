/*
 * Shows one task's details and its replies. initView reads the task id from the intent, creates
 * TaskDetailPresenter and asks it to load that task. The result arrives in showTaskDetail, which
 * fills each text view only when its field is non-empty and hands the replies to the adapter. The
 * presenter is stopped in onDestroy before the activity's own teardown.
 */
package com.valretix.modules.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valretix.R;
import com.valretix.base.activity.BaseActivity;
import com.valretix.base.bean.TaskDetailBean;
import com.valretix.context.StringUtils;
import com.valretix.modules.adapter.TaskDetailAdapter;
import com.valretix.modules.detail.TaskDetailView;
import com.valretix.modules.presenter.TaskDetailPresenter;

/**
 * desc: 任务详情
 */
public class TaskDetailActivity extends BaseActivity<TaskDetailPresenter> implements TaskDetailView {
    private RecyclerView replyList;
    private TaskDetailAdapter replyAdapter;
    private TextView stateText, taskTypeText, titleText, enterpriseText, submitterText, contentText, submitTimeText;

    @Override
    protected void initProgressView() {
        super.initProgressView();
        setContentView(R.layout.activity_task_detail);
        titleText = (TextView) findViewById(R.id.taskTitleTV);
        taskTypeText = (TextView) findViewById(R.id.taskTypeTV);
        stateText = (TextView) findViewById(R.id.stateTV);
        // The state label stays hidden until showTaskDetail receives a non-empty state name.
        stateText.setVisibility(View.GONE);
        enterpriseText = (TextView) findViewById(R.id.enterpriseTV);
        submitterText = (TextView) findViewById(R.id.submitterTV);
        contentText = (TextView) findViewById(R.id.submitContentTV);
        submitTimeText = (TextView) findViewById(R.id.submitTimeTV);
        replyList = (RecyclerView) findViewById(R.id.listView);

    }


    @Override
    protected void initView() {
        replyAdapter = new TaskDetailAdapter();
        replyList.setAdapter(replyAdapter);
        replyList.addItemDecoration(new DividerItemDecoration(getBaseContext(), DividerItemDecoration.VERTICAL));
        replyList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // A missing extra gives -1, which goes to loadTask unchanged.
        int taskId = getIntent().getIntExtra("KEY_TASK_ID", -1);
        presenter = new TaskDetailPresenter(this);
        presenter.loadTask(taskId);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the presenter is stopped while the activity still
        // exists.
        presenter.onStop();
        super.onDestroy();
    }

    @Override
    public void showTaskDetail(TaskDetailBean bean) {
        // An empty field leaves its text view showing whatever it already had, rather than
        // clearing it.
        if (!StringUtils.isEmpty(bean.tasktitle)) {
            titleText.setText(StringUtils.trimToEmpty(bean.tasktitle));
        }

        if (!StringUtils.isEmpty(bean.tasktypename)) {
            // The type name is wrapped in corner brackets, so "A" is shown as "【A】".
            taskTypeText.setText(String.format("【%s】", bean.tasktypename));
        }

        if (!StringUtils.isEmpty(bean.taskcontent)) {
            contentText.setText(StringUtils.trimToEmpty(bean.taskcontent));
        }

        if (!StringUtils.isEmpty(bean.createtime)) {
            submitTimeText.setText(StringUtils.trimToEmpty(bean.createtime));
        }

        if (!StringUtils.isEmpty(bean.statename)) {
            stateText.setVisibility(View.VISIBLE);
            stateText.setText(StringUtils.trimToEmpty(bean.statename));
        }

        if (!StringUtils.isEmpty(bean.companyname)) {
            // The string resource is used as a format pattern, with the trimmed name as its single
            // argument.
            enterpriseText.setText(String.format(getString(R.string.enterprise), StringUtils.trimToEmpty(bean.companyname)));
        }

        if (!StringUtils.isEmpty(bean.linkman)) {
            submitterText.setText(String.format(getString(R.string.submitterName), StringUtils.trimToEmpty(bean.linkman)));
        }
        // Replies are set on every call, whatever the checks above found.
        replyAdapter.setReplies(bean.replies);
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

}
