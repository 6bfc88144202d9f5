package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static server.Request.map;
import static server.Store.bool;
import static server.Store.money;
import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in server: the paths of the member, label and customer-review screens (CommonMemberList,
 * MemberDetial, MemberEdit, AddMemerAct, MemberLabelAct, CommentInfoAct, CommentSetAct...).
 * Tables: "members" (deleted ones move to "deletedMembers", the recycle bin), "memberTags" (a
 * merchant's member labels, each with the guids of the members wearing it), "memberCoupons"
 * (coupons held by members), "memberJoins" (members that registered or showed their card through
 * the join page behind the add-member QR code), "commentTags", "comments", "commentParams".
 * Consumption and top-up records and the member totals are computed from the "bills" table.
 */
final class MemberRoutes {
    /** How long a poll of Member/Add or Member/ReadCard waits for a member to join. */
    static final long POLL_MILLIS = 2000;
    /** The join count when the QR code was last handed out, kept among the tickets. */
    private static final String CODE_SHOWN = "codeShown";
    /** Recharge bills (会员充值) are not consumption. */
    private static final String RECHARGE_WAY = "4";
    private static final Gson GSON = new Gson();

    private MemberRoutes() {
    }

    static void register() {
        Routes.add("GET", "Member/GetMemberListPaged", MemberRoutes::memberList);
        Routes.add("GET", "Member/QueryMember", MemberRoutes::queryMember);
        Routes.add("POST", "Member/Edit", MemberRoutes::editMember);
        Routes.add("POST", "Member/Delete", MemberRoutes::deleteMember);
        // the join page on this server itself (not through the app's proxy: the image loader fetches it directly);
        // a join from the moment the code is handed out counts for the screen's first poll, which may come later
        Routes.add("GET", "Member/GetAddMemberQRPath", req -> {
            req.store.object("memberJoinTickets").put(CODE_SHOWN, req.store.table("memberJoins").size());
            return Reply.ok("http://127.0.0.1:" + StandInServer.port() + "/Member/JoinQRCode/" + req.rest());
        });
        Routes.addOpen("GET", "Member/JoinQRCode", MemberRoutes::joinQrCode);
        Routes.add("POST", "Member/Add", req -> pollJoin(req, true));
        Routes.add("POST", "Member/ReadCard", req -> pollJoin(req, false));
        Routes.addOpen("*", "Member/Register", MemberRoutes::registerPage);
        Routes.add("GET", "Settings/GetMemberRight", MemberRoutes::memberRight);
        Routes.add("GET", "Statistics/ConsumeRecords", MemberRoutes::consumeRecords);
        Routes.add("GET", "Statistics/ValueRecord", MemberRoutes::valueRecords);
        Routes.add("GET", "Ecoupon/GetMemberCouponDetail", MemberRoutes::memberCoupons);
        Routes.add("GET", "Tag/QueryRecordTags", MemberRoutes::recordTags);
        Routes.add("POST", "Tag/EditTags", MemberRoutes::editTags);
        Routes.add("GET", "Comment/GetCommentParam", req -> Reply.ok(commentParams(req)));
        Routes.add("GET", "Comment/GetCommentInfo", MemberRoutes::commentInfo);
        Routes.add("POST", "Comment/ReplayComment", MemberRoutes::replyComment);
        Routes.add("POST", "Comment/SetCommontSwitch", req -> setParam(req, "isOpenComment",
                Boolean.parseBoolean(str(req.json().get("isOpenCommont")))));
        Routes.add("POST", "Comment/SetMinLength", MemberRoutes::setMinLength);
        Routes.add("POST", "Comment/SetCommontCoupon", MemberRoutes::setCommentCoupon);
        Routes.add("POST", "Comment/AddTags", MemberRoutes::addCommentTag);
        Routes.add("POST", "Comment/EditTags", MemberRoutes::editCommentTag);
        Routes.add("POST", "Comment/deleteTags", MemberRoutes::deleteCommentTag);
        Routes.add("GET", "Comment/QueryCouponList", MemberRoutes::couponList);
    }

    // ------------------------------------------------------------------ members

    /** Consumption bills of a member: not revoked, not a recharge. */
    static List<Map<String, Object>> consumption(Store store, String account, String memberGuid) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> bill : store.rows("bills", account)) {
            if (memberGuid.equalsIgnoreCase(str(bill, "memberGuid")) && !bool(bill, "revoked")
                    && !RECHARGE_WAY.equals(str(bill, "checkOutWay"))) {
                result.add(bill);
            }
        }
        return result;
    }

    /** A member row as the app's MemberEntity reads it, with totals computed from the bills. */
    static Map<String, Object> memberJson(Store store, Map<String, Object> row) {
        String account = str(row, "account");
        String guid = str(row, "guid");
        double total = 0;
        String last = "";
        List<Map<String, Object>> bills = consumption(store, account, guid);
        for (Map<String, Object> bill : bills) {
            total += num(bill, "totalPaid");
            if (str(bill, "operateTime").compareTo(last) > 0) last = str(bill, "operateTime");
        }
        Map<String, Object> m = map("guid", guid, "cardid", str(row, "cardId"), "truename", str(row, "name"),
                "mobile", str(row, "mobile"), "sex", (int) num(row, "sex"), "birthtime", str(row, "birthtime"),
                "province", str(row, "province"), "city", str(row, "city"), "county", str(row, "county"),
                "address", str(row, "address"), "meno", str(row, "meno"), "imagepath", str(row, "imagepath"),
                "availablepoint", (long) num(row, "points"), "availableValue", money(num(row, "balance")),
                "availablecoupon", count(couponsOf(store, account, guid).get(0)),
                "consumecount", bills.size(), "totalMoney", total, "totalExpenseNum", bills.size(),
                "lastExpenseTime", last, "registertime", str(row, "createTime"),
                "plusSetName", row.get("plusSetName"));
        m.put("tags", tagsOf(store, account, guid, true));
        return m;
    }

    private static Map<String, Object> member(Request req, String guid) {
        return req.store.find("members", req.account(), "guid", guid);
    }

    /** GET Member/GetMemberListPaged?index=&value=&orderby=&sorting=: a page, the page count, the number found. */
    private static Object memberList(Request req) {
        String value = req.param("value").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : req.store.rows("members", req.account())) {
            if (value.isEmpty() || str(row, "name").contains(value) || str(row, "mobile").contains(value)
                    || str(row, "cardId").contains(value)) {
                found.add(memberJson(req.store, row));
            }
        }
        String sorting = req.param("sorting");
        Comparator<Map<String, Object>> order;
        switch (sorting.isEmpty() ? "" : req.param("orderby")) {
            case "TotalMoney":
                order = Comparator.comparingDouble(m -> (Double) m.get("totalMoney"));
                break;
            case "TotalExpenseNum":
                order = Comparator.comparingInt(m -> (Integer) m.get("totalExpenseNum"));
                break;
            case "LastExpenseTime":
                order = Comparator.comparing(m -> str(m, "lastExpenseTime"));
                break;
            case "RegisterTime":
                order = Comparator.comparing(m -> str(m, "registertime"));
                break;
            default:
                // No sort chosen: newest members first.
                order = Comparator.comparing((Map<String, Object> m) -> str(m, "registertime")).reversed();
        }
        found.sort("DESC".equalsIgnoreCase(sorting) ? order.reversed() : order);
        int size = req.store.pageSize();
        return Reply.ok(map("list", Store.page(found, req.intParam("index", 1), size),
                "total", Store.pageCount(found.size(), size), "totalmember", found.size()));
    }

    private static Object queryMember(Request req) {
        Map<String, Object> row = member(req, req.rest());
        return row == null ? Reply.fail("会员不存在") : Reply.ok(memberJson(req.store, row));
    }

    /** POST Member/Edit/{guid} with the edited MemberEntity: stores the fields the edit screen changes. */
    private static Object editMember(Request req) {
        Map<String, Object> row = member(req, req.rest());
        if (row == null) return Reply.fail("会员不存在");
        Map<String, Object> in = req.json();
        String name = str(in.get("truename")).trim();
        String mobile = str(in.get("mobile")).trim();
        if (name.isEmpty()) return Reply.fail("请输入会员姓名");
        if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) return Reply.fail("请输入正确的手机号码");
        for (Map<String, Object> other : req.store.rows("members", req.account())) {
            if (other != row && !mobile.isEmpty() && mobile.equals(str(other, "mobile"))) return Reply.fail("手机号已被其他会员使用");
        }
        row.put("name", name);
        row.put("mobile", mobile);
        if (in.containsKey("sex")) row.put("sex", (int) num(in, "sex"));
        for (String key : new String[]{"birthtime", "province", "city", "county", "address", "meno", "imagepath"}) {
            if (in.get(key) != null) row.put(key, str(in.get(key)));
        }
        return Reply.ok(memberJson(req.store, row), "保存成功");
    }

    /** POST Member/Delete/{guid}: the member moves to the recycle bin (table deletedMembers). */
    private static Object deleteMember(Request req) {
        Map<String, Object> row = member(req, req.rest());
        if (row == null) return Reply.fail("会员不存在");
        req.store.remove("members", row);
        row.put("deleteTime", Store.format(new Date(), Store.DATE_TIME));
        req.store.table("deletedMembers").add(row);
        return Reply.ok("", "删除成功");
    }

    /**
     * POST Member/Add/{key} (a new member) and Member/ReadCard/{key} (a new or existing member):
     * the add-member screen polls until someone joins through the page behind its QR code. An
     * unknown key gets a fresh one (joins count from when the QR code was handed out); a known key
     * waits a while for a join after it was issued and answers success with "memberGuid,mobile",
     * else failure with the same key to poll again.
     */
    private static Object pollJoin(Request req, boolean newOnly) throws Exception {
        Store store = req.store;
        List<Map<String, Object>> joins = store.table("memberJoins");
        Map<String, Object> tickets = store.object("memberJoinTickets");
        String key = req.rest();
        if (!tickets.containsKey(key)) {
            key = Store.newGuid();
            tickets.put(key, tickets.containsKey(CODE_SHOWN) ? tickets.remove(CODE_SHOWN) : joins.size());
            return failWith(key);
        }
        int seen = (int) num(tickets, key);
        long until = System.currentTimeMillis() + POLL_MILLIS;
        while (true) {
            for (int i = seen; i < joins.size(); i++) {
                Map<String, Object> join = joins.get(i);
                if (str(join, "account").equalsIgnoreCase(req.account()) && (!newOnly || bool(join, "isNew"))) {
                    tickets.remove(key);
                    Map<String, Object> row = store.find("members", req.account(), "guid", str(join, "memberGuid"));
                    return Reply.ok(str(join, "memberGuid") + "," + str(row, "mobile"));
                }
            }
            long left = until - System.currentTimeMillis();
            if (left <= 0) return failWith(key);
            try {
                store.wait(left); // releases the store to other requests while waiting
            } catch (InterruptedException e) {
                return failWith(key);
            }
        }
    }

    private static Reply failWith(String key) {
        Reply r = Reply.fail("等待会员扫码");
        @SuppressWarnings("unchecked") Map<String, Object> body = (Map<String, Object>) r.body;
        body.put("data", key);
        return r;
    }

    /**
     * The page behind the add-member QR code (what the customer opens with the scan): GET shows a
     * form, POST registers the customer as a member of the account, or, when the mobile number is
     * already a member's, presents that member's card. Either way the waiting add-member screen hears it.
     */
    private static Object registerPage(Request req) {
        String account = req.rest();
        Store store = req.store;
        if (store.find("merchants", "account", account) == null) return Reply.status(404, "no such merchant");
        if (!"POST".equalsIgnoreCase(req.method)) {
            return Reply.html("<html><body><form method='post'>姓名 <input name='name'><br>手机 <input name='mobile'><br>"
                    + "性别 <select name='sex'><option value='1'>男</option><option value='2'>女</option></select><br>"
                    + "<button type='submit'>注册会员</button></form></body></html>");
        }
        String mobile = req.param("mobile").trim();
        String name = req.param("name").trim();
        if (!mobile.matches("1\\d{10}")) return Reply.html("<html><body>请输入正确的手机号码</body></html>");
        Map<String, Object> row = store.find("members", account, "mobile", mobile);
        boolean isNew = row == null;
        if (isNew) {
            long card = 8800000;
            for (Map<String, Object> m : store.table("members")) card = Math.max(card, (long) num(m, "cardId"));
            row = new LinkedHashMap<>(map("account", account, "cardId", String.valueOf(card + 1), "mobile", mobile,
                    "name", name.isEmpty() ? mobile : name, "sex", req.intParam("sex", 0), "balance", "0.00", "points", 0,
                    "createTime", Store.format(new Date(), Store.DATE_TIME)));
            store.insert("members", row);
        }
        store.table("memberJoins").add(map("account", account, "memberGuid", str(row, "guid"), "isNew", isNew));
        store.notifyAll();
        return Reply.html("<html><body>" + (isNew ? "注册成功，会员卡号 " : "欢迎回来，会员卡号 ") + str(row, "cardId") + "</body></html>");
    }

    /** The picture GetAddMemberQRPath points at: a QR code (PNG) of the join page's address. */
    private static Object joinQrCode(Request req) throws Exception {
        if (req.store.find("merchants", "account", req.rest()) == null) return Reply.status(404, "no such merchant");
        return qrPng("http://127.0.0.1:" + StandInServer.port() + "/Member/Register/" + req.rest());
    }

    /** A QR code (PNG, 240 px) of text. */
    static Reply qrPng(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) image.setRGB(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Reply.bytes("image/png", png.toByteArray());
    }

    /** The member rights shown when adding a member: settings.memberRight (points per yuan, yuan per 100 points, text). */
    private static Object memberRight(Request req) {
        Map<String, Object> right = StartRoutes.asMap(req.store.object("settings").get("memberRight"));
        return Reply.ok(map("memberright", str(right, "memberright"), "pointpayrate_money", (int) num(right, "pointpayrate_money"),
                "pointrate_point", str(right, "pointrate_point").isEmpty() ? "0" : str(right, "pointrate_point")));
    }

    // ------------------------------------------------------------------ records

    /** GET Statistics/ConsumeRecords/{memberGuid}?isundo=0: the member's consumption and its totals. */
    private static Object consumeRecords(Request req) {
        List<Map<String, Object>> bills = consumption(req.store, req.account(), req.rest());
        bills.sort(Comparator.comparing((Map<String, Object> b) -> str(b, "operateTime")).reversed());
        List<Map<String, Object>> records = new ArrayList<>();
        double total = 0;
        for (Map<String, Object> bill : bills) {
            total += num(bill, "totalPaid");
            records.add(map("guid", str(bill, "guid"), "billnumber", str(bill, "billNumber"),
                    "operatetime", str(bill, "operateTime"), "tags", str(bill, "tags"),
                    "realpay", money(num(bill, "totalPaid")), "text", StartRoutes.wayName(req.store, str(bill, "checkOutWay")),
                    "checkouttype", str(bill, "checkOutType"), "way", str(bill, "checkOutWay"),
                    "isundo", false, "ispartrevoke", false));
        }
        return Reply.ok(map("consumerecord", records, "totalconsumemoney", money(total),
                "totalconsumecount", String.valueOf(records.size())));
    }

    /** GET Statistics/ValueRecord?memberGuid=&page=: top-ups (type 1) and stored-value payments (type 2, the bill's stored-value part). */
    private static Object valueRecords(Request req) {
        String guid = req.param("memberGuid");
        List<Map<String, Object>> rows = new ArrayList<>();
        double recharged = 0, used = 0;
        for (Map<String, Object> bill : req.store.rows("bills", req.account())) {
            if (!guid.equalsIgnoreCase(str(bill, "memberGuid")) || bool(bill, "revoked")) continue;
            boolean topUp = RECHARGE_WAY.equals(str(bill, "checkOutWay"));
            Double part = BillsRoutes.payments(bill).get("ValuePay");
            if (!topUp && part == null) continue;
            double value = topUp ? num(bill, "totalPaid") : part;
            if (topUp) recharged += value;
            else used += value;
            Map<String, Object> store = req.store.find("chainstores", req.account(), "guid", str(bill, "chainStoreGuid"));
            rows.add(map("type", topUp ? 1 : 2, "typeName", topUp ? "充值" : "储值消费", "value", money(value),
                    "submitTime", str(bill, "operateTime"), "storeName", str(store, "chainstorename")));
        }
        rows.sort(Comparator.comparing((Map<String, Object> r) -> str(r, "submitTime")).reversed());
        int size = req.store.pageSize();
        return Reply.ok(map("usedValue", money(used), "rechagedValue", money(recharged),
                "totalPager", Store.pageCount(rows.size(), size),
                "detailList", Store.page(rows, req.intParam("page", 1), size)));
    }

    /** A coupon as the app's CouponEntity reads it. */
    static Map<String, Object> couponJson(Map<String, Object> coupon) {
        return map("guid", str(coupon, "guid"), "title", str(coupon, "title"), "coupontype", (int) num(coupon, "coupontype"),
                "couponvalue", money(num(coupon, "couponvalue")), "minconsumevalue", money(num(coupon, "minconsumevalue")),
                "minconsumetype", (int) num(coupon, "minconsumetype"), "maxdeductvalue", money(num(coupon, "maxdeductvalue")),
                "startdate", str(coupon, "startTime"), "enddate", str(coupon, "endTime"),
                "couponcount", str(coupon, "count"), "image", str(coupon, "image"));
    }

    /** How many coupons a row of memberCoupons stands for: its "number", at least 1 (a used-up row counts once). */
    static int held(Map<String, Object> row) {
        return Math.max(1, (int) num(row, "number"));
    }

    /** A member's coupons (rows of memberCoupons, state "unused" or "used"): [unused and valid, used, expired]. */
    static List<List<Map<String, Object>>> couponsOf(Store store, String account, String memberGuid) {
        List<List<Map<String, Object>>> result = new ArrayList<>();
        for (int i = 0; i < 3; i++) result.add(new ArrayList<>());
        String today = Store.format(new Date(), Store.DATE);
        for (Map<String, Object> row : store.rows("memberCoupons", account)) {
            if (!memberGuid.equalsIgnoreCase(str(row, "memberGuid"))) continue;
            Map<String, Object> coupon = store.find("coupons", account, "guid", str(row, "couponGuid"));
            if (coupon == null) continue;
            int state = "used".equals(str(row, "state")) ? 1 : str(coupon, "endTime").compareTo(today) < 0 ? 2 : 0;
            Map<String, Object> json = couponJson(coupon);
            json.put("guid", str(row, "guid"));
            json.put("couponstatus", state);
            json.put("couponcount", String.valueOf(held(row)));
            result.get(state).add(json);
        }
        return result;
    }

    /** The number of coupons in a list of couponsOf (a row may hold several). */
    static int count(List<Map<String, Object>> coupons) {
        int n = 0;
        for (Map<String, Object> c : coupons) n += Integer.parseInt(str(c, "couponcount"));
        return n;
    }

    private static Object memberCoupons(Request req) {
        List<List<Map<String, Object>>> c = couponsOf(req.store, req.account(), req.rest());
        return Reply.ok(map("lastcouponcount", count(c.get(0)), "lastcouponlist", c.get(0),
                "usedcouponcount", count(c.get(1)), "usedcouponlist", c.get(1),
                "overdatecouponcount", count(c.get(2)), "overdatecouponlist", c.get(2)));
    }

    // ------------------------------------------------------------------ labels

    @SuppressWarnings("unchecked")
    private static List<Object> wearers(Map<String, Object> tag) {
        Object list = tag.get("members");
        if (!(list instanceof List)) {
            list = new ArrayList<>();
            tag.put("members", list);
        }
        return (List<Object>) list;
    }

    /** The account's labels as LabelBeans, recordguid set where the member wears it; only those when wornOnly. */
    static List<Map<String, Object>> tagsOf(Store store, String account, String memberGuid, boolean wornOnly) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> tag : store.rows("memberTags", account)) {
            boolean worn = false;
            for (Object g : wearers(tag)) worn |= memberGuid.equalsIgnoreCase(str(g));
            if (wornOnly && !worn) continue;
            result.add(map("tagguid", str(tag, "guid"), "recordguid", worn ? memberGuid.toUpperCase() : null,
                    "tagvalue", str(tag, "tagvalue"), "tagtype", 0));
        }
        return result;
    }

    private static Object recordTags(Request req) {
        return Reply.ok(tagsOf(req.store, req.account(), req.rest(), false));
    }

    /**
     * POST Tag/EditTags/{account} with the changed LabelBeans: tagstatus 0 puts the label (made
     * when it has no tagguid) on the member named by recordguid; 1 takes it off that member, or,
     * without a recordguid, deletes the label.
     */
    private static Object editTags(Request req) {
        List<Map<String, Object>> changes = GSON.fromJson(req.data(), new TypeToken<List<Map<String, Object>>>() {}.getType());
        if (changes == null) return Reply.fail("没有标签");
        String account = req.account();
        for (Map<String, Object> change : changes) {
            String value = str(change, "tagvalue").trim();
            Map<String, Object> tag = req.store.find("memberTags", account, "guid", str(change, "tagguid"));
            if (tag == null) tag = req.store.find("memberTags", account, "tagvalue", value);
            String record = str(change, "recordguid");
            int status = (int) num(change, "tagstatus");
            if (status == 0 && !value.isEmpty() && member(req, record) != null) {
                if (tag == null) tag = req.store.insert("memberTags", new LinkedHashMap<>(map("account", account, "tagvalue", value)));
                boolean worn = false;
                for (Object g : wearers(tag)) worn |= record.equalsIgnoreCase(str(g));
                if (!worn) wearers(tag).add(record.toUpperCase());
            } else if (status == 1 && tag != null) {
                if (record.isEmpty()) req.store.remove("memberTags", tag);
                else wearers(tag).removeIf(g -> record.equalsIgnoreCase(str(g)));
            }
        }
        return Reply.ok("", "保存成功");
    }

    // ------------------------------------------------------------------ customer reviews

    private static Map<String, Object> paramsRow(Request req) {
        Map<String, Object> row = req.store.find("commentParams", "account", req.account());
        if (row == null) {
            row = new LinkedHashMap<>(map("account", req.account(), "isOpenComment", false, "minLength", 0, "sendCouponGuid", ""));
            req.store.table("commentParams").add(row);
        }
        return row;
    }

    /** The review settings as the app's Parameters reads them. */
    private static Map<String, Object> commentParams(Request req) {
        Map<String, Object> row = paramsRow(req);
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Map<String, Object> tag : req.store.rows("commentTags", req.account())) {
            tags.add(map("tagGuid", str(tag, "guid"), "name", str(tag, "name")));
        }
        Map<String, Object> coupon = req.store.find("coupons", req.account(), "guid", str(row, "sendCouponGuid"));
        return map("isOpenComment", bool(row, "isOpenComment"), "minLength", (int) num(row, "minLength"),
                "sendCouponGuid", str(row, "sendCouponGuid"), "sendCouponName", str(coupon, "title"), "taglist", tags);
    }

    private static Object setParam(Request req, String field, Object value) {
        paramsRow(req).put(field, value);
        return Reply.ok("", "保存成功");
    }

    private static Object setMinLength(Request req) {
        int length;
        try {
            length = Integer.parseInt(str(req.json().get("minLength")).trim());
        } catch (NumberFormatException e) {
            return Reply.fail("请输入字数");
        }
        if (length < 0 || length > 200) return Reply.fail("字数应在0到200之间");
        return setParam(req, "minLength", length);
    }

    private static Object setCommentCoupon(Request req) {
        String guid = str(req.json().get("couponGuid"));
        if (!guid.isEmpty() && req.store.find("coupons", req.account(), "guid", guid) == null) return Reply.fail("优惠券不存在");
        return setParam(req, "sendCouponGuid", guid);
    }

    /** GET Comment/GetCommentInfo?tagGuid=&pageIndex=&level=&chainStoreGuid=: a page of reviews (from 0) and the count per star. */
    private static Object commentInfo(Request req) {
        String tagGuid = req.param("tagGuid");
        String store = req.param("chainStoreGuid");
        boolean allStores = store.isEmpty() || "null".equals(store);
        String level = req.param("level");
        int[] stars = new int[6];
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : req.store.rows("comments", req.account())) {
            if (!tagGuid.equalsIgnoreCase(str(c, "tagGuid")) || !allStores && !store.equalsIgnoreCase(str(c, "chainStoreGuid"))) continue;
            int stars0 = (int) num(c, "level");
            if (stars0 >= 1 && stars0 <= 5) stars[stars0]++;
            if (!level.isEmpty() && !level.equals(String.valueOf(stars0))) continue;
            Map<String, Object> member = req.store.find("members", req.account(), "guid", str(c, "memberGuid"));
            found.add(map("guid", str(c, "guid"), "memberGuid", str(c, "memberGuid"),
                    "memberName", member == null ? "匿名" : str(member, "name"), "billNumber", str(c, "billNumber"),
                    "level", stars0, "content", str(c, "content"), "replay", str(c, "replay"),
                    "commentTime", str(c, "createTime")));
        }
        found.sort(Comparator.comparing((Map<String, Object> m) -> str(m, "commentTime")).reversed());
        List<Map<String, Object>> startdata = new ArrayList<>();
        for (int i = 1; i <= 5; i++) startdata.add(map("level", i, "sumStar", stars[i]));
        int size = req.store.pageSize();
        return Reply.ok(map("startdata", startdata, "totalpage", Store.pageCount(found.size(), size),
                "commentnoteList", Store.page(found, req.intParam("pageIndex", 0) + 1, size)));
    }

    private static Object replyComment(Request req) {
        Map<String, Object> in = req.json();
        Map<String, Object> comment = req.store.find("comments", req.account(), "guid", str(in.get("guid")));
        if (comment == null) return Reply.fail("评论不存在");
        String content = str(in.get("content")).trim();
        if (content.isEmpty()) return Reply.fail("请输入回复内容");
        comment.put("replay", content);
        comment.put("replyTime", Store.format(new Date(), Store.DATE_TIME));
        return Reply.ok("", "回复成功");
    }

    private static Object addCommentTag(Request req) {
        String name = str(req.json().get("tagName")).trim();
        List<Map<String, Object>> tags = req.store.rows("commentTags", req.account());
        if (name.isEmpty()) return Reply.fail("请输入标签名称");
        if (tags.size() >= 3) return Reply.fail("最多设置3个标签");
        if (req.store.find("commentTags", req.account(), "name", name) != null) return Reply.fail("标签已存在");
        return Reply.ok(str(req.store.insert("commentTags", new LinkedHashMap<>(map("account", req.account(), "name", name))), "guid"));
    }

    private static Object editCommentTag(Request req) {
        String name = req.param("tagName").trim();
        Map<String, Object> tag = req.store.find("commentTags", req.account(), "guid", req.param("tagGuid"));
        if (tag == null) return Reply.fail("标签不存在");
        if (name.isEmpty()) return Reply.fail("请输入标签名称");
        Map<String, Object> same = req.store.find("commentTags", req.account(), "name", name);
        if (same != null && same != tag) return Reply.fail("标签已存在");
        tag.put("name", name);
        return Reply.ok("", "保存成功");
    }

    private static Object deleteCommentTag(Request req) {
        Map<String, Object> tag = req.store.find("commentTags", req.account(), "guid", str(req.json().get("tagGuid")));
        if (tag == null) return Reply.fail("标签不存在");
        if (req.store.rows("commentTags", req.account()).size() <= 1) return Reply.fail("至少保留一个");
        req.store.remove("commentTags", tag);
        return Reply.ok("", "删除成功");
    }

    /** GET Comment/QueryCouponList/{account}: the coupons (not count coupons) to reward a review with; couponisavailable 1 while still valid. */
    private static Object couponList(Request req) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> coupon : req.store.rows("coupons", req.account())) {
            if (!"count".equals(str(coupon, "kind"))) result.add(CouponRoutes.couponJson(coupon));
        }
        return Reply.ok(result);
    }
}
