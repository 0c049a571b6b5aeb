/*
 * Runs the task screens against the stub server. For TaskActivity it checks the ordered form
 * checks, the sent task, and that no late answer arrives once the screen is destroyed. For
 * TaskQueryListActivity it checks the row content, the click-through to a task's detail, and
 * reload on refresh. It also checks TaskDetailActivity's fields and replies, and that
 * TaskTraceActivity shows its layout. The late-answer check installs an RxJava global error
 * handler that collects errors while a send is in flight and the screen is torn down.
 */
package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valretix.modules.activity.TaskActivity;
import com.valretix.modules.activity.TaskDetailActivity;
import com.valretix.modules.activity.TaskQueryListActivity;
import com.valretix.modules.activity.TaskTraceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import stubserver.BackendServer;

/**
 * Jobs 15, 16, 17 and 22: submitting a task, the company's task list, a task's detail, and the
 * task trace screen.
 */
public class TaskTest extends AppTest {

    /**
     * Reads the text of the TextView with the given id under the given view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void submitChecksTheFormAndSendsTheTask() {
        signIn();
        // The extras supply the title shown at the top and task type 3, which reaches the server
        // as tasktypeid.
        Intent intent = new Intent().putExtra("TITLE_TASK_TRACKING", "投诉").putExtra("KEY_TASK_ID", 3);
        ActivityController<TaskActivity> controller = Robolectric.buildActivity(TaskActivity.class, intent).setup();
        TaskActivity task = controller.get();
        assertEquals("投诉", text(task.getWindow().getDecorView(), R.id.title));
        task.submit(null);
        awaitToast("请输入标题");
        task.titleEdit.setText("噪音");
        task.submit(null);
        awaitToast("请输入内容");
        task.contentEdit.setText("夜间施工噪音太大");
        task.submit(null);
        awaitToast("请输入联系电话");
        task.phoneEdit.setText("12345");
        task.submit(null);
        // A five-digit phone fails the number check. The screen stays open until the contact name
        // is filled too.
        awaitToast("请输入正确的手机号码");
        task.phoneEdit.setText("13800000001");
        task.submit(null);
        awaitToast("请输入联系人");
        assertFalse(task.isFinishing());

        task.linkmanEdit.setText("张三");
        task.submit(null);
        await(task::isFinishing);
        BackendServer.Task sent = server.data.tasks.get(server.data.tasks.size() - 1);
        assertEquals(3, sent.tasktypeid);
        assertEquals("1", sent.companyid);
        assertEquals("噪音", sent.tasktitle);

        // a screen closed while its task is on the way gets no late answer
        List<Throwable> late = new ArrayList<>();
        // RxJava passes errors that cannot be delivered, such as those arriving after disposal, to
        // this handler. Collecting them lets the test assert that none occurred.
        RxJavaPlugins.setErrorHandler(late::add);
        task.submit(null);
        controller.pause().stop().destroy();
        settle(500);
        // The handler is reset before the assertion, so a failure here still leaves RxJava's
        // default handling for later tests.
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<>(), late);
    }

    @Test
    public void listShowsTheCompanyTasksAndOpensOne() {
        signIn();
        Intent intent = new Intent().putExtra("KEY_TITLE", "任务追踪");
        TaskQueryListActivity list = Robolectric.buildActivity(TaskQueryListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> rows.getChildCount() == 2);
        View newest = rows.getChildAt(0);
        // The title joins the task type name in brackets with the task title.
        assertEquals("【建议】 增加停车位", text(newest, R.id.titleView));
        assertEquals("建议在东门增加访客停车位。", text(newest, R.id.contentView));
        assertEquals("2026-11-28T11:00:00.000", text(newest, R.id.timeView));
        assertEquals("待处理", text(newest, R.id.stateTV));

        rows.getChildAt(1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second row is task 1, and its id is passed to the detail screen.
        assertEquals(1, detail.getIntExtra("KEY_TASK_ID", 0));

        // pull to refresh reloads the list, and a row shows nothing where its task has nothing
        BackendServer.Task blank = new BackendServer.Task();
        blank.taskid = 3;
        blank.tasktypeid = 2;
        blank.companyid = "1";
        blank.tasktitle = "新任务";
        blank.createtime = "2026-12-01T09:00:00.000";
        server.data.tasks.add(blank);
        SwipeRefreshLayout refresh = list.findViewById(R.id.refreshView);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field by
        // reflection and called directly, running the same reload a pull gesture would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        await(() -> rows.getChildCount() == 3);
        assertEquals("【建议】 新任务", text(rows.getChildAt(0), R.id.titleView));
        // The new task has no content or state, so its row must show empty strings and no
        // placeholder text.
        assertEquals("", text(rows.getChildAt(0), R.id.contentView));
        assertEquals("", text(rows.getChildAt(0), R.id.stateTV));
    }

    @Test
    public void detailShowsTheTaskAndItsReplies() {
        Intent intent = new Intent().putExtra("KEY_TASK_ID", 1);
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        RecyclerView replies = detail.findViewById(R.id.listView);
        // The adapter must hold both replies and at least one row must be bound before reply views
        // are read.
        await(() -> replies.getAdapter().getItemCount() == 2 && replies.getChildCount() > 0);
        assertEquals("空调不制冷", text(root, R.id.taskTitleTV));
        assertEquals("【物业报修】", text(root, R.id.taskTypeTV));
        assertEquals("2026-11-23T10:00:00.000", text(root, R.id.submitTimeTV));
        assertEquals(View.VISIBLE, root.findViewById(R.id.stateTV).getVisibility());
        assertEquals("已处理", text(root, R.id.stateTV));
        // The enterprise and submitter lines are built from string resources, so the expected text
        // uses the same format strings.
        assertEquals(String.format(detail.getString(R.string.enterprise), "星河科技有限公司"), text(root, R.id.enterpriseTV));
        assertEquals(String.format(detail.getString(R.string.submitterName), "张三"), text(root, R.id.submitterTV));
        assertEquals("三楼会议室空调不制冷，请尽快维修。", text(root, R.id.submitContentTV));
        assertEquals("已安排维修人员上门。", text(replies.getChildAt(0), R.id.replyTV));
        assertEquals("2026-11-23T14:00:00.000", text(replies.getChildAt(0), R.id.replyTimeTV));
    }

    @Test
    public void taskTraceShowsItsLayout() {
        TaskTraceActivity trace = Robolectric.buildActivity(TaskTraceActivity.class).setup().get();
        assertNotNull(trace.findViewById(R.id.titleView));
        assertTrue(trace.getWindow().getDecorView().isShown());
    }
}
