package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Request.map;
import static server.Store.money;
import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in server paths of the ad centre (part "deposits"), served for the ad host like every host:
 * the industries (user/getUserParameter), the advertiser and publisher dashboards, campaigns
 * (advertise/addAdvertise, getAdvertiseList, get, online, offline, removeAdvertise), the count of
 * publishers an industry reaches, and the advertiser account's recharge. It stands in for the ad
 * network: campaigns are rows of table "adCampaigns" (status 3 running, 4 not started, 5 ended;
 * isAudit 0 passed), and no coupon is sent out or used here, so the counts stay as stored. A
 * recharge order (table "adRecharges") stays unpaid: no payment is reachable.
 * <p>
 * Money of the ad centre is in table "adNotes": kind "income" (a commission paid to this store as
 * publisher by an advertiser of "adAdvertisers"), "withdraw" (the store took income out) and
 * "payout" (commission the store paid as advertiser). The publisher's balance is its incomes less
 * its withdrawals. Advertisers the store blocked are rows of "adBlacklist". Also served: the
 * analysis charts, a campaign's parameters (the merchant's coupons and ranges) and the ad-centre
 * agreement (UserManage/ConsummateAgreement).
 */
final class AdRoutes {

    /** The way of an income note paid for a coupon sent out; any other way is for a coupon used. */
    private static final String SEND_WAY = "发券佣金";

    private AdRoutes() {
    }

    static void register() {
        Routes.add("GET", "user/getUserParameter", req -> Reply.ok(req.store.table("industries")));
        Routes.add("GET", "advertiser/index", AdRoutes::advertiserIndex);
        Routes.add("GET", "publisher/index", AdRoutes::publisherIndex);
        Routes.add("GET", "advertiser/analysis", req -> Reply.ok(map("sendOut", days(req, "sendOut"), "used", days(req, "used"))));
        Routes.add("GET", "advertise/advertiseParameter", AdRoutes::advertiseParameter);
        Routes.add("POST", "UserManage/ConsummateAgreement", AdRoutes::agreement);
        Routes.add("GET", "income-note/list", req -> notes(req, "income", "withdraw"));
        Routes.add("GET", "payout-note/list", req -> notes(req, "payout", null));
        Routes.add("GET", "income-note/detail", req -> note(req, "income"));
        Routes.add("GET", "payout-note/detail", req -> note(req, "payout"));
        Routes.add("GET", "withdraw-note/detail", req -> note(req, "withdraw"));
        Routes.add("POST", "publisher/getPublisherCommissionStatistics", req -> advertisers(req, false));
        Routes.add("POST", "publisher/getBlackPublisherCommissionStatistics", req -> advertisers(req, true));
        Routes.add("POST", "advertiser/setAdvertiserBlackList", req -> blacklist(req, true));
        Routes.add("POST", "advertiser/relieveAdvertiserBlackList", req -> blacklist(req, false));
        Routes.add("GET", "user/withdraw", req -> {
            Map<String, Object> m = req.merchant();
            boolean bound = !str(m, "adWxOpenId").isEmpty();
            return Reply.ok(map("balance", money(balance(req)), "isBindingWx", bound,
                    "weiXinName", bound ? str(m, "adWxName") : "未绑定"));
        });
        Routes.add("POST", "user/apply-withdraw", AdRoutes::withdraw);
        Routes.add("POST", "user/bindWxOpenId", req -> {
            if (req.param("openId").isEmpty()) return Reply.fail("未绑定微信");
            req.merchant().put("adWxOpenId", req.param("openId"));
            req.merchant().put("adWxName", req.param("weiXinName"));
            return Reply.ok("", "绑定成功");
        });
        Routes.add("GET", "advertiser/getPublisherCount", AdRoutes::publisherCount);
        Routes.add("POST", "advertise/addAdvertise", AdRoutes::add);
        Routes.add("GET", "advertise/getAdvertiseList", AdRoutes::list);
        Routes.add("GET", "advertise/get", req -> {
            Map<String, Object> c = campaign(req, "guid");
            if (c == null) return Reply.fail("活动不存在");
            Map<String, Object> out = new LinkedHashMap<>(c);
            out.put("advertisingIndustry", industryNames(req, str(c, "industry")));
            return Reply.ok(out);
        });
        Routes.add("*", "advertise/online", req -> setStatus(req, 3));
        Routes.add("*", "advertise/offline", req -> setStatus(req, 5));
        Routes.add("*", "advertise/removeAdvertise", req -> {
            Map<String, Object> c = campaign(req, "advertiseGuid");
            if (c == null) return Reply.fail("活动不存在");
            req.store.remove("adCampaigns", c);
            return Reply.ok("", "删除成功");
        });
        Routes.add("GET", "advertiser/rechargeParameter", req -> Reply.ok(map("payoutAccountValue", "0.00",
                "availableRechargeValues", List.of(map("value", "100", "memo", "", "isclick", false),
                        map("value", "500", "memo", "", "isclick", false), map("value", "1000", "memo", "", "isclick", false)))));
        Routes.add("POST", "advertiser/recharge", req -> {
            String value = str(req.json().get("value"));
            Map<String, Object> order = req.store.insert("adRecharges", map("account", req.account(),
                    "orderNo", "CZ" + System.currentTimeMillis(), "totalMoney", value, "paid", false));
            return Reply.ok(map("orderNo", str(order, "orderNo"), "totalMoney", value, "billNumber", ""));
        });
    }

    private static Map<String, Object> campaign(Request req, String param) {
        return req.store.find("adCampaigns", req.account(), "guid", req.param(param));
    }

    /** The names of the sub-industries whose codes a campaign stores, comma-separated. */
    @SuppressWarnings("unchecked")
    private static List<String> industryNames(Request req, String codes) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> industry : req.store.table("industries"))
            for (Map<String, Object> sub : (List<Map<String, Object>>) industry.get("subIndustryCode"))
                if (("," + codes + ",").contains("," + str(sub, "code") + ",")) names.add(str(sub, "name"));
        return names;
    }

    private static Object setStatus(Request req, int status) {
        Map<String, Object> c = campaign(req, "guid");
        if (c == null) return Reply.fail("活动不存在");
        c.put("status", status);
        return Reply.ok("", "操作成功");
    }

    /** One point per day of the last recentDay days, summed from the campaigns' stored counts. */
    private static List<Map<String, Object>> days(Request req, String field) {
        int n = req.intParam("recentDay", 7);
        List<Map<String, Object>> out = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1 - n);
        for (int i = 0; i < n; i++) {
            String day = Store.format(c.getTime(), Store.DATE);
            int sum = 0;
            for (Map<String, Object> a : req.store.rows("adCampaigns", req.account())) {
                if (str(a, "starttime").startsWith(day)) sum += (int) num(a, "sendOut".equals(field) ? "puttedtimes" : "usedtimes");
            }
            out.add(map("date", day, "number", String.valueOf(sum)));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    private static Object advertiserIndex(Request req) {
        List<Map<String, Object>> rows = req.store.rows("adCampaigns", req.account());
        int active = 0, sent = 0, used = 0;
        for (Map<String, Object> a : rows) {
            if ((int) num(a, "status") == 3) active++;
            sent += (int) num(a, "puttedtimes");
            used += (int) num(a, "usedtimes");
        }
        double paid = 0;
        for (Map<String, Object> n : req.store.rows("adNotes", req.account())) {
            if ("payout".equals(str(n, "kind"))) paid += num(n, "money");
        }
        return Reply.ok(map("totalActivityNumber", String.valueOf(rows.size()), "payoutAccountValue", "0.00",
                "activeActivityNumber", String.valueOf(active), "totalSendOutNumber", String.valueOf(sent),
                "totalUsedNumber", String.valueOf(used), "totalPayoutValue", money(paid), "advertiseAnalysis", "",
                "sendOut", days(req, "sendOut"), "used", days(req, "used")));
    }

    /** Other stores that agreed to publish and whose industry is among the campaign's. */
    private static Object publisherCount(Request req) {
        String industries = "," + req.param("industry") + ",";
        int count = 0;
        for (Map<String, Object> m : req.store.table("merchants")) {
            if (!str(m, "account").equals(req.account()) && Store.bool(m, "isagree")
                    && industries.contains("," + str(m, "industrycode") + ",")) count++;
        }
        return Reply.ok(map("count", count));
    }

    private static Object add(Request req) {
        Map<String, Object> in = req.json();
        if (str(in.get("title")).trim().isEmpty()) return Reply.fail("请输入活动标题");
        Date start = Store.parse(str(in.get("starttime")));
        int status = start != null && start.after(new Date()) ? 4 : 3;
        req.store.insert("adCampaigns", map("guid", Store.newGuid(), "account", req.account(),
                "title", str(in.get("title")), "couponGuid", str(in.get("couponguid")),
                "couponTitle", str(in.get("couponTitle")), "starttime", str(in.get("starttime")),
                "endtime", str(in.get("endtime")), "preputtimes", (int) num(in, "preputtimes"), "puttedtimes", 0,
                "usedtimes", 0, "bannarimgpath", str(in.get("bannarimgpath")), "advertingScope", str(in.get("advertingScope")),
                "industry", str(in.get("industry")), "sendoutCommission", money(num(in, "sendoutCommission")),
                "usedCommission", money(num(in, "usedCommission")), "status", status, "isAudit", 0));
        return Reply.ok("", "添加成功");
    }

    private static Object list(Request req) {
        List<Map<String, Object>> notstart = new ArrayList<>(), stopped = new ArrayList<>(), starting = new ArrayList<>();
        for (Map<String, Object> a : req.store.rows("adCampaigns", req.account())) {
            int s = (int) num(a, "status");
            (s == 4 ? notstart : s == 5 ? stopped : starting).add(a);
        }
        return Reply.ok(map("notstart", notstart, "stopped", stopped, "starting", starting));
    }

    /** The publisher's income notes less its withdrawals: what it may still withdraw. */
    private static double balance(Request req) {
        double sum = 0;
        for (Map<String, Object> n : req.store.rows("adNotes", req.account())) {
            if ("income".equals(str(n, "kind"))) sum += num(n, "money");
            if ("withdraw".equals(str(n, "kind"))) sum -= num(n, "money");
        }
        return sum;
    }

    private static Object publisherIndex(Request req) {
        String month = Store.format(new Date(), "yyyy-MM");
        double thisMonth = 0, total = 0;
        int sent = 0, used = 0;
        for (Map<String, Object> n : req.store.rows("adNotes", req.account())) {
            if (!"income".equals(str(n, "kind"))) continue;
            total += num(n, "money");
            if (str(n, "operateTime").startsWith(month)) thisMonth += num(n, "money");
            if (SEND_WAY.equals(str(n, "way"))) sent++;
            else used++;
        }
        return Reply.ok(map("incomeAccountValue", money(balance(req)), "thisMonthIncomeValue", money(thisMonth),
                "totalIncomeValue", money(total), "totalSendOut", String.valueOf(sent), "totalUsed", String.valueOf(used),
                "sendOut", days(req, "sendOut"), "used", days(req, "used")));
    }

    /** The merchant's coupons a campaign may send out, and the ranges (km) it may reach. */
    private static Object advertiseParameter(Request req) {
        List<Map<String, Object>> coupons = new ArrayList<>();
        for (Map<String, Object> c : req.store.rows("coupons", req.account())) {
            coupons.add(map("couponguid", str(c, "guid"), "couponname", str(c, "title")));
        }
        return Reply.ok(map("coupons", coupons, "scopeMap", List.of(1, 3, 5, 10)));
    }

    /** The ad centre's agreement form: the store's place and industry; it joins the ad centre. */
    private static Object agreement(Request req) {
        Map<String, Object> in = req.json();
        if (str(in.get("industrycode")).isEmpty()) return Reply.fail("请选择行业");
        Map<String, Object> m = req.merchant();
        for (String k : new String[]{"provinceid", "cityid", "countyid", "latitude", "longitude", "address", "industrycode"}) {
            m.put(k, str(in.get(k)));
        }
        m.put("isagree", Boolean.TRUE.equals(in.get("isagree")));
        return Reply.ok("", "提交成功");
    }

    /** One page of the merchant's notes of the given kinds, newest first (CommissionBean). */
    private static Object notes(Request req, String kind, String otherKind) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : req.store.rows("adNotes", req.account())) {
            String k = str(n, "kind");
            if (k.equals(kind) || k.equals(otherKind)) rows.add(n);
        }
        rows.sort((a, b) -> str(b, "operateTime").compareTo(str(a, "operateTime")));
        int size = req.store.pageSize();
        List<Map<String, Object>> datas = new ArrayList<>();
        for (Map<String, Object> n : Store.page(rows, req.intParam("page", 1), size)) {
            boolean withdraw = "withdraw".equals(str(n, "kind")); // money leaving the balance: listed negative
            datas.add(map("guid", str(n, "guid"), "title", str(n, "title"), "operateTime", str(n, "operateTime"),
                    "money", (withdraw ? "-" : "") + str(n, "money"), "isWithdraw", withdraw));
        }
        return Reply.ok(map("total", Store.pageCount(rows.size(), size), "datas", datas));
    }

    private static Object note(Request req, String kind) {
        Map<String, Object> n = req.store.find("adNotes", req.account(), "guid", req.param("guid"));
        return n == null || !kind.equals(str(n, "kind")) ? Reply.fail("明细不存在") : Reply.ok(n);
    }

    /** The advertisers whose campaigns this store publishes, with what they paid it; blacklisted or not. */
    private static Object advertisers(Request req, boolean black) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : req.store.table("adAdvertisers")) {
            String guid = str(a, "guid");
            if ((req.store.find("adBlacklist", req.account(), "advertiserGuid", guid) != null) != black) continue;
            double commission = 0;
            int sent = 0, used = 0;
            for (Map<String, Object> n : req.store.rows("adNotes", req.account())) {
                if (!"income".equals(str(n, "kind")) || !guid.equals(str(n, "advertiserGuid"))) continue;
                commission += num(n, "money");
                if (SEND_WAY.equals(str(n, "way"))) sent++;
                else used++;
            }
            rows.add(map("advertiserGuid", guid, "businessLogo", str(a, "businessLogo"), "businessName",
                    str(a, "businessName"), "industryId", String.join(",", industryNames(req, str(a, "industryId"))), "totalCommission", money(commission),
                    "totalSendCoupon", String.valueOf(sent), "totalUsedCoupon", String.valueOf(used)));
        }
        int size = req.store.pageSize();
        return Reply.ok(map("totalPage", Store.pageCount(rows.size(), size), "totalCount", rows.size(),
                "data", Store.page(rows, req.intParam("pageNo", 1), size)));
    }

    private static Object blacklist(Request req, boolean add) {
        String guid = req.param("advertiserGuid");
        if (req.store.find("adAdvertisers", "guid", guid) == null) return Reply.fail("广告主不存在");
        Map<String, Object> row = req.store.find("adBlacklist", req.account(), "advertiserGuid", guid);
        if (add && row == null) req.store.insert("adBlacklist", map("account", req.account(), "advertiserGuid", guid));
        if (!add && row != null) req.store.remove("adBlacklist", row);
        return Reply.ok("", "操作成功");
    }

    /**
     * A withdrawal of the publisher's income: to 2 is the WeChat wallet (bound before, or bound by
     * the openId sent), any other to the merchant's account. No payout service is reachable, so the
     * note stays "处理中" while its money leaves the balance.
     */
    private static Object withdraw(Request req) {
        Map<String, Object> in = req.json();
        double amount = num(in, "withrawMoney");
        if (amount <= 0) return Reply.fail("请输入提现金额");
        if (amount > balance(req) + 1e-9) return Reply.fail("提现金额不能大于总余额");
        Map<String, Object> m = req.merchant();
        boolean wx = (int) num(in, "to") == 2;
        if (wx && !str(in.get("openId")).isEmpty()) {
            m.put("adWxOpenId", str(in.get("openId")));
            m.put("adWxName", str(in.get("weiXinName")));
        }
        if (wx && str(m, "adWxOpenId").isEmpty()) return Reply.fail("未绑定微信");
        req.store.insert("adNotes", map("account", req.account(), "kind", "withdraw", "title", "提现",
                "money", money(amount), "operateTime", Store.format(new Date(), Store.DATE_TIME),
                "withdrawTo", wx ? "微信零钱包(" + str(m, "adWxName") + ")" : "商户账户", "status", "处理中", "memo", ""));
        return Reply.ok("", "提现成功");
    }
}
