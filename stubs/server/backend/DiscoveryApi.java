/*
 * 替代服务端：App 后端的替代品（原后端无法获得）。
 * “发现”：会所活动、动态（发布、点赞、关注、回复、举报、删除）与回复消息（DiscoveryService 的路径）。
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Data.fmt;
import static backend.Data.id;
import static backend.Data.obj;

class DiscoveryApi {

    private final Data d;

    DiscoveryApi(Data d) {
        this.d = d;
    }

    void register(Server s) {
        s.on("/club/getShareList", this::getShareList);
        s.on("/club/getActivityList", this::getActivityList);
        s.on("/club/userShare", this::userShare);
        s.on("/club/loadReply", this::loadReply);
        s.on("/club/replyMessage", this::replyMessage);
        s.on("/club/addShare", this::addShare);
        s.on("/club/replyShare", this::replyShare);
        s.on("/club/likeShare", this::likeShare);
        s.on("/club/followShare", this::followShare);
        s.on("/club/removeMessage", this::removeMessage);
        s.on("/club/reportShare", this::reportShare);
        s.on("/club/removeShare", this::removeShare);
        s.on("/club/detailShare", this::detailShare);
    }

    private static long viewer(JSONObject u) {
        return id(u, "user_id");
    }

    //未删的动态，新的在前；author > 0 时只要该用户的
    private JSONObject shareList(Req r, long viewer, long author) {
        List<JSONObject> all = d.where("dynamics", s -> s.getIntValue("deleted") == 0 && (author <= 0 || s.getLongValue("user_id") == author));
        all.sort(Comparator.comparingLong((JSONObject s) -> s.getLongValue("add_time")).reversed());
        List<JSONObject> lists = new ArrayList<>();
        for (JSONObject s : Data.page(all, r.page(), r.count(20))) {
            lists.add(Views.dynamic(d, s, viewer));
        }
        return obj("page", r.page(), "count", all.size(), "lists", lists, "report_option", Views.reportOptions(d));
    }

    //发给我的动态、我还没看的回复
    private List<JSONObject> inbox(long me) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject x : d.table("replies")) {
            JSONObject s = d.byId("dynamics", x.getLongValue("share_id"));
            if (s != null && s.getIntValue("deleted") == 0 && s.getLongValue("user_id") == me
                    && x.getLongValue("user_id") != me && x.getIntValue("hidden") == 0) {
                list.add(x);
            }
        }
        list.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("reply_id")).reversed());
        return list;
    }

    private Object getShareList(Req r) {
        JSONObject u = r.user();
        JSONObject res = shareList(r, viewer(u), 0);
        if (u != null) {
            List<JSONObject> unread = new ArrayList<>();
            for (JSONObject x : inbox(viewer(u))) {
                if (x.getIntValue("read") == 0) {
                    unread.add(x);
                }
            }
            res.put("reply_message", obj("message_count", unread.size(),
                    "avatar", unread.isEmpty() ? "" : Views.avatar(d.user(unread.get(0).getLongValue("user_id")))));
        }
        return res;
    }

    //join_states：0 未开始 1 可报名 2 已满员 3 已结束 4 已报名；type 2 只要可报名的
    private Object getActivityList(Req r) {
        JSONObject u = r.user();
        long now = Data.now();
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> acts = new ArrayList<>(d.table("activities"));
        acts.sort(Comparator.comparingLong((JSONObject a) -> a.getLongValue("begin_time")).reversed());
        for (JSONObject a : acts) {
            int joined = OrderApi.joined(d, a);
            boolean mine = u != null && d.first("orders", o -> o.getLongValue("user_id") == viewer(u) && o.getIntValue("order_type") == 2
                    && o.getLongValue("activity_id") == id(a, "activity_id") && o.getIntValue("order_status") == 1) != null;
            int join = now >= a.getLongValue("begin_time") ? 3 : mine ? 4 : joined >= a.getIntValue("capacity") ? 2 : 1;
            if (r.intv("type", 1) == 2 && join != 1) {
                continue;
            }
            JSONObject org = d.user(a.getLongValue("organizer_id"));
            rows.add(obj("activity_id", a.getString("activity_id"), "activity_logo", a.getString("activity_logo"),
                    "activity_subject", a.getString("activity_subject"), "activity_desc", a.getString("activity_desc"),
                    "activity_addr", a.getString("activity_addr"), "begin_time", a.getString("begin_time"), "end_time", a.getString("end_time"),
                    "latitude", a.getString("latitude"), "longitude", a.getString("longitude"), "add_time", a.getString("add_time"),
                    "activity_states", now < a.getLongValue("begin_time") ? 0 : now < a.getLongValue("end_time") ? 1 : 2,
                    "viptime_name", org.getString("nickname"), "viptime_avatar", Views.avatar(org),
                    "activity_organizer", org.getString("nickname"), "activity_avatar", Views.avatar(org),
                    "begin_time_format", fmt(a.getLongValue("begin_time")), "end_time_format", fmt(a.getLongValue("end_time")),
                    "print_time", fmt(a.getLongValue("add_time")), "distance", 0,
                    "join_price", "￥" + Data.money(a, "price"), "join_states", join));
        }
        int count = 10;
        return obj("page", r.page(), "count", count, "total_record", rows.size(), "total_page", (rows.size() + count - 1) / count,
                "lists", Data.page(rows, r.page(), count));
    }

    private JSONObject userOf(long id) {
        JSONObject u = d.user(id);
        if (u == null) {
            throw new Req.Fail(400, "该用户不存在");
        }
        return u;
    }

    private Object userShare(Req r) {
        JSONObject me = r.user();
        JSONObject other = userOf(r.lng("others_id"));
        long otherId = id(other, "user_id");
        List<JSONObject> active = new ArrayList<>();
        List<JSONObject> passive = new ArrayList<>();
        for (JSONObject f : d.table("follows")) {
            if (f.getLongValue("user_id") == otherId) {
                active.add(obj("others_id", f.getString("others_id"), "avatar", Views.avatar(d.user(f.getLongValue("others_id")))));
            }
            if (f.getLongValue("others_id") == otherId) {
                passive.add(obj("others_id", f.getString("user_id"), "avatar", Views.avatar(d.user(f.getLongValue("user_id")))));
            }
        }
        boolean follows = me != null && d.first("follows", f -> f.getLongValue("user_id") == viewer(me) && f.getLongValue("others_id") == otherId) != null;
        return obj("user_info", Views.publicUser(d, other), "me_info", obj("is_follow", follows ? 1 : 0),
                "active_follow", active, "passive_follow", passive, "share_list", shareList(r, viewer(me), otherId),
                "report_option", Views.reportOptions(d));
    }

    private JSONObject share(Req r) {
        JSONObject s = d.byId("dynamics", r.lng("share_id"));
        if (s == null || s.getIntValue("deleted") == 1) {
            throw new Req.Fail(400, "该动态已删除");
        }
        return s;
    }

    //回复：新的在前，reply_id 之前（更早）的 count 条
    private List<JSONObject> replies(long shareId, long before, int count) {
        List<JSONObject> all = d.where("replies", x -> x.getLongValue("share_id") == shareId && (before <= 0 || x.getLongValue("reply_id") < before));
        all.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("reply_id")).reversed());
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject x : Data.page(all, 1, count)) {
            list.add(Views.reply(d, x));
        }
        return list;
    }

    private Object detailShare(Req r) {
        JSONObject s = share(r);
        return obj("share_info", Views.dynamic(d, s, viewer(r.user())),
                "share_reply", replies(id(s, "share_id"), 0, d.settings.getIntValue("eval_page_size")),
                "report_option", Views.reportOptions(d));
    }

    private Object loadReply(Req r) {
        r.user();
        return replies(id(share(r), "share_id"), r.lng("reply_id"), r.count(10));
    }

    //latest = 1 时从头取并标为已读
    private Object replyMessage(Req r) {
        JSONObject u = r.needUser();
        long before = r.intv("latest", 0) == 1 ? 0 : r.lng("reply_id");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject x : inbox(viewer(u))) {
            if (before > 0 && x.getLongValue("reply_id") >= before) {
                continue;
            }
            if (list.size() >= r.count(20)) {
                break;
            }
            JSONObject s = d.byId("dynamics", x.getLongValue("share_id"));
            JSONObject from = d.user(x.getLongValue("user_id"));
            JSONArray photos = s.getJSONArray("photos");
            list.add(obj("reply_id", x.getString("reply_id"), "share_id", x.getString("share_id"), "nickname", from.getString("nickname"),
                    "avatar", Views.avatar(from), "reply_content", x.getString("content"), "reply_time", fmt(x.getLongValue("add_time")),
                    "share_photo", photos.isEmpty() ? "" : photos.getString(0)));
            if (r.intv("latest", 0) == 1) {
                x.put("read", 1);
            }
        }
        return list;
    }

    private Object addShare(Req r) {
        JSONObject u = r.needUser();
        int type = r.intv("share_type", 0);
        JSONArray photos = new JSONArray();
        photos.addAll(Data.splitUrls(r.str("photo")));
        if (r.str("content").isEmpty() && photos.isEmpty()) {
            throw new Req.Fail(400, "说点什么或者添加图片吧");
        }
        long storeId = 0;
        String orderNo = "";
        if (type == 1) {
            orderNo = r.need("order_no", "请选择要晒的订单");
            String no = orderNo;
            JSONObject o = d.first("orders", x -> no.equals(x.getString("order_no")) && x.getLongValue("user_id") == viewer(u));
            if (o == null) {
                throw new Req.Fail(400, "订单不存在");
            }
            storeId = o.getLongValue("store_id");
        }
        JSONObject s = d.insert("dynamics", obj("user_id", viewer(u), "share_type", type, "content", r.str("content"), "photos", photos,
                "region", r.str("region"), "latitude", r.dbl("r_latitude"), "longitude", r.dbl("r_longitude"),
                "order_no", orderNo, "store_id", storeId, "deleted", 0, "add_time", Data.now()));
        return s.getString("share_id");
    }

    private Object replyShare(Req r) {
        JSONObject u = r.needUser();
        JSONObject s = share(r);
        JSONObject x = d.insert("replies", obj("share_id", id(s, "share_id"), "user_id", viewer(u),
                "content", r.need("content", "请输入评论内容"), "read", 0, "hidden", 0, "add_time", Data.now()));
        return x.getString("reply_id");
    }

    //click_type 0 = 点赞，1/2 = 取消（App 送的是当前状态）
    private Object likeShare(Req r) {
        JSONObject u = r.needUser();
        long shareId = id(share(r), "share_id");
        d.table("likes").removeIf(x -> x.getLongValue("share_id") == shareId && x.getLongValue("user_id") == viewer(u));
        if (r.intv("click_type", 0) == 0) {
            d.table("likes").add(obj("share_id", shareId, "user_id", viewer(u)));
            return "点赞成功";
        }
        return "已取消点赞";
    }

    private Object followShare(Req r) {
        JSONObject u = r.needUser();
        long other = id(userOf(r.lng("others_id")), "user_id");
        if (other == viewer(u)) {
            throw new Req.Fail(400, "不能关注自己");
        }
        d.table("follows").removeIf(f -> f.getLongValue("user_id") == viewer(u) && f.getLongValue("others_id") == other);
        if (r.intv("click_type", 0) == 0) {
            d.table("follows").add(obj("user_id", viewer(u), "others_id", other, "add_time", Data.now()));
            return "关注成功";
        }
        return "已取消关注";
    }

    //只从我的消息里移除；不带 reply_id 时清空
    private Object removeMessage(Req r) {
        JSONObject u = r.needUser();
        long replyId = r.lng("reply_id");
        for (JSONObject x : inbox(viewer(u))) {
            if (replyId <= 0 || x.getLongValue("reply_id") == replyId) {
                x.put("hidden", 1);
            }
        }
        return "已删除";
    }

    private Object reportShare(Req r) {
        JSONObject u = r.needUser();
        JSONObject s = share(r);
        int reportId = r.intv("report_id", 0);
        if (d.first("report_options", o -> o.getIntValue("report_id") == reportId) == null) {
            throw new Req.Fail(400, "请选择举报原因");
        }
        d.insert("reports", obj("share_id", id(s, "share_id"), "user_id", viewer(u), "report_id", reportId, "add_time", Data.now()));
        return "举报成功";
    }

    private Object removeShare(Req r) {
        JSONObject u = r.needUser();
        JSONObject s = share(r);
        if (s.getLongValue("user_id") != viewer(u)) {
            throw new Req.Fail(400, "只能删除自己的动态");
        }
        s.put("deleted", 1);
        return "删除成功";
    }
}
