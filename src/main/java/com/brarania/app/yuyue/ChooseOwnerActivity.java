/*
 * Shows a pull-to-refresh list of owners fetched from the server and returns the tapped owner to
 * the caller as the "data" extra with RESULT_OK. onCreate binds the views, sets the adapter over
 * mDatas and starts the first fetch behind a progress dialog. Pull-to-refresh, load-more and the
 * return from the new-owner screen all lead into getData, which appends results to mDatas. Because
 * the adapter shows mDatas and item clicks index into it, a reload must clear the list, notify the
 * adapter and reset pageNum to 1 before fetching.
 */
package com.brarania.app.yuyue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.R;
import com.brarania.app.activity.BaseActivity;
import com.brarania.app.adapter.OwnerAdapter;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.OwnerInfo;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChooseOwnerActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.title_textview)
    TextView mTitleTextview;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.rl_modulename_refresh)
    BGARefreshLayout mRefreshLayout;
    /**
     * Shared by the adapter and the item click handler; every change here is followed by
     * notifyDataSetChanged so the rows and click positions stay in step.
     */
    private List<OwnerInfo> mDatas = new ArrayList<>();
    private OwnerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_owner);
        ButterKnife.bind(this);

        mTitleTextview.setText("选择业主");

        // The adapter wraps this same list instance, so later clear and addAll calls show up after
        // notifyDataSetChanged without building a new adapter.
        mAdapter = new OwnerAdapter(mContext, mDatas);
        mLv.setAdapter(mAdapter);
        initRefreshLayout();
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into mDatas because no header views are added to the
                // list here.
                OwnerInfo ownerInfo = mDatas.get(position);
                Intent intent = new Intent();
                // The caller reads the chosen owner back under the "data" key, so OwnerInfo has to
                // be Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("data", ownerInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The dialog is dismissed in both the error and response callbacks of getData.
        showDialog("", "获取数据...");
        getData();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // The second argument turns on load-more, which makes the layout call
        // onBGARefreshLayoutBeginLoadingMore when the list is scrolled to the end.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setLoadingMoreText("加载更多数据...");
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }


    /**
     * Called by the generated binding for the back and add views; any other id falls through and
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_add:
                // onActivityResult matches request code 1024 and reloads the list once a new owner
                // has been saved.
                startActivityForResult(new Intent(mContext, NewOwnerActivity.class), 1024);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one from another request, leaves the list unchanged.
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            // getData only appends, so without this clear the old rows would stay and the fresh
            // page would be added after them.
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            pageNum = 1;
            getData();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        pageNum = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // pageNum is advanced before the check. With total 3 and pageNum 2 it becomes 3, and 3 >=
        // 3 returns false with no request. With pageNum 1 it becomes 2, so getData runs and true
        // keeps the footer showing until the callback ends loading.
        pageNum++;
        if (pageNum >= total) {
            Toast.makeText(ChooseOwnerActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
            mRefreshLayout.endLoadingMore();
            return false;
        } else {
            getData();
            return true;
        }

    }

    private void getData() {
        // Both callbacks first end refreshing and loading-more and dismiss the dialog, so no
        // spinner is left running whatever the outcome.
        BaseApi.getOwnerList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                dismissDialog();
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // OwnerInfo elements instead of generic maps.
                BaseResult<List<OwnerInfo>> baseResult = JsonUtils.fromJson(response, new TypeToken<BaseResult<List<OwnerInfo>>>() {
                }.getType());
                if (baseResult != null) {
                    if (baseResult.isSuccess()) {
                        // An empty page adds nothing and shows no message.
                        if (!baseResult.getData().isEmpty()) {
                            mDatas.addAll(baseResult.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showToast(mContext, baseResult.getMessage());
                    }
                } else {
                    // A null parse result is reported as a system error.
                    ToastUtils.showToast(mContext, "系统错误");
                }
            }
        });
    }
}
