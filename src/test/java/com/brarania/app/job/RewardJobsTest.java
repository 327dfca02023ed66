/*
 * Robolectric tests drive the points and gift screens from login to result, comparing what the
 * views show with what the Backend answers when queried directly. score() walks from login through
 * the personal centre to ScoreActivity, and redeem() taps a named gift there to reach
 * RedeemActivity. ask() logs in as the foreman on every call and returns the answer's data object,
 * so expected points, counts and stock come from the same backend the app reads. Backend.failNext
 * makes the next request to a path fail, which loadMoreAfterAFailedRefresh uses to check recovery.
 * Loads finish asynchronously, so checks poll with AppRun.waitFor and a timeout in milliseconds.
 */
package com.brarania.app.job;

import static com.brarania.app.AppRun.click;
import static com.brarania.app.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brarania.app.AppRun;
import com.brarania.app.R;
import com.brarania.app.activity.AddressListActivity;
import com.brarania.app.activity.EditAddressActivity;
import com.brarania.app.activity.RedeemActivity;
import com.brarania.app.activity.RedeemDetailActivity;
import com.brarania.app.activity.RedeemHistoryActivity;
import com.brarania.app.activity.RedeemResultActivity;
import com.brarania.app.activity.ScoreActivity;
import com.brarania.app.activity.UserInfoActivity;
import com.brarania.app.fragment.RewardListFragment;
import com.brarania.app.fragment.ScoreHistoryFragment;
import com.brarania.app.model.AddressInfo;
import com.brarania.app.model.RedeemInfo;
import com.brarania.stub.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** Jobs 10-13 (issue 9): points and their history, redeeming a gift, receiving addresses, redeem history. */
@RunWith(RobolectricTestRunner.class)
public class RewardJobsTest {

    /**
     * The account used both to drive the app and by ask(), so the screens and the direct backend
     * queries read the same account's data.
     */
    private static final String FOREMAN = "13800000005";
    private static final String FOREMAN_PWD = "fore05";

    @Test
    public void pointsAndHistoryOfTheChosenAgency() throws Exception {
        ScoreActivity score = score(FOREMAN, FOREMAN_PWD);
        TextView choose = score.findViewById(R.id.title_choose);
        // The expected points are read from the backend once; the wait then polls tv_score until
        // it shows that value, giving up after 5000 ms.
        long points = points();
        assertTrue(AppRun.waitFor(() -> text(score, R.id.tv_score).equals(String.valueOf(points)), 5000));
        assertEquals("华东管道服务中心", choose.getText().toString());
        // The reminder is checked only for its fixed start and end, since the date between them
        // depends on the backend data.
        assertTrue(text(score, R.id.tv_score_remind).startsWith("您有50分积分于"));
        assertTrue(text(score, R.id.tv_score_remind).endsWith("到期，请及时兑换"));
        ScoreHistoryFragment tab = fragment(score, ScoreHistoryFragment.class);
        ListView history = list(tab);
        // Queried with the same page size of 20 and agencyId 1 the screen uses, so the answer's
        // total is comparable with the list.
        int total = ask("/reward/getRewardHistroy", "{\"pageNum\":1,\"pageSize\":20,\"agencyId\":1}").get("total").getAsInt();
        // The history tab shows one page at first, so the expected rows are the smaller of 20 and
        // the total: a total of 7 gives 7 rows, a total of 35 gives 20.
        assertTrue(AppRun.waitFor(() -> history.getAdapter().getCount() == Math.min(20, total), 5000));
        ((BGARefreshLayout) tab.getView().findViewById(R.id.rl_modulename_refresh)).beginLoadingMore();
        // The toast is read right after beginLoadingMore with no wait, so this answer has to
        // appear synchronously.
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        // The refresh-then-load-more check must end with the same row count the first load
        // produced.
        loadMoreAfterAFailedRefresh(tab, "/reward/getRewardHistroy", Math.min(20, total));
        RewardListFragment gifts = fragment(score, RewardListFragment.class);
        // The gift tab is compared with the whole total rather than a page of 20.
        int count = ask("/reward/getGoodsList", "{\"pageNum\":1,\"pageSize\":20,\"agencyId\":1}").get("total").getAsInt();
        assertTrue(AppRun.waitFor(() -> list(gifts).getAdapter().getCount() == count, 5000));
        loadMoreAfterAFailedRefresh(gifts, "/reward/getGoodsList", count);

        click(choose);
        // The agency chooser shows as a PopupWindow, so it is taken from the application shadow's
        // latest popup rather than from the activity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView agencies = popup.getContentView().findViewById(R.id.lv);
        assertEquals(2, agencies.getAdapter().getCount());
        // Position 1 picks the second of the two agencies; the title, points and history must all
        // follow that choice.
        agencies.performItemClick(null, 1, 1);
        assertEquals("华南管道服务中心", choose.getText().toString());
        // Points and history are polled together so the check waits until both reloads for the
        // newly chosen agency have arrived.
        assertTrue(AppRun.waitFor(() -> text(score, R.id.tv_score).equals("0") && history.getAdapter().getCount() == 0, 5000));

        // that agency does not exchange gifts now
        ListView goods = list(fragment(score, RewardListFragment.class));
        // The list for the newly picked agency is re-found because the gift fragment reloads for
        // that agency; it must hold exactly one gift.
        assertTrue(AppRun.waitFor(() -> goods.getAdapter().getCount() == 1, 5000));
        click(goods.getAdapter().getView(0, null, goods).findViewById(R.id.btn_redeem));
        // The redeem tap goes to the backend first, so the refusal toast is polled for rather than
        // read at once.
        assertTrue(AppRun.waitFor(() -> "当前不开放礼品兑换，请稍后再试".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // the lists of the agency picked last are still on their way when the screen is left
        click(choose);
        // Picking the first agency again starts new list loads, and the screen is then torn down
        // by hand before those answers arrive.
        agencies.performItemClick(null, 0, 0);
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(score);
        host.callActivityOnStop(score);
        host.callActivityOnDestroy(score);
        // A wait whose condition is never true just lets one second pass, so late answers reach
        // the destroyed screen; the test passes if nothing throws.
        AppRun.waitFor(() -> false, 1000);
    }

    @Test
    public void redeemAGiftToTheOwnAddress() throws Exception {
        ScoreActivity score = score(FOREMAN, FOREMAN_PWD);
        RedeemActivity redeem = redeem(score, "不锈钢保温杯");
        long before = points();
        long stock = 0;
        // Scans the whole gift list for id 41 and keeps its num; stock stays 0 when that id is
        // absent.
        for (JsonElement g : ask("/reward/getGoodsList", "{\"agencyId\":1}").getAsJsonArray("list")) {
            stock = g.getAsJsonObject().get("id").getAsLong() == 41 ? g.getAsJsonObject().get("num").getAsLong() : stock;
        }
        // Tapping plus five more times than the stock shows the count stops at the stock: with
        // stock 3, eight taps leave tv_num at 3 and tv_use_score at 150, at 50 points a unit.
        for (int i = 0; i < stock + 5; i++) {
            click(redeem.findViewById(R.id.btn_plus));
        }
        assertEquals(String.valueOf(stock), text(redeem, R.id.tv_num));
        assertEquals(String.valueOf(stock * 50), text(redeem, R.id.tv_use_score));
        // The same number of minus taps must stop at 1, never 0, with 50 points in use.
        for (int i = 0; i < stock + 5; i++) {
            click(redeem.findViewById(R.id.btn_minus));
        }
        assertEquals("1", text(redeem, R.id.tv_num));
        assertEquals("50", text(redeem, R.id.tv_use_score));

        // The default address is loaded asynchronously, so the redeem screen is polled until it
        // shows it.
        assertTrue(AppRun.waitFor(() -> text(redeem, R.id.tv_address).equals("上海市徐汇区漕溪北路88号"), 5000));
        click(redeem.findViewById(R.id.layout_address));
        // Takes the address picker's Intent off the started-activity queue so the same Intent can
        // later be matched by receiveResult.
        Intent pick = started(5000);
        Activity addresses = AppRun.open(pick);
        click(addresses.findViewById(R.id.layout_self));
        // Choosing the own address finishes the picker at once, with its result set on the shadow.
        assertTrue(addresses.isFinishing());
        // The picker's result is handed back by hand, keyed by the Intent that started it, because
        // Robolectric does not deliver it between activities on its own.
        shadowOf(redeem).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("上海市-徐汇区", text(redeem, R.id.tv_address));
        ((EditText) redeem.findViewById(R.id.et_remark)).setText("请工作日送达");
        click(redeem.findViewById(R.id.btn_redeem));

        Activity result = AppRun.next(5000);
        assertTrue(result instanceof RedeemResultActivity);
        assertEquals("不锈钢保温杯", text(result, R.id.tv_title));
        assertEquals("请工作日送达", text(result, R.id.tv_remark));
        // The result screen puts the chosen region, a blank line, then the receiver on separate
        // lines.
        assertTrue(text(result, R.id.tv_address).startsWith("上海市-徐汇区\n\n张水工"));
        // The backend has taken exactly 50 points for one unit.
        assertEquals(before - 50, points());
        // Page size 1 fetches only the newest redeem record, whose orderId must be the one on the
        // result screen.
        JsonArray done = ask("/reward/exchangeGoodsHistory", "{\"pageNum\":1,\"pageSize\":1,\"agencyId\":1}").getAsJsonArray("list");
        assertEquals(text(result, R.id.tv_order_id), done.get(0).getAsJsonObject().get("orderId").getAsString());
        // The points screen left behind refreshes on its own to the reduced total.
        assertTrue(AppRun.waitFor(() -> text(score, R.id.tv_score).equals(String.valueOf(before - 50)), 5000));
    }

    @Test
    public void redeemingNeedsAnAddress() throws Exception {
        // an agency picks no distributor, and has no receiving address
        ScoreActivity score = score("13800000001", "agency01");
        // This account picks no distributor, so the agency chooser is hidden.
        assertEquals(View.GONE, score.findViewById(R.id.title_choose).getVisibility());
        RedeemActivity redeem = redeem(score, "工具包");
        click(redeem.findViewById(R.id.btn_redeem));
        // The missing address is caught locally, so the toast is there at once, with no wait.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newEditAndDeleteAnAddress() throws Exception {
        RedeemActivity redeem = redeem(score(FOREMAN, FOREMAN_PWD), "不锈钢保温杯");
        assertTrue(AppRun.waitFor(() -> text(redeem, R.id.tv_address).equals("上海市徐汇区漕溪北路88号"), 5000));
        click(redeem.findViewById(R.id.layout_address));
        // Tapping the address row starts AddressListActivity, which AppRun.next builds from the
        // started Intent.
        AddressListActivity addresses = (AddressListActivity) AppRun.next(5000);
        ListView lv = addresses.findViewById(R.id.lv);
        // An empty request body lists the foreman's receiving addresses; the total is the list
        // size the screen must reach.
        int count = ask("/reward/getReceivingAddress", "{}").get("total").getAsInt();
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == count, 5000));
        assertEquals("上海市-徐汇区", text(addresses, R.id.tv_address));

        click(addresses.findViewById(R.id.btn_new));
        Activity edit = AppRun.next(5000);
        assertTrue(edit instanceof EditAddressActivity);
        click(edit.findViewById(R.id.btn_save));
        // Save checks fields in the order name, phone, address; each toast is read without
        // waiting, since these checks run before any request.
        assertEquals("输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_name)).setText("李收货");
        click(edit.findViewById(R.id.btn_save));
        assertEquals("输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13900009999");
        click(edit.findViewById(R.id.btn_save));
        assertEquals("填写收货人地址", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_address)).setText("上海市长宁区虹桥路1号");
        click(edit.findViewById(R.id.btn_save));
        assertTrue(AppRun.waitFor(() -> "新建成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The list reloads after a successful save, and the new address is appended at the end, at
        // index count.
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == count + 1, 5000));
        AddressInfo added = (AddressInfo) lv.getAdapter().getItem(count);
        assertEquals("上海市长宁区虹桥路1号", added.getAddress());

        // The row's own edit button opens the editor filled with that address.
        click(lv.getAdapter().getView(count, null, lv).findViewById(R.id.btn_edit));
        edit = AppRun.next(5000);
        assertEquals("李收货", text(edit, R.id.et_name));
        ((EditText) edit.findViewById(R.id.et_address)).setText("上海市长宁区虹桥路2号");
        click(edit.findViewById(R.id.btn_save));
        assertTrue(AppRun.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == count + 1
                && "上海市长宁区虹桥路2号".equals(((AddressInfo) lv.getAdapter().getItem(count)).getAddress()), 5000));
        // The backend's address list confirms the edit, not just the screen.
        assertTrue(addressesOf().contains("上海市长宁区虹桥路2号"));

        click(lv.getAdapter().getView(count, null, lv).findViewById(R.id.btn_edit));
        edit = AppRun.next(5000);
        // Deleting is done from the editor's title bar; the list must shrink back to its first
        // count and the backend must no longer hold the address.
        click(edit.findViewById(R.id.title_delete));
        assertTrue(AppRun.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == count, 5000));
        assertTrue(!addressesOf().contains("上海市长宁区虹桥路2号"));
    }

    @Test
    public void redeemHistoryAndDetail() throws Exception {
        ScoreActivity score = score(FOREMAN, FOREMAN_PWD);
        // Waits until the first agency is chosen, so the history screen opens for agencyId 1, the
        // same id queried below.
        assertTrue(AppRun.waitFor(() -> text(score, R.id.title_choose).equals("华东管道服务中心"), 5000));
        click(score.findViewById(R.id.btn_redeem_history));
        Activity history = AppRun.next(5000);
        assertTrue(history instanceof RedeemHistoryActivity);
        ListView lv = history.findViewById(R.id.lv);
        int total = ask("/reward/exchangeGoodsHistory", "{\"pageNum\":1,\"pageSize\":20,\"agencyId\":1}").get("total").getAsInt();
        // The first page holds 20 rows, so the total must exceed 20 for load-more to have work to
        // do.
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 20, 5000));
        // a page that failed to load comes with the next load-more
        BGARefreshLayout more = history.findViewById(R.id.rl_modulename_refresh);
        Backend.failNext("/reward/exchangeGoodsHistory");
        more.beginLoadingMore();
        // Waiting for loading to stop as well as the error toast makes sure the failed request has
        // fully ended before the next load-more starts.
        assertTrue(AppRun.waitFor(() -> "服务器错误：503".equals(ShadowToast.getTextOfLatestToast()) && !more.isLoadingMore(), 5000));
        more.beginLoadingMore();
        // The page that failed is asked for again by the next load-more, so the list still reaches
        // the full total.
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == total, 5000));
        int row = -1;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Scans every row for order EX993 and keeps the last matching index, or -1 if none
            // matches.
            row = "EX993".equals(((RedeemInfo) lv.getAdapter().getItem(i)).getOrderId()) ? i : row;
        }
        lv.performItemClick(null, row, row);
        Activity detail = AppRun.next(5000);
        assertTrue(detail instanceof RedeemDetailActivity);
        // The detail screen shows the points spent as a negative number.
        assertEquals("-120", text(detail, R.id.tv_score));
        assertEquals("工具包", text(detail, R.id.tv_title));
        assertEquals("周末送货", text(detail, R.id.tv_remark));
        assertEquals("EX993", text(detail, R.id.tv_order_id));
        // The address text joins the address, a blank line, then receiver and phone separated by a
        // tab.
        assertEquals("上海市徐汇区漕溪北路88号\n\n张水工\t13800000005", text(detail, R.id.tv_address));
    }

    // from the login through the personal centre's points entry
    private static ScoreActivity score(String account, String password) throws Exception {
        Activity main = AppRun.login(account, password);
        click(main.findViewById(R.id.title_person));
        Activity info = AppRun.next(5000);
        assertTrue(info instanceof UserInfoActivity);
        // The points entry appears only once the personal centre has loaded, so it is waited for
        // before tapping.
        assertTrue(AppRun.waitFor(() -> info.findViewById(R.id.layout_score).getVisibility() == View.VISIBLE, 5000));
        click(info.findViewById(R.id.btn_score));
        return (ScoreActivity) AppRun.next(5000);
    }

    // taps the redeem button of the named gift in the gift tab
    private static RedeemActivity redeem(ScoreActivity score, String gift) throws Exception {
        ListView goods = list(fragment(score, RewardListFragment.class));
        // A one-element array lets the polling lambda keep the found row between calls.
        int[] row = {-1};
        assertTrue(AppRun.waitFor(() -> {
            for (int i = 0; i < goods.getAdapter().getCount(); i++) {
                // Rows are matched by the text of tv_info; when more than one row matches, the
                // last one wins.
                row[0] = goods.getAdapter().getView(i, null, goods).<TextView>findViewById(R.id.tv_info).getText().toString().equals(gift) ? i : row[0];
            }
            return row[0] >= 0;
        }, 5000));
        // The row's view is built fresh from the adapter, and its redeem button is tapped
        // directly.
        click(goods.getAdapter().getView(row[0], null, goods).findViewById(R.id.btn_redeem));
        return (RedeemActivity) AppRun.next(5000);
    }

    // a refresh that fails empties the list; loading more then asks for the first page again
    private static void loadMoreAfterAFailedRefresh(Fragment tab, String path, int rows) throws Exception {
        BGARefreshLayout layout = tab.getView().findViewById(R.id.rl_modulename_refresh);
        // Clearing toasts first keeps an earlier error toast from satisfying the wait below.
        ShadowToast.reset();
        Backend.failNext(path);
        layout.beginRefreshing();
        assertTrue(AppRun.waitFor(() -> "服务器错误：503".equals(ShadowToast.getTextOfLatestToast()), 5000));
        layout.beginLoadingMore();
        // The list is re-found through the fragment each poll, and must come back to the same row
        // count as before the failure.
        assertTrue(AppRun.waitFor(() -> list(tab).getAdapter().getCount() == rows, 5000));
    }

    /**
     * Returns the first attached fragment of the given type, or fails the test with the type's
     * name when none is attached.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static ListView list(Fragment fragment) {
        // Both reward tabs hold their list under the same id, so one helper serves them.
        return fragment.getView().findViewById(R.id.lv);
    }

    private static Intent started(long millis) throws Exception {
        Intent[] intent = new Intent[1];
        // The assignment inside the condition polls and takes the next started Intent, leaving it
        // off the queue for later callers.
        assertTrue(AppRun.waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis));
        return intent[0];
    }

    private static long points() throws Exception {
        // The points of account 1 are read directly from the backend, as the value the screens
        // must agree with.
        return ask("/reward/getRewardPoints", "{\"accountId\":1}").get("points").getAsLong();
    }

    private static String addressesOf() throws Exception {
        // The address list as raw JSON text, so tests can check that an address string is or isn't
        // in it.
        return ask("/reward/getReceivingAddress", "{}").getAsJsonArray("list").toString();
    }

    // asks the backend stand-in, logged in as the foreman, and returns the answer's data
    private static JsonObject ask(String path, String json) throws Exception {
        // A fresh login on every call supplies the token, so no token is kept between calls.
        JsonObject login = AppRun.ask("/account/login", null, "{\"account\":\"" + FOREMAN + "\",\"password\":\"" + FOREMAN_PWD + "\"}");
        String token = login.getAsJsonObject("data").get("token").getAsString();
        return AppRun.ask(path, token, json).getAsJsonObject("data");
    }
}
