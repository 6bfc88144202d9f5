package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static server.Request.map;
import static server.Store.bool;
import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in server: the fuel-station paths (GasStationPlugin/*, CheckOut/GetUpayWaySetting,
 * Member/CreateDYMemberPassword, Member/CheckPassword, Parameter/GetBuiduSDKSecret). Pumps are table oilGuns, the dispensers'
 * unpaid orders oilOrders, a member's plate and password gasMembers, fuel offers gasCampaigns
 * (type discount: a member level's rate; type deduct: spend threshold, amount off; mutex: not
 * combined with other offers), coupons held by members memberCoupons, and the pay-way and points
 * settings gasSettings. The discounts are worked out here from the stored member (level, points,
 * stored value), campaigns and coupons; a paid order is stored as a bill (points as its pointDiscount, what each
 * pay way took as its payments, the fuel as its item). A scan, plate or
 * bank-card payment stays waiting ("unpaid") until a test calls {@link #confirmPayment}.
 */
public final class FuelRoutes {
    static final int STATUS_CANCEL = -2;
    static final int STATUS_FAIL = -1;
    static final int STATUS_WAITING = 0;
    static final int STATUS_SUCCEED = 1;
    private static final Random RANDOM = new Random();

    private FuelRoutes() {
    }

    static void register() {
        Routes.add("GET", "GasStationPlugin/GetGasOilGunsInfo", FuelRoutes::oilGuns);
        Routes.add("GET", "GasStationPlugin/GetGasNoPayList", FuelRoutes::noPayList);
        Routes.add("POST", "GasStationPlugin/CloseOilMachineOrder", FuelRoutes::closeOrder);
        Routes.add("GET", "GasStationPlugin/GetStaffList", FuelRoutes::staffList);
        Routes.add("GET", "CheckOut/GetUpayWaySetting", FuelRoutes::payWaySetting);
        Routes.add("GET", "GasStationPlugin/GetGasMemberListV1", FuelRoutes::memberList);
        Routes.add("GET", "GasStationPlugin/GetGasMemberInfo", FuelRoutes::oneMember);
        Routes.add("POST", "GasStationPlugin/GetGasConsumePayInfo", FuelRoutes::payInfo);
        Routes.add("POST", "GasStationPlugin/GasConsume", FuelRoutes::consume);
        Routes.add("POST", "GasStationPlugin/GetGasPayInfo", FuelRoutes::olderPayInfo);
        Routes.add("POST", "GasStationPlugin/GetChooseCalculatorGasPayInfo", FuelRoutes::olderPayInfo);
        Routes.add("POST", "GasStationPlugin/GetValueGasDecreaseItem", FuelRoutes::valuePayment);
        Routes.add("GET", "GasStationPlugin/GetGasAddValueActivity", FuelRoutes::addValueActivities);
        Routes.add("GET", "GasStationPlugin/GetGasOrderStatus", FuelRoutes::orderStatus);
        Routes.add("GET", "GasStationPlugin/GetPosOrderStatus", FuelRoutes::orderStatus);
        Routes.add("POST", "Member/CreateDYMemberPassword", FuelRoutes::dynamicPassword);
        Routes.add("*", "Member/CheckPassword", FuelRoutes::checkPassword);
        Routes.add("GET", "Parameter/GetBuiduSDKSecret", FuelRoutes::plateSdkSecret);
        // the plate engine's model package (MainAct.downloadBaiduModel): the stand-in holds none
        Routes.add("POST", "InternalInterface/AppUpgradeHandler.ashx", req -> Reply.fail("没有可用的模型包"));
    }

    /** The plate-recognition licence key stored for a POS terminal (table plateSdkSecrets), empty where it has none. */
    private static Object plateSdkSecret(Request req) {
        Map<String, Object> row = req.store.find("plateSdkSecrets", req.account(), "snCode", req.param("snCode"));
        return Reply.ok(map("BaiduSdkSecret", row == null ? "" : str(row, "secret")));
    }

    // ------------------------------------------------------------------ pumps and pump orders

    private static Object oilGuns(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : req.store.rows("oilGuns", req.account())) {
            list.add(map("gunName", str(g, "gunName"), "gasName", str(g, "gasName"), "goodsItemOilGunGuid", str(g, "guid"),
                    "unit", str(g, "unit"), "price", str(g, "price"), "goodsItemGuid", str(g, "goodsItemGuid"),
                    "goodsItemTypeGuid", str(g, "goodsItemTypeGuid"), "dcFpCode", str(g, "dcFpCode"),
                    "bargainPrice", str(g, "price"), "isBargain", false));
        }
        return Reply.ok(list);
    }

    /** The unpaid dispenser orders, one entry per pump (oil and fuelling point) that has any. */
    private static Object noPayList(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : req.store.rows("oilGuns", req.account())) {
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> o : req.store.rows("oilOrders", req.account())) {
                if (!"unpaid".equals(str(o, "state")) || !str(o, "dcFpCode").equals(str(g, "dcFpCode"))) continue;
                orders.add(map("oilOrderGuid", str(o, "guid"), "money", str(o, "money"), "time", str(o, "time"),
                        "number", str(o, "number"), "staffGuid", str(o, "staffGuid"), "price", str(o, "price")));
            }
            if (orders.isEmpty()) continue;
            list.add(map("oilGun", str(g, "gunName"), "oilGunGuid", str(g, "guid"), "oilName", str(g, "gasName"),
                    "oilGuid", str(g, "goodsItemGuid"), "dcFpCode", str(g, "dcFpCode"), "oilOrders", orders));
        }
        return Reply.ok(list);
    }

    private static Object closeOrder(Request req) {
        Map<String, Object> order = req.store.find("oilOrders", req.account(), "guid", str(req.json().get("oilMachineOrderGuid")));
        if (order == null) return Reply.fail("加油订单不存在");
        if (!"unpaid".equals(str(order, "state"))) return Reply.fail("该订单已结账或已消单");
        order.put("state", "closed");
        return Reply.ok("");
    }

    private static Object staffList(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : req.store.rows("staff", req.account())) {
            list.add(map("guid", str(s, "guid"), "account", str(s, "useraccount"), "trueName", str(s, "name")));
        }
        return Reply.ok(list);
    }

    /** Scan pay ways from the merchant's Parameter permissions, the others from gasSettings. */
    private static Object payWaySetting(Request req) {
        if (req.merchant() == null) return Reply.status(211, "会话超时");
        Map<String, Object> parameter = StartRoutes.asMap(StartRoutes.permissionsOf(req.store, req.merchant()).get("Parameter"));
        Map<String, Object> gas = req.store.object("gasSettings");
        Map<String, Object> data = map("IsAlipay", bool(parameter, "IsAlipay"), "IsWeixinpay", bool(parameter, "IsWeixinpay"),
                "IsUnionpay", bool(parameter, "IsUnionpay"), "IsBestpay", bool(parameter, "IsBestpay"));
        for (String key : new String[]{"IsCashPay", "IsBankPay", "IsValuePay", "IsPointConsume", "IsCouponPay", "IsOtherPay",
                "IsAllowNoMemberConsume", "IsModifyTotalMoney"}) {
            data.put(key, bool(gas, key));
        }
        data.put("otherPayNames", str(gas, "otherPayNames"));
        return Reply.ok(data);
    }

    // ------------------------------------------------------------------ members

    private static Map<String, Object> gasMember(Request req, String memberGuid) {
        return req.store.find("gasMembers", req.account(), "memberGuid", memberGuid);
    }

    /** Members found by card number or mobile (query), dynamic code, plate (carId) or name. */
    private static Object memberList(Request req) {
        String query = clean(req.param("query"));
        String dynamicId = clean(req.param("dynamicId"));
        String carId = clean(req.param("carId"));
        String trueName = clean(req.param("trueName"));
        if (query.isEmpty() && dynamicId.isEmpty() && carId.isEmpty() && trueName.isEmpty()) return Reply.fail("请输入查询条件");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : req.store.rows("members", req.account())) {
            Map<String, Object> gm = gasMember(req, str(m, "guid"));
            boolean hit = !query.isEmpty() && (query.equals(str(m, "cardId")) || query.equals(str(m, "mobile")))
                    || !dynamicId.isEmpty() && dynamicId.equals(str(m, "dynamicId"))
                    || !carId.isEmpty() && gm != null && carId.equalsIgnoreCase(str(gm, "licensePlateNo"))
                    || !trueName.isEmpty() && str(m, "name").contains(trueName);
            if (hit) list.add(memberInfo(req, m, gm, dynamicId));
        }
        if (list.isEmpty()) return Reply.fail("未找到会员");
        return Reply.ok(list);
    }

    /** The older checkout's lookup: the first member found. */
    @SuppressWarnings("unchecked")
    private static Object oneMember(Request req) {
        Object found = memberList(req);
        if (!(found instanceof Reply) || !(((Reply) found).body instanceof Map)) return found;
        Map<String, Object> envelope = (Map<String, Object>) ((Reply) found).body;
        if (!Boolean.TRUE.equals(envelope.get("success"))) return found;
        return Reply.ok(((List<Object>) envelope.get("data")).get(0));
    }

    private static String clean(String value) {
        return "null".equals(value) ? "" : value.trim();
    }

    private static Map<String, Object> memberInfo(Request req, Map<String, Object> m, Map<String, Object> gm, String dynamicId) {
        Map<String, Object> gas = req.store.object("gasSettings");
        List<Map<String, Object>> auth = new ArrayList<>();
        if (gm != null) auth.add(map("carId", str(gm, "licensePlateNo"), "isWechatAuth", bool(gm, "isWechatAuth")));
        // valueMode 1: stored value is the member's one balance (0 would hold it per oil card; the stand-in keeps none)
        return map("cardId", str(m, "cardId"), "trueCardId", str(m, "cardId"), "trueName", str(m, "name"),
                "phone", str(m, "mobile"), "imagePath", "", "memberGroupName", str(m, "level"), "groupGuid", str(m, "level"),
                "memberGuid", str(m, "guid"), "availablePoint", str(m, "points"), "availableValue", Store.money(num(m, "balance")),
                "pointConsumeNeedPwd", bool(gas, "pointConsumeNeedPwd"), "couponUsedNeedPwd", bool(gas, "couponUsedNeedPwd"),
                "maxValueForNoSecret", str(gas, "maxValueForNoSecret"), "passwordMode", gm != null && !str(gm, "password").isEmpty() ? 1 : 0,
                "valueMode", 1, "isBindingCard", gm != null, "authInfo", auth, "dynamicId", dynamicId,
                "licensePlateNo", gm == null ? "" : str(gm, "licensePlateNo"), "oliCardInfos", new ArrayList<>());
    }

    /** A member's one-off payment code (18 digits, starting 13): kept on the member and printed, not sent. */
    private static Object dynamicPassword(Request req) {
        Map<String, Object> m = req.store.find("members", req.account(), "guid", str(req.json().get("memberGuid")));
        if (m == null) return Reply.fail("会员不存在");
        StringBuilder code = new StringBuilder("13");
        for (int i = 0; i < 16; i++) code.append(RANDOM.nextInt(10));
        m.put("dynamicId", code.toString());
        System.out.println("stand-in server: dynamic password of " + str(m, "mobile") + ": " + code);
        return Reply.ok("", "动态密码已发送");
    }

    private static Object checkPassword(Request req) {
        Map<String, Object> in = req.json();
        String memberGuid = str(in.get("memberGuid")).isEmpty() ? req.param("memberGuid") : str(in.get("memberGuid"));
        String password = str(in.get("password")).isEmpty() ? req.param("password") : str(in.get("password"));
        Map<String, Object> gm = gasMember(req, memberGuid);
        if (gm == null || str(gm, "password").isEmpty()) return Reply.fail("会员未设置密码");
        return str(gm, "password").equals(password) ? Reply.ok("") : Reply.fail("会员密码错误");
    }

    // ------------------------------------------------------------------ discounts

    static BigDecimal dec(Object value) {
        try {
            String s = str(value).trim();
            return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> sub(Map<String, Object> m, String key) {
        Object o = m == null ? null : m.get(key);
        if (!(o instanceof Map)) return new LinkedHashMap<>();
        Map<String, Object> r = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        r.putAll((Map<String, Object>) o);
        return r;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object o) {
        List<Map<String, Object>> r = new ArrayList<>();
        if (o instanceof List) for (Object e : (List<Object>) o) if (e instanceof Map) r.add((Map<String, Object>) e);
        return r;
    }

    private static Map<String, Object> item(String title, String subTitle, BigDecimal amount, boolean enabled, boolean available,
                                            boolean checked, boolean mutex, String mutexDesc, Map<String, Object> params) {
        return map("title", title, "subTitle", subTitle, "discount", money(amount), "enabled", enabled, "available", available,
                "checked", checked, "mutex", mutex, "payMutexDesc", map("keyName", title, "keyValue", mutexDesc), "params", params);
    }

    /**
     * Works out the offers of one fuelling from the request of GetGasConsumePayInfo: the member's
     * level discount, the spend-and-save campaign, the member's coupons, points and stored value,
     * in that order, each on what is left to pay. autoPick lets the server choose (the better of the
     * shared offers and the exclusive one; points and stored value are left to the cashier).
     */
    static Map<String, Object> calculate(Request req, Map<String, Object> in) {
        Store store = req.store;
        String account = req.account();
        Map<String, Object> gas = store.object("gasSettings");
        List<Map<String, Object>> items = list(in.get("consumeItems"));
        Map<String, Object> goods = items.isEmpty() ? new LinkedHashMap<>() : items.get(0);
        BigDecimal price = dec(goods.get("price"));
        BigDecimal total = dec(goods.get("totalMoney"));
        BigDecimal number = dec(goods.get("number"));
        if (total.signum() <= 0) total = number.multiply(price);
        total = total.setScale(2, RoundingMode.HALF_UP);
        if (number.signum() <= 0 && price.signum() > 0) number = total.divide(price, 2, RoundingMode.HALF_UP);
        Map<String, Object> member = store.find("members", account, "guid", str(in.get("memberGuid")));
        boolean autoPick = bool(in, "autoPick");
        Map<String, Object> choice = sub(in, "discounts");

        Map<String, Object> discountCampaign = null, deductCampaign = null;
        for (Map<String, Object> c : store.rows("gasCampaigns", account)) {
            if ("discount".equals(str(c, "type")) && member != null && str(c, "memberLevel").equals(str(member, "level"))) discountCampaign = c;
            if ("deduct".equals(str(c, "type"))) deductCampaign = c;
        }
        // the member's usable coupons, each with its saving on this fuelling
        List<Map<String, Object>> coupons = new ArrayList<>();
        if (member != null) {
            String today = Store.format(new Date(), Store.DATE);
            for (Map<String, Object> mc : store.rows("memberCoupons", account)) {
                if (!str(mc, "memberGuid").equals(str(member, "guid")) || !"unused".equals(str(mc, "state"))) continue;
                Map<String, Object> c = store.find("coupons", account, "guid", str(mc, "couponGuid"));
                if (c == null) continue;
                boolean inDate = str(c, "startTime").compareTo(today) <= 0 && str(c, "endTime").compareTo(today) >= 0;
                boolean usable = inDate && num(c, "coupontype") == 1 && total.compareTo(dec(c.get("minconsumevalue"))) >= 0;
                coupons.add(map("couponSendNoteGuid", str(mc, "guid"), "couponGuid", str(c, "guid"), "title", str(c, "title"),
                        "subTitle", "满" + str(c, "minconsumevalue") + "可用", "startDate", str(c, "startTime"), "endDate", str(c, "endTime"),
                        "couponType", (int) num(c, "coupontype"), "couponValue", str(c, "couponvalue"), "minConsumeValue", str(c, "minconsumevalue"),
                        "minConsumeType", 1, "isAvailable", usable, "number", (int) num(mc, "number"),
                        "availableNumber", usable ? (int) num(mc, "number") : 0, "selectedNumber", 0));
            }
        }
        boolean couponAvailable = false;
        for (Map<String, Object> c : coupons) couponAvailable |= bool(c, "isAvailable");

        // the exclusive campaign against the shared offers
        boolean mutexAvailable = deductCampaign != null && total.compareTo(dec(deductCampaign.get("threshold"))) >= 0;
        boolean mutex = deductCampaign != null && bool(deductCampaign, "mutex");
        BigDecimal rateSaving = discountCampaign == null ? BigDecimal.ZERO
                : total.subtract(total.multiply(dec(discountCampaign.get("rate")))).setScale(2, RoundingMode.HALF_UP);
        boolean discountChecked, deductChecked;
        Map<String, Object> couponChoice = sub(choice, "coupon");
        boolean couponChecked;
        if (autoPick) {
            BigDecimal best = BigDecimal.ZERO;
            for (Map<String, Object> c : coupons) if (bool(c, "isAvailable")) best = best.max(dec(c.get("couponValue")));
            BigDecimal shared = rateSaving.add(best);
            deductChecked = mutexAvailable && (!mutex || dec(deductCampaign.get("cut")).compareTo(shared) > 0);
            discountChecked = discountCampaign != null && !(mutex && deductChecked);
            couponChecked = couponAvailable && !(mutex && deductChecked);
        } else {
            deductChecked = mutexAvailable && bool(sub(choice, "activity"), "checked");
            boolean exclusive = mutex && deductChecked;
            discountChecked = discountCampaign != null && !exclusive && bool(sub(choice, "discount"), "checked");
            couponChecked = couponAvailable && !exclusive && (couponChoice.isEmpty() || bool(couponChoice, "checked"));
        }
        boolean exclusive = mutex && deductChecked;
        String exclusiveDesc = exclusive ? "已选" + str(deductCampaign, "title") + "，不能同时使用" : "";

        BigDecimal left = total;
        BigDecimal paidDiscount = discountChecked ? rateSaving.min(left) : BigDecimal.ZERO;
        left = left.subtract(paidDiscount);
        BigDecimal paidFullCut = deductChecked && left.compareTo(dec(deductCampaign.get("threshold"))) >= 0
                ? dec(deductCampaign.get("cut")).min(left) : BigDecimal.ZERO;
        left = left.subtract(paidFullCut);

        // coupons: the cashier's choice, else the best usable one
        List<Map<String, Object>> used = new ArrayList<>();
        BigDecimal paidCoupon = BigDecimal.ZERO;
        if (couponChecked) {
            List<Map<String, Object>> picked = list(couponChoice.get("seleteCouponList"));
            if (autoPick || bool(couponChoice, "autoSelect") || picked.isEmpty()) {
                Map<String, Object> best = null;
                for (Map<String, Object> c : coupons) {
                    if (bool(c, "isAvailable") && (best == null || dec(c.get("couponValue")).compareTo(dec(best.get("couponValue"))) > 0)) best = c;
                }
                if (best != null) picked = List.of(map("couponSendNoteGuid", best.get("couponSendNoteGuid"), "useCount", 1));
            }
            for (Map<String, Object> p : picked) {
                for (Map<String, Object> c : coupons) {
                    if (!str(c, "couponSendNoteGuid").equals(str(p.get("couponSendNoteGuid"))) || !bool(c, "isAvailable")) continue;
                    int count = Math.min((int) num(p, "useCount"), (int) num(c, "availableNumber"));
                    BigDecimal saving = dec(c.get("couponValue")).multiply(BigDecimal.valueOf(count)).min(left);
                    if (count <= 0 || saving.signum() <= 0) continue;
                    c.put("selectedNumber", count);
                    left = left.subtract(saving);
                    paidCoupon = paidCoupon.add(saving);
                    used.add(map("couponSendNoteGuid", str(c, "couponSendNoteGuid"), "couponGuid", str(c, "couponGuid"),
                            "number", count, "value", money(saving), "name", str(c, "title")));
                }
            }
            couponChecked = !used.isEmpty();
        }

        // points, then stored value: only when the cashier ticks them
        int points = member == null ? 0 : (int) num(member, "points");
        BigDecimal perYuan = dec(gas.get("pointsPerYuan")).max(BigDecimal.ONE);
        BigDecimal pointWorth = BigDecimal.valueOf(points).divide(perYuan, 2, RoundingMode.DOWN);
        boolean pointChecked = !autoPick && !exclusive && points > 0 && bool(sub(choice, "point"), "checked");
        BigDecimal paidPoint = pointChecked ? pointWorth.min(left) : BigDecimal.ZERO;
        left = left.subtract(paidPoint);
        BigDecimal balance = member == null ? BigDecimal.ZERO : dec(member.get("balance"));
        boolean valueChecked = !autoPick && balance.signum() > 0 && bool(sub(choice, "value"), "checked");
        BigDecimal paidValue = valueChecked ? balance.min(left) : BigDecimal.ZERO;
        left = left.subtract(paidValue);

        List<Map<String, Object>> discountList = new ArrayList<>();
        if (discountCampaign != null) {
            discountList.add(map("activityGuid", str(discountCampaign, "guid"), "title", str(discountCampaign, "title"),
                    "discountRate", num(discountCampaign, "rate"), "isAvailable", true, "isSelect", discountChecked,
                    "conflictDesc", exclusiveDesc));
        }
        List<Map<String, Object>> deductList = new ArrayList<>();
        if (deductCampaign != null) {
            deductList.add(map("activityGuid", str(deductCampaign, "guid"), "activityDesc", str(deductCampaign, "title"),
                    "isAvailable", mutexAvailable, "isSelect", deductChecked,
                    "conflictDesc", mutexAvailable ? "" : "未满" + str(deductCampaign, "threshold") + "元"));
        }
        Map<String, Object> none = item("", "", BigDecimal.ZERO, false, false, false, false, "", map());
        Map<String, Object> discounts = map(
                "discount", item("折扣优惠", discountCampaign == null ? "" : str(discountCampaign, "title"), paidDiscount,
                        discountCampaign != null, discountCampaign != null, discountChecked, false, exclusiveDesc,
                        map("consumeDiscountResList", discountList)),
                "activity", item("满减优惠", deductCampaign == null ? "" : str(deductCampaign, "title"), paidFullCut,
                        deductCampaign != null, mutexAvailable, deductChecked, mutex,
                        mutexAvailable ? "" : "未满" + str(deductCampaign, "threshold") + "元", map("consumeDeductResList", deductList)),
                "coupon", item("优惠券", couponAvailable ? "可用优惠券" : "无可用优惠券", paidCoupon, member != null, couponAvailable,
                        couponChecked, false, exclusiveDesc, map("couponList", coupons)),
                "point", item("积分抵扣", "可用积分" + points + "，抵" + money(pointWorth) + "元", paidPoint, member != null && points > 0,
                        points > 0 && !exclusive, pointChecked, false, exclusiveDesc, map()),
                "valueForDevice", item("储值支付", "可用储值" + money(balance) + "元", paidValue, member != null, balance.signum() > 0,
                        valueChecked, false, "", map("addValue", map("ruleType", 0, "activityList", new ArrayList<>()),
                                "motherCardInfo", none)));

        Map<String, Object> gasItem = map("goodsItemGuid", str(goods.get("goodsItemGuid")), "number", number.doubleValue(),
                "price", price.doubleValue(), "discountRate", discountCampaign == null ? "1" : str(discountCampaign, "rate"));
        Map<String, Object> result = map("memberGuid", member == null ? "" : str(member, "guid"), "totalMoney", money(total),
                "payCash", money(left), "preferentialMoney", "0", "paidDiscount", money(paidDiscount), "paidFullCut", money(paidFullCut),
                "paidPoint", money(paidPoint), "paidValue", money(paidValue), "paidCoupon", money(paidCoupon), "paidOilDecrease", "0",
                "paidLockOilPrice", "0", "paidMoney", "0", "paidOther", "0", "paidThirdPay", "0", "changeMoney", "0",
                "activityGuid", deductChecked ? str(deductCampaign, "guid") : "", "sourceCode", 4, "gasItem", gasItem, "useCouponItem", used);
        return map("discounts", discounts, "result", result);
    }

    private static Object payInfo(Request req) {
        Map<String, Object> in = req.json();
        if (list(in.get("consumeItems")).isEmpty()) return Reply.fail("请选择油品");
        Map<String, Object> calc = calculate(req, in);
        if (dec(sub(calc, "result").get("totalMoney")).signum() <= 0) return Reply.fail("请输入加油金额");
        return Reply.ok(calc);
    }

    /**
     * The older checkout's offers (GetGasPayInfo, GetChooseCalculatorGasPayInfo) in its capitalised
     * shape: PayWayValue says which member payments exist (0x4 stored value, 0x8 points, 0x40
     * coupons), PayMutex which offers stand alone (0x1 the spend-and-save campaign); DiscountCompose
     * holds the shared offers, MutexCompose the stand-alone one. choosePayWaySeting and
     * choosePayMutex (same bits) say which the cashier ticked; without them the shared offers are
     * worked out and the member payments are left out.
     */
    private static Object olderPayInfo(Request req) {
        Map<String, Object> gun = req.store.find("oilGuns", req.account(), "goodsItemGuid", req.param("goodsItemGuid"));
        if (gun == null) return Reply.fail("油品不存在");
        if (dec(req.param("totalPaid")).signum() <= 0) return Reply.fail("请输入加油金额");
        int ways = req.intParam("choosePayWaySeting", 0);
        boolean exclusive = (req.intParam("choosePayMutex", 0) & 0x1) != 0;
        Map<String, Object> in = map("consumeItems", List.of(map("goodsItemGuid", str(gun, "goodsItemGuid"), "price", str(gun, "price"),
                        "totalMoney", req.param("totalPaid"))), "memberGuid", req.param("memberGuid"), "autoPick", false,
                "discounts", map("discount", map("checked", !exclusive), "activity", map("checked", exclusive),
                        "coupon", map("checked", !exclusive && (ways == 0 || (ways & 0x40) != 0), "autoSelect", true),
                        "point", map("checked", (ways & 0x8) != 0), "value", map("checked", (ways & 0x4) != 0)));
        Map<String, Object> calc = calculate(req, in);
        Map<String, Object> result = sub(calc, "result");
        Map<String, Object> offers = sub(calc, "discounts");
        Map<String, Object> member = req.store.find("members", req.account(), "guid", req.param("memberGuid"));
        int payWay = 0;
        if (member != null && dec(member.get("balance")).signum() > 0) payWay |= 0x4;
        if (member != null && num(member, "points") > 0) payWay |= 0x8;
        if (bool(sub(offers, "coupon"), "available")) payWay |= 0x40;
        boolean mutex = bool(sub(offers, "activity"), "mutex");
        Map<String, Object> shared = compose(req, result, offers, !mutex);
        Map<String, Object> alone = compose(req, result, offers, mutex);
        return Reply.ok(map("PayWayValue", payWay, "PayMutex", mutex ? 0x1 : 0, "DiscountCompose", shared, "MutexCompose", alone,
                "PointDiscountParameter", map("PointDiscountRuleGuid", "", "PointPerLiter", "0", "DiscountRate", "1",
                        "PointRate", str(req.store.object("gasSettings"), "pointsPerYuan"), "DiscountMode", 0)));
    }

    /** The older checkout's stored-value payment: what the member's balance pays of what the offers leave. */
    private static Object valuePayment(Request req) {
        Map<String, Object> in = req.json();
        Map<String, Object> member = req.store.find("members", req.account(), "guid", str(in.get("memberGuid")));
        if (member == null) return Reply.fail("会员不存在");
        BigDecimal left = dec(in.get("totalMoney")).subtract(dec(in.get("paidDiscount"))).subtract(dec(in.get("paidFullCut")))
                .subtract(dec(in.get("paidPoint"))).subtract(dec(in.get("paidCoupon"))).max(BigDecimal.ZERO);
        BigDecimal paid = dec(member.get("balance")).min(left);
        return Reply.ok(map("valueGasDecreaseItem", map("GoodsItemGuid", str(in.get("goodsItemGuid")), "MembermGuid", str(member, "guid"),
                "ConsumePaidValue", money(paid), "PaidValue", money(paid), "PaidOilDecrease", "0.00", "PaidLockOilPrice", "0.00",
                "LastPaid", money(left.subtract(paid)), "IsChildConsume", false, "OilMemberGuid", str(in.get("oilMemberGuid")),
                "PreferentialDescList", new ArrayList<>(), "ValueGasDecreaseList", new ArrayList<>())));
    }

    /** The running recharge campaigns (campaigns of type AddValue) a member can top up with at the pump. */
    private static Object addValueActivities(Request req) {
        List<Map<String, Object>> rules = new ArrayList<>();
        String today = Store.format(new Date(), Store.DATE);
        for (Map<String, Object> c : req.store.rows("campaigns", req.account())) {
            if (!"AddValue".equals(str(c, "type")) || !bool(c, "enabled")) continue;
            if (str(c, "startTime").compareTo(today) > 0 || str(c, "endTime").compareTo(today) < 0) continue;
            // one offer per rule of the campaign: top up rechargeValue, get sendValue more (valuePlus is what the balance gains)
            for (Map<String, Object> r : list(c.get("rules"))) {
                rules.add(map("ruleGuid", str(c, "guid"), "ruleTitle", str(c, "title"), "valueAdd", str(r, "rechargeValue"),
                        "sendValue", str(r, "sendValue"), "valuePlus", money(dec(r.get("rechargeValue")).add(dec(r.get("sendValue")))),
                        "valueDesc", str(c, "title"), "times", 1, "isSelected", false,
                        "sendCouponDetails", new ArrayList<>(), "giftCountDetailList", new ArrayList<>()));
            }
        }
        return Reply.ok(map("ruleType", 1, "activityList", rules));
    }

    private static Map<String, Object> compose(Request req, Map<String, Object> result, Map<String, Object> offers, boolean withActivity) {
        Map<String, Object> activity = sub(offers, "activity");
        Map<String, Object> coupon = sub(offers, "coupon");
        int usable = 0;
        for (Map<String, Object> c : list(sub(coupon, "params").get("couponList"))) if (bool(c, "isAvailable")) usable++;
        Map<String, Object> member = req.store.find("members", req.account(), "guid", str(result.get("memberGuid")));
        // the coupons the result uses, which the app posts back as its useCouponItem
        List<Map<String, Object>> details = new ArrayList<>();
        for (Map<String, Object> u : list(result.get("useCouponItem"))) {
            if (!withActivity) details.add(map("CouponSendNoteGuid", str(u, "couponSendNoteGuid"), "CouponGuid", str(u, "couponGuid"),
                    "Number", (int) num(u, "number"), "Value", str(u, "value"), "CouponName", str(u, "name")));
        }
        return map("MemberDiscount", map("DiscountRate", str(sub(result, "gasItem").get("discountRate")), "PointRate", "0",
                        "DeductionAmount", withActivity ? "0.00" : str(result.get("paidDiscount"))),
                "ActivityDiscount", map("ActivityTitle", str(activity.get("subTitle")), "ActivityGuid", str(result.get("activityGuid")),
                        "DeductionAmount", withActivity ? str(result.get("paidFullCut")) : "0.00"),
                "MemberValueDiscount", map("AvailableValue", member == null ? "0" : str(member, "balance"),
                        "DeductionAmount", str(result.get("paidValue"))),
                "PointDiscount", map("AvailablePoint", member == null ? "0" : str(member, "points"),
                        "UsedPoint", dec(result.get("paidPoint")).multiply(dec(req.store.object("gasSettings").get("pointsPerYuan"))).setScale(0, RoundingMode.UP).toPlainString(),
                        "DeductionAmount", str(result.get("paidPoint"))),
                "CouponDiscount", map("AvailableCount", String.valueOf(usable), "DeductionAmount", withActivity ? "0.00" : str(result.get("paidCoupon")),
                        "Details", details));
    }

    // ------------------------------------------------------------------ checkout

    /**
     * GasConsume: the offers are worked out again from the stored data; the payments must cover what
     * is left. Cash, stored value and "other" settle at once (member and pump order updated, a bill
     * stored); a scan, plate or bank-card payment leaves a waiting order.
     */
    private static Object consume(Request req) {
        Map<String, Object> in = req.json();
        String account = req.account();
        Store store = req.store;
        Map<String, Object> gasItem = sub(in, "gasItem");
        Map<String, Object> member = store.find("members", account, "guid", str(in.get("memberGuid")));
        if (member == null && !bool(store.object("gasSettings"), "IsAllowNoMemberConsume")) return Reply.fail("散客不允许消费");

        // the offers as the cashier last saw them, checked against the stored data
        Map<String, Object> choice = map("consumeItems", List.of(map("goodsItemGuid", str(gasItem.get("goodsItemGuid")),
                        "number", str(gasItem.get("number")), "price", str(gasItem.get("price")), "totalMoney", str(in.get("totalMoney")))),
                "memberGuid", str(in.get("memberGuid")), "autoPick", false, "discounts", map(
                        "discount", map("checked", dec(in.get("paidDiscount")).signum() > 0),
                        "activity", map("checked", dec(in.get("paidFullCut")).signum() > 0),
                        "coupon", map("checked", !list(in.get("useCouponItem")).isEmpty(), "autoSelect", false,
                                "seleteCouponList", couponChoice(list(in.get("useCouponItem")))),
                        "point", map("checked", dec(in.get("paidPoint")).signum() > 0),
                        "value", map("checked", dec(in.get("paidValue")).signum() > 0)));
        Map<String, Object> calc = sub(calculate(req, choice), "result");
        for (String key : new String[]{"totalMoney", "paidDiscount", "paidFullCut", "paidCoupon", "paidPoint", "paidValue"}) {
            if (dec(calc.get(key)).compareTo(dec(in.get(key))) != 0) return Reply.fail("优惠已变化，请重新计算");
        }
        if (dec(calc.get("totalMoney")).signum() <= 0) return Reply.fail("买单金额不能为0");
        BigDecimal due = dec(calc.get("payCash")).subtract(dec(in.get("preferentialMoney")));
        BigDecimal paid = dec(in.get("paidMoney")).add(dec(in.get("paidOther"))).add(dec(in.get("paidThirdPay")));
        if (paid.compareTo(due) < 0) return Reply.fail("支付金额不足");
        if (member != null && needsPassword(store, member, calc)) {
            Map<String, Object> gm = gasMember(req, str(member, "guid"));
            if (gm == null || !str(gm, "password").equals(str(in.get("password")))) return Reply.fail("会员密码错误");
        }

        Map<String, Object> order = store.insert("gasConsumeOrders", map("account", account, "orderno", orderNo(), "request", in,
                "calc", calc, "useraccount", req.session() == null ? "" : req.session().useraccount,
                "changeMoney", money(paid.subtract(due).max(BigDecimal.ZERO)), "state", "waiting"));
        if (dec(in.get("paidThirdPay")).signum() > 0) {
            return Reply.ok(map("Status", STATUS_WAITING, "status", STATUS_WAITING, "orderno", str(order, "orderno")));
        }
        settle(store, order);
        return Reply.ok(result(req, order));
    }

    private static List<Map<String, Object>> couponChoice(List<Map<String, Object>> used) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> u : used) r.add(map("couponSendNoteGuid", str(u, "couponSendNoteGuid"), "useCount", num(u, "number")));
        return r;
    }

    /** A password is needed for points (or coupons) when the settings say so, and for stored value above the free limit. */
    static boolean needsPassword(Store store, Map<String, Object> member, Map<String, Object> calc) {
        Map<String, Object> gas = store.object("gasSettings");
        return bool(gas, "pointConsumeNeedPwd") && dec(calc.get("paidPoint")).signum() > 0
                || bool(gas, "couponUsedNeedPwd") && dec(calc.get("paidCoupon")).signum() > 0
                || dec(calc.get("paidValue")).compareTo(dec(gas.get("maxValueForNoSecret"))) > 0;
    }

    private static String orderNo() {
        return "JY" + Store.format(new Date(), "yyyyMMddHHmmss") + (1000 + RANDOM.nextInt(9000));
    }

    /** Applies a paid order: member points, stored value and coupons, the pump order, and a new bill. */
    @SuppressWarnings("unchecked")
    private static void settle(Store store, Map<String, Object> order) {
        String account = str(order, "account");
        Map<String, Object> in = (Map<String, Object>) order.get("request");
        Map<String, Object> calc = (Map<String, Object>) order.get("calc");
        Map<String, Object> member = store.find("members", account, "guid", str(in.get("memberGuid")));
        if (member != null) {
            BigDecimal perYuan = dec(store.object("gasSettings").get("pointsPerYuan")).max(BigDecimal.ONE);
            int usedPoints = dec(calc.get("paidPoint")).multiply(perYuan).setScale(0, RoundingMode.UP).intValue();
            member.put("points", (int) num(member, "points") - usedPoints);
            member.put("balance", money(dec(member.get("balance")).subtract(dec(calc.get("paidValue")))));
            member.remove("dynamicId");
            for (Map<String, Object> u : list(calc.get("useCouponItem"))) {
                Map<String, Object> mc = store.find("memberCoupons", account, "guid", str(u, "couponSendNoteGuid"));
                if (mc == null) continue;
                int left = (int) num(mc, "number") - (int) num(u, "number");
                mc.put("number", left);
                if (left <= 0) mc.put("state", "used");
            }
        }
        Map<String, Object> pump = store.find("oilOrders", account, "guid", str(in.get("oilOrderGuid")));
        if (pump != null) pump.put("state", "paid");
        int billCount = store.table("bills").size() + 1;
        String checkOutType = dec(in.get("paidThirdPay")).signum() > 0 ? thirdType(in)
                : dec(calc.get("paidValue")).signum() > 0 && dec(in.get("paidMoney")).signum() == 0 ? "ValuePay" : "CashPay";
        // what each pay way took (cash less the change given)
        String[] types = {"ValuePay", "CashPay", "OtherPay", thirdType(in)};
        BigDecimal[] amounts = {dec(calc.get("paidValue")), dec(in.get("paidMoney")).subtract(dec(order.get("changeMoney"))),
                dec(in.get("paidOther")), dec(in.get("paidThirdPay"))};
        Map<String, Object> payments = new LinkedHashMap<>();
        for (int i = 0; i < types.length; i++) if (amounts[i].signum() > 0) payments.put(types[i], money(amounts[i]));
        String billNumber = String.format("JY%06d", billCount), paid = money(paidOf(in, calc));
        Map<String, Object> fuel = fuelItem(store, account, calc);
        Map<String, Object> bill = store.insert("bills", map("account", account, "billNumber", billNumber,
                "totalPaid", paid, "checkOutWay", "1",
                "activityDiscount", money(dec(calc.get("paidDiscount")).add(dec(calc.get("paidFullCut")))),
                "couponDiscount", money(dec(calc.get("paidCoupon"))), "payDiscount", money(dec(in.get("preferentialMoney"))),
                "pointDiscount", money(dec(calc.get("paidPoint"))), "payments", payments,
                "items", List.of(map("consumeNoteItemGuid", billNumber + "-1", "goodsItemGuid", str(fuel, "goodsItemGuid"),
                        "goodsItemName", str(fuel, "name"), "number", str(fuel, "number"), "price", str(fuel, "price"),
                        "paidMoney", paid)),
                "checkOutType", checkOutType, "operateTime", Store.format(new Date(), Store.DATE_TIME),
                "useraccount", str(order, "useraccount"), "chainStoreGuid", str(store.find("merchants", "account", account), "chainstoreguid"),
                "memberGuid", member == null ? "" : str(member, "guid"), "mobile", member == null ? "" : str(member, "mobile"),
                "cardId", member == null ? "" : str(member, "cardId"), "thirdTradeNo", str(in.get("dynamicId")),
                "gunNo", str(in.get("gunNo")), "meno", str(in.get("meno")), "deductStaffGuids", str(in.get("deductStaffGuids"))));
        order.put("billNumber", str(bill, "billNumber"));
        order.put("operateTime", str(bill, "operateTime"));
        order.put("state", "paid");
    }

    /** What a bill was paid: its total less the offers (discount, spend-and-save, coupons, points) and the cashier's reduction. */
    private static BigDecimal paidOf(Map<String, Object> in, Map<String, Object> calc) {
        return dec(calc.get("totalMoney")).subtract(dec(in.get("preferentialMoney"))).subtract(dec(calc.get("paidDiscount")))
                .subtract(dec(calc.get("paidFullCut"))).subtract(dec(calc.get("paidCoupon"))).subtract(dec(calc.get("paidPoint")));
    }

    /** The fuel of an order: the oil's name (of its pump), litres and price. */
    private static Map<String, Object> fuelItem(Store store, String account, Map<String, Object> calc) {
        Map<String, Object> gasItem = sub(calc, "gasItem");
        Map<String, Object> gun = store.find("oilGuns", account, "goodsItemGuid", str(gasItem.get("goodsItemGuid")));
        return map("goodsItemGuid", str(gasItem.get("goodsItemGuid")), "name", gun == null ? "油品" : str(gun, "gasName"),
                "number", money(dec(gasItem.get("number"))), "price", money(dec(gasItem.get("price"))));
    }

    private static String thirdType(Map<String, Object> in) {
        if ("LakalaPosPay".equals(str(in.get("thirdPayType")))) return "BankCardPay";
        if (bool(in, "isCarPlatePay")) return "WeChatPay";
        return str(in.get("dynamicId")).startsWith("2") ? "AliPay" : "WeChatPay";
    }

    /** The answer of a settled order: the bill with its offer and payment lines. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> result(Request req, Map<String, Object> order) {
        Store store = req.store;
        Map<String, Object> in = (Map<String, Object>) order.get("request");
        Map<String, Object> calc = (Map<String, Object>) order.get("calc");
        Map<String, Object> fuel = fuelItem(store, str(order, "account"), calc);
        BigDecimal totalPaid = paidOf(in, calc);
        List<Map<String, Object>> item1 = new ArrayList<>();
        // the newer result screen shows a title row's value as it comes and every other row's as an amount taken off (-¥%s);
        // the older plate checkout's notice shows every value as money (¥%s)
        item1.add(line(str(fuel, "name") + " " + str(fuel, "number") + "升", money(dec(calc.get("totalMoney")))));
        String[][] offers = {{"paidDiscount", "折扣优惠"}, {"paidFullCut", "满减优惠"}, {"paidCoupon", "优惠券"}, {"paidPoint", "积分抵扣"}};
        for (String[] o : offers) if (dec(calc.get(o[0])).signum() > 0) item1.add(line(o[1], money(dec(calc.get(o[0])))));
        if (dec(in.get("preferentialMoney")).signum() > 0) item1.add(line("收款优惠", money(dec(in.get("preferentialMoney")))));
        List<Map<String, Object>> item2 = new ArrayList<>();
        item2.add(line("支付明细", money(totalPaid)));
        if (dec(calc.get("paidValue")).signum() > 0) item2.add(line("储值支付", money(dec(calc.get("paidValue")))));
        if (dec(in.get("paidMoney")).signum() > 0) item2.add(line("现金支付", money(dec(in.get("paidMoney")))));
        if (dec(in.get("paidOther")).signum() > 0) item2.add(line(str(in.get("otherPayType")).isEmpty() ? "其他支付" : str(in.get("otherPayType")), money(dec(in.get("paidOther")))));
        if (dec(in.get("paidThirdPay")).signum() > 0) item2.add(line("移动支付", money(dec(in.get("paidThirdPay")))));
        if (dec(order.get("changeMoney")).signum() > 0) item2.add(line("找零", str(order, "changeMoney")));
        Map<String, Object> merchant = store.find("merchants", "account", str(order, "account"));
        return map("Status", STATUS_SUCCEED, "status", STATUS_SUCCEED, "orderno", str(order, "orderno"), "billNumber", str(order, "billNumber"),
                "totalPaid", totalPaid.doubleValue(), "originalTotalMoney", money(dec(calc.get("totalMoney"))),
                "storeName", str(merchant, "businessname"), "operateTime", str(order, "operateTime"),
                "printUrl", BillsRoutes.printUrl(req, str(order, "billNumber")),
                "broadCast", "加油收款" + money(totalPaid) + "元", "payDetails", map("Item1", item1, "Item2", item2));
    }

    private static Map<String, Object> line(String name, String value) {
        return map("KeyName", name, "KeyValue", value);
    }

    private static Object orderStatus(Request req) {
        Map<String, Object> order = req.store.find("gasConsumeOrders", req.account(), "orderno", req.rest());
        if (order == null) return Reply.fail("订单不存在");
        switch (str(order, "state")) {
            case "paid":
                return Reply.ok(result(req, order));
            case "cancelled":
                return Reply.ok(map("Status", STATUS_CANCEL, "status", STATUS_CANCEL, "orderno", str(order, "orderno"), "FailReason", "订单已取消"));
            default:
                return Reply.ok(map("Status", STATUS_WAITING, "status", STATUS_WAITING, "orderno", str(order, "orderno")));
        }
    }

    /**
     * The payment gateway's answer for a waiting order (scan, plate or bank card): only a test calls
     * this; without it such an order stays unpaid.
     */
    public static void confirmPayment(String orderno, boolean paid) {
        Store store = StandInServer.store();
        synchronized (store) {
            Map<String, Object> order = store.find("gasConsumeOrders", "orderno", orderno);
            if (order == null || !"waiting".equals(str(order, "state"))) return;
            if (paid) settle(store, order);
            else order.put("state", "cancelled");
        }
    }
}
