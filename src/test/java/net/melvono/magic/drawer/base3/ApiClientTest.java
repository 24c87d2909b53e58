/*
 * Tests ApiClient's request paths under Robolectric against the StandInServer backend. setUp
 * builds the app, initialises ApiClient, posts a login and stores the returned token in
 * SettingStore, so each authenticated request a test sends belongs to that logged-in account. Each
 * test posts through a ResponseHandler wrapping a Result recorder and then polls Result.await
 * until one of the two callbacks fires. It then checks either the decoded data or the error code
 * and message. tearDown stops the server after every test.
 */
package net.melvono.magic.drawer.base3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.melvono.magic.drawer.AppRun;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.bean.TokenBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The request path every job uses: DES envelope over OkGo/OkHttp to the stand-in backend and back to the listener. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** What a ResponseHandler listener was handed. */
    private static class Result implements ResponseHandler.Listener {
        BaseResponse response;
        /**
         * Boxed so that null means onError has not been called yet; await uses this together with
         * a null response as its "still waiting" test.
         */
        Integer code;
        String message;

        @Override
        public void onSuccess(BaseResponse baseBean) {
            response = baseBean;
        }

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            message = msg;
        }

        /**
         * Polls at most 1000 times, idling the main looper and then sleeping 20 ms, so it waits
         * about 20 seconds at most. Idling lets any callback queued on the main looper run. It
         * returns itself even when nothing arrived, so a missing answer shows up as null fields in
         * the assertions rather than a hang.
         */
        Result await() throws InterruptedException {
            for (int i = 0; i < 1000 && response == null && code == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        new AppRun(false); // the package signed, the stand-in running
        // Has to run before any post below.
        ApiClient.init();
        Result login = new Result();
        ApiClient.postRequest("https://api.service.example/aigc/user/login", "", new ResponseHandler(login));
        // If the login gets no answer, response is null and getData throws, so setUp fails before
        // any test runs.
        SettingStore.setToken(JSON.parseObject(login.await().response.getData(), TokenBean.class));
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void decodedDataReachesTheListener() throws Exception {
        Result result = new Result();
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/user/info", "", new ResponseHandler(result));

        assertNotNull(result.await().response);
        JSONObject user = JSON.parseObject(result.response.getData());
        // The returned user's id must equal the stored token's id, so the request was made as the
        // logged-in user.
        assertEquals(SettingStore.getToken().getId(), user.getString("id"));
        assertEquals(0, user.getIntValue("isVip"));
    }

    @Test
    public void errorAnswerReachesOnErrorWithCodeAndMessage() throws Exception {
        Result result = new Result();
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/aichat/send", "{\"msg\":\"你好\"}", new ResponseHandler(result));

        // The backend refuses this send for a non-VIP user with code 100, and its message is
        // passed through to onError unchanged.
        assertEquals(Integer.valueOf(100), result.await().code);
        assertEquals("开通会员后即可继续使用", result.message);
    }

    @Test
    public void errorFourOrFiveHidesTheMessage() throws Exception {
        StandInServer.backend().failNext("/aigc/production/list", 4, "server busy");
        Result result = new Result();
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/production/list", "", new ResponseHandler(result));

        assertEquals(Integer.valueOf(4), result.await().code);
        // For code 4 the backend's message does not reach the listener; onError gets an empty
        // string instead.
        assertEquals("", result.message);
    }

    @Test
    public void standInDownReachesTheFailurePath() throws Exception {
        // Stopping the server before the request makes the transport fail. The handler reports -2
        // and never calls onSuccess. tearDown then calls stop a second time.
        StandInServer.stop();
        Result result = new Result();
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/user/info", "", new ResponseHandler(result));

        assertEquals(Integer.valueOf(-2), result.await().code);
        assertTrue(result.response == null);
    }
}
