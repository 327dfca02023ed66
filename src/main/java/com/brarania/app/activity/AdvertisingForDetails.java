/*
 * Displays the advertisement stored in preferences: the WelcomeInfo's ad name becomes the title,
 * and its article content is rendered as UTF-8 HTML in the WebView.
 */
package com.brarania.app.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarania.app.R;
import com.brarania.app.model.WelcomeInfo;
import com.brarania.app.util.PrefUtils;

public class AdvertisingForDetails extends BaseActivity {
    @BindView(R.id.title_textview)
    TextView mTitleTextView;
    @BindView(R.id.webview)
    WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising_for_details);
        ButterKnife.bind(this);

        WelcomeInfo welcome = PrefUtils.getWelcome(mContext);
        mTitleTextView.setText(welcome.getAdName());
        // The page is loaded from a string rather than a URL, so nothing is fetched for the page
        // itself.
        webView.loadDataWithBaseURL(null, welcome.getArticleContent(), "text/html", "UTF-8", null);

    }



}
