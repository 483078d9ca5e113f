// Stand-in for the app's backend at ApiServiceSupport.BASE_API_URL (the user/ endpoints and help/list of
// UserAction), which can't be had here. It serves over the JDK's HTTP server (com.sun.net.httpserver) on loopback and does the work
// from its inputs: user/smscode issues a code for the phone, keeps it and logs it (as the SMS it stands in
// for); the three logins check the code against the one issued to a number of the request and answer the
// user's my_info with is_authorized always "0" (the account's authorization stays in force); uploadprint
// keeps a print record per user, printdata answers them; orderinfo answers the user's orders from
// orders.json and help/list the entries of help.json (both in the folder named by the system property
// api.data.dir, default stubs/standin). The app reaches it through the system property api.base.url.
package standin;

import com.google.gson.Gson;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer implements HttpHandler {

    private static final String BASE_PATH = "/api/public/hy/";
    private static ApiServer loopback;

    private HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> records = new ConcurrentHashMap<>();
    private final File dataDir = new File(System.getProperty("api.data.dir", "stubs/standin"));

    /**
     * Starts the server on 127.0.0.1 the first time (once per class loader) and returns it.
     */
    public static synchronized ApiServer onLoopback() throws IOException {
        if (loopback == null) {
            ApiServer api = new ApiServer();
            api.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            api.server.createContext("/", api);
            api.server.start();
            loopback = api;
        }
        return loopback;
    }

    /**
     * The base URL to give the app as api.base.url.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    /**
     * The last code issued to the phone, as its SMS would show it.
     */
    public String smsCode(String phone) {
        return codes.get(phone);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body;
        try {
            body = answer(exchange.getRequestURI().getPath(), form(exchange.getRequestURI().getRawQuery()), form(readAll(exchange.getRequestBody())));
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = null;
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The JSON answer of an endpoint, or null where there is none (HTTP 404).
     */
    private String answer(String path, Map<String, String> query, Map<String, String> form) {
        if (!path.startsWith(BASE_PATH)) {
            return null;
        }
        switch (path.substring(BASE_PATH.length())) {
            case "user/smscode":
                return issueCode(form.get("phone"));
            case "user/reglogin":
                return login(form, "1", form.get("phone"));
            case "user/machinecodelogin":
                if (empty(form.get("machinecode"))) {
                    return failed("请输入机器码");
                }
                return login(form, "2", form.get("phone"));
            case "user/merchantreglogin":
                return login(form, "3", form.get("phone"), form.get("merchat_phone"));
            case "user/uploadprint":
                return uploadPrint(form);
            case "user/printdata":
                return userList(query.get("user_id"), records);
            case "user/orderinfo":
                return userList(query.get("user_id"), this.<Map<String, List<Map<String, String>>>>read("orders.json"));
            case "help/list":
                return success("成功", read("help.json"));
            default:
                return null;
        }
    }

    private String issueCode(String phone) {
        if (empty(phone)) {
            return failed("请输入手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[ApiServer] SMS to " + phone + ": 验证码 " + code);
        return success("验证码已发送", null);
    }

    /**
     * The code must be the one issued to one of the given numbers. The user is the request's phone.
     */
    private String login(Map<String, String> form, String userType, String... phones) {
        String code = form.get("code");
        if (empty(code)) {
            return failed("请输入验证码");
        }
        for (String phone : phones) {
            if (!empty(phone) && code.equals(codes.get(phone))) {
                Map<String, String> myInfo = new LinkedHashMap<>();
                myInfo.put("is_authorized", "0");
                myInfo.put("user_phone", form.get("phone"));
                myInfo.put("user_id", form.get("phone"));
                myInfo.put("user_type", userType);
                return success("登录成功", Collections.singletonMap("my_info", myInfo));
            }
        }
        return failed("验证码错误");
    }

    private String uploadPrint(Map<String, String> form) {
        String userId = form.get("user_id");
        if (empty(userId)) {
            return failed("请先登录");
        }
        Map<String, String> record = new LinkedHashMap<>();
        record.put("content", form.get("content"));
        record.put("num_meters", form.get("meters"));
        record.put("print_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        records.computeIfAbsent(userId, k -> Collections.synchronizedList(new ArrayList<>())).add(record);
        return success("提交成功", null);
    }

    private String userList(String userId, Map<String, List<Map<String, String>>> byUser) {
        if (empty(userId)) {
            return failed("请先登录");
        }
        List<Map<String, String>> list = byUser == null ? null : byUser.get(userId);
        return success("成功", list == null ? new ArrayList<>() : list);
    }

    @SuppressWarnings("unchecked")
    private <T> T read(String name) {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(dataDir, name).toPath()), StandardCharsets.UTF_8)) {
            return (T) gson.fromJson(reader, Object.class);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data file missing: " + name, e);
        }
    }

    private String success(String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 200);
        body.put("msg", msg);
        body.put("data", data);
        return json(body);
    }

    private String failed(String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 400);
        body.put("msg", msg);
        return json(body);
    }

    private String json(Map<String, Object> body) {
        return gson.toJson(body);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        if (body == null) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return form;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
