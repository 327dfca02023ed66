/*
 * Shows the list returned by getPressureorList and returns the tapped row to whichever screen
 * started this one. A tap puts the row into a result Intent under "data" with RESULT_OK and
 * finishes. A pull-down refresh and a RESULT_OK for request 1024 both clear mDatas, reset the
 * inherited pageNum to 1 and fetch again. Load-more advances pageNum before deciding whether to
 * fetch. getData passes no arguments besides its callback, and each successful response appends
 * the whole returned list to mDatas.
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
import com.brarania.app.adapter.PressureorAdapter;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.PressureorInfo;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChoosePressureorActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Set by ChoosePressureorActivity_ViewBinding during ButterKnife.bind; null before that call
     * and after unbind.
     */
    TextView mTitleTextview;
    ListView mLv;
    BGARefreshLayout mRefreshLayout;

    /**
     * Backs the adapter and is changed only in place, followed by notifyDataSetChanged.
     */
    private List<PressureorInfo> mDatas = new ArrayList<>();
    private PressureorAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_pressureor);
        ButterKnife.bind(this);

        mTitleTextview.setText("选择验收员");

        mAdapter = new PressureorAdapter(mContext, mDatas);
        mLv.setAdapter(mAdapter);

        initRefreshLayout();

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDatas directly, as no header views are added here.
                PressureorInfo pressureorInfo = mDatas.get(position);
                Intent intent = new Intent();
                intent.putExtra("data", pressureorInfo);
                // The starting screen reads the chosen row from the "data" extra in its own
                // onActivityResult.
                setResult(Activity.RESULT_OK, intent);
                // Finishing right after setResult is what delivers the chosen row back.
                finish();
            }
        });

        showDialog("", "获取数据...");
        getData();
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // Sends pull-down and load-more gestures to the two delegate methods of this class.
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setLoadingMoreText("加载更多数据...");
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * Reached from the view binding's debounced listeners; only title_back has a case, and it
     * closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds the list from page 1 in the same way a pull-down refresh does.
        if(requestCode == 1024 && resultCode== Activity.RESULT_OK){
            //重新加载数据
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            pageNum = 1;
            getData();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Cleared first so the response is not appended after rows already shown.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        pageNum = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The bound check compares the page just advanced to the inherited total. Example: with
        // total 3, the first load-more from page 1 makes pageNum 2 and fetches, and the next one
        // makes it 3 and only closes the footer.
        pageNum++;
        if (pageNum >= total) {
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
        BaseApi.getPressureorList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Ends whichever of the header or footer started this request and dismisses the
                // dialog from onCreate.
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
                // Parsed as a result envelope whose data is a bare list, with no page object or
                // total.
                BaseResult<List<PressureorInfo>> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<List<PressureorInfo>>>() {}.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (!result.isSuccess()) {
                    ToastUtils.showToast(mContext, result.getMessage());
                    return;
                }
                List<PressureorInfo> datas = result.getData();
                // An empty list leaves the rows and the adapter untouched.
                if (datas.isEmpty()) {
                    return;
                }
                // Each response is appended whole, so after several fetches without a clear the
                // list holds every returned row, in the order the fetches finished.
                mDatas.addAll(datas);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
