package server;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Request.map;
import static server.Store.bool;
import static server.Store.money;
import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in server paths of part "settings": staff (UserManage/GetUserList, AddUserV2,
 * GetChainStoreList, GetUserInfo, GetUserAccountInfo, EditUserInfo_New, ChangePassword), shift
 * hand-over (ShiftLogin/*: the running shift and each stored shift note totalled from the bills
 * of its time span), cloud printers (CloudDevice/GetUserDevice: the merchant's "cloudPrinters"),
 * the businesses a receipt may be printed for (order/GetAppPrintKeyNamesGroupData: the checkout ways),
 * the account's email and payment-receiving mode (Settings/GetUserEmail, SetUserEmail,
 * SetCurrentPaymentMode) and the customer-service contact (User/GetContactInfo); the checkout settings
 * (ExclusionPolicySettings/GetCurrencyParam, Set*), voice broadcast (Settings/GetBroadcastParameterV1,
 * SetBroadcastNewV1), the WeChat users bound for order notices (UserManage/GetWechatUserBindings,
 * FreeWechatUserBindings, table "wechatBindings") and named parameters (Settings/EditParameter) kept on the merchant and read back,
 * an uploaded picture (Settings/UpLoad, table "uploads"); customer displays, their ad spots and ads
 * (Advertisement/GetAppDeviceList, GetAppAdvertiseSpotList, GetAppAdvertiseList, AddAppAdvertise,
 * DeleteAppAdvertise, SetAppAdvertiseSpot: tables "displays", "displaySpots", "displayAds");
 * feedback (Settings/AddSuggestion, table "suggestions"), the store's info (UserManage/SetChainStoreInfo)
 * and deleting the account with an SMS code (UserManage/GetBusinessMobile, GetLogOutSmsCode, AccountLogout).
 * Staff are rows of table "staff"; a staff member added here logs in by staff number through
 * User/CheckLogin. Shift notes are rows of table "shiftNotes".
 */
final class SettingRoutes {

    private SettingRoutes() {
    }

    static void register() {
        Routes.add("GET", "UserManage/GetUserList", SettingRoutes::userList);
        Routes.add("POST", "UserManage/AddUserV2", SettingRoutes::addUser);
        Routes.add("GET", "UserManage/GetChainStoreList", req -> Reply.ok(stores(req)));
        Routes.add("GET", "UserManage/GetUserInfo", req -> userInfo(req, req.store.find("staff", req.account(), "guid", req.rest())));
        Routes.add("GET", "UserManage/GetUserAccountInfo", SettingRoutes::accountInfo);
        Routes.add("POST", "UserManage/EditUserInfo_New", SettingRoutes::editUser);
        Routes.add("POST", "UserManage/ChangePassword", SettingRoutes::changePassword);
        Routes.add("GET", "ShiftLogin/GetUnifyShiftNoteV1", req -> Reply.ok(shiftNote(req, req.session().useraccount, shiftStart(req), new Date())));
        Routes.add("POST", "ShiftLogin/AddShiftNote", SettingRoutes::addShiftNote);
        Routes.add("GET", "ShiftLogin/QueryShiftNoteCondition", SettingRoutes::shiftCondition);
        Routes.add("GET", "ShiftLogin/GetUnifyShiftNotePaged", SettingRoutes::shiftPaged);
        Routes.add("GET", "ShiftLogin/GetUnifyShiftNoteDetailsV1", SettingRoutes::shiftDetail);
        Routes.add("GET", "ShiftLogin/PrintShiftNote", SettingRoutes::printShiftNote);
        Routes.add("GET", "CloudDevice/GetUserDevice", req -> Reply.ok(map("testPrintUrl", "http://" + req.host + "/Print/TestPage",
                "devices", req.merchant().getOrDefault("cloudPrinters", new ArrayList<>()))));
        Routes.add("GET", "Print/TestPage", req -> BillsRoutes.printRows(req, List.of("打印测试页", Store.format(new Date(), Store.DATE_TIME))));
        Routes.add("GET", "order/GetAppPrintKeyNamesGroupData", SettingRoutes::printKeyNames);
        Routes.add("GET", "Settings/GetUserEmail", req -> Reply.ok(str(req.merchant(), "email")));
        Routes.add("POST", "Settings/SetUserEmail", req -> setMerchant(req, "email", str(req.json().get("email")).trim()));
        Routes.add("POST", "Settings/SetCurrentPaymentMode", req -> setMerchant(req, "currentpaymentmode", str(req.json().get("currentpaymentmode"))));
        Routes.add("GET", "User/GetContactInfo", req -> Reply.ok(req.store.object("settings").get("contactInfo")));
        Routes.add("GET", "ExclusionPolicySettings/GetCurrencyParam", req -> Reply.ok(currencyParam(req)));
        for (String set : new String[]{"SetNeedMemberParam", "SetAutoRegisterParam", "SetPayTypeParam", "SetGuidingWord", "SetAdvertise"}) {
            Routes.add("POST", "ExclusionPolicySettings/" + set, req -> {
                Map<String, Object> in = req.json();
                if (in.containsKey("type")) in.put("selectType", in.remove("type")); // the ad's type (SetAdvertise), read back as selectType
                return saved(currencyParam(req), in);
            });
        }
        Routes.add("GET", "Settings/GetBroadcastParameterV1", req -> Reply.ok(broadcast(req)));
        Routes.add("POST", "Settings/SetBroadcastNewV1", req -> saved(broadcast(req), req.json()));
        Routes.add("GET", "UserManage/GetWechatUserBindings", req -> Reply.ok(map("qr_url", "http://127.0.0.1:" + StandInServer.port()
                + "/UserManage/WechatBindQRCode/" + req.account() + "/" + req.session().useraccount, "data", bindings(req))));
        Routes.addOpen("GET", "UserManage/WechatBindQRCode", req -> MemberRoutes.qrPng("wechat-bind:" + req.rest()));
        Routes.add("POST", "UserManage/FreeWechatUserBindings", req -> req.store.remove("wechatBindings",
                req.store.find("wechatBindings", req.account(), "guid", req.rest())) ? Reply.ok("", "解绑成功") : Reply.fail("绑定不存在"));
        Routes.add("POST", "Settings/EditParameter", req -> saved(parameters(req), map(str(req.json().get("keyname")), str(req.json().get("value")))));
        Routes.add("GET", "Advertisement/GetAppDeviceList", SettingRoutes::displays);
        Routes.add("GET", "Advertisement/GetAppAdvertiseSpotList", req -> Reply.ok(spots(req, req.rest())));
        Routes.add("GET", "Advertisement/GetAppAdvertiseList", SettingRoutes::displayAds);
        Routes.add("POST", "Advertisement/AddAppAdvertise", SettingRoutes::addDisplayAd);
        Routes.add("GET", "Advertisement/DeleteAppAdvertise", SettingRoutes::deleteDisplayAd);
        Routes.add("GET", "Advertisement/SetAppAdvertiseSpot", SettingRoutes::setSpot);
        Routes.add("POST", "Settings/UpLoad", SettingRoutes::upload);
        Routes.add("POST", "Settings/AddSuggestion", SettingRoutes::addSuggestion);
        Routes.add("POST", "UserManage/SetChainStoreInfo", SettingRoutes::setStoreInfo);
        Routes.add("GET", "UserManage/GetBusinessMobile", req -> Reply.ok(str(req.merchant(), "businesstel")));
        Routes.add("GET", "UserManage/GetLogOutSmsCode", SettingRoutes::logoutCode);
        Routes.add("POST", "UserManage/AccountLogout", SettingRoutes::deleteAccount);
    }

    /** Stores the posted fields into one of the merchant's setting objects. */
    private static Reply saved(Map<String, Object> setting, Map<String, Object> posted) {
        setting.putAll(posted);
        return Reply.ok("", "保存成功");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> setting(Request req, String name, Map<String, Object> unset) {
        return (Map<String, Object>) req.merchant().computeIfAbsent(name, k -> unset);
    }

    /** The checkout settings (CommonSetting): member needed, auto-register, guiding word, ad line and its type (settings.advertiseTypes), payment exclusions. */
    private static Map<String, Object> currencyParam(Request req) {
        return setting(req, "currencyParam", map("isneedmember", false, "isautoregister", false, "guidingword", "",
                "advertise", "", "selectType", 1, "ispointconsume", true, "iscouponconsume", true, "isvalueconsume", true,
                "iscreditconsume", false, "UPayMutex", 0, "list", req.store.object("settings").get("advertiseTypes")));
    }

    /** The voice-broadcast settings (BroadcastBean), with how many WeChat users get the signed-in user's order notices. */
    private static Map<String, Object> broadcast(Request req) {
        Map<String, Object> b = setting(req, "broadcast", map("isOpendAvoidBroadcast", false,
                "isBroadcastPreferentials", false, "paymentBroadcastWay", "1", "addValueBroadcastWay", "0"));
        b.put("weChatNoticeUserCount", bindings(req).size());
        return b;
    }

    /** The WeChat users bound to the signed-in staff number for order notices (table "wechatBindings"). */
    private static List<Map<String, Object>> bindings(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : req.store.rows("wechatBindings", req.account())) {
            if (str(b, "useraccount").equals(req.session().useraccount)) list.add(map("guid", str(b, "guid"), "nickname", str(b, "nickname"), "photo", str(b, "photo")));
        }
        return list;
    }

    /** The merchant's named parameters, read by Settings/GetParameterValue/{keyname}. */
    private static Map<String, Object> parameters(Request req) {
        return setting(req, "parameters", new LinkedHashMap<>());
    }

    // ------------------------------------------------------------------ customer displays and their ads

    /** The ad spots of one customer display (table "displaySpots"), with the picture of the ad each shows. */
    private static List<Map<String, Object>> spots(Request req, String sn) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : req.store.rows("displaySpots", req.account())) {
            if (!str(s, "snCode").equals(sn)) continue;
            Map<String, Object> ad = req.store.find("displayAds", req.account(), "guid", str(s, "advertiseGuid"));
            list.add(map("snCode", sn, "spotName", str(s, "spotName"), "spotId", (int) num(s, "spotId"),
                    "advertiseGuid", ad == null ? "" : str(ad, "guid"), "imagePath", str(ad, "imagePath")));
        }
        return list;
    }

    /** The merchant's customer displays (table "displays"): how many spots each has and the picture of its first. */
    private static Object displays(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : req.store.rows("displays", req.account())) {
            List<Map<String, Object>> spots = spots(req, str(d, "snCode"));
            Map<String, Object> first = spots.isEmpty() ? map() : spots.get(0);
            list.add(map("snCode", str(d, "snCode"), "spotCount", spots.size(), "advertiseGuid", str(first, "advertiseGuid"), "imagePath", str(first, "imagePath")));
        }
        return Reply.ok(list);
    }

    private static Object displayAds(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : req.store.rows("displayAds", req.account())) {
            list.add(map("advertiseGuid", str(a, "guid"), "title", str(a, "title"), "imagePath", str(a, "imagePath"), "checkStatus", (int) num(a, "checkStatus")));
        }
        return Reply.ok(list);
    }

    /** A new ad waits for review (checkStatus 0); nobody reviews here, so it stays waiting. */
    private static Object addDisplayAd(Request req) {
        String title = str(req.json().get("title")).trim(), image = str(req.json().get("imagePath")).trim();
        if (title.isEmpty() || image.isEmpty()) return Reply.fail("请填写广告名称并选择图片");
        req.store.insert("displayAds", map("guid", Store.newGuid(), "account", req.account(), "title", title, "imagePath", image, "checkStatus", 0));
        return Reply.ok("", "添加成功");
    }

    /** Deletes an ad; the spots that showed it are left empty. */
    private static Object deleteDisplayAd(Request req) {
        if (!req.store.remove("displayAds", req.store.find("displayAds", req.account(), "guid", req.rest()))) return Reply.fail("广告不存在");
        for (Map<String, Object> s : req.store.rows("displaySpots", req.account())) {
            if (str(s, "advertiseGuid").equals(req.rest())) s.put("advertiseGuid", "");
        }
        return Reply.ok("", "删除成功");
    }

    private static Object setSpot(Request req) {
        Map<String, Object> ad = req.store.find("displayAds", req.account(), "guid", req.param("advertiseGuid"));
        if (ad == null || num(ad, "checkStatus") == 2) return Reply.fail("广告不存在或未通过审核");
        for (Map<String, Object> s : req.store.rows("displaySpots", req.account())) {
            if (str(s, "snCode").equals(req.param("snCode")) && str(s, "spotId").equals(req.param("spotId"))) {
                s.put("advertiseGuid", str(ad, "guid"));
                return Reply.ok("", "设置成功");
            }
        }
        return Reply.fail("广告位不存在");
    }

    /** A picture sent as base64 (a receiving QR code) is kept in table "uploads"; the answer is its address. */
    private static Object upload(Request req) {
        byte[] bytes;
        try {
            bytes = java.util.Base64.getMimeDecoder().decode(req.data().trim());
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) return Reply.fail("上传的图片为空");
        String guid = Store.newGuid();
        req.store.insert("uploads", map("guid", guid, "account", req.account(), "size", bytes.length));
        return Reply.ok("http://" + req.host + "/Upload/" + guid + ".jpg");
    }

    private static Object addSuggestion(Request req) {
        String text = str(req.json().get("title")).trim();
        if (text.isEmpty()) return Reply.fail("请输入反馈内容");
        req.store.insert("suggestions", map("guid", Store.newGuid(), "account", req.account(), "contact",
                str(req.json().get("account")).trim(), "title", text, "time", Store.format(new Date(), Store.DATE_TIME)));
        return Reply.ok("", "提交成功");
    }

    /** One field of the signed-in user's store (key/value); "address" is "province,city,county,street,longitude,latitude". */
    private static Object setStoreInfo(Request req) {
        Map<String, Object> m = req.merchant();
        Map<String, Object> staff = req.store.find("staff", req.account(), "useraccount", req.session().useraccount);
        Map<String, Object> store = req.store.find("chainstores", req.account(), "guid",
                staff != null && !str(staff, "chainstoreguid").isEmpty() ? str(staff, "chainstoreguid") : str(m, "chainstoreguid"));
        String key = str(req.json().get("key")), value = str(req.json().get("value")).trim();
        if (store == null) return Reply.fail("门店不存在");
        if (value.isEmpty()) return Reply.fail("不能为空");
        switch (key) {
            case "chainstorename":
                // the head store's name is the merchant's name
                if (str(store, "guid").equals(str(m, "chainstoreguid"))) m.put("businessname", value);
                store.put(key, value);
                break;
            case "chainstoreimage": store.put(key, value); break;
            case "chainstorecontact": store.put("contact", value); break;
            case "chainstoretel": store.put("tel", value); break;
            case "chainstoredescription": store.put("description", value); break;
            case "businesslogo": m.put(key, value); break;
            case "address":
                String[] parts = value.split(",", -1);
                if (parts.length != 6) return Reply.fail("地址格式不正确");
                String[] fields = {"provinceid", "cityid", "countyid", "address", "longitude", "latitude"};
                for (int i = 0; i < 6; i++) store.put(fields[i], parts[i].trim());
                break;
            default:
                return Reply.fail("不支持的修改项");
        }
        return Reply.ok("", "保存成功");
    }

    /** The code that confirms deleting the account goes to the merchant's own mobile only. */
    private static Object logoutCode(Request req) {
        if (!req.rest().trim().equals(str(req.merchant(), "businesstel"))) return Reply.fail("手机号码与账号不符");
        StartRoutes.issueCode(req.store, req.rest().trim(), "logout");
        return Reply.ok("", "验证码已发送");
    }

    /** Deletes the signed-in merchant (its row, staff and sessions) once the SMS code checks out; only the boss may. */
    private static Object deleteAccount(Request req) {
        Map<String, Object> m = req.merchant();
        if (!req.session().isBoss()) return Reply.fail("只有老板账号可以注销");
        if (!StartRoutes.useCode(req.store, str(m, "businesstel"), "logout", str(req.json().get("smsCode")))) return Reply.fail("验证码错误或已过期");
        String account = req.account();
        req.store.remove("merchants", m);
        req.store.table("staff").removeIf(s -> account.equals(str(s, "account")));
        req.store.logout(req.session());
        return Reply.ok("", "注销成功");
    }

    private static Reply setMerchant(Request req, String field, String value) {
        if (value.isEmpty()) return Reply.fail("不能为空");
        req.merchant().put(field, value);
        return Reply.ok("", "保存成功");
    }

    /** One group of printable businesses: every checkout way of the settings (its print key and name), all selected. */
    @SuppressWarnings("unchecked")
    private static Object printKeyNames(Request req) {
        List<Map<String, Object>> values = new ArrayList<>();
        for (Map<String, Object> way : (List<Map<String, Object>>) req.store.object("settings").get("checkOutWays")) {
            values.add(map("KeyName", BillsRoutes.printKey(str(way, "value")), "KeyValue", str(way, "name"), "isSelect", true));
        }
        return Reply.ok(List.of(map("type", "收银", "printKeyNames", List.of(map("Key", "消费", "isSelect", true, "Value", values)))));
    }

    // ------------------------------------------------------------------ staff

    private static List<Map<String, Object>> stores(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : req.store.rows("chainstores", req.account())) {
            list.add(map("guid", str(s, "guid"), "storename", str(s, "chainstorename")));
        }
        return list;
    }

    /** A staff row as the app's CashierBean. */
    private static Map<String, Object> cashier(Request req, Map<String, Object> staff) {
        Map<String, Object> store = req.store.find("chainstores", req.account(), "guid", str(staff, "chainstoreguid"));
        Map<String, Object> role = req.store.find("roles", req.account(), "roleguid", str(staff, "roleguid"));
        return map("guid", str(staff, "guid"), "useraccount", str(staff, "useraccount"), "name", str(staff, "name"),
                "mobile", str(staff, "mobile"), "storename", str(store, "chainstorename"), "groupname", str(role, "rolename"),
                "iscurrent", str(staff, "useraccount").equals(req.session().useraccount), "islocked", bool(staff, "islocked"));
    }

    /** Page (numbered from 0 in the path) of the merchant's staff, by staff number. */
    private static Object userList(Request req) {
        List<Map<String, Object>> rows = new ArrayList<>(req.store.rows("staff", req.account()));
        rows.sort((a, b) -> str(a, "useraccount").compareTo(str(b, "useraccount")));
        int size = req.store.pageSize();
        int page = req.rest().matches("\\d+") ? Integer.parseInt(req.rest()) + 1 : 1;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : Store.page(rows, page, size)) list.add(cashier(req, s));
        return Reply.ok(map("pagecount", Store.pageCount(rows.size(), size), "list", list));
    }

    private static Object addUser(Request req) {
        Map<String, Object> in = req.json();
        String number = str(in.get("useraccount")).trim();
        if (!number.matches("\\d{1,10}") || StartRoutes.BOSS.equals(number)) return Reply.fail("工号格式不正确");
        if (req.store.find("staff", req.account(), "useraccount", number) != null) return Reply.fail("工号已存在");
        if (str(in.get("password")).length() < 6) return Reply.fail("请输入6位及以上密码");
        if (req.store.find("chainstores", req.account(), "guid", str(in.get("chainstoreguid"))) == null) return Reply.fail("请选择门店");
        req.store.insert("staff", map("guid", Store.newGuid(), "account", req.account(), "useraccount", number,
                "name", str(in.get("name")).trim(), "password", str(in.get("password")), "mobile", str(in.get("mobile")).trim(),
                "roleguid", str(in.get("roleguid")), "chainstoreguid", str(in.get("chainstoreguid"))));
        return Reply.ok("", "添加成功");
    }

    private static Object userInfo(Request req, Map<String, Object> staff) {
        return staff == null ? Reply.fail("用户不存在") : Reply.ok(cashier(req, staff));
    }

    /** The signed-in account: its staff row, or the merchant itself for the boss. */
    private static Object accountInfo(Request req) {
        Map<String, Object> staff = req.store.find("staff", req.account(), "useraccount", req.session().useraccount);
        if (staff != null) return userInfo(req, staff);
        Map<String, Object> m = req.merchant();
        Map<String, Object> store = req.store.find("chainstores", req.account(), "guid", str(m, "chainstoreguid"));
        return Reply.ok(map("guid", "", "useraccount", StartRoutes.BOSS, "name", str(m, "businesscontact"),
                "mobile", str(m, "businesstel"), "storename", str(store, "chainstorename"), "groupname", "老板",
                "iscurrent", true, "islocked", false));
    }

    /**
     * One field of a staff member: name, mobile, islocked, resetuserrole (a role guid) or password;
     * the boss's own account (guid "") is the merchant, whose name and mobile are businesscontact and businesstel.
     */
    private static Object editUser(Request req) {
        Map<String, Object> in = req.json();
        boolean boss = str(in.get("guid")).isEmpty() && req.session().isBoss();
        Map<String, Object> staff = boss ? req.merchant() : req.store.find("staff", req.account(), "guid", str(in.get("guid")));
        if (staff == null) return Reply.fail("用户不存在");
        String value = str(in.get("value")).trim();
        switch (str(in.get("key"))) {
            case "name":
            case "mobile":
                if (value.isEmpty()) return Reply.fail("不能为空");
                staff.put(!boss ? str(in.get("key")) : "name".equals(in.get("key")) ? "businesscontact" : "businesstel", value);
                break;
            case "islocked":
                staff.put("islocked", Boolean.parseBoolean(value));
                break;
            case "resetuserrole":
                if (req.store.find("roles", req.account(), "roleguid", value) == null) return Reply.fail("角色不存在");
                staff.put("roleguid", value);
                break;
            case "password":
                if (value.length() < 6) return Reply.fail("请输入6位及以上密码");
                staff.put("password", value);
                break;
            default:
                return Reply.fail("不支持的修改项");
        }
        return Reply.ok("", "保存成功");
    }

    /** The signed-in account's own password: the boss's is the merchant's, a staff member's their row's. */
    private static Object changePassword(Request req) {
        Map<String, Object> in = req.json();
        Map<String, Object> row = req.session().isBoss() ? req.merchant()
                : req.store.find("staff", req.account(), "useraccount", req.session().useraccount);
        if (row == null) return Reply.fail("用户不存在");
        if (!str(in.get("oldpassword")).trim().equals(str(row, "password"))) return Reply.fail("原密码错误");
        String first = str(in.get("firstpassword")).trim();
        if (first.length() < 6) return Reply.fail("请输入6位及以上密码");
        if (!first.equals(str(in.get("secondpassword")).trim())) return Reply.fail("两次输入的密码不一致");
        row.put("password", first);
        return Reply.ok("", "修改成功");
    }

    // ------------------------------------------------------------------ shift hand-over

    /** The running shift of the signed-in user starts where their last shift note ended, else today at 0:00. */
    private static Date shiftStart(Request req) {
        Date start = Store.dayStart(new Date(), 0);
        for (Map<String, Object> n : req.store.rows("shiftNotes", req.account())) {
            Date end = Store.parse(str(n, "endTime"));
            if (str(n, "useraccount").equals(req.session().useraccount) && end != null && end.after(start)) start = end;
        }
        return start;
    }

    /** The totals of one user's bills between from and to, as the app's ShiftNoteBean. */
    private static Map<String, Object> shiftNote(Request req, String useraccount, Date from, Date to) {
        double orderMoney = 0, paid = 0, revoke = 0, activity = 0, coupon = 0, point = 0, payment = 0;
        Map<String, Double> byType = new LinkedHashMap<>();
        for (Map<String, Object> b : req.store.rows("bills", req.account())) {
            if (!useraccount.equals(str(b, "useraccount")) || !Store.within(b, "operateTime", from, to) || !StartRoutes.takings(b)) continue;
            double p = num(b, "totalPaid");
            if (p >= 0) {
                orderMoney += p + num(b, "activityDiscount") + num(b, "couponDiscount") + num(b, "pointDiscount") + num(b, "payDiscount");
                paid += p;
                activity += num(b, "activityDiscount");
                coupon += num(b, "couponDiscount");
                point += num(b, "pointDiscount");
                payment += num(b, "payDiscount");
            } else {
                revoke -= p;
            }
            BillsRoutes.payments(b).forEach((type, amount) -> byType.merge(type, amount, Double::sum));
        }
        List<Map<String, Object>> normal = new ArrayList<>(), third = new ArrayList<>(), other = new ArrayList<>();
        byType.forEach((type, sum) -> (BillsRoutes.MEMBER.contains(type) ? normal : BillsRoutes.MOBILE.contains(type) ? third : other)
                .add(map("payTypeDesc", BillsRoutes.payTypeName(type), "payTypeName", type, "payWayValue", money(sum))));
        String start = Store.format(from, Store.DATE_TIME), end = Store.format(to, Store.DATE_TIME);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userAccount", useraccount);
        data.put("shiftStartTime", start);
        data.put("shiftEndTime", end);
        data.put("shiftTimeFormart", start + " 至 " + end);
        data.put("printUrl", "");
        data.put("totalOrderMoney", money(orderMoney));
        data.put("totalPaid", money(paid));
        data.put("totalRevenue", money(paid - revoke));
        data.put("totalDiscount", money(activity + coupon + point + payment));
        data.put("activityPreferential", money(activity));
        data.put("couponPreferential", money(coupon));
        data.put("pointPreferential", money(point));
        data.put("payMentPreferential", money(payment));
        data.put("discountPreferential", money(0));
        data.put("totalRevoke", money(revoke));
        data.put("totalMoneyIn", money(paid - revoke));
        data.put("currentTotalMoney", money(paid - revoke));
        data.put("lastShiftTotalMoney", money(0));
        data.put("moneyUp", money(paid - revoke));
        data.put("moneyDown", money(0));
        data.put("checkOutTypeList", map("normalPayDetails", normal, "thirdPayDetails", third, "otherPayDetails", other));
        return data;
    }

    /** Closes the running shift: a shift note from its start to now, with what the bills of the span total. */
    private static Object addShiftNote(Request req) {
        Date start = shiftStart(req), now = new Date();
        Map<String, Object> note = shiftNote(req, req.session().useraccount, start, now);
        Map<String, Object> row = req.store.insert("shiftNotes", map("guid", Store.newGuid(), "account", req.account(),
                "useraccount", req.session().useraccount, "startTime", Store.format(start, Store.DATE_TIME),
                "endTime", Store.format(now, Store.DATE_TIME), "totalMoney", note.get("totalPaid"),
                "moneyUp", str(req.json().get("moneyUp")), "meno", str(req.json().get("meno"))));
        return Reply.ok(map("id", str(row, "guid"), "printUrl", shiftPrintUrl(req, row)), "交班成功");
    }

    private static Object shiftCondition(Request req) {
        List<Map<String, Object>> operators = new ArrayList<>();
        operators.add(map("KeyName", "全部", "Value", ""));
        operators.add(map("KeyName", "老板", "Value", StartRoutes.BOSS));
        for (Map<String, Object> s : req.store.rows("staff", req.account())) {
            operators.add(map("KeyName", str(s, "name"), "Value", str(s, "useraccount")));
        }
        List<Map<String, Object>> periods = List.of(map("KeyName", "全部", "Value", "0"), map("KeyName", "今天", "Value", "1"),
                map("KeyName", "近7天", "Value", "2"), map("KeyName", "近30天", "Value", "3"), map("KeyName", "自定义", "Value", "4"));
        return Reply.ok(map("operatorList", operators, "periodList", periods));
    }

    /** Shift notes, newest first, of one user (or all) in a period: 1 today, 2 last 7 days, 3 last 30 days, 4 startTime..endTime. */
    private static Object shiftPaged(Request req) {
        String user = str(req.param("userAccount"));
        Date from = null, to = null;
        switch (str(req.param("datePeriod"))) {
            case "1": from = Store.dayStart(new Date(), 0); break;
            case "2": from = Store.dayStart(new Date(), -6); break;
            case "3": from = Store.dayStart(new Date(), -29); break;
            case "4":
                from = Store.parse(str(req.param("startTime")));
                to = Store.parse(str(req.param("endTime")));
                if (to != null) to = Store.dayStart(to, 1);
                break;
            default:
                break;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : req.store.rows("shiftNotes", req.account())) {
            if (!user.isEmpty() && !user.equals(str(n, "useraccount"))) continue;
            if ((from != null || to != null) && !Store.within(n, "endTime", from, to)) continue;
            rows.add(n);
        }
        rows.sort((a, b) -> str(b, "endTime").compareTo(str(a, "endTime")));
        int size = req.store.pageSize();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> n : Store.page(rows, req.intParam("pageIndex", 1), size)) {
            Map<String, Object> note = shiftNote(req, str(n, "useraccount"), Store.parse(str(n, "startTime")), Store.parse(str(n, "endTime")));
            list.add(map("guid", str(n, "guid"), "userAccount", str(n, "useraccount"), "startTime", str(n, "startTime"),
                    "endTime", str(n, "endTime"), "totalPaid", note.get("totalPaid")));
        }
        return Reply.ok(map("pageCount", Store.pageCount(rows.size(), size), "shiftHistory", list));
    }

    private static Object shiftDetail(Request req) {
        Map<String, Object> n = req.store.find("shiftNotes", req.account(), "guid", req.rest());
        if (n == null) return Reply.fail("交班记录不存在");
        Map<String, Object> note = shiftNote(req, str(n, "useraccount"), Store.parse(str(n, "startTime")), Store.parse(str(n, "endTime")));
        note.put("printUrl", shiftPrintUrl(req, n));
        return Reply.ok(note);
    }

    private static String shiftPrintUrl(Request req, Map<String, Object> note) {
        return "http://" + req.host + "/ShiftLogin/PrintShiftNote/" + str(note, "guid");
    }

    /** A stored shift note as print rows, in the form of BillManage/PrintBill. */
    @SuppressWarnings("unchecked")
    private static Object printShiftNote(Request req) {
        Map<String, Object> n = req.store.find("shiftNotes", req.account(), "guid", req.rest());
        if (n == null) return Reply.fail("交班记录不存在");
        Map<String, Object> note = shiftNote(req, str(n, "useraccount"), Store.parse(str(n, "startTime")), Store.parse(str(n, "endTime")));
        List<String> lines = new ArrayList<>(List.of("交班单", "工号：" + str(n, "useraccount"), "开始：" + str(n, "startTime"), "结束：" + str(n, "endTime"),
                "实收金额：" + note.get("totalPaid"), "退款金额：" + note.get("totalRevoke"), "优惠金额：" + note.get("totalDiscount")));
        for (Object details : ((Map<String, Object>) note.get("checkOutTypeList")).values()) {
            for (Map<String, Object> d : (List<Map<String, Object>>) details) lines.add(str(d, "payTypeDesc") + "：" + str(d, "payWayValue"));
        }
        lines.add("上缴金额：" + money(num(n, "moneyUp")));
        return BillsRoutes.printRows(req, lines);
    }
}
