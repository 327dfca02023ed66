/*
 * Shows a paged list of delivery addresses fetched from the server and hands the one the user
 * picks back to the caller. The BGARefreshLayout's pull-to-refresh and load-more gestures call the
 * delegate methods. These reset or advance the inherited pageNum and call getData, whose callback
 * appends results to mDatas, the same list the adapter renders. Tapping a row or the account's own
 * address finishes with RESULT_OK and the chosen AddressInfo under the "data" extra. An
 * AddressEvent arriving through EventBus restarts loading from page one.
 */
package com.brarania.app.activity;

import android.app.Activity;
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
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.R;
import com.brarania.app.adapter.AddressAdapter;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.config.Constants;
import com.brarania.app.event.AddressEvent;
import com.brarania.app.model.AddressInfo;
import com.brarania.app.model.BaseData;
import com.brarania.app.model.BaseResult;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddressListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.title_textview)
    TextView mTitleTextview;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.rl_modulename_refresh)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    /**
     * Backing list shared by reference with mAdapter, so every change here needs
     * notifyDataSetChanged before the ListView shows it.
     */
    private List<AddressInfo> mDatas = new ArrayList<>();
    private AddressAdapter mAdapter;
    /**
     * Address assembled from the logged-in account, offered as the self pick-up choice.
     */
    private AddressInfo selfAddr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        mTitleTextview.setText("收货方式");
        mAdapter = new AddressAdapter(mContext, mDatas);
        mLv.setAdapter(mAdapter);
        // The delegate must be set before beginRefreshing, because beginRefreshing is what
        // triggers onBGARefreshLayoutBeginRefreshing and so the first getData call.
        initRefreshLayout();
        mRefreshLayout.beginRefreshing();

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("data", mDatas.get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });


        // Copies alias, phone and address from the shared account so this choice is returned as
        // the same AddressInfo type as server rows.
        selfAddr = new AddressInfo();
        selfAddr.setAlias(Constants.sAccountBean.getAlias());
        selfAddr.setPhone(Constants.sAccountBean.getPhone());
        selfAddr.setAddress(Constants.sAccountBean.getAddress());

        mTvAddress.setText(selfAddr.getAddress());
        mTvContact.setText(selfAddr.getAlias() + "\t" + selfAddr.getPhone());

    }


    @OnClick({R.id.title_back, R.id.layout_self, R.id.btn_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.layout_self:
                Intent intent = new Intent();
                intent.putExtra("data", selfAddr);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_new:
                startActivity(new Intent(mContext, EditAddressActivity.class));
                break;
        }
    }


    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refresh = new BGANormalRefreshViewHolder(mContext, true);
        refresh.setLoadingMoreText("加载更多数据...");
        mRefreshLayout.setRefreshViewHolder(refresh);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Rows are cleared and the adapter notified before the request, so stale rows disappear
        // even if the request fails.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        pageNum = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Stops when the loaded count equals the server total: with total 23 and 23 rows loaded,
        // it ends loading and returns false. Because total starts at 0, an empty list before any
        // response also stops here.
        if (mDatas.size() == total) {
            Toast.makeText(mContext, "没有更多数据", Toast.LENGTH_SHORT).show();
            mRefreshLayout.endLoadingMore();
            return false;
        }
        pageNum++;
        getData();
        return true;
    }


    private void getData() {
        BaseApi.getReceivingAddress(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Both end calls run whichever gesture started the request, so the indicator
                // clears in either state.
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
                // BaseResult wraps BaseData, which carries the item total and this page's list.
                BaseResult<BaseData<List<AddressInfo>>> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<BaseData<List<AddressInfo>>>>() {
                }.getType());
                // A null result gets a generic error toast and leaves the list unchanged.
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (result.isSuccess()) {
                    // Updated on every successful page; it drives the end-of-data check in
                    // onBGARefreshLayoutBeginLoadingMore.
                    total = result.getData().getTotal();
                    BaseData<List<AddressInfo>> data = result.getData();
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


    /**
     * EventBus calls this on the main thread for each AddressEvent, because BaseActivity registers
     * the activity. It takes the full reload path.
     */
    public void onEventMainThread(AddressEvent event){
        mRefreshLayout.beginRefreshing();
    }


}
