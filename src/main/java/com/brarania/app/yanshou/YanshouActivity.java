/*
 * Shows a grid of service-order categories with their counts above a paged, searchable list of
 * service orders, and opens report, detail or category-list screens from them. Loading is chained:
 * getCount fetches the counts and rebuilds the grid, then on success calls getData, which appends
 * one page to mDatas. Pull-to-refresh, a RESULT_OK return from a launched screen and the two
 * events all restart that chain from page one, while load-more and search call getData alone.
 * pageNum, keywords and total are shared across these calls, so each reset clears mDatas and sets
 * pageNum to 1 before fetching.
 */
package com.brarania.app.yanshou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.R;
import com.brarania.app.activity.BaseActivity;
import com.brarania.app.activity.ServiceDetailActivity;
import com.brarania.app.activity.ServiceListActivity;
import com.brarania.app.activity.ServiceReportActivity;
import com.brarania.app.adapter.MenuAdapter;
import com.brarania.app.adapter.ServiceAdapter;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.bean.MenuBean;
import com.brarania.app.config.Constants;
import com.brarania.app.event.RefreshEvent;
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

/**
 * Acts as the refresh layout's delegate, so pull and load-more gestures come back into the two
 * onBGARefreshLayout methods below.
 */
public class YanshouActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * These view fields are filled by the view binder when ButterKnife.bind runs and are null
     * before that.
     */
    TextView mTitleTextview;
    EditText mEtSearch;
    ListView mLv;
    GridView mGv;
    BGARefreshLayout mRefreshLayout;
    private ServiceAdapter mAdapter;
    /**
     * Backs the list adapter and is only changed in place with clear and addAll, so mAdapter keeps
     * seeing the same list.
     */
    private List<ServiceOrder> mDatas = new ArrayList<>();

    private MenuAdapter menuAdapter;
    /**
     * Rebuilt on every successful count fetch, and grid click positions index straight into it.
     */
    private List<MenuBean> menus = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanshou_ys);
        // Binding has to come before initRefreshLayout and the adapter setup, because both
        // dereference the bound views.
        ButterKnife.bind(this);
        initRefreshLayout();

        menuAdapter = new MenuAdapter(mContext, menus);
        mGv.setAdapter(menuAdapter);

        mTitleTextview.setText(getIntent().getStringExtra("title"));

        mAdapter = new ServiceAdapter(mContext, mDatas);
        mLv.setAdapter(mAdapter);

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Orders awaiting review, finished or awaiting modification open the report screen
                if (ToolUtils.getType(mDatas.get(position).getStatus()) == ToolUtils.DSH || ToolUtils.getType(mDatas.get(position).getStatus()) == ToolUtils.YWC || ToolUtils.getType(mDatas.get(position).getStatus()) == ToolUtils.DXG) {
                    intent = new Intent(mContext, ServiceReportActivity.class);
                } else {
                    intent = new Intent(mContext, ServiceDetailActivity.class);
                }
                intent.putExtra("data", mDatas.get(position));
                // Both the list and the grid launch with request code 1024, so onActivityResult
                // treats a return from either screen the same way.
                startActivityForResult(intent, 1024);
            }
        });

        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuBean bean = menus.get(position);
                Intent intent = new Intent(mContext, ServiceListActivity.class);
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("type", bean.getType());
                startActivityForResult(intent, 1024);
            }
        });

        // The dialog spans both requests: getCount dismisses it and, on success, shows it again
        // before calling getData.
        showDialog("", "获取数据...");
        getCount();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer that onBGARefreshLayoutBeginLoadingMore
        // depends on.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setLoadingMoreText("加载更多数据...");
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_search:
                // Search restarts paging at page one with the trimmed keywords and calls getData
                // directly, so the category counts are not fetched again.
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 1;
                keywords = mEtSearch.getText().toString().trim();
                showDialog("", "获取数据...");
                getData();
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing before the fetch keeps page one from being appended after rows that are already
        // shown.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        pageNum = 1;
        getCount();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Loading stops once the row count equals the total from the last page; for example, with
        // total 25 and 25 rows loaded it shows the toast and returns false, otherwise it asks for
        // the next page.
        if (mDatas.size() == total) {
            Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
            mRefreshLayout.endLoadingMore();
            return false;
        }
        pageNum++;
        getData();
        return true;
    }

    private void getCount() {
        BaseApi.getOrderCount(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure getData never runs, so the refresh indicator has to be ended here.
                mRefreshLayout.endRefreshing();
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String json) {
                dismissDialog();

                BaseResult<OrderCount> result = JsonUtils.fromJson(json, new TypeToken<BaseResult<OrderCount>>() {
                }.getType());
                if (result == null) {
                    mRefreshLayout.endRefreshing();
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }

                if (result.isSuccess()) {
                    // With canManage and a role other than pressureor the grid gets six entries, a
                    // pressureor role without canManage gets five, and neither gets four, so a
                    // grid position can mean a different category for different users.
                    menus.clear();
                    if (ToolUtils.canManage()) {
                        menus.add(new MenuBean("未委派服务单", result.getData().getOrdering(), ToolUtils.WWP));
                    }
                    menus.add(new MenuBean("已受理服务单", result.getData().getProcessing(), ToolUtils.YSL));
                    menus.add(new MenuBean("需另约服务单", result.getData().getReorder(), ToolUtils.XLY));
                    menus.add(new MenuBean("待审核服务单", result.getData().getVerifying(), ToolUtils.DSH));
                    menus.add(new MenuBean("已完成服务单", result.getData().getFinish(), ToolUtils.YWC));
                    // The same modify category reads getModifying for the pressureor role but
                    // getModify for managers.
                    if("pressureor".equals(Constants.sAccountBean.getAccountRole())) {
                        menus.add(new MenuBean("待修改服务单", result.getData().getModifying(), ToolUtils.DXG));
                    } else  if (ToolUtils.canManage()) {
                        menus.add(new MenuBean("待修改服务单", result.getData().getModify(), ToolUtils.DXG));
                    }
                    menuAdapter.notifyDataSetChanged();

                    // On success the refresh indicator is left running; getData's callbacks end
                    // it.
                    showDialog("", "获取数据...");
                    getData();
                } else {
                    mRefreshLayout.endRefreshing();
                    ToastUtils.showToast(mContext, result.getMessage());
                }
            }
        });
    }

    private void getData() {
        // mMap is shared request state and is cleared so that no key from an earlier request is
        // sent along.
        mMap.clear();
        mMap.put("pageNum", pageNum);
        mMap.put("pageSize", Constants.PAGE_SIZE);
        mMap.put("type", -1);
        // keywords keeps whatever the last search set, so refresh and load-more go on filtering by
        // it.
        mMap.put("keywords", keywords);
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
            public void onResponse(String json) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                dismissDialog();

                BaseResult<BaseData<List<ServiceOrder>>> result = JsonUtils.fromJson(json,
                        new TypeToken<BaseResult<BaseData<List<ServiceOrder>>>>() {
                        }.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }

                if (result.isSuccess()) {
                    // total is overwritten with each page and drives the end-of-list check in
                    // onBGARefreshLayoutBeginLoadingMore.
                    total = result.getData().getTotal();
                    BaseData<List<ServiceOrder>> data = result.getData();
                    // An empty page appends nothing and leaves pageNum where it was advanced to.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads; a cancelled return keeps the current list.
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            // beginRefreshing shows the indicator and calls back into
            // onBGARefreshLayoutBeginRefreshing, which reruns the count-then-page chain.
            mRefreshLayout.beginRefreshing();
        }
    }

    /**
     * Both event handlers reload the same way as a returned result, and since they touch views
     * they must run on the main thread.
     */
    public void onEventMainThread(RefreshEvent event) {
        mRefreshLayout.beginRefreshing();
    }

    public void onEventMainThread(ServiceEvent event) {
        mRefreshLayout.beginRefreshing();
    }
}
