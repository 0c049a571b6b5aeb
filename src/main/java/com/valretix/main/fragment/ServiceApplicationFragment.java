/*
 * Hosts a web view on the portal's service page with JavaScript enabled and a JsBridge that page
 * scripts reach as "device". onViewCreated finds the views first and then configures the web view.
 * The page client keeps the portal host's https pages inside the view, passes every other URL to
 * an outside app, and shows a progress bar from page start until page finish. The title bar has no
 * left icon and is padded below the status bar.
 */
package com.valretix.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valretix.R;
import com.valretix.application.prefs.PrefsHelper;
import com.valretix.context.StatusBarHelper;
import com.valretix.main.bridge.JsBridge;
import com.valretix.view.TitleView;

public class ServiceApplicationFragment extends Fragment {
    // the bridge is for the portal's own pages, fetched over https
    private static final String PORTAL_HOST = "www.campus-portal.example";
    private TitleView titleView;
    private WebView webView;

    private DialogFragment loadingDialog = new DialogFragment();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_h5, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews();
        initWebView();
    }

    private void initWebView() {
        PrefsHelper.getUserInfo(getContext());

        titleView.setLeftIcon(null);
        titleView.setOnLeftIconClickListener(null);

        titleView.post(() -> {
            int statusBarHeight = StatusBarHelper.getStatusBarHeight(getContext());
            titleView.setPadding(titleView.getPaddingLeft(), statusBarHeight, titleView.getPaddingRight(), titleView.getPaddingBottom());
        });

        webView.loadUrl("https://" + PORTAL_HOST + "/company/services");
        webView.setWebViewClient(pageClient);
        webView.setWebChromeClient(chromeClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Scripts in pages loaded in this view see the bridge as the global object device; the
        // page client decides which pages load here.
        webView.addJavascriptInterface(new JsBridge(getActivity()), "device");
    }

    private void findViews() {
        titleView = getView().findViewById(R.id.titleView);
        webView = getView().findViewById(R.id.webView);
    }

    /**
     * Returning false lets the web view load the URL itself. Otherwise an ACTION_VIEW intent hands
     * the URL to the system, and returning true stops the load inside the view. A plain http link
     * to the same host also leaves the view, because the scheme has to be https.
     */
    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the portal's https pages stay in this view; any other page opens in the browser.
            Uri uri = Uri.parse(url);
            if ("https".equals(uri.getScheme()) && PORTAL_HOST.equals(uri.getHost())) {
                return false;
            }
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showProgress();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgress();
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient();

    /**
     * Both progress methods check getView first, because page callbacks can arrive after the
     * fragment's view is gone.
     */
    public void showProgress() {
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.progressBar).setVisibility(View.GONE);
        }
    }

}
