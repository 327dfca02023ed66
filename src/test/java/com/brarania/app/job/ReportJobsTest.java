/*
 * Runs a pressureor's report and order flows end to end under Robolectric, against the app's
 * screens, its LitePal store and the backend. openOrder logs in, goes through the query screen to
 * the acceptance list, and keeps that list in the static sList. It then opens one order by
 * searching for its serial. Later steps fill in fields with pick() and type(), answer the album
 * picker with pickPhotos(), find views built in code with find(), and pass results between screens
 * by hand with receiveResult. Checks read toasts, dialogs, started intents, LitePal rows, and the
 * server through report() and post(), with token() logging in again on each call.
 */
package com.brarania.app.job;

import static com.brarania.app.AppRun.click;
import static com.brarania.app.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brarania.app.AppRun;
import com.brarania.app.R;
import com.brarania.app.activity.ServiceDetailActivity;
import com.brarania.app.activity.ServiceReportActivity;
import com.brarania.app.bean.LocalSave;
import com.brarania.app.bean.UploadPhotoTask;
import com.brarania.app.bean.UploadPicture;
import com.brarania.app.model.ImageInfo;
import com.brarania.app.service.WorkService;
import com.brarania.app.util.PrefUtils;
import com.brarania.app.util.QiniuUtils;
import com.brarania.stub.StandIns;
import com.google.gson.JsonObject;
import com.just.agentweb.Action;
import com.just.agentweb.filechooser.ChooseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/** Issue 13: a pressureor's reports (fill in, photos, save, upload, print, panorama) and order actions. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    /**
     * Each openOrder call overwrites this. printReport reads it after going back, so it must
     * follow an openOrder call in the same test.
     */
    private static Activity sList;

    // 33: fill in a report from its pickers and fields, save a draft that opens again, then upload it with a photo
    @Test
    public void fillSaveAndUploadReport() throws Exception {
        Activity detail = openOrder("FW20231303");
        click(detail, R.id.btn_fun);
        // Each hop waits up to 15 s for the next activity to appear.
        Activity test = AppRun.next(15000);
        click(test, R.id.btn_data);
        Activity report = AppRun.next(15000);
        Button save = report.findViewById(R.id.btn_01);
        // The save button's label is set only after the report screen has loaded, so it serves as
        // the ready signal.
        assertTrue(AppRun.waitFor(() -> "临时保存".equals(save.getText().toString()), 15000));
        // The first pick is retried inside waitFor, because pick() returns false until the field's
        // options exist. The later picks assume the options have loaded by then.
        assertTrue(AppRun.waitFor(() -> pick(report, R.id.et_xtlx, "采暖系统"), 15000));
        pick(report, R.id.et_yylx, "门店预约");
        pick(report, R.id.et_yzzc, "否");
        pick(report, R.id.tv_cpmc, "PPR绿");
        pick(report, R.id.tv_cppp, "品牌B");
        pick(report, R.id.tv_fwlx, "改造");
        pick(report, R.id.tv_azfs, "挂墙");
        pick(report, R.id.tv_fwlx2, "别墅");
        pick(report, R.id.tv_ljdjc, "合格");
        click(report, R.id.tv_area);
        // The area dialog may open late, so the test waits both for a dialog and for the right
        // title.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && "选择地区".equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle()), 15000));
        AlertDialog area = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's view holds the pickers in order, and child 2 is the county picker. Its
        // value is set to the index of the wanted name among the displayed values.
        NumberPicker county = (NumberPicker) ((ViewGroup) shadowOf(area).getView()).getChildAt(2);
        county.setValue(java.util.Arrays.asList(county.getDisplayedValues()).indexOf("徐汇区"));
        area.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the looper applies the choice before the area text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海市-徐汇区", text(report, R.id.tv_area));
        type(report, R.id.tv_csks, "4");
        type(report, R.id.tv_fmsl, "2");
        type(report, R.id.tv_gdcd, "55");
        type(report, R.id.tv_zbbz, "管路无渗漏");
        // The foreman name is emptied first, so the later check can only pass if the screen filled
        // the name in itself after the phone number was typed.
        type(report, R.id.tv_name_gongzhang, "");
        type(report, R.id.tv_phone_gongzhang, "13800000005");
        assertTrue(AppRun.waitFor(() -> "张水工".equals(text(report, R.id.tv_name_gongzhang)), 15000));

        // The draft is written to local storage, and the toast confirms the save.
        click(report, R.id.btn_01);
        assertEquals("数据临时保存成功", ShadowToast.getTextOfLatestToast());
        // Going back raises a discard confirmation, and its positive button closes the report
        // screen.
        click(report, R.id.title_back);
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定放弃本次试压数据？", ((TextView) leave.findViewById(android.R.id.message)).getText().toString());
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(report.isFinishing());

        // The report is opened again from the same test screen, and the saved values come back
        // from the draft.
        click(test, R.id.btn_data);
        Activity draft = AppRun.next(15000);
        assertEquals("采暖系统", text(draft, R.id.et_xtlx));
        assertEquals("管路无渗漏", text(draft, R.id.tv_zbbz));
        assertEquals("4", text(draft, R.id.tv_csks));
        Button upload = draft.findViewById(R.id.btn_02);
        assertTrue(AppRun.waitFor(() -> "立即上传".equals(upload.getText().toString()), 15000));

        // Both phone fields are emptied to trigger the rule that at least one phone must be given.
        // The owner's phone is then typed in so the upload can pass that check.
        type(draft, R.id.tv_phone_gongzhang, "");
        type(draft, R.id.tv_phone_yezhu, "");
        click(draft, R.id.btn_02);
        assertEquals("水工电话或业主电话必须输入其中一个", ShadowToast.getTextOfLatestToast());
        type(draft, R.id.tv_phone_yezhu, "13900001303");

        // The photo button starts the album picker for a result, and pickPhotos answers it with
        // one new file.
        click(draft, R.id.btn_take_syy);
        pickPhotos(draft, 1, false);
        AdapterView<?> grid = draft.findViewById(R.id.gv_syy);
        assertTrue(AppRun.waitFor(() -> grid.getAdapter().getCount() == 1, 15000));

        // the token stored at login has since expired; the upload renews it
        PrefUtils.setQiniuToken(draft, "standinak:c3RhbGUtdG9rZW4tMTMwMA==:eyJzY29wZSI6InByZXNzdXJlIiwiZGVhZGxpbmUiOjE3MDAwMDAwMDB9");
        click(draft, R.id.btn_02);
        // fail() turns a timeout into an assertion error that carries the latest toast. It returns
        // a boolean only so it can sit on the right of ||.
        assertTrue(AppRun.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 30000) || fail(ShadowToast.getTextOfLatestToast()));
        // After upload the server holds status 5 and the typed and picked fields. waterNum comes
        // from tv_csks, and the district comes from the area dialog.
        JsonObject order = report(1303);
        assertEquals(5, order.get("status").getAsInt());
        assertEquals("采暖系统", order.get("systemType").getAsString());
        assertEquals("品牌B", order.get("valveBrand").getAsString());
        assertEquals(4, order.get("waterNum").getAsInt());
        assertEquals("徐汇区", order.get("proprietorDistrict").getAsString());
        assertEquals("13900001303", order.get("proprietorPhone").getAsString());
        // One image is stored for record 1303, the one photo picked above.
        assertEquals(1, post("/common/getReportDetailImages/1303", "{}", token()).getAsJsonArray("data").size());
        // A successful upload removes the local draft for this record.
        assertEquals(null, LitePal.where("recordId = ?", "1303").findFirst(LocalSave.class));

        // photos of a second task started while the first one's upload is in flight: only the second task reports
        List<ImageInfo> first = new ArrayList<>();
        List<ImageInfo> second = new ArrayList<>();
        // Three 64x64 JPEGs are written. The first two go to the first task and the third to the
        // second task, and their creation times differ by +i.
        for (int i = 0; i < 3; i++) {
            ImageInfo image = new ImageInfo();
            image.setImgurl(new File(draft.getCacheDir(), "task" + i + ".jpg").getPath());
            image.setGmtCreate(System.currentTimeMillis() + i);
            try (FileOutputStream out = new FileOutputStream(image.getImgurl())) {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            (i < 2 ? first : second).add(image);
        }
        List<String> reported = new ArrayList<>();
        // Both tasks use record 1303 with different types (7 and 8). record() tags each callback
        // with its task's name.
        QiniuUtils.startUpload(new UploadPhotoTask(1303, first, 7), PrefUtils.getQiniu(draft), record("first", reported));
        QiniuUtils.startUpload(new UploadPhotoTask(1303, second, 8), PrefUtils.getQiniu(draft), record("second", reported));
        // The wait ends once one type-7 UploadPicture row exists locally and at least one callback
        // has been reported.
        assertTrue(AppRun.waitFor(() -> LitePal.where("recordId = ? and type = 7", "1303").find(UploadPicture.class).size() == 1
                && !reported.isEmpty(), 30000));
        // Only the second task has reported, with a single path, at the moment the wait ends.
        assertEquals(Collections.singletonList("second 1"), reported);
    }

    // 35: a passed report prints on a paired Bluetooth printer through WorkService; a failed one is refused
    @Test
    public void printReport() throws Exception {
        // Granting both permissions lets the Bluetooth calls the print screen makes go through in
        // the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice printer = bluetooth.getRemoteDevice("00:11:22:33:44:55");
        // A single bonded device means the device list on the print screen has exactly one row.
        shadowOf(bluetooth).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
        Activity report = openOrder("FW20231304");
        // the host creates the service MainActivity started
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WorkService.class.getName(), started.getComponent().getClassName());
        // The service is created from the recorded intent and destroyed in the finally block, even
        // when an assertion fails.
        ServiceController<WorkService> service = Robolectric.buildService(WorkService.class, started).create();
        try {
            assertTrue(AppRun.waitFor(() -> "合格".equals(text(report, R.id.tv_pdjg)), 15000));
            // The first tap opens the device list; only after connecting does a tap print.
            click(report, R.id.btn_print);
            Activity print = AppRun.next(15000);
            ListView devices = print.findViewById(R.id.list_device);
            assertEquals(1, devices.getAdapter().getCount());
            devices.performItemClick(null, 0, 0);
            assertTrue(AppRun.waitFor(() -> "连接成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
            // Connecting to the chosen device finishes the device list screen.
            assertTrue(print.isFinishing());

            // The bytes the app writes to the printer's socket come out of this stream.
            InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
            ByteArrayOutputStream paper = new ByteArrayOutputStream();
            // A daemon thread drains the stream so the writer is not held up and the JVM can exit.
            // The buffer is locked because the test thread reads it at the same time.
            Thread reader = new Thread(() -> {
                byte[] buf = new byte[4096];
                try {
                    // The loop ends when read returns 0 or -1; any exception ends the thread
                    // quietly.
                    for (int n; (n = sink.read(buf)) > 0; ) {
                        synchronized (paper) {
                            paper.write(buf, 0, n);
                        }
                    }
                } catch (Exception ignored) {
                }
            });
            reader.setDaemon(true);
            reader.start();
            click(report, R.id.btn_print);
            assertTrue(AppRun.waitFor(() -> "打印成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
            assertTrue(AppRun.waitFor(() -> {
                synchronized (paper) {
                    // The printed bytes are decoded as GBK, and the wait lasts until the serial
                    // number has arrived.
                    return new String(paper.toByteArray(), "GBK").contains("FW20231304");
                }
            }, 15000));
            assertTrue(new String(paper.toByteArray(), "GBK").contains("项目档案信息"));

            click(report, R.id.title_back);
            // After going back, the same list screen from openOrder is searched again for a second
            // order.
            Activity failed = openRow(sList, "FW20231305");
            assertTrue(AppRun.waitFor(() -> "异常".equals(text(failed, R.id.tv_pdjg)), 15000));
            click(failed, R.id.btn_print);
            // A report whose result is not a pass is refused with a toast instead of being
            // printed.
            assertEquals("试压合格的服务单才可打印", ShadowToast.getTextOfLatestToast());
        } finally {
            service.destroy();
        }
    }

    // 34: each of the 12 site-photo categories takes photos from the album, at most 12; a large one is recompressed
    @Test
    public void sitePhotos() throws Exception {
        // This order is one sent back for changes, which shows as 修改完成 on btn_02.
        Activity report = openOrder("FW20231306");
        assertTrue(AppRun.waitFor(() -> "修改完成".equals(text(report, R.id.btn_02)), 15000));
        // Each pair holds a category's photo button and its grid.
        int[][] categories = {{R.id.btn_take_syy, R.id.gv_syy}, {R.id.btn_take_cf, R.id.gv_cf},
                {R.id.btn_take_kwsj, R.id.gv_kwsj}, {R.id.btn_take_zwsj, R.id.gv_zwsj}, {R.id.btn_take_zlgd, R.id.gv_zlgd},
                {R.id.btn_take_yt, R.id.gv_yt}, {R.id.btn_take_qt, R.id.gv_qt}, {R.id.btn_take_mph, R.id.gv_mph},
                {R.id.btn_take_zbd, R.id.gv_zbd}, {R.id.btn_take_zw, R.id.gv_zw}, {R.id.btn_take_cw, R.id.gv_cw},
                {R.id.btn_take_kt, R.id.gv_kt}};
        // Each category gets one photo, and the test checks that its own grid shows it.
        for (int[] category : categories) {
            click(report, category[0]);
            pickPhotos(report, 1, false);
            AdapterView<?> grid = report.findViewById(category[1]);
            assertTrue(AppRun.waitFor(() -> grid.getAdapter().getCount() == 1, 15000));
        }
        click(report, R.id.btn_take_syy);
        // Eleven more photos bring the first category to its limit of 12. The first of them is 600
        // KiB (614400 bytes), which is above the 524288-byte threshold checked below.
        File large = pickPhotos(report, 11, true);
        AdapterView<?> grid = report.findViewById(R.id.gv_syy);
        assertTrue(AppRun.waitFor(() -> grid.getAdapter().getCount() == 12, 30000));
        // Item 0 is the photo added in the loop, so item 1 is the large file as the grid stored
        // it.
        File sent = new File(((com.brarania.app.model.ImageInfo) grid.getAdapter().getItem(1)).getImgurl());
        assertTrue(large.length() > 512 * 1024);
        // The stored file is a different file and smaller than the picked one, so the app wrote a
        // recompressed copy.
        assertTrue(!sent.equals(large) && sent.length() < large.length());
        // A thirteenth attempt is refused with a toast.
        click(report, R.id.btn_take_syy);
        assertEquals("最多选择12张", ShadowToast.getTextOfLatestToast());

        // Tapping a photo opens the viewer with the stored path, not the path that was picked.
        grid.performItemClick(null, 1, 0);
        Activity photo = AppRun.next(15000);
        assertEquals("PhotoActivity", photo.getClass().getSimpleName());
        assertEquals(sent.getPath(), photo.getIntent().getStringExtra("path"));
    }

    // 34: a draft of a report sent back for changes keeps the server's photo once when it opens again
    @Test
    public void changedReportDraft() throws Exception {
        StandIns.start();
        // A server-side photo of type 8 is added before the report opens, so the report loads it
        // from the server.
        post("/upload/updateReportImgInfo", "{\"recordId\":1306,\"type\":8,\"urlList\":[\"mph1306.png\"]}", token());
        try {
            Activity report = openOrder("FW20231306");
            AdapterView<?> grid = report.findViewById(R.id.gv_mph);
            assertTrue(AppRun.waitFor(() -> grid.getAdapter().getCount() == 1, 15000));
            // Going back raises the leave dialog, whose neutral button saves a draft instead of
            // discarding.
            click(report, R.id.title_back);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("数据临时保存成功", ShadowToast.getTextOfLatestToast());
            LocalSave draft = LitePal.where("recordId = ?", "1306").findFirst(LocalSave.class);
            // Passing the draft in the "local" extra reopens the report from local storage.
            Activity again = AppRun.open(new Intent(report, ServiceReportActivity.class).putExtra("local", draft));
            assertTrue(AppRun.waitFor(() -> "修改完成".equals(text(again, R.id.btn_02)), 15000));
            AdapterView<?> photos = again.findViewById(R.id.gv_mph);
            // The grid is watched for 3 s and must never show any count but 1, so the server photo
            // is not added twice.
            assertTrue(!AppRun.waitFor(() -> photos.getAdapter().getCount() != 1, 3000));
        } finally {
            // The first image of the record is deleted by its imgid, so the record does not keep
            // the photo this test added.
            String id = post("/common/getReportDetailImages/1306", "{}", token()).getAsJsonArray("data").get(0)
                    .getAsJsonObject().get("imgid").getAsString();
            post("/upload/deleteReportImg", "{\"imgId\":" + id + "}", token());
        }
    }

    // 36: a report's panorama through the chooser: the old platform's warning, new-platform login, the picked photo
    // with its remark, the work's name, upload, "全景处理完成"; the stored panorama then opens in the editor
    @Test
    public void reportPanorama() throws Exception {
        // A JPEG placed in the camera folder gives the album one photo to pick.
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/720Cam/720photo");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "客厅_01.jpg"))) {
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity report = openOrder("FW20231306");
        assertTrue(AppRun.waitFor(() -> "修改完成".equals(text(report, R.id.btn_02)), 15000));
        // The panorama button opens a login dialog that lets the user choose the old or the new
        // platform.
        click(report, R.id.btn_edit_panorama);
        AlertDialog oldLogin = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) oldLogin.findViewById(R.id.rb_old)).setChecked(true);
        ((EditText) oldLogin.findViewById(R.id.et_account)).setText("");
        // Choosing the old platform first shows a warning; only after confirming it are the empty
        // credentials rejected with a toast.
        oldLogin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog slow = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("旧全景系统上传全景较慢，建议使用新全景系统",
                ((TextView) slow.findViewById(android.R.id.message)).getText().toString());
        slow.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户名或者密码不能为空", ShadowToast.getTextOfLatestToast());

        click(report, R.id.btn_edit_panorama);
        // Logging in on the new platform starts the panorama chooser for a result.
        AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) login.findViewById(R.id.rb_new)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000004");
        ((EditText) login.findViewById(R.id.et_password)).setText("pano04");
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // nextForResult waits until the report screen has started the chooser for a result.
        ShadowActivity.IntentForResult choose = nextForResult(report, "ChoosePanoramaActivity");
        Activity chooser = AppRun.open(choose.intent);
        ShadowActivity.IntentForResult album = nextForResult(chooser, "ChoosePanoActivity");
        Activity picker = AppRun.open(album.intent);
        ((AdapterView<?>) find(picker, AdapterView.class, "")).performItemClick(null, 0, 0);
        // The album was asked to allow at most 16 photos.
        assertEquals(16, album.intent.getIntExtra("limit", 0));
        // The confirm button's label begins with the selected count, 1 here.
        find(picker, Button.class, "确定(1").performClick();
        // Each level's result is handed back by hand: picker to chooser, then chooser to report.
        shadowOf(chooser).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        click(chooser, R.id.btn_confirm);
        shadowOf(report).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        AlertDialog work = (AlertDialog) ShadowDialog.getLatestDialog();
        // The work-name dialog comes prefilled, and an empty name is refused with a toast.
        assertEquals("虹梅苑", ((EditText) work.findViewById(R.id.et_pano_name)).getText().toString());
        ((EditText) work.findViewById(R.id.et_pano_name)).setText("");
        work.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("全景作品名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) work.findViewById(R.id.et_pano_name)).setText("虹梅苑全景");
        work.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(() -> "全景处理完成".equals(ShadowToast.getTextOfLatestToast()), 60000)
                || fail(ShadowToast.getTextOfLatestToast()));
        // The title that was typed is what the server stored for this record's panorama.
        JsonObject pano = post("/panoImg/getPanoImg/1306", "{}", token()).getAsJsonObject("data");
        assertEquals("虹梅苑全景", pano.get("title").getAsString());

        // Once a panorama is stored, the same button opens the editor with an edit URL.
        click(report, R.id.btn_edit_panorama);
        Activity editor = AppRun.next(15000);
        assertEquals("PanoWebActivity", editor.getClass().getSimpleName());
        assertTrue(editor.getIntent().getStringExtra("url").contains("/mobile/edit?id="));

        // the page's file chooser opens the album; the screen is recreated while it is open, then the album returns
        ActivityController<? extends Activity> web = Robolectric.buildActivity(editor.getClass(), editor.getIntent()).setup();
        ChooseFragment.start(web.get(), new Action().setIntent(new Intent()));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult files = shadowOf(web.get()).getNextStartedActivityForResult();
        assertEquals("com.huantansheng.easyphotos.ui.EasyPhotosActivity", files.intent.getComponent().getClassName());
        // The activity is recreated while the album is open. A cancelled result is then delivered
        // by reflection to the new instance, and the test passes if no exception is thrown.
        web.recreate();
        ReflectionHelpers.callInstanceMethod(web.get(), "onActivityResult", ClassParameter.from(int.class, files.requestCode),
                ClassParameter.from(int.class, Activity.RESULT_CANCELED), ClassParameter.from(Intent.class, null));
    }

    // 37: the panorama hub: album count from the camera folder, no camera to connect, the new and old platforms'
    // pages, the example (shared) and the album
    @Test
    public void panoramaHub() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/720Cam/720photo");
        folder.mkdirs();
        // Two JPEGs in the camera folder must show as an album count of 2.
        for (String name : new String[]{"客厅_01.jpg", "厨房_02.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        Activity main = AppRun.login("13800000004", "press04");
        click(main, R.id.layout_home);
        Activity hub = AppRun.next(15000);
        assertTrue(AppRun.waitFor(() -> "2".equals(text(hub, R.id.tv_album_count)), 15000));
        // Connecting to the camera fails in this environment and shows the warning dialog, which
        // is then closed.
        click(hub, R.id.btn_connect_camera);
        AlertDialog warn = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("连接全景相机失败，请确保已经连接相机的Wi-Fi信号并且打开定位开关",
                ((TextView) warn.findViewById(android.R.id.message)).getText().toString());
        warn.dismiss();

        click(hub, R.id.btn_new_panorama);
        Activity page = AppRun.next(15000);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/mobile/member/mine"));
        // The new platform's page is opened with needLogin set.
        assertTrue(page.getIntent().getBooleanExtra("needLogin", false));
        click(hub, R.id.btn_edit_panorama);
        AlertDialog old = (AlertDialog) ShadowDialog.getLatestDialog();
        // On the old platform, confirming the dialog opens its user-centre page.
        old.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("http://panorama.vendor.example/m/#/user-center", AppRun.next(15000).getIntent().getStringExtra("url"));
        click(hub, R.id.btn_panorama_example);
        Activity example = AppRun.next(15000);
        assertTrue(example.getIntent().getStringExtra("url").endsWith("/news/21"));
        // The title button opens the share dialog, which may appear late, so the test waits for
        // its button.
        click(example, R.id.title_right);
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_wechat) != null, 15000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_wechat).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share intent's extras carry the example page's path.
        assertTrue(String.valueOf(share.getExtras()).contains("/news/21"));
        click(hub, R.id.btn_panorama_album);
        assertEquals("AlbumActivity", AppRun.next(15000).getClass().getSimpleName());
    }

    // 39: an accepted order (status 4) → 需另约 with a reason → "处理成功", the order moves to 需另约 (3)
    @Test
    public void askReAppointment() throws Exception {
        Activity detail = openOrder("FW20231301");
        assertTrue(detail instanceof ServiceDetailActivity);
        // The reject button asks for a reason, and its dialog view is the EditText.
        click(detail, R.id.btn_reject);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请输入另约原因", shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText("业主改期");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(() -> "处理成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        JsonObject order = report(1301);
        // The order moves to status 3 with the typed reason in notes.
        assertEquals(3, order.get("status").getAsInt());
        assertEquals("业主改期", order.get("notes").getAsString());
    }

    // 40: an order needing re-appointment (status 3) → 恢复测试 → "处理成功", the order is accepted again (4)
    @Test
    public void restoreOrder() throws Exception {
        Activity detail = openOrder("FW20231302");
        // On an order at status 3, btn_fun restores it, and the server shows status 4 afterwards.
        click(detail, R.id.btn_fun);
        assertTrue(AppRun.waitFor(() -> "处理成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals(4, report(1302).get("status").getAsInt());
    }

    // From the launcher: log in as the pressureor, 查询 → 验收 → search the card → its row.
    private static Activity openOrder(String serial) throws Exception {
        // Every call logs in again and walks the same screens from the start.
        Activity main = AppRun.login("13800000004", "press04");
        click(main, R.id.layout_query);
        click(AppRun.next(15000), R.id.btn_yanshou);
        sList = AppRun.next(15000);
        ListView lv = sList.findViewById(R.id.lv);
        // More than one row means the full list has loaded before the search narrows it.
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() > 1, 15000));
        return openRow(sList, serial);
    }

    /**
     * The search must leave exactly one row, otherwise the wait times out. That row is tapped and
     * the screen it starts is returned.
     */
    private static Activity openRow(Activity list, String serial) throws Exception {
        ((EditText) list.findViewById(R.id.et_search)).setText(serial);
        click(list, R.id.btn_search);
        ListView lv = list.findViewById(R.id.lv);
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 1, 15000));
        lv.performItemClick(null, 0, 0);
        return AppRun.next(15000);
    }

    // The next screen of that name started for a result (earlier ones, already opened, are passed over).
    private static ShadowActivity.IntentForResult nextForResult(Activity screen, String name) throws Exception {
        // Each poll removes one started intent, so intents for other screens are dropped until a
        // match appears. On a timeout the failure message carries the latest toast.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        assertTrue(AppRun.waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().endsWith("." + name), 15000)
                || fail(ShadowToast.getTextOfLatestToast()));
        return started[0];
    }

    // The first view of the type (its text starting with the given one) in a screen whose views are built in code.
    private static View find(Activity screen, Class<?> type, String text) {
        // This searches the view tree breadth-first from the decor view. An empty text matches any
        // view of the type; otherwise the view is cast to TextView to compare its text.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(screen.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (type.isInstance(v) && (text.isEmpty() || ((TextView) v).getText().toString().startsWith(text))) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError(type + " not shown");
    }

    // Taps a picker field and chooses the item named; false while the field offers no list yet.
    private static boolean pick(Activity screen, int id, String item) {
        // The dialog shown before the tap is kept, so a stale dialog is not mistaken for the one
        // the tap opens.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        click(screen, id);
        if (!(ShadowDialog.getLatestDialog() instanceof AlertDialog) || ShadowDialog.getLatestDialog() == before) {
            return false;
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // Items are matched by toString. An item that is missing from a loaded list fails the test
        // instead of returning false.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(items.getAdapter().getItem(i).toString())) {
                shadowOf(dialog).clickOnItem(i);
                assertEquals(item, text(screen, id));
                return true;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /**
     * The listener records "task count" on success or "task message" on failure into the shared
     * list.
     */
    private static QiniuUtils.QiniuListener record(final String task, final List<String> reported) {
        return new QiniuUtils.QiniuListener() {
            @Override
            public void uploadSuccess(List<UploadPicture> paths) {
                reported.add(task + " " + paths.size());
            }

            @Override
            public void uploadFailure(String message) {
                reported.add(task + " " + message);
            }
        };
    }

    private static boolean fail(String message) {
        throw new AssertionError(message);
    }

    private static void type(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    // The picker stand-in was started for a result; it returns count new photos as the album would (the first one
    // large if asked), and gives back the first one's file.
    private static File pickPhotos(Activity screen, int count, boolean large) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.huantansheng.easyphotos.ui.EasyPhotosActivity", started.intent.getComponent().getClassName());
        // The picker must have been started with a "count" limit of at least the number of photos
        // being returned.
        assertTrue(count <= started.intent.getIntExtra("count", 0));
        ArrayList<Photo> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // nanoTime keeps the file names unique across calls within one test.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (large && i == 0) {
                    // The large file is raw bytes, not an encoded image.
                    out.write(new byte[600 * 1024]);
                } else {
                    Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
            photos.add(new Photo(file.getPath()));
        }
        // The photos come back under the picker's result key with RESULT_OK, as the album would
        // return them.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        return new File(photos.get(0).path);
    }

    private static String token() throws Exception {
        // The login request carries no token.
        JsonObject login = post("/account/login", "{\"account\":\"13800000004\",\"password\":\"press04\"}", null);
        return login.getAsJsonObject("data").get("token").getAsString();
    }

    // The stand-in's record of an order, as the pressureor's own token reads it.
    private static JsonObject report(long recordId) throws Exception {
        // A new token is fetched for every read, so the read never depends on a token stored
        // earlier.
        return post("/common/getPressureReportDetail/" + recordId, "{}", token()).getAsJsonObject("data");
    }

    private static JsonObject post(String path, String body, String token) throws Exception {
        // AppRun.ask takes path, token, body; this wrapper keeps the file's calls in path, body,
        // token order.
        return AppRun.ask(path, token, body);
    }
}
