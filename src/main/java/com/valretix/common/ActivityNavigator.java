/*
 * Static helpers that open the app's screens from a calling activity, passing each screen's
 * arguments as string-keyed intent extras that the target activity must read under the same keys.
 * The sign-in and sign-up launchers first finish any instance of that screen still held in
 * BaseActivity.activityStack, then start a fresh one for a result. The common-list and H5 helpers
 * can be gated on LoginChecker: with requireLogin set and no stored user, sign-up opens instead of
 * the requested screen.
 */
package com.valretix.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valretix.base.activity.BaseActivity;
import com.valretix.modules.activity.CommonDetailActivity;
import com.valretix.modules.activity.CommonListActivity;
import com.valretix.modules.activity.H5Activity;
import com.valretix.modules.activity.TaskActivity;
import com.valretix.modules.activity.TaskQueryListActivity;
import com.valretix.modules.company.SimpleListActivity;
import com.valretix.sign.activity.SignInActivity;
import com.valretix.sign.activity.SignUpActivity;

public class ActivityNavigator {

    public static void launchSignUp(Activity requester) {
        // remove previous sign up activity if any
        String signUpActivityName = SignUpActivity.class.getName();
        // The stack is looked up by class name, so at most one earlier sign-up screen is removed
        // and finished before the new one starts.
        Activity signUpActivity = BaseActivity.activityStack.get(signUpActivityName);
        if (signUpActivity != null) {
            signUpActivity = BaseActivity.activityStack.remove(signUpActivityName);
            signUpActivity.finish();
        }

        // Request code 3 marks the sign-up result in the requester's onActivityResult; sign-in
        // uses 2 and both list screens use 1.
        requester.startActivityForResult(new Intent(requester, SignUpActivity.class), 3);
    }

    public static void openCommonList(Activity requester, String title, String articleType, boolean requireLogin) {
        // When the gate trips, the list is never opened by this call, not even after sign-up
        // finishes.
        if(requireLogin && !LoginChecker.isLoggedIn(requester)) {
            launchSignUp(requester);
        } else {
            Intent intent = new Intent(requester, CommonListActivity.class);
            intent.putExtra("KEY_TITLE", title);
            intent.putExtra("KEY_ARTICLE_TYPE", articleType);
            requester.startActivity(intent);
        }
    }

    public static void openSimpleList(Activity requester, String title) {

        Intent intent = new Intent(requester, SimpleListActivity.class);
        intent.putExtra("KEY_TITLE", title);
        requester.startActivityForResult(intent, 1);
    }

    public static void openTaskQueryList(Activity requester, String title) {
        Intent intent = new Intent(requester, TaskQueryListActivity.class);
        intent.putExtra("KEY_TITLE", title);
        requester.startActivityForResult(intent, 1);
    }

    public static void openH5(Activity requester, String title, String url, boolean requireLogin) {
        if(requireLogin && !LoginChecker.isLoggedIn(requester)) {
            launchSignUp(requester);
        } else {
            Intent intent = new Intent(requester, H5Activity.class);
            intent.putExtra("KEY_TITLE", title);
            intent.putExtra("KEY_URL", url);
            requester.startActivity(intent);
        }
    }

    /**
     * Opens without any login check.
     */
    public static void openCommonDetail(Activity requester, String articleId, String articleType) {
        Intent intent = new Intent(requester, CommonDetailActivity.class);
        intent.putExtra("KEY_ARTICLE_ID", articleId);
        intent.putExtra("KEY_ARTICLE_TYPE", articleType);
        requester.startActivity(intent);
    }

    public static void openTask(Context requester, String title, int taskId) {
        Intent intent = new Intent(requester, TaskActivity.class);
        // This screen takes its title under TITLE_TASK_TRACKING rather than KEY_TITLE, and the
        // task id as an int extra.
        intent.putExtra("TITLE_TASK_TRACKING", title);
        intent.putExtra("KEY_TASK_ID", taskId);
        requester.startActivity(intent);
    }

    public static void launchSignIn(Activity requester) {
        String signInActivityName = SignInActivity.class.getName();
        Activity signInActivity = BaseActivity.activityStack.get(signInActivityName);
        if (signInActivity != null) {
            signInActivity = BaseActivity.activityStack.remove(signInActivityName);
            signInActivity.finish();
        }

        requester.startActivityForResult(new Intent(requester, SignInActivity.class), 2);
    }

}
