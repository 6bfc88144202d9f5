package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 */
final class AdRoutes {

    private AdRoutes() {
    }

    static void register() {
        Routes.add("GET", "user/getUserParameter", req -> Reply.ok(req.store.table("industries")));
        Routes.add("GET", "advertiser/index", AdRoutes::advertiserIndex);
        Routes.add("GET", "publisher/index", req -> Reply.ok(map("incomeAccountValue", "0.00",
                "thisMonthIncomeValue", "0.00", "totalIncomeValue", "0.00", "totalSendOut", "0", "totalUsed", "0",
                "sendOut", days(req, "sendOut"), "used", days(req, "used"))));
        Routes.add("GET", "advertiser/getPublisherCount", AdRoutes::publisherCount);
        Routes.add("POST", "advertise/addAdvertise", AdRoutes::add);
        Routes.add("GET", "advertise/getAdvertiseList", AdRoutes::list);
        Routes.add("GET", "advertise/get", req -> {
            Map<String, Object> c = campaign(req, "guid");
            return c == null ? Reply.fail("活动不存在") : Reply.ok(c);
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
        return Reply.ok(map("totalActivityNumber", String.valueOf(rows.size()), "payoutAccountValue", "0.00",
                "activeActivityNumber", String.valueOf(active), "totalSendOutNumber", String.valueOf(sent),
                "totalUsedNumber", String.valueOf(used), "totalPayoutValue", "0.00", "advertiseAnalysis", "",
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
}
