/*
 * Shows a paged list of distributors fetched from the server and hands the tapped one on to
 * BindServiceActivity. onCreate and a pull-down refresh both start from page 1, and load-more
 * advances the inherited pageNum before fetching. Each call to getData sends the current page and
 * page size, and a successful response appends its rows to mDatas and updates total. A row tap
 * starts BindServiceActivity with the row under "distributor" and request code 1024. When that
 * screen returns RESULT_OK, this chooser closes as well.
 */
package com.brarania.app.yanshou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.R;
import com.brarania.app.activity.BaseActivity;
import com.brarania.app.adapter.DistributorAdapter;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.config.Constants;
import com.brarania.app.model.BaseData;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.DistributorInfo;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;
import com.brarania.app.yuyue.BindServiceActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChooseDistributorActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Set by ChooseDistributorActivity_ViewBinding during ButterKnife.bind, so these fields are
     * null before that call and after unbind.
     */
    TextView mTitleTextview;
    ListView mLv;
    BGARefreshLayout mRefreshLayout;

    /**
     * The same list the adapter is built from; every change is made in place and followed by
     * notifyDataSetChanged, so the field is never reassigned.
     */
    private List<DistributorInfo> mDatas = new ArrayList<>();
    private DistributorAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_distributor);
        // Must run before any of the view fields below is touched, since it is what fills them.
        ButterKnife.bind(this);

        mTitleTextview.setText("选择分销商");

        // Created before the first getData so the response handler always has an adapter to
        // notify.
        mAdapter = new DistributorAdapter(mContext, mDatas);
        mLv.setAdapter(mAdapter);

        initRefreshLayout();

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDatas directly; no header views are added to the list here.
                DistributorInfo distributorInfo = mDatas.get(position);
                Intent intent = new Intent(mContext, BindServiceActivity.class);
                intent.putExtra("distributor", distributorInfo);
                // 1024 is matched in onActivityResult, where a RESULT_OK closes this screen too.
                startActivityForResult(intent, 1024);
            }
        });

        // Both callbacks in getData dismiss this dialog, whether the request fails or succeeds.
        showDialog("", "获取数据...");
        getData();
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // Routes the pull-down and load-more gestures to the two delegate methods of this class.
        mRefreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer, which is what triggers
        // onBGARefreshLayoutBeginLoadingMore.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setLoadingMoreText("加载更多数据...");
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * Reached through the debounced listener set by the view binding; only the title_back id has a
     * case.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Cleared before the request so page 1 is not appended after rows already shown.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        // Reset so getData asks for the first page again.
        pageNum = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page is advanced before the bound check. total counts rows, so loading stops once
        // every row is in the list. Returning false, with the footer ended, means no request is
        // made.
        pageNum++;
        // Example: with total 25 and 20 rows held, pageNum becomes 2 and page 2 is fetched; once
        // 25 rows are held the footer is closed here instead.
        if (mDatas.size() >= total) {
            Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
            mRefreshLayout.endLoadingMore();
            return false;
        }
        getData();
        return true;
    }

    /**
     * 获取数据
     */
    private void getData(){
        // mMap is inherited and reused by every request, so it is cleared to drop keys left by an
        // earlier call.
        mMap.clear();
        mMap.put("pageNum", pageNum);
        mMap.put("pageSize", Constants.PAGE_SIZE);
        // The request body is the JSON form of the map, carrying the page just chosen by the
        // caller.
        BaseApi.getDistributorList(JsonUtils.toJson(mMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Ends both the header and the footer, because either gesture, or neither for the
                // first load, may have started this request.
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
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                dismissDialog();
                // Parsed as a result envelope holding a page object holding the list; a null parse
                // result is reported as a system error.
                BaseResult<BaseData<List<DistributorInfo>>> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<BaseData<List<DistributorInfo>>>>() {}.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (!result.isSuccess()) {
                    ToastUtils.showToast(mContext, result.getMessage());
                    return;
                }
                BaseData<List<DistributorInfo>> data = result.getData();
                if (data == null) {
                    return;
                }
                // Updated on every successful page, so the load-more check uses the latest count
                // from the server.
                total = data.getTotal();
                List<DistributorInfo> datas = data.getList();
                // An empty page leaves the list and the adapter untouched.
                if (datas.isEmpty()) {
                    return;
                }
                mDatas.addAll(datas);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a success from the screen started by a row tap closes this one; any other result
        // keeps the list open.
        if(resultCode== Activity.RESULT_OK && requestCode==1024)
            finish();
    }
}
