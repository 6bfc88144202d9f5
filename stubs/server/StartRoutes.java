package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import static server.Request.map;
import static server.Store.bool;
import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in server: the paths of the start (welcome, login, register, password reset, main screen
 * with its home, bill and news tabs): User/*, UserManage/*, BillManage/GetUnifyQueryCondition and
 * GetUnifyBillPagedList, Interface/getActivity, the version check, keepAlive, the push terminal
 * update, the agreement pages, the bank-card POS page (Services/NewPosLead) and the message centre.
 */
final class StartRoutes {
    static final String BOSS = "10000";
    private static final Random RANDOM = new Random();

    private StartRoutes() {
    }

    static void register() {
        Routes.addOpen("POST", "User/CheckLogin", StartRoutes::checkLogin);
        Routes.addOpen("*", "User/GetSmsCheckCode", req -> sendCode(req, req.rest(), "register"));
        Routes.addOpen("POST", "User/AddBusiness", StartRoutes::addBusiness);
        Routes.addOpen("GET", "User/GetResetSmsCheckCode", StartRoutes::resetCode);
        Routes.addOpen("POST", "User/ResetUserPassword", StartRoutes::resetPassword);
        Routes.addOpen("GET", "User/GetDebugAddress", req -> Reply.ok(req.store.object("settings").get("debugAddress")));
        Routes.addOpen("*", "UserManage/Logout", StartRoutes::logout);
        Routes.add("GET", "UserManage/GetDefaultStatistic", StartRoutes::defaultStatistic);
        Routes.add("GET", "BillManage/GetUnifyQueryCondition", StartRoutes::queryCondition);
        Routes.add("GET", "BillManage/GetUnifyBillPagedList", StartRoutes::billPagedList);
        Routes.add("GET", "Interface/getActivity", StartRoutes::activity);
        Routes.addOpen("GET", "Interface/EasyStore/VersionCheck.ashx", StartRoutes::versionCheck);
        Routes.add("GET", "keepAlive", StartRoutes::keepAlive);
        Routes.addOpen("POST", "api/updateterminal", StartRoutes::updateTerminal);
        Routes.addOpen("POST", "api/MessageCallback", StartRoutes::messageCallback);
        Routes.addOpen("GET", "Agreement", req -> document(req, req.rest()));
        Routes.addOpen("GET", "Services/NewPosLead", req -> document(req, "NewPosLead"));
        Routes.add("GET", "MessageCenter/GetMessageList", StartRoutes::messageList);
        Routes.add("GET", "MessageCenter/ClickMessage", StartRoutes::clickMessage);
    }

    // ------------------------------------------------------------------ login, register, reset

    private static Object checkLogin(Request req) {
        Map<String, Object> in = req.json();
        String account = str(in.get("account")).trim();
        String useraccount = str(in.get("useraccount")).trim();
        String password = str(in.get("password"));
        Store store = req.store;
        Map<String, Object> merchant = store.find("merchants", "account", account);
        if (account.isEmpty() || merchant == null) return Reply.fail("账号不存在");
        Map<String, Object> permissions;
        String name;
        if (useraccount.isEmpty() || BOSS.equals(useraccount)) {
            useraccount = BOSS;
            if (!password.equals(str(merchant, "password"))) return Reply.fail("账号或密码错误");
            permissions = permissionsOf(store, merchant);
            name = str(merchant, "businesscontact");
        } else {
            Map<String, Object> staff = store.find("staff", account, "useraccount", useraccount);
            if (staff == null) return Reply.fail("工号不存在");
            if (!password.equals(str(staff, "password"))) return Reply.fail("工号或密码错误");
            if (bool(staff, "islocked")) return Reply.fail("该工号已被锁定，请联系管理员");
            Map<String, Object> role = store.find("roles", account, "roleguid", str(staff, "roleguid"));
            permissions = role == null ? new LinkedHashMap<>() : asMap(role.get("permissions"));
            name = str(staff, "name");
        }
        String device = str(in.get("deviceuniquecode"));
        Store.Session session = store.login(str(merchant, "account"), useraccount, device);
        Map<String, Object> row = device.isEmpty() ? null : store.find("devices", account, "deviceuniquecode", device);
        if (row == null) row = store.insert("devices", map("account", str(merchant, "account"), "deviceuniquecode", device));
        for (String key : new String[]{"useraccount", "devicekey", "devicemodel", "devicetoken", "providers", "posSN"}) {
            row.put(key, str(in.get(key)));
        }
        row.put("useraccount", useraccount);
        row.put("lastLogin", Store.format(new Date(), Store.DATE_TIME));
        String tts = str(merchant, "ttschannel");
        Map<String, Object> data = map("permition", permissionXml(permissions),
                "app_ttschannel", tts.isEmpty() ? null : tts,
                "loginticket", session.ticket,
                "account", str(merchant, "account"),
                "useraccount", useraccount,
                "username", name);
        return Reply.ok(data, "登录成功")
                .header("Set-Cookie", StandInServer.SESSION_COOKIE + "=" + session.id + "; path=/; HttpOnly");
    }

    /** The merchant's permissions, or the settings' defaultPermissions when it has none of its own. */
    static Map<String, Object> permissionsOf(Store store, Map<String, Object> merchant) {
        Object own = merchant.get("permissions");
        return asMap(own != null ? own : store.object("settings").get("defaultPermissions"));
    }

    /**
     * The permission document the app keeps in preference "permition":
     * {@code <permission><Menu><Sub>true</Sub></Menu>...</permission>}; a menu element present means
     * the menu is allowed, a sub element holds "true" or "false".
     */
    static String permissionXml(Map<String, Object> permissions) {
        StringBuilder xml = new StringBuilder("<permission>");
        for (Map.Entry<String, Object> menu : permissions.entrySet()) {
            xml.append('<').append(menu.getKey()).append('>');
            for (Map.Entry<String, Object> sub : asMap(menu.getValue()).entrySet()) {
                xml.append('<').append(sub.getKey()).append('>').append(str(sub.getValue()))
                        .append("</").append(sub.getKey()).append('>');
            }
            xml.append("</").append(menu.getKey()).append('>');
        }
        return xml.append("</permission>").toString();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    private static boolean isMobile(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static Object sendCode(Request req, String phone, String type) {
        phone = phone.trim();
        if (!isMobile(phone)) return Reply.fail("手机号码格式不正确");
        Store store = req.store;
        if ("register".equals(type) && (store.find("merchants", "account", phone) != null
                || store.find("merchants", "businesstel", phone) != null)) {
            return Reply.fail("该手机号已注册");
        }
        issueCode(store, phone, type);
        return Reply.ok("", "验证码已发送");
    }

    /** "Sends" a 6-digit SMS code: it is kept in table smsCodes and printed, since no SMS leaves here. */
    static void issueCode(Store store, String phone, String type) {
        store.table("smsCodes").removeIf(r -> str(r, "phone").equals(phone) && str(r, "type").equals(type));
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.insert("smsCodes", map("phone", phone, "type", type, "code", code,
                "time", Store.format(new Date(), Store.DATE_TIME)));
        System.out.println("stand-in server: SMS code " + code + " (" + type + ") to " + phone);
    }

    /** Checks and uses up an SMS code sent in the last 10 minutes. */
    static boolean useCode(Store store, String phone, String type, String code) {
        Date since = new Date(System.currentTimeMillis() - 10 * 60 * 1000);
        for (Map<String, Object> r : store.table("smsCodes")) {
            if (str(r, "phone").equals(phone) && str(r, "type").equals(type) && str(r, "code").equals(code.trim())
                    && Store.within(r, "time", since, null)) {
                store.remove("smsCodes", r);
                return true;
            }
        }
        return false;
    }

    private static String checkNewPassword(Map<String, Object> in) {
        String first = str(in.get("firstpassword")).trim();
        if (first.length() < 6 || first.length() > 16) return "请输入6-16位密码";
        if (!first.equals(str(in.get("secondpassword")).trim())) return "两次输入的密码不一致";
        return null;
    }

    private static Object addBusiness(Request req) {
        Map<String, Object> in = req.json();
        String phone = req.rest().isEmpty() ? str(in.get("account")).trim() : req.rest();
        Store store = req.store;
        if (!isMobile(phone)) return Reply.fail("手机号码格式不正确");
        if (store.find("merchants", "account", phone) != null) return Reply.fail("该手机号已注册");
        String invalid = checkNewPassword(in);
        if (invalid != null) return Reply.fail(invalid);
        if (!useCode(store, phone, "register", str(in.get("smscode")))) return Reply.fail("验证码错误或已过期");
        String now = Store.format(new Date(), Store.DATE_TIME);
        Map<String, Object> store0 = store.insert("chainstores", map("account", phone, "chainstorename", phone));
        store.insert("merchants", map("account", phone, "password", str(in.get("firstpassword")).trim(),
                "businessname", phone, "businesstel", phone, "businesscontact", "", "invitermobile",
                str(in.get("invitermobile")).trim(), "registerTime", now, "chainstoreguid", store0.get("guid")));
        return Reply.ok("", "注册成功");
    }

    private static Object resetCode(Request req) {
        Map<String, Object> merchant = req.store.find("merchants", "account", req.rest().trim());
        if (merchant == null) return Reply.fail("账号不存在");
        String phone = str(merchant, "businesstel");
        if (!isMobile(phone)) return Reply.fail("该账号未绑定手机号");
        issueCode(req.store, phone, "reset");
        return Reply.ok("", "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
    }

    private static Object resetPassword(Request req) {
        Map<String, Object> in = req.json();
        String account = req.rest().isEmpty() ? str(in.get("account")).trim() : req.rest().trim();
        Map<String, Object> merchant = req.store.find("merchants", "account", account);
        if (merchant == null) return Reply.fail("账号不存在");
        String invalid = checkNewPassword(in);
        if (invalid != null) return Reply.fail(invalid);
        if (!useCode(req.store, str(merchant, "businesstel"), "reset", str(in.get("smscode")))) {
            return Reply.fail("验证码错误或已过期");
        }
        merchant.put("password", str(in.get("firstpassword")).trim());
        return Reply.ok("", "密码重置成功");
    }

    private static Object logout(Request req) {
        req.store.logout(req.session());
        return Reply.ok("", "已退出登录");
    }

    // ------------------------------------------------------------------ home statistics

    /** The bills that count as takings: all but those marked "revoked". */
    static boolean takings(Map<String, Object> bill) {
        return !bool(bill, "revoked");
    }

    private static Object defaultStatistic(Request req) {
        Store store = req.store;
        String account = req.rest().isEmpty() ? req.account() : req.rest();
        Map<String, Object> merchant = account == null ? null : store.find("merchants", "account", account);
        if (merchant == null) return Reply.fail("商户不存在");
        account = str(merchant, "account");
        Store.Session session = req.session();
        if (session != null && !session.account.equalsIgnoreCase(account)) return Reply.fail("无权查看该商户的数据");
        boolean boss = session != null && session.isBoss();
        Map<String, Object> settings = store.object("settings");

        Date now = new Date();
        Date today = Store.dayStart(now, 0);
        Date week = Store.period("currentweek")[0];
        Date month = Store.period("currentmonth")[0];
        Date tomorrow = Store.dayStart(now, 1);
        double day = 0, weekSum = 0, monthSum = 0;
        for (Map<String, Object> bill : store.rows("bills", account)) {
            if (!takings(bill)) continue;
            double paid = num(bill, "totalPaid");
            if (Store.within(bill, "operateTime", today, tomorrow)) day += paid;
            if (Store.within(bill, "operateTime", week, tomorrow)) weekSum += paid;
            if (Store.within(bill, "operateTime", month, tomorrow)) monthSum += paid;
        }
        int dayMembers = 0, weekMembers = 0, monthMembers = 0;
        for (Map<String, Object> member : store.rows("members", account)) {
            if (Store.within(member, "createTime", today, tomorrow)) dayMembers++;
            if (Store.within(member, "createTime", week, tomorrow)) weekMembers++;
            if (Store.within(member, "createTime", month, tomorrow)) monthMembers++;
        }
        Map<String, Object> statistic = map("dailyTotalPaid", Store.money(day), "dailymember", dayMembers,
                "dailymoney", Store.money(day), "weeklymember", weekMembers, "weeklymoney", Store.money(weekSum),
                "monthlymember", monthMembers, "monthlymoney", Store.money(monthSum));

        Map<String, Object> staff = session == null || boss ? null
                : store.find("staff", account, "useraccount", session.useraccount);
        String chainstoreguid = staff != null && !str(staff, "chainstoreguid").isEmpty()
                ? str(staff, "chainstoreguid") : str(merchant, "chainstoreguid");
        Map<String, Object> chainstore = store.find("chainstores", account, "guid", chainstoreguid);

        Map<String, Object> business = new LinkedHashMap<>();
        for (String key : new String[]{"businessname", "businesstel", "businesslogo", "businesscontact",
                "businessindustryid", "businessaddress", "businessprovinceid", "businesscityid", "businesscountyid",
                "currentpaymentmode", "latitude", "longitude", "description", "email"}) {
            business.put(key, str(merchant, key));
        }
        business.put("account", account);
        business.put("isDirect", bool(merchant, "isDirect"));
        business.put("chainstoreguid", chainstoreguid);
        business.put("chainstoreimage", str(chainstore, "chainstoreimage"));
        business.put("chainstoreimagepath", str(chainstore, "chainstoreimage"));
        business.put("useraccount", session == null ? "" : session.useraccount);
        business.put("userTrueName", staff != null ? str(staff, "name") : str(merchant, "businesscontact"));

        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> role : store.rows("roles", account)) {
            groups.add(map("roletype", (int) num(role, "roletype"), "roleguid", str(role, "roleguid"),
                    "rolename", str(role, "rolename")));
        }
        List<Map<String, Object>> accounts = new ArrayList<>();
        accounts.add(map("KeyName", "全部", "Value", ""));
        accounts.add(map("KeyName", str(merchant, "businesscontact").isEmpty() ? BOSS : str(merchant, "businesscontact"),
                "Value", BOSS));
        for (Map<String, Object> s : store.rows("staff", account)) {
            accounts.add(map("KeyName", str(s, "name"), "Value", str(s, "useraccount")));
        }
        int unread = 0;
        Map<String, Object> latest = null;
        for (Map<String, Object> m : store.rows("messages", account)) {
            if (!bool(m, "is_read")) unread++;
            if (latest == null || str(m, "sendTime").compareTo(str(latest, "sendTime")) > 0) latest = m;
        }
        List<Map<String, Object>> plugins = new ArrayList<>();
        for (Object p : listOf(merchant.get("plugins"))) {
            Map<String, Object> plugin = asMap(p);
            plugins.add(map("title", str(plugin, "title"), "keyname", str(plugin, "keyname"),
                    "remoteurl", str(plugin, "remoteurl"), "logo", PluginRoutes.logoUrl(str(plugin, "logo"))));
        }
        boolean certified = bool(merchant, "certified");
        Map<String, Object> newinfo = map("isagree", bool(merchant, "isagree"),
                "agreementurl", str(settings, "agreementurl"),
                "businesslogo", str(merchant, "businesslogo"),
                "chainstorename", str(chainstore, "chainstorename"),
                "industrycode", str(merchant, "industrycode"),
                "chainstoreprovinceid", str(chainstore, "provinceid"),
                "chainstorecityid", str(chainstore, "cityid"),
                "chainstorecountyid", str(chainstore, "countyid"),
                "chainstoreaddress", str(chainstore, "address"),
                "chainstorelatitude", str(chainstore, "latitude"),
                "chainstorelongitude", str(chainstore, "longitude"),
                "chainstoreimage", str(chainstore, "chainstoreimage"),
                "chainstorecontact", str(chainstore, "contact"),
                "chainstoretel", str(chainstore, "tel"),
                "chainstoredescription", str(chainstore, "description"),
                "businessname", str(merchant, "businessname"));

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isadmin", boss);
        data.put("isadministrator", boss);
        data.put("activityinfo", settings.get("activityinfo"));
        data.put("unreadmessage", unread);
        data.put("businessinfo", business);
        data.put("statisticinfo", statistic);
        data.put("usergrouplist", groups);
        data.put("bulletin", latest == null ? map("guid", "", "title", "", "url", "")
                : map("guid", str(latest, "guid"), "title", str(latest, "title"), "url", str(latest, "url")));
        data.put("certificate", map("text", certified ? "已认证" : "未认证", "canopen", !certified));
        data.put("edition", map("text", str(merchant, "edition"), "isshow", !str(merchant, "edition").isEmpty(),
                "url", str(settings, "editionurl")));
        data.put("pluginsinfo", plugins);
        data.put("useraccountlist", accounts);
        data.put("newinfo", newinfo);
        data.put("bannerlist", listOf(settings.get("bannerlist")));
        data.put("billCheckUrl", str(settings, "billCheckUrl"));
        data.put("activitiyCenter", str(settings, "activitiyCenter"));
        return Reply.ok(data);
    }

    @SuppressWarnings("unchecked")
    static List<Object> listOf(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    // ------------------------------------------------------------------ bills

    private static final String[][] PERIODS = {
            {"今日", "Today"}, {"昨日", "Yesterday"}, {"本周", "ThisWeek"}, {"本月", "ThisMonth"},
            {"上月", "LastMonth"}, {"自定义", "Custom"}};

    private static Map<String, Object> keyValue(String name, String value) {
        return map("keyName", name, "keyValue", value);
    }

    private static Object queryCondition(Request req) {
        String account = req.account();
        if (account == null) return Reply.status(211, "会话超时");
        Store store = req.store;
        List<Map<String, Object>> periods = new ArrayList<>();
        for (String[] p : PERIODS) periods.add(keyValue(p[0], p[1]));
        List<Map<String, Object>> shiftPeriods = new ArrayList<>(periods);
        shiftPeriods.add(keyValue("交班班次", "Shift"));
        List<Map<String, Object>> ways = new ArrayList<>();
        ways.add(keyValue("全部业务", ""));
        for (Object w : listOf(store.object("settings").get("checkOutWays"))) {
            ways.add(keyValue(str(asMap(w).get("name")), str(asMap(w).get("value"))));
        }
        List<Map<String, Object>> stores = new ArrayList<>();
        for (Map<String, Object> cs : store.rows("chainstores", account)) {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> s : store.rows("staff", account)) {
                if (str(s, "chainstoreguid").equals(str(cs, "guid"))) {
                    users.add(map("userAccount", str(s, "useraccount"), "userName", str(s, "name")));
                }
            }
            stores.add(map("chainStoreGuid", str(cs, "guid"), "chainStoreName", str(cs, "chainstorename"),
                    "userAccountList", users));
        }
        Map<String, List<Map<String, Object>>> shifts = new TreeMap<>();
        for (Map<String, Object> note : store.rows("shiftNotes", account)) {
            shifts.computeIfAbsent(str(note, "useraccount"), k -> new ArrayList<>())
                    .add(map("startTime", str(note, "startTime"), "endTime", str(note, "endTime")));
        }
        List<Map<String, Object>> shiftRecords = new ArrayList<>();
        shifts.forEach((user, dates) -> shiftRecords.add(map("userAccount", user, "shiftDate", dates)));
        return Reply.ok(map("periodList", periods, "shiftLoginPeriodList", shiftPeriods, "checkOutTypeList", ways,
                "userQueryList", stores, "shiftDateRecode", shiftRecords));
    }

    /** [from, to) of a period value of the query condition; null bounds mean open. */
    static Date[] period(String period, String startDate, String endDate) {
        switch (period) {
            case "Today":
                return Store.period("currentday");
            case "Yesterday":
                return Store.period("yesterday");
            case "ThisWeek":
                return Store.period("currentweek");
            case "ThisMonth":
                return Store.period("currentmonth");
            case "LastMonth":
                return Store.period("lastmonth");
            case "Custom":
            case "Shift": {
                Date from = Store.parse(startDate);
                Date end = Store.parse(endDate);
                if (end != null && endDate.trim().length() <= 10) end = Store.dayStart(end, 1);
                return new Date[]{from, end};
            }
            default:
                return new Date[]{null, null};
        }
    }

    /** The merchant's bills matching the bill-list conditions, newest first. */
    static List<Map<String, Object>> filterBills(Request req, String account) {
        Date[] range = period(req.param("datePeriod"), req.param("startDate"), req.param("endDate"));
        String way = req.param("checkoutWay");
        String user = req.param("userAccount");
        String chainStore = req.param("chainStoreGuid");
        String type = req.param("searchType");
        String value = req.param("searchValue").trim();
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> bill : req.store.rows("bills", account)) {
            if (!Store.within(bill, "operateTime", range[0], range[1]) && (range[0] != null || range[1] != null)) continue;
            if (!way.isEmpty() && !way.equals(str(bill, "checkOutWay"))) continue;
            if (!user.isEmpty() && !user.equals(str(bill, "useraccount"))) continue;
            if (!chainStore.isEmpty() && !chainStore.equals(str(bill, "chainStoreGuid"))) continue;
            if (!value.isEmpty()) {
                boolean hit;
                switch (type) {
                    case "MobileOrCardId":
                        hit = str(bill, "mobile").contains(value) || str(bill, "cardId").contains(value);
                        break;
                    case "TotalPaid":
                        try {
                            hit = Math.abs(num(bill, "totalPaid") - Double.parseDouble(value)) < 0.005;
                        } catch (NumberFormatException e) {
                            hit = false;
                        }
                        break;
                    case "ThirdTradeNo":
                        hit = str(bill, "thirdTradeNo").contains(value);
                        break;
                    default:
                        hit = str(bill, "billNumber").contains(value);
                }
                if (!hit) continue;
            }
            result.add(bill);
        }
        result.sort(Comparator.comparing((Map<String, Object> b) -> str(b, "operateTime")).reversed());
        return result;
    }

    /** The name of a checkout way value, from settings.checkOutWays. */
    static String wayName(Store store, String value) {
        for (Object w : listOf(store.object("settings").get("checkOutWays"))) {
            if (str(asMap(w).get("value")).equals(value)) return str(asMap(w).get("name"));
        }
        return value;
    }

    private static Object billPagedList(Request req) {
        String account = req.account();
        if (account == null) return Reply.status(211, "会话超时");
        List<Map<String, Object>> bills = filterBills(req, account);
        int size = req.store.pageSize();
        double total = 0;
        for (Map<String, Object> b : bills) if (takings(b)) total += num(b, "totalPaid");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : Store.page(bills, req.intParam("pageIndex", 1), size)) {
            Map<String, Object> item = new LinkedHashMap<>(b);
            item.put("checkOutNoteGuid", str(b, "guid"));
            item.put("totalPaid", Store.money(num(b, "totalPaid")));
            item.put("checkOutWayDesc", wayName(req.store, str(b, "checkOutWay")));
            list.add(item);
        }
        return Reply.ok(map("pageCount", String.valueOf(Store.pageCount(bills.size(), size)), "totalMoney", Store.money(total),
                "totalOrderCount", String.valueOf(bills.size()), "billList", list));
    }

    // ------------------------------------------------------------------ main screen extras

    /** The campaign pop-up: the first of table popups that is running now, else a failure. */
    private static Object activity(Request req) {
        Date now = new Date();
        for (Map<String, Object> p : req.store.rows("popups", req.account())) {
            Date from = Store.parse(str(p, "startTime"));
            Date to = Store.parse(str(p, "endTime"));
            if ((from == null || !now.before(from)) && (to == null || now.before(to))) return Reply.ok(p);
        }
        return Reply.fail("暂无活动");
    }

    /** Offers the newest of table appVersions when its versionCode is above the caller's. */
    private static Object versionCheck(Request req) {
        int mine = req.intParam("versioncode", 0);
        Map<String, Object> newest = null;
        for (Map<String, Object> v : req.store.table("appVersions")) {
            if (num(v, "versionCode") > mine && (newest == null || num(v, "versionCode") > num(newest, "versionCode"))) newest = v;
        }
        if (newest == null) return Reply.fail("已是最新版本");
        return Reply.ok(str(newest, "url"), str(newest, "description"));
    }

    private static Object keepAlive(Request req) {
        String sn = req.param("sn");
        Map<String, Object> row = req.store.find("devices", "sn", sn);
        if (row == null) row = req.store.insert("devices", map("account", req.account() == null ? "" : req.account(), "sn", sn));
        row.put("isAliPushInit", req.param("isAliPushInit"));
        row.put("lastSeen", Store.format(new Date(), Store.DATE_TIME));
        return Reply.ok("ok");
    }

    /** The push service's terminal registry: one row per TermIdentity. */
    private static Object updateTerminal(Request req) {
        Map<String, Object> in = req.json();
        String term = str(in.get("TermIdentity"));
        if (term.isEmpty()) return Reply.fail("TermIdentity is required");
        Map<String, Object> row = req.store.find("terminals", "TermIdentity", term);
        if (row == null) row = req.store.insert("terminals", new LinkedHashMap<>());
        row.putAll(in);
        row.put("account", str(in.get("BusinessAccount")));
        return Reply.ok("");
    }

    /** The push service's delivery receipt: the message the terminal got is marked delivered. */
    private static Object messageCallback(Request req) {
        Map<String, Object> m = req.store.find("messages", "guid", str(req.json().get("MessageGuid")));
        if (m == null) return Reply.fail("消息不存在");
        m.put("delivered", true);
        return Reply.ok("");
    }

    /** Agreement/<name> (service agreement, privacy policy, activity centre, message pages) and the POS page: the texts in settings.documents. */
    private static Object document(Request req, String name) {
        String text = str(asMap(req.store.object("settings").get("documents")).get(name));
        if (text.isEmpty()) return Reply.status(404, "no such document");
        return Reply.html("<html><head><meta charset=\"utf-8\"></head><body><p>"
                + text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "</p><p>") + "</p></body></html>");
    }

    /** The message centre as NewsWidget reads it: pages (?page= from 0) of messages grouped by day. */
    private static Object messageList(Request req) {
        String account = req.account();
        if (account == null) return Reply.status(211, "会话超时");
        List<Map<String, Object>> messages = new ArrayList<>(req.store.rows("messages", account));
        messages.sort(Comparator.comparing((Map<String, Object> m) -> str(m, "sendTime")).reversed());
        int size = req.store.pageSize();
        int page = Math.max(0, req.intParam("page", 0));
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        for (Map<String, Object> m : Store.page(messages, page + 1, size)) {
            String day = str(m, "sendTime").length() >= 10 ? str(m, "sendTime").substring(0, 10) : str(m, "sendTime");
            days.computeIfAbsent(day, k -> new ArrayList<>()).add(map("guid", str(m, "guid"), "title", str(m, "title"),
                    "url", str(m, "url"), "is_read", bool(m, "is_read"), "date", ""));
        }
        List<Map<String, Object>> source = new ArrayList<>();
        days.forEach((day, items) -> source.add(map("send_time", day, "source", items)));
        return Reply.ok(map("page_count", Store.pageCount(messages.size(), size), "source", source));
    }

    private static Object clickMessage(Request req) {
        Map<String, Object> m = req.store.find("messages", req.account(), "guid", req.rest());
        if (m == null) return Reply.fail("消息不存在");
        m.put("is_read", true);
        long unread = req.store.rows("messages", req.account()).stream().filter(x -> !bool(x, "is_read")).count();
        return Reply.ok(map("unreadmessage", unread));
    }
}
