/*
 * Presses the sign-in button with one more field corrected each time and awaits the toast for the
 * next problem. This fixes the order of checks: empty phone, short phone, empty password, wrong
 * password, then success. A refused sign-in must save no user. A successful one must save the
 * user's company and start MainActivity as the only activity of a new task, and the register
 * button must open sign-up for a result.
 */
package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valretix.application.prefs.PrefsHelper;
import com.valretix.main.activity.MainActivity;
import com.valretix.sign.activity.SignInActivity;
import com.valretix.sign.activity.SignUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 9: the sign-in form is checked, then the server signs the user in and the app restarts on
 * MainActivity.
 */
public class SignInTest extends AppTest {

    @Test
    public void checksInputThenSignsInAndSavesTheUser() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TextView phone = signIn.findViewById(R.id.phoneEditText);
        TextView password = signIn.findViewById(R.id.passwordEditText);

        signIn.findViewById(R.id.signInView).performClick();
        awaitToast(signIn.getString(R.string.hint_phone));
        // A seven-digit number fails the phone format check before the password is looked at.
        phone.setText("1380000");
        signIn.findViewById(R.id.signInView).performClick();
        awaitToast("手机号不正确");
        phone.setText("13800000001");
        signIn.findViewById(R.id.signInView).performClick();
        awaitToast(signIn.getString(R.string.hint_password));
        password.setText("654321");
        signIn.findViewById(R.id.signInView).performClick();
        awaitToast("手机号或密码错误");
        // A wrong password must leave PrefsHelper without any stored user.
        assertNull(PrefsHelper.getUserInfo(signIn));

        password.setText("123456");
        signIn.findViewById(R.id.signInView).performClick();
        awaitToast(signIn.getString(R.string.successSignIn));
        assertEquals("1", PrefsHelper.getUserInfo(signIn).companyid);
        Intent main = shadowOf(signIn).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so MainActivity replaces the sign-in
        // screen's task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());

        signIn.findViewById(R.id.registerBtn).performClick();
        ShadowActivity.IntentForResult signUp = shadowOf(signIn).getNextStartedActivityForResult();
        assertEquals(SignUpActivity.class.getName(), signUp.intent.getComponent().getClassName());
        // Sign-up is started for a result with request code 3.
        assertEquals(3, signUp.requestCode);
    }
}
