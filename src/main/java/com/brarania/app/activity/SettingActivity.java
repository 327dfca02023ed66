/*
 * Shows and edits the tester's presets and the stored login. onCreate binds the views and fills
 * the account and password boxes from the saved user. onResume reads the red, blue and yellow
 * smart presets and the normal preset from osb, uses defaults for any that are not stored, and
 * turns each into a one-line summary. Taps go to onViewClicked. It opens the smart editor with a
 * colour mode, or the single normal editor, only while Constants.canSet allows changes, and it
 * saves the two boxes back as the user.
 */
package com.brarania.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarania.app.R;
import com.brarania.app.bean.NormalSetting;
import com.brarania.app.bean.SmartBaseSetting;
import com.brarania.app.bean.SmartSettingBlue;
import com.brarania.app.bean.SmartSettingRed;
import com.brarania.app.bean.SmartSettingYellow;
import com.brarania.app.bean.UserBean;
import com.brarania.app.config.Constants;
import com.brarania.app.util.PrefUtils;
import com.brarania.app.util.ToastUtils;

/**
 * The tester's settings: a summary of each red/blue/yellow preset, smart and normal, with rows
 * opening their editors, and the saved login account and password.
 */
public class SettingActivity extends BaseActivity {

    TextView mTvSetting1Smart;
    TextView mTvSetting2Smart;
    TextView mTvSetting3Smart;
    TextView mTvSetting1Normal;
    TextView mTvSetting2Normal;
    TextView mTvSetting3Normal;
    EditText mEtAccount;
    EditText mEtPassword;
    LinearLayout mLayoutSetting1Smart;
    LinearLayout mLayoutSetting2Smart;
    LinearLayout mLayoutSetting3Smart;
    LinearLayout mLayoutSetting1Normal;
    LinearLayout mLayoutSetting2Normal;
    LinearLayout mLayoutSetting3Normal;
    Button mBtnSave;
    FrameLayout mLayoutSmart01;
    FrameLayout mLayoutNormal01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Fills the view fields from the layout, so it must come after setContentView.
        ButterKnife.bind(this);
        UserBean user = PrefUtils.getUser(mContext);
        // The account box shows the stored phone and the password box the stored card value, the
        // same two fields the save button writes back.
        mEtAccount.setText(user.getPhone());
        mEtPassword.setText(user.getCard());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The editors save on their own, so the summaries are read again on return.
        SmartBaseSetting red = osb.get(SmartSettingRed.class);
        SmartBaseSetting blue = osb.get(SmartSettingBlue.class);
        SmartBaseSetting yellow = osb.get(SmartSettingYellow.class);
        // A preset not yet stored is summarized from a new default instance of its own class, so
        // its row still shows a value.
        mTvSetting1Smart.setText(summary(red == null ? new SmartSettingRed() : red));
        mTvSetting2Smart.setText(summary(blue == null ? new SmartSettingBlue() : blue));
        mTvSetting3Smart.setText(summary(yellow == null ? new SmartSettingYellow() : yellow));
        NormalSetting normal = osb.get(NormalSetting.class);
        if (normal == null) {
            normal = new NormalSetting();
        }
        // Each normal row pairs the matching k and t values, numbers 1 to 3, of the one stored
        // normal preset.
        mTvSetting1Normal.setText(summary(normal.getK1(), normal.getT1()));
        mTvSetting2Normal.setText(summary(normal.getK2(), normal.getT2()));
        mTvSetting3Normal.setText(summary(normal.getK3(), normal.getT3()));
    }

    /**
     * A smart preset is summarized by its first k and t values only.
     */
    private String summary(SmartBaseSetting setting) {
        return summary(setting.getK1(), setting.getT1());
    }

    /**
     * For example 8 kg and 30 min give "模式8.0kg 时间30min".
     */
    private String summary(int kg, int min) {
        return "模式" + (float) kg + "kg 时间" + min + "min";
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each smart row opens the editor with its colour's mode constant.
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.layout_setting1_smart:
                openSmart(Constants.SET_RED);
                break;
            case R.id.layout_setting2_smart:
                openSmart(Constants.SET_BLUE);
                break;
            case R.id.layout_setting3_smart:
                openSmart(Constants.SET_YELLOW);
                break;
            case R.id.layout_setting1_normal:
            case R.id.layout_setting2_normal:
            case R.id.layout_setting3_normal:
                // One screen edits all three normal presets.
                if (checkCanSet()) {
                    startActivity(new Intent(mContext, NormalSettingActivity.class));
                }
                break;
            case R.id.btn_save:
                // Saving builds a new user that holds only the phone and card taken from the boxes
                // and stores it through PrefUtils.
                UserBean user = new UserBean();
                user.setPhone(mEtAccount.getText().toString().trim());
                user.setCard(mEtPassword.getText().toString().trim());
                PrefUtils.setUser(mContext, user);
                ToastUtils.showToast(mContext, "保存成功");
                break;
        }
    }

    /**
     * The mode extra tells SmartSettingActivity which colour preset to edit; nothing opens while
     * the device forbids changes.
     */
    private void openSmart(int mode) {
        if (checkCanSet()) {
            Intent intent = new Intent(mContext, SmartSettingActivity.class);
            intent.putExtra("mode", mode);
            startActivity(intent);
        }
    }

    /**
     * The connected tester reports whether its presets may be changed.
     */
    private boolean checkCanSet() {
        // A refused attempt shows a toast, and callers act only on the returned flag.
        if (!Constants.canSet) {
            ToastUtils.showToast(mContext, "设备当前不允许修改设置");
        }
        return Constants.canSet;
    }
}
