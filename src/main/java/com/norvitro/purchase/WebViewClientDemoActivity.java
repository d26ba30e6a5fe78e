/*
 * Runs a payment in a WebView. onCreate picks the gateway URL from the card_type extra and POSTs
 * the transaction extras to it as a form body. The WebViewClient then watches each navigation, and
 * when one reaches the gateway's return path it copies the query parameters into the result and
 * finishes with RESULT_OK.
 */
package com.norvitro.purchase;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.norvitro.LiquidApplication;
import com.norvitro.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Net banking: posts the transaction to the payment gateway of the chosen card type (BillDesk
 * "B", else Paytm) in a WebView, and hands the gateway's return (its "/return" page) back to the
 * dashboard as output, trxn_no, scheme_name, amount and message.
 */
public class WebViewClientDemoActivity extends AppCompatActivity {

    /**
     * Fixes the order of the form fields; a missing extra is sent as an empty value, so the body
     * always carries every key listed here.
     */
    private static final String[] TRANSACTION_FIELDS = {"card_type", "pay_type", "cardno", "expiry_date", "cvv",
            "purchase_user_id", "trxn_type", "purchase_email", "trxn_amount", "trxn_no", "folio_no", "scheme_code",
            "scheme_name", "bank_code", "account_no", "account_type", "mobile_no_list_data"};
    private static final String[] RESULT_FIELDS = {"output", "trxn_no", "scheme_name", "amount", "message"};

    private String mGatewayUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Intent intent = getIntent();
        // Only the exact text "B" selects BillDesk; null or any other value falls back to Paytm.
        mGatewayUrl = TextUtils.equals(intent.getStringExtra("card_type"), "B")
                ? LiquidApplication.getBillDeskAPI() : LiquidApplication.getPayTMAPI();

        WebView webView = findViewById(R.id.payment_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any other URL returns false, so the WebView loads it itself; because this is a
                // prefix match, a query string after /return still matches.
                if (!url.startsWith(mGatewayUrl + "/return")) {
                    return false;
                }
                Uri uri = Uri.parse(url);
                Intent data = new Intent();
                for (String field : RESULT_FIELDS) {
                    // A parameter that is absent from the URL is stored as a null extra.
                    data.putExtra(field, uri.getQueryParameter(field));
                }
                setResult(RESULT_OK, data);
                finish();
                return true;
            }
        });

        StringBuilder postData = new StringBuilder();
        try {
            for (String field : TRANSACTION_FIELDS) {
                String value = intent.getStringExtra(field);
                // Each pair after the first is preceded by '&', and values are URL-encoded as
                // UTF-8, so an email such as a b@x gives purchase_email=a+b%40x.
                postData.append(postData.length() == 0 ? "" : "&").append(field).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        webView.postUrl(mGatewayUrl, postData.toString().getBytes());
    }
}
