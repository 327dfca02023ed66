/*
 * Robolectric tests cover the start of the app and the screens all roles share: the splash and
 * launch ad, login with permissions, update offer and remembered account, each role's main screen,
 * the personal centre, profile and password editing, outside links, order lists, notices, the
 * product showcase and log sharing. Each test drives the app through AppRun (launch, login, next,
 * open, waitFor) and compares the views with answers fetched straight from the backend with
 * AppRun.ask and a token from token(). What the app does is mostly read back from Robolectric
 * shadows: started intents, toasts, dialogs, requested permissions and WebView loads.
 * Backend.failNext forces a single failed request for the notice list recovery checks.
 */
package com.brarania.app.job;

import static com.brarania.app.AppRun.ask;
import static com.brarania.app.AppRun.click;
import static com.brarania.app.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarania.app.AppRun;
import com.brarania.app.R;
import com.brarania.app.activity.AdvertisingForDetails;
import com.brarania.app.activity.LoginActivity;
import com.brarania.app.activity.MainActivity;
import com.brarania.app.activity.ServiceListActivity;
import com.brarania.app.activity.ServiceReportActivity;
import com.brarania.app.activity.SplashActivity;
import com.brarania.app.activity.UserInfoActivity;
import com.brarania.app.yuyue.GindeActivity_ZP;
import com.brarania.app.config.Constants;
import com.brarania.app.util.PrefUtils;
import com.brarania.app.yanshou.MainActivity_YS;
import com.brarania.app.yuyue.MainActivity_YY;
import com.brarania.stub.Backend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** Issue 8: the start, the launch ad, logging in, and the screens every role shares. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSharedJobsTest {

    /**
     * The application whose shadow records started activities and granted permissions, and whose
     * preferences hold the stored ad.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launchAdAfterLoginStoredIt() throws Exception {
        // All five runtime permissions are granted first, so the splash is not held up by a
        // permission prompt.
        grant();
        // no ad stored yet: the splash goes on to login, and the login screen stores the stand-in's ad
        // a splash left before the domain lookup answers opens nothing
        Activity left = Robolectric.buildActivity(SplashActivity.class).create().get();
        // The splash is finished at once and given three seconds; nothing may be started
        // afterwards.
        left.finish();
        AppRun.waitFor(() -> false, 3000);
        assertNull(shadowOf(app).getNextStartedActivity());
        Activity splash = AppRun.launch();
        // With no ad stored yet, the plain welcome layout is shown.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_welcome).getVisibility());
        Activity login = AppRun.next(5000);
        assertTrue(login instanceof LoginActivity);
        // Polls until the login screen has saved the ad into the preferences, which the next
        // launch needs.
        assertTrue(AppRun.waitFor(() -> PrefUtils.getWelcome(app) != null, 5000));

        splash = adSplash();
        // The countdown text ends with a seconds suffix; only the suffix is checked since the
        // number changes.
        assertTrue(((TextView) splash.findViewById(R.id.tv_seconds)).getText().toString().endsWith("s"));
        click(splash.findViewById(R.id.tv_skip));
        // Skipping the ad goes straight to login; the started Intent is checked by class name.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The ad's click count is read before the tap so the later wait can see it grow.
        long clicks = ad().get("clickNum").getAsLong();
        click(adSplash().findViewById(R.id.iv_advertising));
        Activity page = AppRun.next(5000);
        assertTrue(page instanceof AdvertisingForDetails);
        assertEquals("春季焕新", ((TextView) page.findViewById(R.id.title_textview)).getText().toString());
        assertEquals("<p>春季服务卡活动进行中。</p>",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
        // The click is reported asynchronously, so the count is polled until it exceeds the
        // earlier value.
        assertTrue(AppRun.waitFor(() -> ad().get("clickNum").getAsLong() > clicks, 5000));
    }

    @Test
    public void loginAsksPermissionsOffersUpdateAndRemembersAccount() throws Exception {
        AppRun.launch();
        Activity login = AppRun.next(5000);
        // Login asks for exactly five permissions on its first start.
        assertTrue(shadowOf(login).getLastRequestedPermission().requestedPermissions.length == 5);
        grant();
        // The permission result is fed back by hand; each 0 is PackageManager.PERMISSION_GRANTED.
        login.onRequestPermissionsResult(shadowOf(login).getLastRequestedPermission().requestCode,
                shadowOf(login).getLastRequestedPermission().requestedPermissions, new int[]{0, 0, 0, 0, 0});
        // Clears the started-activity queue so intents raised during the permission step cannot be
        // mistaken for later ones.
        shadowOf(app).clearNextStartedActivities();
        // The update check answers asynchronously, so the dialog is polled for before its title is
        // read.
        assertTrue(AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否升级到1.4.6版本？", shadowOf(update).getTitle().toString());

        EditText pwd = login.findViewById(R.id.et_pwd);
        // Each tap on the eye toggles the password field between shown and hidden text.
        click(login.findViewById(R.id.iv_eye));
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login.findViewById(R.id.iv_eye));
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        TextView version = login.findViewById(R.id.tv_version);
        // A long press on the version text switches debug login on and shows "debug"; a second
        // long press switches it off and brings back the version starting with "v".
        version.performLongClick();
        assertEquals("debug", version.getText().toString());
        assertTrue(Constants.debugLogin);
        version.performLongClick();
        assertTrue(version.getText().toString().startsWith("v"));
        assertTrue(!Constants.debugLogin);

        ((EditText) login.findViewById(R.id.et_account)).setText("");
        click(login.findViewById(R.id.btn_login));
        // Empty fields are caught locally, so the toast is checked without waiting.
        assertEquals("账号或者密码不能为空", ShadowToast.getTextOfLatestToast());
        // AppRun.login with a bad password leaves the backend's refusal as the latest toast.
        AppRun.login("13800000004", "wrong");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        // the next start fills in the account typed last
        AppRun.launch();
        Activity again = AppRun.next(5000);
        assertEquals("13800000004", ((EditText) again.findViewById(R.id.et_account)).getText().toString());
        // The password typed last is restored along with the account, even though that login
        // failed.
        assertEquals("wrong", ((EditText) again.findViewById(R.id.et_pwd)).getText().toString());
    }

    @Test
    public void eachRoleLogsInToItsMainScreen() throws Exception {
        // Counts the devices registered to account 4 before logging in, so the wait below can
        // detect a new registration.
        int devices = devicesOf(4);
        assertTrue(AppRun.login("13800000004", "press04") instanceof MainActivity);
        // Logging in stores an upload key in the preferences; only its fixed prefix is checked.
        assertTrue(PrefUtils.getQiniu(app).startsWith("standinak:"));
        assertTrue(AppRun.waitFor(() -> devicesOf(4) > devices, 5000));
        assertTrue(AppRun.login("13800000002", "super02") instanceof MainActivity_YS);
        assertTrue(AppRun.login("13800000001", "agency01") instanceof MainActivity_YS);
        assertTrue(AppRun.login("13800000003", "dist03") instanceof MainActivity_YY);
        assertTrue(AppRun.login("13800000005", "fore05") instanceof MainActivity_YY);
        // This role gets no main screen: AppRun.login returns null and a toast says the account
        // cannot log in.
        assertNull(AppRun.login("13800000006", "head06"));
        assertEquals("该账号无法登录APP", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalCentreShowsAccountCountsCardsAndPoints() throws Exception {
        Activity info = personalCentre("13800000003", "dist03");
        String token = token("13800000003", "dist03");
        // The backend's counts are fetched with the same account's token, giving the values the
        // personal centre must show.
        JsonObject counts = ask("/distributor/getAllOrderCount", token, "{}").getAsJsonObject("data");
        long cards = ask("/distributor/getAvailableCardCount", token, "{}").getAsJsonObject("data").get("count").getAsLong();
        // The loads finish at different times, so the available cards, finished orders and hidden
        // points entry are polled together; free and handling are then read directly.
        assertTrue(AppRun.waitFor(() -> text(info, R.id.tv_kyfwk).equals(cards + "个")
                && text(info, R.id.tv_ywc).equals(counts.get("finishing").getAsLong() + "个")
                && info.findViewById(R.id.layout_score).getVisibility() == View.GONE, 5000));
        assertEquals(counts.get("free").getAsLong() + "个", text(info, R.id.tv_wyy));
        assertEquals(counts.get("handling").getAsLong() + "个", text(info, R.id.tv_yyy));
        assertEquals("李经销", text(info, R.id.tv_name));
        assertEquals("浦东建材经营部", text(info, R.id.tv_alias));
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_yuyue).getVisibility());

        // an agency with rewards open: the six counts and the points entry
        Activity agency = personalCentre("13800000001", "agency01");
        // The agency's counts come from the supervisor path; ordering and modify are checked as
        // the first and sixth count views.
        JsonObject six = ask("/supervisor/getAllOrderCount", token("13800000001", "agency01"), "{}").getAsJsonObject("data");
        assertTrue(AppRun.waitFor(() -> agency.findViewById(R.id.layout_score).getVisibility() == View.VISIBLE
                && text(agency, R.id.tv_ys_count6).equals(six.get("modify").getAsLong() + "个"), 5000));
        assertEquals(six.get("ordering").getAsLong() + "个", text(agency, R.id.tv_ys_count1));
        assertEquals(View.VISIBLE, agency.findViewById(R.id.layout_yanshou).getVisibility());
    }

    @Test
    public void editProfileChecksFieldsAndSaves() throws Exception {
        Activity info = personalCentre("13800000081", "fore81");
        click(info.findViewById(R.id.btn_edit_info));
        // Peeking leaves the Intent queued for AppRun.next while keeping it for the receiveResult
        // call at the end.
        Intent opened = shadowOf(app).peekNextStartedActivity();
        Activity edit = AppRun.next(5000);
        EditText name = edit.findViewById(R.id.et_name);
        EditText company = edit.findViewById(R.id.et_company);
        EditText phone = edit.findViewById(R.id.et_phone);
        EditText address = edit.findViewById(R.id.et_address);
        assertEquals("周水工", name.getText().toString());
        click(edit.findViewById(R.id.btn_pwd));
        // The form opens with the company empty, so the first check to fail is the company.
        assertEquals("公司不能为空", ShadowToast.getTextOfLatestToast());
        name.setText(" ");
        // A name of a single space is refused before the company is checked, so the name is
        // checked first and blank text counts as empty.
        click(edit.findViewById(R.id.btn_pwd));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("周师傅");
        company.setText("嘉定水电");
        phone.setText("");
        click(edit.findViewById(R.id.btn_pwd));
        assertEquals("手机不能为空", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000081");
        address.setText("");
        click(edit.findViewById(R.id.btn_pwd));
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        address.setText("上海市-嘉定区-城北路1号");
        click(edit.findViewById(R.id.btn_pwd));
        // Saving goes to the backend, so the success toast is polled for; the editor then sets
        // RESULT_OK.
        assertTrue(AppRun.waitFor(() -> "信息修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The backend's account record confirms the saved company and alias.
        JsonObject me = ask("/account/getAccountDetailInfo", token("13800000081", "fore81"), "{}")
                .getAsJsonObject("data").getAsJsonObject("account");
        assertEquals("嘉定水电", me.get("company").getAsString());
        assertEquals("周师傅", me.get("alias").getAsString());

        // Returning RESULT_OK to the personal centre makes it reload, and tv_alias then shows the
        // new company.
        shadowOf(info).receiveResult(opened, Activity.RESULT_OK, null);
        assertTrue(AppRun.waitFor(() -> text(info, R.id.tv_alias).equals("嘉定水电"), 5000));
    }

    @Test
    public void changePasswordChecksAndReturnsToLogin() throws Exception {
        Activity main = AppRun.login("13800000080", "press80");
        // This account's main screen opens the personal centre from layout_mall.
        click(main.findViewById(R.id.layout_mall));
        Activity info = AppRun.next(5000);
        click(info.findViewById(R.id.btn_edit_password));
        Activity edit = AppRun.next(5000);
        EditText old = edit.findViewById(R.id.et_old_pwd);
        EditText fresh = edit.findViewById(R.id.et_new_pwd);
        EditText confirm = edit.findViewById(R.id.et_confirm_pwd);
        old.setText("press08");
        click(edit.findViewById(R.id.btn_pwd));
        // A wrong old password is refused without waiting, so this check compares against a
        // password the phone already remembers.
        assertEquals("原密码不正确", ShadowToast.getTextOfLatestToast());
        old.setText("press80");
        click(edit.findViewById(R.id.btn_pwd));
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        fresh.setText("press80new");
        confirm.setText("press80ne");
        click(edit.findViewById(R.id.btn_pwd));
        assertEquals("确认密码和新密码不一致", ShadowToast.getTextOfLatestToast());
        confirm.setText("press80new");
        // the password was changed on another phone: the server refuses the old one this phone remembers
        String token = ask("/account/login", null, "{\"account\":\"13800000080\",\"password\":\"press80\"}")
                .getAsJsonObject("data").get("token").getAsString();
        // The password is changed directly on the backend, so the phone's remembered one no longer
        // matches.
        ask("/account/resetPassword", token, "{\"oldPassword\":\"press80\",\"password\":\"press80b\"}");
        click(edit.findViewById(R.id.btn_pwd));
        // This time the refusal comes from the server, and the editor stays open.
        assertTrue(AppRun.waitFor(() -> "原密码不正确".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(!edit.isFinishing());
        // Restoring the backend password lets the next save succeed.
        ask("/account/resetPassword", token, "{\"oldPassword\":\"press80b\",\"password\":\"press80\"}");
        click(edit.findViewById(R.id.btn_pwd));
        // A successful change returns to a new login screen and finishes the main, personal centre
        // and editor screens.
        Activity login = AppRun.next(5000);
        assertTrue(login instanceof LoginActivity);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing() && info.isFinishing() && edit.isFinishing());
        assertTrue(!login.isFinishing());
        // The login screen comes up with its password field empty.
        assertEquals("", ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());
        // The backend now accepts the new password.
        assertTrue(ask("/account/login", null, "{\"account\":\"13800000080\",\"password\":\"press80new\"}").get("success").getAsBoolean());
    }

    @Test
    public void trainingVideoAndExternalPagesOpen() throws Exception {
        Activity info = personalCentre("13800000004", "press04");
        // This account's personal centre shows the training video block.
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_video_machine).getVisibility());
        click(info.findViewById(R.id.btn_play1));
        Intent video = shadowOf(app).getNextStartedActivity();
        // Each video button starts an ACTION_VIEW Intent, handing the link to another app.
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://v.youku.com/v_show/id_XMzk0OTQ4MTQzMg==.html?spm=a2hzp.8244740.0.0",
                video.getDataString());
        click(info.findViewById(R.id.btn_play2));
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("https://v.youku.com/"));
        click(info.findViewById(R.id.btn_enter));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The enter button also opens an outside page by ACTION_VIEW; only the end of its path is
        // checked.
        assertTrue(page.getDataString().endsWith("/wx/web-mobile/"));
    }

    @Test
    public void orderListsByStatusOpenAndCountsReload() throws Exception {
        Activity info = personalCentre("13800000003", "dist03");
        // The three buttons open the same list screen, with "type" 0, 1 and 2 in button order.
        int[] buttons = {R.id.btn_wyy, R.id.btn_yyy, R.id.btn_ywc};
        Intent list = null;
        for (int i = 0; i < buttons.length; i++) {
            click(info.findViewById(buttons[i]));
            list = shadowOf(app).getNextStartedActivity();
            assertEquals(ServiceListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(i, list.getIntExtra("type", -1));
        }
        // Only the last Intent's title is checked, and the opened screen must show it.
        assertEquals("已完成服务单", list.getStringExtra("title"));
        Activity done = AppRun.open(list);
        assertEquals("已完成服务单", text(done, R.id.title_textview));

        JsonObject counts = ask("/distributor/getAllOrderCount", token("13800000003", "dist03"), "{}").getAsJsonObject("data");
        // Waits until the count is shown, then blanks it so its return can only come from a
        // reload.
        assertTrue(AppRun.waitFor(() -> !text(info, R.id.tv_wyy).isEmpty(), 5000));
        ((TextView) info.findViewById(R.id.tv_wyy)).setText("");
        // Handing back RESULT_OK for the list Intent makes the personal centre fetch its counts
        // again.
        shadowOf(info).receiveResult(list, Activity.RESULT_OK, null);
        assertTrue(AppRun.waitFor(() -> text(info, R.id.tv_wyy).equals(counts.get("free").getAsLong() + "个"), 5000));
    }

    @Test
    public void noticesAndSystemMessagesPageAndOpen() throws Exception {
        Activity main = AppRun.login("13800000003", "dist03");
        click(main.findViewById(R.id.btn_chakan));
        Activity tz = AppRun.next(5000);
        assertEquals("信息频道", text(tz, R.id.title_textview));
        String token = token("13800000003", "dist03");
        // The size of the first system page of 20 is the row count the first tab must reach.
        int system = ask("/appNotice/queryPageNewsList", token, "{\"pageNum\":1,\"pageSize\":20,\"catagoryType\":\"system\"}")
                .getAsJsonObject("data").getAsJsonArray("list").size();
        RecyclerView rows = tz.findViewById(R.id.rlv_gonggao);
        assertTrue(AppRun.waitFor(() -> rows.getAdapter().getItemCount() == system, 5000));
        // a row that showed a message without a picture, bound again to one with a picture, shows it
        layout(rows);
        RecyclerView.ViewHolder second = rows.findViewHolderForAdapterPosition(1);
        assertEquals(View.GONE, second.itemView.findViewById(R.id.iv_xitong_item).getVisibility());
        ((RecyclerView.Adapter) rows.getAdapter()).bindViewHolder(second, 0);
        assertEquals(View.VISIBLE, second.itemView.findViewById(R.id.iv_xitong_item).getVisibility());
        loadMoreAfterAFailedRefresh(tz, rows, system);
        ((ViewPager) tz.findViewById(R.id.vp_tongzhi)).setCurrentItem(1);
        int notice = ask("/appNotice/queryPageNewsList", token, "{\"pageNum\":1,\"pageSize\":20,\"catagoryType\":\"notice\"}")
                .getAsJsonObject("data").getAsJsonArray("list").size();
        RecyclerView notices = tz.findViewById(R.id.rlv_tongzhi);
        assertTrue(AppRun.waitFor(() -> notices.getAdapter().getItemCount() == notice, 5000));
        loadMoreAfterAFailedRefresh(tz, notices, notice);

        layout(notices);
        // Tapping the first notice row opens its detail screen.
        click(notices.findViewHolderForAdapterPosition(0).itemView);
        Activity detail = AppRun.next(5000);
        JsonObject first = ask("/appNotice/queryPageNewsList", token, "{\"pageNum\":1,\"pageSize\":20,\"catagoryType\":\"notice\"}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        // The detail's title, time and HTML content must match the first notice the backend lists.
        assertTrue(AppRun.waitFor(() -> text(detail, R.id.tv_title).equals(first.get("title").getAsString()), 5000));
        assertEquals(first.get("publishTime").getAsString(), text(detail, R.id.tv_time));
        assertEquals(first.get("articleContent").getAsString(),
                shadowOf((WebView) detail.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void productShowcaseOpensInWebView() throws Exception {
        Activity main = AppRun.login("13800000002", "super02");
        click(main.findViewById(R.id.btn_zhanshi));
        Activity page = AppRun.next(5000);
        assertTrue(page instanceof GindeActivity_ZP);
        // The showcase screen loads a fixed URL into its WebView.
        assertEquals("http://www.vendor.example/3g/", shadowOf((WebView) page.findViewById(R.id.wb_zhanshi)).getLastLoadedUrl());
    }

    @Test
    public void hiddenLogShareSendsTheLogFile() throws Exception {
        Activity info = personalCentre("13800000003", "dist03");
        // The list opened below needs at least one finished order, or there is no row to open.
        assertTrue(ask("/distributor/getAllOrderCount", token("13800000003", "dist03"), "{}")
                .getAsJsonObject("data").get("finishing").getAsLong() > 0);
        click(info.findViewById(R.id.btn_ywc));
        Activity list = AppRun.next(5000);
        ListView rows = list.findViewById(R.id.lv);
        assertTrue(AppRun.waitFor(() -> rows.getAdapter().getCount() > 0, 5000));
        // Tapping the first row opens the service report.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Activity report = AppRun.next(5000);
        assertTrue(report instanceof ServiceReportActivity);
        // The long press on this image must be handled, and shares the log file through a chooser.
        assertTrue(report.findViewById(R.id.iv_zbk).performLongClick());
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri log = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The log is shared as a content Uri from the app's file provider, named app_log.txt.
        assertEquals(app.getPackageName() + ".fileProvider", log.getAuthority());
        assertEquals("app_log.txt", log.getLastPathSegment());
    }

    private Activity personalCentre(String account, String password) throws Exception {
        Activity main = AppRun.login(account, password);
        // the pressureor's hub opens it from layout_mall, every other screen from title_person
        click(main.findViewById(main instanceof MainActivity ? R.id.layout_mall : R.id.title_person));
        Activity info = AppRun.next(5000);
        assertTrue(info instanceof UserInfoActivity);
        return info;
    }

    // a refresh of a notice list that fails empties it; loading more then asks for the first page again
    private static void loadMoreAfterAFailedRefresh(Activity tz, RecyclerView rows, int count) throws Exception {
        // The list's direct parent is the SmartRefreshLayout, whose own parent is the fragment's
        // root view.
        SmartRefreshLayout layout = (SmartRefreshLayout) rows.getParent();
        OnRefreshLoadMoreListener list = null;
        for (Fragment f : ((FragmentActivity) tz).getSupportFragmentManager().getFragments()) {
            // The fragment whose root view holds this layout is the listener; if several match,
            // the last wins.
            list = f.getView() == layout.getParent() ? (OnRefreshLoadMoreListener) f : list;
        }
        ShadowToast.reset();
        Backend.failNext("/appNotice/queryPageNewsList");
        // The listener is called directly instead of by a drag gesture.
        list.onRefresh(layout);
        assertTrue(AppRun.waitFor(() -> "服务器错误：503".equals(ShadowToast.getTextOfLatestToast()), 5000));
        list.onLoadMore(layout);
        // After the failed refresh, loading more has to bring the list back to the first page's
        // count.
        assertTrue(AppRun.waitFor(() -> rows.getAdapter().getItemCount() == count, 5000));
    }

    private static void layout(View view) {
        // Measures and lays out at a fixed 720 by 1280 pixels so the RecyclerView creates and
        // places its rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    private static String token(String account, String password) throws Exception {
        // Logs in again on each call and returns the answer's token.
        return ask("/account/login", null, "{\"account\":\"" + account + "\",\"password\":\"" + password + "\"}")
                .getAsJsonObject("data").get("token").getAsString();
    }

    private void grant() {
        // Grants the same five permissions the login screen asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private Activity adSplash() throws Exception {
        Activity splash = AppRun.launch();
        // Launches again and waits for the ad layout, which only shows once an ad is stored.
        assertTrue(AppRun.waitFor(() -> splash.findViewById(R.id.fl_welcome_advertising).getVisibility() == View.VISIBLE, 5000));
        return splash;
    }

    private static JsonObject ad() throws Exception {
        // Needs no token; the answer's data holds the launch ad, including clickNum.
        return ask("/appAd/queryOpenAppAd", null, "{}").getAsJsonObject("data");
    }

    private static int devicesOf(long accountId) throws Exception {
        int n = 0;
        // Counts the registered devices whose accountId equals the given one; the list comes from
        // the backend's state path.
        for (JsonElement d : ask("/standin/state", null, "{}").getAsJsonObject("data").getAsJsonArray("devices")) {
            n += d.getAsJsonObject().get("accountId").getAsLong() == accountId ? 1 : 0;
        }
        return n;
    }
}
