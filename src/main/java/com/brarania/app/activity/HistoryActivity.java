/*
 * Shows the current user's service orders that are saved locally with LitePal and not yet
 * confirmed as uploaded, and prunes them against the server. Each onResume reloads the rows for
 * the user's phone, newest first, and sends their card serials to BaseApi.queryServiceStatusList.
 * It then deletes the local rows the server reports as done and reloads the list without querying
 * again. Tapping a row opens ServiceReportActivity with that LocalSave, and a long press offers a
 * delete after confirmation.
 */
package com.brarania.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.R;
import com.brarania.app.adapter.LocalAdapter;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.bean.LocalSave;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.ServiceOrder;
import com.brarania.app.model.ServiceStatus;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.PrefUtils;
import com.brarania.app.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

import org.litepal.LitePal;

/**
 * 本地保存服务单
 */
public class HistoryActivity extends BaseActivity {

    TextView mTitleTextview;
    ListView mLv;

    /**
     * A new adapter replaces this one on every load, so item positions in the click and menu
     * handlers refer to the list as last loaded.
     */
    private LocalAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        mTitleTextview.setText("未上传数据");
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ServiceReportActivity.class);
                intent.putExtra("local", (LocalSave) mAdapter.getItem(position));
                startActivity(intent);
            }
        });
        // Long presses on list rows then open the menu built in onCreateContextMenu.
        registerForContextMenu(mLv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLocalData(true);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item id 1 is the id that onContextItemSelected matches below.
        menu.add(0, 1, 0, "删除");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                AlertDialog dialog = new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("确认删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((LocalSave) mAdapter.getItem(info.position)).delete();
                                mAdapter.remove(info.position);
                                ToastUtils.showToast(mContext, "删除成功");
                            }
                        }).setNegativeButton("取消", null).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return true;
        }
        return super.onContextItemSelected(item);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    private void getLocalData(boolean upload) {
        // Rows are filtered by the logged-in user's phone and ordered by id descending, so the
        // newest saved row comes first.
        List<LocalSave> localList = LitePal.where("user=?", PrefUtils.getUser(mContext).getPhone()).order("id desc").find(LocalSave.class);
        mAdapter = new LocalAdapter(mContext, localList);
        mLv.setAdapter(mAdapter);
        // The upload flag lets the server response reload the list without starting another status
        // query.
        if (!upload) {
            return;
        }
        // Builds a comma-separated list of card serials and skips rows whose stored order JSON
        // does not parse. For rows with serials A and B it becomes "A,B,", and the trailing comma
        // is cut below to give "A,B".
        StringBuffer ids = new StringBuffer();
        for (LocalSave save : localList) {
            ServiceOrder serviceOrder = JsonUtils.fromJson(save.getServiceOrder(), ServiceOrder.class);
            if (serviceOrder != null) {
                ids.append(serviceOrder.getCardSerial());
                ids.append(",");
            }
        }
        // When no row parses, including when the list is empty, no request is made.
        if (ids.length() == 0) {
            return;
        }
        String id = ids.toString();
        id = id.substring(0, id.length() - 1);
        showDialog("", "请稍候...");
        BaseApi.queryServiceStatusList(id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissDialog();
                BaseResult<List<ServiceStatus>> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<List<ServiceStatus>>>(){}.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (result.isSuccess()) {
                    for (ServiceStatus status : result.getData()) {
                        // A local row is deleted by recordId only when the status result is true
                        // and its status is neither 4 nor 7. All other rows stay and are queried
                        // again on the next resume.
                        if (status.getResult() && status.getStatus() != 4 && status.getStatus() != 7) {
                            // 服务单上传成功，删除本地数据
                            LitePal.deleteAll(LocalSave.class, "recordId = ?", String.valueOf(status.getRecordId()));
                        }
                    }
                    getLocalData(false);
                } else {
                    ToastUtils.showToast(mContext, result.getMessage());
                }
            }
        });
    }
}
