/*
 * 替代服务端：App 后端的替代品（原后端无法获得）。
 * 一次请求：表单字段（urlencoded 或 multipart）、会话令牌和请求中的用户。
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds one request from a JDK HttpServer exchange: query-string fields go into p first, then the
 * body's urlencoded or multipart fields, so a body field replaces a query field with the same
 * name, and multipart parts that carry a filename go into files instead. Accessors read trimmed
 * fields, fall back to defaults or zero on blank or non-numeric values, and throw Fail with a
 * status and message for bad input. checkToken must run before user(), since otherwise tok is null
 * and a positive user_id fails with 202.
 */
class Req {

    interface Handler {
        Object handle(Req r);
    }

    /** 业务错误：status 与 msg 原样进信封 */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static class Part {
        String name;
        String filename;
        String type;
        byte[] body;
    }

    final Data data;
    final String path;
    final String base;
    final Map<String, String> p = new HashMap<>();
    final List<Part> files = new ArrayList<>();
    Data.Tok tok;

    Req(HttpExchange ex, Data data) throws IOException {
        this.data = data;
        path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim());
        } else {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    // ---------- 字段 ----------

    String str(String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    String str(String key, String def) {
        String v = str(key);
        return v.isEmpty() ? def : v;
    }

    String need(String key, String msg) {
        String v = str(key);
        if (v.isEmpty()) {
            throw new Fail(400, msg);
        }
        return v;
    }

    //数字宽松解析："1"、"1.0" 都行
    long lng(String key) {
        try {
            return (long) Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    double dbl(String key) {
        try {
            return Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int intv(String key, int def) {
        return str(key).isEmpty() ? def : (int) lng(key);
    }

    BigDecimal money(String key, String msg) {
        try {
            return new BigDecimal(str(key)).setScale(2, java.math.RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new Fail(400, msg);
        }
    }

    int page() {
        return Math.max(1, intv("page", 1));
    }

    int count(int def) {
        int c = intv("count", intv("pre_page", def));
        return c > 0 ? c : def;
    }

    // ---------- 会话 ----------

    //缺少、未知或过期的 api_token -> 201
    void checkToken() {
        Data.Tok t = data.token(str("api_token"));
        if (t == null || t.expires <= Data.now()) {
            throw new Fail(201, "访问凭证已过期, 请刷新");
        }
        tok = t;
    }

    //请求所带 user_id 的用户；未带或为 0 时为 null；会话不属于该用户时 202/207
    JSONObject user() {
        long id = lng("user_id");
        if (id <= 0) {
            return null;
        }
        JSONObject u = data.user(id);
        if (u == null || tok == null || tok.userId != id) {
            throw new Fail(tok != null && tok.kick != 0 ? tok.kick : 202, "登录状态失效, 请重新登录");
        }
        return u;
    }

    JSONObject needUser() {
        JSONObject u = user();
        if (u == null) {
            throw new Fail(401, "请先登录");
        }
        return u;
    }

    // ---------- 解析 ----------

    private void form(String s) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = NAME.matcher(head);
            Matcher file = FILENAME.matcher(head);
            Matcher type = TYPE.matcher(head);
            if (file.find()) {
                Part part = new Part();
                part.name = name.find() ? name.group(1) : "";
                part.filename = file.group(1);
                part.type = type.find() ? type.group(1) : "application/octet-stream";
                part.body = content;
                files.add(part);
            } else if (name.find()) {
                p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
