/*
 * Hosts HomeFragment in a plain activity to check its service grid: the tile count, the span
 * count, the first tile's content, and the Intent that clicking a tile starts, read from the
 * host's shadow. A second test submits the recruitment form once empty and once filled, and reads
 * back the article the stub server stored last.
 */
package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretix.main.fragment.HomeFragment;
import com.valretix.modules.activity.CampusRecruitmentActivity;
import com.valretix.modules.activity.ReserveActivity;
import com.valretix.modules.activity.TaskActivity;
import com.valretix.modules.activity.TaskTraceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.BackendServer;

/**
 * Job 20, the recruitment form, and job 21, the service grid wherever HomeFragment is hosted.
 */
public class ServiceGridTest extends AppTest {

    @Test
    public void gridTilesStartTheirScreens() {
        TaskTraceActivity host = Robolectric.buildActivity(TaskTraceActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its recyclerView can be looked up on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new HomeFragment()).commitNow();
        RecyclerView grid = host.findViewById(R.id.recyclerView);
        await(() -> grid.getChildCount() > 4);
        assertEquals(15, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        View repair = grid.getChildAt(0);
        assertEquals("物业报修", ((TextView) repair.findViewById(R.id.title)).getText().toString());
        assertEquals("7x24小时", ((TextView) repair.findViewById(R.id.subTitle)).getText().toString());
        assertNotNull(((ImageView) repair.findViewById(R.id.icon)).getDrawable());
        repair.performClick();
        // getNextStartedActivity pops the recorded Intent, so each click is checked against only
        // the Intent it started.
        Intent task = shadowOf(host).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("物业报修", task.getStringExtra("TITLE_TASK_TRACKING"));
        // The first tile passes its title and task id 1 to TaskActivity.
        assertEquals(1, task.getIntExtra("KEY_TASK_ID", 0));

        grid.getChildAt(2).performClick();
        Intent reserve = shadowOf(host).getNextStartedActivity();
        assertEquals(ReserveActivity.class.getName(), reserve.getComponent().getClassName());
        // The third tile must carry -1 as its task id. The default of 0 means a missing extra
        // would fail this check.
        assertEquals(-1, reserve.getIntExtra("KEY_TASK_ID", 0));

        grid.getChildAt(4).performClick();
        // The fifth tile starts no activity, so nothing is left to pop.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void recruitmentIsSentForTheUsersCompany() {
        signIn();
        CampusRecruitmentActivity recruit = Robolectric.buildActivity(CampusRecruitmentActivity.class).setup().get();
        recruit.submit(null);
        awaitToast("请输入招聘信息");
        recruit.editText.setText("招聘设计师 1名");
        recruit.submit(null);
        awaitToast("提交成功");
        // isFinishing is polled here, not asserted once.
        await(recruit::isFinishing);
        BackendServer.Article article = server.data.articles.get(server.data.articles.size() - 1);
        assertEquals("Recruitment", article.articletype);
        // The article carries the company id "1" of the signed-in user, together with type
        // Recruitment and the typed text.
        assertEquals("1", article.companyid);
        assertEquals("招聘设计师 1名", article.articlecontent);
    }
}
