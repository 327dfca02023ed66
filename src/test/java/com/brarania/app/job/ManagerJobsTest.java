/*
 * Drives the order screens end to end under Robolectric and checks what they show and send against
 * the backend's own records. Each test starts with board(), which logs in and waits until the tile
 * grid and the order list have loaded. It then narrows the list with search() or a tile, and opens
 * one record's screen with openRow(). Checks read either the screen (text, toasts, dialogs,
 * started intents) or the server through call(), which logs in again for a fresh token on every
 * request. Each test that changes a record works on its own record id, and the helpers keep no
 * state between tests.
 */
package com.brarania.app.job;

import static com.brarania.app.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.brarania.app.AppRun;
import com.brarania.app.R;
import com.brarania.app.activity.PhotoActivity;
import com.brarania.app.activity.ServiceDetailActivity;
import com.brarania.app.bean.MenuBean;
import com.brarania.app.model.PressureorInfo;
import com.brarania.app.model.ServiceOrder;
import com.brarania.app.util.PrefUtils;
import com.brarania.app.yanshou.ChoosePressureorActivity;
import com.brarania.app.yanshou.MainActivity_YS;
import com.brarania.app.yanshou.YanshouActivity;
import com.brarania.stub.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;


/**
 * Supervisors and agencies (issue 11): the order board, order detail, dispatching, reviewing, the finished report.
 * Seed records 901-905 are used only here.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerJobsTest {

    // job 25: tiles with the stand-in's counts, search, a row opens its detail (a tile's list and a report: job 15)
    @Test
    public void orderBoard() throws Exception {
        // board() returns only once six tiles and at least one list row are present, so the tile
        // adapter below is already filled.
        Activity board = board("13800000002", "super02");
        AdapterView<?> tiles = board.findViewById(R.id.gv);
        // The expected counts are read from the server under the same account, so the tile numbers
        // are compared with live data rather than with fixed figures.
        JsonObject count = call("13800000002", "super02", "/supervisor/getAllOrderCount").getAsJsonObject("data");
        // Tile 0 must be the unassigned-orders tile; tile 3's count is matched against the
        // server's "verifying" figure.
        MenuBean first = (MenuBean) tiles.getAdapter().getItem(0);
        assertEquals("未委派服务单", first.getTitle());
        assertEquals(count.get("ordering").getAsLong(), first.getCount());
        assertEquals(count.get("verifying").getAsLong(), ((MenuBean) tiles.getAdapter().getItem(3)).getCount());
        // a pull-down refresh whose counts fail ends, so the next pull loads the board again
        BGARefreshLayout refresh = board.findViewById(R.id.rl_modulename_refresh);
        ListView lv = board.findViewById(R.id.lv);
        // failNext makes only the next request to the count path fail, so the first pull below
        // fails and the second one can succeed.
        Backend.failNext("/supervisor/getAllOrderCount");
        refresh.beginRefreshing();
        // The error toast proves the failing pull ran its failure path before the second pull
        // starts.
        assertTrue(AppRun.waitFor(() -> "服务器错误：503".equals(ShadowToast.getTextOfLatestToast()), 60000));
        refresh.beginRefreshing();
        // A non-empty list after the second pull shows that refreshing still works after a failed
        // pull.
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() > 0, 60000));

        // search() leaves exactly one row, and openRow() still checks that this row is record 901
        // before tapping it.
        Activity detail = openRow(search(board, "韩先生"), 901);
        assertTrue(detail instanceof ServiceDetailActivity);
    }

    // job 14: the order's data shown; a phone opens the dialer; the address opens an installed map app, else says none
    @Test
    public void orderDetail() throws Exception {
        // A second account opens the same record, so the detail screen is checked under that
        // login.
        Activity detail = openRow(search(board("13800000001", "agency01"), "韩先生"), 901);
        // The foreman name is compared with the server's value, while every other field is
        // compared with a literal.
        JsonObject order = call("13800000001", "agency01", "/common/getPressureReportDetail/901").getAsJsonObject("data");
        assertEquals("韩先生", text(detail, R.id.tv_name_yezhu));
        assertEquals("上海市-松江区", text(detail, R.id.tv_area));
        assertEquals("文诚路9号", text(detail, R.id.tv_address));
        assertEquals(order.get("foremanName").getAsString(), text(detail, R.id.tv_name_gongzhang));
        assertEquals("松江建材商行", text(detail, R.id.tv_shanghu));
        assertEquals("FW20230901", text(detail, R.id.tv_service_order));
        assertEquals("PERT", text(detail, R.id.tv_product));
        assertEquals("松江新城", text(detail, R.id.tv_xqmc));
        assertEquals("下午上门", text(detail, R.id.tv_remarks));
        // An order that has not been dispatched offers the dispatch action on btn_fun.
        assertEquals("分配给试压员", text(detail, R.id.btn_fun));

        detail.findViewById(R.id.tv_phone_yezhu).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call below sees only
        // intents started after this one.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000901", dial.getDataString());
        // Draining the main looper runs anything the dial tap queued before the address is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.tv_address).performClick();
        // With no map package installed, tapping the address only shows a toast and starts no
        // activity.
        assertEquals("本机没有安装地图软件", ShadowToast.getTextOfLatestToast());
        PackageInfo map = new PackageInfo();
        map.packageName = "com.baidu.BaiduMap";
        // Registering the package with the shadow package manager makes the app's installed-app
        // check succeed on the next tap.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        AppRun.click(detail.findViewById(R.id.tv_address));
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The route intent is addressed to the newly installed package, which shows the app picked
        // the app it found installed.
        assertEquals("com.baidu.BaiduMap", route.getPackage());
    }

    // job 26: an unassigned order dispatched to the pressureor picked in the chooser
    @Test
    public void dispatch() throws Exception {
        Activity board = board("13800000002", "super02");
        ((AdapterView<?>) board.findViewById(R.id.gv)).performItemClick(null, 0, 0);
        // Tapping tile 0 opens the list of unassigned orders, and AppRun.next waits up to 60 s for
        // that screen.
        Activity detail = openRow(AppRun.next(60000), 902);
        assertEquals("分配给试压员", text(detail, R.id.btn_fun));
        detail.findViewById(R.id.btn_fun).performClick();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // AppRun.open builds the chooser from the exact intent the detail screen started, so the
        // same intent can be answered with receiveResult later.
        Activity chooser = AppRun.open(request);
        assertTrue(chooser instanceof ChoosePressureorActivity);
        ListView lv = chooser.findViewById(R.id.lv);
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() > 0, 60000));
        // This walks the rows until it finds pressureor id 7. If that id is missing, getItem runs
        // past the end and the test fails with an exception instead of a timeout.
        int row = 0;
        while (((PressureorInfo) lv.getAdapter().getItem(row)).getId() != 7) {
            row++;
        }
        lv.performItemClick(null, row, 0);
        // Picking a row must set a result and finish the chooser at once.
        assertTrue(chooser.isFinishing());
        // Robolectric does not return results between activities by itself, so the chooser's
        // result code and intent are handed back to the detail screen here.
        shadowOf(detail).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertTrue(AppRun.waitFor(detail::isFinishing, 60000));
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = call("13800000002", "super02", "/common/getPressureReportDetail/902").getAsJsonObject("data");
        // Status 4 and pressureorId 7 on the server confirm that the dispatch request used the
        // chosen row.
        assertEquals(4, order.get("status").getAsInt());
        assertEquals(7, order.get("pressureorId").getAsInt());
    }

    // job 27: approving a report whose test failed asks first, then the order is finished
    @Test
    public void approveReport() throws Exception {
        Activity report = openRow(search(board("13800000001", "agency01"), "朱先生"), 903);
        Button approve = report.findViewById(R.id.btn_02);
        // The button label is set only after the report has loaded, so the test waits for it
        // before tapping.
        assertTrue(AppRun.waitFor(() -> "审核通过".equals(approve.getText().toString()), 60000));
        approve.performClick();
        // The latest dialog is the confirmation that approving a failed test raises.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("试压数据不合格，是否继续审核通过？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(report::isFinishing, 60000));
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        // Status 6 is the finished state this approval must produce.
        assertEquals(6, status(903));
    }

    // job 27 and the mistake the code checks: approving a failed test is held back on 取消; then rejected with a reason
    @Test
    public void failedTestHeldBackThenRejected() throws Exception {
        Activity report = openRow(search(board("13800000002", "super02"), "秦女士"), 904);
        Button approve = report.findViewById(R.id.btn_02);
        assertTrue(AppRun.waitFor(() -> "审核通过".equals(approve.getText().toString()), 60000));
        approve.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Draining the looper first lets any request queued by the cancel tap start before the
        // status is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The record is still at status 5, the state it had before the tap.
        assertEquals(5, status(904));

        // btn_01 opens a dialog whose whole content view is the reason EditText, which is why
        // getView is cast directly.
        report.findViewById(R.id.btn_01).performClick();
        AlertDialog reason = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) shadowOf(reason).getView();
        input.setText("试压照片不清楚");
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(report::isFinishing, 60000));
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = call("13800000002", "super02", "/common/getPressureReportDetail/904").getAsJsonObject("data");
        // A rejected report goes to status 7, and the typed reason is stored in notes.
        assertEquals(7, order.get("status").getAsInt());
        assertEquals("试压照片不清楚", order.get("notes").getAsString());
    }

    // job 15: a finished report, read-only, with data, photo, panorama and warranty image; photo view; share link
    @Test
    public void finishedReport() throws Exception {
        Activity board = board("13800000001", "agency01");
        ((AdapterView<?>) board.findViewById(R.id.gv)).performItemClick(null, 4, 0);
        // Tile 4 lists finished reports, and record 905 is picked from that list.
        Activity report = openRow(AppRun.next(60000), 905);
        AdapterView<?> photos = report.findViewById(R.id.gv_syy);
        // Three separate loads have to finish: one photo in the grid, the warranty image saved in
        // prefs, and the panorama info for record 905 saved in prefs.
        assertTrue(AppRun.waitFor(() -> photos.getAdapter().getCount() == 1
                && PrefUtils.getZBK(report) != null && PrefUtils.getPanoInfo(report, 905) != null, 60000));
        assertEquals("30.0", text(report, R.id.tv_sysj));
        assertEquals("合格", text(report, R.id.tv_pdjg));
        assertEquals("新松苑全景", PrefUtils.getPanoInfo(report, 905).getTitle());
        assertTrue(PrefUtils.getZBK(report).getUrl().endsWith(".png"));
        assertEquals("一键分享", text(report, R.id.btn_02));

        // Tapping the only photo opens PhotoActivity, with the image URL passed in the "path"
        // extra.
        photos.performItemClick(null, 0, 0);
        Activity photo = AppRun.next(60000);
        assertTrue(photo instanceof PhotoActivity);
        assertEquals("http://localhost:8090/img/piping_905_1.png", photo.getIntent().getStringExtra("path"));

        report.findViewById(R.id.btn_02).performClick();
        // The share button opens a dialog, and its share option starts the send intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_wechat).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A chooser intent carries the real send intent under EXTRA_INTENT, so both the wrapped
        // and the direct form are accepted.
        Intent send = share.hasExtra(Intent.EXTRA_INTENT) ? share.getParcelableExtra(Intent.EXTRA_INTENT) : share;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The link runs from the first "http" to the end of the text. If the text has no "http",
        // indexOf returns -1 and substring throws.
        String link = text.substring(text.indexOf("http"));
        assertTrue(link.endsWith("/admin/myreport.html?recordid=905"));
    }

    private static Activity board(String account, String password) throws Exception {
        // AppRun.login may return null when the main screen has not appeared yet; in that case the
        // test waits for it separately.
        Activity main = AppRun.login(account, password);
        // a busy machine may take longer than login's own wait
        main = main != null ? main : AppRun.next(60000);
        // The assertion message carries the latest toast, so a failed login reports the app's own
        // error.
        assertTrue("login: " + ShadowToast.getTextOfLatestToast(), main instanceof MainActivity_YS);
        main.findViewById(R.id.btn_yanshou).performClick();
        Activity board = AppRun.next(60000);
        assertTrue(board instanceof YanshouActivity);
        AdapterView<?> tiles = board.findViewById(R.id.gv);
        ListView lv = board.findViewById(R.id.lv);
        // Six tiles and a non-empty list mark the board as fully loaded; this is the state every
        // test starts from.
        assertTrue(AppRun.waitFor(() -> tiles.getAdapter().getCount() == 6 && lv.getAdapter().getCount() > 0, 60000));
        return board;
    }

    /**
     * search() expects exactly one matching row. A search that matches none or several rows makes
     * the wait time out, and the assertion fails.
     */
    private static Activity search(Activity board, String words) throws Exception {
        ((EditText) board.findViewById(R.id.et_search)).setText(words);
        board.findViewById(R.id.btn_search).performClick();
        ListView lv = board.findViewById(R.id.lv);
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 1, 60000));
        return board;
    }

    // taps the list row of the record and opens the screen it starts
    private static Activity openRow(Activity list, long recordId) throws Exception {
        // openRow() polls the list until a row carries the wanted record id. It taps that row and
        // returns whatever screen the tap starts.
        ListView lv = list.findViewById(R.id.lv);
        // A one-element array lets the lambda store the index; it stays -1 until a matching row
        // appears.
        int[] row = {-1};
        assertTrue(AppRun.waitFor(() -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                // The loop keeps the last matching index if a record appears more than once.
                if (((ServiceOrder) lv.getAdapter().getItem(i)).getRecordId() == recordId) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        }, 60000));
        lv.performItemClick(null, row[0], 0);
        Activity next = AppRun.next(60000);
        // next() can come back empty after 60 s, so a null here means the tap started no screen.
        assertNotNull(next);
        return next;
    }

    /**
     * The status is always read with the same account, whichever account changed the record.
     */
    private static int status(long recordId) throws Exception {
        return call("13800000002", "super02", "/common/getPressureReportDetail/" + recordId)
                .getAsJsonObject("data").get("status").getAsInt();
    }

    // asks the backend stand-in directly, as the given account
    private static JsonObject call(String account, String password, String path) throws Exception {
        // Each call logs in first, so every server check costs one extra login request.
        JsonObject login = new JsonObject();
        login.addProperty("account", account);
        login.addProperty("password", password);
        // The login request is sent with an empty token, because no token exists yet.
        String token = post("/account/login", login.toString(), "").getAsJsonObject("data").get("token").getAsString();
        return post(path, "", token);
    }

    private static JsonObject post(String path, String body, String token) throws Exception {
        // AppRun.ask takes its arguments in a different order (path, token, body), which this
        // wrapper hides.
        return AppRun.ask(path, token, body);
    }
}
