package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Request.map;
import static server.StartRoutes.asMap;
import static server.StartRoutes.listOf;
import static server.Store.bool;
import static server.Store.money;
import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in server: bill detail and refunds, the statistics computed from the bills, the mobile-pay
 * settlement statements and the cash withdrawal of that settlement balance.
 * <p>
 * A refund adds a refund row to table "bills" (negative totalPaid, "refundOf" = the bill number),
 * so every total summed over the bills drops by it, and marks the bill: "refundMoney" so far,
 * "refundState" 1 partly / 2 fully refunded. Goods lines of a bill are its "items"
 * ({consumeNoteItemGuid, goodsItemGuid, goodsItemName, number, paidMoney, returnedNumber}); a bill paid several
 * ways holds what each took in "payments" (pay type to amount), else all of it went its "checkOutType".
 * A refund is split over the bill's pay ways and its row keeps the split as its "payments" (negative).
 * A mobile payment is refunded through the payment gateway out of the settlement balance; when the
 * balance can't cover it the gateway refuses (status -1) and the app may refund that part in cash instead.
 * A stored-value payment (ValuePay) goes back onto the member's balance.
 * The settlement balance is the merchant's row of table "cashAccounts" (openingBalance, rate, bank
 * details, checkstate) plus the net mobile takings less their fee, less the rows of table
 * "withdrawals".
 */
final class BillsRoutes {
    /** Pay types that go through a payment gateway and settle to the merchant's bank account. */
    static final List<String> MOBILE = List.of("WeChatPay", "AliPay", "UnionPay", "BestPay", "QuickPassPay");
    /** Pay types paid out of a member's account. */
    static final List<String> MEMBER = List.of("ValuePay", "PointPay", "CouponPay");
    private static final String[][] PAY_TYPES = {
            {"CashPay", "现金"}, {"ValuePay", "储值卡"}, {"BankCardPay", "银行卡"}, {"AliPay", "支付宝"},
            {"WeChatPay", "微信"}, {"MixedPay", "组合支付"}, {"CouponPay", "优惠券"}, {"PointPay", "积分"},
            {"UnionPay", "银联"}, {"BestPay", "翼支付"}, {"CreditPay", "分期"}, {"QuickPassPay", "云闪付"}};
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private BillsRoutes() {
    }

    static void register() {
        Routes.add("GET", "BillManage/GetUnifyBillDetails", BillsRoutes::billDetails);
        Routes.add("GET", "BillManage/BillReturnV1", BillsRoutes::billReturn);
        Routes.add("POST", "CheckOut/PartRevokeV1", BillsRoutes::partRevoke);
        Routes.add("GET", "BillManage/GetReturnConsumeItem", BillsRoutes::returnItems);
        Routes.add("POST", "BillManage/ConsumeItemReturnCheck", req -> itemReturn(req, true));
        Routes.add("POST", "BillManage/ConsumeItemReturn", req -> itemReturn(req, false));
        Routes.add("POST", "Statistics/RefundThirdPay", BillsRoutes::refundThirdPay);
        Routes.add("GET", "Statistics/GetBillDetailExtends", BillsRoutes::billDetailExtends);
        Routes.add("GET", "BillManage/PrintBill", BillsRoutes::printBill);
        Routes.add("POST", "CheckOut/Revoke_New", BillsRoutes::revokeNew);
        Routes.add("POST", "CheckOut/PartRevoke", BillsRoutes::partRevokeOld);
        Routes.add("POST", "UserManage/CheckStaffToken", BillsRoutes::checkStaffToken);
        Routes.add("GET", "Statistics/GetUnifyStatisticsV1", BillsRoutes::unifyStatistics);
        Routes.add("*", "CashDraw/GetBalance", BillsRoutes::balanceInfo);
        Routes.add("POST", "CashDraw/CashDraw", BillsRoutes::cashDraw);
        Routes.add("POST", "CashDraw/GetDetailList", BillsRoutes::cashDrawList);
        Routes.add("POST", "CashDraw/GetCashDrawH5Page", BillsRoutes::cashDrawPageUrl);
        Routes.add("GET", "CashDraw/H5Page", BillsRoutes::cashDrawPage);
        Routes.add("GET", "Mps/GetStatementStatistics", BillsRoutes::statementStatistics);
        Routes.add("GET", "Mps/BillCheck", BillsRoutes::billCheckPage);
        Routes.add("GET", "Mps/GetStatementRecords", BillsRoutes::statementRecords);
        Routes.add("GET", "Mps/getBillDetail", BillsRoutes::statementDetail);
        Routes.add("GET", "Mps/GetBillCheckConditionNew", BillsRoutes::statementConditions);
        Routes.add("GET", "Mps/getBillStatisticRecords", BillsRoutes::statementDays);
    }

    // ------------------------------------------------------------------ bill detail

    private static Map<String, Object> bill(Request req, String billNumber) {
        return req.store.find("bills", req.account(), "billNumber", billNumber.trim());
    }

    private static Map<String, Object> text(String value) {
        return map("Value", value, "FontSize", "0", "FontColor", "0");
    }

    private static Map<String, Object> field(String name, String desc, String value, boolean underLine) {
        return map("IsUnderLine", underLine, "FiledName", name, "FieldName", name,
                "FieldDesc", text(desc), "FieldValue", text(value));
    }

    static String payTypeName(String type) {
        for (String[] t : PAY_TYPES) if (t[0].equals(type)) return t[1];
        return "其他";
    }

    /** What a bill took each pay way: its "payments", else all of its totalPaid its checkOutType. */
    static Map<String, Double> payments(Map<String, Object> bill) {
        Map<String, Double> result = new LinkedHashMap<>();
        Map<String, Object> stored = asMap(bill.get("payments"));
        if (stored.isEmpty()) result.put(str(bill, "checkOutType"), num(bill, "totalPaid"));
        for (String type : stored.keySet()) result.put(type, num(stored, type));
        return result;
    }

    /** What a bill still holds each pay way: its payments less those of its refund rows. */
    static Map<String, Double> paymentsLeft(Store store, Map<String, Object> bill) {
        Map<String, Double> left = payments(bill);
        for (Map<String, Object> b : store.rows("bills", str(bill, "account"))) {
            if (str(bill, "billNumber").equals(str(b, "refundOf"))) payments(b).forEach((type, amount) -> left.merge(type, amount, Double::sum));
        }
        return left;
    }

    private static double refundable(Map<String, Object> bill) {
        return num(bill, "totalPaid") - num(bill, "refundMoney");
    }

    private static String staffName(Request req, String useraccount) {
        Map<String, Object> staff = req.store.find("staff", req.account(), "useraccount", useraccount);
        return staff != null ? str(staff, "name") : useraccount;
    }

    /** Where a bill's receipt is fetched for printing; keyName is the print key of its business (print settings). */
    static String printUrl(Request req, String billNumber) {
        Map<String, Object> bill = bill(req, billNumber);
        return "http://" + req.host + "/BillManage/PrintBill/" + billNumber + (bill == null ? "" : "?keyName=" + printKey(str(bill, "checkOutWay")));
    }

    /** The print key of a checkout way, as order/GetAppPrintKeyNamesGroupData names it. */
    static String printKey(String checkOutWay) {
        return "Print_Way" + checkOutWay + "_";
    }

    /** Print rows (content type rjson): the merchant's name centred, then one row a line. */
    static Reply printRows(Request req, List<String> lines) {
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(map("type", "String", "content", str(req.merchant(), "businessname"), "style", "center"));
        for (String line : lines) rows.add(map("type", "String", "content", line, "style", ""));
        return new Reply(200, "application/rjson; charset=utf-8", rows);
    }

    /** A bill's receipt as print rows (content type rjson): header, bill lines, goods, total. */
    private static Object printBill(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Map<String, Object> bill = bill(req, req.rest());
        if (bill == null) return Reply.fail("单据不存在");
        List<String> lines = new ArrayList<>();
        lines.add((str(bill, "refundOf").isEmpty() ? "单据号：" : "退款单号：") + str(bill, "billNumber"));
        lines.add("时间：" + str(bill, "operateTime"));
        for (Object o : listOf(bill.get("items"))) {
            Map<String, Object> item = asMap(o);
            lines.add(str(item, "goodsItemName") + " x" + str(item, "number") + "  " + money(num(item, "paidMoney")));
        }
        payments(bill).forEach((type, amount) -> lines.add(payTypeName(type) + "：" + money(amount)));
        return printRows(req, lines);
    }

    private static Object billDetails(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Map<String, Object> bill = bill(req, req.rest());
        if (bill == null) return Reply.fail("单据不存在");
        boolean refundRow = !str(bill, "refundOf").isEmpty();
        List<Map<String, Object>> billSection = new ArrayList<>();
        billSection.add(field("BillNumber", "单据号", str(bill, "billNumber"), false));
        if (refundRow) billSection.add(field("RefundOf", "原单据号", str(bill, "refundOf"), false));
        billSection.add(field("CheckOutWay", "业务类型", StartRoutes.wayName(req.store, str(bill, "checkOutWay")), true));
        billSection.add(field("OperateTime", "交易时间", str(bill, "operateTime"), false));
        billSection.add(field("UserAccount", "收银员", staffName(req, str(bill, "useraccount")), false));
        if (!str(bill, "cardId").isEmpty()) billSection.add(field("MemberCardId", "会员卡号", str(bill, "cardId"), false));
        if (!str(bill, "mobile").isEmpty()) billSection.add(field("Mobile", "手机号", str(bill, "mobile"), true));
        if (!str(bill, "thirdTradeNo").isEmpty()) billSection.add(field("ThirdTradeNo", "交易单号", str(bill, "thirdTradeNo"), false));

        List<Map<String, Object>> orderSection = new ArrayList<>();
        Map<String, Object> paid = field("TotalPaid", refundRow ? "退款金额" : "实付金额", money(Math.abs(num(bill, "totalPaid"))), false);
        List<Map<String, Object>> ways = new ArrayList<>();
        payments(bill).forEach((type, amount) -> ways.add(field("PayType", payTypeName(type), money(Math.abs(amount)), false)));
        paid.put("FieldColspanModel", ways);
        orderSection.add(paid);
        if (num(bill, "refundMoney") > 0) orderSection.add(field("RefundMoney", "已退金额", money(num(bill, "refundMoney")), false));

        List<Map<String, Object>> businessSection = new ArrayList<>();
        List<Object> items = listOf(bill.get("items"));
        if (!items.isEmpty()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object o : items) {
                Map<String, Object> item = asMap(o);
                Map<String, Object> row = field("GoodsItem", "x" + str(item, "number")
                        + (num(item, "returnedNumber") > 0 ? " (已退" + str(item, "returnedNumber") + ")" : ""),
                        money(num(item, "paidMoney")), false);
                row.put("FieldGroup", text(str(item, "goodsItemName")));
                rows.add(row);
            }
            businessSection.add(map("IsUnderLine", true, "HeaderText", text("商品"), "BusinessSectionColspans", rows));
        }
        boolean mayRefund = mayRefund(req);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("BillNumber", str(bill, "billNumber"));
        data.put("MemberGuid", str(bill, "memberGuid"));
        data.put("CheckOutWay", (int) num(bill, "checkOutWay"));
        data.put("PrintUrl", printUrl(req, str(bill, "billNumber")));
        data.put("IsRefundPermission", mayRefund && !refundRow && !bool(bill, "revoked"));
        data.put("SupportGoodsItemRefund", !items.isEmpty());
        data.put("ThirdRefundState", (int) num(bill, "thirdRefundState"));
        data.put("RefundState", (int) num(bill, "refundState"));
        data.put("TotalPaid", money(num(bill, "totalPaid")));
        data.put("BillSection", billSection);
        data.put("OrderSection", orderSection);
        data.put("BusinessSection", businessSection);
        return Reply.ok(data);
    }

    private static Map<String, Object> pair(String name, String value) {
        return map("keyName", name, "KeyName", name, "value", value, "Value", value);
    }

    /** The older bill detail: name/value rows of the bill and of its payment, and its goods lines. */
    private static Object billDetailExtends(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Map<String, Object> bill = bill(req, req.rest());
        if (bill == null) return Reply.fail("单据不存在");
        List<Map<String, Object>> detail = new ArrayList<>();
        detail.add(pair("单据号", str(bill, "billNumber")));
        detail.add(pair("业务类型", StartRoutes.wayName(req.store, str(bill, "checkOutWay"))));
        detail.add(pair("交易时间", str(bill, "operateTime")));
        detail.add(pair("收银员", staffName(req, str(bill, "useraccount"))));
        if (!str(bill, "mobile").isEmpty()) detail.add(pair("手机号", str(bill, "mobile")));
        Map<String, Object> paid = pair("实付金额", money(num(bill, "totalPaid")));
        List<Map<String, Object>> ways = new ArrayList<>();
        payments(bill).forEach((type, amount) -> ways.add(pair(payTypeName(type), money(amount))));
        paid.put("T", ways);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Object o : listOf(bill.get("items"))) {
            Map<String, Object> item = asMap(o);
            goods.add(map("goodsItemName", str(item, "goodsItemName"), "number", str(item, "number"),
                    "paidMoney", money(num(item, "paidMoney"))));
        }
        return Reply.ok(map("printUrl", printUrl(req, str(bill, "billNumber")), "billDetail", detail,
                "paidDetail", List.of(paid), "goodsItemList", goods));
    }

    /** The older screen's whole refund: answers the refund's print address. */
    private static Object revokeNew(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Map<String, Object> bill = bill(req, req.rest());
        String refusal = refusal(req, bill);
        if (refusal != null) return Reply.fail(refusal);
        Map<String, Object> result = refund(req, bill, refundable(bill), false);
        return num(result, "status") == 1 ? Reply.ok(str(result, "printUrl"), "退款成功") : Reply.fail("结算余额不足，移动支付退款失败");
    }

    /** The older screen's part refund of an amount: answers the refund's print address. */
    private static Object partRevokeOld(Request req) {
        Object result = partRefund(req);
        if (result instanceof Reply) return result;
        Map<String, Object> refund = asMap(result);
        return num(refund, "status") == 1 ? Reply.ok(str(refund, "printUrl"), "退款成功") : Reply.fail("结算余额不足，移动支付退款失败");
    }

    // ------------------------------------------------------------------ refunds

    /** The BillManagement/BillRefund permission of the session's user: the boss's or the staff's role's. */
    private static boolean mayRefund(Request req) {
        Map<String, Object> permissions;
        if (req.session().isBoss()) {
            permissions = StartRoutes.permissionsOf(req.store, req.merchant());
        } else {
            Map<String, Object> staff = req.store.find("staff", req.account(), "useraccount", req.session().useraccount);
            permissions = asMap(asMap(req.store.find("roles", req.account(), "roleguid", str(staff, "roleguid"))).get("permissions"));
        }
        return bool(asMap(permissions.get("BillManagement")), "BillRefund");
    }

    /** Why the bill can't be refunded now, or null. */
    private static String refusal(Request req, Map<String, Object> bill) {
        if (bill == null) return "单据不存在";
        if (!mayRefund(req)) return "没有退款权限";
        if (!str(bill, "refundOf").isEmpty()) return "退款单不能退款";
        if (bool(bill, "revoked") || num(bill, "refundState") != 0) return "该单据已退款";
        return null;
    }

    /**
     * Refunds an amount of a bill, split over what each pay way still holds (in the bill's order): the
     * mobile part through the gateway out of the settlement balance (in cash when cash is asked), the
     * stored-value part back onto the member's balance. The refund row keeps the split as its payments.
     * Answers the refund's data, or status "-1" when the gateway refuses.
     */
    private static Map<String, Object> refund(Request req, Map<String, Object> bill, double amount, boolean cash) {
        String type = str(bill, "checkOutType");
        Map<String, Object> split = new LinkedHashMap<>();
        double rest = amount, gateway = 0, value = 0;
        for (Map.Entry<String, Double> way : paymentsLeft(req.store, bill).entrySet()) {
            double part = Math.min(rest, way.getValue());
            if (part < 0.005) continue;
            String to = cash && MOBILE.contains(way.getKey()) ? "CashPay" : way.getKey();
            gateway += MOBILE.contains(to) ? part : 0;
            value += "ValuePay".equals(to) ? part : 0;
            split.put(to, money(num(split, to) - part));
            rest -= part;
        }
        if (gateway > 0 && balance(req.store, req.account()) + 0.005 < gateway) {
            bill.put("thirdRefundState", 2);
            return map("status", -1, "refundMessage", "移动支付退款失败", "refundBillNumber", "", "printUrl", "");
        }
        int n = 1;
        for (Map<String, Object> b : req.store.rows("bills", req.account())) {
            if (str(bill, "billNumber").equals(str(b, "refundOf"))) n++;
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("account", str(bill, "account"));
        row.put("billNumber", "TK" + str(bill, "billNumber") + "-" + n);
        row.put("totalPaid", money(-amount));
        row.put("checkOutWay", str(bill, "checkOutWay"));
        row.put("checkOutType", cash ? "CashPay" : type);
        row.put("operateTime", Store.format(new Date(), Store.DATE_TIME));
        row.put("useraccount", req.session().useraccount);
        row.put("chainStoreGuid", str(bill, "chainStoreGuid"));
        row.put("memberGuid", str(bill, "memberGuid"));
        row.put("mobile", str(bill, "mobile"));
        row.put("cardId", str(bill, "cardId"));
        row.put("thirdTradeNo", "");
        row.put("refundOf", str(bill, "billNumber"));
        row.put("payments", split);
        req.store.insert("bills", row);
        Map<String, Object> member = req.store.find("members", req.account(), "guid", str(bill, "memberGuid"));
        if (member != null && value > 0) member.put("balance", money(num(member, "balance") + value));
        bill.put("refundMoney", money(num(bill, "refundMoney") + amount));
        bill.put("refundState", refundable(bill) < 0.005 ? 2 : 1);
        bill.put("thirdRefundState", 0);
        return map("status", 1, "refundMessage", "退款成功", "refundBillNumber", str(row, "billNumber"),
                "printUrl", printUrl(req, str(row, "billNumber")));
    }

    /** Revokes what is left of a bill the way it was paid (the older screens' revoke). */
    static Object revokeWhole(Request req, Map<String, Object> bill) {
        String refusal = refusal(req, bill);
        if (refusal != null) return Reply.fail(refusal);
        Map<String, Object> result = refund(req, bill, refundable(bill), false);
        return num(result, "status") == 1 ? Reply.ok("", "退单成功") : Reply.fail("结算余额不足，移动支付退款失败");
    }

    private static Object billReturn(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Map<String, Object> bill = bill(req, req.rest());
        String refusal = refusal(req, bill);
        if (refusal != null) return Reply.fail(refusal);
        return Reply.ok(refund(req, bill, refundable(bill), "true".equalsIgnoreCase(req.param("isAssignCash"))));
    }

    private static Object partRevoke(Request req) {
        Object result = partRefund(req);
        return result instanceof Reply ? result : Reply.ok(result);
    }

    /** Refunds the posted money of the posted bill: the refund's data, or a refusal as a Reply. */
    private static Object partRefund(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Map<String, Object> in = req.json();
        Map<String, Object> bill = bill(req, str(in.get("billNumber")));
        String refusal = refusal(req, bill);
        if (refusal != null) return Reply.fail(refusal);
        double amount;
        try {
            amount = Double.parseDouble(str(in.get("money")).trim());
        } catch (NumberFormatException e) {
            return Reply.fail("退款金额有误");
        }
        if (amount <= 0) return Reply.fail("退款金额须大于0");
        if (amount > refundable(bill) + 0.005) return Reply.fail("退款金额不能大于可退金额" + money(refundable(bill)));
        return refund(req, bill, amount, "true".equalsIgnoreCase(str(in.get("isAssignCash"))));
    }

    /** The goods lines of a bill that still have something to return. */
    private static Object returnItems(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Map<String, Object> bill = bill(req, req.param("billNumber"));
        if (bill == null) return Reply.fail("单据不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : listOf(bill.get("items"))) {
            Map<String, Object> item = asMap(o);
            double left = num(item, "number") - num(item, "returnedNumber");
            if (left <= 0) continue;
            list.add(map("consumeNoteItemGuid", str(item, "consumeNoteItemGuid"), "barcode", str(item, "barcode"),
                    "goodsItemName", str(item, "goodsItemName"), "goodsItemGuid", str(item, "goodsItemGuid"),
                    "isBargain", false, "oldPrice", str(item, "price"), "number", left,
                    "paidMoney", money(num(item, "paidMoney") * left / num(item, "number")),
                    "isReturnd", num(item, "returnedNumber") > 0, "goodsItemSkuDesc", "", "tasteDesc", ""));
        }
        return Reply.ok(list);
    }

    /** Checks (check = true) or makes a goods return: the money is each line's paid share of the returned number. */
    private static Object itemReturn(Request req, boolean check) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Map<String, Object> in = req.json();
        Map<String, Object> bill = bill(req, str(in.get("billNumber")));
        String refusal = refusal(req, bill);
        if (refusal != null) return Reply.fail(refusal);
        List<Object> wanted = listOf(in.get("items"));
        if (wanted.isEmpty()) return Reply.fail("未选择退货商品");
        double amount = 0;
        List<Object[]> changes = new ArrayList<>();
        for (Object o : wanted) {
            Map<String, Object> w = asMap(o);
            Map<String, Object> item = null;
            for (Object i : listOf(bill.get("items"))) {
                if (str(asMap(i), "consumeNoteItemGuid").equals(str(w.get("consumeNoteItemGuid")))) item = asMap(i);
            }
            if (item == null) return Reply.fail("商品不在该单据中");
            double number = num(w, "returnNumber");
            double left = num(item, "number") - num(item, "returnedNumber");
            if (number <= 0 || number > left + 1e-9) {
                return Reply.fail(str(item, "goodsItemName") + " 最多可退 " + Store.str(left));
            }
            amount += Math.floor(num(item, "paidMoney") * number / num(item, "number") * 100 + 1e-6) / 100;
            changes.add(new Object[]{item, number});
        }
        if (amount > refundable(bill) + 0.005) return Reply.fail("退款金额不能大于可退金额");
        if (check) return Reply.ok("", "校验通过");
        Map<String, Object> result = refund(req, bill, amount, bool(in, "isAssignCash"));
        if (num(result, "status") != 1) return Reply.ok(map("status", "-1", "refundMessage", str(result, "refundMessage"),
                "refundBillNumber", "", "printUrl", ""));
        for (Object[] c : changes) {
            Map<String, Object> item = asMap(c[0]);
            item.put("returnedNumber", num(item, "returnedNumber") + (Double) c[1]);
        }
        result.put("status", "1");
        return Reply.ok(result);
    }

    /** Retries the gateway refund that failed before, for the whole amount still refundable. */
    private static Object refundThirdPay(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Map<String, Object> bill = bill(req, str(req.json().get("billNumber")));
        if (bill == null) return Reply.fail("单据不存在");
        if (num(bill, "thirdRefundState") != 2) return Reply.fail("该单据没有待退的第三方支付");
        Map<String, Object> result = refund(req, bill, refundable(bill), false);
        return num(result, "status") == 1 ? Reply.ok("", "退款成功") : Reply.fail("结算余额不足，第三方支付退款失败");
    }

    /** A refund authorisation code: the token of the boss (merchant row) or of one of the staff. */
    private static Object checkStaffToken(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        String token = str(req.json().get("token")).trim();
        if (!token.isEmpty()) {
            if (token.equals(str(req.merchant(), "authCode"))) return Reply.ok("");
            for (Map<String, Object> staff : req.store.rows("staff", req.account())) {
                if (token.equals(str(staff, "authCode"))) return Reply.ok("");
            }
        }
        return Reply.fail("授权码错误");
    }

    // ------------------------------------------------------------------ statistics

    private static Map<String, Object> payDetail(String type, double value) {
        return map("payTypeDesc", payTypeName(type), "payTypeName", type, "payWayValue", money(value));
    }

    /** Totals of the bills matching the bill-list conditions: sales, discounts, refunds, mobile pay and fee. */
    private static Object unifyStatistics(Request req) {
        String account = req.account();
        if (account == null) return Reply.status(211, "会话超时");
        double rate = num(cashAccount(req.store, account), "rate");
        double orderMoney = 0, paid = 0, revoke = 0, mobile = 0, fee = 0, activity = 0, coupon = 0, point = 0, payment = 0;
        Map<String, Double> byWay = new LinkedHashMap<>();
        Map<String, Double> byType = new LinkedHashMap<>();
        for (Map<String, Object> b : StartRoutes.filterBills(req, account)) {
            if (!StartRoutes.takings(b)) continue;
            double p = num(b, "totalPaid");
            if (p >= 0) {
                double discounts = num(b, "activityDiscount") + num(b, "couponDiscount") + num(b, "pointDiscount") + num(b, "payDiscount");
                orderMoney += p + discounts;
                paid += p;
                activity += num(b, "activityDiscount");
                coupon += num(b, "couponDiscount");
                point += num(b, "pointDiscount");
                payment += num(b, "payDiscount");
            } else {
                revoke -= p;
            }
            for (Map.Entry<String, Double> way : payments(b).entrySet()) {
                double amount = way.getValue();
                if (MOBILE.contains(way.getKey())) {
                    mobile += amount;
                    if (amount > 0) fee += Math.round(amount * rate * 100) / 100.0;
                }
                byType.merge(way.getKey(), amount, Double::sum);
            }
            byWay.merge(str(b, "checkOutWay"), p, Double::sum);
        }
        List<Map<String, Object>> ways = new ArrayList<>();
        byWay.forEach((way, sum) -> ways.add(map("checkOutWay", (int) Double.parseDouble("0" + way.replaceAll("[^0-9]", "")),
                "payWayDesc", StartRoutes.wayName(req.store, way), "payWayName", way, "payWayValue", money(sum))));
        List<Map<String, Object>> normal = new ArrayList<>(), third = new ArrayList<>(), other = new ArrayList<>();
        byType.forEach((type, sum) -> (MEMBER.contains(type) ? normal : MOBILE.contains(type) ? third : other)
                .add(payDetail(type, sum)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderTotalMoney", money(orderMoney));
        data.put("orderTotalPaid", money(paid));
        data.put("totalRevenue", money(paid - revoke));
        data.put("totalDiscount", money(activity + coupon + point + payment));
        data.put("activityPreferential", money(activity));
        data.put("couponPreferential", money(coupon));
        data.put("pointPreferential", money(point));
        data.put("payMentPreferential", money(payment));
        data.put("discountPreferential", money(0));
        data.put("totalRevoke", money(revoke));
        data.put("totalThirdPay", money(mobile));
        data.put("totalServiceCharge", money(fee));
        data.put("totalReceived", money(mobile - fee));
        data.put("totalMoneyIn", money(paid - revoke));
        data.put("totalReceipt", money(paid - revoke));
        data.put("checkOutWayList", ways);
        data.put("checkOutTypeList", map("normalPayDetails", normal, "thirdPayDetails", third, "otherPayDetails", other));
        return Reply.ok(data);
    }

    // ------------------------------------------------------------------ settlement and withdrawal

    static Map<String, Object> cashAccount(Store store, String account) {
        return store.find("cashAccounts", "account", account);
    }

    /** The settlement balance: opening balance + mobile takings less their fee and refunds - withdrawals. */
    static double balance(Store store, String account) {
        Map<String, Object> cash = cashAccount(store, account);
        double rate = num(cash, "rate");
        double sum = num(cash, "openingBalance");
        for (Map<String, Object> b : store.rows("bills", account)) {
            if (!StartRoutes.takings(b)) continue;
            for (Map.Entry<String, Double> way : payments(b).entrySet()) {
                double p = MOBILE.contains(way.getKey()) ? way.getValue() : 0;
                sum += p >= 0 ? p - Math.round(p * rate * 100) / 100.0 : p;
            }
        }
        for (Map<String, Object> w : store.rows("withdrawals", account)) sum -= num(w, "amount");
        return Math.floor(sum * 100 + 1e-6) / 100;
    }

    private static Object balanceInfo(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Map<String, Object> cash = cashAccount(req.store, req.account());
        if (cash == null) return Reply.ok(map("checkstate", false, "bankType", "0", "availBlance", "0.00", "bankName", "", "bankNo", ""));
        return Reply.ok(map("checkstate", bool(cash, "checkstate"), "bankType", str(cash, "bankType"),
                "availBlance", money(balance(req.store, req.account())), "bankName", str(cash, "bankName"),
                "bankNo", str(cash, "bankNo")));
    }

    private static Object cashDraw(Request req) {
        String account = req.account();
        if (account == null) return Reply.status(211, "会话超时");
        Map<String, Object> cash = cashAccount(req.store, account);
        if (cash == null || !bool(cash, "checkstate")) return Reply.fail("需实名认证完，才可提现");
        double amount;
        try {
            amount = Double.parseDouble(req.param("amount").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("提现金额有误");
        }
        if (amount <= 0) return Reply.fail("提现金额须大于0");
        if (amount > balance(req.store, account) + 0.005) return Reply.fail("提现金额不能大于可提现余额");
        req.store.insert("withdrawals", map("account", account, "trsTime", Store.format(new Date(), Store.DATE_TIME),
                "amount", money(amount), "useraccount", req.session().useraccount));
        return Reply.ok("", "提现申请已提交");
    }

    /** The address of the withdrawal web page; data "false" while the account isn't verified. */
    private static Object cashDrawPageUrl(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Map<String, Object> cash = cashAccount(req.store, req.account());
        if (cash == null || !bool(cash, "checkstate")) {
            Reply r = Reply.fail("需实名认证完，才可提现");
            asMap(r.body).put("data", "false");
            return r;
        }
        return Reply.ok("http://" + req.host + "/CashDraw/H5Page");
    }

    /** The withdrawal web page: balance, bank account and the withdrawals so far. */
    private static Object cashDrawPage(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Map<String, Object> cash = cashAccount(req.store, req.account());
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>可提现余额 ¥")
                .append(money(balance(req.store, req.account()))).append("</h3><p>").append(str(cash, "bankName"))
                .append("(尾号").append(str(cash, "bankNo")).append(")</p><ul>");
        for (Map<String, Object> w : req.store.rows("withdrawals", req.account())) {
            html.append("<li>").append(str(w, "trsTime")).append(" ¥").append(str(w, "amount")).append("</li>");
        }
        return Reply.html(html.append("</ul></body></html>").toString());
    }

    /** Withdrawals newest first, rows startNum..itemNum-1 (1-based). */
    private static Object cashDrawList(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        List<Map<String, Object>> rows = req.store.rows("withdrawals", req.account());
        rows.sort((a, b) -> str(b, "trsTime").compareTo(str(a, "trsTime")));
        int from = Math.max(1, req.intParam("startNum", 1)) - 1;
        int to = Math.min(rows.size(), Math.max(from, req.intParam("itemNum", from + 21) - 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> w : rows.subList(Math.min(from, rows.size()), to)) {
            list.add(map("trsTime", str(w, "trsTime"), "amount", str(w, "amount")));
        }
        return Reply.ok(map("list", list));
    }

    /** One day's settlement of one mobile pay type, built from that day's bills. */
    private static Map<String, Object> statement(Store store, String account, Date day, String type) {
        Map<String, Object> cash = cashAccount(store, account);
        double rate = num(cash, "rate");
        double collected = 0, refunded = 0;
        for (Map<String, Object> b : store.rows("bills", account)) {
            Double p = payments(b).get(type);
            if (!StartRoutes.takings(b) || p == null) continue;
            if (!Store.within(b, "operateTime", day, Store.dayStart(day, 1))) continue;
            if (p >= 0) collected += p;
            else refunded -= p;
        }
        if (collected == 0 && refunded == 0) return null;
        double fee = Math.round(collected * rate * 100) / 100.0;
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        int typeIndex = MOBILE.indexOf(type);
        boolean settled = day.before(Store.dayStart(new Date(), 0));
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("guid", Integer.parseInt(Store.format(day, "yyyyMMdd")) * 10 + typeIndex);
        s.put("channelName", payTypeName(type));
        s.put("channelId", type);
        s.put("merchantId", str(cash, "merchantId"));
        s.put("innerMerchantId", str(cash, "merchantId"));
        s.put("tradDate", Store.format(day, Store.DATE));
        s.put("tradeWeek", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]);
        s.put("collected", collected);
        s.put("refunded", refunded);
        s.put("fee", fee);
        s.put("amountMoney", money(collected - refunded - fee));
        s.put("cleanStatus", settled ? "清分成功" : "等待清分");
        return s;
    }

    /** The month of "yyyy-MM" (or today's month) as [first day, first day of next month). */
    private static Date[] month(String tradeDate) {
        Date first = Store.parse(tradeDate.trim() + (tradeDate.trim().length() <= 7 ? "-01" : ""));
        Calendar c = Calendar.getInstance();
        c.setTime(first == null ? new Date() : first);
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date from = Store.dayStart(c.getTime(), 0);
        c.add(Calendar.MONTH, 1);
        return new Date[]{from, Store.dayStart(c.getTime(), 0)};
    }

    /** The month's statements, one list per trading day with its statements, newest day first. */
    private static List<Map<String, Object>> days(Store store, String account, String tradeDate) {
        Date[] m = month(tradeDate);
        Date last = Store.dayStart(new Date(), 1).before(m[1]) ? Store.dayStart(new Date(), 1) : m[1];
        List<Map<String, Object>> days = new ArrayList<>();
        for (Date d = Store.dayStart(last, -1); !d.before(m[0]); d = Store.dayStart(d, -1)) {
            List<Map<String, Object>> dtos = new ArrayList<>();
            double total = 0;
            for (String type : MOBILE) {
                Map<String, Object> s = statement(store, account, d, type);
                if (s == null) continue;
                dtos.add(s);
                total += num(s, "amountMoney");
            }
            if (dtos.isEmpty()) continue;
            days.add(map("tradDate", Store.format(d, Store.DATE), "tradeWeek", dtos.get(0).get("tradeWeek"),
                    "totalAmountMoney", money(total), "dailyStatementDtos", dtos));
        }
        return days;
    }

    /** The totals of statements: collected, refunded, fee and what is paid out. */
    private static Map<String, Object> totals(List<Object> statements) {
        double collected = 0, refunded = 0, fee = 0;
        for (Object o : statements) {
            Map<String, Object> s = asMap(o);
            collected += num(s, "collected");
            refunded += num(s, "refunded");
            fee += num(s, "fee");
        }
        return map("totalColectMoney", money(collected), "totalRefundMoney", money(refunded),
                "totalServiceFee", money(fee), "totalPaymentMoney", money(collected - refunded - fee));
    }

    private static Object statementStatistics(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        List<Object> statements = new ArrayList<>();
        for (Map<String, Object> day : days(req.store, req.account(), req.param("tradeDate"))) {
            statements.addAll(listOf(day.get("dailyStatementDtos")));
        }
        return Reply.ok(totals(statements));
    }

    /** The reconciliation page (home tile 对账, settings billCheckUrl): today's statement figures. */
    private static Object billCheckPage(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Date today = Store.dayStart(new Date(), 0);
        List<Object> statements = new ArrayList<>();
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>")
                .append(Store.format(today, Store.DATE)).append(" 对账</h3><ul>");
        for (String type : MOBILE) {
            Map<String, Object> s = statement(req.store, req.account(), today, type);
            if (s == null) continue;
            statements.add(s);
            html.append("<li>").append(str(s, "channelName")).append(" ¥").append(str(s, "amountMoney")).append("</li>");
        }
        Map<String, Object> t = totals(statements);
        html.append("</ul><p>收款金额 ¥").append(str(t, "totalColectMoney")).append("</p><p>退款金额 ¥")
                .append(str(t, "totalRefundMoney")).append("</p><p>手续费 ¥").append(str(t, "totalServiceFee"))
                .append("</p><p>应划款金额 ¥").append(str(t, "totalPaymentMoney")).append("</p>");
        return Reply.html(html.append("</body></html>").toString());
    }

    private static Object statementRecords(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        List<Map<String, Object>> days = days(req.store, req.account(), req.param("tradeDate"));
        int size = Math.max(1, (int) num(req.store.object("settings"), "pageSize"));
        int page = Math.max(1, req.intParam("pageIndex", 1));
        int pages = Math.max(1, (days.size() + size - 1) / size);
        List<Map<String, Object>> list = days.subList(Math.min(days.size(), (page - 1) * size), Math.min(days.size(), page * size));
        return Reply.ok(map("totalPage", pages, "list", new ArrayList<>(list)));
    }

    /** The filters of the older statement list: the last six months and the merchant's pay channels. */
    private static Object statementConditions(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        List<Map<String, Object>> months = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 6; i++, c.add(Calendar.MONTH, -1)) {
            months.add(map("key", Store.format(c.getTime(), "yyyy年M月"), "value", Store.format(c.getTime(), "yyyy-MM")));
        }
        List<Map<String, Object>> merchants = new ArrayList<>();
        merchants.add(map("key", "全部", "value", ""));
        String id = str(cashAccount(req.store, req.account()), "merchantId");
        for (String type : MOBILE) merchants.add(map("key", payTypeName(type) + " " + id, "value", type));
        return Reply.ok(map("map", months, "merchantInfoList", merchants));
    }

    /** The older statement list: the month's statements of one channel (merchantId) or all, a page at a time. */
    private static Object statementDays(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        String channel = req.param("merchantId").trim();
        double collected = 0, refunded = 0, fee = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> day : days(req.store, req.account(), req.param("tradeDate"))) {
            for (Object o : listOf(day.get("dailyStatementDtos"))) {
                Map<String, Object> s = asMap(o);
                if (!channel.isEmpty() && !channel.equals(str(s, "channelId"))) continue;
                collected += num(s, "collected");
                refunded += num(s, "refunded");
                fee += num(s, "fee");
                rows.add(map("guid", s.get("guid"), "tradDate", s.get("tradDate"), "tradeWeek", s.get("tradeWeek"),
                        "cleanStatus", s.get("cleanStatus"), "totalMoney", money(num(s, "collected")),
                        "amountMoney", s.get("amountMoney"), "refundMoney", money(num(s, "refunded")), "serviceFee", money(num(s, "fee"))));
            }
        }
        int size = Math.max(1, (int) num(req.store.object("settings"), "pageSize"));
        int page = Math.max(1, req.intParam("pageIndex", 1));
        return Reply.ok(map("total", Math.max(1, (rows.size() + size - 1) / size), "totalColectMoney", money(collected),
                "totalPaymentMoney", money(collected - refunded - fee), "totalRefundMoney", money(refunded),
                "totalServiceFee", money(fee),
                "billCheckDtos", new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)))));
    }

    private static Object statementDetail(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        int guid = req.intParam("guid", -1);
        Date day = Store.parse(String.valueOf(guid / 10).replaceFirst("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3"));
        int typeIndex = guid % 10;
        Map<String, Object> s = day == null || guid < 0 || typeIndex >= MOBILE.size() ? null
                : statement(req.store, req.account(), day, MOBILE.get(typeIndex));
        if (s == null) return Reply.fail("对账单不存在");
        String type = MOBILE.get(typeIndex);
        Map<String, Object> cash = cashAccount(req.store, req.account());
        double collected = num(s, "collected");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("guid", guid);
        data.put("merchantId", str(cash, "merchantId"));
        data.put("merchantIdProvider", str(cash, "bankName"));
        data.put("channelName", s.get("channelName"));
        data.put("tradeDate", s.get("tradDate"));
        data.put("tradeWeek", s.get("tradeWeek"));
        data.put("totalMoney", collected);
        data.put("wxTradeMony", type.equals("WeChatPay") ? collected : 0);
        data.put("alipayTradeMoney", type.equals("AliPay") ? collected : 0);
        data.put("unionpayTradeMoney", money(type.equals("UnionPay") || type.equals("QuickPassPay") ? collected : 0));
        data.put("bestpayTradeMoney", money(type.equals("BestPay") ? collected : 0));
        data.put("redPacketAllowance", "0.00");
        data.put("tradeRateMoney", num(s, "fee"));
        data.put("refundMoney", num(s, "refunded"));
        data.put("amountMoney", num(s, "amountMoney"));
        data.put("cleaningStatus", s.get("cleanStatus"));
        data.put("deferredPaymentTotalMoney", 0);
        data.put("deferredPaymentNoteDtoList", new ArrayList<>());
        data.put("bankBillSettlementList", List.of(map("payeeBankName", str(cash, "bankName"),
                "payeeAccountCode", str(cash, "bankNo"), "cleaningDate", s.get("tradDate"),
                "cleaningStatus", s.get("cleanStatus"), "exportAmount", num(s, "amountMoney"), "returnMsg", "")));
        data.put("allocationOrder", "0.00");
        data.put("allocationOut", "0.00");
        data.put("allocationIn", "0.00");
        return Reply.ok(data);
    }
}
