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
 * Stand-in server paths of deposits (part "deposits", Deposit/*): today's totals, taking a deposit by
 * scanning the payer's code, its order status, the deposit list with its filters and totals, one
 * deposit's detail, refunds (back over the payer's channel or in cash) and the deposits paid with a
 * payer's code.
 * <p>
 * Deposits are rows of table "deposits": depositNumber, money (the deposit), refundMoney,
 * consumeMoney (kept back), state ("waiting" for payment, "received" held, "refunded" finished),
 * payType, payCode, memo, createTime, refundTime, refundMemo, useraccount. A payer's code is a
 * payment-gateway code: no gateway is reachable here, so a new deposit waits for payment; only a
 * test's own call of {@link #markPaid(Store, String)} marks it paid.
 */
final class DepositRoutes {

    private DepositRoutes() {
    }

    static void register() {
        Routes.add("GET", "Deposit/GetCurrentDayStatistic", DepositRoutes::currentDay);
        Routes.add("POST", "Deposit/DepositConsume", DepositRoutes::consume);
        Routes.add("GET", "Deposit/GetOrderStatus", req -> orderStatus(req, req.store.find("deposits", req.account(), "depositNumber", req.param("id"))));
        Routes.add("GET", "Deposit/GetDepositListV2", DepositRoutes::list);
        Routes.add("GET", "Deposit/GetDepositDetailsV2", req -> {
            Map<String, Object> row = req.store.find("deposits", req.account(), "depositNumber", req.rest());
            return row == null ? Reply.fail("押金单不存在") : Reply.ok(detail(req, row));
        });
        Routes.add("POST", "Deposit/DepositRefundV1", req -> refund(req, "原路退回"));
        Routes.add("POST", "Deposit/DepositRefundCash", req -> refund(req, "现金"));
        Routes.add("GET", "Deposit/GetDepositPayListByAuthCode", DepositRoutes::payListByCode);
        Routes.add("GET", "Deposit/PrintDeposit", DepositRoutes::print);
    }

    /** A test's own call: the payer paid the deposit order; false when there is none waiting. */
    static boolean markPaid(Store store, String depositNumber) {
        for (Map<String, Object> row : store.table("deposits")) {
            if (depositNumber.equals(str(row, "depositNumber")) && "waiting".equals(str(row, "state"))) {
                row.put("state", "received");
                return true;
            }
        }
        return false;
    }

    private static String today() {
        return Store.format(new Date(), Store.DATE);
    }

    /** Deposits taken today and refunds made today, summed from the stored rows. */
    private static Object currentDay(Request req) {
        double charge = 0, refund = 0;
        for (Map<String, Object> row : req.store.rows("deposits", req.account())) {
            if (!"waiting".equals(str(row, "state")) && str(row, "createTime").startsWith(today())) charge += num(row, "money");
            if (str(row, "refundTime").startsWith(today())) refund += num(row, "refundMoney");
        }
        return Reply.ok(map("chargeTotal", Double.parseDouble(money(charge)), "refundTotal", Double.parseDouble(money(refund))));
    }

    private static Object consume(Request req) {
        Map<String, Object> in = req.json();
        double total;
        try {
            total = Double.parseDouble(str(in.get("payMoney")));
        } catch (NumberFormatException e) {
            return Reply.fail("押金金额有误");
        }
        String code = str(in.get("dynamicId")).trim();
        String gateway = PayRoutes.gateway(code);
        if (total <= 0 || gateway == null) {
            return new Reply(200, "application/json; charset=utf-8", map("success", false,
                    "message", total <= 0 ? "押金金额有误" : "无效的付款码", "data", map("status", "-1")));
        }
        int last = 0;
        for (Map<String, Object> row : req.store.rows("deposits", req.account())) {
            last = Math.max(last, Integer.parseInt("0" + str(row, "depositNumber").replaceAll("\\D", "")));
        }
        Map<String, Object> row = req.store.insert("deposits", map("guid", Store.newGuid(), "account", req.account(),
                "depositNumber", String.format("YJ%04d", last + 1), "money", money(total), "refundMoney", "0.00",
                "state", "waiting", "payType", gateway, "payCode", code, "memo", str(in.get("meno")),
                "createTime", Store.format(new Date(), Store.DATE_TIME), "useraccount", req.session().useraccount));
        return orderStatus(req, row);
    }

    /** ScanDepositPayStatusBean: status 0 waiting, 1 paid. */
    private static Object orderStatus(Request req, Map<String, Object> row) {
        if (row == null) return Reply.fail("订单不存在");
        boolean paid = !"waiting".equals(str(row, "state"));
        return Reply.ok(map("status", paid ? "1" : "0", "orderNo", str(row, "depositNumber"),
                "billNumber", str(row, "depositNumber"), "meno", str(row, "memo"), "payWay", BillsRoutes.payTypeName(str(row, "payType")),
                "operateTime", str(row, "createTime"), "totalCash", str(row, "money"), "printUrl", printUrl(req, row)));
    }

    /** 1 held, 3 finished (refunded in full or part). */
    private static String status(Map<String, Object> row) {
        return "refunded".equals(str(row, "state")) ? "3" : "1";
    }

    private static double refunded(Map<String, Object> row) {
        return num(row, "refundMoney");
    }

    private static Object list(Request req) {
        Date[] range = range(req);
        String states = req.param("states");
        String user = req.param("useraccount");
        String search = req.param("searchVal").trim();
        String searched = "DepositMemo".equals(req.param("searchCond")) ? "memo" : "depositNumber";
        List<Map<String, Object>> rows = new ArrayList<>();
        double deposits = 0, refunds = 0;
        for (Map<String, Object> row : req.store.rows("deposits", req.account())) {
            if ("waiting".equals(str(row, "state"))) continue;
            Date at = Store.parse(str(row, "createTime"));
            if (range[0] != null && (at == null || at.before(range[0]))) continue;
            if (range[1] != null && (at == null || !at.before(range[1]))) continue;
            if (!states.isEmpty() && !states.equals(status(row))) continue;
            if (!user.isEmpty() && !user.equals(str(row, "useraccount"))) continue;
            if (!search.isEmpty() && !str(row, searched).contains(search)) continue;
            rows.add(row);
            deposits += num(row, "money");
            refunds += refunded(row);
        }
        rows.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        int size = req.store.pageSize();
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> row : Store.page(rows, req.intParam("pageindex", 0) + 1, size)) {
            data.add(map("billNumber", str(row, "depositNumber"), "status", status(row), "meno", str(row, "memo"),
                    "depositMoney", str(row, "money"), "refundMoney", money(refunded(row)),
                    "consumeMoney", money(num(row, "money") - refunded(row)), "operateTime", str(row, "createTime"),
                    "userAccount", str(row, "useraccount")));
        }
        return Reply.ok(map("pageCount", Store.pageCount(rows.size(), size), "total", rows.size(),
                "totalDepositMoney", money(deposits), "totalRefundMoney", money(refunds), "data", data));
    }

    private static Map<String, Object> detail(Request req, Map<String, Object> row) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("billNumber", str(row, "depositNumber"));
        m.put("status", status(row));
        m.put("statusName", "3".equals(status(row)) ? "已完结" : "冻结中");
        m.put("meno", str(row, "memo"));
        m.put("depositMoney", str(row, "money"));
        m.put("refundMoney", money(refunded(row)));
        m.put("consumeMoney", money(num(row, "money") - refunded(row)));
        m.put("userAccount", str(row, "useraccount"));
        m.put("tradeNo", str(row, "depositNumber"));
        m.put("payType", BillsRoutes.payTypeName(str(row, "payType")));
        m.put("operateTime", str(row, "createTime"));
        m.put("refundTime", str(row, "refundTime"));
        m.put("refundMemo", str(row, "refundMemo"));
        m.put("businessType", "押金");
        m.put("storeName", str(req.merchant(), "businessname"));
        m.put("printUrl", printUrl(req, row));
        return m;
    }

    /** Refunds all or part of a held deposit; what is not refunded is kept back (consumed). */
    private static Object refund(Request req, String way) {
        Map<String, Object> in = req.json();
        Map<String, Object> row = req.store.find("deposits", req.account(), "depositNumber", str(in.get("billNumber")));
        if (row == null || !"received".equals(str(row, "state"))) return Reply.fail("该押金单不可退");
        double amount;
        try {
            amount = Double.parseDouble(str(in.get("refundMoney")));
        } catch (NumberFormatException e) {
            return Reply.fail("退款金额有误");
        }
        if (amount < 0 || amount > num(row, "money") + 0.005) return Reply.fail("退款金额不能大于押金金额");
        row.put("state", "refunded");
        row.put("refundMoney", money(amount));
        row.put("refundWay", way);
        row.put("refundMemo", str(in.get("meno")));
        row.put("refundTime", Store.format(new Date(), Store.DATE_TIME));
        Map<String, Object> out = detail(req, row);
        out.put("status", 1);
        out.put("consumeBillNumber", "");
        return Reply.ok(out);
    }

    /** Where a deposit's receipt is fetched for printing. */
    private static String printUrl(Request req, Map<String, Object> row) {
        return "http://" + req.host + "/Deposit/PrintDeposit/" + str(row, "depositNumber");
    }

    /** A deposit's receipt as print rows, in the form of BillManage/PrintBill. */
    private static Object print(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Map<String, Object> row = req.store.find("deposits", req.account(), "depositNumber", req.rest());
        if (row == null || "waiting".equals(str(row, "state"))) return Reply.fail("押金单不存在");
        List<String> lines = new ArrayList<>();
        lines.add("押金单号：" + str(row, "depositNumber"));
        lines.add("时间：" + str(row, "createTime"));
        lines.add(BillsRoutes.payTypeName(str(row, "payType")) + "押金：" + str(row, "money"));
        if (!str(row, "memo").isEmpty()) lines.add("备注：" + str(row, "memo"));
        if ("refunded".equals(str(row, "state"))) {
            lines.add("退款：" + money(refunded(row)) + "  " + str(row, "refundTime"));
        }
        return BillsRoutes.printRows(req, lines);
    }

    /** The held deposits paid with the payer's code, for refund by scanning it. */
    private static Object payListByCode(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : req.store.rows("deposits", req.account())) {
            if ("received".equals(str(row, "state")) && req.param("id").equals(str(row, "payCode"))) {
                out.add(map("billNumber", str(row, "depositNumber"), "tradeNo", str(row, "depositNumber"),
                        "totalMoney", str(row, "money"), "payWay", BillsRoutes.payTypeName(str(row, "payType")), "memo", str(row, "memo"),
                        "operateTime", str(row, "createTime")));
            }
        }
        return Reply.ok(out);
    }

    /** [from, to) of the list's dateperiod (currentday ... lastmonth, else startdate/enddate). */
    private static Date[] range(Request req) {
        Date[] named = Store.period(req.param("dateperiod"));
        if (named != null) return named;
        Date from = req.param("startdate").isEmpty() ? null : Store.parse(req.param("startdate"));
        Date to = req.param("enddate").isEmpty() ? null : Store.parse(req.param("enddate"));
        return new Date[]{from, to == null ? null : Store.dayStart(to, 1)};
    }
}
