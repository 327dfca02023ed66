/*
 * Shows a paged list of messages fetched from the server with the category "system", with
 * pull-to-refresh and load-more. onCreateView binds the views, wires the adapter and refresh
 * layout, and starts the first request. onRefresh resets pageNum to 1 and onLoadMore advances it,
 * and both then call getData. getData posts a JSON query, and its callback appends the returned
 * items and marks the footer when there are no more. Tapping a row opens the detail screen with
 * that row's id.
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

public class XiTongFragment extends BaseFragment implements BaseAdapter.OnItemClickListener, OnRefreshLoadMoreListener {


    /**
     * Package-private so the binding class in this package can assign it; it is null before bind
     * and again after onDestroyView.
     */
    WrapRecyclerView gonggao;
    SmartRefreshLayout mRefreshLayout;
    private XiTongAdapter mAdapter;
    Unbinder unbinder;
    /**
     * The page number sent to the server starts at 1. onRefresh resets it and onLoadMore raises it
     * before each request; a failed request lowers it again.
     */
    private int pageNum = 1;

    /**
     * Attaches an empty Bundle, so getArguments() returns a Bundle rather than null.
     */
    public static XiTongFragment newInstance() {
        XiTongFragment fragment = new XiTongFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xitong, container, false);
        // Must run before the next lines, because gonggao and mRefreshLayout are null until the
        // binding fills them.
        unbinder = ButterKnife.bind(this, view);
        // A new adapter is made for each view, so rows from an earlier view do not carry over.
        mAdapter = new XiTongAdapter(getContext());
        mAdapter.setOnItemClickListener(this);
        gonggao.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        //刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // With auto load-more on, scrolling to the end fires onLoadMore by itself, without the
        // user pulling up.
        mRefreshLayout.setEnableAutoLoadMore(true);
        // The first load uses the current pageNum, which is 1 for a new fragment.
        getData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, and the request callbacks test mRefreshLayout
        // for null to detect this.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // The id of the tapped item is passed under the key "data"; the position indexes the
        // adapter's current list.
        startActivity(new Intent(getContext(), GonggaoDetailActivity.class)
                .putExtra("data", mAdapter.getItem(position).getId()));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum += 1;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing before the request lets page 1 replace the list instead of being appended to
        // old rows.
        mAdapter.clearData();
        pageNum = 1;
        getData();
    }

    private void getData() {
        // mMap is inherited and reused for every call, so it is cleared to drop keys from earlier
        // requests.
        mMap.clear();
        mMap.put("pageNum", pageNum);
        mMap.put("pageSize", Constants.PAGE_SIZE);
        mMap.put("catagoryType", "system");
        // The body is the map as JSON, for example
        // {"pageNum":2,"pageSize":PAGE_SIZE,"catagoryType":"system"}, with the key spelled as
        // written.
        BaseApi.getXiaoXi(JsonUtils.toJson(mMap),new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // The view may have been destroyed while the request was out.
                if (mRefreshLayout == null) return;
                // Both finish calls run because the callback cannot tell whether a refresh or a
                // load-more started the request.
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
                // The anonymous TypeToken keeps the nested generic type, so the list items are
                // parsed as XiTongBean.
                BaseResult<BasePage<List<XiTongBean>>> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<BasePage<List<XiTongBean>>>>() {
                }.getType());
                // A null parse result shows a generic error toast and leaves the list unchanged.
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        if (result.getData().getList().size() != 0) {
                            // If the server reports pageNum 5 but only 4 pages, the else branch
                            // stops further loading. If it reports 3 of 4, the items are added.
                            if (result.getData().getPageNum() <= result.getData().getPages()) {
                                int size = result.getData().getList().size();
                                if (size == 0) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mAdapter.addData(result.getData().getList());
                                    // A short page ends the list. With pageSize 10 and 4 items
                                    // returned, the items are added and the footer then shows no
                                    // more data.
                                    if (size < result.getData().getPageSize()) {
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            } else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                ToastUtils.showToast(mContext, "没有更多内容了。");
                            }
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            ToastUtils.showToast(mContext, "暂无数据。");
                        }
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        ToastUtils.showToast(mContext, "暂无数据。");
                    }
                } else {
                    // If the server reports failure, its own message is shown, and the footer and
                    // page number are left as they are.
                    ToastUtils.showToast(mContext, result.getMessage());
                }
            }
        });
    }

}
