/*
 * Shows a paged list of redeemable goods for one agency inside a BGARefreshLayout. Pull-to-refresh
 * clears the list and loads page 1. Load-more raises pageNum until the loaded count equals the
 * server's total. Both go through getData, whose callbacks append results to the list the adapter
 * shares. refresh(id) switches the agency, and each request remembers its agency so late answers
 * for an old one are dropped. Tapping redeem first asks the server whether exchange is open, and
 * only then starts RedeemActivity.
 */
package com.brarania.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.R;
import com.brarania.app.activity.RedeemActivity;
import com.brarania.app.adapter.GoodsAdapter;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.config.Constants;
import com.brarania.app.model.BaseData;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.ExchangeStatus;
import com.brarania.app.model.GoodsInfo;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;
import com.brarania.app.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 礼品列表
 */

public class RewardListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Set in onCreateView and released in onDestroyView. After unbind, mLv and mRefreshLayout are
     * null, which the request callbacks test before touching the view.
     */
    Unbinder unbinder;
    @BindView(R.id.lv)
    ListView  mLv;
    @BindView(R.id.rl_modulename_refresh)
    BGARefreshLayout mRefreshLayout;

    /**
     * The adapter holds this same list, so it is only cleared and appended in place, each time
     * followed by notifyDataSetChanged.
     */
    private List<GoodsInfo> mDatas = new ArrayList<>();
    private GoodsAdapter    mAdapter;
    /**
     * A value of -1 makes getData send nothing. Set here rather than in onCreateView, so that an
     * agency chosen through refresh before the view exists is kept.
     */
    private long mAgencyId = ToolUtils.getAgencyId();

    /**
     * Attaches an empty Bundle, so getArguments is non-null for instances made here.
     */
    public static RewardListFragment newInstance() {
        RewardListFragment fragment = new RewardListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Fills mLv and mRefreshLayout; they must be bound before the adapter and refresh layout
        // are set up below.
        unbinder = ButterKnife.bind(this, view);
        mAdapter = new GoodsAdapter(mContext, mDatas);
        mLv.setAdapter(mAdapter);
        initRefreshLayout();
        // Triggers the first load through onBGARefreshLayoutBeginRefreshing. This relies on the
        // delegate and view holder that initRefreshLayout installed just above.
        mRefreshLayout.beginRefreshing();

        mAdapter.setListener(new GoodsAdapter.OnRedeemListener() {
            @Override
            public void onRedeem(final GoodsInfo goodsBean) {
                // The dialog stays up until one of the two callbacks below dismisses it.
                showDialog("", "请稍候...");
                // 查询兑换开关
                BaseApi.checkExchange(String.valueOf(mAgencyId), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        TypeToken<BaseResult<ExchangeStatus>> type = new TypeToken<BaseResult<ExchangeStatus>>() {
                        };
                        BaseResult<ExchangeStatus> result = JsonUtils.fromJson(response, type.getType());
                        // An unparsable or empty answer is reported as a system error and nothing
                        // opens.
                        if (result == null) {
                            ToastUtils.showToast(mContext, "系统错误");
                            return;
                        }
                        if (result.isSuccess()) {
                            // RedeemActivity opens only when the server reports exchange as open.
                            // The GoodsInfo goes as an intent extra, so it must be Serializable or
                            // Parcelable.
                            if (result.getData().getExchange()) {
                                Intent intent = new Intent(mContext, RedeemActivity.class);
                                intent.putExtra("data", goodsBean);
                                intent.putExtra("agencyId", mAgencyId);
                                mContext.startActivity(intent);
                            } else
                                ToastUtils.showToast(mContext, "当前不开放礼品兑换，请稍后再试");
                        } else {
                            ToastUtils.showToast(mContext, result.getMessage());
                        }
                    }
                });

            }
        });

        return view;
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // The true argument enables load-more, which is what lets
        // onBGARefreshLayoutBeginLoadingMore be called.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        refreshViewHolder.setLoadingMoreText("加载更多数据...");
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so callbacks arriving after this see mRefreshLayout as null and
        // return early.
        unbinder.unbind();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The list is emptied before the request, so a refresh rebuilds it from page 1 instead of
        // appending to the old rows.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        pageNum = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // total is 0 until a page succeeds and then holds the server's count. Example: with total
        // 45 and 40 rows loaded, pageNum goes from 2 to 3; at 45 rows loading stops. Returning
        // false tells the layout no load is running.
        if (mDatas.size() == total) {
            Toast.makeText(mContext, "没有更多数据", Toast.LENGTH_SHORT).show();
            mRefreshLayout.endLoadingMore();
            return false;
        } else {
            pageNum++;
            getData();
        }
        return true;
    }

    /**
     * Switches the agency and reloads. Before the view exists only the id is stored, and
     * onCreateView loads it.
     */
    public void refresh(long id) {
        this.mAgencyId = id;
        if (mRefreshLayout != null)
            mRefreshLayout.beginRefreshing();
    }

    private void getData() {
        // -1 means no agency is set. Both indicators are stopped so the spinner does not hang, and
        // no request is sent.
        if (mAgencyId == -1) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            return;
        }
        // mMap is the shared BaseFragment field, emptied and refilled per request. The JSON is
        // built at once, so later reuse of the map cannot change this request.
        mMap.clear();
        mMap.put("pageNum", pageNum);
        mMap.put("pageSize", Constants.PAGE_SIZE);
        mMap.put("agencyId", mAgencyId);
        String json = JsonUtils.toJson(mMap);
        // Records which agency this request belongs to; both callbacks compare it with mAgencyId
        // to spot a switch made while the request was out.
        final long agencyId = mAgencyId;
        BaseApi.getGoodsList(json, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The view may have been destroyed while the request was out.
                if (mRefreshLayout == null) return;
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
                // The next load asks for the failed page again, unless the agency was
                // switched meanwhile and the refresh has already reset the page.
                if (agencyId == mAgencyId) pageNum--;
            }

            @Override
            public void onResponse(String response) {
                if (mRefreshLayout == null) return;
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                dismissDialog();
                // A page of an agency switched away from would mix into the new list.
                if (agencyId != mAgencyId) return;
                TypeToken<BaseResult<BaseData<List<GoodsInfo>>>> type = new TypeToken<BaseResult<BaseData<List<GoodsInfo>>>>() {
                };
                BaseResult<BaseData<List<GoodsInfo>>> result = JsonUtils.fromJson(response, type.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (result.isSuccess()) {
                    // Overwritten on each successful page, so the load-more stop test uses the
                    // latest server count.
                    total = result.getData().getTotal();
                    BaseData<List<GoodsInfo>> data = result.getData();
                    // An empty page adds nothing; the indicators were already stopped above.
                    if (!data.getList().isEmpty()) {
                        mDatas.addAll(data.getList());
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtils.showToast(mContext, result.getMessage());
                }
            }
        });
    }
}
