/*
 * Collects a new owner's name, phone, area, detail address and installed products and posts them
 * as JSON through BaseApi.addOwner. The fields carry @BindView and the handler @OnClick, so
 * ButterKnife.bind wires them in onCreate. Every wired click goes to onViewClicked, which opens
 * the area or product picker or runs the save. The pickers write into activity fields and labels
 * that the save later reads. Name, phone and at least one product must be present before a request
 * is sent, and a server success ends the activity with RESULT_OK.
 */
package com.brarania.app.yuyue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.ProjectApp;
import com.brarania.app.R;
import com.brarania.app.activity.BaseActivity;
import com.brarania.app.address.AddressPickTask;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.config.Constants;
import com.brarania.app.model.BaseResult;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewOwnerActivity extends BaseActivity {
    @BindView(R.id.title_textview)
    TextView mTitleTextview;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.tv_product)
    TextView mTvProduct;
    @BindView(R.id.tv_shanghu)
    TextView mTvShanghu;
    @BindView(R.id.et_address_shanghu)
    TextView mEtAddressShanghu;

    /**
     * Initialized from the app-wide selection when the activity is constructed; a pick later
     * updates only these fields.
     */
    private String selectedProvince = ProjectApp.getInstance().getSelectedProvince();
    private String selectedCity = ProjectApp.getInstance().getSelectedCity();
    private String selectedCounty = ProjectApp.getInstance().getSelectedCounty();


    // 勾选产品列表
    private Map<String, Boolean> chanpinMap = new HashMap<>();

    /**
     * Confirmed product list in PRODUCTS order; chanpinMap holds the unconfirmed checkbox state
     * and is reset from this list on cancel.
     */
    private List<String> mProducts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_owner);
        // Must follow setContentView so the annotated ids can be found, and must come before the
        // setText calls below.
        ButterKnife.bind(this);
        mTitleTextview.setText("新建业主信息");

        // Only city and county appear, e.g. "A-B"; the save sends this label text as
        // proprietorAddress.
        mTvArea.setText(selectedCity + "-" + selectedCounty);


        // When there is no account bean, the merchant views keep their layout text.
        if (Constants.sAccountBean != null) {
            mTvShanghu.setText(Constants.sAccountBean.getCompany());
            mEtAddressShanghu.setText(Constants.sAccountBean.getAddress());
        }



    }


    /**
     * Only these five ids reach the handler; this form has no level field.
     */
    @OnClick({R.id.title_back, R.id.tv_area, R.id.tv_product, R.id.btn_choose, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_area:
            case R.id.btn_choose:
                // A fresh task on each click is handed the current names; county stays enabled
                // because onAddressPicked reads it.
                AddressPickTask task = new AddressPickTask(this);
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        ToastUtils.showToast(mContext, "城市数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {

                        // Storing the names means the next picker run receives them; the label is
                        // what the save reads.
                        selectedProvince = province.getAreaName();
                        selectedCity = city.getAreaName();
                        selectedCounty = county.getAreaName();
                        mTvArea.setText(selectedCity + "-" + selectedCounty);


                    }
                });
                task.execute(selectedProvince, selectedCity, selectedCounty);
                break;
            case R.id.tv_product:
                chooseProduct();
                break;
            case R.id.btn_save:
                // Values are trimmed, so input of only whitespace fails the emptiness checks; the
                // detail address may stay empty.
                final String ownerName = mEtName.getText().toString().trim();
                String ownerPhone = mEtPhone.getText().toString().trim();
                String ownerAddress = mEtAddress.getText().toString().trim();
                String ownerProduct = mTvProduct.getText().toString().trim();


                if (TextUtils.isEmpty(ownerName)) {
                    ToastUtils.showToast(mContext, "业主姓名不能为空");
                    return;
                }

                if (TextUtils.isEmpty(ownerPhone)) {
                    ToastUtils.showToast(mContext, "业主手机不能为空");
                    return;
                }

                // The product label is empty whenever no product was confirmed, because
                // chooseProduct clears it in that case.
                if (TextUtils.isEmpty(ownerProduct)) {
                    ToastUtils.showToast(mContext, "请选择安装产品");
                    return;
                }
                // mMap is inherited and reused, so it is cleared to drop keys from an earlier
                // attempt.
                mMap.clear();

                mMap.put("proprietorName", ownerName);
                mMap.put("proprietorPhone", ownerPhone);
                mMap.put("proprietorAddress", mTvArea.getText().toString());
                mMap.put("proprietorDetailAddress", ownerAddress);
                // Products go as the comma-joined label, e.g. "P1,P3", not as a list.
                mMap.put("proprietorProduction", ownerProduct);

                showDialog("", "保存中...");


                // Both callbacks dismiss the progress dialog first, so it never outlives the
                // request.
                BaseApi.addOwner(JsonUtils.toJson(mMap), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {

                        dismissDialog();

                        // Only isSuccess and getMessage are read; a null result gets a generic
                        // error toast.
                        BaseResult<Object> baseResult = JsonUtils.fromJson(response, new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        if (baseResult == null) {
                            ToastUtils.showToast(mContext, "系统错误");
                            return;
                        }

                        // On success the activity reports RESULT_OK and closes right after the
                        // toast; on failure the form stays open for another try.
                        if (baseResult.isSuccess()) {
                            ToastUtils.showToast(mContext, "保存成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showToast(mContext, baseResult.getMessage());
                        }


                    }
                });

                break;
        }
    }


    /**
     * Toggles go into chanpinMap at once. OK rebuilds mProducts and the label in PRODUCTS order,
     * and Cancel restores chanpinMap from mProducts.
     */
    private void chooseProduct() {

        final String[] PRODUCTS = Constants.PRODUCTS;

        AlertDialog.Builder multiChoiceDialog = new AlertDialog.Builder(mContext);
        multiChoiceDialog.setTitle("请选择安装产品");

        // A missing map entry counts as unchecked, so the dialog reopens with the last state.
        boolean[] choose = new boolean[PRODUCTS.length];
        for (int i = 0; i < PRODUCTS.length; i++) {
            Boolean b = chanpinMap.get(PRODUCTS[i]);
            if (b != null && b) {
                choose[i] = true;
            } else {
                choose[i] = false;
            }
        }


        multiChoiceDialog.setMultiChoiceItems(PRODUCTS, choose, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                chanpinMap.put(PRODUCTS[which], isChecked);
            }
        });
        multiChoiceDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Iterating PRODUCTS keeps catalogue order regardless of the order of taps.
                StringBuffer sb = new StringBuffer();

                mProducts.clear();

                for (String chanpin : PRODUCTS) {

                    Boolean b = chanpinMap.get(chanpin);

                    if (b != null && b) {
                        sb.append(chanpin);
                        sb.append(",");

                        mProducts.add(chanpin);
                    }

                }
                // Removes the trailing comma, so "P1,P3," becomes "P1,P3". An empty selection
                // clears the label, which then blocks the save.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);

                    mTvProduct.setText(sb.toString());
                } else {
                    mTvProduct.setText("");
                }


            }
        });
        multiChoiceDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Rebuilds the map from the confirmed list, discarding this session's toggles.
                chanpinMap.clear();
                for (String chanpin : mProducts) {
                    chanpinMap.put(chanpin, true);
                }
            }
        });
        multiChoiceDialog.show();
    }



}
