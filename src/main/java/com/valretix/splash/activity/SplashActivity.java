/*
 * Shows the splash layout, then waits three seconds on a background thread before opening
 * MainActivity and finishing itself.
 */
package com.valretix.splash.activity;

import android.content.Intent;

import com.valretix.R;
import com.valretix.base.activity.BaseActivity;
import com.valretix.main.activity.MainActivity;

public class SplashActivity extends BaseActivity {

    @Override
    protected void initProgressView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initView() {
        super.initView();
        new Thread(() -> {
            try {
                Thread.sleep(3000);
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

}
