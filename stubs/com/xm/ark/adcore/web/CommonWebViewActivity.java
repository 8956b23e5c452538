// Stand-in for the ad SDK's web page container com.xm.ark.adcore.web.CommonWebViewActivity: a
// WebView that loads the "htmlUrl" extra; a page's file chooser goes to showFileChooserCallBack,
// which asks the system for content and hands the result back to the page.
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class CommonWebViewActivity extends Activity {
    private static final int REQUEST_FILE = 1;
    private ValueCallback<Uri[]> fileCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                showFileChooserCallBack(callback);
                return true;
            }
        });
        setContentView(webView);
        String url = getIntent().getStringExtra("htmlUrl");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public void showFileChooserCallBack(ValueCallback<Uri[]> callback) {
        fileCallback = callback;
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), REQUEST_FILE);
    }

    public void onFileChooserShown() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE && fileCallback != null) {
            Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
            fileCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            fileCallback = null;
        }
    }
}
