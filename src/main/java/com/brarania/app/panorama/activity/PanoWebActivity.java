/*
 * Hosts a panorama web page in an AgentWeb view, signs the user in to it, and offers WeChat
 * sharing of the current work. onCreate reads the url, title and login extras. initView then
 * either keeps a token for the newer platform or writes a login cookie for the older hosts, loads
 * the page and registers AndroidInterface as the page's $App object. The page sends its 'vuex'
 * localStorage entry back through that object; readLocalStorage asks for it after page loads and,
 * when needLogin is set, once a second. Share details come from the page through appShare or from
 * a platform API when the title-bar button is tapped, and every share path ends in showShareDialog
 * and showShare.
 */
package com.brarania.app.panorama.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.reflect.TypeToken;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.brarania.app.R;
import com.brarania.app.activity.BaseActivity;
import com.brarania.app.panorama.krpano100.BaseWorkResult;
import com.brarania.app.panorama.krpano100.LoginInfo;
import com.brarania.app.panorama.krpano100.SharePano;
import com.brarania.app.panorama.krpano100.UserInfo;
import com.brarania.app.panorama.krpano100.UserToken;
import com.brarania.app.panorama.krpano100.WorkDetail;
import com.brarania.app.panorama.util.CookieUtil;
import com.brarania.app.panorama.util.WebViewUtil;
import com.brarania.app.panorama.vgoyun.BasePanoResult;
import com.brarania.app.panorama.vgoyun.PanoInfo;
import com.brarania.app.panorama.vgoyun.PanoramaLogin;
import com.brarania.app.util.DomainUtils;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class PanoWebActivity extends BaseActivity {

    /**
     * Bound by the view binding; shows the title extra, or the page title when that extra is
     * empty.
     */
    TextView mTitleTextview;

    /**
     * Share button, bound together with its click handler; onPageStarted decides whether it is
     * visible.
     */
    ImageView mTitleRight;

    private LinearLayout mLinearLayout;
    protected AgentWeb mAgentWeb;

    /**
     * Loaded first, and loaded again after each token write so the page picks up the new storage.
     */
    private String mUrl;
    private String mTitle;
    /**
     * Set only from a LoginInfo extra on the newer platform; stays null when that extra is absent.
     */
    private String mToken;

    private DomainUtils domainUtils;

    private boolean isNewPlatform;
    /**
     * When true, the page's stored token is polled and checked against the server instead of being
     * overwritten with mToken.
     */
    private boolean needLogin;
    /**
     * Last token whose user type passed the check; a poll that returns the same token sends no new
     * request.
     */
    private String loginUserToken;

    /**
     * Main-looper handler that runs the polling runnable; onDestroy and a rejected user type
     * remove it.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());
    // Polls the page's stored login token once a second
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            readLocalStorage();
            // Re-posts itself, so polling continues until removeCallbacks stops it.
            deliver.postDelayed(this, 1000L);
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The button is shown for URLs on the older view host, or for newer-platform URLs that
            // contain "/tour/". A newer-platform URL without "/tour/" hides it.
            if (!url.contains("view.vendor.example") && (!domainUtils.isNewPanoramaPlatform(url) || !url.contains("/tour/"))) {
                mTitleRight.setVisibility(View.INVISIBLE);
            } else {
                mTitleRight.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (domainUtils.isNewPanoramaPlatform(url)) {
                // The page's answer reaches getUserToken, which rewrites storage when the stored
                // token differs from mToken.
                if (!TextUtils.isEmpty(mToken)) {
                    readLocalStorage();
                }
                // Each javascript: URL runs in the current page and hides one element. Two
                // selectors cover the news-screen wrapper at two DOM positions. Each is a separate
                // call, so a missing element only stops its own script.
                if (url.contains("/new")) {
                    view.loadUrl("javascript:(function() { document.querySelector(\"#app > div > div.header-container\").style.display='none';})()");
                    view.loadUrl("javascript:(function() { document.querySelector(\"#app > div > div:nth-child(2) > div.news-screen-wrap\").style.display='none';})()");
                    view.loadUrl("javascript:(function() { document.querySelector(\"#app > div > div.news-screen-wrap\").style.display='none';})()");
                    view.loadUrl("javascript:(function() { document.querySelector(\"#app > div > div.footerbox\").style.display='none';})()");
                }
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // Runs on every resource load while editing, so the left navigation item stays hidden
            // as the page adds content.
            if(getIntent().getBooleanExtra("isEdit",false)){
                view.loadUrl("javascript:(function() { document.querySelector(\"#app > div > div.mob-navi > div.navi-left\").style.display='none';})()");
            }
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A non-empty title extra takes priority over page titles.
            if(TextUtils.isEmpty(mTitle)){
                mTitleTextview.setText(title);
            }
        }
    };

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ButterKnife.bind(this);

        domainUtils = new DomainUtils(mContext);

        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");

        initView();
    }

    public void initView() {
        mTitleTextview.setText(mTitle);

        mLinearLayout = findViewById(R.id.container);
        // Builds the web view without loading anything yet. The login cookie below must be set
        // before go(mUrl) loads the page.
        AgentWeb.PreAgentWeb preAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(mWebViewClient)//WebViewClient
                .setWebChromeClient(mWebChromeClient) //WebChromeClient
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1) // 参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb
                .ready();
        // The assignment stores the extra in the field and also chooses the branch.
        if (isNewPlatform = getIntent().getBooleanExtra("isNewPlatform",false)){
            LoginInfo loginInfo = (LoginInfo) getIntent().getSerializableExtra("panoUser");
            if (loginInfo != null){
                mToken = loginInfo.getToken();
            }
        } else {
            PanoramaLogin loginInfo = (PanoramaLogin) getIntent().getSerializableExtra("panoUser");
            if (loginInfo != null){
                // The same cookie string is written for each of these four hosts.
                List<String> urlList = new ArrayList<>();
                urlList.add("http://panorama.vendor.example");
                urlList.add("http://editor.vendor.example");
                urlList.add("http://user.vendor.example");
                urlList.add("http://h5.vendor.example");
                String access_token = loginInfo.getAccess_token();
                int expires_in = loginInfo.getExpires_in();
                // Values are URL-encoded so characters such as & or = cannot split the key=value
                // string. overtdt must have at least ten characters, or substring throws.
                String nickname = URLEncoder.encode(loginInfo.getNickname());
                String avatar = URLEncoder.encode(loginInfo.getAvatar());
                String overtdt = loginInfo.getOvertdt().substring(0,10);
                String packagename = URLEncoder.encode(loginInfo.getPackagename());
                CookieUtil.getInstance().syncCookie(preAgentWeb.get().getWebCreator().getWebView(), urlList, "access_token="+access_token +
                        "&expires_in="+expires_in +
                        "&nickname="+nickname +
                        "&avatar="+avatar +
                        "&id=10001&isads=1&isadz=1&istour=1&packageid=212"+
                        "&overtdt="+overtdt +
                        "&packagename="+packagename +
                        "&sub_user_count=0&sub_user_id=0&is_subuser=False");
            }
        }
        // Starts the load only after the cookie has been written.
        mAgentWeb = preAgentWeb.go(mUrl);
        mWebView = mAgentWeb.getWebCreator().getWebView();
        // Exposed to page scripts as window.$App; readLocalStorage calls getUserToken through this
        // name.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("$App", new AndroidInterface(mAgentWeb, this));
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        // Replaces the AgentWeb marker in the user agent string that every request sends.
        webSettings.setUserAgentString(webSettings.getUserAgentString().replace("AgentWeb", "ExampleApp"));
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setAppCacheEnabled(true); //开启 Application Caches 功能
        // Stores the extra and, when it is true, starts polling one second later.
        if (needLogin = getIntent().getBooleanExtra("needLogin",false)){
            deliver.postDelayed(runnable, 1000L);
        }
        new WebViewUtil(mWebView).init();
    }

    /**
     * Handles the back and share buttons wired by the view binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                final String url = mAgentWeb.getWebCreator().getWebView().getUrl();
                // The key is the text after the last '/', so ".../tour/123" gives "123". An empty
                // or non-numeric key shares the page URL and title unchanged. A numeric key on any
                // other host shows no dialog.
                String panoKey = url.substring(url.lastIndexOf("/")+1);
                final String title = mAgentWeb.getWebCreator().getWebView().getTitle();
                if (TextUtils.isEmpty(panoKey) || !TextUtils.isDigitsOnly(panoKey)){
                    showShareDialog(url, title, title, null);
                } else {
                    if (url.contains("view.vendor.example")) {
                        // Older view host: sends pano_id as a form field. The share title, text
                        // and icon come from the response, and any error or missing data falls
                        // back to the page title.
                        OkHttpUtils.post()
                                .url("http://editor.vendor.example/api/view/get_panoinfo")
                                .addParams("pano_id", panoKey)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        showShareDialog(url, title, title, null);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        BasePanoResult<PanoInfo> baseResult = JsonUtils.fromJson(response, new TypeToken<BasePanoResult<PanoInfo>>() {
                                        }.getType());
                                        if (baseResult != null && baseResult.isSuccess()) {
                                            PanoInfo data = baseResult.getData();
                                            if (data == null) {
                                                showShareDialog(url, title, title, null);
                                            } else {
                                                showShareDialog(url, data.getSharetitle(), data.getSharecontent(),  data.getShareico());
                                            }
                                        } else {
                                            showShareDialog(url, title, title, null);
                                        }
                                    }
                                });
                    } else if (domainUtils.isNewPanoramaPlatform(url)){
                        // Newer platform: sends {"id": key} as a JSON body. It shares the work's
                        // base name, brief and thumbnail, and falls back to the page title when
                        // data or base is missing.
                        Map<String, String> params = new HashMap<>();
                        params.put("id", panoKey);
                        OkHttpUtils.postString()
                                .url(domainUtils.getPanoramaDomain() + "/api/work/workDetail")
                                .content(JsonUtils.toJson(params))
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        showShareDialog(url, title, title, null);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        BaseWorkResult<WorkDetail> baseResult = JsonUtils.fromJson(response, new TypeToken<BaseWorkResult<WorkDetail>>() {
                                        }.getType());
                                        if (baseResult != null && baseResult.isSuccess()) {
                                            WorkDetail data = baseResult.getData();
                                            if (data == null) {
                                                showShareDialog(url, title, title, null);
                                            } else {
                                                WorkDetail.BaseBean base = data.getBase();
                                                if (base == null) {
                                                    showShareDialog(url, title, title, null);
                                                } else {
                                                    showShareDialog(url, base.getName(), base.getBrief(), base.getThumb_path());
                                                }
                                            }
                                        } else {
                                            showShareDialog(url, title, title, null);
                                        }
                                    }
                                });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 清理WebView缓存
     */
    private void toCleanWebCache() {
        if (mAgentWeb != null) {
            mAgentWeb.clearWebCache();
            AgentWebConfig.clearDiskCache(this);
        }

    }

    /**
     * Bridge object called from page JavaScript. Its methods run off the main thread, so any
     * WebView or dialog work is posted to the main-looper handler.
     */
    public class AndroidInterface {
        private AgentWeb agent;
        private Context context;
        private Handler deliver = new Handler(Looper.getMainLooper());

        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        @JavascriptInterface
        public void appShare(final String json, final boolean price) {
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    String url = agent.getWebCreator().getWebView().getUrl();
                    Uri uri = Uri.parse(url);
                    String root = uri.getScheme() + "://" + uri.getHost();
                    SharePano sharePano = JsonUtils.fromJson(json, SharePano.class);
                    if (price){
                        if (sharePano.getPay_status() == 1){
                            ToastUtils.showToast(mContext, "该作品已经付过费");
                        } else {
                            showShareDialog(root + "/viptour/" + sharePano.getUuid(), sharePano.getName(), sharePano.getBrief(), sharePano.getThumb_path());
                        }
                    } else {
                        showShareDialog(root + "/tour/" + sharePano.getId(), sharePano.getName(), sharePano.getBrief(), sharePano.getThumb_path());
                    }
                }
            });
        }

        @JavascriptInterface
        public void getUserToken(String json) {
            // json is the raw 'vuex' localStorage value, or null when the entry is missing.
            if (needLogin){
                if (!TextUtils.isEmpty(json)){
                    UserToken userToken = JsonUtils.fromJson(json, UserToken.class);
                    if (userToken != null){
                        String token = userToken.getUser().getToken();
                        // A new, non-empty token is checked with the server. Repeating the same
                        // token on each one-second poll sends no request.
                        if (!TextUtils.isEmpty(token) && !token.equals(loginUserToken)){
                            getKrpanoUserInfo(token);
                        }
                    }
                }
            } else {
                // In this mode mToken is enforced: storage is rewritten when the entry is missing,
                // cannot be parsed, or holds a different token.
                if (!TextUtils.isEmpty(json)) {
                    UserToken userToken = JsonUtils.fromJson(json, UserToken.class);
                    if (userToken != null) {
                        String token = userToken.getUser().getToken();
                        if (!mToken.equals(token)) {
                            refresh(mToken);
                        }
                    } else {
                        refresh(mToken);
                    }
                } else {
                    refresh(mToken);
                }
            }
        }

        /**
         * Posts the write to the main thread, because the WebView must be used there.
         */
        private void refresh(final String token) {
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    writeLocalStorage(token);
                }
            });
        }
    }

    /**
     * Replaces the whole 'vuex' entry with an object that holds only user.token, so "abc" becomes
     * {"user":{"token":"abc"}}. mUrl is then reloaded, so the page starts again with the new
     * storage.
     */
    private void writeLocalStorage(String token) {
        String jsonText = "{\"user\":{\"token\":\"" + token + "\"}}";
        StringBuilder urlBuffer = new StringBuilder();
        urlBuffer.append("localStorage.setItem('vuex','")
                .append(jsonText)
                .append("');");
        // evaluateJavascript exists from KitKat; older versions run the script as a javascript:
        // URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(urlBuffer.toString(), null);
        } else {
            mWebView.loadUrl("javascript:" + urlBuffer.toString());
        }
        mWebView.loadUrl(mUrl);
    }


    /**
     * The result goes back to AndroidInterface.getUserToken through the $App bridge.
     */
    private void readLocalStorage() {
        mWebView.loadUrl("javascript:window.$App.getUserToken(localStorage.getItem('vuex'));");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first goes to web history, and closes the activity only when AgentWeb does
        // not handle it.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling, so the runnable no longer calls into a destroyed WebView.
        deliver.removeCallbacks(runnable);
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    /**
     * Each of the two buttons dismisses the dialog and shares the same URL, title, text and image
     * to its own WeChat target.
     */
    private void showShareDialog(final String shareUrl, final String shareTitle, final String shareContent, final String shareImage) {
        View viewDialog = View.inflate(mContext, R.layout.dialog_share, null);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(viewDialog).create();
        dialog.show();
        View btn_share_wechat = viewDialog.findViewById(R.id.btn_share_wechat);
        btn_share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showShare(Wechat.NAME, shareUrl, shareTitle, shareContent, shareImage);
            }
        });
        View btn_share_moments = viewDialog.findViewById(R.id.btn_share_moments);
        btn_share_moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showShare(WechatMoments.NAME, shareUrl, shareTitle, shareContent, shareImage);
            }
        });
    }

    /**
     * Shares straight to the single given platform. The text is also used as the comment, and an
     * empty image falls back to the app logo bitmap.
     */
    private void showShare(String platform, String shareUrl, String shareTitle, String shareContent, String shareImage) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platform);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(shareTitle);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(shareUrl);
        // text是分享文本
        oks.setText(shareContent);
        //分享网络图片，没有图片时使用应用图标
        if (TextUtils.isEmpty(shareImage)) {
            oks.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        } else {
            oks.setImageUrl(shareImage);
        }
        // url是分享链接
        oks.setUrl(shareUrl);
        // comment是对这条分享的评论
        oks.setComment(shareContent);
        oks.show(this);
    }

    /**
     * Sends the token as a header to getUserInfo. Errors and failed results are ignored without
     * recording the token, so the next poll with the same token tries again.
     */
    private void getKrpanoUserInfo(final String token){
        DomainUtils domainUtils = new DomainUtils(mContext);
        OkHttpUtils.post()
                .url(domainUtils.getPanoramaDomain() + "/api/user/getUserInfo")
                .addHeader("Token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseWorkResult<UserInfo> baseResult = JsonUtils.fromJson(response, new TypeToken<BaseWorkResult<UserInfo>>() {}.getType());
                        if (baseResult != null && baseResult.isSuccess()) {
                            final UserInfo data = baseResult.getData();
                            if (data != null) {
                                // Any user type other than 3 stops polling and shows a dialog that
                                // cannot be dismissed. OK writes an empty token to storage and
                                // finishes the activity.
                                if (data.getType() != 3){
                                    deliver.removeCallbacks(runnable);
                                    AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("提示").setMessage("该账户用户类型不能在手机端登录").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            deliver.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    writeLocalStorage("");
                                                    finish();
                                                }
                                            });
                                        }
                                    }).create();
                                    dialog.setCancelable(false);
                                    dialog.show();
                                } else {
                                    // Remembered so later polls with this token skip the request.
                                    loginUserToken = token;
                                }
                            }
                        }
                    }
                });
    }

}
