package server;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Request.map;
import static server.Store.money;
import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in server paths of collecting payments (part "pay"): scanning the customer's code
 * (CheckOut/BarCodeCosume, CheckOut/GetOrderStatus), bank-card orders (CheckOut/UnionpayCosume,
 * CheckOut/PayCompleted), the older member-QR checkout (CheckOut/GenerateConsumeOrder,
 * CheckOut/GetOrderNumberStatus, CheckOut/Consume), the self-service collection QR
 * (CheckOut/GetSelfServiceQRCode), the receipt of a bill (Print/BillReceipt), cloud printing
 * (IntelligentDisplay/CloudPrint, CloudDevice/BillReprint: jobs kept in table "cloudPrintJobs"),
 * a member's usable coupons at checkout (Ecoupon/QueryMemberCouponList) and a merchant parameter
 * (Settings/GetParameterValue: the merchant's "parameters").
 * <p>
 * Orders are kept in table "payOrders". A member's code (card id or mobile) pays from the
 * member's stored value at once. A payment-gateway code (WeChat, Alipay, UnionPay QR) or a
 * bank-card order stays unpaid: no gateway or card network is reachable here, and only a test's
 * own call of {@link Store#markPaid(String)} marks it paid. A paid order writes its bill into the
 * "bills" table, which BillManage/GetUnifyBillPagedList lists.
 */
final class PayRoutes {

    static final int WAITING = 0;
    static final int PAID = 1;
    static final int FAILED = -1;

    private PayRoutes() {
    }

    static void register() {
        Routes.add("POST", "CheckOut/BarCodeCosume", PayRoutes::barCodeConsume);
        Routes.add("GET", "CheckOut/GetOrderStatus", req -> orderStatus(req, req.param("id")));
        Routes.add("POST", "CheckOut/UnionpayCosume", PayRoutes::unionpayConsume);
        Routes.add("POST", "CheckOut/PayCompleted", req -> orderStatus(req, str(req.json().get("orderNo"))));
        Routes.add("POST", "CheckOut/GenerateConsumeOrder", PayRoutes::generateConsumeOrder);
        Routes.add("*", "CheckOut/GetOrderNumberStatus", PayRoutes::orderNumberStatus);
        Routes.add("POST", "CheckOut/Consume", PayRoutes::consume);
        Routes.add("POST", "CheckOut/GetSelfServiceQRCode", PayRoutes::selfServiceQrCode);
        Routes.add("GET", "Print/BillReceipt", PayRoutes::billReceipt);
        Routes.add("POST", "IntelligentDisplay/CloudPrint", PayRoutes::cloudPrint);
        Routes.add("POST", "CloudDevice/BillReprint", PayRoutes::billReprint);
        Routes.add("GET", "Ecoupon/QueryMemberCouponList", PayRoutes::memberCouponList);
        Routes.add("GET", "Settings/GetParameterValue", req -> req.account() == null ? Reply.status(211, "会话超时")
                : Reply.ok(str(asMap(req.merchant().get("parameters")).get(req.rest()))));
    }

    // ------------------------------------------------------------------ scanning the customer's code

    /** The gateway a payment code belongs to, by its length and leading digits; null when none. */
    static String gateway(String code) {
        if (code == null || !code.matches("\\d{16,24}")) return null;
        int head = Integer.parseInt(code.substring(0, 2));
        if (code.length() == 18 && head >= 10 && head <= 15) return "WeChatPay";
        if (head >= 25 && head <= 30) return "AliPay";
        if (code.length() == 19 && head == 62) return "UnionPay";
        return null;
    }

    private static Object barCodeConsume(Request req) {
        String account = req.account();
        if (account == null) return Reply.status(211, "会话超时");
        Map<String, Object> in = req.json();
        String code = str(in.get("DynamicId")).trim();
        double total;
        try {
            total = Double.parseDouble(str(in.get("totalCash")));
        } catch (NumberFormatException e) {
            return failed("消费金额有误");
        }
        if (total <= 0) return failed("消费金额有误");
        Map<String, Object> member = memberByCode(req.store, account, code);
        if (member != null) {
            Map<String, Object> order = newOrder(req, "ValuePay", total, str(member, "guid"));
            if (num(member, "balance") + 0.005 < total) {
                order.put("status", FAILED);
                order.put("failReason", "会员余额不足");
                return Reply.ok(status(req, order));
            }
            member.put("balance", money(num(member, "balance") - total));
            complete(req.store, order);
            return Reply.ok(status(req, order));
        }
        String gateway = gateway(code);
        if (gateway == null) return failed("无效的付款码");
        Map<String, Object> order = newOrder(req, gateway, total, "");
        return Reply.ok(status(req, order));
    }

    /** A refused payment: the app reads the status of the data even when success is false. */
    private static Reply failed(String message) {
        return new Reply(200, "application/json; charset=utf-8",
                map("success", false, "message", message, "data", map("status", FAILED, "FailReason", message)));
    }

    private static Map<String, Object> memberByCode(Store store, String account, String code) {
        if (code.isEmpty()) return null;
        Map<String, Object> member = store.find("members", account, "cardId", code);
        return member != null ? member : store.find("members", account, "mobile", code);
    }

    /** The serial of a consumption bill number ("XF000012" gives 12), else 0. */
    private static int serial(String number) {
        return number.matches("XF\\d+") ? Integer.parseInt(number.substring(2)) : 0;
    }

    /** A new order; its number is the next free bill number, which its bill takes when it is paid. */
    private static Map<String, Object> newOrder(Request req, String payType, double total, String memberGuid) {
        Store.Session s = req.session();
        String account = req.account();
        int last = 0;
        for (Map<String, Object> b : req.store.rows("bills", account)) last = Math.max(last, serial(str(b, "billNumber")));
        for (Map<String, Object> o : req.store.rows("payOrders", account)) last = Math.max(last, serial(str(o, "orderNo")));
        String number = String.format("XF%06d", last + 1);
        Map<String, Object> order = map("orderNo", number,
                "account", account, "useraccount", s.useraccount, "payType", payType, "total", money(total),
                "memberGuid", memberGuid, "status", WAITING, "failReason", "", "billNumber", "",
                "createTime", Store.format(new Date(), Store.DATE_TIME));
        return req.store.insert("payOrders", order);
    }

    /** Marks an order paid and writes its bill (once). */
    static void complete(Store store, Map<String, Object> order) {
        if ((int) num(order, "status") == PAID) return;
        String account = str(order, "account");
        double total = num(order, "total");
        String billNumber = str(order, "orderNo");
        boolean gateway = !"ValuePay".equals(str(order, "payType"));
        Map<String, Object> member = str(order, "memberGuid").isEmpty() ? null
                : store.find("members", account, "guid", str(order, "memberGuid"));
        int points = (int) Math.floor(total);
        if (member != null) member.put("points", (int) num(member, "points") + points);
        Map<String, Object> staff = store.find("staff", account, "useraccount", str(order, "useraccount"));
        Map<String, Object> merchant = store.find("merchants", "account", account);
        String chainStore = staff != null ? str(staff, "chainstoreguid") : str(merchant, "chainstoreguid");
        String now = Store.format(new Date(), Store.DATE_TIME);
        store.insert("bills", map("account", account, "billNumber", billNumber, "totalPaid", money(total),
                "checkOutWay", "5", "checkOutType", str(order, "payType"), "operateTime", now,
                "useraccount", str(order, "useraccount"), "chainStoreGuid", chainStore,
                "memberGuid", member == null ? "" : str(member, "guid"), "mobile", member == null ? "" : str(member, "mobile"),
                "cardId", member == null ? "" : str(member, "cardId"), "thirdTradeNo", gateway ? "T" + billNumber : ""));
        order.put("status", PAID);
        order.put("billNumber", billNumber);
        order.put("point", member == null ? 0 : points);
        order.put("paidTime", now);
    }

    /** Marks a waiting order paid, as its gateway or card network would; for tests only. */
    static boolean markPaid(Store store, String orderNo) {
        for (Map<String, Object> order : store.table("payOrders")) {
            if (orderNo.equals(str(order, "orderNo")) && (int) num(order, "status") == WAITING) {
                complete(store, order);
                return true;
            }
        }
        return false;
    }

    /** The order as ScanPayStatus reads it. */
    private static Map<String, Object> status(Request req, Map<String, Object> order) {
        boolean paid = (int) num(order, "status") == PAID;
        double total = num(order, "total");
        String type = str(order, "payType");
        boolean value = "ValuePay".equals(type);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", (int) num(order, "status"));
        m.put("orderno", str(order, "orderNo"));
        m.put("FailReason", str(order, "failReason"));
        m.put("OperateTime", paid ? str(order, "paidTime") : str(order, "createTime"));
        m.put("totalMoney", total);
        m.put("TotalPaid", paid ? total : 0);
        m.put("PaidValue", paid && value ? total : 0);
        m.put("PaidThirdPay", paid && !value ? total : 0);
        m.put("point", num(order, "point"));
        m.put("ThirdpayType", thirdPayType(type));
        m.put("thirdpayTypeDesc", value ? "" : PAY_NAMES.getOrDefault(type, type));
        m.put("Printurl", paid ? "http://" + req.host + "/Print/BillReceipt?billNumber=" + str(order, "billNumber") : "");
        return m;
    }

    private static final Map<String, String> PAY_NAMES = Map.of("WeChatPay", "微信支付", "AliPay", "支付宝",
            "UnionPay", "银联二维码", "BankCardPay", "银行卡");

    private static int thirdPayType(String payType) {
        switch (payType) {
            case "WeChatPay":
                return 1;
            case "AliPay":
                return 2;
            case "UnionPay":
            case "BankCardPay":
                return 3;
            default:
                return 0;
        }
    }

    private static Object orderStatus(Request req, String orderNo) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Map<String, Object> order = req.store.find("payOrders", req.account(), "orderNo", orderNo);
        if (order == null) return Reply.fail("订单不存在");
        return Reply.ok(status(req, order));
    }

    // ------------------------------------------------------------------ bank card

    private static Object unionpayConsume(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        double total;
        try {
            total = Double.parseDouble(str(req.json().get("totalmoney")));
        } catch (NumberFormatException e) {
            return Reply.fail("金额有误");
        }
        if (total <= 0) return Reply.fail("金额有误");
        Map<String, Object> order = newOrder(req, "BankCardPay", total, "");
        return Reply.ok(map("orderNo", str(order, "orderNo"), "totalMoney", money(total)));
    }

    // ------------------------------------------------------------------ older member-QR checkout

    /** A QR order for a consume entity: the customer scans it to pay through the gateway. */
    private static Object generateConsumeOrder(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Map<String, Object> in = req.json();
        double total = num(in, "paidthirdpay") > 0 ? num(in, "paidthirdpay")
                : num(in, "totalpaid") > 0 ? num(in, "totalpaid") : num(in, "totalmoney");
        if (total <= 0) return Reply.fail("消费金额有误");
        String payType = (int) num(in, "thirdpaytype") == 0 ? "AliPay" : "WeChatPay";
        Map<String, Object> order = newOrder(req, payType, total, str(in.get("memberguid")));
        String number = str(order, "orderNo");
        return Reply.ok(map("ordernumber", number, "orderqrurl", "http://" + req.host + "/CheckOut/PayOrder/" + number));
    }

    /** CompleteConsumeEntity of an order, with success only once it is paid. */
    private static Object orderNumberStatus(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Map<String, Object> order = req.store.find("payOrders", req.account(), "orderNo", req.rest());
        if (order == null) return Reply.fail("订单不存在");
        int status = (int) num(order, "status");
        Map<String, Object> entity = map("status", status, "billnumber", status == PAID ? str(order, "billNumber") : str(order, "orderNo"),
                "operatetime", status == PAID ? str(order, "paidTime") : str(order, "createTime"), "point", str(order.get("point")));
        return status == PAID ? Reply.ok(entity) : new Reply(200, "application/json; charset=utf-8",
                map("success", false, "message", status == FAILED ? str(order, "failReason") : "等待支付", "data", entity));
    }

    /**
     * Checkout of a consume entity: the member's stored value pays at once; a third-party share
     * with the customer's code (thirdpayinfo) waits for its gateway, one without a code was paid
     * to the merchant's own QR and the cashier has confirmed it, so it is paid.
     */
    private static Object consume(Request req) {
        String account = req.account();
        if (account == null) return Reply.status(211, "会话超时");
        Map<String, Object> in = req.json();
        double total = num(in, "totalpaid") > 0 ? num(in, "totalpaid") : num(in, "totalmoney");
        if (total <= 0) return Reply.fail("消费金额有误");
        String memberGuid = str(in.get("memberguid"));
        double third = num(in, "paidthirdpay");
        Map<String, Object> member = memberGuid.isEmpty() ? null : req.store.find("members", account, "guid", memberGuid);
        boolean ownQr = third > 0 && str(in.get("thirdpayinfo")).isEmpty();
        String thirdType = ownQr && (int) num(in, "thirdpaytype") == 0 ? "AliPay" : "WeChatPay";
        Map<String, Object> order = newOrder(req, third > 0 ? thirdType : "ValuePay", total, memberGuid);
        if (ownQr) {
            complete(req.store, order);
        } else if (third <= 0) {
            double fromValue = num(in, "paidmoney") > 0 ? num(in, "paidmoney") : total;
            if (member == null || num(member, "balance") + 0.005 < fromValue) {
                order.put("status", FAILED);
                order.put("failReason", member == null ? "会员不存在" : "会员余额不足");
            } else {
                member.put("balance", money(num(member, "balance") - fromValue));
                complete(req.store, order);
            }
        }
        Map<String, Object> entity = map("status", (int) num(order, "status"), "billnumber", (int) num(order, "status") == PAID
                ? str(order, "billNumber") : str(order, "orderNo"), "operatetime", str(order, "createTime"), "point", str(order.get("point")));
        boolean ok = (int) num(order, "status") == PAID;
        return new Reply(200, "application/json; charset=utf-8",
                map("success", ok, "message", ok ? "" : (str(order, "failReason").isEmpty() ? "等待支付" : str(order, "failReason")), "data", entity));
    }

    // ------------------------------------------------------------------ self-service collection QR

    private static Object selfServiceQrCode(Request req) {
        String account = req.account();
        if (account == null) return Reply.status(211, "会话超时");
        Map<String, Object> merchant = req.merchant();
        if (!Store.bool(merchant, "certified")) {
            return new Reply(200, "application/json; charset=utf-8", map("success", false, "message", "请先完成实名认证", "data", "false"));
        }
        Map<String, Object> in = req.json();
        StringBuilder url = new StringBuilder("http://").append(req.host).append("/SelfPay/Pay?account=").append(account)
                .append("&useraccount=").append(str(in.get("useraccount")));
        String total = str(in.get("totalmoney"));
        if (!total.isEmpty()) url.append("&totalmoney=").append(total);
        String noDiscount = str(in.get("nopaymoney"));
        if (!noDiscount.isEmpty()) url.append("&nopaymoney=").append(noDiscount);
        String remark = str(in.get("meno"));
        if (!remark.isEmpty()) url.append("&meno=").append(java.net.URLEncoder.encode(remark, java.nio.charset.StandardCharsets.UTF_8));
        return Reply.ok(url.toString());
    }

    // ------------------------------------------------------------------ receipt

    /** The receipt of a bill: JSON rows when the printer asks for "rjson", else HTML. */
    private static Object billReceipt(Request req) {
        String account = req.account();
        Map<String, Object> bill = req.store.find("bills", account, "billNumber", req.param("billNumber"));
        if (bill == null) return Reply.status(404, "单据不存在");
        Map<String, Object> merchant = req.store.find("merchants", "account", str(bill, "account"));
        List<String> lines = new ArrayList<>();
        lines.add(str(merchant, "businessname"));
        lines.add("单号: " + str(bill, "billNumber"));
        lines.add("时间: " + str(bill, "operateTime"));
        lines.add("收银员: " + str(bill, "useraccount"));
        lines.add("支付方式: " + BillsRoutes.payTypeName(str(bill, "checkOutType")));
        lines.add("实收: " + money(num(bill, "totalPaid")));
        String accept = req.headers.containsKey("Accept") ? String.join(",", req.headers.get("Accept")) : "";
        if (accept.contains("rjson")) {
            List<Object> rows = new ArrayList<>();
            // a row with a style prints large: the shop's name only
            for (int i = 0; i < lines.size(); i++) {
                Map<String, Object> row = map("type", "String", "content", lines.get(i));
                if (i == 0) row.put("style", "big");
                rows.add(row);
            }
            return new Reply(200, "rjson; charset=utf-8", rows);
        }
        StringBuilder html = new StringBuilder("<html><body><table></table><table></table><table>");
        for (String line : lines) html.append("<tr><td>").append(line).append("</td></tr>");
        return Reply.html(html.append("</table></body></html>").toString());
    }

    // ------------------------------------------------------------------ cloud printing, coupons

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    /** A print job for the merchant's own cloud printers (platform 1). */
    private static Object cloudPrint(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        String source = str(req.json().get("sourceFile"));
        if (source.isEmpty()) return Reply.fail("打印内容为空");
        req.store.insert("cloudPrintJobs", map("account", req.account(), "platform", 1, "sourceFile", source,
                "deviceGuid", "", "createTime", Store.format(new Date(), Store.DATE_TIME)));
        return Reply.ok("");
    }

    /**
     * A print job for each chosen third-party cloud printer; every one must be among the merchant's
     * "cloudPrinters" (the list CloudDevice/GetUserDevice hands out), named by its termIdentity.
     */
    private static Object billReprint(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        Map<String, Object> in = req.json();
        String url = str(in.get("print_url"));
        Object guids = in.get("device_guid");
        if (url.isEmpty() || !(guids instanceof List) || ((List<?>) guids).isEmpty()) return Reply.fail("未选择打印设备");
        Object printers = req.merchant().get("cloudPrinters");
        for (Object g : (List<?>) guids) {
            boolean found = false;
            for (Object p : printers instanceof List ? (List<?>) printers : List.of()) {
                found |= str(g).equals(str(asMap(p).get("termIdentity")));
            }
            if (!found) return Reply.fail("打印设备不存在");
        }
        for (Object g : (List<?>) guids) {
            req.store.insert("cloudPrintJobs", map("account", req.account(), "platform", 2, "sourceFile", url,
                    "deviceGuid", str(g), "createTime", Store.format(new Date(), Store.DATE_TIME)));
        }
        return Reply.ok("");
    }

    /** The member's unused, valid coupons, each with the coupon's guid and the guid of its send note (the member's row). */
    private static Object memberCouponList(Request req) {
        if (req.account() == null) return Reply.status(211, "会话超时");
        List<Map<String, Object>> list = MemberRoutes.couponsOf(req.store, req.account(), req.rest()).get(0);
        for (Map<String, Object> c : list) {
            c.put("couponsendnoteguid", str(c, "guid"));
            c.put("guid", str(req.store.find("memberCoupons", req.account(), "guid", str(c, "guid")), "couponGuid"));
        }
        return Reply.ok(list);
    }
}
