/*
 * Captures what OkHttpUtil puts on the wire by pointing a request at a JDK HttpServer that records
 * the body and the Access-Token header. The server answers every call with one fixed success JSON.
 * The async path must send the request's data AES-encrypted and Base64-encoded, checked by
 * decrypting here. The plain path must send the bean's JSON unchanged.
 */
package com.renvorix.mimi.utils.okhttp;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.renvorix.mimi.Wait;
import com.renvorix.mimi.bean.req.CodeSendBean;
import com.renvorix.mimi.bean.req.CommonReq;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;

/** The bodies that doPostJsonAsyn (AES) and doPostJson (plain) put on the wire. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilTest {

    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile String body;
    private volatile String token;

    @Before
    public void startCapture() throws Exception {
        // Port 0 picks a free port; codeRequest reads the bound port back for the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            token = exchange.getRequestHeaders().getFirst("Access-Token");
            // One fixed answer in the code, message and data shape, so both tests can check that
            // the callback receives the raw response text.
            byte[] answer = "{\"code\":200,\"message\":\"ok\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void stopCapture() {
        server.stop(0);
    }

    private CommonReq codeRequest() {
        CommonReq req = new CommonReq("http://127.0.0.1:" + server.getAddress().getPort() + "/api");
        CodeSendBean bean = new CodeSendBean();
        bean.data = new CodeSendBean.Data("13800001111");
        req.data = bean;
        return req;
    }

    /**
     * The key is the UTF-8 bytes cut or zero-padded to 16, giving AES-128, and the same bytes
     * serve as the CBC IV. The test passes only if the app encrypts with the same key, IV, mode
     * and padding.
     */
    private static String decrypt(String base64) throws Exception {
        byte[] key = Arrays.copyOf("YOUR_AES_KEY".getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /**
     * An error also sets text, so Wait.until ends on failure too, and the assertion then shows the
     * exception in its message.
     */
    private static class Answer extends OkHttpCallBack {
        volatile String text;

        @Override
        public void onError(Call call, Exception e) {
            text = "error " + e;
        }

        @Override
        public void onResponse(String response) {
            text = response;
        }
    }

    @Test
    public void doPostJsonAsynSendsTheBeanAesEncrypted() throws Exception {
        CommonReq req = codeRequest();
        Answer answer = new Answer();
        OkHttpUtil.getInstance().doPostJsonAsyn(req, answer);
        Wait.until(() -> answer.text != null);

        assertEquals("{\"code\":200,\"message\":\"ok\",\"data\":null}", answer.text);
        assertEquals(new Gson().toJson(req.data), decrypt(body));
        // getFirst returns null for an absent header, so this expects the header sent with an
        // empty value when no token is held.
        assertEquals("", token);
    }

    @Test
    public void doPostJsonSendsThePlainBean() {
        CommonReq req = codeRequest();
        Answer answer = new Answer();
        OkHttpUtil.getInstance().doPostJson(req, answer);
        Wait.until(() -> answer.text != null);

        // The exact string is compared, field order included, so a change to the bean's fields or
        // their order breaks this test.
        assertEquals("{\"action\":\"vertifyCodeSend\",\"service\":\"MessageService\",\"data\":{\"mobile\":\"13800001111\"}}", body);
    }
}
