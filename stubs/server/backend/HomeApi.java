/*
 * 替代服务端：App 后端的替代品（原后端无法获得）。
 * 首页、门店、评价、扫码、商城列表（HomeService 与 MallServive 的查询路径）。
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Data.obj;

class HomeApi {

    private final Data d;

    HomeApi(Data d) {
        this.d = d;
    }

    void register(Server s) {
        s.on("/App/appHome", this::appHome);
        s.on("/Store/storeListByType", this::storeListByType);
        s.on("/store/storeSearch", this::storeSearch);
        s.on("/Store/getStoreDetail", this::getStoreDetail);
        s.on("/Store/getStoreImage", this::getStoreImage);
        s.on("/Store/getEvaluateList", this::getEvaluateList);
        s.on("/Store/getEvaluateDetail", this::getEvaluateDetail);
        s.on("/Qrcode/richScan", this::richScan);
        s.on("/Act/getActList", this::getActList);
    }

    private Object appHome(Req r) {
        JSONObject u = r.user();
        String city = Views.cityId(d, r);
        JSONObject ads = obj("start_page", ads("start_page", city), "index_popup", ads("index_popup", city), "banner", ads("banner", city));
        List<JSONObject> categories = new ArrayList<>();
        for (JSONObject c : d.table("categories")) {
            categories.add(obj("category_id", c.getString("category_id"), "category_name", c.getString("category_name"),
                    "category_remark", c.getString("category_remark")));
        }
        return obj("ad_list", ads, "categoryList", categories, "forbidden_list", u == null ? null : Views.disablePay(d, u, "store_order"));
    }

    private List<JSONObject> ads(String placement, String city) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : d.where("ads", a -> placement.equals(a.getString("placement"))
                && (a.getLongValue("city_id") == 0 || city.equals(a.getString("city_id"))))) {
            list.add(obj("show_img", a.getString("show_img"), "line_type", a.getIntValue("line_type"),
                    "line_url", a.getString("line_url"), "relation_data", obj("id", a.getString("relation_id"))));
        }
        return list;
    }

    //category_id "0" = 全部（附近），region_id "0" = 全城，asort_type "1" = 折扣最低在前
    private Object storeListByType(Req r) {
        String city = Views.cityId(d, r);
        String category = r.str("category_id", "0");
        long region = r.lng("region_id");
        double[] at = Views.position(d, r, city);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : d.where("stores", s -> city.equals(s.getString("city_id"))
                && ("0".equals(category) || category.equals(s.getString("category_id")))
                && (region == 0 || s.getLongValue("region_id") == region))) {
            rows.add(Views.storeRow(d, s, at[0], at[1]));
        }
        if (r.intv("asort_type", 0) == 1) {
            rows.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("store_discount")).thenComparingInt(o -> o.getIntValue("distance")));
        } else if ("0".equals(category)) {
            rows.sort(Comparator.comparingInt(o -> o.getIntValue("distance")));
        }
        List<JSONObject> regions = new ArrayList<>();
        regions.add(obj("region_id", "0", "region_name", "全城"));
        for (JSONObject g : d.where("regions", g -> city.equals(g.getString("parent_id")))) {
            regions.add(obj("region_id", g.getString("id"), "region_name", g.getString("name")));
        }
        return obj("lists", Data.page(rows, r.page(), r.count(20)), "region_lists", regions);
    }

    private Object storeSearch(Req r) {
        String text = r.need("search_text", "请输入搜索内容");
        String city = Views.cityId(d, r);
        double[] at = Views.position(d, r, city);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : d.where("stores", s -> city.equals(s.getString("city_id")))) {
            JSONObject cat = d.find("categories", "category_id", s.getString("category_id"));
            if (s.getString("store_name").contains(text) || s.getString("region_address").contains(text)
                    || s.getString("recommend").contains(text) || (cat != null && cat.getString("category_name").contains(text))) {
                rows.add(Views.storeRow(d, s, at[0], at[1]));
            }
        }
        return obj("lists", Data.page(rows, r.page(), r.count(20)));
    }

    private JSONObject store(Req r) {
        JSONObject s = d.byId("stores", r.lng("store_id"));
        if (s == null) {
            throw new Req.Fail(400, "该商家不存在");
        }
        return s;
    }

    private Object getStoreDetail(Req r) {
        JSONObject s = store(r);
        double[] at = Views.position(d, r, s.getString("city_id"));
        JSONObject o = Views.storeRow(d, s, at[0], at[1]);
        for (String key : new String[]{"region_address", "recommend", "shophours_begin", "shophours_end", "use_range",
                "store_rule", "store_telephone"}) {
            o.put(key, s.getString(key));
        }
        o.put("latitude", s.getDoubleValue("latitude"));
        o.put("longitude", s.getDoubleValue("longitude"));
        o.put("privilege", s.getJSONArray("privilege"));
        return o;
    }

    private Object getStoreImage(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (Object url : store(r).getJSONArray("photos")) {
            list.add(obj("img_url", url));
        }
        return list;
    }

    private Object getEvaluateList(Req r) {
        JSONObject s = store(r);
        long storeId = s.getLongValue("store_id");
        List<JSONObject> evals = d.where("evaluations", e -> e.getLongValue("store_id") == storeId);
        evals.sort(Comparator.comparingLong((JSONObject e) -> e.getLongValue("add_time")).reversed());
        List<JSONObject> lists = new ArrayList<>();
        for (JSONObject e : Data.page(evals, r.page(), r.count(20))) {
            JSONObject u = d.user(e.getLongValue("user_id"));
            List<JSONObject> imgs = new ArrayList<>();
            for (Object p : e.getJSONArray("photos")) {
                imgs.add(obj("image_original", p, "image_thumb", p));
            }
            List<JSONObject> replies = new ArrayList<>();
            if (!e.getString("reply").isEmpty()) {
                replies.add(obj("store_name", s.getString("store_name"), "content", e.getString("reply")));
            }
            lists.add(obj("eval_id", e.getString("eval_id"), "nickname", u.getString("nickname"), "avatar", Views.avatar(u),
                    "score", e.getIntValue("score"), "content", e.getString("content"), "add_time", Data.fmt(e.getLongValue("add_time")),
                    "img_list", imgs, "reply_list", replies));
        }
        return obj("score", obj("score_average", Views.scoreAverage(d, storeId)), "eval", obj("lists", lists));
    }

    private Object getEvaluateDetail(Req r) {
        String orderNo = r.str("order_no");
        long evalId = r.lng("eval_id");
        JSONObject e = d.first("evaluations", x -> (!orderNo.isEmpty() && orderNo.equals(x.getString("order_no")))
                || (evalId > 0 && x.getLongValue("eval_id") == evalId));
        if (e == null) {
            throw new Req.Fail(400, "该评价不存在");
        }
        JSONObject s = d.byId("stores", e.getLongValue("store_id"));
        List<JSONObject> photos = new ArrayList<>();
        for (Object p : e.getJSONArray("photos")) {
            photos.add(obj("img_url", p));
        }
        return obj("eval_id", e.getString("eval_id"), "score", e.getIntValue("score"), "content", e.getString("content"),
                "photo", photos, "add_time", Data.fmt(e.getLongValue("add_time")),
                "store_info", obj("store_id", s.getString("store_id"), "store_name", s.getString("store_name"), "store_logo", s.getString("store_logo")));
    }

    //二维码里的对象存在才认
    private Object richScan(Req r) {
        String type = r.str("v_type");
        long id = r.lng("v_data");
        String table = "store_info".equals(type) ? "stores" : "activity_info".equals(type) ? "activities"
                : "goods_info".equals(type) ? "goods" : null;
        if (table == null || d.byId(table, id) == null) {
            throw new Req.Fail(400, "无法识别的二维码");
        }
        return obj("v_type", type, "v_data", String.valueOf(id));
    }

    // ---------- 商城 ----------

    private Object getActList(Req r) {
        List<JSONObject> goods = new ArrayList<>(d.table("goods"));
        goods.sort(Comparator.comparingInt((JSONObject g) -> goodsStatus(d, g)).thenComparing(g -> -g.getLongValue("end_time")));
        List<JSONObject> lists = new ArrayList<>();
        for (JSONObject g : Data.page(goods, r.page(), r.count(20))) {
            int sold = sold(d, g);
            lists.add(obj("act_id", g.getString("act_id"), "img_url", g.getString("img_url"), "buy_name", g.getString("buy_name"),
                    "min_limit", g.getIntValue("min_limit"), "buy_count", sold,
                    "percent", Math.min(1f, sold / (float) g.getIntValue("min_limit")), "price", g.getDoubleValue("price"),
                    "status", goodsStatus(d, g)));
        }
        JSONObject marquee = d.settings.getJSONObject("marquee");
        return obj("horse_race_lamp", obj("content", marquee.getString("content"), "url", marquee.getString("url")), "lists", lists);
    }

    //已售 = 初始销量 + 已付款的订单件数
    static int sold(Data d, JSONObject g) {
        int n = g.getIntValue("sold");
        for (JSONObject o : d.where("orders", o -> o.getIntValue("order_type") == 1 && o.getLongValue("goods_id") == g.getLongValue("act_id"))) {
            int st = o.getIntValue("order_status");
            if (st == 1 || st == 3 || st == 7 || (st == 8 && o.getIntValue("flag_refund") != 2)) {
                n += Math.max(1, o.getIntValue("num"));
            }
        }
        return n;
    }

    //1 进行中，2 已结束，3 已抢空
    static int goodsStatus(Data d, JSONObject g) {
        if (Data.now() >= g.getLongValue("end_time")) {
            return 2;
        }
        return sold(d, g) >= g.getIntValue("stock") ? 3 : 1;
    }
}
