package com.brarania.app.api;

import android.os.Looper;

import com.brarania.app.config.Constants;
import com.brarania.app.model.AccountInfo;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.OwnerInfo;
import com.brarania.app.util.JsonUtils;
import com.brarania.stub.StandIns;
import com.google.gson.reflect.TypeToken;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Type;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// Logs in through HttpUtils and BaseApi against the backend stand-in, as LoginActivity does.
@RunWith(RobolectricTestRunner.class)
public class BaseApiLoginTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    /**
     * One-element arrays let the anonymous callback hand its result out. Polling stops on a body,
     * on an error or after 15 s, and a timeout then fails on the null-body assertion.
     */
    private static <T> BaseResult<T> call(Consumer<Callback> request, Type type) throws InterruptedException {
        final String[] body = new String[1];
        final Exception[] error = new Exception[1];
        request.accept(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                error[0] = e;
            }

            @Override
            public void onResponse(String response) {
                body[0] = response;
            }
        });
        long end = System.currentTimeMillis() + 15000;
        while (body[0] == null && error[0] == null && System.currentTimeMillis() < end) {
            // Callbacks are delivered through the main looper, so it has to be idled for them to
            // run.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(error[0]);
        assertNotNull(body[0]);
        return JsonUtils.fromJson(body[0], type);
    }

    private static String login(String password) {
        return "{\"account\":\"13800000003\",\"password\":\"" + password + "\",\"key\":\"\"}";
    }

    @Test
    public void seededDistributorLogsInAndGetsItsOwners() throws Exception {
        BaseResult<AccountInfo> result = call(cb -> BaseApi.userLogin(login("dist03"), cb),
                new TypeToken<BaseResult<AccountInfo>>() {}.getType());
        assertTrue(result.isSuccess());
        assertEquals("distributor", result.getData().getAccount().getAccountRole());
        // getOwnerList takes only the callback, so who is asking comes from these globals, set
        // from the login result.
        Constants.TOKEN = result.getData().getToken();
        Constants.sAccountBean = result.getData().getAccount();

        BaseResult<List<OwnerInfo>> owners = call(BaseApi::getOwnerList, new TypeToken<BaseResult<List<OwnerInfo>>>() {}.getType());
        assertTrue(owners.getMessage(), owners.isSuccess());
        assertEquals("刘先生", owners.getData().get(0).getProprietorName());
        assertEquals(3L, owners.getData().get(0).getDistributorId());
    }
}
