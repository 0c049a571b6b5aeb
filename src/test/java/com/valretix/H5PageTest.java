/*
 * Checks both WebView hosts. H5Activity loads the URL and title from its intent, and the service
 * tab in MainActivity loads the portal's services page. Both must enable JavaScript and register a
 * JsBridge under the name device. The bridge's getCID follows the signed-in user's company, and
 * goLogin opens SignInActivity. For the service tab, the test drives the WebViewClient by hand to
 * check the progress bar and which URLs stay in the WebView.
 */
package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valretix.main.activity.MainActivity;
import com.valretix.main.bridge.JsBridge;
import com.valretix.modules.activity.H5Activity;
import com.valretix.sign.activity.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/**
 * Jobs 7 and 8: H5Activity and the service tab load their page with JavaScript and the "device"
 * bridge.
 */
public class H5PageTest extends AppTest {

    @Test
    public void h5ActivityLoadsItsUrlWithTheBridge() {
        Intent intent = new Intent().putExtra("KEY_TITLE", "关于我们").putExtra("KEY_URL", "http://www.campus-portal.example/introduce/aboutus");
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertEquals("关于我们", ((TextView) h5.findViewById(R.id.title)).getText().toString());
        WebView webView = h5.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://www.campus-portal.example/introduce/aboutus", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // ShadowWebView records the interfaces added with addJavascriptInterface, so the bridge
        // can be called directly, as page script would call it.
        JsBridge bridge = (JsBridge) shadow.getJavascriptInterface("device");
        // With no saved user getCID gives an empty string, not null. After signIn it returns
        // company id 1, so the bridge reads prefs on each call.
        assertEquals("", bridge.getCID());
        signIn();
        assertEquals("1", bridge.getCID());
        bridge.goLogin();
        assertEquals(SignInActivity.class.getName(),
                shadowOf(h5).getNextStartedActivity().getComponent().getClassName());

        // The left title icon acts as back and finishes the activity.
        h5.findViewById(R.id.left_icon).performClick();
        assertTrue(h5.isFinishing());
    }

    @Test
    public void serviceTabLoadsServicesPageAndShowsProgress() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab2)).setChecked(true);
        // The tab's fragment is added through the looper, so its WebView appears only after a
        // wait.
        await(() -> main.findViewById(R.id.webView) != null);
        WebView webView = main.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://www.campus-portal.example/company/services", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadow.getJavascriptInterface("device") instanceof JsBridge);

        // Robolectric does not load pages, so the page callbacks are called by hand to show and
        // hide the progress bar.
        shadow.getWebViewClient().onPageStarted(webView, shadow.getLastLoadedUrl(), null);
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.progressBar).getVisibility());
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        assertEquals(android.view.View.GONE, main.findViewById(R.id.progressBar).getVisibility());

        // only the portal's https pages stay with the bridge; any other opens in the browser
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.campus-portal.example/company/apply"));
        // Returning true means the app handled the URL itself, here by starting an ACTION_VIEW
        // intent for it.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "http://elsewhere.example/"));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://elsewhere.example/", browser.getDataString());
    }
}
