/*
 * Base for the app's activities. It gives each one the context, the app singleton, voice and
 * preference helpers, a shared progress dialog, paging fields and Bluetooth writes. onCreate
 * registers the activity with EventBus and onDestroy unregisters it, so subclass onEventMainThread
 * methods only receive events between those two calls. A LoginEvent finishes every activity except
 * LoginActivity. sendDatas writes bytes to the connected device, or offers to open ConnectActivity
 * when no device is connected.
 */
package com.brarania.app.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import cn.fly2think.blelib.TransUtils;

import com.brarania.app.ProjectApp;
import com.brarania.app.R;
import com.brarania.app.config.Constants;
import com.brarania.app.event.LoginEvent;
import com.brarania.app.util.LogUtil;
import com.brarania.app.util.ObjectSharedPreference;
import com.brarania.app.util.VoiceUtils;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends AppCompatActivity {

    private ProgressDialog pd;
    protected Context mContext;
    protected Map<String, Object> mMap = new HashMap<>();
    protected VoiceUtils mVoiceUtils;
    /**
     * Paging state for subclasses that load lists: pageNum is the page to request and total is the
     * server's item count.
     */
    protected long pageNum = 1;
    protected long total = 0;
    protected String keywords = "";
    protected ProjectApp app;
    protected ObjectSharedPreference osb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        app = ProjectApp.getInstance();

        mVoiceUtils = VoiceUtils.getVoiceUtils(mContext);
        osb = new ObjectSharedPreference(mContext);


        EventBus.getDefault().register(this);

        PushAgent.getInstance(mContext).onAppStart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        goUserInfoActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog so it does not outlive the activity's window.
        dismissDialog();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The dialog is created once and reused, so its cancel setting comes from whichever of
     * showDialog or showDialog2 ran first. An empty title or message keeps the earlier text.
     */
    protected void showDialog(String title, String message) {
        // Showing a dialog on a finishing or destroyed activity fails, so the call is skipped in
        // that case.
        if (!this.isFinishing() && !this.isDestroyed()) {
            if (pd == null) {
                pd = new ProgressDialog(mContext);
                pd.setCanceledOnTouchOutside(false);
            }
            if (!TextUtils.isEmpty(title)) {
                pd.setTitle(title);
            }
            if (!TextUtils.isEmpty(message)) {
                pd.setMessage(message);
            }
            if (!pd.isShowing()) {
                pd.show();
            }
        }


    }

    protected void showDialog2(String title, String message) {
        if (!this.isFinishing() && !this.isDestroyed()) {
            if (pd == null) {
                pd = new ProgressDialog(mContext);
                pd.setCancelable(false);
            }
            if (!TextUtils.isEmpty(title)) {
                pd.setTitle(title);
            }
            if (!TextUtils.isEmpty(message)) {
                pd.setMessage(message);
            }
            if (!pd.isShowing()) {
                pd.show();
            }
        }


    }


    protected void dismissDialog() {
        if (pd != null) {
            pd.dismiss();
        }

    }

    protected boolean isConnected() {
        // Connected means the app-wide manager holds a device object that reports a live
        // connection.
        return (app.manager.cubicBLEDevice != null && app.manager.cubicBLEDevice.isConnected());
    }


    /**
     * Returns true once the bytes reach writeValue. Null data while connected returns false, and
     * no connection shows the connect prompt and returns false.
     */
    protected boolean sendDatas(byte[] datas) {
        if (isConnected()) {
            if (datas == null) {
                return false;
            }
            if (Constants.isNewDevice) {

                // New devices are written in packets of at most 20 bytes
                if (datas.length > 20) {
                    // Worked split: 45 bytes gives num 2 and ys 5, so packets cover bytes 0 to 19
                    // and 20 to 39, followed by a 5-byte tail from offset 40. Each write is
                    // preceded by a 20 ms sleep on the calling thread.
                    int num = datas.length / 20;
                    int ys = datas.length % 20;
                    byte[] temp;
                    for (int i = 0; i < num; i++) {
                        SystemClock.sleep(20);
                        temp = new byte[20];
                        System.arraycopy(datas, i * 20, temp, 0, 20);
                        LogUtil.d("send:" + TransUtils.appendSpace(TransUtils.bytes2hex(temp)));
                        app.manager.cubicBLEDevice.writeValue(temp);
                    }

                    if (ys != 0) {
                        SystemClock.sleep(20);
                        temp = new byte[ys];
                        System.arraycopy(datas, num * 20, temp, 0, ys);
                        LogUtil.d("send:" + TransUtils.appendSpace(TransUtils.bytes2hex(temp)));
                        app.manager.cubicBLEDevice.writeValue(temp);
                    }
                } else {
                    // Up to 20 bytes, including exactly 20, go out in a single write after the
                    // same pause.
                    SystemClock.sleep(20);
                    LogUtil.d("send:" + TransUtils.appendSpace(TransUtils.bytes2hex(datas)));
                    app.manager.cubicBLEDevice.writeValue(datas);
                }
            } else {
                // Other devices receive the whole array in one write with no pause.
                LogUtil.d("send:" + TransUtils.appendSpace(TransUtils.bytes2hex(datas)));
                app.manager.cubicBLEDevice.writeValue(datas);
            }
            return true;
        } else {
            // The prompt is built once and not reshown while visible, so repeated sends while
            // disconnected do not stack dialogs.
            if (dialog == null) {
                dialog = new AlertDialog.Builder(mContext).setTitle("提示").setMessage("尚未连接蓝牙设备，是否连接？")
                        .setPositiveButton("连接", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(mContext, ConnectActivity.class));
                            }
                        }).setNegativeButton("取消", null).create();
                dialog.setCanceledOnTouchOutside(false);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return false;
        }

    }




    private AlertDialog dialog;


    /**
     * Only layouts containing title_person get the listener. Running from onStart means the view
     * already exists once subclasses have called setContentView in onCreate.
     */
    private void goUserInfoActivity(){
        View title_person = findViewById(R.id.title_person);
        if (title_person != null) {
            title_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext,UserInfoActivity.class));
                }
            });
        }
    }




    /**
     * Delivered on the main thread to every registered activity; each one except LoginActivity
     * closes itself.
     */
    public void onEventMainThread(LoginEvent event) {
        if(!(this instanceof LoginActivity)){
            finish();
        }
    }


}
