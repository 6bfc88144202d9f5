package server;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.BillsRoutes.MEMBER;
import static server.BillsRoutes.MOBILE;
import static server.Request.map;
import static server.Store.bool;
import static server.Store.money;
import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in server: the older statistics screens' paths (account records, consume and finance
 * statistics, one bill's detail, revoking a bill, the staff per store), all computed from table
 * "bills". Their filters: dateperiod (currentday, yesterday, currentweek, lastweek, currentmonth,
 * lastmonth) or startdate/enddate, checkouttype (pay type codes, comma separated: a bill paid several ways
 * is found under each, counting its parts of those ways), isundo ("false"
 * normal, "true" fully refunded, "ispartrevoke"), useraccount (comma separated) and billtype
 * ("3" consumption, "4" recharge, "10" coupon purchase, which no stored bill is).
 */
final class StatisticsRoutes {
    /** The older screens' pay type codes. */
    private static final String[][] CODES = {
            {"CashPay", "1"}, {"PointPay", "2"}, {"ValuePay", "3"}, {"BankCardPay", "4"}, {"CouponPay", "5"},
            {"AliPay", "7"}, {"WeChatPay", "10"}, {"QuickPassPay", "19"}, {"BestPay", "20"}, {"CreditPay", "21"},
            {"UnionPay", "24"}};
    private static final String RECHARGE = "4";

    private StatisticsRoutes() {
    }

    static void register() {
        Routes.add("GET", "Statistics/GetAccountRecords", StatisticsRoutes::accountRecords);
        Routes.add("GET", "Statistics/GetConsumeStatisticsExtends", req -> statistics(req, false));
        Routes.add("GET", "Statistics/GetFinanceStatisticsExtends", req -> statistics(req, true));
        Routes.add("GET", "Statistics/ConsumeDetails", StatisticsRoutes::consumeDetails);
        Routes.add("*", "CheckOut/Revoke", StatisticsRoutes::revoke);
        Routes.add("GET", "UserManage/GetUserByChainStoreOnSearch", StatisticsRoutes::usersByStore);
    }

    static String code(String payType) {
        for (String[] c : CODES) if (c[0].equals(payType)) return c[1];
        return "6";
    }

    /** "2024-1-5", "2024-01-05|08:00" or "2024-01-05 08:00:00"; null when it is none of them. */
    private static Date date(String text) {
        text = text.replace('|', ' ').trim();
        for (String p : new String[]{"yyyy-M-d H:m:s", "yyyy-M-d H:m", "yyyy-M-d"}) {
            ParsePosition at = new ParsePosition(0);
            Date d = new SimpleDateFormat(p).parse(text, at);
            if (d != null && at.getIndex() == text.length()) return d;
        }
        return null;
    }

    /** [from, to) of the filter's period. */
    private static Date[] range(Request req) {
        Date[] named = Store.period(req.param("dateperiod"));
        if (named != null) return named;
        Date from = date(req.param("startdate"));
        Date to = date(req.param("enddate"));
        if (to != null && !req.param("enddate").contains(":")) to = Store.dayStart(to, 1);
        return new Date[]{from, to};
    }

    private static boolean listed(String list, String value) {
        if (list.trim().isEmpty()) return true;
        for (String v : list.split(",")) if (v.trim().equals(value)) return true;
        return false;
    }

    /** The state the isundo filter names: "false" (also spelt "flase"), "true" or "ispartrevoke". */
    private static String undoState(Map<String, Object> bill) {
        if (bool(bill, "revoked") || num(bill, "refundState") == 2) return "true";
        return num(bill, "refundState") == 1 ? "ispartrevoke" : "false";
    }

    /** The merchant's sale bills (refund rows left out) matching the filters, oldest first. */
    private static List<Map<String, Object>> bills(Request req) {
        Date[] r = range(req);
        String undo = req.param("isundo").replace("flase", "false");
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> b : req.store.rows("bills", req.account())) {
            if (!str(b, "refundOf").isEmpty()) continue;
            if ((r[0] != null || r[1] != null) && !Store.within(b, "operateTime", r[0], r[1])) continue;
            if (BillsRoutes.payments(b).keySet().stream().noneMatch(t -> listed(req.param("checkouttype"), code(t)))) continue;
            if (!listed(undo, undoState(b))) continue;
            if (!listed(req.param("useraccount"), str(b, "useraccount"))) continue;
            String type = req.param("billtype");
            boolean recharge = RECHARGE.equals(str(b, "checkOutWay"));
            if (type.equals("3") && recharge || type.equals(RECHARGE) && !recharge || type.equals("10")) continue;
            result.add(b);
        }
        result.sort((a, b) -> str(a, "operateTime").compareTo(str(b, "operateTime")));
        return result;
    }

    /** What a bill still counts for: the sum of its netWays. */
    private static double net(Request req, Map<String, Object> bill) {
        return netWays(req, bill).values().stream().mapToDouble(Double::doubleValue).sum();
    }

    /** What a bill still counts for each pay way the checkouttype filter names: nothing once revoked, else its payments less its refunds'. */
    private static Map<String, Double> netWays(Request req, Map<String, Object> bill) {
        Map<String, Double> ways = bool(bill, "revoked") ? new LinkedHashMap<>() : BillsRoutes.paymentsLeft(req.store, bill);
        ways.keySet().removeIf(type -> !listed(req.param("checkouttype"), code(type)));
        return ways;
    }

    private static double discount(Map<String, Object> b) {
        return num(b, "activityDiscount") + num(b, "couponDiscount") + num(b, "pointDiscount") + num(b, "payDiscount");
    }

    private static List<Map<String, Object>> line(Request req, List<Map<String, Object>> bills) {
        Map<String, Double> byDay = new TreeMap<>();
        for (Map<String, Object> b : bills) byDay.merge(str(b, "operateTime").substring(0, 10), net(req, b), Double::sum);
        List<Map<String, Object>> line = new ArrayList<>();
        byDay.forEach((day, sum) -> line.add(map("operatetime", day, "realpay", money(sum))));
        return line;
    }

    private static double sumOf(Request req, List<Map<String, Object>> bills, String type) {
        double sum = 0;
        for (Map<String, Object> b : bills) sum += netWays(req, b).getOrDefault(type, 0.0);
        return sum;
    }

    private static Object accountRecords(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        List<Map<String, Object>> all = bills(req);
        List<Map<String, Object>> consume = new ArrayList<>(), addValue = new ArrayList<>();
        for (Map<String, Object> b : all) (RECHARGE.equals(str(b, "checkOutWay")) ? addValue : consume).add(b);
        List<Map<String, Object>> details = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> b = all.get(i);
            details.add(map("guid", str(b, "guid"), "billnumber", str(b, "billNumber"), "operatetime", str(b, "operateTime"),
                    "tags", "", "realpay", money(net(req, b)), "text", StartRoutes.wayName(req.store, str(b, "checkOutWay")),
                    "checkouttype", code(str(b, "checkOutType")), "way", str(b, "checkOutWay"),
                    "isundo", undoState(b).equals("true"), "ispartrevoke", undoState(b).equals("ispartrevoke"),
                    "thirdStatus", str(b, "thirdRefundState")));
        }
        double total = 0, consumeSum = 0;
        for (Map<String, Object> b : all) total += net(req, b);
        for (Map<String, Object> b : consume) consumeSum += net(req, b);
        Map<String, Object> bar = map("paidcoupon", money(sumOf(req, consume, "CouponPay")),
                "paidpoint", money(sumOf(req, consume, "PointPay")),
                "paidmoney", money(sumOf(req, consume, "CashPay")),
                "paidvalue", money(sumOf(req, consume, "ValuePay")),
                "paidcard", money(sumOf(req, consume, "BankCardPay")),
                "paidweixin", money(sumOf(req, consume, "WeChatPay")),
                "paidali", money(sumOf(req, consume, "AliPay")));
        double known = 0;
        for (Object v : bar.values()) known += Double.parseDouble((String) v);
        bar.put("paidother", money(consumeSum - known));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalmoney", money(total));
        data.put("totalcount", String.valueOf(all.size()));
        data.put("totaladdvaluemoney", money(total - consumeSum));
        data.put("totaladdvaluecount", String.valueOf(addValue.size()));
        data.put("totalconsumemoney", money(consumeSum));
        data.put("totalconsumecount", String.valueOf(consume.size()));
        data.put("accountdetails", details);
        data.put("consumelinedata", line(req, consume));
        data.put("consumebardata", bar);
        data.put("addvaluelinedata", line(req, addValue));
        return Reply.ok(data);
    }

    /** Consume (original price, discount, paid per day) or finance (money in per day) statistics with the pay type split. */
    private static Object statistics(Request req, boolean finance) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        List<Map<String, Object>> bills = bills(req);
        double original = 0, prefer = 0, paid = 0, consumeOriginal = 0, consumePrefer = 0, consumePaid = 0;
        Map<String, double[]> byDay = new TreeMap<>();
        Map<String, Double> byType = new LinkedHashMap<>(), allByType = new LinkedHashMap<>();
        for (Map<String, Object> b : bills) {
            boolean recharge = RECHARGE.equals(str(b, "checkOutWay"));
            netWays(req, b).forEach((type, amount) -> allByType.merge(type, amount, Double::sum));
            if (!finance && recharge) continue;
            double p = net(req, b), d = bool(b, "revoked") ? 0 : discount(b);
            original += p + d;
            prefer += d;
            paid += p;
            if (!recharge) {
                consumeOriginal += p + d;
                consumePrefer += d;
                consumePaid += p;
            }
            double[] day = byDay.computeIfAbsent(str(b, "operateTime").substring(0, 10), k -> new double[2]);
            day[0] += p + d;
            day[1] += d;
            netWays(req, b).forEach((type, amount) -> byType.merge(type, amount, Double::sum));
        }
        List<Map<String, Object>> bar = new ArrayList<>();
        for (Map.Entry<String, Double> e : byType.entrySet()) {
            bar.add(map("KeyName", BillsRoutes.payTypeName(e.getKey()), "Value", money(e.getValue()),
                    "percent", paid == 0 ? "0.00%" : money(e.getValue() * 100 / paid) + "%"));
        }
        List<Map<String, Object>> consumeDays = new ArrayList<>(), financeDays = new ArrayList<>();
        byDay.forEach((day, v) -> {
            consumeDays.add(map("date", day, "originalmoney", v[0], "prefermoney", v[1], "paidmoney", v[0] - v[1]));
            financeDays.add(map("operatetime", day, "realpay", v[0] - v[1]));
        });
        double mobile = 0, member = 0, all = 0;
        for (Map.Entry<String, Double> e : allByType.entrySet()) {
            if (MOBILE.contains(e.getKey())) mobile += e.getValue();
            if (MEMBER.contains(e.getKey())) member += e.getValue();
            all += e.getValue();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("originalsum", money(original));
        data.put("totalmoney", paid);
        data.put("consumestatisticsremark", "订单原价 " + money(consumeOriginal) + " 元，优惠 " + money(consumePrefer)
                + " 元，实收 " + money(consumePaid) + " 元");
        data.put("financestatisticsremark", "总额 " + money(all) + " 元，其中移动支付 " + money(mobile) + " 元，会员账户支付 " + money(member) + " 元");
        data.put("bardata", bar);
        data.put("consume", map("originaltotal", original, "paidtotal", paid, "prefertotal", prefer, "groupbyDate", consumeDays));
        data.put("groupbydate", financeDays);
        return Reply.ok(data);
    }

    private static Map<String, Object> find(Request req, String key) {
        Map<String, Object> bill = req.store.find("bills", req.account(), "guid", key);
        return bill != null ? bill : req.store.find("bills", req.account(), "billNumber", key);
    }

    private static Object consumeDetails(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Map<String, Object> b = find(req, req.rest());
        if (b == null) return Reply.fail("单据不存在");
        String type = str(b, "checkOutType");
        double paid = num(b, "totalPaid");
        Map<String, Object> member = req.store.find("members", req.account(), "guid", str(b, "memberGuid"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("guid", str(b, "guid"));
        data.put("billnumber", str(b, "billNumber"));
        data.put("paytype", Integer.parseInt(code(type)));
        data.put("checkouttype", code(type));
        data.put("way", str(b, "checkOutWay"));
        data.put("billType", (int) num(b, "checkOutWay"));
        data.put("totalmoney", paid + discount(b));
        data.put("discountvalue", money(discount(b)));
        data.put("totalpaid", money(paid));
        data.put("realpay", net(req, b));
        Map<String, Double> ways = BillsRoutes.payments(b);
        double other = paid;
        for (String t : List.of("CashPay", "ValuePay", "BankCardPay", "WeChatPay", "AliPay", "CouponPay", "PointPay")) other -= ways.getOrDefault(t, 0.0);
        data.put("paidcoupon", ways.getOrDefault("CouponPay", 0.0));
        data.put("paidpoint", ways.getOrDefault("PointPay", 0.0));
        data.put("paidmoney", money(ways.getOrDefault("CashPay", 0.0)));
        data.put("paidvalue", money(ways.getOrDefault("ValuePay", 0.0)));
        data.put("paidcard", money(ways.getOrDefault("BankCardPay", 0.0)));
        data.put("paidwechatpay", money(ways.getOrDefault("WeChatPay", 0.0)));
        data.put("paidalipay", money(ways.getOrDefault("AliPay", 0.0)));
        data.put("paidother", money(other));
        data.put("point", num(b, "point"));
        data.put("meno", str(b, "meno"));
        data.put("operatetime", str(b, "operateTime"));
        data.put("tags", "");
        data.put("truename", str(member, "name"));
        data.put("isundo", undoState(b).equals("true"));
        return Reply.ok(data);
    }

    /** Revokes a whole bill: refunds what is left of it the way it was paid. */
    private static Object revoke(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        String key = req.rest().isEmpty() ? req.param("id") : req.rest();
        return BillsRoutes.revokeWhole(req, req.store.find("bills", req.account(), "billNumber", key.trim()));
    }

    /** The merchant's stores with their staff, those matching the search text. */
    private static Object usersByStore(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        String search = req.param("search").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> cs : req.store.rows("chainstores", req.account())) {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> s : req.store.rows("staff", req.account())) {
                if (!str(s, "chainstoreguid").equals(str(cs, "guid"))) continue;
                users.add(map("formartName", str(s, "name") + "(" + str(s, "useraccount") + ")", "userAccount", str(s, "useraccount")));
            }
            if (search.isEmpty() || str(cs, "chainstorename").contains(search)) {
                list.add(map("chainStore", str(cs, "chainstorename"), "userAccounts", users));
            }
        }
        return Reply.ok(list);
    }
}
