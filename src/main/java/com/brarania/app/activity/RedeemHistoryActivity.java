/*
 * Shows a paged list of redeem records for one agency id taken from the launching intent, and
 * opens a detail screen for a tapped row. The refresh layout drives loading. A pull-to-refresh
 * clears mDatas and restarts at page 1, and a load-more bumps pageNum; both then call getData,
 * whose callback appends the returned page to mDatas and notifies the adapter. pageNum, total and
 * mMap are not declared here but are shared by these steps, so the refresh path must reset pageNum
 * before getData reads it.
 */
package com.brarania.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.R;
import com.brarania.app.adapter.RedeemAdapter;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.model.BaseData;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.RedeemInfo;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RedeemHistoryActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.title_textview)
    TextView mTitleTextview;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.rl_modulename_refresh)
    BGARefreshLayout mRefreshLayout;

    private RedeemAdapter mAdapter;

    /**
     * The adapter is built over this list, so the code changes it in place (clear, addAll) and
     * then calls notifyDataSetChanged instead of assigning a new list.
     */
    private List<RedeemInfo> mDatas = new ArrayList<>();
    /**
     * Holds -1 when the intent has no mAgencyId extra, and that value is still sent to the server
     * as agencyId.
     */
    private long mAgencyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        mAgencyId = getIntent().getLongExtra("mAgencyId",-1);
        mTitleTextview.setText("兑换记录");
        mAdapter = new RedeemAdapter(mContext, mDatas);
        mLv.setAdapter(mAdapter);
        initRefreshLayout();
        // Triggers the delegate set in initRefreshLayout, so the first page is fetched through
        // onBGARefreshLayoutBeginRefreshing rather than by a direct getData call.
        mRefreshLayout.beginRefreshing();
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, RedeemDetailActivity.class);
                // The whole record is handed to the detail screen under the key data.
                intent.putExtra("data", mDatas.get(position));
                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }


    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer, whose text is set on the next line.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        refreshViewHolder.setLoadingMoreText("加载更多数据...");
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The list is emptied before the request, so it stays empty if page 1 fails.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        pageNum = 1;
        getData(mAgencyId);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Stops once the loaded count equals the server total: with total 45 and pageSize 20,
        // pages 1 to 3 give 20+20+5 = 45 and the next attempt shows the toast. Returning false
        // means no load was started, so the footer is ended here.
        if (mDatas.size() == total) {
            Toast.makeText(mContext, "没有更多数据", Toast.LENGTH_SHORT).show();
            mRefreshLayout.endLoadingMore();
            return false;
        } else {
            // pageNum is raised before the request, and onError lowers it again.
            pageNum++;
            getData(mAgencyId);
            return true;
        }
    }


    private void getData(long mAgencyId) {
        this.mAgencyId =mAgencyId;
        // mMap is cleared first so that keys left by earlier requests are not sent in this body.
        mMap.clear();
        mMap.put("pageNum", pageNum);
        mMap.put("pageSize", 20);
        mMap.put("agencyId", mAgencyId);
        BaseApi.exchangeGoodsHistory(JsonUtils.toJson(mMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Both indicators are ended because the same callback serves the refresh path and
                // the load-more path.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                dismissDialog();
                // A failed page is asked for again by the next load-more.
                pageNum--;
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                dismissDialog();
                // A null result means the body could not be parsed into a BaseResult that wraps a
                // RedeemInfo list.
                BaseResult<BaseData<List<RedeemInfo>>> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<BaseData<List<RedeemInfo>>>>() {
                }.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (result.isSuccess()) {
                    // total is taken from every successful page, and load-more compares
                    // mDatas.size() against it.
                    total = result.getData().getTotal();
                    BaseData<List<RedeemInfo>> data = result.getData();
                    // An empty page leaves the list and adapter untouched.
                    if (!data.getList().isEmpty()) {
                        mDatas.addAll(data.getList());
                        mAdapter.notifyDataSetChanged();
                    }
                } else ToastUtils.showToast(mContext, result.getMessage());
            }

        });
    }
}
