/*
 * Loads one bundled HTML page into a WebView, chosen by the SWITCH_WEBVIEW_SELECT extra, and sets
 * the activity title to match. A spinner dialog is shown while a page loads in default cache mode
 * and hidden when the page finishes or fails. On a failure the page is retried once from cache.
 * Back steps through the WebView history before leaving the activity.
 */
package com.collection.dalnorio.guide;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.collection.dalnorio.R;

/**
 * Shows the privacy policy, terms of service and about pages.
 */
public class HelpActivity extends AppCompatActivity {
    private static final String tag = "KKLauncher_HelpActivity";

    /**
     * Page codes for SWITCH_WEBVIEW_SELECT; getSwitchUrl maps only ABOUT, PRIVACY_POLICY and
     * TERMS_OF_SERVICE to a page.
     */
    public static final int SWITCH_HELP = 201;
    public static final int SWITCH_ABOUT = 202;
    public static final int SWITCH_TRANSLATORS_THANKS = 204;
    public static final int SWITCH_PRIVACY_POLICY = 205;
    public static final int SWITCH_TERMS_OF_SERVICE = 206;
    public static final String SWITCH_WEBVIEW_SELECT = "switch_webview_select";

    /**
     * Optional extra: IS_HIDE_TITLE removes the window title, and any other value or no extra
     * keeps it.
     */
    public static final String SHOW_OR_HIDE_TITLE = "show_or_hide_title";
    public static final int IS_HIDE_TITLE = 100;
    public static final int IS_SHOW_TITLE = 101;

    private ProgressDialog mProgressDialog ;
    WebView mWebView = null;

    private WebViewClient mWebViewClient = new WebViewClient() {


        @Override
        public void onPageFinished(WebView view, String url) {
            dimissProcessDlg();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The spinner appears only in default cache mode, so the cache-mode reload started by
            // onReceivedError runs without it.
            if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
                showProcessDlg();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
                // The mode is switched before reloading, which makes this a single retry: a second
                // error finds the mode changed and only dismisses the dialog.
                view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                view.loadUrl(failingUrl);
            }
            dimissProcessDlg();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int titleState = getIntent().getIntExtra(SHOW_OR_HIDE_TITLE, IS_SHOW_TITLE);
        if (titleState == IS_HIDE_TITLE) {
            // requestWindowFeature must run before setContentView installs the content.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_view);

        // initUI must run first, so that mWebView is set and its client is attached before the
        // page starts loading.
        initUI();
        int select = getIntent().getIntExtra(SWITCH_WEBVIEW_SELECT, SWITCH_HELP);
        String url = getSwitchUrl(select);
        mWebView.loadUrl(url);
    }

    private String getSwitchUrl(int code) {
        String urlString = null;
        switch (code) {
            case SWITCH_ABOUT:
                urlString = "file:///android_asset/about.html";
                setTitle(R.string.pref_about);
                break;
            case SWITCH_PRIVACY_POLICY: {
                setTitle(R.string.pref_privacy_policy);
                urlString = "file:///android_asset/privacy.html";
                break;
            }
            case SWITCH_TERMS_OF_SERVICE: {
                setTitle(R.string.pref_terms_of_service);
                urlString = "file:///android_asset/terms.html";
                break;
            }
        }
        return urlString;
    }

    private void initUI(){
        mWebView = (WebView)findViewById(R.id.webview);
        mWebView.setVisibility(View.VISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(mWebViewClient);
    }

    private void showProcessDlg() {
        // The dialog is built once, on first use, and reused after that; the user can cancel it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(HelpActivity.this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage("loading…");
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.show();
    }

    private void dimissProcessDlg() {
        // Dismissal checks for null because no page may have started in default cache mode, in
        // which case the dialog was never created.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the WebView has history; otherwise normal handling
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away. The WebView is then destroyed and
        // the field cleared, so it is not used afterwards.
        dimissProcessDlg();
        super.onDestroy();
        if (mWebView != null){
            mWebView.destroy();
            mWebView = null;
        }
    }
}
