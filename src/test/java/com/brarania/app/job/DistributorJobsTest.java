package com.brarania.app.job;

import static com.brarania.app.AppRun.click;
import static com.brarania.app.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brarania.app.AppRun;
import com.brarania.app.R;
import com.brarania.app.activity.ServiceDetailActivity;
import com.brarania.app.activity.ServiceListActivity;
import com.brarania.app.activity.UserInfoActivity;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.Callback;
import com.brarania.app.model.DistributorInfo;
import com.brarania.app.model.ForemanInfo;
import com.brarania.app.model.OwnerInfo;
import com.brarania.app.model.ServiceOrder;
import com.brarania.app.yuyue.BindServiceActivity;
import com.brarania.app.yuyue.ChooseForemanActivity;
import com.brarania.app.yuyue.ChooseOwnerActivity;
import com.brarania.app.yuyue.NewForemanActivity;
import com.brarania.app.yuyue.NewOwnerActivity;
import com.brarania.app.yuyue.YuyueActivity;
import com.brarania.stub.Backend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import okhttp3.Call;

/** Jobs 17-24 (issue 10): the distributor's and foreman's cards, service files, owners, foremen and orders. */
@RunWith(RobolectricTestRunner.class)
public class DistributorJobsTest {

    @Test
    public void applyForServiceCards() throws Exception {
        Activity main = login("13800000010", "dist10");
        // Counted before the click, so the later check holds however many applications earlier
        // tests added.
        int before = rows("cardApplications", o -> num(o, "distributorId") == 10).length;
        click(main, R.id.title_person);
        // The title button starts the user-info screen; next waits for that intent and opens it.
        Activity info = AppRun.next(5000);
        assertTrue(info instanceof UserInfoActivity);
        click(info, R.id.btn_slfwk);
        toast("申请成功，请等候审核");
        assertEquals(before + 1, rows("cardApplications", o -> num(o, "distributorId") == 10).length);
    }

    @Test
    public void createServiceFileAsDistributor() throws Exception {
        // Distributor 9 has a free card, so the new-file screen fetches a serial for it.
        Activity bind = newFile("13800000009", "dist09");
        // The serial arrives asynchronously; waiting for the prefix makes sure a fetched number is
        // read, not the placeholder text.
        assertTrue(AppRun.waitFor(() -> text(bind, R.id.tv_service_order).startsWith("FW"), 5000));
        String card = text(bind, R.id.tv_service_order);
        // Saving with neither phone filled is rejected first, with the toast that one of the two
        // is required.
        click(bind, R.id.btn_save);
        toast("水工电话或业主电话必须输入其中一个");
        type(bind, R.id.tv_name_yezhu, "何先生");
        type(bind, R.id.tv_phone_yezhu, "13900000094");
        // The county name is kept to compare with the district the backend stores.
        String countyName = lastCounty(bind);
        type(bind, R.id.tv_address, "文诚路5号");
        type(bind, R.id.tv_xiaoqu, "文诚花园");
        // Ticking places 0 and 3 yields their names joined by a comma in list order, which is both
        // shown and stored as production.
        products(bind, 0, 3);
        assertEquals("PPR红,PERT", text(bind, R.id.tv_product));
        type(bind, R.id.tv_phone_gongzhang, "13800000005");
        click(bind, R.id.btn_save);
        toast("建立成功");
        // Looked up by the serial read before saving; an empty result throws on the [0] index.
        JsonObject saved = rows("cards", o -> str(o, "cardSerial").equals(card))[0];
        // A recordId marks the card as filed; browseAndSearchOwnOrders counts cards by the same
        // key.
        assertTrue(saved.has("recordId"));
        assertEquals("何先生", str(saved, "proprietorName"));
        assertEquals(countyName, str(saved, "proprietorDistrict"));
        assertEquals("文诚花园", str(saved, "community"));
        assertEquals("PPR红,PERT", str(saved, "production"));
        assertEquals("13800000005", str(saved, "foremanPhone"));
        // A successful save closes the screen.
        assertTrue(bind.isFinishing());
    }

    @Test
    public void createServiceFileAsPressureorOffersTheTestList() throws Exception {
        // This account reaches the new-file screen another way: the query layout opens a screen
        // whose entry button lists distributors to file for.
        Activity main = login("13800000004", "press04");
        click(main, R.id.layout_query);
        Activity ys = AppRun.next(5000);
        click(ys, R.id.btn_luru);
        Activity choose = AppRun.next(5000);
        ListView lv = choose.findViewById(R.id.lv);
        // The first page of the distributor list holds five rows.
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 5, 5000));
        ((BGARefreshLayout) choose.findViewById(R.id.rl_modulename_refresh)).beginLoadingMore();
        // Five rows are all there is, so loading more only toasts that there is no more data.
        toast("没有更多数据");
        // Picks distributor 9, whose name the new-file screen then shows as the shop.
        tap(lv, o -> ((DistributorInfo) o).getId() == 9);
        Activity bind = AppRun.next(5000);
        assertTrue(AppRun.waitFor(() -> text(bind, R.id.tv_service_order).startsWith("FW"), 5000));
        String card = text(bind, R.id.tv_service_order);
        assertEquals("松江管材门市", text(bind, R.id.tv_shanghu));
        type(bind, R.id.tv_phone_yezhu, "13900000095");
        click(bind, R.id.btn_save);
        // Here the save ends in a dialog titled 提示 instead of a toast and a closed screen.
        assertTrue(AppRun.waitFor(() -> dialog("提示") != null, 5000));
        ok(dialog("提示"));
        // Read with getNextStartedActivity instead of AppRun.next, so the list screen is checked
        // but never opened.
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServiceListActivity.class.getName(), list.getComponent().getClassName());
        // Type 4 is only ever asked for on this path; the order screens use 0 to 2.
        assertEquals(4, list.getIntExtra("type", -1));
        JsonObject saved = rows("cards", o -> str(o, "cardSerial").equals(card))[0];
        // The card is stored under the chosen distributor, not under the logged-in account.
        assertEquals(9, num(saved, "distributorId"));
        assertEquals("13900000095", str(saved, "proprietorPhone"));
    }

    @Test
    public void noFreeCardAsksToApply() throws Exception {
        // Distributor 10 has no free card, so the screen toasts the request to apply in the
        // personal centre.
        newFile("13800000010", "dist10");
        toast("无服务卡编号，请到个人中心申请");
    }

    @Test
    public void pickOrRegisterOwner() throws Exception {
        Activity bind = newFile("13800000009", "dist09");
        click(bind, R.id.tv_name_yezhu);
        Activity owners = AppRun.next(5000);
        assertTrue(owners instanceof ChooseOwnerActivity);
        click(owners, R.id.btn_add);
        Activity add = AppRun.next(5000);
        assertTrue(add instanceof NewOwnerActivity);
        // An empty form is rejected on the owner's name before anything is sent.
        click(add, R.id.btn_save);
        toast("业主姓名不能为空");
        type(add, R.id.et_name, "邱女士");
        type(add, R.id.et_phone, "13900000096");
        type(add, R.id.et_address, "新松江路7号");
        String countyName = lastCounty(add);
        // Place 4 is the product stored and shown as PVC.
        products(add, 4);
        click(add, R.id.btn_save);
        toast("保存成功");
        assertEquals("PVC", str(rows("owners", o -> str(o, "proprietorPhone").equals("13900000096"))[0], "proprietorProduction"));
        // Delivers the new-owner screen's result so the owner list reloads.
        back(owners, add);
        ListView lv = owners.findViewById(R.id.lv);
        // The seeded owner plus the new one make two rows.
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 2, 5000));
        tap(lv, o -> "13900000096".equals(((OwnerInfo) o).getProprietorPhone()));
        // Picking an owner fills name, phone and products on the new-file screen through the
        // returned result.
        back(bind, owners);
        assertEquals("邱女士", text(bind, R.id.tv_name_yezhu));
        assertEquals("13900000096", text(bind, R.id.tv_phone_yezhu));
        assertEquals("PVC", text(bind, R.id.tv_product));
        // Reopening the area dialog shows the county the new owner was saved with, so the owner's
        // district is carried over as well.
        click(bind, R.id.tv_area);
        assertTrue(AppRun.waitFor(() -> dialog("选择地区") != null, 10000));
        NumberPicker county = pickers(dialog("选择地区").getWindow().getDecorView()).get(2);
        assertEquals(countyName, county.getDisplayedValues()[county.getValue()]);
    }

    @Test
    public void searchFavouriteAndPickForeman() throws Exception {
        Activity bind = newFile("13800000009", "dist09");
        click(bind, R.id.tv_name_gongzhang);
        Activity foremen = AppRun.next(5000);
        assertTrue(foremen instanceof ChooseForemanActivity);
        // An unknown phone gets a toast; a known one opens a dialog listing the match.
        type(foremen, R.id.et_search, "13800009999");
        click(foremen, R.id.btn_search);
        toast("无此手机号对应的水工");
        type(foremen, R.id.et_search, "13800000005");
        click(foremen, R.id.btn_search);
        // The match dialog counts only once it is showing and holds the dialog_lv list, so an
        // earlier dialog does not satisfy the wait.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lv) != null, 5000));
        ListView hit = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lv);
        // getView builds the row off screen so its star button can be pressed without a layout
        // pass.
        View row = hit.getAdapter().getView(0, null, hit);
        row.findViewById(R.id.btn_star).performClick();
        ListView lv = foremen.findViewById(R.id.lv);
        // Starring adds the foreman to the favourites list, which reloads to one row.
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 1, 5000));
        // Distributor 9's account row must now hold foreman 5 in favorites.
        assertTrue(rows("accounts", o -> num(o, "id") == 9)[0].getAsJsonArray("favorites").contains(new JsonPrimitive(5)));
        tap(lv, o -> ((ForemanInfo) o).getId() == 5);
        back(bind, foremen);
        assertEquals("张水工", text(bind, R.id.tv_name_gongzhang));
        assertEquals("13800000005", text(bind, R.id.tv_phone_gongzhang));
    }

    @Test
    public void registerForeman() throws Exception {
        // Distributor 10 is used because its favourites list starts empty, which the page counts
        // below depend on.
        Activity bind = newFile("13800000010", "dist10");
        click(bind, R.id.tv_name_gongzhang);
        Activity foremen = AppRun.next(5000);
        click(foremen, R.id.btn_add);
        Activity add = AppRun.next(5000);
        assertTrue(add instanceof NewForemanActivity);
        click(add, R.id.btn_save);
        toast("水工姓名不能为空");
        type(add, R.id.et_name, "田水工");
        type(add, R.id.et_phone, "13800000109");
        type(add, R.id.et_address, "华新镇1号");
        products(add, 1, 4);
        click(add, R.id.tv_level);
        // The level picker is the latest dialog; item 3 is shown as 四级.
        AlertDialog level = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(level).clickOnItem(3);
        assertEquals("四级", text(add, R.id.tv_level));
        click(add, R.id.btn_save);
        assertTrue(AppRun.waitFor(() -> dialog("保存成功") != null, 5000));
        // The dialog message is read before OK closes it.
        String shown = shadowOf(dialog("保存成功")).getMessage().toString();
        ok(dialog("保存成功"));
        assertTrue(add.isFinishing());
        JsonObject saved = rows("accounts", o -> str(o, "account").equals("13800000109"))[0];
        assertEquals("PPR绿,PVC", str(saved, "production"));
        assertEquals("四级", str(saved, "grade"));
        assertEquals("田水工", str(saved, "alias"));
        // The shown initial password must match the stored one and must not be the fixed 123456.
        assertEquals("水工初始密码：" + str(saved, "password"), shown);
        assertNotEquals("123456", str(saved, "password"));
        // 20 more favourites make a second page; a failed load-more asks for it again
        int[] done = {0};
        // i runs from 10 to 29, giving twenty accounts with distinct two-digit suffixes; with the
        // foreman just registered that is 21 favourites.
        for (int i = 10; i < 30; i++) {
            BaseApi.addForeman("{\"account\":\"139200001" + i + "\",\"phone\":\"139200001" + i + "\",\"alias\":\"水工" + i
                    + "\",\"password\":\"fore" + i + "\"}", new Callback() {
                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    // Only successful answers are counted, so a failed add leaves done below 20
                    // and the wait fails.
                    done[0]++;
                }
            });
        }
        assertTrue(AppRun.waitFor(() -> done[0] == 20, 10000));
        BGARefreshLayout refresh = foremen.findViewById(R.id.rl_modulename_refresh);
        ListView lv = foremen.findViewById(R.id.lv);
        // A fresh refresh shows the first page, 20 of the 21 rows.
        refresh.beginRefreshing();
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 20, 5000));
        Backend.failNext("/distributor/getFavoriteForemanDetail");
        refresh.beginLoadingMore();
        toast("服务器错误：503");
        // Loading more must finish before it can be started again.
        assertTrue(AppRun.waitFor(() -> !refresh.isLoadingMore(), 5000));
        refresh.beginLoadingMore();
        // The retry asks for the same second page, adding the 21st row once.
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 21, 5000));
        assertTrue(AppRun.waitFor(() -> !refresh.isLoadingMore(), 5000));
        // With all 21 shown, a further load finds nothing and toasts so.
        refresh.beginLoadingMore();
        toast("没有更多数据");
    }

    @Test
    public void browseAndSearchOwnOrders() throws Exception {
        Activity yuyue = orders();
        int[] n = new int[3];
        // Only filed cards (with a recordId) of distributor 9 are counted, mirroring the three
        // counters.
        for (JsonObject o : rows("cards", o -> o.has("recordId") && num(o, "distributorId") == 9)) {
            long s = num(o, "status");
            // Status -1, 8 or 9 goes to the first counter, 6 to the third and any other value to
            // the second; for example status 0 counts in tv_02.
            n[s == -1 || s == 8 || s == 9 ? 0 : s == 6 ? 2 : 1]++;
        }
        assertEquals(String.valueOf(n[0]), text(yuyue, R.id.tv_01));
        assertEquals(String.valueOf(n[1]), text(yuyue, R.id.tv_02));
        assertEquals(String.valueOf(n[2]), text(yuyue, R.id.tv_03));
        // a pull-down refresh whose counts fail ends, so the next pull loads the list again
        BGARefreshLayout refresh = yuyue.findViewById(R.id.rl_modulename_refresh);
        ListView lv = yuyue.findViewById(R.id.lv);
        // The counts request fails once, so the refresh that follows fails too.
        Backend.failNext("/distributor/getAllOrderCount");
        refresh.beginRefreshing();
        toast("服务器错误：503");
        // This second pull works only because the failed refresh was ended.
        refresh.beginRefreshing();
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() > 0, 5000));
        // Searching by community narrows the list to exactly one order.
        search(yuyue, "荣乐苑");
        assertEquals("FW20230093", ((ServiceOrder) lv.getAdapter().getItem(0)).getCardSerial());
        // Each of the three layouts starts the order list with its own index as the type: 0, 1
        // then 2.
        int[] ids = {R.id.layout_1, R.id.layout_2, R.id.layout_3};
        for (int type = 0; type < 3; type++) {
            click(yuyue, ids[type]);
            Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ServiceListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(type, list.getIntExtra("type", -1));
        }
    }

    @Test
    public void bookAcceptance() throws Exception {
        // This seeded card offers one-tap booking on its detail screen.
        Activity detail = detail(orders(), "FW20230091");
        assertEquals("一键预约", text(detail, R.id.btn_fun));
        click(detail, R.id.btn_fun);
        toast("预约成功");
        // Booking sets the card's status to 0.
        assertEquals(0, num(rows("cards", o -> str(o, "cardSerial").equals("FW20230091"))[0], "status"));
    }

    @Test
    public void editOrderInformation() throws Exception {
        Activity yuyue = orders();
        Activity detail = detail(yuyue, "FW20230092");
        // On this card the reject button is labelled for editing and opens the file screen filled
        // in.
        assertEquals("修改信息", text(detail, R.id.btn_reject));
        click(detail, R.id.btn_reject);
        Activity bind = AppRun.next(5000);
        assertTrue(bind instanceof BindServiceActivity);
        assertEquals("中山小区", text(bind, R.id.tv_xiaoqu));
        // The card has no foreman phone, so clearing the owner's brings back the one-phone rule.
        type(bind, R.id.tv_phone_yezhu, "");
        click(bind, R.id.btn_save);
        toast("水工电话或业主电话必须输入其中一个");
        type(bind, R.id.tv_phone_yezhu, "13900000097");
        type(bind, R.id.tv_xiaoqu, "中山新村");
        click(bind, R.id.btn_save);
        toast("修改成功");
        JsonObject saved = rows("cards", o -> str(o, "cardSerial").equals("FW20230092"))[0];
        assertEquals("中山新村", str(saved, "community"));
        assertEquals("13900000097", str(saved, "proprietorPhone"));
        // The detail screen shows the new community without being reopened.
        assertEquals("中山新村", text(detail, R.id.tv_xqmc));
        ListView lv = yuyue.findViewById(R.id.lv);
        // The order list reloads asynchronously, so the wait ends only once its first row carries
        // the new community.
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() > 0
                && "中山新村".equals(((ServiceOrder) lv.getAdapter().getItem(0)).getCommunity()), 5000));
    }

    // ---- paths shared by the jobs

    private static Activity login(String account, String password) throws Exception {
        Activity main = AppRun.login(account, password);
        // The latest toast goes into the failure message, so a refused login shows the app's
        // reason.
        assertTrue("login " + account + ": " + ShadowToast.getTextOfLatestToast(), main != null);
        return main;
    }

    /** Logs in as a distributor and opens 录入: the new service file screen. */
    private static Activity newFile(String account, String password) throws Exception {
        Activity main = login(account, password);
        // btn_luru is on the main screen that the login opens.
        click(main, R.id.btn_luru);
        Activity bind = AppRun.next(5000);
        assertTrue(bind instanceof BindServiceActivity);
        return bind;
    }

    /** Logs in as distributor 9 and opens 预约验收 with its counts loaded. */
    private static Activity orders() throws Exception {
        // Distributor 9 owns the seeded orders the order tests search for.
        Activity main = login("13800000009", "dist09");
        click(main, R.id.btn_yuyue);
        Activity yuyue = AppRun.next(5000);
        assertTrue(yuyue instanceof YuyueActivity);
        // Ready once the first counter has text and the list has rows; both load asynchronously.
        assertTrue(AppRun.waitFor(() -> !text(yuyue, R.id.tv_01).isEmpty()
                && ((ListView) yuyue.findViewById(R.id.lv)).getAdapter().getCount() > 0, 5000));
        return yuyue;
    }

    private static Activity detail(Activity yuyue, String card) throws Exception {
        // Narrows the list to the one card before tapping it.
        search(yuyue, card);
        tap(yuyue.findViewById(R.id.lv), o -> card.equals(((ServiceOrder) o).getCardSerial()));
        Activity detail = AppRun.next(5000);
        assertTrue(detail instanceof ServiceDetailActivity);
        return detail;
    }

    private static void search(Activity yuyue, String words) throws Exception {
        type(yuyue, R.id.et_search, words);
        click(yuyue, R.id.btn_search);
        ListView lv = yuyue.findViewById(R.id.lv);
        // Fails if the search leaves none or more than one row.
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 1, 5000));
    }

    // ---- clicks, typing and reading

    /** Presses the dialog's positive button; its listener runs from the main looper. */
    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's listener runs from a post, so the main looper is idled after the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly; no key events or focus changes happen.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void toast(String text) throws Exception {
        // Passes once the most recent toast has exactly this text, waiting up to 5 s.
        assertTrue("toast " + text, AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    private static AlertDialog dialog(String title) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null unless the latest dialog is a showing AlertDialog with exactly this title,
        // so it can serve as a waitFor condition.
        return d instanceof AlertDialog && d.isShowing() && title.contentEquals(shadowOf((AlertDialog) d).getTitle())
                ? (AlertDialog) d : null;
    }

    /** Ticks the products at the given places in the multi-choice dialog and confirms. */
    private static void products(Activity activity, int... which) {
        click(activity, R.id.tv_product);
        // The product dialog is expected to be showing right after the click; otherwise d is null.
        AlertDialog d = dialog("请选择安装产品");
        // Items are clicked in the order given, then confirmed once.
        for (int i : which) {
            shadowOf(d).clickOnItem(i);
        }
        ok(d);
    }

    /** Picks the last county of the default city in the area dialog; returns its name. */
    private static String lastCounty(Activity activity) throws Exception {
        click(activity, R.id.tv_area);
        // Area data can take longer to load, hence the 10 s wait.
        assertTrue(AppRun.waitFor(() -> dialog("选择地区") != null, 10000));
        AlertDialog area = dialog("选择地区");
        // The third NumberPicker in depth-first order holds the counties.
        NumberPicker county = pickers(area.getWindow().getDecorView()).get(2);
        // Selecting the maximum value picks the last county; with a maximum of 5 the sixth
        // displayed name is returned.
        county.setValue(county.getMaxValue());
        String countyName = county.getDisplayedValues()[county.getMaxValue()];
        ok(area);
        return countyName;
    }

    private static void tap(ListView lv, Predicate<Object> row) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (row.test(lv.getAdapter().getItem(i))) {
                // The position doubles as the item id; the row view is built fresh for the click.
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                return;
            }
        }
        // No row matched the predicate.
        throw new AssertionError("no such row");
    }

    /** Hands a finished screen's result to the screen that started it for one. */
    private static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // receiveResult matches the child's starting intent to the request the parent made and
        // passes the child's result code and data.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static List<NumberPicker> pickers(View view) {
        List<NumberPicker> list = new ArrayList<>();
        // Walks the view tree depth-first, so pickers come back in layout order.
        if (view instanceof NumberPicker) {
            list.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(pickers(((ViewGroup) view).getChildAt(i)));
            }
        }
        return list;
    }

    // ---- the stand-in's state

    private static JsonObject[] rows(String table, Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state().getAsJsonArray(table)) {
            if (p.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        // An empty array when nothing matches; callers that take [0] then throw.
        return list.toArray(new JsonObject[0]);
    }

    /** What the running backend stand-in holds, asked over HTTP (it may run in another test process). */
    private static JsonObject state() {
        try (InputStream in = new URL("http://localhost:8090/standin/state").openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject().getAsJsonObject("data");
        } catch (IOException e) {
            // Turns a failed read into a test failure without every caller declaring IOException.
            throw new AssertionError(e);
        }
    }

    private static long num(JsonObject o, String key) {
        // A missing or JSON-null field reads as 0, so such a status falls into the second order
        // counter.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    private static String str(JsonObject o, String key) {
        // A missing or JSON-null field reads as an empty string, so equals checks on it never
        // throw.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
