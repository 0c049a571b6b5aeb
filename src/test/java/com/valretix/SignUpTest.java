/*
 * Covers the sign-up screen from several sides. It checks the form's field-by-field validation and
 * picks a company through SimpleListActivity's result. It registers against the stub server, then
 * is refused for a repeated phone. It checks the screen's entry in BaseActivity.activityStack, the
 * company popup that showPage opens, and the rows SignUpAdapter builds. Fields are filled through
 * type, which presses submit after each entry, so every awaited toast names the next missing or
 * invalid field.
 */
package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valretix.base.activity.BaseActivity;
import com.valretix.base.bean.CompanyBean;
import com.valretix.base.bean.PageBean;
import com.valretix.modules.activity.LookApplyProgressActivity;
import com.valretix.modules.company.SimpleListActivity;
import com.valretix.sign.activity.SignInActivity;
import com.valretix.sign.activity.SignUpActivity;
import com.valretix.sign.adapter.SignUpAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * Jobs 10, 23 and 24: the bound sign-up form, its company popup, and the form rows adapter.
 */
public class SignUpTest extends AppTest {

    /**
     * Sets the field's text and presses submit in one step, so each call is followed by the toast
     * for the next field in the checking order.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        activity.findViewById(R.id.signUpView).performClick();
    }

    @Test
    public void checksTheFormPicksACompanyAndRegisters() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        signUp.findViewById(R.id.signUpView).performClick();
        awaitToast("请输入姓名");
        type(signUp, R.id.nameEditText, "王五");
        awaitToast("请输入手机号");
        type(signUp, R.id.phoneEditText, "139");
        awaitToast("手机号不正确");
        type(signUp, R.id.phoneEditText, "13900000001");
        awaitToast("请输入密码");
        type(signUp, R.id.passwordEditText, "abc123");
        awaitToast("请输入职业");
        type(signUp, R.id.occupationEditText, "工程师");
        awaitToast("请选择企业");

        TextView company = signUp.findViewById(R.id.enterpriseEditText);
        // Tapping the company field starts SimpleListActivity with request code 1. The result
        // sends the company back as a JSON string under KEY_COMPANY_BEAN.
        company.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(signUp).getNextStartedActivityForResult();
        assertEquals(SimpleListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.requestCode);
        shadowOf(signUp).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("KEY_COMPANY_BEAN", "{\"companyid\":3,\"companyname\":\"青禾农业有限公司\"}"));
        assertEquals("青禾农业有限公司", company.getText().toString());
        // The company name becomes the field's text and its integer id becomes the tag. The
        // registered user's companyid later reads "3".
        assertEquals(3, company.getTag());

        signUp.findViewById(R.id.signUpView).performClick();
        awaitToast(signUp.getString(R.string.successSignUp));
        assertTrue(signUp.isFinishing());
        assertEquals("3", server.data.users.get(server.data.users.size() - 1).companyid);

        // the same phone again is refused and the form stays
        SignUpActivity again = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Every field except the phone gets "x". The phone repeats the number just registered, so
        // the form's own checks pass and the server refuses the duplicate.
        for (int id : new int[]{R.id.nameEditText, R.id.phoneEditText, R.id.passwordEditText, R.id.occupationEditText}) {
            ((EditText) again.findViewById(id)).setText(id == R.id.phoneEditText ? "13900000001" : "x");
        }
        ((TextView) again.findViewById(R.id.enterpriseEditText)).setText("青禾农业有限公司");
        // Tag and text are set directly here, without going through the picker result.
        again.findViewById(R.id.enterpriseEditText).setTag(3);
        again.findViewById(R.id.signUpView).performClick();
        awaitToast("该手机号已注册");
        // After the duplicate refusal the screen must stay open.
        assertFalse(again.isFinishing());

        again.lookApplyProgress(null);
        assertEquals(LookApplyProgressActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInLinkRegistersTheScreenUntilItIsDestroyed() {
        ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class).setup();
        controller.get().signInClick(null);
        ShadowActivity.IntentForResult signIn = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), signIn.intent.getComponent().getClassName());
        // activityStack is keyed by class name. The entry must exist while the screen lives and be
        // gone after pause, stop and destroy.
        assertNotNull(BaseActivity.activityStack.get(SignUpActivity.class.getName()));

        controller.pause().stop().destroy();
        assertNull(BaseActivity.activityStack.get(SignUpActivity.class.getName()));
    }

    @Test
    public void companyPopupWritesThePickIntoTheField() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        CompanyBean first = new CompanyBean();
        first.companyid = 7;
        first.companyname = "甲公司";
        CompanyBean second = new CompanyBean();
        second.companyid = 8;
        second.companyname = "乙公司";
        PageBean<CompanyBean> page = new PageBean<>();
        page.pagedata = Arrays.asList(first, second);
        // showPage with a page of two companies must open a popup and dim the window to alpha 0.5.
        signUp.showPage(page);

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(0.5f, signUp.getWindow().getAttributes().alpha, 0f);
        RecyclerView list = (RecyclerView) popup.getContentView();
        await(() -> list.getChildCount() == 2);
        // Each popup row is a plain TextView holding one company name, in page order.
        assertEquals("乙公司", ((TextView) list.getChildAt(1)).getText().toString());

        list.getChildAt(1).performClick();
        TextView company = signUp.findViewById(R.id.enterpriseEditText);
        assertEquals("乙公司", company.getText().toString());
        assertEquals(8, company.getTag());
        assertFalse(popup.isShowing());
        // Choosing a row writes the name and the id 8 into the field, closes the popup and
        // restores the window alpha to 1.
        assertEquals(1f, signUp.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void signUpRowsRenderOnAList() {
        Activity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new SignUpAdapter());
        activity.setContentView(list);
        // The adapter produces seven rows. Rows 0 to 5 are field rows and row 6 holds the sign-up
        // button.
        await(() -> list.getChildCount() == 7);

        View name = list.getChildAt(0);
        assertEquals("姓名：", ((TextView) name.findViewById(R.id.categoryTextView)).getText().toString());
        assertEquals(View.VISIBLE, name.findViewById(R.id.valueEditText).getVisibility());
        // A typed field such as the name shows its EditText and hides the value TextView.
        assertEquals(View.GONE, name.findViewById(R.id.valueTextView).getVisibility());
        TextView select = list.getChildAt(5).findViewById(R.id.valueTextView);
        assertEquals(View.VISIBLE, select.getVisibility());
        // Index 2 of getCompoundDrawables is the right-hand drawable, which the select row at
        // index 5 must have.
        assertNotNull(select.getCompoundDrawables()[2]);
        assertNotNull(list.getChildAt(6).findViewById(R.id.sigUp));
    }
}
