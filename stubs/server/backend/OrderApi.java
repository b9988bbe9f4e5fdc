/*
 * 替代服务端：App 后端的替代品（原后端无法获得）。
 * 订单：门店买单（下单、积分支付）、取消、退款、删除、确认收货、评价、详情与列表。
 * 订单类型 0 门店买单、1 商品（团购）、2 活动报名；状态 0 待付款、1 已付款、3 待收货、5 已取消、
 * 7 已完成、8 退款（flag_refund 1 申请中、2 成功）、9 超时关闭。1 元 = 10 积分。
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static backend.Data.fmt;
import static backend.Data.id;
import static backend.Data.money;
import static backend.Data.obj;
import static backend.Data.rows;

class OrderApi {

    private static final String[] BAN_INDEX = {"store_order", "goods_order", "activity_order"};

    private final Data d;

    OrderApi(Data d) {
        this.d = d;
    }

    void register(Server s) {
        s.on("/order/confirmStore", this::confirmStore);
        s.on("/order/submitStore", this::submitStore);
        s.on("/order/paymentOrder", this::paymentOrder);
        s.on("/order/cancelOrder", this::cancelOrder);
        s.on("/order/orderRefund", this::orderRefund);
        s.on("/order/cancelRefund", this::cancelRefund);
        s.on("/order/orderDelete", this::orderDelete);
        s.on("/order/orderComplete", this::orderComplete);
        s.on("/order/orderEvaluate", this::orderEvaluate);
        s.on("/order/orderEvalPage", this::orderEvalPage);
        s.on("/order/orderDetail", this::orderDetail);
        s.on("/order/storeOrderDetail", this::storeOrderDetail);
        s.on("/order/goodsOrderDetail", this::goodsOrderDetail);
        s.on("/order/activityOrderDetail", this::activityOrderDetail);
        s.on("/order/storeOrderLists", r -> orderLists(r, 0));
        s.on("/order/goodsOrderLists", r -> orderLists(r, 1));
        s.on("/order/activityOrderLists", r -> orderLists(r, 2));
    }

    // ---------- 下单与支付 ----------

    private JSONObject store(Req r) {
        JSONObject s = d.byId("stores", r.lng("store_id"));
        if (s == null) {
            throw new Req.Fail(400, "该商家不存在");
        }
        return s;
    }

    private Object confirmStore(Req r) {
        JSONObject u = r.needUser();
        JSONObject s = store(r);
        return obj("store_info", obj("store_id", s.getString("store_id"), "store_name", s.getString("store_name"),
                "store_logo", s.getString("store_logo"), "discount", s.getIntValue("store_discount")),
                "user_info", Views.userInfo(u));
    }

    //total_price 消费总额，original_price 不参与优惠的金额；应付 = (总额 − 不优惠) × 折扣 + 不优惠
    private Object submitStore(Req r) {
        JSONObject u = r.needUser();
        JSONObject s = store(r);
        BigDecimal total = r.money("total_price", "请输入消费总金额");
        BigDecimal limit = r.str("original_price").isEmpty() ? BigDecimal.ZERO : r.money("original_price", "不参与优惠金额有误");
        if (total.signum() <= 0) {
            throw new Req.Fail(400, "请输入消费总金额");
        }
        if (limit.signum() < 0 || limit.compareTo(total) > 0) {
            throw new Req.Fail(400, "不参与优惠金额不能大于消费总金额");
        }
        int discount = s.getIntValue("store_discount");
        BigDecimal pay = total.compareTo(new BigDecimal("0.1")) <= 0 ? new BigDecimal("0.10")
                : total.subtract(limit).multiply(new BigDecimal(discount).divide(new BigDecimal(100)))
                .add(limit).setScale(2, RoundingMode.HALF_EVEN);
        JSONObject o = newOrder(u, 0, total, limit, discount, pay);
        o.put("store_id", id(s, "store_id"));
        return checkout(o, u);
    }

    JSONObject newOrder(JSONObject u, int type, BigDecimal amount, BigDecimal limit, int discount, BigDecimal pay) {
        long now = Data.now();
        JSONObject o = d.insert("orders", obj("order_type", type, "user_id", id(u, "user_id"), "order_status", 0,
                "flag_refund", 0, "order_amount", amount, "limit_amount", limit, "order_discount", discount,
                "order_promote", pay, "pay_integral", pay.multiply(BigDecimal.TEN).setScale(0, RoundingMode.HALF_UP).intValue(),
                "add_time", now, "pay_exptime", now + d.settings.getLongValue("pay_minutes") * 60, "evaluated", 0, "deleted", 0));
        o.put("order_no", new SimpleDateFormat("yyyyMMdd").format(new Date(now * 1000)) + String.format("%06d", o.getLongValue("order_id")));
        return o;
    }

    private JSONObject checkout(JSONObject o, JSONObject u) {
        return obj("order_id", o.getString("order_id"), "order_no", o.getString("order_no"), "order_type", o.getString("order_type"),
                "pay_integral", o.getIntValue("pay_integral"), "order_promote", money(o, "order_promote"),
                "user_info", Views.userInfo(u), "pay_exptime", o.getLongValue("pay_exptime"));
    }

    //用户自己的订单
    private JSONObject order(Req r, JSONObject u) {
        String no = r.str("order_no");
        long orderId = r.lng("order_id");
        JSONObject o = d.first("orders", x -> x.getLongValue("user_id") == id(u, "user_id") && x.getIntValue("deleted") == 0
                && (no.isEmpty() ? x.getLongValue("order_id") == orderId : no.equals(x.getString("order_no"))));
        if (o == null) {
            throw new Req.Fail(400, "订单不存在");
        }
        return o;
    }

    static void checkPayPassword(JSONObject u, Req r) {
        String pay = u.getString("pay_password");
        if (pay == null || pay.isEmpty()) {
            throw new Req.Fail(400, "请先设置支付密码");
        }
        if (!pay.equalsIgnoreCase(r.str("pay_password"))) {
            throw new Req.Fail(206, "支付密码错误, 请重新输入");
        }
    }

    //积分支付：校验支付密码（错为 206）、禁令、库存或名额、积分余额，然后扣积分
    private Object paymentOrder(Req r) {
        JSONObject u = r.needUser();
        JSONObject o = order(r, u);
        int type = o.getIntValue("order_type");
        if (o.getIntValue("order_status") == 9) {
            throw new Req.Fail(400, "订单已超时, 请重新下单");
        }
        if (o.getIntValue("order_status") != 0) {
            throw new Req.Fail(400, "该订单已支付或已关闭");
        }
        checkPayPassword(u, r);
        JSONObject ban = Views.disablePay(d, u, BAN_INDEX[type]);
        if (ban != null) {
            throw new Req.Fail(400, ban.getJSONArray("prompt").getString(0));
        }
        long now = Data.now();
        if (type == 1) {
            JSONObject g = d.byId("goods", o.getLongValue("goods_id"));
            if (HomeApi.goodsStatus(d, g) != 1) {
                throw new Req.Fail(400, HomeApi.goodsStatus(d, g) == 2 ? "团购已结束" : "商品已被抢空");
            }
        } else if (type == 2) {
            JSONObject a = d.byId("activities", o.getLongValue("activity_id"));
            if (now >= a.getLongValue("begin_time")) {
                throw new Req.Fail(400, "活动报名已结束");
            }
            if (joined(d, a) >= a.getIntValue("capacity")) {
                throw new Req.Fail(400, "活动名额已满");
            }
        }
        int points = o.getIntValue("pay_integral");
        if (u.getIntValue("integral") < points) {
            throw new Req.Fail(400, "积分不足, 请先充值积分");
        }
        u.put("integral", u.getIntValue("integral") - points);
        String name = d.orderName(o);
        d.integralLog(u, 2, new String[]{"门店买单", "商品订单", "活动报名"}[type], points, name, o);
        o.put("pay_time", now);
        if (type == 0) {
            o.put("order_status", 7);
            o.put("refund_exptime", now + d.settings.getLongValue("store_refund_hours") * 3600);
            rebate(o, u);
        } else if (type == 1) {
            o.put("order_status", 1);
            o.put("refund_exptime", d.byId("goods", o.getLongValue("goods_id")).getLongValue("end_time"));
        } else {
            o.put("order_status", 1);
            o.put("refund_exptime", d.byId("activities", o.getLongValue("activity_id")).getLongValue("begin_time"));
            o.put("ticket", String.valueOf(1000000000L + (long) (Math.random() * 8999999999L)));
        }
        d.message(id(u, "user_id"), "order_pay", rows("支付成功", name, "扣除积分", String.valueOf(points)),
                rows("订单号", o.getString("order_no"), "订单金额", money(o, "order_amount") + " 元", "支付时间", fmt(now)));
        return checkout(o, u);
    }

    //邀请该门店入驻的用户得到一笔待领取的返利
    private void rebate(JSONObject o, JSONObject payer) {
        JSONObject s = d.byId("stores", o.getLongValue("store_id"));
        JSONObject inviter = d.user(s.getLongValue("inviter_user_id"));
        BigDecimal money = money(o, "order_promote").multiply(new BigDecimal(s.getIntValue("earnings")))
                .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        if (inviter == null || money.signum() <= 0) {
            return;
        }
        d.insert("rewards", obj("user_id", id(inviter, "user_id"), "kind", "rebate", "store_id", id(s, "store_id"),
                "store_name", s.getString("store_name"), "order_no", o.getString("order_no"), "money", money, "status", 0,
                "add_time", Data.now(), "receive_time", 0, "change_id", 0,
                "reward_source", "邀请的商家" + s.getString("store_name") + "产生消费"));
    }

    static int joined(Data d, JSONObject a) {
        return d.where("orders", o -> o.getIntValue("order_type") == 2 && o.getLongValue("activity_id") == a.getLongValue("activity_id")
                && (o.getIntValue("order_status") == 1 || o.getIntValue("order_status") == 7
                || (o.getIntValue("order_status") == 8 && o.getIntValue("flag_refund") != 2))).size();
    }

    // ---------- 订单操作 ----------

    //按状态可做的操作（按钮）
    List<JSONObject> operating(JSONObject o) {
        List<JSONObject> ops = new ArrayList<>();
        int type = o.getIntValue("order_type");
        int st = o.getIntValue("order_status");
        boolean refundable = Data.now() < o.getLongValue("refund_exptime");
        if (st == 0) {
            ops.add(op("pay_order", "去支付", null));
            ops.add(op("cancel_order", "取消订单", null));
        } else if (st == 1 || st == 3 || st == 7) {
            if (type == 0 && st == 7) {
                ops.add(o.getIntValue("evaluated") == 1 ? op("eval_complete", "查看评价", null) : op("eval_can", "评价晒单", null));
            }
            if (st == 3) {
                ops.add(op("confirm_receipt", "确认收货", null));
            }
            if (refundable && (type == 0 || st == 1)) {
                ops.add(op("refund_order", "申请退款", null));
            }
            if (type == 1 && st != 7) {
                ops.add(op("kefu", "联系客服", d.settings.getJSONObject("customer_service").getJSONArray("hotline")));
            }
            if (type == 2 && st == 1) {
                JSONArray phones = new JSONArray();
                phones.add(d.byId("activities", o.getLongValue("activity_id")).getString("telephone"));
                ops.add(op("act_phone", "联系主办方", phones));
            }
            if (st == 7) {
                ops.add(op("delete_order", "删除订单", null));
            }
        } else if (st == 8 && o.getIntValue("flag_refund") == 1) {
            ops.add(op("cancel_refund", "撤销退款", null));
        } else {
            ops.add(op("delete_order", "删除订单", null));
        }
        return ops;
    }

    private static JSONObject op(String id, String title, JSONArray phones) {
        return obj("id", id, "title", title, "data", phones == null ? null : obj("phone", phones));
    }

    private boolean can(JSONObject o, String op) {
        for (JSONObject x : operating(o)) {
            if (op.equals(x.getString("id"))) {
                return true;
            }
        }
        return false;
    }

    private Object cancelOrder(Req r) {
        JSONObject o = order(r, r.needUser());
        if (o.getIntValue("order_status") != 0) {
            throw new Req.Fail(400, "该订单不能取消");
        }
        o.put("order_status", 5);
        o.put("cancel_time", Data.now());
        return null;
    }

    private Object orderRefund(Req r) {
        JSONObject o = order(r, r.needUser());
        if (!can(o, "refund_order")) {
            throw new Req.Fail(400, "该订单不能申请退款");
        }
        o.put("prev_status", o.getIntValue("order_status"));
        o.put("order_status", 8);
        o.put("flag_refund", 1);
        o.put("refund_time", Data.now());
        return null;
    }

    private Object cancelRefund(Req r) {
        JSONObject o = order(r, r.needUser());
        if (!can(o, "cancel_refund")) {
            throw new Req.Fail(400, "没有可撤销的退款申请");
        }
        o.put("order_status", o.getIntValue("prev_status"));
        o.put("flag_refund", 0);
        return "已撤销退款申请";
    }

    private Object orderDelete(Req r) {
        JSONObject o = order(r, r.needUser());
        if (!can(o, "delete_order")) {
            throw new Req.Fail(400, "该订单不能删除");
        }
        o.put("deleted", 1);
        return null;
    }

    private Object orderComplete(Req r) {
        JSONObject u = r.needUser();
        JSONObject o = order(r, u);
        if (!can(o, "confirm_receipt")) {
            throw new Req.Fail(400, "该订单不能确认收货");
        }
        checkPayPassword(u, r);
        o.put("order_status", 7);
        o.put("complete_time", Data.now());
        return "确认收货成功";
    }

    private Object orderEvaluate(Req r) {
        JSONObject u = r.needUser();
        JSONObject o = order(r, u);
        if (!can(o, "eval_can")) {
            throw new Req.Fail(400, "该订单不能评价");
        }
        int score = r.intv("score", 0);
        if (score < 1 || score > 5) {
            throw new Req.Fail(400, "请为商家打分");
        }
        String content = r.need("content", "请填写评价内容");
        JSONArray photos = new JSONArray();
        photos.addAll(Data.splitUrls(r.str("photo")));
        long now = Data.now();
        d.insert("evaluations", obj("store_id", o.getLongValue("store_id"), "user_id", id(u, "user_id"), "order_no", o.getString("order_no"),
                "score", score, "content", content, "photos", photos, "add_time", now, "reply", ""));
        o.put("evaluated", 1);
        if (r.intv("sync_share", 0) == 1) {
            JSONObject s = d.byId("stores", o.getLongValue("store_id"));
            d.insert("dynamics", obj("user_id", id(u, "user_id"), "share_type", 1, "content", content, "photos", photos,
                    "region", "", "latitude", s.getDoubleValue("latitude"), "longitude", s.getDoubleValue("longitude"),
                    "order_no", o.getString("order_no"), "store_id", o.getLongValue("store_id"), "deleted", 0, "add_time", now));
        }
        return "评价成功";
    }

    //可以晒的单：已完成的门店买单
    private Object orderEvalPage(Req r) {
        JSONObject u = r.needUser();
        List<JSONObject> orders = d.where("orders", o -> o.getLongValue("user_id") == id(u, "user_id") && o.getIntValue("deleted") == 0
                && o.getIntValue("order_type") == 0 && o.getIntValue("order_status") == 7);
        orders.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("add_time")).reversed());
        List<JSONObject> lists = new ArrayList<>();
        for (JSONObject o : Data.page(orders, r.page(), r.count(20))) {
            JSONObject s = d.byId("stores", o.getLongValue("store_id"));
            lists.add(obj("order_no", o.getString("order_no"), "add_time", o.getLongValue("add_time") * 1000,
                    "order_amount", money(o, "order_amount"),
                    "store_info", obj("store_id", s.getString("store_id"), "store_name", s.getString("store_name"), "store_logo", s.getString("store_logo"))));
        }
        return obj("lists", lists);
    }

    // ---------- 详情 ----------

    String statusTitle(JSONObject o) {
        int type = o.getIntValue("order_type");
        switch (o.getIntValue("order_status")) {
            case 0:
                return "待付款";
            case 1:
                return type == 1 ? "待发货" : type == 2 ? "报名成功" : "已付款";
            case 3:
                return "待收货";
            case 5:
                return "交易取消";
            case 7:
                return "交易完成";
            case 8:
                return o.getIntValue("flag_refund") == 1 ? "退款中" : o.getIntValue("flag_refund") == 2 ? "退款成功" : "退款失败";
            default:
                return "交易关闭";
        }
    }

    String statusExplain(JSONObject o) {
        switch (o.getIntValue("order_status")) {
            case 0:
                return "请在 " + d.settings.getIntValue("pay_minutes") + " 分钟内完成支付, 超时订单自动关闭";
            case 1:
                return o.getIntValue("order_type") == 2 ? "请凭电子票按时参加活动" : "商家正在备货, 请耐心等待";
            case 3:
                return "商品已发出, 到期将自动确认收货";
            case 5:
                return "订单已取消";
            case 7:
                return "感谢您的支持, 欢迎再次光临";
            case 8:
                return o.getIntValue("flag_refund") == 1 ? "退款申请已提交, 等待商家处理" : "积分已退回您的账户";
            default:
                return "订单超时未支付, 已关闭";
        }
    }

    private List<List<String>> basicInfo(JSONObject o) {
        List<List<String>> list = rows("订单编号", o.getString("order_no"), "下单时间", fmt(o.getLongValue("add_time")));
        if (o.getLongValue("pay_time") > 0) {
            list.addAll(rows("支付时间", fmt(o.getLongValue("pay_time")), "支付方式", "积分支付"));
        }
        return list;
    }

    private List<List<String>> payInfo(JSONObject o) {
        List<List<String>> list = rows("订单金额", "￥" + money(o, "order_amount"));
        if (o.getIntValue("order_type") == 0) {
            list.addAll(rows("不参与优惠金额", "￥" + money(o, "limit_amount"), "商家折扣", discountText(o.getIntValue("order_discount")),
                    "优惠后金额", "￥" + money(o, "order_promote")));
        }
        list.addAll(rows("积分抵扣", o.getIntValue("pay_integral") + " 积分"));
        return list;
    }

    private List<List<String>> refundInfo(JSONObject o) {
        if (o.getIntValue("order_status") != 8) {
            return new ArrayList<>();
        }
        List<List<String>> list = rows("退款状态", statusTitle(o), "申请时间", fmt(o.getLongValue("refund_time")),
                "退回积分", o.getIntValue("pay_integral") + " 积分");
        if (o.getLongValue("refund_done_time") > 0) {
            list.addAll(rows("退款时间", fmt(o.getLongValue("refund_done_time"))));
        }
        return list;
    }

    static String discountText(int discount) {
        return (discount % 10 == 0 ? String.valueOf(discount / 10) : String.valueOf(discount / 10.0)) + "折";
    }

    //积分支付页、订单信息页用（任一类型）
    private Object orderDetail(Req r) {
        JSONObject u = r.needUser();
        JSONObject o = order(r, u);
        int type = o.getIntValue("order_type");
        JSONObject shop;
        if (type == 0) {
            JSONObject s = d.byId("stores", o.getLongValue("store_id"));
            shop = obj("store_id", s.getString("store_id"), "store_logo", s.getString("store_logo"), "store_name", s.getString("store_name"),
                    "store_telephone", s.getString("store_telephone"));
        } else if (type == 1) {
            JSONObject g = d.byId("goods", o.getLongValue("goods_id"));
            shop = obj("store_id", "", "store_logo", g.getString("img_url"), "store_name", g.getString("buy_name"), "store_telephone", g.getString("telephone"));
        } else {
            JSONObject a = d.byId("activities", o.getLongValue("activity_id"));
            shop = obj("store_id", "", "store_logo", a.getString("activity_logo"), "store_name", a.getString("activity_subject"), "store_telephone", a.getString("telephone"));
        }
        JSONObject res = obj("order_id", o.getString("order_id"), "order_no", o.getString("order_no"), "order_type", o.getString("order_type"),
                "order_status", o.getIntValue("order_status"),
                "order_status_title", obj("status_title", statusTitle(o), "status_explain", statusExplain(o)),
                "order_time", fmt(o.getLongValue("add_time")), "add_time", o.getString("add_time"),
                "pay_exptime", o.getLongValue("pay_exptime"), "refund_exptime", o.getLongValue("refund_exptime"),
                "refund_time", fmt(o.getLongValue("refund_time")), "flag_refund", o.getIntValue("flag_refund"),
                "order_amount", money(o, "order_amount"), "order_promote", money(o, "order_promote"), "limit_amount", money(o, "limit_amount"),
                "order_discount", o.getIntValue("order_discount"), "pay_integral", o.getIntValue("pay_integral"),
                "pay_amount", money(o, "order_promote"), "store_id", shop.getString("store_id"), "store_info", shop,
                "operating", operatingFlags(o), "user_info", Views.userInfo(u), "forbidden_list", Views.disablePay(d, u, BAN_INDEX[type]));
        if (type == 1) {
            JSONObject g = d.byId("goods", o.getLongValue("goods_id"));
            res.put("goods_info", obj("goods_name", g.getString("buy_name"), "goods_briefs", g.getString("goods_briefs"),
                    "goods_img", g.getString("img_url"), "goods_extend", "", "goods_num", Math.max(1, o.getIntValue("num"))));
            JSONObject a = o.getJSONObject("address");
            res.put("nickname", a.getString("nickname"));
            res.put("mobile", a.getString("mobile"));
            res.put("address", a.getString("address"));
            res.put("zip_code", a.getString("zip_code"));
            res.put("package_info", obj("package_id", o.getString("order_id"), "package_name", o.getString("package_name"), "package_no", o.getString("package_no")));
        }
        return res;
    }

    private JSONObject operatingFlags(JSONObject o) {
        int st = o.getIntValue("order_status");
        return obj("can_order_evaluate", can(o, "eval_can") ? 1 : 0, "can_order_refund", can(o, "refund_order") ? 1 : 0,
                "can_refund_cancel", can(o, "cancel_refund") ? 1 : 0, "can_order_complete", can(o, "confirm_receipt") ? 1 : 0,
                "can_order_delete", can(o, "delete_order") ? 1 : 0, "can_order_payment", can(o, "pay_order") ? 1 : 0,
                "can_re_order", o.getIntValue("order_type") == 0 && (st == 5 || st == 9) ? 1 : 0);
    }

    private JSONObject typed(Req r, int type) {
        JSONObject o = order(r, r.needUser());
        if (o.getIntValue("order_type") != type) {
            throw new Req.Fail(400, "订单不存在");
        }
        return o;
    }

    private Object storeOrderDetail(Req r) {
        JSONObject o = typed(r, 0);
        JSONObject s = d.byId("stores", o.getLongValue("store_id"));
        return obj("order_id", o.getString("order_id"), "order_no", o.getString("order_no"), "order_status", o.getIntValue("order_status"),
                "order_status_title", statusTitle(o), "pay_integral", o.getIntValue("pay_integral"),
                "pay_exptime", o.getLongValue("pay_exptime"), "refund_exptime", o.getLongValue("refund_exptime"),
                "bottom_remark", statusExplain(o),
                "store_info", obj("store_id", s.getString("store_id"), "store_name", s.getString("store_name"), "store_logo", s.getString("store_logo"),
                        "store_telephone", s.getString("store_telephone"), "region_address", s.getString("region_address"),
                        "discount", s.getIntValue("store_discount")),
                "basic_info", basicInfo(o), "pay_info", payInfo(o), "order_refund", refundInfo(o), "order_operating", operating(o));
    }

    private Object goodsOrderDetail(Req r) {
        JSONObject o = typed(r, 1);
        JSONObject g = d.byId("goods", o.getLongValue("goods_id"));
        JSONObject a = o.getJSONObject("address");
        int sold = HomeApi.sold(d, g);
        List<List<String>> basic = basicInfo(o);
        if (o.getString("package_no") != null) {
            basic.addAll(rows("物流公司", o.getString("package_name"), "运单号", o.getString("package_no")));
        }
        return obj("order_id", o.getString("order_id"), "order_no", o.getString("order_no"), "order_status", o.getIntValue("order_status"),
                "order_status_title", statusTitle(o), "pay_integral", o.getIntValue("pay_integral"),
                "pay_exptime", o.getLongValue("pay_exptime"), "add_time", o.getLongValue("add_time"),
                "auto_delivery_end_time", o.getLongValue("auto_delivery_end_time"), "end_event_time", g.getLongValue("end_time"),
                "address_info", a == null ? null : obj("nickname", a.getString("nickname"), "address", a.getString("address"),
                        "remark", a.getString("zip_code"), "mobile", a.getString("mobile")),
                "group_purchase_info", obj("require", "满 " + g.getIntValue("min_limit") + " 件开团", "sales_volumes", sold,
                        "percent", Math.min(1f, sold / (float) g.getIntValue("min_limit")), "end_time", g.getLongValue("end_time")),
                "goods_info", obj("goods_id", g.getString("act_id"), "goods_name", g.getString("buy_name"),
                        "goods_briefs", g.getString("goods_briefs"), "goods_image", g.getString("img_url")),
                "package_name", o.getString("package_name"), "package_no", o.getString("package_no"),
                "remark", statusExplain(o), "bottom_remark", "如有疑问请联系客服",
                "pay_info", payInfo(o), "basic_info", basic, "refund_info", refundInfo(o), "order_operating", operating(o));
    }

    private Object activityOrderDetail(Req r) {
        JSONObject o = typed(r, 2);
        JSONObject a = d.byId("activities", o.getLongValue("activity_id"));
        int st = o.getIntValue("order_status");
        JSONObject qr = st == 1 || st == 7 ? obj("qrcode_code", o.getString("ticket"), "qrcode_remark", "入场时请出示此二维码",
                "end_remark", "有效期至 " + fmt(a.getLongValue("end_time"))) : null;
        return obj("order_id", o.getString("order_id"), "order_no", o.getString("order_no"), "order_status", st,
                "order_status_title", statusTitle(o), "add_time", o.getLongValue("add_time"), "pay_exptime", o.getLongValue("pay_exptime"),
                "refund_exptime", o.getLongValue("refund_exptime"), "end_event_time", a.getLongValue("begin_time"),
                "pay_integral", o.getString("pay_integral"), "order_success_status", successStatus(o), "qrcode_info", qr,
                "activity_info", obj("activity_logo", a.getString("activity_logo"), "activity_subject", a.getString("activity_subject"),
                        "join_price", "￥" + money(a, "price")),
                "remark", statusExplain(o), "bottom_remark", "活动开始前可申请退款",
                "other_info", obj("activity_time", fmt(a.getLongValue("begin_time")) + " 至 " + fmt(a.getLongValue("end_time")),
                        "activity_addr", a.getString("activity_addr")),
                "contact_info", obj("telephone", a.getString("telephone"), "contact_remark", "活动问题请联系主办方"),
                "pay_info", payInfo(o), "basic_info", basicInfo(o), "refund_info", refundInfo(o), "order_operating", operating(o));
    }

    //商品：1 = 已成团；活动：3 = 电子票有效
    private int successStatus(JSONObject o) {
        if (o.getIntValue("order_type") == 1) {
            JSONObject g = d.byId("goods", o.getLongValue("goods_id"));
            return HomeApi.sold(d, g) >= g.getIntValue("min_limit") ? 1 : 0;
        }
        if (o.getIntValue("order_type") == 2 && o.getIntValue("order_status") == 1) {
            return 3;
        }
        return 0;
    }

    // ---------- 列表 ----------

    //已完成：5、7、9 及处理完的退款；其余为进行中
    private static boolean finished(JSONObject o) {
        int st = o.getIntValue("order_status");
        return st == 5 || st == 7 || st == 9 || (st == 8 && o.getIntValue("flag_refund") != 1);
    }

    private Object orderLists(Req r, int type) {
        JSONObject u = r.needUser();
        List<JSONObject> mine = d.where("orders", o -> o.getLongValue("user_id") == id(u, "user_id") && o.getIntValue("deleted") == 0
                && o.getIntValue("order_type") == type);
        mine.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("add_time")).reversed());
        boolean done = r.intv("type_id", 0) == 1;
        List<JSONObject> picked = new ArrayList<>();
        int finishedCount = 0;
        for (JSONObject o : mine) {
            if (finished(o)) {
                finishedCount++;
            }
            if (finished(o) == done) {
                picked.add(o);
            }
        }
        List<JSONObject> lists = new ArrayList<>();
        for (JSONObject o : Data.page(picked, r.page(), r.count(20))) {
            lists.add(row(o));
        }
        List<JSONObject> table = new ArrayList<>();
        table.add(obj("type_id", 0, "total_record", mine.size() - finishedCount));
        table.add(obj("type_id", 1, "total_record", finishedCount));
        return obj("table", table, "lists", lists, "page", r.page(), "count", r.count(20));
    }

    private JSONObject row(JSONObject o) {
        int type = o.getIntValue("order_type");
        JSONObject row = obj("order_id", o.getString("order_id"), "order_no", o.getString("order_no"), "order_type", type,
                "order_discount", o.getIntValue("order_discount"), "add_time", o.getLongValue("add_time"),
                "order_time", fmt(o.getLongValue("add_time")), "pay_exptime", o.getLongValue("pay_exptime"),
                "refund_exptime", o.getLongValue("refund_exptime"), "pay_status", o.getLongValue("pay_time") > 0 ? 1 : 0,
                "pay_type", 1, "pay_time", fmt(o.getLongValue("pay_time")), "order_status", o.getIntValue("order_status"),
                "order_status_title", statusTitle(o), "order_success_status", successStatus(o),
                "order_operating", operating(o));
        if (type == 2) {
            JSONObject a = d.byId("activities", o.getLongValue("activity_id"));
            row.put("order_amount", money(o, "order_amount").toString());
            row.put("order_promote", money(o, "order_promote").toString());
            row.put("limit_amount", money(o, "limit_amount").toString());
            row.put("order_integral", o.getIntValue("pay_integral"));
            row.put("pay_amount", o.getIntValue("pay_integral"));
            row.put("end_event_time", a.getLongValue("begin_time"));
            row.put("activity_info", obj("activity_logo", a.getString("activity_logo"), "activity_subject", a.getString("activity_subject"),
                    "report_count", String.valueOf(joined(d, a))));
            return row;
        }
        row.put("order_amount", money(o, "order_amount"));
        row.put("order_promote", money(o, "order_promote"));
        row.put("limit_amount", money(o, "limit_amount"));
        row.put("pay_integral", o.getIntValue("pay_integral"));
        if (type == 1) {
            JSONObject g = d.byId("goods", o.getLongValue("goods_id"));
            row.put("end_event_time", g.getLongValue("end_time"));
            row.put("goods_info", obj("goods_id", g.getString("act_id"), "goods_name", g.getString("buy_name"),
                    "goods_briefs", g.getString("goods_briefs"), "goods_image", g.getString("img_url")));
        } else {
            JSONObject s = d.byId("stores", o.getLongValue("store_id"));
            row.put("end_event_time", 0);
            row.put("store_info", obj("store_id", s.getString("store_id"), "store_name", s.getString("store_name"), "store_logo", s.getString("store_logo")));
        }
        return row;
    }

    // ---------- H5 页面下的单 ----------

    JSONObject goodsOrder(JSONObject u, JSONObject g, JSONObject address) {
        if (HomeApi.goodsStatus(d, g) != 1) {
            throw new Req.Fail(400, HomeApi.goodsStatus(d, g) == 2 ? "团购已结束" : "商品已被抢空");
        }
        BigDecimal price = money(g, "price");
        JSONObject o = newOrder(u, 1, price, BigDecimal.ZERO, 100, price);
        o.put("goods_id", id(g, "act_id"));
        o.put("num", 1);
        o.put("address", obj("nickname", address.getString("nickname"), "address", address.getString("address"),
                "mobile", address.getString("telephone"), "zip_code", address.getString("zip_code")));
        return o;
    }

    JSONObject activityOrder(JSONObject u, JSONObject a) {
        if (Data.now() >= a.getLongValue("begin_time")) {
            throw new Req.Fail(400, "活动报名已结束");
        }
        if (joined(d, a) >= a.getIntValue("capacity")) {
            throw new Req.Fail(400, "活动名额已满");
        }
        if (d.first("orders", o -> o.getLongValue("user_id") == id(u, "user_id") && o.getIntValue("order_type") == 2
                && o.getLongValue("activity_id") == id(a, "activity_id") && (o.getIntValue("order_status") == 1
                || (o.getIntValue("order_status") == 8 && o.getIntValue("flag_refund") == 1))) != null) {
            throw new Req.Fail(400, "您已报名该活动");
        }
        BigDecimal price = money(a, "price");
        JSONObject o = newOrder(u, 2, price, BigDecimal.ZERO, 100, price);
        o.put("activity_id", id(a, "activity_id"));
        return o;
    }
}
