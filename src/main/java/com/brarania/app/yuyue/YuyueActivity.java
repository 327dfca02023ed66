/*
 * Shows a paged, searchable list of service orders below three per-status counts, and opens the
 * related screens. onCreate and each pull-to-refresh start with getCount, while a search calls
 * getData directly. The inherited fields pageNum, keywords, total and mMap are shared state across
 * these paths. mDatas accumulates pages until a refresh or a search clears it. Screens opened with
 * request code 1024 trigger a refresh when they return RESULT_OK, and so does a ServiceEvent.
 */
package com.brarania.app.yuyue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.R;
import com.brarania.app.activity.BaseActivity;
import com.brarania.app.activity.ServiceDetailActivity;
import com.brarania.app.activity.ServiceListActivity;
import com.brarania.app.activity.ServiceReportActivity;
import com.brarania.app.adapter.ServiceAdapter;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.config.Constants;
import com.brarania.app.event.ServiceEvent;
import com.brarania.app.model.BaseData;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.OrderCount;
import com.brarania.app.model.ServiceOrder;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;
import com.brarania.app.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class YuyueActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.title_textview)
    TextView mTitleTextview;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.tv_01)
    TextView mTv01;
    @BindView(R.id.tv_02)
    TextView mTv02;
    @BindView(R.id.tv_03)
    TextView mTv03;
    @BindView(R.id.rl_modulename_refresh)
    BGARefreshLayout mRefreshLayout;
    private ServiceAdapter mAdapter;
    /**
     * This is the adapter's backing list. It is filled in place, so the adapter built once over it
     * only needs notifyDataSetChanged.
     */
    private List<ServiceOrder> mDatas = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanshou_yy);
        // bind must follow setContentView, because the bound views come from that layout, and the
        // refresh setup below needs mRefreshLayout bound.
        ButterKnife.bind(this);
        initRefreshLayout();
        mTitleTextview.setText(getIntent().getStringExtra("title"));

        mAdapter = new ServiceAdapter(mContext, mDatas);
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Orders whose status maps to DSH, YWC or DXG open the report screen, and all
                // others open the detail screen. Either way the order travels as the data extra,
                // and the result returns under code 1024.
                if (ToolUtils.getType(mDatas.get(position).getStatus()) == ToolUtils.DSH || ToolUtils.getType(mDatas.get(position).getStatus()) == ToolUtils.YWC || ToolUtils.getType(mDatas.get(position).getStatus()) == ToolUtils.DXG) {
                    intent = new Intent(mContext, ServiceReportActivity.class);
                } else {
                    intent = new Intent(mContext, ServiceDetailActivity.class);
                }
                intent.putExtra("data", mDatas.get(position));
                startActivityForResult(intent, 1024);
            }
        });

        // The dialog shown here is dismissed in getCount's callbacks.
        showDialog("","获取数据...");
        getCount();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // Passing true enables the load-more footer, whose text is set next.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setLoadingMoreText("加载更多数据...");
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }




    @OnClick({R.id.title_back, R.id.btn_search, R.id.layout_1, R.id.layout_2, R.id.layout_3})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_search:
                // A search starts over at page 1 with an emptied list, and it does not re-fetch
                // the counts. The trimmed keywords persist: later refreshes and load-more requests
                // reuse them, since neither resets keywords.
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 1;
                keywords = mEtSearch.getText().toString().trim();
                showDialog("","获取数据...");
                getData();
                break;
            // The three status panels open the same list screen, differing only in title and a
            // type of 0, 1 or 2.
            case R.id.layout_1:
                intent = new Intent(mContext, ServiceListActivity.class);
                intent.putExtra("title", "未预约服务单");
                intent.putExtra("type", 0);
                startActivityForResult(intent, 1024);
                break;
            case R.id.layout_2:
                intent = new Intent(mContext, ServiceListActivity.class);
                intent.putExtra("title", "已预约服务单");
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1024);
                break;
            case R.id.layout_3:
                intent = new Intent(mContext, ServiceListActivity.class);
                intent.putExtra("title", "已完成服务单");
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1024);
                break;
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh empties the list and resets the page before re-fetching the counts. The list
        // reload then comes from getCount's callback, using the current keywords.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        pageNum = 1;
        getCount();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Stops once the list holds the total from the last response. For example, with a page
        // size of 10 and a total of 25, pages 1 to 3 give 25 items, so the next pull is refused.
        // Returning false ends load-more at once, while true leaves it running until getData's
        // callbacks end it.
        if (mDatas.size() == total) {
            Toast.makeText(YuyueActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
            mRefreshLayout.endLoadingMore();
            return false;
        } else {
            // The page is advanced before the request, and onError in getData steps it back.
            pageNum = pageNum + 1;
            getData();
            return true;
        }
    }

    /**
     * 获取各状态服务单数量
     */
    private void getCount() {
        // Each failure path here ends refreshing itself. The success path leaves refreshing
        // running for getData's callbacks to end.
        BaseApi.getOrderCount(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mRefreshLayout.endRefreshing();
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissDialog();
                BaseResult<OrderCount> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<OrderCount>>() {
                }.getType());
                if (result == null) {
                    mRefreshLayout.endRefreshing();
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                // The list is requested only after the counts succeed. On error or failure the
                // list stays empty and a refresh ends here.
                if (result.isSuccess()) {
                    mTv01.setText(String.valueOf(result.getData().getFree()));
                    mTv02.setText(String.valueOf(result.getData().getHandling()));
                    mTv03.setText(String.valueOf(result.getData().getFinishing()));
                    showDialog("","获取数据...");
                    getData();
                } else {
                    mRefreshLayout.endRefreshing();
                    ToastUtils.showToast(mContext, result.getMessage());
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The shared map is cleared first so no keys from earlier calls reach this request. The
        // body always asks for type -1 with the current page, page size and keywords, serialized
        // to JSON.
        mMap.clear();
        mMap.put("pageNum", pageNum);
        mMap.put("pageSize", Constants.PAGE_SIZE);
        mMap.put("type", -1);
        mMap.put("keywords", keywords);
        mMap.put("pubToken", "");
        BaseApi.getAllServiceOrderByType(JsonUtils.toJson(mMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                // A failed load-more gives its page back, so the next one asks for it again.
                if (pageNum > 1) {
                    pageNum--;
                }
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // Both end calls run on every response, whichever of refresh or load-more started
                // the request.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                dismissDialog();
                BaseResult<BaseData<List<ServiceOrder>>> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<BaseData<List<ServiceOrder>>>>() {
                }.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (result.isSuccess()) {
                    // total is refreshed from each successful page and drives the end-of-list
                    // check in onBGARefreshLayoutBeginLoadingMore.
                    total = result.getData().getTotal();
                    BaseData<List<ServiceOrder>> baseData = result.getData();
                    // Pages are appended to what is shown; only refresh and search clear the list.
                    if (!baseData.getList().isEmpty()) {
                        mDatas.addAll(baseData.getList());
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(mContext, result.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only screens started with code 1024 that finish with RESULT_OK trigger a refresh.
        // beginRefreshing calls onBGARefreshLayoutBeginRefreshing, which reloads the counts and
        // then the list.
        if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                mRefreshLayout.beginRefreshing();
            }
        }
    }

    /**
     * A ServiceEvent delivered here restarts the same refresh cycle as a returning screen.
     */
    public void onEventMainThread(ServiceEvent event) {
        mRefreshLayout.beginRefreshing();
    }
}
