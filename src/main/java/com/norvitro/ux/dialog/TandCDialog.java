/*
 * Shows the terms and conditions page, whose URL comes from LiquidApplication, in a WebView with
 * JavaScript on, keeping link clicks inside the view. The agree button and the close area both
 * just finish the screen, and back steps through page history first.
 */
package com.norvitro.ux.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvitro.LiquidApplication;
import com.norvitro.R;

public class TandCDialog extends AppCompatActivity {

    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_terms_and_conditions);


        webView = findViewById(R.id.webView1);
        progressBar = findViewById(R.id.progressBar);
        // Without this client, link clicks could leave the app instead of loading in the view.
        webView.setWebViewClient(new myWebClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String url = LiquidApplication.getmTermsAndCon();
        webView.loadUrl(url);

        Button button = findViewById(R.id.agree_btn);
        RelativeLayout mCloseRL = findViewById(R.id.mView_closeRL);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mCloseRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first. Any other key, or back with no history,
        // gets the default handling, which closes the screen on back.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in the same view; returning true stops the system from handling it.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Load errors show only a short toast with the description; the screen stays open and
            // the progress bar is not hidden here.
            Toast.makeText(TandCDialog.this, "Loading! " + description, Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hidden after the first page finishes and never shown again, so later link loads show
            // no progress.
            progressBar.setVisibility(View.GONE);
        }
    }
}
