/*
 * Covers MainActivity's tab switching and exit. Checking tab2 shows ServiceApplicationFragment.
 * With no saved user, checking tab3 starts SignInActivity for a result with request code 2 and
 * puts tab1 back; with a user saved, it shows PersonalFragment. The second test presses Back
 * twice: the first press only shows a toast, and the second ends the process, which is caught here
 * through a SecurityManager.
 */
package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.RadioButton;

import com.valretix.main.activity.MainActivity;
import com.valretix.main.fragment.CampusFragment;
import com.valretix.main.fragment.PersonalFragment;
import com.valretix.main.fragment.ServiceApplicationFragment;
import com.valretix.sign.activity.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 2: the three tabs, the sign-in detour of tab3, and Back twice to exit.
 */
public class MainTabsTest extends AppTest {

    private Object fragmentShown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void tabsSwitchFragmentsAndTab3NeedsAUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(fragmentShown(main) instanceof CampusFragment);

        ((RadioButton) main.findViewById(R.id.tab2)).setChecked(true);
        await(() -> fragmentShown(main) instanceof ServiceApplicationFragment);

        ((RadioButton) main.findViewById(R.id.tab3)).setChecked(true);
        // The sign-in intent is kept so that its result can be delivered later.
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(2, signIn.requestCode);
        assertTrue(((RadioButton) main.findViewById(R.id.tab1)).isChecked());
        await(() -> fragmentShown(main) instanceof CampusFragment);

        signIn();
        ((RadioButton) main.findViewById(R.id.tab3)).setChecked(true);
        await(() -> fragmentShown(main) instanceof PersonalFragment);
        // Delivering RESULT_OK for the sign-in request moves the selection back to tab1, even
        // though PersonalFragment was shown.
        shadowOf(main).receiveResult(signIn.intent, MainActivity.RESULT_OK, null);
        assertTrue(((RadioButton) main.findViewById(R.id.tab1)).isChecked());
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        awaitToast("再按一次退出程序");
        assertFalse(main.isFinishing());

        SecurityManager previous = System.getSecurityManager();
        // The second Back calls System.exit(0). This manager turns the exit into a
        // SecurityException so the test JVM survives, and it allows every other permission check
        // so Robolectric keeps working.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restoring the previous manager keeps other tests from hitting this exit trap.
            System.setSecurityManager(previous);
        }
        // The activity is already finishing when the exception unwinds, so finish runs before the
        // exit call.
        assertTrue(main.isFinishing());
    }
}
