/*
 * 替代服务端：App 后端的替代品（原后端无法获得）。
 * “我的”与资产：资料、积分与余额（提现、兑换、奖励领取）及明细、邀请、地址、银行卡、消息、支付密码、反馈
 * （MyService 与 AssetService 的路径，订单部分在 OrderApi）。
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import static backend.Data.date;
import static backend.Data.fmt;
import static backend.Data.id;
import static backend.Data.money;
import static backend.Data.obj;
import static backend.Data.rows;

class MyApi {

    private final Data d;

    MyApi(Data d) {
        this.d = d;
    }

    void register(Server s) {
        s.on("/user/getUserInfo", this::getUserInfo);
        s.on("/user/updateUserInfo", this::updateUserInfo);
        s.on("/user/me", this::me);
        s.on("/user/myAssets", this::myAssets);
        s.on("/user/withdraw", this::withdraw);
        s.on("/user/withdrawMoney", this::withdrawMoney);
        s.on("/user/exchangeIntegral", this::exchangeIntegral);
        s.on("/user/integralLists", this::integralLists);
        s.on("/user/integralDetail", this::integralDetail);
        s.on("/user/balanceLists", this::balanceLists);
        s.on("/user/balanceDetail", this::balanceDetail);
        s.on("/user/receiveDetail", this::receiveDetail);
        s.on("/user/rewardPage", this::rewardPage);
        s.on("/user/receivePage", this::receivePage);
        s.on("/user/receiveReward", this::receiveReward);
        s.on("/user/receiveInvite", this::receiveInvite);
        s.on("/user/inviteFriendsList", this::inviteFriendsList);
        s.on("/user/inviteStoreList", this::inviteStoreList);
        s.on("/user/addUserAddr", this::addUserAddr);
        s.on("/user/getUserAddr", this::getUserAddr);
        s.on("/user/delUserAddr", this::delUserAddr);
        s.on("/user/updateUserAddr", this::updateUserAddr);
        s.on("/user/bankcardList", this::bankcardList);
        s.on("/user/addBankCard", this::addBankCard);
        s.on("/user/removeBankCard", this::removeBankCard);
        s.on("/user/updatePayPassword", this::updatePayPassword);
        s.on("/user/userFeedbackInfo", this::userFeedbackInfo);
        s.on("/Apppoint/getAppPointList", this::getAppPointList);
        s.on("/Apppoint/getAppPointCountList", this::getAppPointCountList);
        s.on("/Apppoint/cleanAppPointList", this::cleanAppPointList);
    }

    private static long uid(JSONObject u) {
        return id(u, "user_id");
    }

    // ---------- 资料 ----------

    private Object getUserInfo(Req r) {
        return Views.user(d, r.needUser(), r.tok);
    }

    private Object updateUserInfo(Req r) {
        JSONObject u = r.needUser();
        for (String key : new String[]{"nickname", "birthday"}) {
            if (!r.str(key).isEmpty()) {
                u.put(key, r.str(key));
            }
        }
        if (!r.str("gender").isEmpty()) {
            u.put("gender", r.intv("gender", 2));
        }
        for (String key : new String[]{"province_id", "city_id", "region_id"}) {
            if (!r.str(key).isEmpty()) {
                if (d.byId("regions", r.lng(key)) == null) {
                    throw new Req.Fail(400, "所选地区不存在");
                }
                u.put(key, r.lng(key));
            }
        }
        if (!r.str("avatar_url").isEmpty()) {
            List<String> urls = Data.splitUrls(r.str("avatar_url"));
            u.put("avatar", urls.isEmpty() ? "" : urls.get(0));
        }
        return Views.user(d, u, r.tok);
    }

    private Object me(Req r) {
        JSONObject u = r.needUser();
        return obj("user_info", obj("is_vip_member", u.getIntValue("user_level") > 0 ? 1 : 0, "nickname", u.getString("nickname"),
                "avatar", Views.avatar(u), "level_info", obj("title", Views.levelTitle(d, u.getIntValue("user_level"))),
                "prompt_queue", obj("recharge_offers", d.settings.getJSONObject("recharge_offers"))),
                "system_data", obj("customer_service", d.settings.getJSONObject("customer_service"),
                        "weixin_service", d.settings.getJSONObject("weixin_service")));
    }

    // ---------- 资产 ----------

    private JSONObject wallet(JSONObject u) {
        int ratio = d.settings.getIntValue("integral_exchange_ration");
        BigDecimal money = money(u, "money");
        BigDecimal frozen = money(u, "frozen_money");
        return obj("integral", u.getIntValue("integral"), "money", money, "frozen_money", frozen, "frozen_integral", 0,
                "total_money", money.add(frozen), "total_integral", u.getIntValue("integral"), "lock_state", "0",
                "integral_exchange_ration", ratio, "exchange_integral", money.multiply(new BigDecimal(ratio)).intValue());
    }

    private List<JSONObject> invitees(JSONObject u) {
        return d.where("users", x -> x.getLongValue("inviter_id") == uid(u));
    }

    //邀请任务：每邀请到一位该等级的好友得 task_money，可领取的是还没领的部分
    private List<JSONObject> tasks(JSONObject u) {
        List<JSONObject> list = new ArrayList<>();
        JSONObject claimed = u.getJSONObject("task_claimed");
        for (Object t : d.settings.getJSONArray("tasks")) {
            JSONObject task = (JSONObject) t;
            int level = task.getIntValue("user_level");
            int max = task.getIntValue("max_num");
            int done = Math.min(max, (int) invitees(u).stream().filter(x -> x.getIntValue("user_level") == level).count());
            int got = claimed.getIntValue(String.valueOf(level));
            BigDecimal each = money(task, "task_money");
            BigDecimal reward = each.multiply(new BigDecimal(done - got));
            BigDecimal earned = each.multiply(new BigDecimal(got));
            list.add(obj("task_title", task.getString("task_title"), "remark", "每邀请 1 位好友成为" + Views.levelTitle(d, level) + "奖励 " + each + " 元",
                    "user_level", level, "reward_money", reward, "money", reward.toString(), "task_money", each,
                    "task_added_money", earned.toString(), "complete_num", done, "max_num", max, "complete_percent", done * 100 / max,
                    "receive_time", claimed.getLongValue("time_" + level),
                    "reward_box", obj("box_explain", rows("任务说明", "邀请好友注册并成为" + Views.levelTitle(d, level)),
                            "box_reward", rows("本次可领", reward + " 元", "累计已领", earned + " 元"))));
        }
        return list;
    }

    private JSONObject rewardRow(JSONObject w) {
        boolean got = w.getIntValue("status") == 1;
        boolean rebate = "rebate".equals(w.getString("kind"));
        return obj("reward_id", w.getString("reward_id"), "change_id", got ? w.getString("change_id") : "",
                "store_name", w.getString("store_name"), "add_time", w.getLongValue("add_time"), "money", money(w, "money").doubleValue(),
                "pay_classify", rebate ? "1" : "2", "pay_classify_name", rebate ? "商家返利" : "任务奖励",
                "receive_status", got ? 1 : 0, "receive_status_title", got ? "已领取" : "待领取",
                "receive_time", w.getLongValue("receive_time"), "remark", w.getString("reward_source"),
                "reward_source", w.getString("reward_source"),
                "box_explain", rows("奖励来源", w.getString("reward_source"), "产生时间", fmt(w.getLongValue("add_time"))),
                "box_reward", rows("奖励金额", money(w, "money") + " 元"));
    }

    private List<JSONObject> rewards(JSONObject u, int status) {
        List<JSONObject> list = d.where("rewards", w -> w.getLongValue("user_id") == uid(u) && w.getIntValue("status") == status
                && (status == 1 || "rebate".equals(w.getString("kind"))));
        list.sort(Comparator.comparingLong((JSONObject w) -> status == 1 ? w.getLongValue("receive_time") : w.getLongValue("add_time")).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject w : list) {
            rows.add(rewardRow(w));
        }
        return rows;
    }

    private Object myAssets(Req r) {
        JSONObject u = r.needUser();
        List<JSONObject> friends = invitees(u);
        BigDecimal rebate = BigDecimal.ZERO;
        BigDecimal task = BigDecimal.ZERO;
        for (JSONObject w : d.where("rewards", w -> w.getLongValue("user_id") == uid(u))) {
            if ("rebate".equals(w.getString("kind"))) {
                rebate = rebate.add(money(w, "money"));
            } else {
                task = task.add(money(w, "money"));
            }
        }
        return obj("wallet_info", wallet(u),
                "share_income", obj("total_num", String.valueOf(friends.size()),
                        "vip10_num", String.valueOf(friends.stream().filter(x -> x.getIntValue("user_level") == 10).count()),
                        "vip2_num", String.valueOf(friends.stream().filter(x -> x.getIntValue("user_level") == 2).count()),
                        "vip1_num", String.valueOf(friends.stream().filter(x -> x.getIntValue("user_level") == 1).count()),
                        "rebate_income", rebate.toString(), "total_income", rebate.add(task).toString(), "share_income", task.toString()),
                "reward_page", obj("page", 1, "count", 20, "lists", Data.page(rewards(u, 0), 1, 20)),
                "task_invite", tasks(u));
    }

    private Object rewardPage(Req r) {
        return obj("page", r.page(), "count", r.count(20), "lists", Data.page(rewards(r.needUser(), 0), r.page(), r.count(20)));
    }

    private Object receivePage(Req r) {
        return obj("page", r.page(), "count", r.count(20), "lists", Data.page(rewards(r.needUser(), 1), r.page(), r.count(20)));
    }

    private Object receiveReward(Req r) {
        JSONObject u = r.needUser();
        JSONObject w = d.first("rewards", x -> x.getLongValue("reward_id") == r.lng("reward_id") && x.getLongValue("user_id") == uid(u));
        if (w == null || w.getIntValue("status") != 0) {
            throw new Req.Fail(400, "该奖励不存在或已领取");
        }
        BigDecimal money = money(w, "money");
        d.addMoney(u, "money", money);
        JSONObject log = d.moneyLog(u, 1, "1", "领取商家返利", money, w.getString("store_name"));
        w.put("status", 1);
        w.put("receive_time", Data.now());
        w.put("change_id", log.getLongValue("change_id"));
        return "领取成功";
    }

    private Object receiveInvite(Req r) {
        JSONObject u = r.needUser();
        int level = r.intv("user_level", -1);
        JSONObject task = null;
        for (JSONObject t : tasks(u)) {
            if (t.getIntValue("user_level") == level) {
                task = t;
            }
        }
        if (task == null || money(task, "reward_money").signum() <= 0) {
            throw new Req.Fail(400, "暂无可领取的奖励");
        }
        BigDecimal money = money(task, "reward_money");
        d.addMoney(u, "money", money);
        JSONObject log = d.moneyLog(u, 1, "2", "领取任务奖励", money, task.getString("task_title"));
        u.getJSONObject("task_claimed").put(String.valueOf(level), task.getIntValue("complete_num"));
        u.getJSONObject("task_claimed").put("time_" + level, Data.now());
        d.insert("rewards", obj("user_id", uid(u), "kind", "task", "store_id", 0, "store_name", task.getString("task_title"),
                "order_no", "", "money", money, "status", 1, "add_time", Data.now(), "receive_time", Data.now(),
                "change_id", log.getLongValue("change_id"), "reward_source", task.getString("task_title")));
        return "领取成功";
    }

    //余额提现页与余额转积分页共用
    private Object withdraw(Req r) {
        JSONObject u = r.needUser();
        JSONObject wallet = wallet(u);
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject c : d.where("bank_cards", c -> c.getLongValue("user_id") == uid(u))) {
            cards.add(card(c));
        }
        JSONArray frozenRemark = new JSONArray();
        frozenRemark.add("提现审核中的金额, 审核完成后到账");
        return obj("wallet_info", wallet, "bankcard_lists", cards,
                "withdraw_balance", Arrays.asList(
                        obj("title", "可提现余额", "money", wallet.get("money"), "explain", "全部提现", "flag_withdraw", 1, "remark", new JSONArray()),
                        obj("title", "冻结金额", "money", wallet.get("frozen_money"), "explain", "说明", "flag_withdraw", 0, "remark", frozenRemark)),
                "copywriter", obj("marquee", d.settings.getString("withdraw_marquee"), "withdraw_tips", d.settings.getJSONArray("withdraw_tips")));
    }

    private static BigDecimal amount(Req r, String key) {
        BigDecimal m = r.money(key, "请输入正确的金额");
        if (m.signum() <= 0) {
            throw new Req.Fail(400, "请输入正确的金额");
        }
        return m;
    }

    private Object withdrawMoney(Req r) {
        JSONObject u = r.needUser();
        BigDecimal m = amount(r, "withdraw_money");
        JSONObject card = d.first("bank_cards", c -> c.getLongValue("bankcard_id") == r.lng("bankcard_id") && c.getLongValue("user_id") == uid(u));
        if (card == null) {
            throw new Req.Fail(400, "请选择银行卡");
        }
        OrderApi.checkPayPassword(u, r);
        if (m.compareTo(money(u, "money")) > 0) {
            throw new Req.Fail(400, "可提现余额不足");
        }
        d.addMoney(u, "money", m.negate());
        d.addMoney(u, "frozen_money", m);
        String cardName = d.byId("bank_types", card.getLongValue("banktype_id")).getString("banktype_name") + "(" + tail(card) + ")";
        JSONObject log = d.moneyLog(u, 2, "4", "提现", m, cardName);
        log.put("status", 0);
        log.put("bankcard_id", id(card, "bankcard_id"));
        d.message(uid(u), "withdraw", rows("提现申请已提交", fmt(Data.now()), "提现金额", m + " 元"), rows("到账银行卡", cardName, "申请时间", fmt(Data.now()), "状态", "审核中"));
        return "提现申请已提交";
    }

    private Object exchangeIntegral(Req r) {
        JSONObject u = r.needUser();
        BigDecimal m = amount(r, "exchange_money");
        OrderApi.checkPayPassword(u, r);
        if (m.compareTo(money(u, "money")) > 0) {
            throw new Req.Fail(400, "余额不足");
        }
        int points = m.multiply(new BigDecimal(d.settings.getIntValue("integral_exchange_ration"))).setScale(0, RoundingMode.DOWN).intValue();
        d.addMoney(u, "money", m.negate());
        u.put("integral", u.getIntValue("integral") + points);
        d.moneyLog(u, 2, "3", "余额转积分", m, "转入 " + points + " 积分");
        d.integralLog(u, 1, "余额转积分", points, "使用余额 " + m + " 元", null);
        return "兑换成功";
    }

    // ---------- 明细 ----------

    private Object integralLists(Req r) {
        JSONObject u = r.needUser();
        List<JSONObject> all = d.where("integral_ledger", c -> c.getLongValue("user_id") == uid(u));
        all.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("change_id")).reversed());
        List<JSONObject> lists = new ArrayList<>();
        for (JSONObject c : Data.page(all, r.page(), r.count(20))) {
            lists.add(obj("change_id", c.getString("change_id"), "title", c.getString("title"), "remark", c.getString("remark"),
                    "add_time", fmt(c.getLongValue("add_time")), "integral", c.getString("integral"), "pay_mode", c.getIntValue("pay_mode"),
                    "go_order_type", c.getIntValue("go_order_type"), "order_no", c.getString("order_no"), "order_id", c.getString("order_id")));
        }
        return obj("lists", lists);
    }

    private JSONObject change(Req r, String table) {
        JSONObject u = r.needUser();
        JSONObject c = d.first(table, x -> x.getLongValue("change_id") == r.lng("change_id") && x.getLongValue("user_id") == uid(u));
        if (c == null) {
            throw new Req.Fail(400, "该记录不存在");
        }
        return c;
    }

    private Object integralDetail(Req r) {
        JSONObject c = change(r, "integral_ledger");
        List<List<String>> explain = rows("类型", c.getString("title"), "说明", c.getString("remark"), "时间", fmt(c.getLongValue("add_time")));
        if (!c.getString("order_no").isEmpty()) {
            explain.addAll(rows("订单号", c.getString("order_no")));
        }
        return obj("title", c.getString("title"), "pay_mode", c.getIntValue("pay_mode"), "integral", c.getString("integral"), "explain", explain);
    }

    private static String withdrawStatus(JSONObject c) {
        return c.getIntValue("status") == 0 ? "审核中" : c.getIntValue("status") == 1 ? "已到账" : "提现失败";
    }

    private Object balanceLists(Req r) {
        JSONObject u = r.needUser();
        List<JSONObject> all = d.where("money_ledger", c -> c.getLongValue("user_id") == uid(u));
        all.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("change_id")).reversed());
        List<JSONObject> lists = new ArrayList<>();
        for (JSONObject c : Data.page(all, r.page(), r.count(20))) {
            lists.add(obj("change_id", c.getString("change_id"), "title", c.getString("title"), "add_time", fmt(c.getLongValue("add_time")),
                    "money", money(c, "money"), "pay_mode", c.getIntValue("pay_mode"), "pay_classify", c.getString("pay_classify"),
                    "property", obj("status", c.getIntValue("status")), "remark", c.getString("remark")));
        }
        return obj("lists", lists);
    }

    private Object balanceDetail(Req r) {
        JSONObject c = change(r, "money_ledger");
        List<List<String>> property = rows("类型", c.getString("title"), "说明", c.getString("remark"), "时间", fmt(c.getLongValue("add_time")));
        if ("4".equals(c.getString("pay_classify"))) {
            property.addAll(rows("状态", withdrawStatus(c)));
        }
        return obj("title", c.getString("title"), "pay_mode", c.getIntValue("pay_mode"), "money", money(c, "money"), "property", property);
    }

    //已领奖励的明细
    private Object receiveDetail(Req r) {
        JSONObject u = r.needUser();
        JSONObject w = d.first("rewards", x -> x.getLongValue("user_id") == uid(u) && x.getIntValue("status") == 1
                && x.getLongValue("change_id") == r.lng("change_id"));
        if (w == null) {
            throw new Req.Fail(400, "该记录不存在");
        }
        return obj("title", "rebate".equals(w.getString("kind")) ? "商家返利" : "任务奖励", "pay_mode", 1, "money", money(w, "money"),
                "explain", rows("奖励来源", w.getString("reward_source"), "产生时间", fmt(w.getLongValue("add_time")),
                        "领取时间", fmt(w.getLongValue("receive_time"))));
    }

    // ---------- 邀请 ----------

    private Object inviteFriendsList(Req r) {
        JSONObject u = r.needUser();
        String level = r.str("level_id", "0");
        List<JSONObject> all = invitees(u);
        all.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("add_time")).reversed());
        List<JSONObject> picked = new ArrayList<>();
        for (JSONObject x : all) {
            if ("0".equals(level) || level.equals(x.getString("user_level"))) {
                picked.add(x);
            }
        }
        List<JSONObject> lists = new ArrayList<>();
        for (JSONObject x : Data.page(picked, r.page(), r.count(20))) {
            List<JSONObject> upgrades = new ArrayList<>();
            upgrades.add(obj("title", "注册成为用户", "add_time", date(x.getLongValue("add_time")), "user_title", Views.levelTitle(d, 0)));
            for (Object o : x.getJSONArray("upgrades")) {
                JSONObject up = (JSONObject) o;
                upgrades.add(obj("title", "升级为" + Views.levelTitle(d, up.getIntValue("user_level")), "add_time", date(up.getLongValue("add_time")),
                        "user_title", Views.levelTitle(d, up.getIntValue("user_level"))));
            }
            lists.add(obj("avatar", Views.avatar(x), "nickname", x.getString("nickname"), "add_time", x.getLongValue("add_time"),
                    "user_level", x.getIntValue("user_level"), "user_level_titke", Views.levelTitle(d, x.getIntValue("user_level")),
                    "user_upgrade", upgrades));
        }
        JSONObject types = new JSONObject(new TreeMap<>());
        types.put("0", "全部");
        for (String key : d.levels.keySet()) {
            if (!"0".equals(key)) {
                types.put(key, d.levels.getString(key));
            }
        }
        return obj("invite_type", types, "invite_total", all.size(), "lists", lists);
    }

    //type_id：0 全部，其余为商家分类
    private Object inviteStoreList(Req r) {
        JSONObject u = r.needUser();
        String type = r.str("type_id", "0");
        List<JSONObject> all = d.where("stores", s -> s.getLongValue("inviter_user_id") == uid(u)
                && ("0".equals(type) || type.equals(s.getString("category_id"))));
        List<JSONObject> lists = new ArrayList<>();
        for (JSONObject s : Data.page(all, r.page(), r.count(20))) {
            BigDecimal income = BigDecimal.ZERO;
            for (JSONObject w : d.where("rewards", w -> w.getLongValue("user_id") == uid(u) && w.getLongValue("store_id") == id(s, "store_id"))) {
                income = income.add(money(w, "money"));
            }
            lists.add(obj("store_id", s.getString("store_id"), "store_logo", s.getString("store_logo"), "store_name", s.getString("store_name"),
                    "add_time", s.getLongValue("add_time"), "earnings", s.getIntValue("earnings"), "income", income.toString()));
        }
        JSONObject types = new JSONObject(new TreeMap<>());
        for (JSONObject c : d.table("categories")) {
            types.put(c.getString("category_id"), "0".equals(c.getString("category_id")) ? "全部" : c.getString("category_name"));
        }
        return obj("invite_type", types, "total_record", all.size(), "sign_store", d.settings.getJSONObject("sign_store"), "lists", lists);
    }

    // ---------- 地址 ----------

    private JSONObject addressFields(Req r, JSONObject a) {
        a.put("nickname", r.need("nickname", "请填写收货人"));
        a.put("address", r.need("address", "请填写详细地址"));
        a.put("telephone", r.need("telephone", "请填写手机号码"));
        a.put("zip_code", r.str("zip_code"));
        a.put("is_default", r.intv("is_default", 0));
        return a;
    }

    private JSONObject address(Req r, JSONObject u) {
        JSONObject a = d.first("addresses", x -> x.getLongValue("address_id") == r.lng("address_id") && x.getLongValue("user_id") == uid(u));
        if (a == null) {
            throw new Req.Fail(400, "该地址不存在");
        }
        return a;
    }

    private Object addUserAddr(Req r) {
        JSONObject u = r.needUser();
        JSONObject a = addressFields(r, obj("user_id", uid(u)));
        return d.insert("addresses", a).getString("address_id");
    }

    private Object getUserAddr(Req r) {
        JSONObject u = r.needUser();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : d.where("addresses", x -> x.getLongValue("user_id") == uid(u))) {
            list.add(obj("address_id", a.getString("address_id"), "nickname", a.getString("nickname"), "address", a.getString("address"),
                    "zip_code", a.getString("zip_code"), "telephone", a.getString("telephone"), "is_default", a.getIntValue("is_default")));
        }
        return list;
    }

    private Object delUserAddr(Req r) {
        d.table("addresses").remove(address(r, r.needUser()));
        return "删除成功";
    }

    private Object updateUserAddr(Req r) {
        addressFields(r, address(r, r.needUser()));
        return "保存成功";
    }

    // ---------- 银行卡 ----------

    private static String tail(JSONObject c) {
        String no = c.getString("card_no");
        return no.length() > 4 ? no.substring(no.length() - 4) : no;
    }

    private JSONObject card(JSONObject c) {
        JSONObject t = d.byId("bank_types", c.getLongValue("banktype_id"));
        return obj("bankcard_id", c.getString("bankcard_id"), "card_no", c.getString("card_no"), "banktype_id", c.getString("banktype_id"),
                "card_name", c.getString("card_name"), "bank_region", c.getString("bank_region"), "mobile", c.getString("mobile"),
                "user_id", c.getString("user_id"), "add_time", fmt(c.getLongValue("add_time")), "update_time", fmt(c.getLongValue("add_time")),
                "flag_delete", "0", "banktype_icon", t.getString("banktype_icon"), "banktype_color", t.getString("banktype_color"),
                "banktype_name", t.getString("banktype_name"));
    }

    private Object bankcardList(Req r) {
        JSONObject u = r.needUser();
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject c : d.where("bank_cards", c -> c.getLongValue("user_id") == uid(u))) {
            cards.add(card(c));
        }
        List<JSONObject> types = new ArrayList<>();
        for (JSONObject t : d.table("bank_types")) {
            types.add(obj("banktype_id", t.getIntValue("banktype_id"), "banktype_name", t.getString("banktype_name")));
        }
        return obj("bankcard_lists", cards, "banktype_lists", types);
    }

    private Object addBankCard(Req r) {
        JSONObject u = r.needUser();
        if (d.byId("bank_types", r.lng("banktype_id")) == null) {
            throw new Req.Fail(400, "请选择开户银行");
        }
        String no = r.need("card_no", "请填写银行卡号").replace(" ", "");
        if (d.first("bank_cards", c -> c.getLongValue("user_id") == uid(u) && no.equals(c.getString("card_no"))) != null) {
            throw new Req.Fail(400, "该银行卡已绑定");
        }
        JSONObject c = d.insert("bank_cards", obj("user_id", uid(u), "banktype_id", r.lng("banktype_id"),
                "card_name", r.need("card_name", "请填写持卡人姓名"), "card_no", no, "bank_region", r.str("bank_region"),
                "mobile", r.str("mobile"), "add_time", Data.now()));
        return c.getString("bankcard_id");
    }

    private Object removeBankCard(Req r) {
        JSONObject u = r.needUser();
        if (!d.table("bank_cards").removeIf(c -> c.getLongValue("bankcard_id") == r.lng("bankcard_id") && c.getLongValue("user_id") == uid(u))) {
            throw new Req.Fail(400, "该银行卡不存在");
        }
        return "解绑成功";
    }

    // ---------- 其他 ----------

    private Object updatePayPassword(Req r) {
        JSONObject u = r.needUser();
        String password = r.need("new_password", "请输入支付密码");
        if (!password.equalsIgnoreCase(r.str("confirm_password"))) {
            throw new Req.Fail(400, "两次输入的密码不一致");
        }
        d.checkSms(u.getString("mobile"), 4, r.str("sms_code"));
        u.put("pay_password", password);
        return "支付密码设置成功";
    }

    private Object userFeedbackInfo(Req r) {
        JSONObject u = r.needUser();
        d.insert("feedback", obj("user_id", uid(u), "content", r.need("content", "请填写反馈内容"), "add_time", Data.now()));
        return "感谢您的反馈";
    }

    private List<JSONObject> messages(JSONObject u) {
        List<JSONObject> list = d.where("messages", m -> m.getLongValue("user_id") == uid(u));
        list.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("point_id")).reversed());
        return list;
    }

    //打开即标为已读（本页应答里仍是打开前的状态）
    private Object getAppPointList(Req r) {
        JSONObject u = r.needUser();
        List<JSONObject> lists = new ArrayList<>();
        for (JSONObject m : Data.page(messages(u), r.page(), 10)) {
            lists.add(obj("point_id", m.getString("point_id"), "point_data", obj("id", m.getIntValue("point_id"), "status", m.getIntValue("status"),
                    "push_code", m.getString("push_code"), "box1", m.getJSONArray("box1"), "box2", m.getJSONArray("box2"))));
            m.put("status", 1);
        }
        return obj("lists", lists);
    }

    private Object getAppPointCountList(Req r) {
        JSONObject u = r.needUser();
        List<JSONObject> list = new ArrayList<>();
        list.add(obj("point_code", "message_center", "point_num", (int) messages(u).stream().filter(m -> m.getIntValue("status") == 0).count()));
        return list;
    }

    private Object cleanAppPointList(Req r) {
        JSONObject u = r.needUser();
        d.table("messages").removeIf(m -> m.getLongValue("user_id") == uid(u));
        return "已清空";
    }
}
