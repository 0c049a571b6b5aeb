/*
 * Exercises the personal tab with a user saved by signIn. It checks the version row, then the rows
 * that start ModifyPasswordActivity, the task-trace list, and TaskActivity for complaint id 3 and
 * suggestion id 2. The exit row must clear prefs and open sign-in. The second test goes through
 * ModifyPasswordActivity's checks in order, each fixed field bringing up the next toast. It ends
 * with a wrong old password refused and the right one changing the password stored on the server.
 */
package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valretix.application.prefs.PrefsHelper;
import com.valretix.main.activity.MainActivity;
import com.valretix.main.activity.ModifyPasswordActivity;
import com.valretix.modules.activity.TaskActivity;
import com.valretix.modules.activity.TaskQueryListActivity;
import com.valretix.sign.activity.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Jobs 13 and 14: the personal tab's rows, and changing the password.
 */
public class PersonalTest extends AppTest {

    /**
     * Pops the next started intent, so each call uses one up; rows must be clicked and checked in
     * step.
     */
    private static String started(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void personalRowsOpenTheirScreensAndExitSignsOut() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab3)).setChecked(true);
        // The tab3 fragment's view appears only after the looper runs the transaction.
        await(() -> main.findViewById(R.id.versionTV) != null);
        // The version resource is a format string with one argument, filled here with 1.1.9.
        assertEquals(String.format(main.getString(R.string.version), "1.1.9"),
                ((TextView) main.findViewById(R.id.versionTV)).getText().toString());

        main.findViewById(R.id.modifyPasswordTV).performClick();
        assertEquals(ModifyPasswordActivity.class.getName(), started(main));
        main.findViewById(R.id.taskTraceBtn).performClick();
        Intent tasks = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskQueryListActivity.class.getName(), tasks.getComponent().getClassName());
        assertEquals(main.getString(R.string.titleTaskTrace), tasks.getStringExtra("KEY_TITLE"));
        main.findViewById(R.id.complaintBtn).performClick();
        Intent complaint = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), complaint.getComponent().getClassName());
        assertEquals(main.getString(R.string.titleComplaint), complaint.getStringExtra("TITLE_TASK_TRACKING"));
        assertEquals(3, complaint.getIntExtra("KEY_TASK_ID", 0));
        main.findViewById(R.id.suggestionBtn).performClick();
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("KEY_TASK_ID", 0));

        main.findViewById(R.id.exitView).performClick();
        // Exit clears every preference, so the saved user is gone before sign-in starts.
        assertNull(PrefsHelper.getUserInfo(main));
        assertEquals(SignInActivity.class.getName(), started(main));
    }

    @Test
    public void modifyPasswordChecksThenChangesItOnTheServer() {
        signIn();
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // Each call checks the fields in a fixed order and stops at the first failure, so filling
        // one field at a time goes through each message in turn.
        modify.modify(null);
        awaitToast("请输入旧密码");
        modify.oldPasswordView.setText("111111");
        modify.modify(null);
        awaitToast("请输入新密码");
        modify.newPasswordView.setText("111111");
        modify.modify(null);
        awaitToast("新密码与旧密码相同");
        modify.newPasswordView.setText("222222");
        modify.modify(null);
        awaitToast("请输入确认密码");
        modify.confirmPasswordView.setText("333333");
        modify.modify(null);
        awaitToast("新密码与确认密码不一致");
        modify.confirmPasswordView.setText("222222");
        modify.modify(null);
        // Every field now passes the screen's own checks; the old password 111111 is refused,
        // while 123456 below is accepted.
        awaitToast("旧密码错误");

        modify.oldPasswordView.setText("123456");
        modify.modify(null);
        awaitToast("修改成功");
        assertEquals(true, modify.isFinishing());
        // The first seeded user's password on the server is now the new one, 222222.
        assertEquals("222222", server.data.users.get(0).password);
    }
}
