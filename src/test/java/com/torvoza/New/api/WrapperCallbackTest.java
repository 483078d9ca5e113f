/*
 * Feeds Retrofit responses and throwables straight into WrapperCallback's onResponse and
 * onFailure, and uses the Outcome recorder to check which of onSuccess, onHttpFailed or onFailed
 * each reaches and with what message. HTTP statuses and transport errors go to onHttpFailed with a
 * fixed message per case. A 200 response is decided by the body's own code: 200 succeeds, and any
 * other code passes the server's msg to onFailed.
 */
package com.torvoza.New.api;

import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WrapperCallbackTest {

    /**
     * Records which of the three outcomes a result was routed to.
     */
    private static class Outcome extends WrapperCallback<BaseBean> {
        String result;

        @Override
        public void onSuccess(BaseBean bean, Response<BaseBean> response) {
            result = "success";
        }

        @Override
        public void onHttpFailed(String msg) {
            result = "http:" + msg;
        }

        @Override
        public void onFailed(String msg) {
            result = "failed:" + msg;
        }
    }

    private static String answer(Response<BaseBean> response) {
        Outcome outcome = new Outcome();
        // The Call argument is null, so the routing tested here runs without touching it.
        outcome.onResponse(null, response);
        return outcome.result;
    }

    private static String failure(Throwable t) {
        Outcome outcome = new Outcome();
        outcome.onFailure(null, t);
        return outcome.result;
    }

    /**
     * Retrofit's Response.error accepts only codes of 400 and up, so a lower status such as the
     * 201 case is built with Response.success instead.
     */
    private static Response<BaseBean> status(int code) {
        return Response.error(code, ResponseBody.create(MediaType.get("text/plain"), ""));
    }

    private static Response<BaseBean> body(int code, String msg) {
        BaseBean bean = new BaseBean();
        bean.code = code;
        bean.msg = msg;
        return Response.success(bean);
    }

    @Test
    public void httpStatusesMapToTheirMessages() {
        assertEquals("http:请求错误", answer(status(404)));
        assertEquals("http:请求超时", answer(status(408)));
        assertEquals("http:服务器错误", answer(status(500)));
        assertEquals("http:未知错误", answer(status(503)));
        // A 201 counts as a success to Retrofit yet still gets 未知错误, so among the codes tested
        // only 200 reaches the body check.
        assertEquals("http:未知错误", answer(Response.success(201, new BaseBean())));
    }

    @Test
    public void theBodyCodeDecidesBetweenSuccessAndTheServersMessage() {
        assertEquals("success", answer(body(200, "成功")));
        assertEquals("failed:验证码错误", answer(body(400, "验证码错误")));
        assertEquals("failed:其他", answer(body(401, "其他")));
        // A 200 with a null body is reported as a parse error, not as a success.
        assertEquals("http:数据解析错误", answer(Response.success((BaseBean) null)));
    }

    @Test
    public void transportFailuresMapToTheirMessages() {
        assertEquals("http:网络连接失败，请检查网络", failure(new UnknownHostException("api.service.example")));
        assertEquals("http:请求超时", failure(new SocketTimeoutException()));
        assertEquals("http:数据解析错误", failure(new JsonSyntaxException("not json")));
        // Gson reports a JSON shape mismatch with IllegalStateException, so that also counts as a
        // parse error, while any other IOException falls to 未知错误.
        assertEquals("http:数据解析错误", failure(new IllegalStateException("Expected BEGIN_OBJECT")));
        assertEquals("http:未知错误", failure(new IOException("connection refused")));
    }
}
