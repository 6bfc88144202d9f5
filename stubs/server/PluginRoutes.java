package server;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static server.Request.map;
import static server.StartRoutes.asMap;
import static server.StartRoutes.listOf;
import static server.Store.str;

/**
 * Stand-in server paths of the plugin market (part "deposits", Plugins/*): the list (pages from 0),
 * one plugin with the store's subscription, subscribe, unsubscribe, the permission document and
 * the plugins' logo (Plugins/Logo/..., a plain placeholder picture).
 * <p>
 * The market is table "plugins"; a store's subscriptions are its merchant row's "plugins" (the
 * home screen's tiles, as UserManage/GetDefaultStatistic sends them). A free plugin subscribes at
 * once. A paid one gets an order in table "pluginOrders" that stays unpaid (the app-store rule: no
 * billing is reachable here); only a test's own call of {@link #markPaid(Store, String, String)}
 * pays it, and then it subscribes.
 */
final class PluginRoutes {

    private PluginRoutes() {
    }

    static void register() {
        Routes.add("GET", "Plugins/GetPluginsList", PluginRoutes::list);
        Routes.add("GET", "Plugins/GetPlugins", req -> {
            Map<String, Object> p = req.store.find("plugins", "guid", req.rest());
            return p == null ? Reply.fail("插件不存在") : Reply.ok(row(req, p));
        });
        Routes.add("POST", "Plugins/SubscribePlugins", PluginRoutes::subscribe);
        Routes.add("POST", "Plugins/UnsubscribePlugins", PluginRoutes::unsubscribe);
        Routes.add("GET", "Plugins/GetUserPermission", req -> Reply.ok(map("permission",
                StartRoutes.permissionXml(StartRoutes.permissionsOf(req.store, req.merchant())))));
        Routes.addOpen("GET", "Plugins/Logo", req -> logo());
    }

    /**
     * A logo path of the seed ("Plugins/Logo/...") as the address the app loads it from: this
     * server itself, as the app's image loaders take no proxy (like Member/JoinQRCode's address).
     */
    static String logoUrl(String path) {
        return path.isEmpty() ? "" : "http://127.0.0.1:" + StandInServer.port() + "/" + path;
    }

    /** A plugin's logo: one solid square (PNG, 96 px). */
    private static Reply logo() throws Exception {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(0x2B6FD6));
        g.fillRect(0, 0, 96, 96);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Reply.bytes("image/png", png.toByteArray());
    }

    private static boolean subscribed(Map<String, Object> merchant, String keyname) {
        for (Object o : listOf(merchant.get("plugins"))) {
            if (keyname.equals(str(asMap(o), "keyname"))) return true;
        }
        return false;
    }

    private static Map<String, Object> row(Request req, Map<String, Object> p) {
        return map("guid", str(p, "guid"), "keyname", str(p, "keyname"), "title", str(p, "title"),
                "price", str(p, "price"), "meno", str(p, "meno"), "facilitator", str(p, "facilitator"),
                "logopath", logoUrl(str(p, "logopath")), "subscribe", subscribed(req.merchant(), str(p, "keyname")));
    }

    private static Object list(Request req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : req.store.table("plugins")) rows.add(row(req, p));
        int size = req.store.pageSize();
        int page;
        try {
            page = Integer.parseInt(req.rest());
        } catch (NumberFormatException e) {
            page = 0;
        }
        return Reply.ok(map("pagecount", Store.pageCount(rows.size(), size), "list", Store.page(rows, page + 1, size)));
    }

    @SuppressWarnings("unchecked")
    private static void addTile(Map<String, Object> merchant, Map<String, Object> p) {
        Object tiles = merchant.get("plugins");
        if (!(tiles instanceof List)) merchant.put("plugins", tiles = new ArrayList<>());
        ((List<Object>) tiles).add(map("title", str(p, "title"), "keyname", str(p, "keyname"),
                "remoteurl", str(p, "remoteurl"), "logo", str(p, "logopath")));
    }

    private static Object subscribe(Request req) {
        String keyname = str(req.json().get("keyname"));
        Map<String, Object> p = req.store.find("plugins", "keyname", keyname);
        if (p == null) return Reply.fail("插件不存在");
        Map<String, Object> merchant = req.merchant();
        if (subscribed(merchant, keyname)) return Reply.fail("已订阅该插件");
        if (!str(p, "price").isEmpty() && Double.parseDouble(str(p, "price")) > 0) {
            Map<String, Object> order = req.store.find("pluginOrders", req.account(), "keyname", keyname);
            if (order == null) {
                req.store.insert("pluginOrders", map("account", req.account(), "keyname", keyname,
                        "price", str(p, "price"), "paid", false, "createTime", Store.format(new Date(), Store.DATE_TIME)));
            }
            return Reply.fail("付费插件: 订单待支付");
        }
        addTile(merchant, p);
        return Reply.ok("", "订阅成功");
    }

    /** A test's own call: the store paid its order of a paid plugin, which then subscribes. */
    static boolean markPaid(Store store, String account, String keyname) {
        Map<String, Object> order = store.find("pluginOrders", account, "keyname", keyname);
        Map<String, Object> merchant = store.find("merchants", "account", account);
        if (order == null || Store.bool(order, "paid") || merchant == null) return false;
        order.put("paid", true);
        addTile(merchant, store.find("plugins", "keyname", keyname));
        return true;
    }

    private static Object unsubscribe(Request req) {
        String keyname = str(req.json().get("keyname"));
        Iterator<Object> it = listOf(req.merchant().get("plugins")).iterator();
        while (it.hasNext()) {
            if (keyname.equals(str(asMap(it.next()), "keyname"))) {
                it.remove();
                return Reply.ok("", "已取消订阅");
            }
        }
        return Reply.fail("未订阅该插件");
    }
}
