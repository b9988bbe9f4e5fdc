/*
 * 替代服务端：App 后端的替代品（原后端无法获得）。
 * 内存数据：启动时读入 seed.json，之后的读写都在内存里；另有会话令牌、短信验证码和上传的文件。
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Data {

    //每张表的主键
    private static final String[][] KEYS = {
            {"users", "user_id"}, {"stores", "store_id"}, {"evaluations", "eval_id"}, {"goods", "act_id"},
            {"activities", "activity_id"}, {"orders", "order_id"}, {"addresses", "address_id"},
            {"bank_types", "banktype_id"}, {"bank_cards", "bankcard_id"}, {"money_ledger", "change_id"},
            {"integral_ledger", "change_id"}, {"rewards", "reward_id"}, {"messages", "point_id"},
            {"dynamics", "share_id"}, {"replies", "reply_id"}, {"reports", "id"}, {"feedback", "id"},
            {"gifts", "gift_id"}, {"recharge_orders", "order_id"}, {"ads", "ad_id"}, {"regions", "id"}};

    private static final SecureRandom RANDOM = new SecureRandom();

    /** 会话令牌：userId 为 0 表示未登录；kick 是会话被收回时给旧用户的状态码（202 或 207） */
    public static class Tok {
        public String token;
        public long userId;
        public long expires;
        public int kick;
    }

    static class Sms {
        String code;
        long expires;
    }

    public final JSONObject settings;
    public final JSONObject levels;
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> keys = new HashMap<>();
    final Map<String, Tok> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();

    Data(InputStream seed) throws IOException {
        for (String[] k : KEYS) {
            keys.put(k[0], k[1]);
        }
        byte[] bytes = Req.readAll(seed);
        JSONObject root = JSON.parseObject(new String(bytes, StandardCharsets.UTF_8));
        settings = root.getJSONObject("settings");
        levels = root.getJSONObject("levels");
        long now = now();
        for (String name : root.keySet()) {
            Object v = root.get(name);
            if (!(v instanceof JSONArray)) {
                continue;
            }
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : (JSONArray) v) {
                JSONObject row = (JSONObject) o;
                //相对时刻换成绝对时刻
                for (String key : row.keySet()) {
                    Object t = row.get(key);
                    if ((key.endsWith("_time") || key.endsWith("_exptime")) && t instanceof Number
                            && Math.abs(((Number) t).longValue()) < 100000000L && ((Number) t).longValue() != 0) {
                        row.put(key, now + ((Number) t).longValue());
                    }
                }
                rows.add(row);
            }
            tables.put(name, rows);
        }
        for (JSONObject u : table("users")) {
            u.put("login_encode", random(32));
            u.put("mobile_encode", random(16));
            for (Object up : u.getJSONArray("upgrades")) {
                JSONObject o = (JSONObject) up;
                if (Math.abs(o.getLongValue("add_time")) < 100000000L) {
                    o.put("add_time", now + o.getLongValue("add_time"));
                }
            }
        }
    }

    // ---------- 表 ----------

    public List<JSONObject> table(String name) {
        List<JSONObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    public List<JSONObject> where(String name, Predicate<JSONObject> p) {
        return table(name).stream().filter(p).collect(Collectors.toList());
    }

    public JSONObject first(String name, Predicate<JSONObject> p) {
        for (JSONObject o : table(name)) {
            if (p.test(o)) {
                return o;
            }
        }
        return null;
    }

    public JSONObject byId(String name, long id) {
        String key = keys.get(name);
        return first(name, o -> o.getLongValue(key) == id);
    }

    public JSONObject find(String name, String key, Object value) {
        String s = String.valueOf(value);
        return first(name, o -> s.equals(o.getString(key)));
    }

    //新增一行并给出主键
    public JSONObject insert(String name, JSONObject row) {
        String key = keys.get(name);
        long max = 0;
        for (JSONObject o : table(name)) {
            max = Math.max(max, o.getLongValue(key));
        }
        row.put(key, max + 1);
        table(name).add(row);
        return row;
    }

    public static long id(JSONObject o, String key) {
        return o == null ? 0 : o.getLongValue(key);
    }

    public JSONObject user(long id) {
        return id <= 0 ? null : byId("users", id);
    }

    public JSONObject userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    // ---------- 会话与验证码 ----------

    Tok newToken(String token) {
        Tok t = new Tok();
        t.token = token;
        t.expires = now() + settings.getLongValue("token_days") * 86400;
        tokens.put(token, t);
        return t;
    }

    public Tok token(String token) {
        return tokens.get(token);
    }

    //改密码等：换掉快捷登录串，收回该用户的全部会话（令牌仍可匿名使用）
    void resetSessions(JSONObject u, int kick) {
        u.put("login_encode", random(32));
        for (Tok t : tokens.values()) {
            if (t.userId == id(u, "user_id")) {
                t.userId = 0;
                t.kick = kick;
            }
        }
    }

    String issueSms(String mobile, int type) {
        Sms s = new Sms();
        s.code = String.format("%06d", RANDOM.nextInt(1000000));
        s.expires = now() + settings.getLongValue("sms_minutes") * 60;
        sms.put(mobile + "#" + type, s);
        lastSms.put(mobile, s.code);
        System.out.println("[backend] 短信验证码 " + mobile + " 类型 " + type + ": " + s.code);
        return s.code;
    }

    void checkSms(String mobile, int type, String code) {
        Sms s = sms.get(mobile + "#" + type);
        if (s == null || s.expires < now() || !s.code.equals(code)) {
            throw new Req.Fail(400, "验证码错误或已过期");
        }
        sms.remove(mobile + "#" + type);
    }

    public String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    // ---------- 账目 ----------

    JSONObject moneyLog(JSONObject u, int payMode, String classify, String title, BigDecimal money, String remark) {
        return insert("money_ledger", obj("user_id", id(u, "user_id"), "pay_mode", payMode, "pay_classify", classify,
                "title", title, "money", money, "remark", remark, "status", 1, "add_time", now()));
    }

    JSONObject integralLog(JSONObject u, int payMode, String title, int integral, String remark, JSONObject order) {
        int go = 0;
        if (order != null && order.getIntValue("order_type") == 0) {
            go = 1;
        } else if (order != null && order.getIntValue("order_type") == 1) {
            go = 2;
        }
        return insert("integral_ledger", obj("user_id", id(u, "user_id"), "pay_mode", payMode, "title", title,
                "integral", integral, "remark", remark, "go_order_type", go,
                "order_no", order == null ? "" : order.getString("order_no"),
                "order_id", order == null ? "" : order.getString("order_id"), "add_time", now()));
    }

    //消息卡片：box1 两行（标题、内容），box2 三行
    void message(long userId, String pushCode, List<List<String>> box1, List<List<String>> box2) {
        insert("messages", obj("user_id", userId, "status", 0, "push_code", pushCode, "box1", box1, "box2", box2,
                "add_time", now()));
    }

    static BigDecimal money(JSONObject o, String key) {
        BigDecimal b = o.getBigDecimal(key);
        return (b == null ? BigDecimal.ZERO : b).setScale(2, RoundingMode.HALF_UP);
    }

    void addMoney(JSONObject u, String key, BigDecimal delta) {
        u.put(key, money(u, key).add(delta));
    }

    // ---------- 随时间推进的状态 ----------

    //超时未付、退款审核、自动收货、活动结束、提现审核：到点即生效
    void advance() {
        long now = now();
        for (JSONObject o : table("orders")) {
            int st = o.getIntValue("order_status");
            if (st == 0 && now >= o.getLongValue("pay_exptime")) {
                o.put("order_status", 9);
            } else if (st == 8 && o.getIntValue("flag_refund") == 1
                    && now >= o.getLongValue("refund_time") + settings.getLongValue("refund_review_hours") * 3600) {
                refundDone(o);
            } else if (st == 3 && now >= o.getLongValue("auto_delivery_end_time")) {
                o.put("order_status", 7);
                o.put("complete_time", now);
            } else if (st == 1 && o.getIntValue("order_type") == 2) {
                JSONObject a = byId("activities", o.getLongValue("activity_id"));
                if (a != null && now >= a.getLongValue("end_time")) {
                    o.put("order_status", 7);
                    o.put("complete_time", now);
                }
            }
        }
        for (JSONObject c : table("money_ledger")) {
            if ("4".equals(c.getString("pay_classify")) && c.getIntValue("status") == 0
                    && now >= c.getLongValue("add_time") + settings.getLongValue("withdraw_review_hours") * 3600) {
                c.put("status", 1);
                JSONObject u = user(c.getLongValue("user_id"));
                addMoney(u, "frozen_money", money(c, "money").negate());
                message(id(u, "user_id"), "withdraw", rows("提现成功", fmt(now), "提现金额", money(c, "money") + " 元"),
                        rows("到账银行卡", c.getString("remark"), "申请时间", fmt(c.getLongValue("add_time")), "到账时间", fmt(now)));
            }
        }
    }

    //退款完成：退回积分，撤回尚未领取的商家返利
    void refundDone(JSONObject o) {
        long now = now();
        o.put("flag_refund", 2);
        o.put("refund_done_time", now);
        JSONObject u = user(o.getLongValue("user_id"));
        int points = o.getIntValue("pay_integral");
        u.put("integral", u.getIntValue("integral") + points);
        integralLog(u, 1, "订单退款", points, orderName(o), o);
        table("rewards").removeIf(r -> r.getIntValue("status") == 0 && o.getString("order_no").equals(r.getString("order_no")));
        message(id(u, "user_id"), "order_refund", rows("退款成功", orderName(o), "退回积分", String.valueOf(points)),
                rows("订单号", o.getString("order_no"), "申请时间", fmt(o.getLongValue("refund_time")), "退款时间", fmt(now)));
    }

    //订单对应的门店、商品或活动名
    String orderName(JSONObject o) {
        switch (o.getIntValue("order_type")) {
            case 0:
                return byId("stores", o.getLongValue("store_id")).getString("store_name");
            case 1:
                return byId("goods", o.getLongValue("goods_id")).getString("buy_name");
            default:
                return byId("activities", o.getLongValue("activity_id")).getString("activity_subject");
        }
    }

    // ---------- 小工具 ----------

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String random(int hexChars) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < hexChars) {
            sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        return sb.toString();
    }

    static String fmt(long seconds) {
        return seconds <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    static String date(long seconds) {
        return seconds <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    //按顺序成对的键值 -> 有序 JSON 对象
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    //表格行 [[标题, 值], ...]
    static List<List<String>> rows(String... cells) {
        List<List<String>> list = new ArrayList<>();
        for (int i = 0; i + 1 < cells.length; i += 2) {
            list.add(Arrays.asList(cells[i], cells[i + 1] == null ? "" : cells[i + 1]));
        }
        return list;
    }

    static <T> List<T> page(List<T> all, int page, int count) {
        int from = Math.max(0, (page - 1) * count);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    //上传结果串：逗号分隔，也接受 JSON 数组
    static List<String> splitUrls(String s) {
        List<String> list = new ArrayList<>();
        if (s == null || s.trim().isEmpty()) {
            return list;
        }
        if (s.trim().startsWith("[")) {
            for (Object o : JSON.parseArray(s)) {
                list.add(String.valueOf(o));
            }
            return list;
        }
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) {
                list.add(part.trim());
            }
        }
        return list;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
