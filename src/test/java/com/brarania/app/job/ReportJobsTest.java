package com.brarania.app.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.brarania.app.AppRun;
import com.brarania.app.R;
import com.brarania.app.activity.ServiceDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Issue 13: a pressureor's reports (fill in, photos, save, upload, print, panorama) and order actions. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    // 39: an accepted order (status 4) → 需另约 with a reason → "处理成功", the order moves to 需另约 (3)
    @Test
    public void askReAppointment() throws Exception {
        Activity detail = openOrder("FW20231301");
        assertTrue(detail instanceof ServiceDetailActivity);
        detail.findViewById(R.id.btn_reject).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请输入另约原因", shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText("业主改期");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(() -> "处理成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JsonObject order = report(1301);
        assertEquals(3, order.get("status").getAsInt());
        assertEquals("业主改期", order.get("notes").getAsString());
    }

    // 40: an order needing re-appointment (status 3) → 恢复测试 → "处理成功", the order is accepted again (4)
    @Test
    public void restoreOrder() throws Exception {
        Activity detail = openOrder("FW20231302");
        detail.findViewById(R.id.btn_fun).performClick();
        assertTrue(AppRun.waitFor(() -> "处理成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(4, report(1302).get("status").getAsInt());
    }

    // From the launcher: log in as the pressureor, 查询 → 验收 → search the card → its row.
    private static Activity openOrder(String serial) throws Exception {
        Activity main = AppRun.login("13800000004", "press04");
        main.findViewById(R.id.layout_query).performClick();
        AppRun.next(5000).findViewById(R.id.btn_yanshou).performClick();
        Activity list = AppRun.next(5000);
        ((EditText) list.findViewById(R.id.et_search)).setText(serial);
        list.findViewById(R.id.btn_search).performClick();
        ListView lv = list.findViewById(R.id.lv);
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 1, 5000));
        lv.performItemClick(null, 0, 0);
        return AppRun.next(5000);
    }

    // The stand-in's record of an order, as the pressureor's own token reads it.
    private static JsonObject report(long recordId) throws Exception {
        JsonObject login = post("/account/login", "{\"account\":\"13800000004\",\"password\":\"press04\"}", null);
        String token = login.getAsJsonObject("data").get("token").getAsString();
        return post("/common/getPressureReportDetail/" + recordId, "{}", token).getAsJsonObject("data");
    }

    private static JsonObject post(String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8090" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
