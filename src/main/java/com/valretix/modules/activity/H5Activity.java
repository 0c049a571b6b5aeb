/*
 * Web page screen. The URL and title arrive as intent extras, and the page loads into a WebView
 * with JavaScript on and no cache. A JsBridge object is exposed to the page's scripts under the
 * name "device". The base class's progress view is shown when a page starts and hidden when it
 * finishes, fails or reports full progress.
 */
package com.valretix.modules.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valretix.R;
import com.valretix.base.activity.BaseActivity;
import com.valretix.main.bridge.JsBridge;
import com.valretix.view.TitleView;

public class H5Activity extends BaseActivity{

  private TitleView titleView;
  private WebView webView;
  /**
   * Stays empty when no URL extra is given, and that empty string is still loaded.
   */
  private String url = "";


  @Override protected void initProgressView() {
    super.initProgressView();
    setContentView(R.layout.view_h5);
    titleView = (TitleView) findViewById(R.id.titleView);
    webView = (WebView) findViewById(R.id.webView);

  }

  @Override protected void initView() {
    super.initView();
    Intent intent = getIntent();
    if (intent.hasExtra("KEY_TITLE")){
      titleView.setTitle(intent.getStringExtra("KEY_TITLE"));
    }
    if (intent.hasExtra("KEY_URL")){
      url = intent.getStringExtra("KEY_URL");
    }
    // The title bar's left icon acts like the back key.
    titleView.setOnLeftIconClickListener(v -> onBackPressed());
    webView.loadUrl(url);
    webView.setWebViewClient(webViewClient);
    webView.setWebChromeClient(webChromeClient);
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webView.addJavascriptInterface(new JsBridge(this), "device");
  }

  private WebViewClient webViewClient = new WebViewClient(){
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

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
      // An error also ends the progress view, so it does not stay up after a failed load.
      hideProgress();
    }
  };

  private WebChromeClient webChromeClient = new WebChromeClient(){
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      // Hiding at full progress as well as in onPageFinished means whichever signal comes first
      // ends the progress view.
      if(newProgress == 100){
        hideProgress();
      }
    }
  };
}
