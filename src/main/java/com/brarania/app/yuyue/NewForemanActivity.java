/*
 * Collects a new foreman's name, phone, area, detail address, level and products, checks the two
 * required fields, and posts them as JSON through BaseApi.addForeman. Every click on a bound view
 * lands in onViewClicked. That handler either opens a picker (area, products or level) that writes
 * back into activity fields and labels, or runs the save, which reads those same fields. The save
 * also generates an eight-digit random password. On server success it shows the password in a
 * dialog whose only exit finishes the activity with RESULT_OK.
 */
package com.brarania.app.yuyue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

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

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewForemanActivity extends BaseActivity {

    // Views are bound by NewForemanActivity_ViewBinding
    TextView mTitleTextview;
    EditText mEtName;
    EditText mEtPhone;
    TextView mTvArea;
    EditText mEtAddress;
    TextView mTvProduct;
    TextView mTvLevel;
    TextView mTvShanghu;
    TextView mEtAddressShanghu;

    /**
     * Index into LEVELS of the chosen level. It starts at 0 and onCreate never sets mTvLevel, so a
     * save without opening the level picker sends the first entry of LEVELS as the grade.
     */
    private int mLevel;

    /**
     * Labels shown in the level picker and sent verbatim as the grade; mLevel indexes positions 0
     * to 4.
     */
    final String[] LEVELS = {"一级", "二级", "三级", "四级", "五级"};

    /**
     * Field initializers run when the activity is constructed, before onCreate, so they start from
     * the app-wide selection; later picks change only these three fields, not ProjectApp.
     */
    private String selectedProvince = ProjectApp.getInstance().getSelectedProvince();
    private String selectedCity = ProjectApp.getInstance().getSelectedCity();
    private String selectedCounty = ProjectApp.getInstance().getSelectedCounty();


    // 勾选产品列表
    private Map<String, Boolean> chanpinMap = new HashMap<>();

    /**
     * Products confirmed with the OK button, in PRODUCTS order. chanpinMap holds the live checkbox
     * state while the dialog is open and is rebuilt from this list on cancel.
     */
    private List<String> mProducts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_foreman);

        // Creates NewForemanActivity_ViewBinding, which fills the view fields and routes their
        // clicks to onViewClicked. It must come after setContentView and before any field is read
        // below.
        ButterKnife.bind(this);

        mTitleTextview.setText("新建水工信息");

        // Shows only city and county, e.g. city A and county B give "A-B"; the save sends this
        // label text as the area.
        mTvArea.setText(selectedCity + "-" + selectedCounty);


        // When Constants.sAccountBean is null, the two merchant views keep whatever text the
        // layout gives them.
        if (Constants.sAccountBean != null) {
            mTvShanghu.setText(Constants.sAccountBean.getCompany());
            mEtAddressShanghu.setText(Constants.sAccountBean.getAddress());
        }

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_area:
            case R.id.btn_choose:
                // A new task is built on every click and handed the current province, city and
                // county. County stays enabled because onAddressPicked reads county.getAreaName().
                AddressPickTask task = new AddressPickTask(this);
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        ToastUtils.showToast(mContext, "城市数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // Storing the names means the next picker run is handed them in execute;
                        // the label refreshed here is what the save reads.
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
            case R.id.tv_level:
                chooseLevel();
                break;
            case R.id.btn_save:
                // Name and phone are trimmed, so input of only whitespace counts as empty in the
                // checks below; the detail address and products are optional.
                final String foremanName = mEtName.getText().toString().trim();
                String foremanPhone = mEtPhone.getText().toString().trim();

                String foremanAddress = mEtAddress.getText().toString().trim();


                if (TextUtils.isEmpty(foremanName)) {
                    ToastUtils.showToast(mContext, "水工姓名不能为空");
                    return;
                }

                if (TextUtils.isEmpty(foremanPhone)) {
                    ToastUtils.showToast(mContext, "水工手机不能为空");
                    return;
                }


                // mMap is inherited state reused across save attempts; clearing it first keeps
                // keys from an earlier attempt out of this request.
                mMap.clear();
                // The phone is sent under both account and phone, and address and foreman_address
                // both carry the same city-county label.
                mMap.put("account", foremanPhone);
                mMap.put("address", mTvArea.getText().toString());
                mMap.put("alias", foremanName);
                mMap.put("foreman_address", mTvArea.getText().toString());
                mMap.put("foreman_detail_address", foremanAddress);

                // Used without a bounds check; it stays within 0 to 4 because its only writer is
                // the single-choice picker over LEVELS.
                mMap.put("grade", LEVELS[mLevel]);
                // nextInt(100000000) yields 0 to 99999999 and %08d pads with leading zeros, so the
                // password always has eight digits, e.g. 42 becomes 00000042. It is final so the
                // response callback can show it.
                final String password = String.format("%08d", new SecureRandom().nextInt(100000000));
                mMap.put("password", password);
                mMap.put("phone", foremanPhone);
                mMap.put("production", mTvProduct.getText().toString().trim());

                showDialog("", "保存中...");

                BaseApi.addForeman(JsonUtils.toJson(mMap), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network failure the form stays filled and the exception message is
                        // shown.
                        dismissDialog();
                        ToastUtils.showToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {

                        dismissDialog();

                        // Only the success flag and message are read, so the payload type is left
                        // as Object; a null result gets a generic error toast.
                        BaseResult<Object> baseResult = JsonUtils.fromJson(response, new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        if (baseResult == null) {
                            ToastUtils.showToast(mContext, "系统错误");
                            return;
                        }

                        if (baseResult.isSuccess()) {
                            // Each foreman gets his own initial password, shown once for the
                            // distributor to pass on.
                            AlertDialog dialog = new AlertDialog.Builder(mContext)
                                    .setTitle("保存成功")
                                    .setMessage("水工初始密码：" + password)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    })
                                    .create();
                            // Not cancelable, so back or an outside touch cannot close it; the
                            // only exit is OK, which reports RESULT_OK and finishes.
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            // Server failures show the server's message and leave the form open; a
                            // retry generates a new password.
                            ToastUtils.showToast(mContext, baseResult.getMessage());
                        }


                    }
                });

                break;
        }
    }


    /**
     * Opens a multi-choice dialog over Constants.PRODUCTS. Each checkbox toggle goes straight into
     * chanpinMap. OK commits the ticked items to mProducts and the label, and Cancel rolls
     * chanpinMap back to mProducts.
     */
    private void chooseProduct() {

        final String[] PRODUCTS = Constants.PRODUCTS;

        AlertDialog.Builder multiChoiceDialog = new AlertDialog.Builder(mContext);
        multiChoiceDialog.setTitle("请选择安装产品");

        // Initial check states come from chanpinMap, and a missing entry counts as unchecked, so
        // the dialog reopens showing the last state.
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

                // Walks PRODUCTS rather than the map, so the label and mProducts keep catalogue
                // order whatever order the boxes were ticked in.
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
                // Drops the trailing comma: ticking the first and third products gives "P1,P3,"
                // and then "P1,P3". With nothing ticked the label is cleared.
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
                // Rebuilds the map from the last confirmed list, so the toggles made in this
                // session do not show the next time the dialog opens.
                chanpinMap.clear();
                for (String chanpin : mProducts) {
                    chanpinMap.put(chanpin, true);
                }
            }
        });
        multiChoiceDialog.show();
    }

    /**
     * Single-choice dialog with mLevel preselected; a tap stores the index, updates the label and
     * closes the dialog at once, with no OK button.
     */
    private void chooseLevel() {
        new AlertDialog.Builder(mContext)
                .setTitle("请选择工长级别")
                .setSingleChoiceItems(LEVELS, mLevel, new DialogInterface.OnClickListener() {
                    // 单选列表框的点击事件
                    public void onClick(DialogInterface dialog, int which) {
                        mLevel = which;
                        mTvLevel.setText(LEVELS[which]);
                        dialog.dismiss();
                    }
                })
                .show();
    }


}
