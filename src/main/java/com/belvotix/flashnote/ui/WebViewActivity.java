/*
 * Shows a web page whose header title and address come from the intent extras "title" and "url",
 * with a back control wired through ViewClickListener. The WebView is kept in a field so onDestroy
 * can destroy it before the activity's own teardown.
 */
package com.belvotix.flashnote.ui;

import app.account.ViewClickListener;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvotix.flashnote.R;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewActivity extends AppCompatActivity {
    public static final int NONE = 0;
    public WebView webView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webview);
        ((TextView) findViewById(R.id.webview_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.webview_back).setOnClickListener(new ViewClickListener(1, this));
        View findViewById = findViewById(R.id.webview);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        WebView webView = (WebView) findViewById;
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);

        WebView webView2 = this.webView;
        // These null checks guard the late-set field; it was assigned just above, so they cannot
        // fire here.
        if (webView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("web");
            throw null;
        }
        // Setting a plain WebViewClient keeps followed links loading inside this WebView instead
        // of passing them to another app.
        webView2.setWebViewClient(new WebViewClient());

        WebView webView3 = this.webView;
        if (webView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("web");
            throw null;
        }
        String stringExtra = getIntent().getStringExtra("url");
        // A missing "url" extra falls back to an empty string rather than passing null to loadUrl.
        if (stringExtra == null) stringExtra = "";
        webView3.loadUrl(stringExtra);
    }

    @Override
    public final void onDestroy() {
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("web");
            throw null;
        }
        // The WebView is destroyed before super.onDestroy() so its resources are freed while the
        // activity is still being torn down.
        webView.destroy();
        super.onDestroy();
    }
}
