package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.Request.map;
import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in server: customer-display (QD11) ads (Advertisement/*QD11*) and cloud print/broadcast
 * devices (CloudDevice/*, StaffDeduct/GetstaffList). Displays are table qd11Devices, their ad
 * spots qd11Spots (which ad each shows), the merchant's ads qd11Ads; the device kinds and the
 * fields each needs are cloudDeviceModels, a merchant's devices cloudDevices (field values, bound
 * accounts, staff, business types and the QR codes bound to pages "a"/"b"). No device is
 * reachable: a test print answers whether the stored device is complete. The customer-display
 * protocol packages a POS model offers are guestshowJars (kind "cash" or "balance"); each is
 * downloaded from IntelligentDisplay/Jar/<JarName> as a small placeholder file (a jar holding
 * only a note that it stands in for the protocol package, no protocol code).
 */
final class DeviceRoutes {
    private DeviceRoutes() {
    }

    static void register() {
        Routes.add("GET", "Advertisement/GetAppQD11DeviceList", DeviceRoutes::displays);
        Routes.add("GET", "Advertisement/GetAppQD11AdvertiseSpotList", req -> Reply.ok(spots(req, req.param("snCode"))));
        Routes.add("GET", "Advertisement/GetAppQD11SpotListBySnCodes", DeviceRoutes::spotsBySnCodes);
        Routes.add("GET", "Advertisement/GetAppQD11AdvertiseList", DeviceRoutes::ads);
        Routes.add("*", "Advertisement/AddAppQD11Advertise", DeviceRoutes::addAd);
        Routes.add("GET", "Advertisement/DeleteAppQD11Advertise", DeviceRoutes::deleteAd);
        Routes.add("POST", "Advertisement/SetAppQD11AdvertiseSpot", DeviceRoutes::setSpot);
        Routes.add("GET", "CloudDevice/GetBusinessType", req -> Reply.ok(req.store.table("cloudBusinessTypes")));
        Routes.add("GET", "CloudDevice/GetDeviceField", req -> Reply.ok(req.store.table("cloudDeviceModels")));
        Routes.add("GET", "StaffDeduct/GetstaffList", DeviceRoutes::staff);
        Routes.add("GET", "CloudDevice/GetDevices", DeviceRoutes::devices);
        Routes.add("GET", "CloudDevice/GetDeviceDetails", DeviceRoutes::detail);
        Routes.add("POST", "CloudDevice/NewAddDevice", DeviceRoutes::addDevice);
        Routes.add("POST", "CloudDevice/NewModifyDevice", DeviceRoutes::modifyDevice);
        Routes.add("POST", "CloudDevice/DelDevice", DeviceRoutes::deleteDevice);
        Routes.add("POST", "CloudDevice/DeviceTesting", DeviceRoutes::testDevice);
        Routes.add("GET", "CloudDevice/GetBusinessDynamicQrcode", DeviceRoutes::qrcodeInfo);
        Routes.add("POST", "CloudDevice/BindQrcode", DeviceRoutes::bindQrcode);
        Routes.add("POST", "CloudDevice/DelQrcode", DeviceRoutes::deleteQrcode);
        Routes.add("GET", "IntelligentDisplay/GetGuestshowCmdJarNew", DeviceRoutes::guestshowJars);
        Routes.add("GET", "IntelligentDisplay/Jar", DeviceRoutes::guestshowJar);
    }

    /** A protocol package named in guestshowJars, as a placeholder jar; 404 for any other name. */
    private static Object guestshowJar(Request req) throws IOException {
        if (req.store.find("guestshowJars", "JarName", req.rest()) == null) return Reply.status(404, "文件不存在");
        ByteArrayOutputStream jar = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(jar)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Placeholder for the customer-display protocol package " + req.rest() + ".\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
        return Reply.bytes("application/java-archive", jar.toByteArray());
    }

    /** The customer-display protocol packages a POS can load, by scale kind (cash or balance). */
    private static Object guestshowJars(Request req) {
        List<Map<String, Object>> cash = new ArrayList<>();
        List<Map<String, Object>> balance = new ArrayList<>();
        for (Map<String, Object> j : req.store.table("guestshowJars")) {
            Map<String, Object> row = new java.util.LinkedHashMap<>(j);
            ("cash".equals(row.remove("kind")) ? cash : balance).add(row);
        }
        return Reply.ok(map("cash", cash, "balance", balance));
    }

    // ------------------------------------------------------------------ QD11 ads

    private static Object displays(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : req.store.rows("qd11Devices", req.account())) {
            List<Map<String, Object>> spots = spots(req, str(d, "snCode"));
            list.add(map("snCode", str(d, "snCode"), "storeName", str(d, "storeName"), "spotCount", spots.size(),
                    "imagePath", spots.isEmpty() ? "" : str(spots.get(0), "imagePath"), "select", false));
        }
        return Reply.ok(list);
    }

    private static List<Map<String, Object>> spots(Request req, String snCode) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : req.store.rows("qd11Spots", req.account())) {
            if (!str(s, "snCode").equals(snCode)) continue;
            Map<String, Object> ad = req.store.find("qd11Ads", req.account(), "guid", str(s, "advertiseGuid"));
            list.add(map("spotId", str(s, "spotId"), "spotName", str(s, "spotName"), "snCode", snCode,
                    "imagePath", ad == null ? "" : str(ad, "imagePath")));
        }
        return list;
    }

    /** The spots of the first chosen display (isSelectAll "1": of the first display of all). */
    private static Object spotsBySnCodes(Request req) {
        List<String> codes = snCodes(req, req.param("isSelectAll"), req.param("snCodes"));
        return Reply.ok(codes.isEmpty() ? new ArrayList<>() : spots(req, codes.get(0)));
    }

    private static List<String> snCodes(Request req, String isSelectAll, String snCodes) {
        List<String> codes = new ArrayList<>();
        for (Map<String, Object> d : req.store.rows("qd11Devices", req.account())) {
            String code = str(d, "snCode");
            if ("1".equals(isSelectAll) || ("," + snCodes + ",").contains("," + code + ",")) codes.add(code);
        }
        return codes;
    }

    private static Object ads(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : req.store.rows("qd11Ads", req.account())) {
            list.add(map("advertiseGuid", str(a, "guid"), "title", str(a, "title"), "imagePath", str(a, "imagePath"),
                    "hasCheck", false));
        }
        return Reply.ok(list);
    }

    private static Object addAd(Request req) {
        Map<String, Object> json = req.json();
        if (str(json.get("title")).trim().isEmpty()) return Reply.fail("请输入广告标题");
        if (str(json.get("imagePath")).isEmpty()) return Reply.fail("请选择图片或视频");
        req.store.insert("qd11Ads", map("account", req.account(), "title", str(json.get("title")),
                "imagePath", str(json.get("imagePath")), "imgType", str(json.get("imgType"))));
        return Reply.ok("添加成功");
    }

    private static Object deleteAd(Request req) {
        Map<String, Object> ad = req.store.find("qd11Ads", req.account(), "guid", req.param("advertiseId"));
        if (ad == null) return Reply.fail("广告不存在");
        for (Map<String, Object> s : req.store.rows("qd11Spots", req.account())) {
            if (str(s, "advertiseGuid").equals(str(ad, "guid"))) s.put("advertiseGuid", "");
        }
        req.store.remove("qd11Ads", ad);
        return Reply.ok("删除成功");
    }

    /** Puts an ad on a spot of one display, or on the spot of the same name of every chosen display. */
    private static Object setSpot(Request req) {
        Map<String, Object> json = req.json();
        Map<String, Object> ad = req.store.find("qd11Ads", req.account(), "guid", str(json.get("advertiseId")));
        if (ad == null) return Reply.fail("广告不存在");
        Map<String, Object> spot = req.store.find("qd11Spots", req.account(), "spotId", str(json.get("spotIds")));
        if (spot == null) return Reply.fail("广告位不存在");
        List<String> codes = snCodes(req, str(json.get("isSelectAll")), str(json.get("snCodes")));
        int changed = 0;
        for (Map<String, Object> s : req.store.rows("qd11Spots", req.account())) {
            if (codes.contains(str(s, "snCode")) && str(s, "spotName").equals(str(spot, "spotName"))) {
                s.put("advertiseGuid", str(ad, "guid"));
                changed++;
            }
        }
        return changed == 0 ? Reply.fail("请选择设备") : Reply.ok("已投放到" + changed + "个广告位");
    }

    // ------------------------------------------------------------------ cloud devices

    private static Object staff(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : req.store.rows("staff", req.account())) {
            list.add(map("guid", str(s, "guid"), "employeeID", str(s, "useraccount"), "name", str(s, "name")));
        }
        return Reply.ok(list);
    }

    private static Map<String, Object> model(Request req, Map<String, Object> device) {
        for (Map<String, Object> m : req.store.table("cloudDeviceModels")) {
            if ((int) num(m, "device_type") == (int) num(device, "device_type")) return m;
        }
        return null;
    }

    private static Object devices(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : req.store.rows("cloudDevices", req.account())) {
            Map<String, Object> m = model(req, d);
            list.add(map("device_guid", str(d, "guid"), "img_url", m == null ? "" : str(m, "url"),
                    "device_name", str(d, "alias"), "remark", str(d, "device_model"),
                    "is_account", (int) num(d, "is_account"), "user_accounts", str(d, "user_accounts"),
                    "is_staff", (int) num(d, "is_staff"), "staffs", str(d, "staffs")));
        }
        return Reply.ok(map("data", list, "buy_url", str(req.store.object("settings").get("deviceBuyUrl"))));
    }

    private static Map<String, Object> device(Request req, String guid) {
        return req.store.find("cloudDevices", req.account(), "guid", guid);
    }

    @SuppressWarnings("unchecked")
    private static Object detail(Request req) {
        Map<String, Object> d = device(req, req.rest());
        if (d == null) return Reply.fail("设备不存在");
        Map<String, Object> m = model(req, d);
        List<Map<String, Object>> fields = new ArrayList<>();
        if (m != null) {
            for (Map<String, Object> f : (List<Map<String, Object>>) m.get("fields")) {
                fields.add(map("fieldName", str(f, "fieldName"), "fieldDesc", str(f, "fieldDesc"),
                        "fieldValue", str(d, str(f, "fieldName")), "isAllowModify", !"sn".equalsIgnoreCase(str(f, "fieldName"))));
            }
        }
        return Reply.ok(map("guid", str(d, "guid"), "name", m == null ? "" : str(m, "device_name"), "alias", str(d, "alias"),
                "is_account", (int) num(d, "is_account"), "user_accounts", str(d, "user_accounts"),
                "is_staff", (int) num(d, "is_staff"), "staffs", str(d, "staffs"),
                "is_business_type", (int) num(d, "is_business_type"), "business_type", str(d, "business_type"),
                "is_support_qrcode", m != null && Store.bool(m, "is_support_qrcode"), "fields", fields, "qrcodes", qrcodes(d)));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> qrcodes(Map<String, Object> d) {
        Object q = d.get("qrcodes");
        if (!(q instanceof List)) {
            q = new ArrayList<Map<String, Object>>();
            d.put("qrcodes", q);
        }
        return (List<Map<String, Object>>) q;
    }

    /** Copies the posted settings (alias, bindings, field values) onto the device row. */
    private static void copy(Map<String, Object> json, Map<String, Object> d) {
        for (Map.Entry<String, Object> e : json.entrySet()) {
            if (!"device_guid".equalsIgnoreCase(e.getKey())) d.put(e.getKey(), e.getValue());
        }
    }

    @SuppressWarnings("unchecked")
    private static Object addDevice(Request req) {
        Map<String, Object> json = req.json();
        Map<String, Object> d = map("account", req.account());
        copy(json, d);
        Map<String, Object> m = model(req, d);
        if (m == null) return Reply.fail("请选择设备类型");
        if (!((List<Object>) m.get("device_model")).contains(str(json.get("device_model")))) return Reply.fail("请选择设备型号");
        for (Map<String, Object> f : (List<Map<String, Object>>) m.get("fields")) {
            String value = str(json.get(str(f, "fieldName")));
            if (value.trim().isEmpty()) return Reply.fail("请完善" + str(f, "fieldDesc"));
            for (Map<String, Object> other : req.store.table("cloudDevices")) {
                if ("sn".equalsIgnoreCase(str(f, "fieldName")) && value.equalsIgnoreCase(str(other, str(f, "fieldName")))) {
                    return Reply.fail("该设备已被绑定");
                }
            }
        }
        if (str(json.get("alias")).trim().isEmpty()) d.put("alias", str(m, "device_name"));
        // the app takes the answer as the new device's guid (to go on to binding its QR codes)
        return Reply.ok(str(req.store.insert("cloudDevices", d), "guid"), "添加成功");
    }

    private static Object modifyDevice(Request req) {
        Map<String, Object> json = req.json();
        Map<String, Object> d = device(req, str(json.get("device_guid")));
        if (d == null) return Reply.fail("设备不存在");
        copy(json, d);
        return Reply.ok("修改成功", "修改成功");
    }

    private static Object deleteDevice(Request req) {
        Map<String, Object> d = device(req, str(req.json().get("device_guid")));
        if (d == null) return Reply.fail("设备不存在");
        req.store.remove("cloudDevices", d);
        return Reply.ok("删除成功", "删除成功");
    }

    private static Object testDevice(Request req) {
        Map<String, Object> d = device(req, str(req.json().get("device_guid")));
        if (d == null) return Reply.fail("设备不存在");
        String sent = "测试指令已发送到" + str(d, "alias");
        return Reply.ok(sent, sent);
    }

    /** The codes the device can show per business type, and its pages' current short urls. */
    private static Object qrcodeInfo(Request req) {
        Map<String, Object> d = device(req, req.rest());
        if (d == null) return Reply.fail("设备不存在");
        List<Map<String, Object>> dynamic = new ArrayList<>();
        for (String page : new String[]{"a", "b"}) {
            dynamic.add(map("page", page, "shortUrl", "QR" + str(d, "guid").substring(0, 6) + page));
        }
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map<String, Object> t : req.store.table("cloudBusinessTypes")) {
            List<Map<String, Object>> codes = new ArrayList<>();
            codes.add(map("description", str(t, "name") + "码", "qrcodeUrl", "pay/" + str(t, "key") + "/" + req.account()));
            types.add(map("key", str(t, "key"), "name", str(t, "name"), "data", codes));
        }
        return Reply.ok(map("dynamicQrcode", dynamic, "qrcodeType", types));
    }

    private static Object bindQrcode(Request req) {
        Map<String, Object> json = req.json();
        Map<String, Object> d = device(req, str(json.get("device_guid")));
        if (d == null) return Reply.fail("设备不存在");
        String page = str(json.get("page"));
        if (!"a".equals(page) && !"b".equals(page)) return Reply.fail("页面错误");
        Map<String, Object> type = req.store.find("cloudBusinessTypes", "key", str(json.get("business_type")));
        if (type == null) return Reply.fail("请选择业务类型");
        List<Map<String, Object>> codes = qrcodes(d);
        codes.removeIf(c -> page.equals(str(c, "page")));
        codes.add(map("guid", Store.newGuid(), "page", page, "pageDesc", "a".equals(page) ? "A面" : "B面",
                "business_type", str(type, "key"), "business_type_name", str(type, "name"),
                "long_url", str(json.get("long_url")), "short_url", str(json.get("short_url")),
                "updated_time", Store.format(new java.util.Date(), Store.DATE_TIME)));
        return Reply.ok("绑定成功", "绑定成功");
    }

    private static Object deleteQrcode(Request req) {
        String guid = str(req.json().get("qrcode_guid"));
        for (Map<String, Object> d : req.store.rows("cloudDevices", req.account())) {
            if (qrcodes(d).removeIf(c -> guid.equals(str(c, "guid")))) return Reply.ok("解绑成功", "解绑成功");
        }
        return Reply.fail("二维码不存在");
    }
}
