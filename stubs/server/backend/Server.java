/*
 * 替代服务端：App 后端的替代品（原后端无法获得），只在本机开发与测试时使用。
 * JDK 自带的 HTTP 服务：接口在根路径（POST 表单进，{"status","msg","data"} 出，HTTP 状态恒为 200），
 * H5 页面在 /h5，图片等资源在 /res。数据在内存里，取自 seed.json。
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Server {

    public static final int DEFAULT_PORT = 8686;

    private final HttpServer http;
    private final Data data;
    private final Map<String, Req.Handler> routes = new HashMap<>();
    private final H5Pages h5;

    private Server(int port) throws IOException {
        try (InputStream seed = Server.class.getResourceAsStream("seed.json")) {
            data = new Data(seed);
        }
        new CommonApi(data).register(this);
        new HomeApi(data).register(this);
        new OrderApi(data).register(this);
        new DiscoveryApi(data).register(this);
        new MyApi(data).register(this);
        h5 = new H5Pages(data);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    /** 在本机 port 端口启动（0 = 任取空闲端口） */
    public static Server start(int port) throws IOException {
        Server s = new Server(port);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** 内存数据；读写请在 synchronized (server.data()) 里做 */
    public Data data() {
        return data;
    }

    /** 最近一次发给该手机号的短信验证码（不真的发送） */
    public String lastSmsCode(String mobile) {
        synchronized (data) {
            return data.lastSmsCode(mobile);
        }
    }

    /** 当前与该令牌相连的用户 id，0 = 未登录，-1 = 没有这个令牌 */
    public long tokenUser(String token) {
        synchronized (data) {
            Data.Tok t = data.token(token);
            return t == null ? -1 : t.userId;
        }
    }

    /** 让令牌立即过期，下次请求得到 201 */
    public void expireToken(String token) {
        synchronized (data) {
            Data.Tok t = data.token(token);
            if (t != null) {
                t.expires = 0;
            }
        }
    }

    void on(String path, Req.Handler handler) {
        routes.put(path.toLowerCase(), handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/res/")) {
                resource(ex, path);
            } else if (path.startsWith("/h5/")) {
                Req r = new Req(ex, data);
                String html;
                synchronized (data) {
                    data.advance();
                    html = h5.page(r);
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=UTF-8",
                        (html == null ? "<html><body>页面不存在</body></html>" : html).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=UTF-8", api(new Req(ex, data)).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private String api(Req r) {
        JSONObject out = new JSONObject(true);
        synchronized (data) {
            try {
                data.advance();
                Req.Handler h = routes.get(r.path.toLowerCase());
                if (h == null) {
                    throw new Req.Fail(400, "接口不存在: " + r.path);
                }
                if (!r.path.equalsIgnoreCase("/auth/apiToken")) {
                    r.checkToken();
                }
                Object result = h.handle(r);
                out.put("status", 200);
                out.put("msg", "ok");
                out.put("data", absolute(result, r.base));
            } catch (Req.Fail f) {
                out.put("status", f.status);
                out.put("msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                out.put("status", 500);
                out.put("msg", "服务器开小差了, 请稍后再试");
            }
        }
        return JSON.toJSONString(out);
    }

    //以 /res/ 或 /h5/ 开头的站内地址补上本服务器的地址
    @SuppressWarnings("unchecked")
    static Object absolute(Object o, String base) {
        if (o instanceof String) {
            String s = (String) o;
            return s.startsWith("/res/") || s.startsWith("/h5/") ? base + s : s;
        }
        if (o instanceof Map) {
            JSONObject copy = new JSONObject(true);
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                copy.put(e.getKey(), absolute(e.getValue(), base));
            }
            return copy;
        }
        if (o instanceof List) {
            JSONArray copy = new JSONArray();
            for (Object item : (List<Object>) o) {
                copy.add(absolute(item, base));
            }
            return copy;
        }
        return o;
    }

    //上传的文件或随附的资源
    private void resource(HttpExchange ex, String path) throws IOException {
        byte[] body;
        synchronized (data) {
            body = data.uploads.get(path);
        }
        if (body == null && !path.contains("..")) {
            try (InputStream in = Server.class.getResourceAsStream(path.substring(1))) {
                body = in == null ? null : Req.readAll(in);
            }
        }
        if (body == null) {
            send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        send(ex, 200, type, body);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** 单独运行：java backend.Server [端口]，默认 8686 */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("[backend] 替代服务端已启动: http://127.0.0.1:" + port + "/  (H5: /h5, 资源: /res)");
    }
}
