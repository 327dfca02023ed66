/*
 * Shows the signed-in account's profile page and picks which counter panel to display by account
 * role. onCreate first fills name, company, phone and address from the shared
 * Constants.sAccountBean, then fires the account-detail and reward-status requests; when
 * sAccountBean is set it also requests order counts, plus the card count for distributors. Each
 * callback parses a BaseResult with JsonUtils and writes into the bound views. Clicks open editors
 * and service lists for a result, and onActivityResult re-runs the matching request so the page
 * reflects any changes. mAccountBean holds the last fetched account and is what the edit screen
 * receives.
 */
package com.brarania.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.R;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.config.Constants;
import com.brarania.app.model.AccountInfo;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.CardCount;
import com.brarania.app.model.OrderCount;
import com.brarania.app.model.RewardStatus;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;
import com.brarania.app.util.ToolUtils;

import okhttp3.Call;

public class UserInfoActivity extends BaseActivity {

    /**
     * Request code for the service-list screens; a RESULT_OK return with it re-runs getCount so
     * the counters update.
     */
    private static final int EDIT_DATA = 1024;
    /**
     * Request code for the profile editor; a RESULT_OK return with it reloads the account details.
     */
    private static final int EDIT_USER = 2048;

    /**
     * Account from the last successful getAccountDetailInfo reply; it stays null until that first
     * reply succeeds, and it is the object passed to the editor.
     */
    private AccountInfo.AccountBean
            mAccountBean;

    @BindView(R.id.title_person)
    ImageView
            mTitlePerson; // 隐藏人物标题
    @BindView(R.id.title_textview)
    TextView
            mTitleTextview;
    @BindView(R.id.tv_name)
    TextView
            mTvName;
    @BindView(R.id.tv_alias)
    TextView
            mTvAlias;
    @BindView(R.id.tv_phone)
    TextView
            mTvPhone;
    @BindView(R.id.tv_area)
    TextView
            mTvArea;
    @BindView(R.id.tv_address)
    TextView
            mTvAddress;
    /**
     * Booking panel with the three counters mTvWyy, mTvYyy and mTvYwc; onCreate shows it only for
     * the distributor and foreman roles.
     */
    @BindView(R.id.layout_yuyue)
    LinearLayout
            mLayoutYuyue;
    @BindView(R.id.tv_wyy)
    TextView
            mTvWyy;
    @BindView(R.id.tv_yyy)
    TextView
            mTvYyy;
    @BindView(R.id.tv_ywc)
    TextView
            mTvYwc;
    /**
     * Acceptance panel with six counters and six tip labels; onCreate shows it for accounts that
     * pass ToolUtils.canManage() and for the pressureor role.
     */
    @BindView(R.id.layout_yanshou)
    LinearLayout
            mLayoutYanshou;
    /**
     * Tip label text is read at click time and sent as the list title, so whatever text this view
     * shows becomes the next screen's heading.
     */
    @BindView(R.id.tv_tips1)
    TextView
            mTvTips1;
    @BindView(R.id.tv_tips2)
    TextView
            mTvTips2;
    @BindView(R.id.tv_tips3)
    TextView
            mTvTips3;
    @BindView(R.id.tv_tips4)
    TextView
            mTvTips4;
    @BindView(R.id.tv_tips5)
    TextView
            mTvTips5;
    @BindView(R.id.tv_tips6)
    TextView
            mTvTips6;
    @BindView(R.id.tv_ys_count1)
    TextView
            mTvYsCount1;
    @BindView(R.id.tv_ys_count2)
    TextView
            mTvYsCount2;
    @BindView(R.id.tv_ys_count3)
    TextView
            mTvYsCount3;
    @BindView(R.id.tv_ys_count4)
    TextView
            mTvYsCount4;
    @BindView(R.id.tv_ys_count5)
    TextView
            mTvYsCount5;
    @BindView(R.id.tv_ys_count6)
    TextView
            mTvYsCount6;
    @BindView(R.id.tv_score)
    TextView
            mTvScore;
    /**
     * Only getUserRewardStatus changes this panel's visibility, based on the server's open flag;
     * if that request fails, the layout's own default stays.
     */
    @BindView(R.id.layout_score)
    LinearLayout
            mLayoutScore;
    /**
     * Made visible only in onCreate's pressureor branch.
     */
    @BindView(R.id.layout_video_machine)
    LinearLayout
            mLayoutVideoMachine;
    @BindView(R.id.layout_philips)
    LinearLayout
            mLayoutPhilips;
    /**
     * Filled by getAvailableCardCount, which only the distributor branch requests.
     */
    @BindView(R.id.tv_kyfwk)
    TextView
            mTvKyfwk;
    @BindView(R.id.layout_slfwk)
    LinearLayout
            mLayoutSlfwk;
    /**
     * Shown together with mDivider1 for managing accounts and hidden for pressureor, both inside
     * getCount's success path.
     */
    @BindView(R.id.layout_1)
    LinearLayout
            mLayout1;

    @BindView(R.id.divider_1)
    View
            mDivider1;
    @BindView(R.id.layout_6)
    LinearLayout
            mLayout6;

    @BindView(R.id.divider_6)
    View
            mDivider6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Must run before any view access below, because the @BindView fields stay null until
        // binding.
        ButterKnife.bind(this);
        mTitleTextview.setText("个人中心");
        mTitlePerson.setVisibility(View.GONE);

        // One dialog covers several requests, but every callback except reward status dismisses
        // it, so it closes on whichever of those replies arrives first.
        showDialog("", "请稍候...");
        getAccountDetailInfo();
        getUserRewardStatus();
        // Without a cached account, no role panel is chosen and neither getCount nor
        // getAvailableCardCount is requested; only the detail and reward-status requests run.
        if (Constants.sAccountBean != null) {
            mTvName.setText(Constants.sAccountBean.getAlias());
            mTvAlias.setText(Constants.sAccountBean.getCompany());
            mTvPhone.setText(Constants.sAccountBean.getPhone());
            // The region field is left blank here and in the detail callback alike.
            mTvArea.setText("");// 地区
            mTvAddress.setText(Constants.sAccountBean.getAddress());

            getCount();
            // Roles are tested in a fixed order: distributor, foreman, ToolUtils.canManage(), then
            // pressureor, so an account that passes canManage never reaches the pressureor branch;
            // getCount uses the same order, so the visible panel always matches the counters it
            // fills.
            if ("distributor".equals(Constants.sAccountBean.getAccountRole())) {
                mLayoutYuyue.setVisibility(View.VISIBLE);
                mLayoutYanshou.setVisibility(View.GONE);
                // Only distributors request the available service-card count.
                getAvailableCardCount();
            } else if ("foreman".equals(Constants.sAccountBean.getAccountRole())) {
                mLayoutYuyue.setVisibility(View.VISIBLE);
                mLayoutYanshou.setVisibility(View.GONE);
            } else if (ToolUtils.canManage()) {
                mLayoutYuyue.setVisibility(View.GONE);
                mLayoutYanshou.setVisibility(View.VISIBLE);
            } else if ("pressureor".equals(Constants.sAccountBean.getAccountRole())) { // 监压
                mLayoutYuyue.setVisibility(View.GONE);
                mLayoutYanshou.setVisibility(View.VISIBLE);
                mLayoutVideoMachine.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.btn_edit_password, R.id.btn_wyy, R.id.btn_yyy, R.id.btn_ywc, R.id.btn_yanshou1, R.id.btn_yanshou2, R.id.btn_yanshou3, R.id.btn_yanshou4, R.id.btn_yanshou5, R.id.btn_yanshou6, R.id.btn_score, R.id.btn_slfwk, R.id.btn_edit_info, R.id.btn_play1, R.id.btn_play2, R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_edit_info:
                // Passes mAccountBean under "account"; returning RESULT_OK with EDIT_USER triggers
                // getAccountDetailInfo.
                Intent intent1 = new Intent(mContext, EditUserActivity.class);
                intent1.putExtra("account", mAccountBean);
                startActivityForResult(intent1, EDIT_USER);
                break;
            case R.id.btn_edit_password:
                // Started without a result request, so nothing on this page is reloaded after a
                // password change.
                Intent intent = new Intent(mContext, EditPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_wyy:
                // The three booking buttons open the same list screen with type 0, 1 and 2 and a
                // fixed title; EDIT_DATA makes an OK return refresh the counts.
                intent = new Intent(mContext, ServiceListActivity.class);
                intent.putExtra("title", "未预约服务单");
                intent.putExtra("type", 0);
                startActivityForResult(intent, EDIT_DATA);
                break;
            case R.id.btn_yyy:
                intent = new Intent(mContext, ServiceListActivity.class);
                intent.putExtra("title", "已预约服务单");
                intent.putExtra("type", 1);
                startActivityForResult(intent, EDIT_DATA);
                break;
            case R.id.btn_ywc:
                intent = new Intent(mContext, ServiceListActivity.class);
                intent.putExtra("title", "已完成服务单");
                intent.putExtra("type", 2);
                startActivityForResult(intent, EDIT_DATA);
                break;
            case R.id.btn_yanshou1:
                // The acceptance buttons map to types out of order: yanshou1 to 0, yanshou2 to 4,
                // yanshou3 to 3, yanshou4 to 5, yanshou5 to 6, yanshou6 to 7; for example, tapping
                // btn_yanshou3 opens type 3, titled with mTvTips3's current text.
                intent = new Intent(mContext, ServiceListActivity.class);
                intent.putExtra("title", mTvTips1.getText().toString());
                intent.putExtra("type", 0);
                startActivityForResult(intent, EDIT_DATA);
                break;
            case R.id.btn_yanshou2:
                intent = new Intent(mContext, ServiceListActivity.class);
                intent.putExtra("title", mTvTips2.getText().toString());
                intent.putExtra("type", 4);
                startActivityForResult(intent, EDIT_DATA);
                break;
            case R.id.btn_yanshou3:
                intent = new Intent(mContext, ServiceListActivity.class);
                intent.putExtra("title", mTvTips3.getText().toString());
                intent.putExtra("type", 3);
                startActivityForResult(intent, EDIT_DATA);
                break;
            case R.id.btn_yanshou4:
                intent = new Intent(mContext, ServiceListActivity.class);
                intent.putExtra("title", mTvTips4.getText().toString());
                intent.putExtra("type", 5);
                startActivityForResult(intent, EDIT_DATA);
                break;
            case R.id.btn_yanshou5:
                intent = new Intent(mContext, ServiceListActivity.class);
                intent.putExtra("title", mTvTips5.getText().toString());
                intent.putExtra("type", 6);
                startActivityForResult(intent, EDIT_DATA);
                break;
            case R.id.btn_yanshou6:
                intent = new Intent(mContext, ServiceListActivity.class);
                intent.putExtra("title", mTvTips6.getText().toString());
                intent.putExtra("type", 7);
                startActivityForResult(intent, EDIT_DATA);
                break;
            case R.id.btn_score:
                intent = new Intent(mContext, ScoreActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_slfwk:
                // The card application has its own dialog, and its reply only shows a toast; the
                // page is not refreshed afterwards.
                showDialog("", "请稍候...");
                BaseApi.applyServiceCard(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String data) {
                        dismissDialog();
                        BaseResult<Object> baseResult = JsonUtils.fromJson(data, new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        // A null parse shows a generic system-error toast, a parsed but
                        // unsuccessful result shows the server's message, and success shows a
                        // fixed "submitted, awaiting review" toast.
                        if (baseResult == null) {
                            ToastUtils.showToast(mContext, "系统错误");
                        } else {
                            if (baseResult.isSuccess()) {
                                ToastUtils.showToast(mContext, "申请成功，请等候审核");
                            } else {
                                ToastUtils.showToast(mContext, baseResult.getMessage());
                            }
                        }
                    }
                });
                break;
            case R.id.btn_play1:
                // The video address comes from ToolUtils; a null or empty value shows a "no video"
                // toast instead of launching a viewer.
                String trainingVideo = ToolUtils.getTrainingVideo();
                if (!TextUtils.isEmpty(trainingVideo)) {
                    Uri uri = Uri.parse(trainingVideo);
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent2);
                } else {
                    ToastUtils.showToast(mContext, "暂无对应视频");
                }
                break;
            case R.id.btn_play2:
                // Opens a fixed web address in whichever app handles ACTION_VIEW for it.
                Uri uri = Uri.parse("https://v.youku.com/v_show/id_XMzkyNjg2NDg1Ng==.html?spm=a2h3j.8428770.3416059.1");
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent2);
                break;
            case R.id.btn_enter:
                // Same as btn_play2, with a different fixed address.
                Uri uri2 = Uri.parse("http://203.0.113.8/wx/web-mobile/");
                Intent intent3 = new Intent(Intent.ACTION_VIEW, uri2);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Requests the order counters and, on success, writes each count with the "个" suffix into the
     * panel chosen by the same role order as onCreate. It reads Constants.sAccountBean without a
     * null check; its callers are onCreate, inside that method's non-null guard, and the EDIT_DATA
     * result from lists that are opened only from this page.
     */
    private void getCount() {
        BaseApi.getOrderCount(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String data) {
                dismissDialog();
                BaseResult<OrderCount> baseResult = JsonUtils.fromJson(data, new TypeToken<BaseResult<OrderCount>>() {
                }.getType());
                if (baseResult == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                } else {
                    if (baseResult.isSuccess()) {
                        // Distributor and foreman fill the same three booking counters from the
                        // free, handling and finishing fields.
                        if ("distributor".equals(Constants.sAccountBean.getAccountRole())) {
                            mTvWyy.setText(baseResult.getData().getFree() + "个");
                            mTvYyy.setText(baseResult.getData().getHandling() + "个");
                            mTvYwc.setText(baseResult.getData().getFinishing() + "个");
                        } else if ("foreman".equals(Constants.sAccountBean.getAccountRole())) {
                            mTvWyy.setText(baseResult.getData().getFree() + "个");
                            mTvYyy.setText(baseResult.getData().getHandling() + "个");
                            mTvYwc.setText(baseResult.getData().getFinishing() + "个");
                        } else if (ToolUtils.canManage()) {
                            // Each count is concatenated as a string; for example, an ordering
                            // count of 3 shows "3个".
                            mTvYsCount1.setText(baseResult.getData().getOrdering() + "个");
                            mTvYsCount2.setText(baseResult.getData().getProcessing() + "个");
                            mTvYsCount3.setText(baseResult.getData().getReorder() + "个");
                            mTvYsCount4.setText(baseResult.getData().getVerifying() + "个");
                            mTvYsCount5.setText(baseResult.getData().getFinish() + "个");
                            mTvYsCount6.setText(baseResult.getData().getModify() + "个");
                            mLayout1.setVisibility(View.VISIBLE);
                            mDivider1.setVisibility(View.VISIBLE);
                        } else if ("pressureor".equals(Constants.sAccountBean.getAccountRole())) {
                            mTvYsCount1.setText(baseResult.getData().getOrdering() + "个");
                            mTvYsCount2.setText(baseResult.getData().getProcessing() + "个");
                            mTvYsCount3.setText(baseResult.getData().getReorder() + "个");
                            mTvYsCount4.setText(baseResult.getData().getVerifying() + "个");
                            mTvYsCount5.setText(baseResult.getData().getFinish() + "个");
                            mTvYsCount6.setText(baseResult.getData().getModifying() + "个");
                            mLayout1.setVisibility(View.GONE);
                            mDivider1.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.showToast(mContext, baseResult.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Fetches the full account, keeps it in mAccountBean and overwrites the header fields that
     * onCreate filled from the cache; it is called from onCreate and after a successful edit.
     */
    private void getAccountDetailInfo() {
        BaseApi.getAccountDetailInfo(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String data) {
                dismissDialog();
                BaseResult<AccountInfo> baseResult = JsonUtils.fromJson(data, new TypeToken<BaseResult<AccountInfo>>() {
                }.getType());
                if (baseResult == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                } else {
                    if (baseResult.isSuccess()) {
                        // Keeping the bean here is what lets btn_edit_info hand the editor the
                        // freshest server copy instead of the cached Constants copy.
                        mAccountBean = baseResult.getData().getAccount();
                        mTvName.setText(mAccountBean.getAlias());
                        mTvAlias.setText(mAccountBean.getCompany());
                        mTvPhone.setText(mAccountBean.getPhone());
                        mTvArea.setText("");// 地区
                        mTvAddress.setText(mAccountBean.getAddress());
                    } else {
                        ToastUtils.showToast(mContext, baseResult.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Checks whether the reward feature is open and toggles the score entry. Errors and
     * unparseable replies are ignored without a toast, and this callback never dismisses the
     * dialog, so it does not affect the loading state.
     */
    private void getUserRewardStatus() {
        BaseApi.getUserRewardStatus(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String data) {
                BaseResult<RewardStatus> baseResult = JsonUtils.fromJson(data, new TypeToken<BaseResult<RewardStatus>>() {
                }.getType());
                if (baseResult == null) {
                } else {
                    if (baseResult.isSuccess()) {
                        // The open flag drives visibility both ways, so a reply with open false
                        // hides a panel that the layout shows by default.
                        if (baseResult.getData().isOpen()) {
                            mLayoutScore.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutScore.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches how many service cards the distributor can still use and writes the count with the
     * "个" suffix into mTvKyfwk.
     */
    private void getAvailableCardCount() {
        BaseApi.getAvailableCardCount(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String data) {
                dismissDialog();
                BaseResult<CardCount> baseResult = JsonUtils.fromJson(data, new TypeToken<BaseResult<CardCount>>() {
                }.getType());
                if (baseResult == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                } else {
                    if (baseResult.isSuccess()) {
                        mTvKyfwk.setText(baseResult.getData().getCount() + "个");
                    } else {
                        ToastUtils.showToast(mContext, baseResult.getMessage());
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a refresh; a cancelled child screen, such as one closed with
        // back, leaves the page as it is.
        if (resultCode == RESULT_OK) {
            // The dialog shown here is dismissed by the callback of whichever request the code
            // below starts.
            showDialog("", "请稍候...");
            if (requestCode == EDIT_DATA) {
                getCount();
            } else if (requestCode == EDIT_USER) {
                getAccountDetailInfo();
            }
        }
    }
}
