/*
 * Shows a help page in an in-app WebView, picking a Chinese or an English page from the device's
 * default locale and passing its address through ServerUrl.of before loading. onCreate sets up the
 * toolbar and status bar, then calls initUI, which must run before loadUrl because it finds the
 * WebView and attaches the client. The client shows a spinner dialog while a page loads in the
 * default cache mode. On a load error it switches to cache-first mode and reloads. Back presses
 * step through the WebView history before leaving the activity.
 */
package com.example.feedback_client;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.utils.AppUtil;
import com.lib.request.ServerUrl;
import com.midelor.util.Utilities;

import java.util.Locale;

public class FeedbackFAQActivity extends AppCompatActivity {
    WebView mWebView = null;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feedback_faq_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            AppUtil.setWindowStatusBarColor(
                    getWindow(),
                    getResources().getColor(R.color.feedback_title_color),
                    actionBar.getHeight());

            String name = "FAQ";
            actionBar.setTitle(name);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The translucent-status flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
        // because setStatusBarColor only takes effect with that flag set and without translucency;
        // the window, decor view and action bar then all get the same color value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xFFF6F9FB);

            ColorDrawable bgColorDrawable = new ColorDrawable(0xFFF6F9FB);
            window.getDecorView().setBackgroundDrawable(bgColorDrawable);
            // Without translucency the status bar takes its own space, so the decor view fits
            // system windows to keep content from being drawn under it.
            window.getDecorView().setFitsSystemWindows(true);
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(new ColorDrawable(0xFFF6F9FB));
            }

            Utilities.statusBarLightMode(this);
        }
        initUI();

        String url;
        Locale locale = Locale.getDefault();
        // Only the language part is compared, so any Chinese locale, for example zh-CN or zh-TW,
        // gets the Chinese page, and every other language gets the English one.
        if (TextUtils.equals(locale.getLanguage(), Locale.CHINESE.getLanguage())) {
            url ="https://support.example/faqcn.html";
        } else {
            url ="https://support.example/faqen.html";
        }
        mWebView.loadUrl(ServerUrl.of(url));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initUI() {
        mWebView = findViewById(R.id.feedback_faq_view);
        mWebView.setVisibility(View.VISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Without this client, page loads would not drive the progress dialog or the cache
        // fallback below.
        mWebView.setWebViewClient(mWebViewClient);
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            dimissProcessDlg();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The spinner appears only in default cache mode. Trace: the first load runs under
            // LOAD_DEFAULT and shows the spinner; an error switches the mode to
            // LOAD_CACHE_ELSE_NETWORK and reloads; that reload's onPageStarted sees a non-default
            // mode and shows no spinner.
            if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
                showProcessDlg();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // The mode change is never undone, so only the first error triggers a reload; later
            // errors just dismiss the dialog.
            if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
                view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                view.loadUrl(failingUrl);
            }
            dimissProcessDlg();
        }
    };

    private void showProcessDlg() {
        // The dialog is created once and reused on later loads; being cancelable, the user can
        // close it with back.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage("loading…");
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.show();
    }

    private void dimissProcessDlg() {
        // Does nothing when no dialog was ever created or it is already hidden, so both
        // onPageFinished and onReceivedError can call it freely.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first navigates the WebView history; only when no history remains does the default
        // handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // finishing activity.
        dimissProcessDlg();
        super.onDestroy();

        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        // Unlike the back key, the Up arrow finishes the activity at once, whatever the WebView
        // history holds.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
