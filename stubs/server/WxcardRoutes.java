package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import static server.Request.map;
import static server.Store.str;

/**
 * Stand-in server: WeChat card coupons (WxcardApi/*). A merchant's sub-merchant application is its
 * wxMerchants row (status "0" none, "1" under review, "2" approved without a card, "3" with cards,
 * "-1" not supported); cards are table wxCards (the posted card JSON plus guid and account);
 * uploaded pictures are table wxMedia. No WeChat review is reachable: an application stays under
 * review ("1") until a test changes the row.
 */
final class WxcardRoutes {
    private static final String[] COLORS = {"#63b359", "#2c9f67", "#509fc9", "#5885cf", "#9062c0", "#d09a45",
            "#e4b138", "#ee903c", "#dd6549", "#cc463d"};

    private WxcardRoutes() {
    }

    static void register() {
        Routes.add("GET", "WxcardApi/LoginStatus", req -> Reply.ok(req.account() == null ? "0" : "1"));
        Routes.add("GET", "WxcardApi/GetStatus", req -> Reply.ok(status(req)));
        Routes.add("GET", "WxcardApi/getapplyprotocol", req -> Reply.ok(req.store.table("wxCategories")));
        Routes.add("GET", "WxcardApi/GetProtocol", req -> Reply.ok(str(req.store.object("settings").get("wxProtocolUrl"))));
        Routes.add("GET", "WxcardApi/GetSubmerchant", WxcardRoutes::submerchant);
        Routes.add("POST", "WxcardApi/EditSubmerchant", WxcardRoutes::editSubmerchant);
        Routes.add("POST", "WxcardApi/UploadImage", req -> Reply.ok(upload(req, "url")));
        Routes.add("POST", "WxcardApi/UploadImageMedia", req -> Reply.ok(upload(req, "media")));
        Routes.add("GET", "WxcardApi/GetItems", WxcardRoutes::items);
        Routes.add("GET", "WxcardApi/GetColors", WxcardRoutes::colors);
        Routes.add("GET", "WxcardApi/GetCards", WxcardRoutes::cards);
        Routes.add("GET", "WxcardApi/GetCard", WxcardRoutes::card);
        Routes.add("POST", "WxcardApi/EditCard", WxcardRoutes::editCard);
    }

    private static Map<String, Object> merchant(Request req) {
        return req.store.find("wxMerchants", "account", req.account());
    }

    static String status(Request req) {
        Map<String, Object> m = merchant(req);
        if (m == null) return "0";
        String status = str(m, "status");
        if ("2".equals(status) && !req.store.rows("wxCards", req.account()).isEmpty()) return "3";
        return status;
    }

    private static Object submerchant(Request req) {
        Map<String, Object> m = merchant(req);
        return m == null ? Reply.fail("未申请子商户") : Reply.ok(m);
    }

    private static Object editSubmerchant(Request req) {
        Map<String, Object> json = req.json();
        if (str(json.get("brand_name")).trim().isEmpty()) return Reply.fail("请输入商户名称");
        if (str(json.get("protocol_media_id")).isEmpty()) return Reply.fail("请上传授权函");
        Map<String, Object> m = merchant(req);
        if (m == null) m = req.store.insert("wxMerchants", map("account", req.account()));
        for (String key : json.keySet()) m.put(key, json.get(key));
        m.put("status", "1");
        m.put("reason", "");
        return Reply.ok("已提交审核");
    }

    private static String upload(Request req, String kind) {
        Map<String, Object> row = req.store.insert("wxMedia", map("account", req.account(), "kind", kind, "path", req.data()));
        return "media".equals(kind) ? str(row, "guid") : "/WxcardApi/Image/" + str(row, "guid") + ".jpg";
    }

    private static Object items(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> e : req.store.table("wxEntrances")) {
            list.add(map("title", str(e, "title"), "url", str(e, "url")));
        }
        return Reply.ok(list);
    }

    private static Object colors(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String c : COLORS) list.add(map("value", c));
        return Reply.ok(list);
    }

    private static Object cards(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : req.store.rows("wxCards", req.account())) {
            list.add(map("id", str(c, "guid"), "title", str(c, "brand_name")));
        }
        return Reply.ok(list);
    }

    private static Object card(Request req) {
        Map<String, Object> c = req.store.find("wxCards", req.account(), "guid", req.param("guid"));
        if (c != null) return Reply.ok(c);
        // a new card starts from the approved sub-merchant's brand and logo
        Map<String, Object> m = merchant(req);
        return Reply.ok(map("guid", "", "brand_name", m == null ? "" : str(m, "brand_name"),
                "logo_url", m == null ? "" : str(m, "logo_url"), "background_color", COLORS[0],
                "member_card_detail", map("member_right_note", "", "use_note", "", "customer_service_phone", ""),
                "center_entry", map("name", "", "tips", "", "url", "", "is_swipe_card", true),
                "entry1", entry(), "entry2", entry(), "entry3", entry()));
    }

    private static Map<String, Object> entry() {
        return map("name", "", "tips", "", "url", "");
    }

    @SuppressWarnings("unchecked")
    private static Object editCard(Request req) {
        String status = status(req);
        if (!"2".equals(status) && !"3".equals(status)) return Reply.fail("子商户未审核通过");
        Map<String, Object> json = new Gson().fromJson(req.data(), Map.class);
        if (json == null || str(json.get("brand_name")).trim().isEmpty()) return Reply.fail("请输入商户名称");
        Map<String, Object> c = req.store.find("wxCards", req.account(), "guid", str(json.get("guid")));
        if (c == null) c = req.store.insert("wxCards", map("account", req.account()));
        String guid = str(c, "guid");
        c.putAll(json);
        c.put("guid", guid);
        c.put("account", req.account());
        return Reply.ok("保存成功");
    }
}
