/*
 * Starts SplashActivity and checks that it shows the app name as its first content view and stays
 * open. It then waits until the splash finishes and checks that at least three seconds of real
 * time passed and MainActivity was started. Building MainActivity from that intent must show the
 * CampusFragment.
 */
package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretix.main.activity.MainActivity;
import com.valretix.main.fragment.CampusFragment;
import com.valretix.splash.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 1, and the way to start the app: the launcher shows its splash, and three seconds later
 * MainActivity opens on its campus tab and the splash finishes.
 */
public class LaunchTest extends AppTest {

    @Test
    public void splashOpensMainAfterThreeSeconds() {
        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(splash.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());
        assertFalse(splash.isFinishing());

        // await idles the main looper for 20 ms per step, alongside real sleeps, so the delayed
        // start runs within its 250-step limit of about 5 seconds.
        await(splash::isFinishing);
        assertTrue(System.currentTimeMillis() - start >= 3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof CampusFragment);
    }
}
