/*
 * Tests HttpUtil's calls against a com.sun.net.httpserver.HttpServer, which is bound to a free
 * local port and given fixed replies per path before each test. Each call returns an rx
 * Observable. A test either blocks on it for a value or subscribes an Outcome. Outcome records
 * what BaseSubscriber's callbacks report and releases a latch in onFinish, so the test can wait up
 * to 20 seconds and then read the code, message, value and failure flag. The cases cover a plain
 * page, an HTTP 404, a parsed entity, a business code routed as a login error, unparseable JSON, a
 * multipart upload and a closed port.
 */
package com.obnetix.android.networklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obnetix.android.AppTestRunner;
import com.obnetix.android.networklib.model.BaseEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import rx.Observable;

/** HttpUtil's calls against an HTTP server of the test's own, and how their errors reach a subscriber. */
@RunWith(AppTestRunner.class)
public class HttpUtilTest {
    private HttpServer http;
    private String base;
    /**
     * The server's handler thread writes this and the test thread reads it, so volatile makes the
     * body visible to the test.
     */
    private volatile String uploaded;

    @Before
    public void serve() throws Exception {
        // Port 0 asks for any free port, and a backlog of 0 takes the system default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply("/text", 200, "hello");
        reply("/missing", 404, "no");
        reply("/entity", 200, "{\"respCode\":1000,\"respContent\":\"成功\",\"data\":{\"id\":7}}");
        // respCode 9993 is expected to come out as RespCode.CODE_LOGIN_ERROR, with respContent as
        // the message and the data still delivered.
        reply("/expired", 200, "{\"respCode\":9993,\"respContent\":\"请重新登录\",\"data\":{\"id\":8}}");
        reply("/broken", 200, "not json");
        http.createContext("/upload", exchange -> {
            uploaded = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The length of 2 matches the two bytes of "ok"; writing more than the declared length
            // makes the exchange fail.
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("ok".getBytes(StandardCharsets.UTF_8));
            }
        });
        http.start();
        // getAddress gives the port actually bound, since 0 was requested.
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void reply(String path, int status, String body) {
        http.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length counts bytes, not characters, so UTF-8 text such as 成功 is sized
            // correctly.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @After
    public void stop() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        http.stop(0);
    }

    /** What a subscriber was told, once it finished. */
    static class Outcome<T> extends BaseSubscriber<T> {
        final CountDownLatch finished = new CountDownLatch(1);
        int code;
        String message;
        T value;
        boolean failed;

        @Override
        public void onError(int errorCode, String errorMsg, T data) {
            // The code and message are taken only in onFinish, which the tests expect to follow
            // onError as well as onSuccess.
            failed = true;
            value = data;
        }

        @Override
        public void onSuccess(T t) {
            value = t;
        }

        @Override
        public void onFinish(int errorCode, String errorMsg, T t) {
            code = errorCode;
            message = errorMsg;
            finished.countDown();
        }

        /**
         * Left empty because the expired-login case is checked through failed, which only onError
         * sets.
         */
        @Override
        public void onLoginExpired(int errorCode, String errorMsg, T data) {
        }

        Outcome<T> of(Observable<T> observable) throws InterruptedException {
            observable.subscribe(this);
            // The latch is released only in onFinish; if await returns false after 20 seconds, the
            // test fails.
            assertTrue(finished.await(20, TimeUnit.SECONDS));
            return this;
        }
    }

    @Test
    public void test2ReadsThePageAndReportsHttpErrors() throws Exception {
        // toBlocking().single() waits for the one emitted body and rethrows any error.
        assertEquals("hello", HttpUtil.test2(base + "/text").toBlocking().single().string());
        Outcome<ResponseBody> missing = new Outcome<ResponseBody>().of(HttpUtil.test2(base + "/missing"));
        assertTrue(missing.failed);
        assertEquals(RespCode.CODE_HTTP_ERROR, missing.code);
        assertEquals(RespErrorAction.getMsgByCode(RespCode.CODE_HTTP_ERROR), missing.message);
    }

    @Test
    public void postData2ParsesTheEntityAndRoutesBusinessAndParseErrors() throws Exception {
        Outcome<BaseEntity> ok = new Outcome<BaseEntity>().of(HttpUtil.postData_2(base + "/entity", "topic"));
        assertEquals(RespCode.CODE_SUCCESS, ok.code);
        // The data object arrives as a Map in which the JSON number 7 is read as the Double 7.0.
        assertEquals(7.0, ((Map) ok.value.getData()).get("id"));

        Outcome<BaseEntity> expired = new Outcome<BaseEntity>().of(HttpUtil.postData_2(base + "/expired", "topic"));
        assertTrue(expired.failed);
        assertEquals(RespCode.CODE_LOGIN_ERROR, expired.code);
        assertEquals("请重新登录", expired.message);
        assertEquals(8.0, ((Map) expired.value.getData()).get("id"));

        Outcome<BaseEntity> broken = new Outcome<BaseEntity>().of(HttpUtil.postData_2(base + "/broken", "topic"));
        assertTrue(broken.failed);
        // The body "not json", sent with status 200, must be reported as a parse error and not as
        // an HTTP error.
        assertEquals(RespCode.CODE_DATA_PARSE_ERROR, broken.code);
    }

    @Test
    public void uploadFileSendsTheDescriptionAsTextAndTheFilesAndReportsAnUnreachableServer() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.txt");
        Files.write(file.toPath(), "file body".getBytes(StandardCharsets.UTF_8));
        assertEquals("ok", HttpUtil.uploadFile(base + "/upload", "说明", file).toBlocking().single().string());
        // The raw multipart body must carry a part named description whose value follows the blank
        // line that ends that part's headers.
        assertTrue(uploaded, uploaded.contains("name=\"description\"") && uploaded.contains("\r\n\r\n说明\r\n"));
        // The file part is named by its index, 0 for the first file, and carries the file's
        // content.
        assertTrue(uploaded, uploaded.contains("name=\"0\"") && uploaded.contains("file body"));

        int closed;
        // A port just freed with nothing listening makes the upload fail to connect, which must be
        // reported as CODE_NETWORD_ERROR.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Outcome<ResponseBody> unreachable = new Outcome<ResponseBody>().of(HttpUtil.uploadFile("http://127.0.0.1:" + closed + "/upload", "说明", file));
        assertTrue(unreachable.failed);
        assertEquals(RespCode.CODE_NETWORD_ERROR, unreachable.code);
    }
}
