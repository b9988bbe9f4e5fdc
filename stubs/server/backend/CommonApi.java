/*
 * 替代服务端：App 后端的替代品（原后端无法获得）。
 * 登录注册、短信、令牌、地区、版本、上传（CommonService 的路径）。
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static backend.Data.id;
import static backend.Data.obj;

class CommonApi {

    private final Data d;

    CommonApi(Data d) {
        this.d = d;
    }

    void register(Server s) {
        s.on("/auth/apiToken", this::apiToken);
        s.on("/auth/login", this::login);
        s.on("/auth/quickLogin", this::quickLogin);
        s.on("/auth/register", this::register);
        s.on("/auth/checkMobileExists", this::checkMobileExists);
        s.on("/auth/forgetLoginPassword", this::forgetLoginPassword);
        s.on("/auth/logout", this::logout);
        s.on("/sms/getSmsCode", this::getSmsCode);
        s.on("/user/updateLoginPassword", this::updateLoginPassword);
        s.on("/Version/checkNowVersion", this::checkNowVersion);
        s.on("/comon/getRegionLower", this::getRegionLower);
        s.on("/comon/getProvinceCity", this::getProvinceCity);
        s.on("/comon/getOpenCity", this::getOpenCity);
        s.on("/comon/updateCid", this::updateCid);
        s.on("/Comon/forbiddenOne", this::forbiddenOne);
        s.on("/order/rechargeOrder", this::rechargeOrder);
        s.on("/rrsh-web-user/upload/uploadUser/v2", this::upload);
    }

    //续期所带的令牌（同一个串，201 后的重试才不会再 201）；没带则发新的
    private Object apiToken(Req r) {
        String t = r.str("api_token");
        Data.Tok tok = t.isEmpty() ? null : d.token(t);
        if (tok == null) {
            tok = d.newToken(t.isEmpty() ? Data.random(32) : t);
        }
        tok.expires = Data.now() + d.settings.getLongValue("token_days") * 86400;
        return obj("api_token", tok.token, "expire_time", tok.expires);
    }

    private Object login(Req r) {
        JSONObject u = d.userByMobile(r.need("mobile", "请输入手机号"));
        if (u == null) {
            throw new Req.Fail(400, "该手机号尚未注册");
        }
        if (!r.str("password").equalsIgnoreCase(u.getString("password"))) {
            throw new Req.Fail(400, "密码错误, 请重新输入");
        }
        return signIn(r, u);
    }

    //当前令牌归到该用户名下
    private Object signIn(Req r, JSONObject u) {
        r.tok.userId = id(u, "user_id");
        r.tok.kick = 0;
        u.put("last_login_time", Data.now());
        return Views.user(d, u, r.tok);
    }

    private Object quickLogin(Req r) {
        String code = r.need("login_encode", "请重新登录");
        JSONObject u = d.find("users", "login_encode", code);
        if (u == null) {
            throw new Req.Fail(r.tok.kick != 0 ? r.tok.kick : 202, "登录状态失效, 请重新登录");
        }
        return signIn(r, u);
    }

    private Object register(Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        if (d.userByMobile(mobile) != null) {
            throw new Req.Fail(400, "该手机号已注册");
        }
        String password = r.need("password", "请输入密码");
        JSONObject inviter = null;
        if (!r.str("invite_mobile").isEmpty()) {
            inviter = d.userByMobile(r.str("invite_mobile"));
            if (inviter == null) {
                throw new Req.Fail(400, "邀请人手机号不存在");
            }
        }
        d.checkSms(mobile, 1, r.str("sms_code"));
        JSONObject u = d.insert("users", obj("mobile", mobile, "password", password, "pay_password", "",
                "nickname", "V态用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "gender", 2, "birthday", "",
                "province_id", 0, "city_id", 0, "region_id", 0, "user_level", 0, "integral", 0,
                "money", BigDecimal.ZERO, "frozen_money", BigDecimal.ZERO, "inviter_id", id(inviter, "user_id"),
                "avatar", "", "add_time", Data.now(), "upgrades", new JSONArray(), "task_claimed", new JSONObject(),
                "login_encode", Data.random(32), "mobile_encode", Data.random(16)));
        return signIn(r, u);
    }

    //200 = 还没注册
    private Object checkMobileExists(Req r) {
        if (d.userByMobile(r.need("mobile", "请输入手机号")) != null) {
            throw new Req.Fail(400, "该手机号已注册, 请直接登录");
        }
        return "该手机号可以注册";
    }

    private Object getSmsCode(Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        if (r.intv("is_encryption", 0) == 1) {
            JSONObject u = d.find("users", "mobile_encode", mobile);
            if (u == null) {
                throw new Req.Fail(400, "用户不存在");
            }
            mobile = u.getString("mobile");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new Req.Fail(400, "请输入正确的手机号");
        }
        int type = r.intv("sms_type", 0);
        if (type < 1 || type > 4) {
            throw new Req.Fail(400, "短信类型错误");
        }
        boolean exists = d.userByMobile(mobile) != null;
        if (type == 1 && exists) {
            throw new Req.Fail(400, "该手机号已注册");
        }
        if (type != 1 && !exists) {
            throw new Req.Fail(400, "该手机号尚未注册");
        }
        d.issueSms(mobile, type);
        return "验证码已发送";
    }

    private Object forgetLoginPassword(Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        JSONObject u = d.userByMobile(mobile);
        if (u == null) {
            throw new Req.Fail(400, "该手机号尚未注册");
        }
        String password = r.need("password", "请输入新密码");
        d.checkSms(mobile, 2, r.str("sms_code"));
        u.put("password", password);
        d.resetSessions(u, 207);
        return "密码已重置, 请重新登录";
    }

    private Object updateLoginPassword(Req r) {
        JSONObject u = r.needUser();
        String password = r.need("new_password", "请输入新密码");
        if (!password.equalsIgnoreCase(r.str("confirm_password"))) {
            throw new Req.Fail(400, "两次输入的密码不一致");
        }
        d.checkSms(u.getString("mobile"), 3, r.str("sms_code"));
        u.put("password", password);
        d.resetSessions(u, 207);
        return "密码修改成功, 请重新登录";
    }

    private Object logout(Req r) {
        r.needUser();
        r.tok.userId = 0;
        r.tok.kick = 202;
        return "退出成功";
    }

    private Object checkNowVersion(Req r) {
        JSONObject v = d.settings.getJSONObject("version");
        String client = r.str("app_version", "0");
        int update = compare(client, v.getString("min_version")) < 0 ? 2 : compare(client, v.getString("version")) < 0 ? 1 : 0;
        return obj("is_update", update, "version", v.getString("version"), "remark", v.getString("remark"), "links", v.getString("links"));
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0;
            int q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------- 地区 ----------

    private static JSONObject region(JSONObject g) {
        return obj("id", g.getString("id"), "name", g.getString("name"), "region_name", g.getString("name"),
                "parent_id", g.getString("parent_id"));
    }

    private Object getRegionLower(Req r) {
        long parent = r.lng("region_id");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : d.where("regions", g -> g.getLongValue("parent_id") == parent)) {
            list.add(region(g));
        }
        return list;
    }

    private Object getProvinceCity(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : d.where("regions", g -> g.getIntValue("level") == 1)) {
            JSONObject o = region(p);
            List<JSONObject> cities = new ArrayList<>();
            for (JSONObject c : d.where("regions", g -> g.getLongValue("parent_id") == p.getLongValue("id"))) {
                cities.add(region(c));
            }
            o.put("city_list", cities);
            list.add(o);
        }
        return list;
    }

    private Object getOpenCity(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : d.where("regions", g -> g.getIntValue("is_open") == 1)) {
            list.add(obj("city_id", c.getString("id"), "city_name", c.getString("name")));
        }
        return list;
    }

    private Object updateCid(Req r) {
        JSONObject u = r.needUser();
        u.put("push_cid", r.need("cid", "缺少推送编号"));
        u.put("push_type", r.str("push_type"));
        return "ok";
    }

    private Object forbiddenOne(Req r) {
        JSONObject ban = Views.disablePay(d, r.needUser(), r.str("object_index"));
        return ban != null ? ban : obj("lists", new JSONArray());
    }

    //会员卡、积分包下单；付款交给第三方支付
    private Object rechargeOrder(Req r) {
        JSONObject u = r.needUser();
        JSONObject gift = d.byId("gifts", r.lng("gift_id"));
        if (gift == null) {
            throw new Req.Fail(400, "该礼包不存在");
        }
        String payType = r.need("pay_type", "请选择支付方式");
        JSONObject o = d.insert("recharge_orders", obj("user_id", id(u, "user_id"), "gift_id", id(gift, "gift_id"),
                "amount", gift.getBigDecimal("amount"), "pay_type", payType, "status", 0, "add_time", Data.now()));
        o.put("order_no", "R" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + String.format("%06d", o.getLongValue("order_id")));
        return obj("order_no", o.getString("order_no"), "amount", o.getBigDecimal("amount"), "pay_type", payType,
                "title", gift.getString("title"),
                "pay_params", obj("order_no", o.getString("order_no"), "subject", gift.getString("title"), "total_amount", o.getBigDecimal("amount")));
    }

    //收下所有文件，回传逗号连接的地址
    private Object upload(Req r) {
        if (r.files.isEmpty()) {
            throw new Req.Fail(400, "请选择要上传的图片");
        }
        List<String> urls = new ArrayList<>();
        for (Req.Part part : r.files) {
            String name = part.filename == null ? "" : part.filename.toLowerCase();
            String ext = name.endsWith(".png") ? ".png" : name.endsWith(".gif") ? ".gif" : ".jpg";
            String path = "/res/upload/" + (d.uploads.size() + 1) + "_" + Data.random(8) + ext;
            d.uploads.put(path, part.body);
            urls.add(r.base + path);
        }
        return String.join(",", urls);
    }
}
