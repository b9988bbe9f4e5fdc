/*
 * 替代服务端：App 后端的替代品（原后端无法获得）。
 * App 打开的 H5 页面（/h5/...），每个是一张朴素的 HTML 页；页里的链接是 App 的 H5ToAppHandler 认得的桥接地址
 * "vt:AA/BB/<内容>"（AA/BB 为动作号，如 01/04 打开页面、02/02 支付订单），内容经 URL 编码。
 * 商品团购与活动报名在页面上下单（POST /h5/goods/buy、/h5/act/join），再经 02/02 交给 App 付款。
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Data.fmt;
import static backend.Data.id;
import static backend.Data.money;
import static backend.Data.obj;

class H5Pages {

    private static final List<String> KEYS = Arrays.asList("user_id", "act_id", "activity_id", "type", "time");

    private final Data d;
    private final OrderApi orders;

    H5Pages(Data d) {
        this.d = d;
        this.orders = new OrderApi(d);
    }

    //没有这个页面时为 null
    String page(Req r) {
        String[] seg = r.path.substring(4).split("/");
        if (seg.length < 2) {
            return null;
        }
        Map<String, String> v = new HashMap<>(r.p);
        for (int i = 2; i + 1 < seg.length; i++) {
            if (KEYS.contains(seg[i])) {
                v.put(seg[i], seg[i + 1]);
                i++;
            }
        }
        JSONObject u = d.user(num(v.get("user_id")));
        try {
            switch ((seg[0] + "/" + seg[1]).toLowerCase()) {
                case "user/about":
                    return html("关于我们", "<p>V态是一个会员消费平台: 在合作商家用积分买单享受会员折扣, 参加会所活动, 参与商品团购。</p>"
                            + "<p>1 元 = 10 积分。</p>" + close());
                case "user/areacontactnumber":
                    return areaContacts();
                case "user/sharejoinv4":
                    return invite(r, u);
                case "user/mylevel":
                    return myLevel(r, u);
                case "user/registertimeline":
                    return timeline(u);
                case "user/viptimetreaty":
                    return html("会员服务协议", "<p>一、注册用户应提供真实的手机号码, 并妥善保管登录密码与支付密码。</p>"
                            + "<p>二、积分可用于在合作商家买单、购买团购商品和报名活动, 1 元 = 10 积分, 积分不可转让。</p>"
                            + "<p>三、门店买单支付后 " + d.settings.getIntValue("store_refund_hours") + " 小时内可申请退款, 退款审核通过后积分原路退回。</p>"
                            + "<p>四、奖励余额可提现至本人银行卡, 也可按 1 元 = " + d.settings.getIntValue("integral_exchange_ration") + " 积分转为积分。</p>" + close());
                case "goods/goodsdetail":
                    return goods(r, d.byId("goods", num(v.get("act_id"))), u);
                case "goods/buy":
                    return buy(r, u, v);
                case "act/activedetail":
                    return activity(r, d.byId("activities", num(v.get("activity_id"))), u);
                case "act/join":
                    return join(u, v);
                case "user/integralexplain":
                    return html("积分说明", "<p>积分用于在合作商家买单、购买团购商品与报名活动, 1 元 = 10 积分。</p>"
                            + "<p>积分可通过购买积分包或用奖励余额兑换获得, 订单退款时积分原路退回。</p>" + close());
                case "user/shareexplain":
                    return html("邀请说明", "<p>好友注册时填写您的手机号即成为您邀请的好友。</p>"
                            + "<p>好友成为会员后, 您可在资产页领取邀请任务奖励; 您邀请入驻的商家产生消费时, 您获得商家返利。</p>" + close());
                case "user/helpcenter":
                    return html("帮助中心", "<p><b>怎么买单?</b> 在商家页点击“折扣买单”, 输入消费金额, 用积分支付。</p>"
                            + "<p><b>忘记支付密码?</b> 在“设置 - 支付密码”中用短信验证码重新设置。</p>"
                            + "<p><b>怎么提现?</b> 在资产页点击“提现”, 选择银行卡并输入支付密码, 1 个工作日内到账。</p>"
                            + "<p>客服热线: " + String.join(" / ", d.settings.getJSONObject("customer_service").getJSONArray("hotline").toJavaList(String.class)) + "</p>" + close());
                case "user/usershow":
                    return html("新手指南", "<p>1. 注册并登录账号</p><p>2. 购买会员或积分</p><p>3. 到合作商家出示 App 积分买单</p>" + close());
                case "user/buyexplain":
                    return html("买单说明", "<p>应付金额 = (消费总额 - 不参与优惠金额) × 商家折扣 + 不参与优惠金额, 四舍六入保留两位小数。</p>"
                            + "<p>按 1 元 = 10 积分扣除积分; 订单须在 " + d.settings.getIntValue("pay_minutes") + " 分钟内支付。</p>" + close());
                case "user/goodstimetobuylist":
                    return goodsList(r, u);
                case "user/integralbuyv4":
                    return gifts("购买会员", "vip", u);
                case "user/integralreplenishv4":
                    return gifts("购买积分", "integral", u);
                default:
                    return null;
            }
        } catch (Req.Fail f) {
            return html("提示", "<p>" + esc(f.getMessage()) + "</p>" + close());
        }
    }

    // ---------- 页面 ----------

    private String areaContacts() {
        StringBuilder sb = new StringBuilder();
        for (Object o : d.settings.getJSONArray("area_contacts")) {
            JSONObject a = (JSONObject) o;
            sb.append("<p>").append(esc(a.getString("name"))).append(": ")
                    .append(link(bridge("0106", JSON.toJSONString(obj("phones", a.getJSONArray("phones")))), String.join(" / ", a.getJSONArray("phones").toJavaList(String.class))))
                    .append("</p>");
        }
        return html("区域联系电话", sb + close());
    }

    private String invite(Req r, JSONObject u) {
        if (u == null) {
            return needLogin();
        }
        String url = r.base + "/h5/user/shareJoinV4/user_id/" + id(u, "user_id");
        StringBuilder sb = new StringBuilder("<p>邀请好友注册 V态, 注册时填写邀请人手机号: <b>" + esc(u.getString("mobile")) + "</b></p>");
        sb.append("<p>已邀请好友 ").append(d.where("users", x -> x.getLongValue("inviter_id") == id(u, "user_id")).size()).append(" 位</p>");
        String[] names = {"微信好友", "朋友圈", "QQ", "微博"};
        for (int i = 0; i < names.length; i++) {
            sb.append("<p>").append(link(bridge("0110", JSON.toJSONString(obj("shareType", String.valueOf(i + 1),
                    "shareTitle", u.getString("nickname") + "邀请你加入V态", "shareText", "注册时填写邀请人手机号 " + u.getString("mobile"),
                    "imgUrl", r.base + "/res/app/app_m.png", "redirectUrl", url))), "分享到" + names[i])).append("</p>");
        }
        //不指定平台：App 打开一键分享
        sb.append("<p>").append(link(bridge("0110", JSON.toJSONString(obj("shareTitle", u.getString("nickname") + "邀请你加入V态",
                "shareText", "注册时填写邀请人手机号 " + u.getString("mobile"), "redirectUrl", url))), "更多分享方式")).append("</p>");
        sb.append("<p>").append(link(bridge("0104", JSON.toJSONString(obj("url", r.base + "/h5/User/shareExplain"))), "邀请说明")).append("</p>");
        return html("邀请好友", sb.toString());
    }

    private String myLevel(Req r, JSONObject u) {
        if (u == null) {
            return needLogin();
        }
        int level = u.getIntValue("user_level");
        String body = "<p>当前等级: <b>" + esc(Views.levelTitle(d, level)) + "</b></p>";
        if (level == 0) {
            body += "<p>" + link(bridge("0104", JSON.toJSONString(obj("url", r.base + "/h5/user/integralBuyV4/user_id/" + id(u, "user_id"), "check_login", true))), "购买会员") + "</p>";
        }
        return html("会员等级", body + close());
    }

    private String timeline(JSONObject u) {
        if (u == null) {
            return needLogin();
        }
        StringBuilder sb = new StringBuilder("<p>" + Data.date(u.getLongValue("add_time")) + " 注册成为用户</p>");
        for (Object o : u.getJSONArray("upgrades")) {
            JSONObject up = (JSONObject) o;
            sb.append("<p>").append(Data.date(up.getLongValue("add_time"))).append(" 升级为").append(esc(Views.levelTitle(d, up.getIntValue("user_level")))).append("</p>");
        }
        return html("会员成长记录", sb + close());
    }

    private String goods(Req r, JSONObject g, JSONObject u) {
        if (g == null) {
            throw new Req.Fail(400, "该商品不存在");
        }
        int sold = HomeApi.sold(d, g);
        int status = HomeApi.goodsStatus(d, g);
        StringBuilder sb = new StringBuilder();
        sb.append(img(r, g.getString("img_url"))).append("<h3>").append(esc(g.getString("buy_name"))).append("</h3>")
                .append("<p>").append(esc(g.getString("goods_briefs"))).append("</p>")
                .append("<p>团购价 ￥").append(money(g, "price")).append(" (").append(money(g, "price").multiply(java.math.BigDecimal.TEN).intValue()).append(" 积分)</p>")
                .append("<p>已售 ").append(sold).append(" 件, 满 ").append(g.getIntValue("min_limit")).append(" 件开团; 截止 ").append(fmt(g.getLongValue("end_time"))).append("</p>");
        if (status != 1) {
            sb.append("<p>").append(status == 2 ? "团购已结束" : "商品已被抢空").append("</p>");
        } else if (u == null) {
            sb.append("<p>登录后即可购买</p>");
        } else {
            List<JSONObject> addresses = d.where("addresses", a -> a.getLongValue("user_id") == id(u, "user_id"));
            for (JSONObject a : addresses) {
                sb.append("<form method=\"post\" action=\"/h5/goods/buy\">").append(hidden("act_id", g.getString("act_id")))
                        .append(hidden("user_id", u.getString("user_id"))).append(hidden("address_id", a.getString("address_id")))
                        .append("<p>").append(esc(a.getString("nickname") + " " + a.getString("telephone") + " " + a.getString("address"))).append("</p>")
                        .append("<button type=\"submit\">寄到这里, 立即购买</button></form>");
            }
            sb.append("<p>").append(link(bridge("0201", "{}"), addresses.isEmpty() ? "添加收货地址后购买" : "添加新地址")).append("</p>");
        }
        sb.append("<p>").append(link(bridge("0110", JSON.toJSONString(obj("shareType", "1", "shareTitle", g.getString("buy_name"),
                "shareText", g.getString("goods_briefs"), "imgUrl", r.base + g.getString("img_url"),
                "redirectUrl", r.base + "/h5/goods/goodsDetail/act_id/" + g.getString("act_id")))), "分享给好友")).append("</p>");
        return html("商品详情", sb.toString());
    }

    private String buy(Req r, JSONObject u, Map<String, String> v) {
        if (u == null) {
            return needLogin();
        }
        JSONObject g = d.byId("goods", num(v.get("act_id")));
        JSONObject a = d.first("addresses", x -> x.getLongValue("address_id") == num(v.get("address_id")) && x.getLongValue("user_id") == id(u, "user_id"));
        if (g == null || a == null) {
            throw new Req.Fail(400, "商品或收货地址不存在");
        }
        return created(orders.goodsOrder(u, g, a), g.getString("buy_name"));
    }

    private String activity(Req r, JSONObject a, JSONObject u) {
        if (a == null) {
            throw new Req.Fail(400, "该活动不存在");
        }
        int joined = OrderApi.joined(d, a);
        JSONObject org = d.user(a.getLongValue("organizer_id"));
        StringBuilder sb = new StringBuilder();
        sb.append(img(r, a.getString("activity_logo"))).append("<h3>").append(esc(a.getString("activity_subject"))).append("</h3>")
                .append("<p>").append(esc(a.getString("activity_desc"))).append("</p>")
                .append("<p>时间: ").append(fmt(a.getLongValue("begin_time"))).append(" 至 ").append(fmt(a.getLongValue("end_time"))).append("</p>")
                .append("<p>地点: ").append(link(bridge("0105", JSON.toJSONString(obj("title", a.getString("activity_subject"),
                        "desc", a.getString("activity_addr"), "lng", a.getDoubleValue("longitude"), "lat", a.getDoubleValue("latitude")))),
                        a.getString("activity_addr"))).append("</p>")
                .append("<p>主办方: ").append(link(bridge("0301", JSON.toJSONString(obj("userId", org.getString("user_id")))), org.getString("nickname")))
                .append(" ").append(link(bridge("0106", JSON.toJSONString(obj("phones", Arrays.asList(a.getString("telephone"))))), "联系电话")).append("</p>")
                .append("<p>报名费 ￥").append(money(a, "price")).append(", 已报名 ").append(joined).append(" / ").append(a.getIntValue("capacity")).append("</p>");
        if (Data.now() >= a.getLongValue("begin_time")) {
            sb.append("<p>报名已结束</p>");
        } else if (joined >= a.getIntValue("capacity")) {
            sb.append("<p>名额已满</p>");
        } else if (u == null) {
            sb.append("<p>登录后即可报名</p>");
        } else {
            sb.append("<form method=\"post\" action=\"/h5/act/join\">").append(hidden("activity_id", a.getString("activity_id")))
                    .append(hidden("user_id", u.getString("user_id"))).append("<button type=\"submit\">立即报名</button></form>");
        }
        return html("活动详情", sb.toString());
    }

    private String join(JSONObject u, Map<String, String> v) {
        if (u == null) {
            return needLogin();
        }
        JSONObject a = d.byId("activities", num(v.get("activity_id")));
        if (a == null) {
            throw new Req.Fail(400, "该活动不存在");
        }
        return created(orders.activityOrder(u, a), a.getString("activity_subject"));
    }

    //下单成功：交给 App 的积分支付页
    private String created(JSONObject o, String name) {
        return html("订单已创建", "<p>" + esc(name) + "</p><p>订单号: " + o.getString("order_no") + "</p>"
                + "<p>需支付 " + o.getIntValue("pay_integral") + " 积分, 请在 " + d.settings.getIntValue("pay_minutes") + " 分钟内完成支付</p>"
                + "<p>" + link(bridge("0202", JSON.toJSONString(obj("orderNO", o.getString("order_no")))), "去支付") + "</p>");
    }

    private String goodsList(Req r, JSONObject u) {
        StringBuilder sb = new StringBuilder();
        for (JSONObject g : d.table("goods")) {
            if (HomeApi.goodsStatus(d, g) == 1) {
                String url = r.base + "/h5/goods/goodsDetail/act_id/" + g.getString("act_id") + "/user_id/" + id(u, "user_id");
                sb.append("<p>").append(link(bridge("0104", JSON.toJSONString(obj("url", url))), g.getString("buy_name")))
                        .append(" ￥").append(money(g, "price")).append("</p>");
            }
        }
        return html("限时抢购", sb.length() == 0 ? "<p>暂无进行中的团购</p>" : sb.toString());
    }

    //会员卡或积分包，点击交给 App 的支付方式对话框
    private String gifts(String title, String kind, JSONObject u) {
        if (u == null) {
            return needLogin();
        }
        StringBuilder sb = new StringBuilder("<p>当前积分 " + u.getIntValue("integral") + ", 等级 " + esc(Views.levelTitle(d, u.getIntValue("user_level"))) + "</p>");
        for (JSONObject g : d.where("gifts", g -> kind.equals(g.getString("kind")))) {
            sb.append("<p>").append(esc(g.getString("title"))).append(" ￥").append(money(g, "amount")).append(" ")
                    .append(link(bridge("0204", JSON.toJSONString(obj("giftId", g.getString("gift_id"), "amount", money(g, "amount")))), "购买"))
                    .append("</p>");
        }
        if ("integral".equals(kind)) {
            sb.append("<p>").append(link(bridge("0203", "{}"), "用奖励余额兑换积分")).append("</p>");
        }
        return html(title, sb.toString());
    }

    // ---------- 小工具 ----------

    private String needLogin() {
        return html("请先登录", "<p>请先登录您的账号</p>" + close());
    }

    //桥接地址："vt:" + 动作号前两位 + "/" + 后两位 + "/" + 内容
    static String bridge(String action, String payload) {
        try {
            return "vt:" + action.substring(0, 2) + "/" + action.substring(2) + "/" + URLEncoder.encode(payload, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String close() {
        return "<p>" + link(bridge("0103", "{}"), "关闭") + "</p>";
    }

    private static String link(String href, String text) {
        return "<a href=\"" + esc(href) + "\">" + esc(text) + "</a>";
    }

    private static String img(Req r, String path) {
        return "<img src=\"" + esc(path.startsWith("/") ? r.base + path : path) + "\" width=\"160\">";
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + esc(value) + "\">";
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static long num(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
