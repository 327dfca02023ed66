/*
 * Shows the reward-point balance and expiry notice for one account, plus two pages (score history
 * and reward list) in a ViewPager and a button that opens redeem history. The current id lives in
 * mAgencyId: getScore stores it and fetches points, onChoose passes a new id to getScore and to
 * both fragments, and the history button forwards it. For the foreman role an agency chooser is
 * shown. getAgency loads the agency list and either opens the popup for a pending tap or selects
 * the first agency automatically.
 */
package com.brarania.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.R;
import com.brarania.app.adapter.FragmentsAdapter;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.config.Constants;
import com.brarania.app.event.RedeemEvent;
import com.brarania.app.fragment.RewardListFragment;
import com.brarania.app.fragment.ScoreHistoryFragment;
import com.brarania.app.model.AgencyList;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.ScoreInfo;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;
import com.brarania.app.util.ToolUtils;
import com.brarania.app.view.AgencyPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ScoreActivity extends BaseActivity implements AgencyPopup.OnChooseListener {


    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_score_remind)
    TextView mTvScoreRemind;
    @BindView(R.id.tl)
    TabLayout mTl;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.title_choose)
    TextView mTitleChoose;


    /**
     * Page order here is tab order: score history first, reward list second.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
    @BindView(R.id.tv_score_tips)
    TextView tvScoreTips;
    private long mAgencyId;
    private AgencyList mAgencyList;
    private AgencyPopup mAgencyPopup;
    /**
     * Set when the chooser is tapped before the agency list has arrived, so the response opens the
     * popup instead of selecting an agency.
     */
    private boolean showPopup;
    private ScoreHistoryFragment mScoreHistoryFragment;
    private RewardListFragment mRewardListFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        ButterKnife.bind(this);
        // If this id is -1, getScore only stores it and sends no request.
        getScore(ToolUtils.getAgencyId());
        // setupWithViewPager rebuilds the tabs from the adapter, so these two tabs do not survive
        // it.
        mTl.addTab(mTl.newTab());
        mTl.addTab(mTl.newTab());
        mFragments.add(mScoreHistoryFragment = ScoreHistoryFragment.newInstance());
        mFragments.add(mRewardListFragment = RewardListFragment.newInstance());
        mVp.setAdapter(new FragmentsAdapter(getSupportFragmentManager(), mFragments));
        mTl.setupWithViewPager(mVp);
        // Comparing from the literal side means a null role skips the chooser instead of throwing.
        if ("foreman".equals(Constants.sAccountBean.getAccountRole())) {
            mTitleChoose.setVisibility(View.VISIBLE);
            getAgency();
        }
    }


    @OnClick({R.id.btn_redeem_history, R.id.title_back, R.id.title_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_redeem_history:
                // Forwards the current mAgencyId, which is -1 when no account id is known.
                startActivity(new Intent(mContext, RedeemHistoryActivity.class).putExtra("mAgencyId",mAgencyId));
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_choose:
                // There are three cases: reuse an existing popup, fetch the list and defer showing
                // it through showPopup, or build the popup from the cached list.
                if (mAgencyPopup != null) {
                    mAgencyPopup.showPopupWindow(mTitleChoose);
                    return;
                }
                if (mAgencyList == null) {
                    getAgency();
                    showPopup = true;
                    return;
                }
                mAgencyPopup = new AgencyPopup(mContext);
                mAgencyPopup.setData(mAgencyList.getAgencyList());
                mAgencyPopup.setListener(this);
                mAgencyPopup.showPopupWindow(mTitleChoose);
                break;
        }
    }


    private void getScore(long accountId) {
        // The id is stored before the -1 check, so the history button and RedeemEvent refreshes
        // see it even when no request is made.
        this.mAgencyId = accountId;
        if (mAgencyId==-1) return;

        mMap.clear();
        mMap.put("accountId", accountId);
        BaseApi.getRewardPoints(JsonUtils.toJson(mMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissDialog();
                BaseResult<ScoreInfo> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<ScoreInfo>>() {
                }.getType());

                // An unparseable response is ignored, so the previous score stays on screen.
                if (result == null) return;

                if (result.isSuccess()) {// 赋值
                    updateScore(result.getData());
                } else ToastUtils.showToast(mContext, result.getMessage());
            }
        });

    }

    private void updateScore(ScoreInfo scoreInfo) {
        mTvScore.setText(String.valueOf(scoreInfo.getPoints()));
        // The notice combines limitPoint with expireTime formatted by the year-month-day pattern
        // in sdf.
        mTvScoreRemind.setText("您有" + scoreInfo.getLimitPoint() + "分积分于"
                + sdf.format(scoreInfo.getExpireTime())
                + "到期，请及时兑换");
    }

    /**
     * Reloads the balance for the current mAgencyId whenever a RedeemEvent is delivered to this
     * method.
     */
    public void onEventMainThread(RedeemEvent event) {
        getScore(mAgencyId);
    }


    // 获取代理商列表
    private void getAgency() {
        BaseApi.getTreeAgency(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissDialog();
                BaseResult<AgencyList> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<AgencyList>>() {
                }.getType());
                if (result == null) return;
                if (result.isSuccess()) {
                    mAgencyList = result.getData();
                    // Cleared before the popup is built so a later response selects an agency
                    // instead of opening the popup again.
                    if (showPopup) {
                        showPopup = false;
                        mAgencyPopup = new AgencyPopup(mContext);
                        mAgencyPopup.setData(mAgencyList.getAgencyList());
                        mAgencyPopup.setListener(ScoreActivity.this);
                        mAgencyPopup.showPopupWindow(mTitleChoose);
                    } else if (mAgencyList != null && mAgencyList.getAgencyList() != null && !mAgencyList.getAgencyList().isEmpty()){
                        onChoose(mAgencyList.getAgencyList().get(0));

                    }
                } else {
                    ToastUtils.showToast(mContext, result.getMessage());
                }
            }
        });
    }

    @Override
    public void onChoose(AgencyList.AgencyInfo agencyInfo) {
        // getScore updates mAgencyId, and the same account id is then passed to both fragments.
        mTitleChoose.setText(agencyInfo.getCompany());
        getScore(agencyInfo.getAccountId());
        if (mScoreHistoryFragment != null) mScoreHistoryFragment.refresh(agencyInfo.getAccountId());
        if (mRewardListFragment != null) mRewardListFragment.refresh(agencyInfo.getAccountId());
    }
}
