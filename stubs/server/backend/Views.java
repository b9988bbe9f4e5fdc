/*
 * 替代服务端：App 后端的替代品（原后端无法获得）。
 * 几个接口共用的应答形状（字段名与 App 的 bean 一致）。
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static backend.Data.id;
import static backend.Data.obj;

class Views {

    static final String DEFAULT_AVATAR = "/res/img/avatar.png";

    // ---------- 用户 ----------

    //本人的完整资料（登录、注册、快捷登录、个人资料）
    static JSONObject user(Data d, JSONObject u, Data.Tok tok) {
        JSONObject o = publicUser(d, u);
        o.put("mobile", u.getString("mobile"));
        o.put("mobile_encode", u.getString("mobile_encode"));
        o.put("birthday", u.getString("birthday"));
        o.put("last_login_time", Data.fmt(u.getLongValue("last_login_time")));
        o.put("region_name", regionName(d, u));
        o.put("province_id", u.getString("province_id"));
        o.put("city_id", u.getString("city_id"));
        o.put("region_id", u.getString("region_id"));
        if (tok != null) {
            o.put("api_token", obj("api_token", tok.token, "expire_time", tok.expires));
        }
        o.put("login_encode", obj("login_encode", u.getString("login_encode")));
        return o;
    }

    //别人也能看到的部分
    static JSONObject publicUser(Data d, JSONObject u) {
        String avatar = avatar(u);
        return obj("user_id", u.getString("user_id"), "nickname", u.getString("nickname"), "avatar", avatar,
                "avatar_original", avatar, "gender", u.getIntValue("gender"), "user_levle", u.getIntValue("user_level"),
                "level_info", obj("title", levelTitle(d, u.getIntValue("user_level"))));
    }

    static String avatar(JSONObject u) {
        String a = u.getString("avatar");
        return a == null || a.isEmpty() ? DEFAULT_AVATAR : a;
    }

    static String levelTitle(Data d, int level) {
        String t = d.levels.getString(String.valueOf(level));
        return t == null ? "会员" : t;
    }

    static String regionName(Data d, JSONObject u) {
        StringBuilder sb = new StringBuilder();
        for (String key : new String[]{"province_id", "city_id", "region_id"}) {
            JSONObject r = d.byId("regions", u.getLongValue(key));
            if (r != null && sb.indexOf(r.getString("name")) < 0) {
                sb.append(r.getString("name"));
            }
        }
        return sb.toString();
    }

    //买单用的用户信息
    static JSONObject userInfo(JSONObject u) {
        String pay = u.getString("pay_password");
        return obj("integral", u.getIntValue("integral"), "is_set_pay_password", pay == null || pay.isEmpty() ? 0 : 1,
                "user_level", u.getIntValue("user_level"));
    }

    // ---------- 禁止支付 ----------

    //用户在该业务上生效中的禁令；没有则为 null
    static JSONObject disablePay(Data d, JSONObject u, String objectIndex) {
        long now = Data.now();
        List<JSONObject> bans = d.where("pay_bans", b -> b.getLongValue("user_id") == id(u, "user_id")
                && (objectIndex == null || objectIndex.equals(b.getString("object_index")))
                && b.getLongValue("start_time") <= now && now < b.getLongValue("end_time"));
        if (bans.isEmpty()) {
            return null;
        }
        JSONArray lists = new JSONArray();
        JSONArray prompt = new JSONArray();
        for (JSONObject b : bans) {
            lists.add(obj("object_index", b.getString("object_index"), "object_name", b.getString("object_name"),
                    "start_time", Data.fmt(b.getLongValue("start_time")), "end_time", Data.fmt(b.getLongValue("end_time"))));
            prompt.addAll(b.getJSONArray("prompt"));
        }
        return obj("lists", lists, "prompt", prompt);
    }

    // ---------- 门店 ----------

    static double scoreAverage(Data d, long storeId) {
        List<JSONObject> evals = d.where("evaluations", e -> e.getLongValue("store_id") == storeId);
        if (evals.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (JSONObject e : evals) {
            sum += e.getIntValue("score");
        }
        return new BigDecimal(sum / evals.size()).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    //列表行；lat/lng 为用户位置
    static JSONObject storeRow(Data d, JSONObject s, double lat, double lng) {
        JSONObject region = d.byId("regions", s.getLongValue("region_id"));
        return obj("store_id", s.getString("store_id"), "store_name", s.getString("store_name"),
                "store_logo", s.getString("store_logo"), "store_average", s.get("store_average"),
                "distance", (int) Data.distance(lat, lng, s.getDoubleValue("latitude"), s.getDoubleValue("longitude")),
                "store_discount", s.getIntValue("store_discount"), "score_average", scoreAverage(d, s.getLongValue("store_id")),
                "category_id", s.getString("category_id"), "region_name", region == null ? "" : region.getString("name"));
    }

    //用户位置：请求带了 lat/lng 就用，否则取城市中心
    static double[] position(Data d, Req r, String cityId) {
        if (!r.str("lat").isEmpty() && !r.str("lng").isEmpty()) {
            return new double[]{r.dbl("lat"), r.dbl("lng")};
        }
        JSONObject city = d.byId("regions", Long.parseLong(cityId));
        return city == null ? new double[]{0, 0} : new double[]{city.getDoubleValue("latitude"), city.getDoubleValue("longitude")};
    }

    static String cityId(Data d, Req r) {
        String c = r.str("city_id");
        return c.isEmpty() || r.lng("city_id") <= 0 ? d.settings.getString("default_city_id") : String.valueOf(r.lng("city_id"));
    }

    // ---------- 动态 ----------

    static JSONObject dynamic(Data d, JSONObject s, long viewer) {
        long shareId = s.getLongValue("share_id");
        long author = s.getLongValue("user_id");
        JSONObject u = d.user(author);
        JSONArray photos = new JSONArray();
        for (Object p : s.getJSONArray("photos")) {
            photos.add(obj("image_thumb", p, "image_original", p, "image_desc", ""));
        }
        int follow = viewer == author ? 3
                : d.first("follows", f -> f.getLongValue("user_id") == viewer && f.getLongValue("others_id") == author) != null ? 1 : 0;
        JSONObject o = obj("share_id", s.getString("share_id"), "user_id", String.valueOf(author),
                "nickname", u.getString("nickname"), "avatar", avatar(u), "share_time", Data.fmt(s.getLongValue("add_time")),
                "content", s.getString("content"), "share_type", s.getIntValue("share_type"), "share_photo", photos,
                "region", s.getString("region"), "latitude", s.getDoubleValue("latitude"), "longitude", s.getDoubleValue("longitude"),
                "reply_num", d.where("replies", x -> x.getLongValue("share_id") == shareId).size(),
                "like_num", d.where("likes", x -> x.getLongValue("share_id") == shareId).size(),
                "like_status", d.first("likes", x -> x.getLongValue("share_id") == shareId && x.getLongValue("user_id") == viewer) != null ? 1 : 0,
                "follow_status", follow, "delete_status", viewer == author ? 1 : 0);
        JSONObject store = d.byId("stores", s.getLongValue("store_id"));
        if (s.getIntValue("share_type") != 0 && store != null) {
            o.put("store_info", obj("store_id", store.getString("store_id"), "store_name", store.getString("store_name")));
        }
        return o;
    }

    static JSONObject reply(Data d, JSONObject x) {
        JSONObject u = d.user(x.getLongValue("user_id"));
        return obj("reply_id", x.getString("reply_id"), "share_id", x.getString("share_id"), "user_id", u.getString("user_id"),
                "nickname", u.getString("nickname"), "avatar", avatar(u), "send_time", Data.fmt(x.getLongValue("add_time")),
                "content", x.getString("content"));
    }

    static List<JSONObject> reportOptions(Data d) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : d.table("report_options")) {
            list.add(obj("report_id", o.getIntValue("report_id"), "report_title", o.getString("report_title")));
        }
        return list;
    }
}
