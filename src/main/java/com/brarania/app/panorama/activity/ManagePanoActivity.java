/*
 * Entry screen for panorama work. It requests phone-state, location and storage permissions, shows
 * the number of local panorama photos with the newest one as a thumbnail, and dispatches five
 * buttons. Every click first reads the current Wi-Fi SSID. Connecting to the camera needs a
 * non-empty SSID, while the three web entries show a warning instead when the SSID starts with
 * "720". The thumbnail and count are refreshed on every resume, and once more when all permissions
 * are granted.
 */
package com.brarania.app.panorama.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.icatch.panorama.Application.PanoramaSDK;
import com.icatch.panorama.Listener.PanoramaCallback;
import com.icatch.panorama.data.SystemInfo.MWifiManager;
import com.icatch.panorama.ui.ExtendComponent.MyProgressDialog;
import com.icatch.panorama.ui.activity.AlbumActivity;
import com.icatch.panorama.ui.appdialog.AppDialog;
import com.icatch.panorama.utils.FileOpertion.MFileTools;
import com.icatch.panorama.utils.GlideUtils;
import com.icatch.panorama.utils.PermissionTools;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.brarania.app.R;
import com.brarania.app.activity.BaseActivity;
import com.brarania.app.util.DomainUtils;
import com.brarania.app.util.ToastUtils;
import com.brarania.app.util.VoiceUtils;

import java.util.List;

public class ManagePanoActivity extends BaseActivity {


    /**
     * Both view fields are assigned by the generated binding and filled in by loadLocalAblumThumb.
     */
    ImageView mIvAlbum;
    TextView mTvAlbumCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_pano);
        ButterKnife.bind(this);
        // Permissions are requested on each creation. Only a full grant loads the album preview
        // straight away; otherwise a toast asks for all of them.
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            loadLocalAblumThumb();
                        } else {
                            ToastUtils.showToast(mContext, "请允许所有权限");
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up photos added while another screen was on top.
        // loadLocalAblumThumb checks permission itself, so running it before permission is granted
        // does nothing.
        loadLocalAblumThumb();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the shared voice helper obtained through VoiceUtils.getVoiceUtils.
        VoiceUtils.getVoiceUtils(this).end();
    }

    public void onViewClicked(View view) {
        // Read once per click and used by several branches; the connect branch rejects an empty
        // value before trying to connect.
        String ssid = MWifiManager.getSsid(this);
        switch (view.getId()) {
            case R.id.btn_connect_camera:
                if (TextUtils.isEmpty(ssid)) {
                    // Closes any progress dialog still open, for example from an earlier attempt,
                    // before showing the warning.
                    MyProgressDialog.closeProgressDialog();
                    AppDialog.showDialogWarn(mContext, "连接全景相机失败，请确保已经连接相机的Wi-Fi信号并且打开定位开关");
                    return;
                }
                MyProgressDialog.showProgressDialog(mContext, R.string.action_processing);
                // The callback is set before initCfg and connectCamera so the connection outcome
                // reaches it. Both success and failure close the progress dialog shown above, and
                // onCapture only prints the path.
                PanoramaSDK.getInstance().setCallback(new PanoramaCallback() {
                    @Override
                    public void onConnectSucceed() {
                        MyProgressDialog.closeProgressDialog();
                    }

                    @Override
                    public void onConnectFailed(String msg) {
                        MyProgressDialog.closeProgressDialog();
                        AppDialog.showDialogWarn(mContext, "连接全景相机失败，请确保已经连接相机的Wi-Fi信号");
                    }

                    @Override
                    public void onCapture(String filePath) {
                        System.out.println(filePath);
                    }
                }).initCfg().connectCamera(ssid);
                break;
            case R.id.btn_new_panorama:
                // The same SSID prefix test guards all three web entries; only the dialog text
                // differs.
                if (!TextUtils.isEmpty(ssid) && ssid.startsWith("720")) {
                    AppDialog.showDialogWifi(this, "当前连接WIFI可能不能正常联网，建议切换后再进入全景系统");
                } else {
                    Intent intent = new Intent(mContext, PanoWebActivity.class);
                    // The new system's page is built from the configured panorama domain and
                    // passes needLogin true, which the old-system page below does not.
                    intent.putExtra("url", new DomainUtils(mContext).getPanoramaDomain() + "/mobile/member/mine");
                    intent.putExtra("title", "全景系统");
                    intent.putExtra("needLogin", true);
                    startActivity(intent);
                }
                break;
            case R.id.btn_edit_panorama:
                if (!TextUtils.isEmpty(ssid) && ssid.startsWith("720")) {
                    AppDialog.showDialogWifi(this, "当前连接WIFI可能不能正常联网，建议切换后再进入我的全景");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    // The dialog cannot be cancelled, and its single button opens the old system
                    // at a fixed address.
                    builder.setIcon(R.drawable.warning).setTitle("提示").setMessage("旧全景系统上传全景较慢，建议使用新全景系统");
                    builder.setCancelable(false);
                    builder.setPositiveButton("继续使用旧全景系统", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(mContext, PanoWebActivity.class);
                            intent.putExtra("url", "http://panorama.vendor.example/m/#/user-center");
                            intent.putExtra("title", "全景系统");
                            startActivity(intent);
                        }
                    });
                    builder.create().show();
                }
                break;
            case R.id.btn_panorama_example:
                if (!TextUtils.isEmpty(ssid) && ssid.startsWith("720")) {
                    AppDialog.showDialogWifi(this, "当前连接WIFI可能不能正常联网，建议切换后再进入全景案例");
                } else {
                    Intent intent = new Intent(mContext, PanoWebActivity.class);
                    intent.putExtra("title", "使用说明");
                    intent.putExtra("url", new DomainUtils(mContext).getPanoramaDomain() + "/news/21");
                    startActivity(intent);
                }
                break;
            case R.id.btn_panorama_album:
                Intent it = new Intent();
                // The album is opened at position 0.
                it.putExtra("CUR_POSITION", 0);
                it.setClass(this, AlbumActivity.class);
                startActivity(it);
                break;
        }
    }

    private void loadLocalAblumThumb() {
        // Runtime permissions exist only from Android M on, so older releases skip the check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || PermissionTools.CheckSelfPermission(this)) {
            // The count and the newest photo both come from the same DCIM folder under external
            // storage.
            mTvAlbumCount.setText(String.valueOf(MFileTools.getPhotosSize(Environment.getExternalStorageDirectory()
                    .toString()
                    + "/DCIM/720Cam/720photo/")));
            String lastImagePath = MFileTools.getNewestPhotoFromDirectory(Environment.getExternalStorageDirectory()
                    .toString()
                    + "/DCIM/720Cam/720photo/");
            // When no path comes back, the image view keeps whatever it already showed.
            if (lastImagePath != null) {
                GlideUtils.loadImageView(this, lastImagePath, mIvAlbum);
            }
        }
    }
}
