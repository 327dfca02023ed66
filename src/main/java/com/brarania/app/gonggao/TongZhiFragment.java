/*
 * Shows a paged list of notices that supports pull-to-refresh, and opens a detail screen when a
 * notice is tapped. Creating the view binds the widgets, wires the adapter and the refresh
 * callbacks, and loads the first page. Refresh empties the adapter and resets pageNum to 1, and
 * load-more advances it. Both then call getData, which fills the inherited mMap with paging fields
 * and the "notice" category and posts it as JSON. The callback stops the refresh and load
 * animations, then either appends the returned items or marks the list as having no more data.
 */
package com.brarania.app.gonggao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.R;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.config.Constants;
import com.brarania.app.fragment.BaseFragment;
import com.brarania.app.model.BasePage;
import com.brarania.app.model.BaseResult;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import okhttp3.Call;

public class TongZhiFragment extends BaseFragment implements BaseAdapter.OnItemClickListener, OnRefreshLoadMoreListener {
    SmartRefreshLayout mRefreshLayout;
    WrapRecyclerView gonggao;
    /**
     * Kept so onDestroyView can null the bound fields; the request callbacks test mRefreshLayout
     * for null because of this.
     */
    Unbinder unbinder;

    private XiTongAdapter mAdapter;
    /**
     * This is the 1-based page sent as "pageNum". Each load-more raises it, a failed request lowers
     * it again and a refresh resets it to 1.
     */
    private int pageNum = 1;

    /**
     * The argument bundle is empty, so the fragment needs no arguments from its caller.
     */
    public static TongZhiFragment newInstance() {
        TongZhiFragment fragment = new TongZhiFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tongzhi, container, false);
        // Must run before anything below, because both bound fields stay null until the binding
        // assigns them.
        unbinder = ButterKnife.bind(this, view);
        mAdapter = new XiTongAdapter(getContext());
        mAdapter.setOnItemClickListener(this);
        gonggao.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        // Requests whatever page pageNum holds, which is 1 for a new fragment.
        getData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The position indexes the adapter's data, and only the tapped item's id is passed on,
        // under the extra key "data".
        startActivity(new Intent(getContext(), GonggaoDetailActivity.class).putExtra("data", mAdapter.getItem(position).getId()));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, so getData sends the next page number.
        pageNum++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing before the request is needed because onResponse only appends; without it, page
        // 1 would be added after the old rows.
        mAdapter.clearData();
        pageNum = 1;
        getData();
    }

    private void getData() {
        // mMap is shared state, so it is cleared to stop keys from an earlier request travelling
        // with this one.
        mMap.clear();
        mMap.put("pageNum", pageNum);
        mMap.put("pageSize", Constants.PAGE_SIZE);
        mMap.put("catagoryType", "notice");

        BaseApi.getXiaoXi(JsonUtils.toJson(mMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The view may have been destroyed while the request was out.
                if (mRefreshLayout == null) return;
                // Both animations are stopped because the callback cannot tell whether a refresh
                // or a load-more started the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ToastUtils.showToast(mContext, e.getMessage());
                // The next load asks for the failed page again.
                pageNum--;
            }

            @Override
            public void onResponse(String response) {
                if (mRefreshLayout == null) return;
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // The TypeToken keeps the nested generic type for parsing; a null result is
                // reported as a system error.
                BaseResult<BasePage<List<XiTongBean>>> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<BasePage<List<XiTongBean>>>>() {
                }.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        // An empty page means the list has ended, so further automatic loading is
                        // switched off.
                        if (result.getData().getList().size() == 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            ToastUtils.showToast(mContext, "暂无数据。");
                        } else if (result.getData().getPageNum() > result.getData().getPages()) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            ToastUtils.showToast(mContext, "没有更多内容了。");
                        } else {
                            int size = result.getData().getList().size();
                            if (size == 0) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载事件
                            } else {
                                mAdapter.addData(result.getData().getList());
                                // A short page is the last one: with pageSize 10 and 7 items
                                // returned, the 7 are added and loading stops.
                                if (size < result.getData().getPageSize()) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载事件
                                }
                            }
                        }
                    } else {
                        // Missing data is handled like an empty page.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        ToastUtils.showToast(mContext, "暂无数据。");
                    }
                } else {
                    // On a server-side failure only the message is shown, and the list is left as
                    // it is.
                    ToastUtils.showToast(mContext, result.getMessage());
                }
            }
        });
    }

}
