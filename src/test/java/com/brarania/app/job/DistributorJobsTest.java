package com.brarania.app.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brarania.app.AppRun;
import com.brarania.app.R;
import com.brarania.app.activity.UserInfoActivity;
import com.brarania.stub.StandIns;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 17-24 (issue 10): the distributor's and foreman's cards, service files, owners, foremen and orders. */
@RunWith(RobolectricTestRunner.class)
public class DistributorJobsTest {

    @Test
    public void applyForServiceCards() throws Exception {
        Activity main = AppRun.login("13800000008", "dist08");
        int before = count("cardApplications", "distributorId", 8);
        main.findViewById(R.id.title_person).performClick();
        Activity info = AppRun.next(5000);
        assertTrue(info instanceof UserInfoActivity);
        info.findViewById(R.id.btn_slfwk).performClick();
        assertTrue(AppRun.waitFor(() -> "申请成功，请等候审核".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(before + 1, count("cardApplications", "distributorId", 8));
    }

    private static int count(String table, String key, long value) {
        int n = 0;
        for (JsonElement e : StandIns.state().getAsJsonArray(table)) {
            JsonObject o = e.getAsJsonObject();
            n += o.has(key) && o.get(key).getAsLong() == value ? 1 : 0;
        }
        return n;
    }
}
