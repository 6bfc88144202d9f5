package server;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.Request.map;
import static server.Store.money;
import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in server: the paths of the coupon, count-coupon and marketing-campaign screens
 * (CouponAct, CoupontAllTypeAct, CouponDetail, CountCouponAct, AddCouponPackageAct, MarkingAct's
 * campaigns...). Tables: "coupons" (kind "count" marks a count coupon), "couponPackages" (their
 * "items" or seeded "coupons" name the count coupons inside), "memberCoupons" (a sent coupon, with
 * its sendTime), "couponPackageSales", "countCouponUses", "campaigns" (type NewComer, LuckDraw,
 * AddValue...), "memberGroups", "pointRule" (one object). Lists, totals and the running/ended
 * split are computed from the stored rows and today's date.
 */
final class CouponRoutes {

    private CouponRoutes() {
    }

    static void register() {
        Routes.add("GET", "Settings/GetPostPolicy", CouponRoutes::postPolicy);
        Routes.add("POST", "upload", CouponRoutes::upload);
        Routes.add("GET", "upload", CouponRoutes::uploaded);
        Routes.add("GET", "ECoupon/GetCouponPackageInfo", req -> Reply.ok(map(
                "couponlist", couponRows(req, false), "couponpackagelist", packageRows(req))));
        Routes.add("GET", "ECoupon/QueryCouponList", CouponRoutes::validCoupons);
        Routes.add("GET", "ECoupon/GetAvailableCoupon", CouponRoutes::availableCoupons);
        Routes.add("POST", "CouponPackage/AddCoupon", req -> saveCoupon(req, null));
        Routes.add("POST", "ECoupon/Edit", req -> saveCoupon(req,
                req.store.find("coupons", req.account(), "guid", str(req.json().get("guid")))));
        Routes.add("GET", "ECoupon/GetCouponDetailsV1", CouponRoutes::couponDetail);
        Routes.add("GET", "ECoupon/Analysis", CouponRoutes::couponDetail);
        Routes.add("POST", "ECoupon/Delete", req -> deleteRow(req, "coupons", req.rest()));
        Routes.add("POST", "ECoupon/SendCoupon", CouponRoutes::sendCoupon);

        Routes.add("GET", "CouponPackage/GetCouponPackageInfo", req -> Reply.ok(map(
                "couponlist", couponRows(req, true), "couponpackagelist", packageRows(req))));
        Routes.add("GET", "CouponPackage/GetCouponList", CouponRoutes::countCoupons);
        Routes.add("GET", "CouponPackage/GetCountCoupon", CouponRoutes::couponDetail);
        Routes.add("POST", "CouponPackage/AddCountCoupon", CouponRoutes::addCountCoupon);
        Routes.add("POST", "CouponPackage/EditCountCoupon", CouponRoutes::editCountCoupon);
        Routes.add("POST", "CouponPackage/DeleteCountCoupon", req -> deleteRow(req, "coupons", str(req.json().get("guid"))));
        Routes.add("GET", "CouponPackage/GetCouponPackage", CouponRoutes::packageDetail);
        Routes.add("POST", "CouponPackage/AddCouponPackage_New", req -> savePackage(req, null));
        Routes.add("POST", "CouponPackage/EditCouponPackage", req -> savePackage(req,
                req.store.find("couponPackages", req.account(), "guid", str(req.json().get("guid")))));
        Routes.add("POST", "CouponPackage/DeleteCouponPackage", req -> deleteRow(req, "couponPackages", str(req.json().get("guid"))));
        Routes.add("GET", "CouponPackage/CouponPackageSellNoteList", req -> records(req, "couponPackageSales"));
        Routes.add("GET", "CouponPackage/CouponPackageUsedNoteList", req -> records(req, "countCouponUses"));
        Routes.add("GET", "CouponPackage/CouponPackageSellNoteExtends", CouponRoutes::saleDetail);
        Routes.add("GET", "CouponPackage/CountCouponVerify", CouponRoutes::verifyCode);

        Routes.add("GET", "Member/GetMemberGroup", req -> Reply.ok(req.store.rows("memberGroups", req.account())));
        Routes.add("GET", "UserManage/GetChainStoreListExtend", CouponRoutes::stores);
        Routes.add("GET", "Activity/GetGoodsItems", CouponRoutes::goodsItems);
        Routes.add("GET", "Activity/GetGiftPackage", CouponRoutes::giftPackages);
        Routes.add("GET", "PromotionActivity/GetNewPeopleRule", CouponRoutes::newPeopleRule);
        Routes.add("GET", "Activity/GetNewPeopleRuleActivityList", CouponRoutes::newMemberCampaigns);
        Routes.add("GET", "Activity/GetNewPeopleRuleActivityDetails", CouponRoutes::newMemberDetail);
        Routes.add("POST", "Activity/AddNewPeopleRuleActivity", CouponRoutes::addNewMemberCampaign);
        Routes.add("POST", "Activity/MidifyNewPeopleRuleActivity", req -> endCampaign(req, req.param("activityGuid")));
        Routes.add("GET", "PromotionActivity/GetLuckDrawRuleList", CouponRoutes::luckDrawList);
        Routes.add("GET", "PromotionActivity/GetLuckDrawRule", CouponRoutes::luckDrawDetail);
        Routes.add("POST", "PromotionActivity/AddLuckDrawRule", CouponRoutes::addLuckDraw);
        Routes.add("POST", "PromotionActivity/DeleteLuckDrawRule", req -> endCampaign(req, str(req.json().get("guid"))));
        Routes.add("GET", "activity/GetActivityList", CouponRoutes::rechargeCampaigns);
        Routes.add("GET", "activity/QueryActivityInfoByGuid", CouponRoutes::rechargeDetail);
        Routes.add("POST", "activity/AddActivityInfo", req -> addRecharge(req, 1));
        Routes.add("POST", "Activity/AddOilActivityV1", req -> addRecharge(req, 2));
        Routes.add("POST", "activity/AddFreeOrderActivity", req -> addRecharge(req, 3));
        Routes.add("POST", "Activity/AddLockedPriceActivity", req -> addRecharge(req, 5));
        Routes.add("GET", "activity/GetActivityConflicts", req -> {
            Map<String, Object> c = req.store.find("campaigns", req.account(), "guid", req.rest());
            return c == null ? Reply.fail("活动不存在") : Reply.ok(conflicts(req, c));
        });
        Routes.add("POST", "activity/SetActivityPriorityLevel", CouponRoutes::setPriority);
        Routes.add("GET", "ExclusionPolicySettings/GetExclusionPolicySettings",
                req -> Reply.ok((int) num(req.store.object("exclusionPolicy"), req.account())));
        Routes.add("POST", "ExclusionPolicySettings/EditExclusionPolicySettings", CouponRoutes::editExclusionPolicy);
        Routes.add("POST", "activity/ActivityEnding", req -> endCampaign(req, str(req.json().get("activityGuid"))));
        Routes.add("GET", "PromotionActivity/GetConsumeSendCouponRules", req -> Reply.ok(req.store.rows("consumeSendCouponRules", req.account())));
        Routes.add("POST", "PromotionActivity/AddConsumeSendCouponRule", CouponRoutes::addConsumeSendCoupon);
        Routes.add("POST", "PromotionActivity/DeleteConsumeSendCouponRule", req -> deleteRow(req, "consumeSendCouponRules", req.rest()));
        Routes.add("GET", "PromotionActivity/GetSelfServiceBillingRule", req -> Reply.ok(selfBillingRule(req)));
        Routes.add("POST", "PromotionActivity/EditSelfServiceBillingRule", CouponRoutes::editSelfBillingRule);
        Routes.add("GET", "PromotionActivity/GetPointPromotionRule", req -> Reply.ok(pointRule(req)));
        Routes.add("POST", "PromotionActivity/EditPointPromotionRule", CouponRoutes::editPointRule);
    }

    // ------------------------------------------------------------------ coupons

    private static String today() {
        return Store.format(new Date(), Store.DATE);
    }

    private static String day(int addDays) {
        return Store.format(Store.dayStart(new Date(), addDays), Store.DATE);
    }

    private static boolean isCount(Map<String, Object> coupon) {
        return "count".equals(str(coupon, "kind"));
    }

    /** A coupon can still be used: no end, or it ends today or later. */
    private static boolean valid(Map<String, Object> coupon) {
        String end = str(coupon, "endTime");
        return end.isEmpty() || end.compareTo(today()) >= 0;
    }

    private static String durationText(Map<String, Object> coupon) {
        String days = str(coupon, "durationdays");
        if (!days.isEmpty()) return "领取后" + days + "天内有效";
        if (str(coupon, "startTime").isEmpty()) return "永久有效";
        return str(coupon, "startTime") + "至" + str(coupon, "endTime");
    }

    /** A coupon as CouponEntity / ChooseCouponBean read it. */
    static Map<String, Object> couponJson(Map<String, Object> c) {
        Map<String, Object> json = MemberRoutes.couponJson(c);
        json.put("couponType", (int) num(c, "coupontype"));
        json.put("durationtime", durationText(c));
        json.put("durationdesc", durationText(c));
        json.put("durationdays", str(c, "durationdays"));
        json.put("price", str(c, "price"));
        json.put("content", str(c, "content"));
        json.put("minConsumeType", (int) num(c, "minconsumetype"));
        json.put("fissioncount", (int) num(c, "fissioncount"));
        json.put("couponisavailable", valid(c) ? 1 : 0);
        return json;
    }

    /** The coupon rows of the coupon home (count false) or of the count-coupon home (count true). */
    private static List<Map<String, Object>> couponRows(Request req, boolean count) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> c : req.store.rows("coupons", req.account())) {
            if (isCount(c) != count) continue;
            Map<String, Object> json = couponJson(c);
            json.put("minConsumteType", (int) num(c, "minconsumetype"));
            json.put("maxDeductValue", money(num(c, "maxdeductvalue")));
            result.add(json);
        }
        return result;
    }

    private static Object validCoupons(Request req) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> c : req.store.rows("coupons", req.account())) {
            if (!isCount(c) && valid(c)) result.add(couponJson(c));
        }
        return Reply.ok(result);
    }

    /** The valid coupons as ConsumeSendCouponEntity reads them. */
    private static Object availableCoupons(Request req) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> c : req.store.rows("coupons", req.account())) {
            if (!isCount(c) && valid(c)) result.add(map("couponguid", str(c, "guid"), "couponname", str(c, "title")));
        }
        return Reply.ok(result);
    }

    private static Object countCoupons(Request req) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> c : req.store.rows("coupons", req.account())) {
            if (isCount(c)) result.add(couponJson(c));
        }
        return Reply.ok(result);
    }

    /** CouponPackage/AddCoupon (row null) or ECoupon/Edit with a CouponEntity. */
    private static Object saveCoupon(Request req, Map<String, Object> row) {
        Map<String, Object> body = req.json();
        // AddCouponAct names a new coupon in "coupontitle"; an edited one keeps its "title"
        String title = str(body.get(str(body.get("coupontitle")).isEmpty() ? "title" : "coupontitle"));
        if (title.isEmpty()) return Reply.fail("请输入优惠券名称");
        boolean add = row == null;
        if (add) {
            if (!str(body.get("guid")).isEmpty()) return Reply.fail("优惠券不存在");
            row = new LinkedHashMap<>();
            row.put("account", req.account());
            row.put("count", 0);
        }
        row.put("title", title);
        row.put("content", str(body.get("content")));
        if (!str(body.get("uploadpath")).isEmpty()) row.put("image", str(body.get("uploadpath")));
        if (add) {
            row.put("coupontype", (int) num(body, "coupontype"));
            row.put("couponvalue", money(num(body, "couponvalue")));
            row.put("minconsumevalue", money(num(body, "minconsumevalue")));
            row.put("minconsumetype", (int) num(body, "minconsumetype"));
            row.put("price", str(body.get("price")));
            row.put("fissioncount", (int) num(body, "fissioncount"));
            String days = str(body.get("durationdays"));
            row.put("durationdays", days);
            row.put("startTime", days.isEmpty() ? normDate(str(body.get("startdate"))) : today());
            row.put("endTime", days.isEmpty() ? normDate(str(body.get("enddate"))) : day(Integer.parseInt(days)));
            req.store.insert("coupons", row);
        }
        return Reply.ok("", add ? "添加成功" : "修改成功");
    }

    /**
     * Settings/GetPostPolicy: a key for one upload (the coupon picture of AddCouponAct...), to be
     * posted as a form to the host "upload"; the key is kept until it is used. The host is this
     * server itself, as the app's image loaders take no proxy (see PluginRoutes.logoUrl).
     */
    private static Object postPolicy(Request req) {
        String key = "upload/" + Store.newGuid() + "." + (req.param("ext").isEmpty() ? "jpg" : req.param("ext"));
        req.store.insert("uploads", map("account", req.account(), "key", key, "size", -1));
        return Reply.ok(map("host", "http://127.0.0.1:" + StandInServer.port() + "/upload", "key", key,
                "OSSAccessKeyId", "standin", "policy", "", "signature", ""));
    }

    /**
     * The form post of UploadFileUtils: accepted for an issued, unused key; the bytes of its part
     * "file" (the body is read byte for byte as ISO-8859-1) and their type are kept.
     */
    private static Object upload(Request req) {
        String body = req.body == null ? "" : req.body;
        Matcher m = Pattern.compile("name=\"key\"\r?\n(?:[^\r\n]+\r?\n)*\r?\n([^\r\n]*)").matcher(body);
        Map<String, Object> row = m.find() ? req.store.find("uploads", "key", m.group(1)) : null;
        Matcher file = Pattern.compile("name=\"file\"[^\r\n]*\r\n(?:Content-Type: ([^\r\n]*)\r\n)?(?:[^\r\n]+\r\n)*\r\n").matcher(body);
        if (row == null || num(row, "size") >= 0 || !file.find()) return Reply.status(403, "上传文件失败");
        int end = body.indexOf("\r\n" + body.substring(0, body.indexOf("\r\n")), file.end());
        byte[] bytes = body.substring(file.end(), end < 0 ? body.length() : end).getBytes(StandardCharsets.ISO_8859_1);
        row.put("size", bytes.length);
        row.put("type", file.group(1) == null ? "application/octet-stream" : file.group(1));
        row.put("bytes", bytes);
        return Reply.ok("");
    }

    /** GET of an uploaded address (the policy's host and key): the bytes kept by upload. */
    private static Object uploaded(Request req) {
        Map<String, Object> row = req.store.find("uploads", "key", req.rest());
        if (row == null || !(row.get("bytes") instanceof byte[])) return Reply.status(404, "no such file: " + req.rest());
        return Reply.bytes(str(row, "type"), (byte[]) row.get("bytes"));
    }

    private static Object deleteRow(Request req, String table, String guid) {
        Map<String, Object> row = req.store.find(table, req.account(), "guid", guid);
        if (row == null) return Reply.fail("记录不存在");
        req.store.remove(table, row);
        return Reply.ok("", "删除成功");
    }

    /** Sends, per day of the last currentdays days, and in all: from the memberCoupons rows. */
    private static Object couponDetail(Request req) {
        String guid = req.param("id").isEmpty() ? req.rest() : req.param("id");
        Map<String, Object> coupon = req.store.find("coupons", req.account(), "guid", guid);
        if (coupon == null) return Reply.fail("优惠券不存在");
        int days = req.intParam("currentdays", 30);
        List<Map<String, Object>> details = new ArrayList<>();
        for (int i = days - 1; i >= 0; i--) {
            details.add(map("operatetime", day(-i), "sendcount", 0, "usedcount", 0));
        }
        int sent = 0, used = 0;
        for (Map<String, Object> mc : req.store.rows("memberCoupons", req.account())) {
            if (!guid.equalsIgnoreCase(str(mc, "couponGuid"))) continue;
            int n = MemberRoutes.held(mc);
            boolean isUsed = "used".equals(str(mc, "state"));
            sent += n;
            if (isUsed) used += n;
            for (Map<String, Object> d : details) {
                if (str(mc, "sendTime").startsWith(str(d, "operatetime"))) {
                    d.put("sendcount", (int) num(d, "sendcount") + n);
                    if (isUsed) d.put("usedcount", (int) num(d, "usedcount") + n);
                }
            }
        }
        return Reply.ok(map("couponInfo", couponJson(coupon), "totalsendcount", sent,
                "totalusedcount", used, "effectiondetails", details));
    }

    /**
     * ECoupon/SendCoupon: sendcount coupons to each member of memberguids (comma separated), or with
     * isselectedallmember to each member that the member list's search text (memberinfo) finds.
     */
    private static Object sendCoupon(Request req) {
        Map<String, Object> body = req.json();
        Map<String, Object> coupon = req.store.find("coupons", req.account(), "guid", str(body.get("couponguid")));
        if (coupon == null || !valid(coupon)) return Reply.fail("优惠券不存在或已过期");
        int count = Math.max(1, (int) num(body, "sendcount"));
        String now = Store.format(new Date(), Store.DATE_TIME);
        int members = 0;
        String guids = str(body.get("memberguids")), info = str(body.get("memberinfo")).trim();
        if (Boolean.TRUE.equals(body.get("isselectedallmember"))) {
            StringBuilder all = new StringBuilder();
            for (Map<String, Object> m : req.store.rows("members", req.account())) {
                if (str(m, "name").contains(info) || str(m, "mobile").contains(info) || str(m, "cardId").contains(info)) {
                    all.append(str(m, "guid")).append(',');
                }
            }
            guids = all.toString();
        }
        for (String memberGuid : guids.split(",")) {
            if (memberGuid.trim().isEmpty()) continue;
            if (req.store.find("members", req.account(), "guid", memberGuid.trim()) == null) return Reply.fail("会员不存在");
            req.store.insert("memberCoupons", map("account", req.account(), "memberGuid", memberGuid.trim(),
                    "couponGuid", str(coupon, "guid"), "number", count, "state", "unused", "sendTime", now));
            members++;
        }
        if (members == 0) return Reply.fail("请选择会员");
        coupon.put("count", (int) num(coupon, "count") + members * count);
        return Reply.ok(map("membercount", String.valueOf(members),
                "sendinfo", str(coupon, "title") + " x" + count, "operatetime", now));
    }

    // ------------------------------------------------------------------ count coupons and packages

    private static Object addCountCoupon(Request req) {
        Map<String, Object> body = req.json();
        String title = str(body.get("coupontitle"));
        if (title.isEmpty()) return Reply.fail("请输入优惠券名称");
        req.store.insert("coupons", map("account", req.account(), "kind", "count", "title", title,
                "price", money(num(body, "price")), "durationdays", str(body.get("durationtime")),
                "content", str(body.get("content")), "coupontype", 1, "count", 0,
                "startTime", "", "endTime", ""));
        return Reply.ok("", "添加成功");
    }

    private static Object editCountCoupon(Request req) {
        Map<String, Object> body = req.json();
        Map<String, Object> row = req.store.find("coupons", req.account(), "guid", str(body.get("guid")));
        if (row == null) return Reply.fail("计次券不存在");
        row.put("title", str(body.get("coupontitle")));
        row.put("content", str(body.get("content")));
        row.put("image", str(body.get("couponimage")));
        if (!str(body.get("price")).isEmpty()) row.put("price", money(num(body, "price")));
        // a number of days changes the period; the description this server sent leaves it as it is
        if (str(body.get("durationtime")).matches("\\d+")) row.put("durationdays", str(body.get("durationtime")));
        return Reply.ok("", "修改成功");
    }

    /** The count coupons in a package: its "items", or the seeded "coupons" guids one each. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Request req, Map<String, Object> pack) {
        List<Map<String, Object>> result = new ArrayList<>();
        if (pack.get("items") instanceof List) {
            for (Object o : (List<Object>) pack.get("items")) result.add((Map<String, Object>) o);
        } else if (pack.get("coupons") instanceof List) {
            for (Object g : (List<Object>) pack.get("coupons")) result.add(map("couponguid", str(g), "number", "1"));
        }
        for (Map<String, Object> item : result) {
            Map<String, Object> c = req.store.find("coupons", req.account(), "guid", str(item, "couponguid"));
            item.put("title", c == null ? "" : str(c, "title"));
            item.put("durationtime", c == null ? "" : durationText(c));
        }
        return result;
    }

    private static List<Map<String, Object>> packageRows(Request req) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> p : req.store.rows("couponPackages", req.account())) {
            int count = 0;
            for (Map<String, Object> item : items(req, p)) count += Math.max(1, (int) num(item, "number"));
            result.add(map("guid", str(p, "guid"), "name", str(p, "title"), "totalprice", money(num(p, "price")), "count", count));
        }
        return result;
    }

    private static Object packageDetail(Request req) {
        Map<String, Object> p = req.store.find("couponPackages", req.account(), "guid", req.rest());
        if (p == null) return Reply.fail("券包不存在");
        return Reply.ok(map("guid", str(p, "guid"), "name", str(p, "title"), "totalprice", money(num(p, "price")),
                "lineprice", str(p, "lineprice"), "description", str(p, "description"), "imagepath", str(p, "image"), "iteminfo", items(req, p)));
    }

    /** CouponPackage/AddCouponPackage_New (row null) or EditCouponPackage. */
    private static Object savePackage(Request req, Map<String, Object> row) {
        Map<String, Object> body = req.json();
        if (str(body.get("name")).isEmpty()) return Reply.fail("请输入券包名称");
        boolean add = row == null;
        if (add) {
            if (!(body.get("iteminfo") instanceof List) || ((List<?>) body.get("iteminfo")).isEmpty()) {
                return Reply.fail("请选择计次券");
            }
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object o : (List<?>) body.get("iteminfo")) {
                Map<?, ?> item = (Map<?, ?>) o;
                items.add(map("couponguid", str(item.get("couponguid")), "number", str(item.get("number"))));
            }
            row = map("account", req.account(), "price", money(num(body, "totalprice")), "lineprice", str(body.get("lineprice")),
                    "items", items, "sold", 0);
        }
        row.put("title", str(body.get("name")));
        row.put("description", str(body.get("description")));
        String image = str(body.get(add ? "uploadpath" : "imagepath"));
        if (!image.isEmpty()) row.put("image", image);
        if (add) req.store.insert("couponPackages", row);
        return Reply.ok("", add ? "添加成功" : "修改成功");
    }

    /** A page (numbered in the path from 0) of sale or use records, newest first. */
    private static Object records(Request req, String table) {
        List<Map<String, Object>> rows = new ArrayList<>(req.store.rows(table, req.account()));
        rows.sort((a, b) -> str(b, "submittime").compareTo(str(a, "submittime")));
        int size = req.store.pageSize();
        int page = 1;
        for (String part : req.rest().split("/")) {
            if (part.matches("\\d+")) page = Integer.parseInt(part) + 1;
        }
        return Reply.ok(map("pagecount", Store.pageCount(rows.size(), size), "list", Store.page(rows, page, size)));
    }

    /** One package sale as a bill: its number, package and time, and what was paid. */
    private static Object saleDetail(Request req) {
        Map<String, Object> sale = req.store.find("couponPackageSales", req.account(), "billnumber", req.rest());
        if (sale == null) return Reply.fail("记录不存在");
        List<Map<String, Object>> bill = new ArrayList<>();
        bill.add(map("keyName", "单号", "value", str(sale, "billnumber")));
        bill.add(map("keyName", "券包", "value", str(sale, "name")));
        bill.add(map("keyName", "时间", "value", str(sale, "submittime")));
        List<Map<String, Object>> paid = new ArrayList<>();
        paid.add(map("keyName", "实付", "value", money(num(sale, "totalpaid")), "T", new ArrayList<>()));
        return Reply.ok(map("printUrl", "", "billDetail", bill, "paidDetail", paid, "goodsItemList", new ArrayList<>()));
    }

    // ------------------------------------------------------------------ campaigns

    private static Object stores(Request req) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> s : req.store.rows("chainstores", req.account())) {
            result.add(map("guid", str(s, "guid"), "storename", str(s, "chainstorename")));
        }
        return Reply.ok(result);
    }

    /** The oils sold at the pumps, one each (from the oil guns). */
    private static Object goodsItems(Request req) {
        Map<String, Map<String, Object>> items = new LinkedHashMap<>();
        for (Map<String, Object> gun : req.store.rows("oilGuns", req.account())) {
            items.putIfAbsent(str(gun, "goodsItemGuid"), map("guid", str(gun, "goodsItemGuid"), "name", str(gun, "gasName")));
        }
        return Reply.ok(new ArrayList<>(items.values()));
    }

    private static Object giftPackages(Request req) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> p : req.store.rows("couponPackages", req.account())) {
            result.add(map("guid", str(p, "guid"), "giftPackage", str(p, "title")));
        }
        return Reply.ok(result);
    }

    private static Object newPeopleRule(Request req) {
        List<Map<String, Object>> coupons = new ArrayList<>();
        int chosen = 0;
        for (Map<String, Object> c : req.store.rows("coupons", req.account())) {
            if (isCount(c) || !valid(c)) continue;
            Map<String, Object> json = couponJson(c);
            json.put("couponvalue", num(c, "couponvalue"));
            json.put("minconsumevalue", num(c, "minconsumevalue"));
            json.put("canusecount", 99);
            // "count" is how many of it the rule gives: none chosen yet
            chosen += (int) num(json, "count");
            coupons.add(json);
        }
        return Reply.ok(map("isneedmember", true, "couponcount", chosen, "couponlist", coupons));
    }

    /** 1 not started, 2 under way, 4 ended (an ended flag or past its end date). */
    private static int flag(Map<String, Object> campaign) {
        if (Boolean.FALSE.equals(campaign.get("enabled")) || str(campaign, "endTime").compareTo(today()) < 0) return 4;
        return str(campaign, "startTime").compareTo(today()) > 0 ? 1 : 2;
    }

    private static List<Map<String, Object>> campaigns(Request req, String type) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> c : req.store.rows("campaigns", req.account())) {
            if (type.equals(str(c, "type"))) result.add(c);
        }
        return result;
    }

    private static int joined(Request req, Map<String, Object> campaign) {
        int n = 0;
        for (Map<String, Object> m : req.store.rows("members", req.account())) {
            String created = str(m, "createTime");
            if (created.compareTo(str(campaign, "startTime")) >= 0 && created.compareTo(str(campaign, "endTime") + " 23:59:59") <= 0) n++;
        }
        return n;
    }

    private static Object newMemberCampaigns(Request req) {
        int flag = req.intParam("flag", 2);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : campaigns(req, "NewComer")) {
            if (flag(c) != flag) continue;
            rows.add(map("guid", str(c, "guid"), "name", str(c, "title"),
                    "activityTime", str(c, "startTime") + "至" + str(c, "endTime"), "increaseMember", joined(req, c)));
        }
        int size = req.intParam("pageSize", req.store.pageSize());
        return Reply.page(Store.page(rows, req.intParam("pageIndex", 0) + 1, size), Store.pageCount(rows.size(), size));
    }

    private static Object newMemberDetail(Request req) {
        Map<String, Object> c = req.store.find("campaigns", req.account(), "guid", req.param("activityGuid"));
        if (c == null) return Reply.fail("活动不存在");
        int limit = (int) num(c, "totalMemberLimit");
        return Reply.ok(map("name", str(c, "title"), "chainStores", str(c, "stores").isEmpty() ? "全部门店" : str(c, "stores"),
                "memberGroups", str(c, "groups").isEmpty() ? "全部会员" : str(c, "groups"),
                "activityTime", str(c, "startTime") + "至" + str(c, "endTime"), "activityFlag", String.valueOf(flag(c)),
                "activityEvolve", new String[]{"", "未开始", "进行中", "", "已结束"}[flag(c)],
                "increaseMember", String.valueOf(joined(req, c)),
                "totalMemberLimit", limit <= 0 || limit == Integer.MAX_VALUE ? "不限制" : String.valueOf(limit),
                "activityGiftRemark", str(c, "giftRemark")));
    }

    private static String names(Request req, Object guids, String table, String field) {
        StringBuilder sb = new StringBuilder();
        if (guids instanceof List) {
            for (Object g : (List<?>) guids) {
                Map<String, Object> row = req.store.find(table, req.account(), "guid", str(g));
                if (row != null) sb.append(sb.length() > 0 ? "," : "").append(str(row, field));
            }
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static Object addNewMemberCampaign(Request req) {
        Map<String, Object> body = req.json();
        if (str(body.get("name")).isEmpty()) return Reply.fail("请输入活动名称");
        String start = normDate(str(body.get("startDate"))), end = normDate(str(body.get("endDate")));
        if (end.compareTo(start) < 0) return Reply.fail("结束时间不能早于开始时间");
        Map<String, Object> rules = body.get("ruleList") instanceof Map ? (Map<String, Object>) body.get("ruleList") : map();
        String remark;
        switch ((int) num(rules, "giftType")) {
            case 1: remark = "赠送储值" + str(rules.get("giftValue")) + "元"; break;
            case 2: remark = "赠送" + str(rules.get("giftPoint")) + "积分"; break;
            case 3: remark = "赠送优惠券" + (rules.get("giftCoupon") instanceof List ? ((List<?>) rules.get("giftCoupon")).size() : 0) + "种"; break;
            default: remark = "赠送礼包"; break;
        }
        Map<String, Object> row = req.store.insert("campaigns", map("account", req.account(), "type", "NewComer",
                "title", str(body.get("name")), "startTime", start, "endTime", end, "enabled", true, "giftRemark", remark,
                "stores", names(req, body.get("storeList"), "chainstores", "chainstorename"),
                "groups", names(req, body.get("memberGroupList"), "memberGroups", "groupName"),
                "totalMemberLimit", num(body, "totalMemberLimit")));
        return Reply.ok(map("isConflict", false, "activityGuid", str(row, "guid")), "添加成功");
    }

    /** Ends a campaign: it moves to the ended list. */
    private static Object endCampaign(Request req, String guid) {
        Map<String, Object> c = req.store.find("campaigns", req.account(), "guid", guid);
        if (c == null) return Reply.fail("活动不存在");
        c.put("enabled", false);
        return Reply.ok("", "操作成功");
    }

    private static Map<String, Object> luckDrawJson(Map<String, Object> c) {
        return map("guid", str(c, "guid"), "sendtype", (int) num(c, "sendtype"), "title", str(c, "title"),
                "cycle", str(c, "startTime") + "至" + str(c, "endTime"), "money", money(num(c, "money")),
                "restmoney", money(num(c, "money") - num(c, "sentmoney")), "sendcount", String.valueOf((int) num(c, "sendcount")),
                "totalcount", String.valueOf((int) num(c, "totalcount")), "luckymoney", str(c, "luckymoney"),
                "startvalue", money(num(c, "startvalue")));
    }

    private static Object luckDrawList(Request req) {
        List<Map<String, Object>> enabled = new ArrayList<>(), disabled = new ArrayList<>();
        for (Map<String, Object> c : campaigns(req, "LuckDraw")) {
            (flag(c) == 4 ? disabled : enabled).add(luckDrawJson(c));
        }
        return Reply.ok(map("enabled", map("list", enabled), "disabled", map("list", disabled)));
    }

    private static Object luckDrawDetail(Request req) {
        Map<String, Object> c = req.store.find("campaigns", req.account(), "guid", req.rest());
        if (c == null) return Reply.fail("活动不存在");
        Map<String, Object> json = luckDrawJson(c);
        json.put("sendtype", String.valueOf((int) num(c, "sendtype")));
        json.put("description", (int) num(c, "sendtype") == 1 ? "定向红包" : "手气红包");
        return Reply.ok(json);
    }

    private static Object addLuckDraw(Request req) {
        Map<String, Object> body = req.json();
        if (str(body.get("name")).isEmpty()) return Reply.fail("请输入活动名称");
        if (num(body, "money") <= 0 || num(body, "totalcount") <= 0) return Reply.fail("请输入红包金额和个数");
        String start = normDate(str(body.get("starttime"))), end = normDate(str(body.get("endtime")));
        if (end.compareTo(start) < 0) return Reply.fail("结束时间不能早于开始时间");
        String lucky = str(body.get("minvalue")).isEmpty() ? money(num(body, "money") / num(body, "totalcount"))
                : money(num(body, "minvalue")) + "-" + money(num(body, "maxvalue"));
        req.store.insert("campaigns", map("account", req.account(), "type", "LuckDraw", "title", str(body.get("name")),
                "sendtype", (int) num(body, "sendtype"), "startTime", start, "endTime", end,
                "enabled", true, "money", num(body, "money"), "sentmoney", 0, "sendcount", 0,
                "totalcount", num(body, "totalcount"), "startvalue", num(body, "startvalue"), "luckymoney", lucky));
        return Reply.ok("", "添加成功");
    }

    private static Map<String, Object> pointRule(Request req) {
        Map<String, Object> rule = req.store.object("pointRule");
        if (rule.isEmpty()) {
            rule.putAll(map("ispointconsume", "0", "pointperyuan", "100", "pointrate", "1",
                    "paidmoneymaxrate", "50", "bonuspoints", "0", "isRuleCanEdit", true));
        }
        return rule;
    }

    private static Object editPointRule(Request req) {
        Map<String, Object> rule = pointRule(req);
        if (!Boolean.TRUE.equals(rule.get("isRuleCanEdit"))) return Reply.fail("当前规则不可编辑");
        Map<String, Object> body = req.json();
        for (String f : new String[]{"pointperyuan", "pointrate", "paidmoneymaxrate"}) {
            if (num(body, f) <= 0) return Reply.fail("请输入大于0的数值");
        }
        if (num(body, "paidmoneymaxrate") > 100) return Reply.fail("抵扣比例不能超过100%");
        for (String f : new String[]{"ispointconsume", "pointperyuan", "pointrate", "paidmoneymaxrate", "bonuspoints"}) {
            rule.put(f, str(body.get(f)));
        }
        return Reply.ok("", "保存成功");
    }

    // ------------------------------------------------------------------ recharge campaigns and rules

    private static final String RECHARGE_WAY = "4";

    /** The recharge bills paid while a campaign ran. */
    private static List<Map<String, Object>> recharges(Request req, Map<String, Object> campaign) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> bill : req.store.rows("bills", req.account())) {
            String time = str(bill, "operateTime");
            if (RECHARGE_WAY.equals(str(bill, "checkOutWay")) && time.compareTo(str(campaign, "startTime")) >= 0
                    && time.compareTo(str(campaign, "endTime") + " 23:59:59") <= 0) {
                result.add(bill);
            }
        }
        return result;
    }

    /** What the recharges earned: per bill the gift of the highest rule its amount reaches. */
    private static double gifts(Request req, Map<String, Object> campaign) {
        double total = 0;
        for (Map<String, Object> bill : recharges(req, campaign)) {
            double best = 0, reached = -1;
            if (campaign.get("rules") instanceof List) {
                for (Object o : (List<?>) campaign.get("rules")) {
                    Map<?, ?> rule = (Map<?, ?>) o;
                    double value = Double.parseDouble("0" + str(rule.get("rechargeValue")));
                    if (value <= num(bill, "totalPaid") && value > reached) {
                        reached = value;
                        best = Double.parseDouble("0" + str(rule.get("sendValue")));
                    }
                }
            }
            total += best;
        }
        return total;
    }

    private static int activityType(Map<String, Object> campaign) {
        int type = (int) num(campaign, "activityType");
        return type == 0 ? 1 : type;
    }

    private static Object rechargeCampaigns(Request req) {
        int flag = req.intParam("flag", 2), type = req.intParam("activityType", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : campaigns(req, "AddValue")) {
            if (flag(c) != flag || activityType(c) != type) continue;
            double paid = 0;
            for (Map<String, Object> bill : recharges(req, c)) paid += num(bill, "totalPaid");
            rows.add(map("guid", str(c, "guid"), "name", str(c, "title"), "rechargeNumber", recharges(req, c).size(),
                    "totalMoney", money(paid), "totalAddValue", money(gifts(req, c)), "increaseValue", money(paid),
                    "memberGroupList", str(c, "groups").isEmpty() ? "全部会员" : str(c, "groups"),
                    "activityTime", str(c, "startTime") + "至" + str(c, "endTime")));
        }
        int size = req.intParam("pageSize", req.store.pageSize());
        return Reply.page(Store.page(rows, req.intParam("pageIndex", 0) + 1, size), Store.pageCount(rows.size(), size));
    }

    /** A rule's words; each oil's line of a fuel rule carries its goods item's name (from the oil guns). */
    private static String ruleDetails(Request req, Map<?, ?> rule) {
        if (rule.get("preferentials") instanceof List) {
            StringBuilder sb = new StringBuilder();
            for (Object o : (List<?>) rule.get("preferentials")) {
                Map<?, ?> p = (Map<?, ?>) o;
                Map<String, Object> gun = req.store.find("oilGuns", req.account(), "goodsItemGuid", str(p.get("goodsItemGuid")));
                sb.append(sb.length() > 0 ? "，" : "").append(gun == null ? "" : str(gun, "gasName"))
                        .append(str(p.get("lockedPrice")).isEmpty()
                        ? "每升减" + str(p.get("preferentialPerLiter")) + "元" : "锁价" + str(p.get("lockedPrice")) + "元");
            }
            return sb.toString();
        }
        return "送" + str(rule.get("sendValue")) + "元";
    }

    private static Object rechargeDetail(Request req) {
        Map<String, Object> c = req.store.find("campaigns", req.account(), "guid", req.param("id"));
        if (c == null) return Reply.fail("活动不存在");
        List<Map<String, Object>> rules = new ArrayList<>();
        // a free-bill or discount rule (type 3): rechargeValue is the spend, sendValue the recharge multiple
        boolean free = activityType(c) == 3;
        if (c.get("rules") instanceof List) {
            for (Object o : (List<?>) c.get("rules")) {
                Map<?, ?> rule = (Map<?, ?>) o;
                rules.add(map("ruleName", (free ? "消费满" : "充") + str(rule.get("rechargeValue")) + "元",
                        "ruleDetails", !free ? ruleDetails(req, rule) : "充值" + str(rule.get("sendValue")) + "倍"
                        + (str(rule.get("discount")).isEmpty() ? "免单" : "打" + str(rule.get("discount")) + "折")));
            }
        }
        double paid = 0;
        for (Map<String, Object> bill : recharges(req, c)) paid += num(bill, "totalPaid");
        return Reply.ok(map("name", str(c, "title"), "chainStores", str(c, "stores").isEmpty() ? "全部门店" : str(c, "stores"),
                "memberGroups", str(c, "groups").isEmpty() ? "全部会员" : str(c, "groups"),
                "activityTime", str(c, "startTime") + "至" + str(c, "endTime"), "limit", 1, "activityFlag", flag(c),
                "rechargeValues", paid, "rechargeNumbers", recharges(req, c).size(), "totalMoney", money(gifts(req, c)),
                "activityEvolve", new String[]{"", "未开始", "进行中", "", "已结束"}[flag(c)], "increaseValue", money(paid),
                "oneMemberLimit", limitText(num(c, "oneMemberLimit")), "totalMemberLimit", limitText(num(c, "totalMemberLimit")),
                "ruleList", rules, "conflictActivityList", conflicts(req, c)));
    }

    /** "2026-1-5" or "2026-01-05" as yyyy-MM-dd; AddRulesAct writes its dates unpadded. */
    private static String normDate(String date) {
        try {
            return Store.format(new SimpleDateFormat("yyyy-M-d").parse(date), Store.DATE);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * The running or coming recharge campaigns of the same kind whose days overlap this one's
     * (itself included), in priority order; empty when it meets no other.
     */
    private static List<Map<String, Object>> conflicts(Request req, Map<String, Object> campaign) {
        List<Map<String, Object>> same = new ArrayList<>();
        for (Map<String, Object> c : campaigns(req, "AddValue")) {
            if (flag(c) != 4 && activityType(c) == activityType(campaign)
                    && str(c, "startTime").compareTo(str(campaign, "endTime")) <= 0
                    && str(campaign, "startTime").compareTo(str(c, "endTime")) <= 0) same.add(c);
        }
        List<Map<String, Object>> result = new ArrayList<>();
        if (flag(campaign) == 4 || same.size() < 2) return result;
        same.sort((a, b) -> Double.compare(level(a), level(b)));
        for (Map<String, Object> c : same) {
            result.add(map("conflictActivityGuid", str(c, "guid"), "priorityLevel", String.valueOf(result.size() + 1),
                    "conflictActivityName", str(c, "title")));
        }
        return result;
    }

    /** A campaign's priority: 1 is the highest; one never ranked comes after the ranked ones. */
    private static double level(Map<String, Object> campaign) {
        double level = num(campaign, "priorityLevel");
        return level > 0 ? level : Integer.MAX_VALUE;
    }

    /** activity/SetActivityPriorityLevel: [{conflictActivityGuid, priorityLevel}, ...]. */
    private static Object setPriority(Request req) {
        List<?> levels;
        try {
            levels = new Gson().fromJson(req.data(), List.class);
        } catch (JsonSyntaxException e) {
            levels = null;
        }
        if (levels == null || levels.isEmpty()) return Reply.fail("请选择活动");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object o : levels) {
            Map<?, ?> level = o instanceof Map ? (Map<?, ?>) o : map();
            Map<String, Object> c = req.store.find("campaigns", req.account(), "guid", str(level.get("conflictActivityGuid")));
            if (c == null) return Reply.fail("活动不存在");
            found.add(c);
        }
        for (int i = 0; i < found.size(); i++) {
            found.get(i).put("priorityLevel", Double.parseDouble("0" + str(((Map<?, ?>) levels.get(i)).get("priorityLevel"))));
        }
        return Reply.ok("", "修改成功");
    }

    /** The policy is a sum of 1 (full/random cut), 2 (coupons), 8 (points) and 16 (stored value). */
    private static Object editExclusionPolicy(Request req) {
        int policy = req.intParam("policy", -1);
        if (policy < 0 || (policy & ~(1 | 2 | 8 | 16)) != 0) return Reply.fail("参数错误");
        req.store.object("exclusionPolicy").put(req.account(), policy);
        return Reply.ok("", "保存成功");
    }

    /** The merchant's self-service verification code, made once and kept. */
    private static Object verifyCode(Request req) {
        Map<String, Object> merchant = req.merchant();
        if (merchant == null) return Reply.fail("请先登录");
        if (str(merchant, "countCouponVerifyCode").isEmpty()) merchant.put("countCouponVerifyCode", Store.newGuid());
        return Reply.ok("countcouponverify:" + str(merchant, "account") + ":" + str(merchant, "countCouponVerifyCode"));
    }

    private static String limitText(double limit) {
        return String.valueOf(limit <= 0 || limit >= Integer.MAX_VALUE ? Integer.MAX_VALUE : (long) limit);
    }

    /** The recharge campaigns of each type: 1 gift, 2 per litre, 3 free bill or discount, 5 locked price. */
    private static Object addRecharge(Request req, int type) {
        Map<String, Object> body = req.json();
        if (str(body.get("name")).isEmpty()) return Reply.fail("请输入活动名称");
        String start = normDate(str(body.get("startDate"))), end = normDate(str(body.get("endDate")));
        if (end.compareTo(start) < 0) return Reply.fail("结束时间不能早于开始时间");
        Object rules = body.get(type == 5 ? "lockedPriceOilRuleList" : "ruleList");
        if (!(rules instanceof List) || ((List<?>) rules).isEmpty()) return Reply.fail("请添加活动规则");
        Map<String, Object> row = req.store.insert("campaigns", map("account", req.account(), "type", "AddValue",
                "activityType", type, "title", str(body.get("name")), "startTime", start, "endTime", end, "enabled", true,
                "rules", rules, "stores", names(req, body.get("storeList"), "chainstores", "chainstorename"),
                "groups", names(req, body.get("memberGroupList"), "memberGroups", "groupName"),
                "oneMemberLimit", num(body, "oneMemberLimit"), "totalMemberLimit", num(body, "totalMemberLimit")));
        return Reply.ok(map("isConflict", !conflicts(req, row).isEmpty(), "activityGuid", str(row, "guid")), "添加成功");
    }

    private static Object addConsumeSendCoupon(Request req) {
        Map<String, Object> body = req.json();
        Map<String, Object> coupon = req.store.find("coupons", req.account(), "guid", str(body.get("couponguid")));
        if (coupon == null) return Reply.fail("优惠券不存在");
        double from = num(body, "consumestartvalue"), to = num(body, "consumeendvalue");
        if (to <= from) return Reply.fail("消费金额区间有误");
        for (Map<String, Object> r : req.store.rows("consumeSendCouponRules", req.account())) {
            if (from < num(r, "consumeendvalue") && num(r, "consumestartvalue") < to) return Reply.fail("消费金额区间与已有规则重叠");
        }
        req.store.insert("consumeSendCouponRules", map("account", req.account(), "couponguid", str(coupon, "guid"),
                "couponname", str(coupon, "title"), "sendcount", str(body.get("sendcount")),
                "consumestartvalue", money(from), "consumeendvalue", money(to)));
        return Reply.ok("", "添加成功");
    }

    private static Map<String, Object> selfBillingRule(Request req) {
        Map<String, Object> rule = req.store.object("selfBillingRule");
        if (rule.isEmpty()) rule.putAll(map("cashtactictype", 0, "fullnumber", "", "subnumber", "", "minnumber", "", "maxnumber", ""));
        return rule;
    }

    private static Object editSelfBillingRule(Request req) {
        Map<String, Object> body = req.json();
        Map<String, Object> rule = selfBillingRule(req);
        for (String f : new String[]{"cashtactictype", "fullnumber", "subnumber", "minnumber", "maxnumber"}) {
            if (body.containsKey(f)) rule.put(f, body.get(f));
        }
        return Reply.ok("", "保存成功");
    }
}
