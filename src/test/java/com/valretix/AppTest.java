package com.valretix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valretix.application.prefs.PrefsHelper;
import com.valretix.base.bean.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * Runs the app under Robolectric against a fresh stand-in backend on the port of its base_url.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer server;

    @Before
    public void startServer() throws IOException {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the server answer and the main looper deliver until the condition holds. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets the server answer and the main looper deliver for the given time, so late answers show. */
    public static void settle(long millis) {
        long until = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() >= until);
    }

    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Saves the seed's first user (company 1) as the signed-in one. */
    public static void signIn() {
        UserInfoBean user = new UserInfoBean();
        user.userid = "1";
        user.username = "张三";
        user.mobile = "13800000001";
        user.usertype = "1";
        user.companyid = "1";
        PrefsHelper.saveUserInfo(RuntimeEnvironment.getApplication(), user);
    }
}
