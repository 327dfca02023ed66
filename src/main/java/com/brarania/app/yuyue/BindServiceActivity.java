/*
 * Shows a form that creates or edits a service record, holding owner, area, address, community,
 * products, foreman and merchant details. In create mode, onCreate asks the server for one unbound
 * service card and keeps it as mServiceOrder. In edit mode, mServiceOrder comes from the "data"
 * intent extra and fills the form. Owner and foreman come back from picker activities through
 * onActivityResult, the area comes from AddressPickTask, and products come from a multi-choice
 * dialog. Each of these writes view text or the selected province/city/county fields, and the save
 * handler reads them all to build the JSON body for bindServiceCard or updateServiceCard.
 */
package com.brarania.app.yuyue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.brarania.app.activity.ServiceListActivity;
import com.brarania.app.address.AddressPickTask;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.config.Constants;
import com.brarania.app.event.ServiceEvent;
import com.brarania.app.model.BaseData;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.DistributorInfo;
import com.brarania.app.model.ForemanInfo;
import com.brarania.app.model.OwnerInfo;
import com.brarania.app.model.ServiceOrder;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.PrefUtils;
import com.brarania.app.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 建档
 */

public class BindServiceActivity extends BaseActivity {


    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call, so none of them
     * may be touched earlier.
     */
    @BindView(R.id.title_textview)
    TextView mTitleTextview;
    @BindView(R.id.tv_name_yezhu)
    EditText mTvNameYezhu;
    @BindView(R.id.tv_phone_yezhu)
    EditText mTvPhoneYezhu;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.btn_choose)
    TextView mBtnChoose;
    @BindView(R.id.tv_address)
    EditText mTvAddress;
    @BindView(R.id.tv_product)
    TextView mTvProduct;
    @BindView(R.id.tv_name_gongzhang)
    TextView mTvNameGongzhang;
    @BindView(R.id.tv_phone_gongzhang)
    EditText mTvPhoneGongzhang;
    @BindView(R.id.tv_shanghu)
    TextView mTvShanghu;
    @BindView(R.id.et_address_shanghu)
    TextView mEtAddressShanghu;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.tv_service_order)
    TextView mTvServiceOrder;
    @BindView(R.id.tv_xiaoqu)
    EditText mTvXiaoqu;

    /**
     * The picked owner and foreman are kept only to copy their fields into the views; saving reads
     * the views, not these objects.
     */
    private OwnerInfo mOwnerInfo;
    private ForemanInfo mForemanInfo;
    /**
     * In edit mode this is the order being changed. In create mode it stays null until
     * getUnbindServiceCards succeeds, and then holds the fetched card, whose cardSerial is sent on
     * save.
     */
    private ServiceOrder mServiceOrder;
    private DistributorInfo mDistributorInfo;
    /**
     * Only used as the "id" of the unbound-card query: the distributor extra's id if one was
     * passed, else the logged-in account's id.
     */
    private long distributorId;
    /**
     * Start from the application's current area selection. Edit mode, the area picker and owner
     * selection each overwrite these three, and save sends them as
     * proprietorProvince/City/District.
     */
    private String selectedProvince = ProjectApp.getInstance().getSelectedProvince();
    private String selectedCity = ProjectApp.getInstance().getSelectedCity();
    private String selectedCounty = ProjectApp.getInstance().getSelectedCounty();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_service);
        ButterKnife.bind(this);
        mServiceOrder = (ServiceOrder) getIntent().getSerializableExtra("data");
        mDistributorInfo = (DistributorInfo) getIntent().getSerializableExtra("distributor");
        // Without a distributor extra the merchant fields come from Constants.sAccountBean, and
        // are left empty when it is null. In edit mode both are then overwritten by the order's
        // own company and address.
        if (mDistributorInfo == null) {
            distributorId = PrefUtils.getAccountInfo(mContext).getAccount().getId();
            if (Constants.sAccountBean != null) {
                mTvShanghu.setText(Constants.sAccountBean.getCompany());
                mEtAddressShanghu.setText(Constants.sAccountBean.getAddress());
            }
        } else {
            distributorId = mDistributorInfo.getId();
            mTvShanghu.setText(mDistributorInfo.getCompany());
            mEtAddressShanghu.setText(mDistributorInfo.getAddress());
        }
        // The two modes also differ in the save button's label, which onViewClicked later compares
        // against these exact strings to decide between the create and the update request.
        if (mServiceOrder == null) {//新建
            mTitleTextview.setText("建立服务档案");
            // The area label is always "city-county" with no province, e.g. "CityA-CountyB";
            // onActivityResult splits it on "-".
            mTvArea.setText(selectedCity + "-" + selectedCounty);
            mBtnSave.setText("建立保存");
            //获取服务卡编号
            getUnbindServiceCards();
        } else {
            mTitleTextview.setText("修改服务单");
            //设置数据
            mTvNameYezhu.setText(mServiceOrder.getProprietorName());
            mTvPhoneYezhu.setText(mServiceOrder.getProprietorPhone());
            mTvArea.setText(mServiceOrder.getProprietorCity() + "-" + mServiceOrder.getProprietorDistrict());
            mTvAddress.setText(mServiceOrder.getProprietorDetailAddress());
            mTvNameGongzhang.setText(mServiceOrder.getForemanName());
            mTvPhoneGongzhang.setText(mServiceOrder.getForemanPhone());
            mTvShanghu.setText(mServiceOrder.getCompany());
            mEtAddressShanghu.setText(mServiceOrder.getAddress());
            mTvServiceOrder.setText(mServiceOrder.getCardSerial());
            mTvProduct.setText(mServiceOrder.getProduction());
            mTvXiaoqu.setText(mServiceOrder.getCommunity());
            mBtnSave.setText("修改");
            // Reload the area fields from the order so that reopening the picker starts at the
            // saved area, and so that saving without picking sends the saved values.
            selectedProvince = mServiceOrder.getProprietorProvince();
            selectedCity = mServiceOrder.getProprietorCity();
            selectedCounty = mServiceOrder.getProprietorDistrict();
        }
    }

    /**
     * Requests page 1 with size 1, so at most one unbound card comes back. Its ServiceOrder
     * becomes mServiceOrder, which is what lets btn_save proceed.
     */
    private void getUnbindServiceCards() {
        // mMap is reused by every request here, so it is cleared before filling to keep keys from
        // an earlier request out of this body.
        mMap.clear();
        mMap.put("id", distributorId);
        mMap.put("pageNum", 1);
        mMap.put("pageSize", 1);
        BaseApi.getUnbindServiceCards(JsonUtils.toJson(mMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissDialog();
                // A null result means the response could not be parsed into BaseResult; a parsed
                // but unsuccessful result shows the server's message instead.
                BaseResult<BaseData<List<ServiceOrder>>> result = JsonUtils.fromJson(response,
                        new TypeToken<BaseResult<BaseData<List<ServiceOrder>>>>() {
                        }.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (result.isSuccess()) {
                    BaseData<List<ServiceOrder>> data = result.getData();
                    // An empty list means this distributor has no free card; mServiceOrder stays
                    // null and save will refuse with the "no record number" toast.
                    if (!data.getList().isEmpty()) {
                        mServiceOrder = data.getList().get(0);
                        mTvServiceOrder.setText(mServiceOrder.getCardSerial());
                    } else {
                        ToastUtils.showToast(mContext, "无服务卡编号，请到个人中心申请");
                    }
                } else {
                    ToastUtils.showToast(mContext, result.getMessage());
                }

            }
        });
    }

    /**
     * tv_name_yezhu and tv_name_gongzhang are listed here, so tapping those fields opens a picker
     * rather than only editing text.
     */
    @OnClick({R.id.title_back, R.id.tv_name_yezhu, R.id.btn_choose, R.id.tv_name_gongzhang, R.id.tv_area, R.id.tv_product, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_name_yezhu://选择业主
                // Request codes 1024 (owner) and 2048 (foreman) must match the cases in
                // onActivityResult.
                startActivityForResult(new Intent(mContext, ChooseOwnerActivity.class), 1024);
                break;
            case R.id.tv_name_gongzhang://选择工长
                startActivityForResult(new Intent(mContext, ChooseForemanActivity.class), 2048);
                break;
            case R.id.btn_choose:
            case R.id.tv_area:
                AddressPickTask task = new AddressPickTask(this);
                // County is shown, since the area label and the saved data both need it.
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        ToastUtils.showToast(mContext, "城市数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // Province is kept even though the label shows only city and county,
                        // because save sends all three.
                        selectedProvince = province.getAreaName();
                        selectedCity = city.getAreaName();
                        selectedCounty = county.getAreaName();
                        mTvArea.setText(selectedCity + "-" + selectedCounty);
                    }
                });
                // The current selection is passed so that the picker opens on it.
                task.execute(selectedProvince, selectedCity, selectedCounty);
                break;
            case R.id.tv_product:
                chooseProduct();
                break;
            case R.id.btn_save:
                // In create mode this also covers a card fetch that failed or returned no card,
                // because mServiceOrder is then still null.
                if (mServiceOrder == null) {
                    ToastUtils.showToast(mContext, "没有获取到档案编号，请重试");
                    return;
                }
                // The mode is read from the button label set in onCreate. A label matching neither
                // string does nothing.
                if (mBtnSave.getText().toString().equals("建立保存")) {
                    String userName = mTvNameYezhu.getText().toString().trim();
                    String userPhone = mTvPhoneYezhu.getText().toString().trim();
                    String userAddress = mTvAddress.getText().toString().trim();
                    String product = mTvProduct.getText().toString().trim();
                    String foremanPhone = mTvPhoneGongzhang.getText().toString().trim();
                    // Either phone is enough; names, address and products may be empty. For
                    // example, an owner phone of "  " trims to empty and, with no foreman phone,
                    // blocks the save.
                    if (TextUtils.isEmpty(userPhone) && TextUtils.isEmpty(foremanPhone)) {
                        ToastUtils.showToast(mContext, "水工电话或业主电话必须输入其中一个");
                        return;
                    }
                    mMap.clear();
                    mMap.put("businessType", 1);
                    mMap.put("cardSerial", mServiceOrder.getCardSerial());
                    mMap.put("foremanPhone", foremanPhone);
                    mMap.put("proprietorName", userName);
                    mMap.put("proprietorPhone", userPhone);
                    // proprietorAddress is the displayed "city-county" label, separate from the
                    // three structured area fields below.
                    mMap.put("proprietorAddress", mTvArea.getText().toString());
                    mMap.put("proprietorDetailAddress", userAddress);
                    mMap.put("production", product);
                    mMap.put("community", mTvXiaoqu.getText().toString().trim());
                    mMap.put("proprietorProvince", selectedProvince);
                    mMap.put("proprietorCity", selectedCity);
                    mMap.put("proprietorDistrict", selectedCounty);
                    // Only the create request sends fromApp; the update body has the same keys
                    // without it.
                    mMap.put("fromApp", 1);
                    showDialog("", "请稍候...");
                    BaseApi.bindServiceCard(JsonUtils.toJson(mMap), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            dismissDialog();
                            ToastUtils.showToast(mContext, e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            dismissDialog();
                            BaseResult<Object> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<Object>>() {
                            }.getType());
                            if (result == null) {
                                ToastUtils.showToast(mContext, "系统错误");
                                return;
                            }
                            if (result.isSuccess()) {
                                // Accounts with role "pressureor" get a choice to go straight to
                                // the pending-acceptance list; all other roles just close with
                                // RESULT_OK.
                                if ("pressureor".equals(PrefUtils.getAccountInfo(mContext).getAccount().getAccountRole())) {//试压账号可直接跳转到待验收服务单
                                    AlertDialog dialog = new AlertDialog.Builder(mContext)
                                            .setTitle("提示")
                                            .setMessage("档案建立成功")
                                            .setPositiveButton("试压", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // type 4 together with the title selects the
                                                    // "待验收服务单" list in ServiceListActivity. This
                                                    // activity still returns RESULT_OK and finishes
                                                    // after starting it.
                                                    Intent intent = new Intent(mContext, ServiceListActivity.class);
                                                    intent.putExtra("title", "待验收服务单");
                                                    intent.putExtra("type", 4);
                                                    startActivity(intent);
                                                    setResult(Activity.RESULT_OK);
                                                    finish();
                                                }
                                            })
                                            .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    setResult(Activity.RESULT_OK);
                                                    finish();
                                                }
                                            })
                                            .create();
                                    // Not cancelable, so the dialog can only close through one of
                                    // its two buttons, and each of them sets RESULT_OK and
                                    // finishes.
                                    dialog.setCancelable(false);
                                    dialog.show();
                                } else {
                                    ToastUtils.showToast(mContext, "建立成功");
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }

                            } else {
                                ToastUtils.showToast(mContext, result.getMessage());
                            }
                        }
                    });
                } else if (mBtnSave.getText().toString().equals("修改")) {
                    // The edit branch validates and builds the same body as create, except
                    // fromApp, and uses trimmed area text for proprietorAddress.
                    String userName = mTvNameYezhu.getText().toString().trim();
                    String userPhone = mTvPhoneYezhu.getText().toString().trim();
                    String userAddress = mTvAddress.getText().toString().trim();
                    String product = mTvProduct.getText().toString().trim();
                    String foremanPhone = mTvPhoneGongzhang.getText().toString().trim();
                    if (TextUtils.isEmpty(userPhone) && TextUtils.isEmpty(foremanPhone)) {
                        ToastUtils.showToast(mContext, "水工电话或业主电话必须输入其中一个");
                        return;
                    }
                    mMap.clear();
                    mMap.put("businessType", 1);
                    mMap.put("cardSerial", mServiceOrder.getCardSerial());
                    mMap.put("foremanPhone", foremanPhone);
                    mMap.put("proprietorName", userName);
                    mMap.put("proprietorPhone", userPhone);
                    mMap.put("proprietorAddress", mTvArea.getText().toString().trim());
                    mMap.put("proprietorDetailAddress", userAddress);
                    mMap.put("production", product);
                    mMap.put("community", mTvXiaoqu.getText().toString().trim());
                    mMap.put("proprietorProvince", selectedProvince);
                    mMap.put("proprietorCity", selectedCity);
                    mMap.put("proprietorDistrict", selectedCounty);

                    // The in-memory order is given the new values before the request is sent, so
                    // the ServiceEvent posted on success carries them to listeners.
                    mServiceOrder.setForemanPhone(mTvPhoneGongzhang.getText().toString().trim());
                    mServiceOrder.setProprietorName(userName);
                    mServiceOrder.setProprietorPhone(userPhone);
                    mServiceOrder.setProprietorAddress(mTvArea.getText().toString().trim());
                    mServiceOrder.setProprietorDetailAddress(userAddress);
                    mServiceOrder.setProduction(product);
                    mServiceOrder.setCommunity(mTvXiaoqu.getText().toString().trim());
                    mServiceOrder.setProprietorProvince(selectedProvince);
                    mServiceOrder.setProprietorCity(selectedCity);
                    mServiceOrder.setProprietorDistrict(selectedCounty);

                    showDialog("", "请稍候...");
                    BaseApi.updateServiceCard(JsonUtils.toJson(mMap), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            dismissDialog();
                            ToastUtils.showToast(mContext, e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            dismissDialog();
                            BaseResult<Object> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<Object>>() {
                            }.getType());
                            if (result == null) {
                                ToastUtils.showToast(mContext, "系统错误");
                                return;
                            }
                            // On a successful edit the caller is told through EventBus, not
                            // through setResult as in the create path.
                            if (result.isSuccess()) {
                                ToastUtils.showToast(mContext, "修改成功");
                                //更新列表数据，发送事件
                                EventBus.getDefault().post(new ServiceEvent(mServiceOrder));
                                finish();
                            } else {
                                ToastUtils.showToast(mContext, result.getMessage());
                            }
                        }
                    });
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled pickers leave the form as it was. Only RESULT_OK with a known request code
        // changes anything.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1024://选择业主
                    // The picker must return its choice under the "data" extra, as a Serializable
                    // OwnerInfo.
                    mOwnerInfo = (OwnerInfo) data.getSerializableExtra("data");
                    mTvNameYezhu.setText(mOwnerInfo.getProprietorName());
                    mTvPhoneYezhu.setText(mOwnerInfo.getProprietorPhone());
                    mTvArea.setText(mOwnerInfo.getProprietorAddress());
                    // The owner's area is the "city-county" label; what is saved follows it.
                    String[] area = mOwnerInfo.getProprietorAddress().split("-");
                    // Example: "CityA-CountyB" gives city "CityA" and county "CountyB". A label
                    // without "-" gives a one-element array, so city and county both become the
                    // whole label. selectedProvince is left unchanged.
                    selectedCity = area[0];
                    selectedCounty = area[area.length - 1];
                    mTvAddress.setText(mOwnerInfo.getProprietorDetailAddress());
                    // This replaces the product text, but chanpinMap and mProducts keep the
                    // earlier dialog choices, so the next product dialog is checked from those.
                    mTvProduct.setText(mOwnerInfo.getProprietorProduction());
                    break;
                case 2048:
                    // The foreman's alias fills the name view and the phone fills an editable
                    // field. Only the phone is sent on save.
                    mForemanInfo = (ForemanInfo) data.getSerializableExtra("data");
                    mTvNameGongzhang.setText(mForemanInfo.getAlias());
                    mTvPhoneGongzhang.setText(mForemanInfo.getPhone());
                    break;
            }
        }
    }

    /*-----------产品多选-------------------*/
    private Map<String, Boolean> chanpinMap = new HashMap<>();
    /**
     * mProducts holds the products chosen at the last 确定, and chanpinMap holds the live check
     * state. Cancel rebuilds chanpinMap from mProducts.
     */
    private List<String> mProducts = new ArrayList<>();

    private void chooseProduct() {
        String[] PRODUCTS = Constants.PRODUCTS;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("请选择安装产品");
        // A product is checked only if chanpinMap maps it to true. Missing or false entries show
        // as unchecked.
        boolean[] checkedItems = new boolean[PRODUCTS.length];//各产品的选中状态
        for (int i = 0; i < PRODUCTS.length; i++) {
            Boolean aBoolean = chanpinMap.get(PRODUCTS[i]);
            if (aBoolean == null || !aBoolean) {
                checkedItems[i] = false;
            } else {
                checkedItems[i] = true;
            }
        }
        builder.setMultiChoiceItems(PRODUCTS, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Checks go into chanpinMap at once; 取消 puts back the choice last confirmed.
                chanpinMap.put(PRODUCTS[which], isChecked);
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Products are gathered in Constants.PRODUCTS order, not in tap order. For
                // example, with three products where the first and third are checked, sb becomes
                // "P1,P3," and then "P1,P3" after the trailing comma is removed.
                StringBuffer sb = new StringBuffer();
                mProducts.clear();
                for (String product : PRODUCTS) {
                    Boolean aBoolean = chanpinMap.get(product);
                    if (aBoolean != null && aBoolean) {
                        sb.append(product).append(",");
                        mProducts.add(product);
                    }
                }
                // Nothing checked leaves sb empty, and the product field is cleared rather than
                // left with its old text.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    mTvProduct.setText(sb.toString());
                } else {
                    mTvProduct.setText("");
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing first drops checks made in this dialog session, so only the products
                // confirmed last time are marked true again.
                chanpinMap.clear();
                for (String product : mProducts) {
                    chanpinMap.put(product, true);
                }
            }
        });
        builder.show();
    }
}
