/*
 * Shows the service orders of one status in a pull-to-refresh list that loads twenty orders per
 * page and can be narrowed by keywords. Every load goes through getData, which sends pageNum, type
 * and keywords and appends the returned page to mDatas. A search, a pull-down refresh, a child
 * screen reporting a change and a ServiceEvent each clear the list and start again at page 1.
 * Loading more advances pageNum until mDatas holds total items. The adapter shares mDatas, so the
 * rows change when that list is changed and notifyDataSetChanged is called.
 */
package com.brarania.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.R;
import com.brarania.app.adapter.ServiceAdapter;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.event.ServiceEvent;
import com.brarania.app.model.BaseData;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.ServiceOrder;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;
import com.brarania.app.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The service orders of one status (the "type" extra), paged and searchable. A row opens the
 * report screen for orders under review, finished or being modified, and the detail screen
 * otherwise.
 */
public class ServiceListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    TextView mTitleTextview;
    EditText mEtSearch;
    ListView mLv;
    BGARefreshLayout mRefreshLayout;
    private ServiceAdapter mAdapter;
    /**
     * The same list object the adapter holds; it is changed in place and never replaced, so the
     * adapter keeps seeing it.
     */
    private List<ServiceOrder> mDatas = new ArrayList<>();
    /**
     * The status requested from the server, read from the "type" extra, 0 when the extra is
     * absent.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        mTitleTextview = findViewById(R.id.title_textview);
        mEtSearch = findViewById(R.id.et_search);
        mLv = findViewById(R.id.lv);
        mRefreshLayout = findViewById(R.id.rl_modulename_refresh);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search starts again from page 1; later pages keep the same keywords.
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 1;
                keywords = mEtSearch.getText().toString().trim();
                showDialog("", "获取数据...");
                getData();
            }
        });

        type = getIntent().getIntExtra("type", 0);
        mTitleTextview.setText(getIntent().getStringExtra("title"));

        mRefreshLayout.setDelegate(this);
        // The second argument enables the load-more footer, whose text is set on the next line.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setLoadingMoreText("加载更多数据...");
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        mAdapter = new ServiceAdapter(mContext, mDatas);
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // ToolUtils.getType maps the order's status to the number tested here. Request
                // code 1024 is what onActivityResult checks before reloading.
                int status = ToolUtils.getType(mDatas.get(position).getStatus());
                if (status == 5 || status == 6 || status == 7) {
                    intent = new Intent(mContext, ServiceReportActivity.class);
                } else {
                    intent = new Intent(mContext, ServiceDetailActivity.class);
                }
                intent.putExtra("data", mDatas.get(position));
                startActivityForResult(intent, 1024);
            }
        });

        showDialog("", "获取数据...");
        getData();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing before the request means the first page is appended to an empty list, so rows
        // from before the refresh are not kept alongside it.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        pageNum = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // total comes from the last successful response. When the list already holds that many
        // orders, the footer is closed and false tells the layout that no load is under way. For
        // example, with total 45 and pageSize 20, pages 1 to 3 bring 20, 20 and 5 rows, and the
        // next pull stops here.
        if (mDatas.size() == total) {
            Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
            mRefreshLayout.endLoadingMore();
            return false;
        }
        pageNum++;
        getData();
        // True keeps the footer showing until the response or error callback ends it.
        return true;
    }

    private void getData() {
        // The shared parameter map is cleared each time so that no key from another request is
        // sent; it is passed to the API as a JSON string.
        mMap.clear();
        mMap.put("pageNum", pageNum);
        mMap.put("pageSize", 20);
        mMap.put("type", type);
        mMap.put("keywords", keywords);
        BaseApi.getAllServiceOrderByType(JsonUtils.toJson(mMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Both end calls are made because this callback cannot tell whether a refresh or a
                // load-more started the request.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String json) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                dismissDialog();

                // The TypeToken keeps the nested generic types so the list elements are built as
                // ServiceOrder objects. A null result is reported as a system error and leaves the
                // list unchanged.
                BaseResult<BaseData<List<ServiceOrder>>> result = JsonUtils.fromJson(json,
                        new TypeToken<BaseResult<BaseData<List<ServiceOrder>>>>() {
                        }.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }

                if (result.isSuccess()) {
                    // total is updated from every successful page, and the load-more check
                    // compares against it; an empty page adds no rows.
                    total = result.getData().getTotal();
                    if (!result.getData().getList().isEmpty()) {
                        mDatas.addAll(result.getData().getList());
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
        // A reload happens only when the child was opened from a row with code 1024 and finished
        // with RESULT_OK.
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            // The caller refreshes its counts when this list reports a change.
            setResult(RESULT_OK);
            mRefreshLayout.beginRefreshing();
        }
    }

    /**
     * Runs when a ServiceEvent is delivered on the main thread and reloads the list from page 1,
     * just as a pull-down does.
     */
    public void onEventMainThread(ServiceEvent event) {
        mRefreshLayout.beginRefreshing();
    }
}
