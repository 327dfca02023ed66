/*
 * Shows a splash screen that waits for a domain lookup and then plays one of two paths before
 * opening LoginActivity and finishing. If a stored welcome ad is available it shows a five-second
 * countdown over the ad; otherwise it waits two seconds. Tapping skip jumps at once, while tapping
 * the ad stops the countdown, reports the ad, opens an ad screen and schedules the login jump when
 * that screen returns. The timer and handler are shared by these paths, and onDestroy cancels
 * both.
 */
package com.brarania.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarania.app.R;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.model.WelcomeInfo;
import com.brarania.app.panorama.activity.PanoWebActivity;
import com.brarania.app.util.DomainUtils;
import com.brarania.app.util.PrefUtils;

import okhttp3.Call;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.ll_welcome)
    LinearLayout mLlWelcome;
    @BindView(R.id.fl_welcome_advertising)
    RelativeLayout mFlWelcome;
    @BindView(R.id.tv_seconds)
    TextView mTvSeconds;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.iv_advertising)
    ImageView mIvAdvertising;

    /**
     * Counts down 5000 ms in 1000 ms steps. Integer division truncates, so 3400 ms left shows
     * "3s". Reaching zero goes straight to login.
     */
    private CountDownTimer timer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvSeconds.setEnabled(false);
            mTvSeconds.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            directJumpLogin();
        }
    };
    /**
     * Created during construction on the main thread, so posted runnables run there. It is used
     * only for the delayed login jump.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        DomainUtils domainUtils = new DomainUtils(mContext);
        // Both lookup outcomes call continueLogic, so a failed lookup still leads on to login.
        domainUtils.getDomain(new DomainUtils.onDomainInfoCallBack() {
            @Override
            public void onFailed(String msg) {
                System.out.println(msg);
                continueLogic();
            }

            @Override
            public void onSucceeded(DomainUtils.DomainInfo data) {
                System.out.println(data);
                continueLogic();
            }
        });

    }

    private void delayJumpLogin() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                directJumpLogin();
            }
        }, 2000);
    }

    private void directJumpLogin() {
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        // A null token removes every pending callback, so a delayed jump scheduled before
        // destruction never starts login afterward.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.tv_skip, R.id.iv_advertising})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                timer.cancel();
                directJumpLogin();
                break;
            case R.id.iv_advertising:
                timer.cancel();
                // continueLogic only makes the ad view visible when a stored welcome record
                // exists, and this reads that record again.
                WelcomeInfo welcomeInfo = PrefUtils.getWelcome(mContext);
                appAd(welcomeInfo.getId());
                Intent intent;
                // Content type "link" opens the web page with the ad's URL and name. Any other
                // type, including null, opens the details screen without extras.
                if ("link".equals(welcomeInfo.getContentType())) {
                    intent = new Intent(mContext, PanoWebActivity.class);
                    intent.putExtra("url", welcomeInfo.getLinkUrl());
                    intent.putExtra("title", welcomeInfo.getAdName());
                } else {
                    intent = new Intent(mContext, AdvertisingForDetails.class);
                }
                // Waits for a result so the login jump resumes after the user leaves the ad
                // screen.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return, whatever the request or result code, schedules the login jump two seconds
        // later.
        delayJumpLogin();
    }

    private void appAd(Integer id) {
        // The ad report is fire-and-forget: both callbacks are empty, so a failure does not affect
        // navigation.
        BaseApi.appAd(id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    private void continueLogic() {
        // The user may have left the splash before the domain lookup answered.
        if (isFinishing()) {
            return;
        }
        WelcomeInfo welcomeInfo = PrefUtils.getWelcome(mContext);
        if (welcomeInfo != null) {
            // The countdown ad runs only when a record exists, has a cover image and reports
            // itself available. Every other case falls back to the two-second jump.
            if (!TextUtils.isEmpty(welcomeInfo.getCoverImg())) {
                if (welcomeInfo.isAvailable()) {
                    timer.start();
                    mLlWelcome.setVisibility(View.GONE);
                    mFlWelcome.setVisibility(View.VISIBLE);
                    //磁盘缓存 全部缓存
                    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(mContext).load(welcomeInfo.getCoverImg()).apply(options).into(mIvAdvertising);
                } else {
                    delayJumpLogin();
                }
            } else {
                delayJumpLogin();
            }
        } else {
            delayJumpLogin();
        }
    }

}
