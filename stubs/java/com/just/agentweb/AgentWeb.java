// Stands in for AgentWeb 4.x: a WebView (JS, DOM storage, "AgentWeb" UA) placed in the given parent with
// a top progress bar and an error layout that reloads on click; the app's clients are called
// through, and the page's file chooser goes to the app's filechooser.ChooseFragment.
package com.just.agentweb;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.just.agentweb.filechooser.ChooseFragment;

public class AgentWeb implements WebCreator, JsInterfaceHolder, IAgentWebSettings, WebLifeCycle {

    /**
     * Only STRICT_CHECK exists in this stub, while AgentWeb's SecurityType also has DEFAULT_CHECK.
     */
    public enum SecurityType {
        STRICT_CHECK
    }

    private final Activity mActivity;
    private final WebView mWebView;
    private final ProgressBar mProgressBar;
    private View mErrorView;
    private boolean mError;
    private final WebViewClient mWebViewClient;
    private final WebChromeClient mWebChromeClient;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(AgentBuilder builder) {
        mActivity = builder.activity;
        mWebViewClient = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        mWebChromeClient = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();

        FrameLayout frame = new FrameLayout(mActivity);
        mWebView = new WebView(mActivity);
        frame.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (builder.errorLayout != 0) {
            mErrorView = mActivity.getLayoutInflater().inflate(builder.errorLayout, frame, false);
            mErrorView.setVisibility(View.GONE);
            View click = builder.errorClickId == -1 ? mErrorView : mErrorView.findViewById(builder.errorClickId);
            click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mErrorView.setVisibility(View.GONE);
                    mWebView.reload();
                }
            });
            frame.addView(mErrorView);
        }
        mProgressBar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mProgressBar.setVisibility(View.GONE);
        if (builder.indicator) {
            int height = (int) (3 * mActivity.getResources().getDisplayMetrics().density);
            frame.addView(mProgressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        }
        builder.parent.addView(frame, builder.layoutParams);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(settings.getUserAgentString() + " AgentWeb/4.1.3");
        mWebView.setWebViewClient(new ClientWrapper());
        mWebView.setWebChromeClient(new ChromeWrapper());
    }

    public WebCreator getWebCreator() {
        return this;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return this;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        mWebView.addJavascriptInterface(object, name);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return mWebView.getSettings();
    }

    public void clearWebCache() {
        mWebView.clearCache(true);
        mWebView.clearHistory();
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        mWebView.onPause();
        mWebView.pauseTimers();
    }

    @Override
    public void onResume() {
        mWebView.onResume();
        mWebView.resumeTimers();
    }

    @Override
    public void onDestroy() {
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.destroy();
    }

    private class ClientWrapper extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return mWebViewClient.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mError = false;
            mWebViewClient.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mErrorView != null) {
                mErrorView.setVisibility(mError ? View.VISIBLE : View.GONE);
            }
            mWebViewClient.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            mWebViewClient.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mError = true;
            if (mErrorView != null) {
                mErrorView.setVisibility(View.VISIBLE);
            }
            mWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private class ChromeWrapper extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
            mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            mWebChromeClient.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            mWebChromeClient.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Intent intent = fileChooserParams.createIntent();
            if (fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            Action action = new Action().setIntent(intent).setChooserListener(new Action.ChooserListener() {
                @Override
                public void onChoiceResult(int requestCode, int resultCode, Intent data) {
                    filePathCallback.onReceiveValue(toUris(resultCode, data));
                }
            });
            ChooseFragment.start(mActivity, action);
            return true;
        }
    }

    private static Uri[] toUris(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            Uri[] uris = new Uri[clipData.getItemCount()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = clipData.getItemAt(i).getUri();
            }
            return uris;
        }
        Uri uri = data.getData() != null ? data.getData() : (Uri) data.getParcelableExtra(ChooseFragment.KEY_URI);
        return uri == null ? null : new Uri[]{uri};
    }

    public static class AgentBuilder {

        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private int errorLayout;
        private int errorClickId = -1;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layout, int clickId) {
            errorLayout = layout;
            errorClickId = clickId;
            return this;
        }

        /**
         * The given type is ignored in this stub, while AgentWeb applies the chosen check when
         * Java objects are added to the page.
         */
        public AgentBuilder setSecurityType(SecurityType securityType) {
            return this;
        }

        /**
         * The given way is ignored in this stub, while AgentWeb uses it to decide whether a link
         * may open another app.
         */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /**
         * Does nothing in this stub, while AgentWeb turns on interception of links with unknown
         * schemes only when this is called.
         */
        public AgentBuilder interceptUnkownUrl() {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {

        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        /**
         * Does nothing in this stub because createAgentWeb has already built, placed and set up
         * the WebView, whereas AgentWeb does its set up in ready().
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb get() {
            return mAgentWeb;
        }

        public AgentWeb go(String url) {
            if (url != null && url.length() > 0) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }
    }
}
