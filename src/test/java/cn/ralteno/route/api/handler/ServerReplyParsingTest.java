/*
 * Feeds canned JSON bodies straight into the app's reply callbacks under Robolectric, then checks
 * which hook fires and what toast appears. Each callback appends a tagged line to the shared calls
 * list, so checking calls.get(i) shows both which hook ran and its arguments, in call order.
 */
package cn.ralteno.route.api.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

/** The reply envelope {"code","result","data"} as the app's callbacks read it. */
@RunWith(RobolectricTestRunner.class)
public class ServerReplyParsingTest {

    /**
     * Records callback hits for one test only, since JUnit builds a new instance per test method,
     * so index 0 is always this test's first hit.
     */
    private final List<String> calls = new ArrayList<>();

    private final StringCallback stringCallback = new StringCallback() {
        @Override
        public void onSuccess(String result, String data) {
            calls.add("success:" + result + ":" + data);
        }

        @Override
        public void onFailed(String result, String data) {
            calls.add("failure:" + result + ":" + data);
        }
    };

    private final ObjectCallback<List<Map<String, String>>> listCallback = new ObjectCallback<List<Map<String, String>>>() {
        @Override
        public void onData(String result, List<Map<String, String>> data) {
            // Reads the second element's id, so the two-element array in the object test gives
            // "data:b", showing the whole list was decoded in order.
            calls.add("data:" + data.get(1).get("id"));
        }

        @Override
        public void onDataFailed(String result) {
            calls.add("parse:" + result);
        }
    };

    /**
     * Wraps the body as a successful HTTP reply, so only the envelope decides success or failure.
     * The tests pass null for the call, and these callbacks accept that.
     */
    private static Response<ResponseBody> reply(String body) {
        return Response.success(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void successHandsOnMessageAndRawData() {
        stringCallback.onResponse(null, reply("{\"code\":\"success\",\"result\":\"ok\",\"data\":\"1234\"}"));
        assertEquals("success:ok:1234", calls.get(0));
        // A "success" code shows no toast at all.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void otherCodeIsFailureAndShowsTheMessage() {
        stringCallback.onResponse(null, reply("{\"code\":\"fail\",\"result\":\"密码错误\",\"data\":\"\"}"));
        assertEquals("failure:密码错误:", calls.get(0));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bodyThatIsNotJsonIsFailure() {
        stringCallback.onResponse(null, reply("<html>502</html>"));
        // A body that cannot be parsed is a failure with the default message and null data, which
        // the string concatenation renders as "null".
        assertEquals("failure:" + StringCallback.DEFAULT_ERROR_MESSAGE + ":null", calls.get(0));
        assertEquals(StringCallback.DEFAULT_ERROR_MESSAGE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void objectCallbackDecodesJsonDataAndRefusesPlainText() {
        listCallback.onResponse(null, reply("{\"code\":\"success\",\"result\":\"ok\",\"data\":[{\"id\":\"a\"},{\"id\":\"b\"}]}"));
        listCallback.onResponse(null, reply("{\"code\":\"success\",\"result\":\"ok\",\"data\":\"plain words\"}"));
        assertEquals("data:b", calls.get(0));
        assertEquals("parse:ok", calls.get(1));
        // Decoding "plain words" as a list fails, so onDataFailed gets the result "ok" while the
        // toast shows the data text instead.
        assertEquals("plain words", ShadowToast.getTextOfLatestToast());
    }
}
