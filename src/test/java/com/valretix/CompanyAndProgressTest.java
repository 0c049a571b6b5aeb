/*
 * Covers SimpleListActivity as a company picker and LookApplyProgressActivity, both against the
 * local BackendServer. The picker pages 20 companies and loads the remaining 2 when scrolled to
 * the end. It resets to the first page on refresh and returns the tapped company as JSON in a
 * RESULT_OK intent before finishing. The progress screen rejects empty and short phone numbers
 * with toasts. It then shows the server's steps, colouring reached ones white and later ones in
 * the divider colour, and empties the list for an unknown number.
 */
package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valretix.base.bean.CompanyBean;
import com.valretix.modules.activity.LookApplyProgressActivity;
import com.valretix.modules.company.SimpleListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs 11 and 12: the company picker returns a company; the apply progress shows the company's
 * step.
 */
public class CompanyAndProgressTest extends AppTest {

    @Test
    public void pickerPagesCompaniesAndReturnsThePick() {
        Intent intent = new Intent().putExtra("KEY_TITLE", "选择企业");
        SimpleListActivity picker = Robolectric.buildActivity(SimpleListActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);
        // Scrolling far past the end triggers the next page; 20 plus 2 more means the server holds
        // 22 companies.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 22);
        // pull to refresh puts the first page in place of the list
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(picker.findViewById(R.id.refreshView), "mListener").onRefresh();
        await(() -> list.getAdapter().getItemCount() == 20);

        list.scrollToPosition(0);
        // Each row is itself a TextView holding the company name; the wait covers the rebinding
        // after scrollToPosition.
        await(() -> "星河科技有限公司".equals(((TextView) list.getChildAt(0)).getText().toString()));
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result carries the bean as a Gson string under KEY_COMPANY_BEAN, so it is decoded
        // the same way.
        CompanyBean picked = new Gson().fromJson(shadowOf(picker).getResultIntent().getStringExtra("KEY_COMPANY_BEAN"), CompanyBean.class);
        assertEquals(1, picked.companyid);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void progressShowsTheStepsUpToTheServerStep() {
        LookApplyProgressActivity progress = Robolectric.buildActivity(LookApplyProgressActivity.class).setup().get();
        progress.query(null);
        awaitToast("输入手机号");
        // A seven-digit number gets a different toast from the empty case.
        progress.phoneEditText.setText("1380000");
        progress.query(null);
        awaitToast("手机号不正确");

        RecyclerView steps = progress.findViewById(R.id.recyclerView);
        progress.phoneEditText.setText("13800000002");
        progress.query(null);
        // Row 1 is a reached step and row 2 one not yet reached, so the colour boundary falls
        // between them.
        await(() -> steps.getChildCount() == 6);
        TextView done = steps.getChildAt(1).findViewById(R.id.content);
        TextView waiting = steps.getChildAt(2).findViewById(R.id.content);
        assertEquals("办理查询", done.getText().toString());
        assertEquals(0xffffffff, done.getCurrentTextColor());
        assertEquals(progress.getResources().getColor(R.color.bg_divider2), waiting.getCurrentTextColor());

        progress.phoneEditText.setText("13911112222");
        progress.query(null);
        awaitToast("未查询到该手机号的申请");
        // An unknown number clears the previous six rows rather than leaving them shown.
        assertEquals(0, steps.getAdapter().getItemCount());
    }
}
