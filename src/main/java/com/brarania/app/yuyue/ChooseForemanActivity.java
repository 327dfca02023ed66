/*
 * Lets the user pick a foreman from a paged server list, or look one up by phone number, and
 * returns the chosen ForemanInfo to the caller as the "data" extra with RESULT_OK. The refresh
 * layout drives paging. A pull-to-refresh clears the list and reloads page 1. Load-more asks for
 * the next page until the list holds total rows. Both paths share pageNum, total and the request
 * map mMap inherited from BaseActivity. Row buttons in the main list and in the search dialog call
 * updateFavoriteForeman with type 2 and type 1 respectively, and a successful update restarts the
 * refresh so the list is fetched again.
 */
package com.brarania.app.yuyue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.brarania.app.adapter.ForemanAdapter;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.config.Constants;
import com.brarania.app.model.BaseData;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.ForemanInfo;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as the refresh layout's delegate, so the two BGARefreshLayout callbacks below are where
 * every page load starts.
 */
public class ChooseForemanActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and nulled by the binding's
     * unbind. They are package-private so the binding class can assign them.
     */
    TextView mTitleTextview;
    ListView mLv;
    BGARefreshLayout mRefreshLayout;
    EditText mEtSearch;

    /**
     * Backing list shared with mAdapter. Every change to it is followed by notifyDataSetChanged so
     * the ListView stays in step.
     */
    private List<ForemanInfo> mDatas = new ArrayList<>();
    private ForemanAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_foreman);
        // bind must follow setContentView, because the binding looks the ids up in the inflated
        // window.
        ButterKnife.bind(this);
        mTitleTextview.setText("搜索水工");

        mAdapter = new ForemanAdapter(mContext, mDatas, 1);
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener expects the clicked view's tag to hold that row's ForemanInfo.
                ForemanInfo foremanInfo = (ForemanInfo) v.getTag();
                updateFavoriteForeman(foremanInfo.getId(), 2);
            }
        });
        mLv.setAdapter(mAdapter);
        initRefreshLayout();
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDatas directly because the adapter was built on this same
                // list.
                ForemanInfo foremanInfo = mDatas.get(position);
                Intent intent = new Intent();
                intent.putExtra("data", foremanInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The first page is loaded through the refresh callback, not called directly, so the
        // spinner and the paging reset start the same way as a user pull.
        mRefreshLayout.beginRefreshing();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer, without which
        // onBGARefreshLayoutBeginLoadingMore would not be reached.
        BGARefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(this, true);
        viewHolder.setLoadingMoreText("加载更多数据...");
        mRefreshLayout.setRefreshViewHolder(viewHolder);
    }

    /**
     * Called by the binding for title_back, btn_add and btn_search. Any other id falls through
     * with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_add:
                startActivityForResult(new Intent(mContext, NewForemanActivity.class), 1024);
                break;
            case R.id.btn_search:
                searchForeman();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The list is cleared before the request, so a failed refresh leaves it empty rather than
        // showing stale rows.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        pageNum = 1;
        getForemanList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // pageNum is raised before the check and stays raised when loading stops. The next refresh
        // resets it to 1. total counts rows, so loading stops once every row is in the list.
        pageNum++;
        // Example: with a page size of 10 and total 25, pages 1 to 3 bring mDatas to 25 rows. The
        // next load-more raises pageNum to 4, sees 25 >= 25 and stops without a request.
        if (mDatas.size() >= total) {
            Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
            mRefreshLayout.endLoadingMore();
            // Returning false tells the layout that no load was started.
            return false;
        }
        getForemanList();
        return true;
    }

    private void getForemanList() {
        // Every request in this class reuses mMap, so it is cleared first. This keeps keys from an
        // earlier call, such as phone, foremanId or type, out of this request body.
        mMap.clear();
        mMap.put("pageNum", pageNum);
        mMap.put("pageSize", Constants.PAGE_SIZE);
        BaseApi.getFavoriteForemanList(JsonUtils.toJson(mMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Both end calls are made because this one callback serves refresh and load-more
                // alike, and the code does not track which one started the request.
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
                // The TypeToken keeps the nested generic type, so the JSON is read as BaseResult
                // wrapping BaseData wrapping a List of ForemanInfo. A null result is reported with
                // a generic error toast.
                BaseResult<BaseData<List<ForemanInfo>>> result = JsonUtils.fromJson(response,
                        new TypeToken<BaseResult<BaseData<List<ForemanInfo>>>>() {
                        }.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (result.isSuccess()) {
                    BaseData<List<ForemanInfo>> baseData = result.getData();
                    // total is updated from every page, so the load-more check always compares
                    // against the server's latest row count.
                    total = baseData.getTotal();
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

    private void searchForeman() {
        // Input that is blank or only whitespace returns at once, with no request and no dialog.
        final String phone = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        showDialog("", "搜索中...");
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard, which closes it while it is open from typing the number.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        mMap.clear();
        mMap.put("phone", phone);
        BaseApi.searchForeman(JsonUtils.toJson(mMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissDialog();
                BaseResult<ForemanInfo> result = JsonUtils.fromJson(response,
                        new TypeToken<BaseResult<ForemanInfo>>() {
                        }.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (result.isSuccess()) {
                    // A successful response with no data means no foreman matches the phone
                    // number.
                    if (result.getData() != null) {
                        View view = View.inflate(mContext, R.layout.dialog_foreman, null);
                        ListView lv = (ListView) view.findViewById(R.id.dialog_lv);
                        // The single result is wrapped in a one-item list so the same
                        // ForemanAdapter can show it in the dialog.
                        final List<ForemanInfo> list = new ArrayList<>();
                        list.add(result.getData());
                        ForemanAdapter adapter = new ForemanAdapter(mContext, list, 0);
                        adapter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ForemanInfo foremanInfo = (ForemanInfo) v.getTag();
                                updateFavoriteForeman(foremanInfo.getId(), 1);
                            }
                        });
                        lv.setAdapter(adapter);
                        // The dialog is stored in mDialog so that a successful
                        // updateFavoriteForeman can close it.
                        mDialog = new AlertDialog.Builder(mContext).setView(view).create();
                        // This blocks only taps outside the dialog; the back key can still cancel
                        // it.
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.show();
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Picking the row returns it to the caller in the same way as a
                                // tap in the main list.
                                mDialog.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra("data", list.get(position));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    } else {
                        ToastUtils.showToast(mContext, "无此手机号对应的水工");
                    }
                } else {
                    ToastUtils.showToast(mContext, result.getMessage());
                }
            }
        });
    }

    /**
     * Holds the most recent search dialog. It is replaced on each successful search and is null
     * before the first one.
     */
    private AlertDialog mDialog;

    /**
     * Sends foremanId and type as JSON to the server. On success it closes the search dialog if
     * one is showing and restarts the refresh, which clears mDatas and reloads from page 1.
     */
    private void updateFavoriteForeman(long foremanId, int type) {
        mMap.clear();
        mMap.put("foremanId", foremanId);
        mMap.put("type", type);
        showDialog("", "处理中...");
        BaseApi.updateFavoriteForeman(JsonUtils.toJson(mMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissDialog();
                BaseResult<Object> result = JsonUtils.fromJson(response,
                        new TypeToken<BaseResult<Object>>() {
                        }.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (result.isSuccess()) {
                    // The null check covers updates made from the main list before any search
                    // dialog exists.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    mRefreshLayout.beginRefreshing();
                } else {
                    ToastUtils.showToast(mContext, result.getMessage());
                }
            }
        });
    }
}
