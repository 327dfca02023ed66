/*
 * Shows a titled screen holding a WebView that loads a fixed page with JavaScript enabled. Every
 * link that is followed loads inside that same WebView instead of an outside browser. The title
 * comes from the "title" intent extra set by the launching screen. The back view, wired by the
 * generated binding, closes the activity.
 */
package com.brarania.app.yuyue;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarania.app.R;
import com.brarania.app.activity.BaseActivity;

//展品展示

public class GindeActivity_ZP extends BaseActivity {

    @BindView(R.id.title_textview)
    TextView mTitleTextview;

    @BindView(R.id.wb_zhanshi)
    WebView mWbZhanshi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ginde_zp);
        ButterKnife.bind(this);
        // Without a "title" extra this is null, and the title text is left empty.
        String title = getIntent().getStringExtra("title");
        mTitleTextview.setText(title);
        WebSettings webSettings = mWbZhanshi.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWbZhanshi.loadUrl("http://www.vendor.example/3g/");

        mWbZhanshi.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }


    public void onViewClicked(View view) {

        // Only the back id is handled; other ids do nothing.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
