/*
 * Shows a paged score history for one agency in a BGARefreshLayout. Refresh clears the list and
 * loads page 1. Load-more steps pageNum until the loaded rows reach the server total. getData
 * sends each page request and appends the answer to the list the adapter shares. refresh(id)
 * changes the agency, and a request whose agency has since changed is ignored when it returns.
 */
package com.brarania.app.fragment;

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
import com.brarania.app.adapter.ScoreAdapter;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.config.Constants;
import com.brarania.app.model.BaseData;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.ScoreHistory;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;
import com.brarania.app.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 积分记录
 */

public class ScoreHistoryFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Released in onDestroyView; afterwards the bound views are null, which the callbacks test
     * before using them.
     */
    Unbinder unbinder;
    @BindView(R.id.lv)
    ListView  mLv;
    @BindView(R.id.rl_modulename_refresh)
    BGARefreshLayout mRefreshLayout;

    /**
     * Shared by reference with ScoreAdapter, so it is changed only in place and followed by
     * notifyDataSetChanged.
     */
    private List<ScoreHistory> mDatas = new ArrayList<>();
    private ScoreAdapter mAdapter;
    /**
     * A value of -1 makes getData send nothing. Set here rather than in onCreateView, so that an
     * agency chosen through refresh before the view exists is kept.
     */
    private long mAgencyId = ToolUtils.getAgencyId();

    public static ScoreHistoryFragment newInstance() {
        ScoreHistoryFragment fragment = new ScoreHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        mAdapter = new ScoreAdapter(mContext, mDatas);
        mLv.setAdapter(mAdapter);
        initRefreshLayout();
        // Starts the first load through the delegate set in initRefreshLayout, using whatever
        // mAgencyId holds at this point.
        mRefreshLayout.beginRefreshing();
        return view;
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // The true argument turns on load-more, enabling onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        refreshViewHolder.setLoadingMoreText("加载更多数据...");
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Emptying first makes a refresh rebuild the list from page 1 rather than append to old
        // rows.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        pageNum = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Example: total 30 with 20 rows loaded moves pageNum from 1 to 2; at 30 rows it stops.
        // Before any success both counts are 0, so nothing more loads.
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
     * Before the view exists only the id is stored, and onCreateView loads it.
     */
    public void refresh(long id) {
        this.mAgencyId = id;
        if (mRefreshLayout != null)
            mRefreshLayout.beginRefreshing();
    }

    private void getData() {
        // -1 means no agency: the indicators are stopped and no request is sent.
        if (mAgencyId == -1) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            return;
        }
        // Reuses the shared map from BaseFragment. The JSON string is built immediately, so the
        // map can be cleared again later without affecting this request.
        mMap.clear();
        mMap.put("pageNum", pageNum);
        mMap.put("pageSize", Constants.PAGE_SIZE);
        mMap.put("agencyId", mAgencyId);
        String json = JsonUtils.toJson(mMap);
        // Both callbacks compare this with mAgencyId to detect an agency switch while the request
        // was out.
        final long agencyId = mAgencyId;
        BaseApi.getRewardHistroy(json, new StringCallback() {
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
                TypeToken<BaseResult<BaseData<List<ScoreHistory>>>> type = new TypeToken<BaseResult<BaseData<List<ScoreHistory>>>>() {
                };
                BaseResult<BaseData<List<ScoreHistory>>> result = JsonUtils.fromJson(response, type.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (result.isSuccess()) {
                    // Replaced on each successful page, so the load-more stop test follows the
                    // latest server count.
                    total = result.getData().getTotal();
                    BaseData<List<ScoreHistory>> data = result.getData();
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
