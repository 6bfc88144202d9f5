package server;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.Request.map;
import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in server: SMS marketing (Sms/*). A merchant's remaining SMS count is smsCount of its
 * smsAccounts row; templates are table smsTemplates (isSystem rows are shared, the others
 * belong to a merchant), tasks smsTasks (type "all", "single" or a scheduled gift type such as
 * birthday/wake-up; status 0 waiting, 1 sent, 2 stopped) and the messages sent smsRecords.
 * Sending to members charges one SMS per started 70 characters per member, lowers smsCount and
 * adds a task; a scheduled task waits until it is stopped or deleted.
 */
final class SmsRoutes {
    static final int WAITING = 0;
    static final int SENT = 1;
    static final int STOPPED = -2; // TxtMsgDetailAct offers "resume" for -2

    private SmsRoutes() {
    }

    static void register() {
        Routes.add("GET", "Sms/GetBusinessSmsCount", req -> Reply.ok(String.valueOf(balance(req))));
        Routes.add("GET", "Sms/GetSmsTemplateList", req -> Reply.ok(templates(req, false)));
        Routes.add("GET", "Sms/GetCustomSmsTemplateList", req -> Reply.ok(templates(req, true)));
        Routes.add("GET", "Sms/GetSingleSmsTemplate", SmsRoutes::singleTemplate);
        Routes.add("POST", "Sms/AddSmsTemplate", SmsRoutes::addTemplate);
        Routes.add("POST", "Sms/EditSmsTemlate", SmsRoutes::editTemplate);
        Routes.add("POST", "Sms/DeleteSmsTemplate", SmsRoutes::deleteTemplate);
        Routes.add("POST", "Sms/SendSmsToAllMember", req -> send(req, "all", req.store.rows("members", req.account())));
        Routes.add("POST", "Sms/SendSmsToSingleMember", SmsRoutes::sendSingle);
        Routes.add("POST", "Sms/SendSmsToMember", SmsRoutes::scheduleTask);
        Routes.add("GET", "Sms/GetTaskDetail", SmsRoutes::taskDetail);
        Routes.add("POST", "Sms/StopSmsTask", req -> taskStatus(req, STOPPED));
        Routes.add("POST", "Sms/RegainSmsTask", req -> taskStatus(req, WAITING));
        Routes.add("POST", "Sms/deleteSmsTask", SmsRoutes::deleteTask);
        Routes.add("GET", "Sms/GetSendSmsList", SmsRoutes::sentList);
        Routes.add("GET", "Sms/GetWaitSendSmsList", SmsRoutes::waitList);
    }

    static int balance(Request req) {
        Map<String, Object> a = req.store.find("smsAccounts", "account", req.account());
        return a == null ? 0 : (int) num(a, "smsCount");
    }

    /** SMS needed for one message: one per started 70 characters. */
    static int cost(String content) {
        return Math.max(1, (content.length() + 69) / 70);
    }

    /** The system templates and the merchant's own, or only the merchant's own. */
    private static List<Map<String, Object>> templates(Request req, boolean ownOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : req.store.table("smsTemplates")) {
            boolean sys = Store.bool(t, "isSystem");
            if (sys ? ownOnly : !str(t, "account").equalsIgnoreCase(req.account())) continue;
            list.add(map("id", str(t, "guid"), "template", str(t, "template"), "text", str(t, "title"), "isSystem", sys));
        }
        return list;
    }

    private static Map<String, Object> template(Request req, String id) {
        Map<String, Object> t = req.store.find("smsTemplates", "guid", id);
        if (t == null || (!Store.bool(t, "isSystem") && !str(t, "account").equalsIgnoreCase(req.account()))) return null;
        return t;
    }

    private static Object singleTemplate(Request req) {
        Map<String, Object> t = template(req, req.param("id"));
        if (t == null) return Reply.fail("模板不存在");
        return Reply.ok(map("Title", str(t, "title"), "Template", str(t, "template"), "IsEnabled", "true",
                "IsPass", "true", "GroupType", 0, "KeyName", str(t, "guid"), "RefuseReason", "", "WeChatMsgTemplateId", ""));
    }

    private static Object addTemplate(Request req) {
        Map<String, Object> json = req.json();
        String template = str(json.get("template"));
        if (template.trim().isEmpty()) return Reply.fail("请输入模板内容");
        Map<String, Object> row = req.store.insert("smsTemplates", map("account", req.account(),
                "title", str(json.get("title")), "template", template, "isSystem", false));
        return Reply.ok(map("id", str(row, "guid")));
    }

    private static Object editTemplate(Request req) {
        Map<String, Object> json = req.json();
        Map<String, Object> t = template(req, str(json.get("guid")));
        if (t == null || Store.bool(t, "isSystem")) return Reply.fail("模板不存在");
        t.put("template", str(json.get("template")));
        return Reply.ok("修改成功");
    }

    private static Object deleteTemplate(Request req) {
        Map<String, Object> t = template(req, req.param("id"));
        if (t == null || Store.bool(t, "isSystem")) return Reply.fail("模板不存在");
        req.store.remove("smsTemplates", t);
        return Reply.ok("删除成功");
    }

    /** The text to send: the chosen template's text, else the posted content (the app's doc: content is for custom text). */
    private static String content(Request req, Map<String, Object> json) {
        Map<String, Object> t = template(req, str(json.get("templateId")));
        return t != null ? str(t, "template") : str(json.get("content"));
    }

    private static Object sendSingle(Request req) {
        Map<String, Object> member = req.store.find("members", req.account(), "guid", str(req.json().get("guid")));
        if (member == null) return Reply.fail("会员不存在");
        List<Map<String, Object>> one = new ArrayList<>();
        one.add(member);
        return send(req, "single", one);
    }

    /** Sends now to the members that have a mobile: charges the count, adds a sent task and its records. */
    private static Object send(Request req, String type, List<Map<String, Object>> members) {
        Map<String, Object> json = req.json();
        String content = content(req, json);
        if (content.trim().isEmpty()) return Reply.fail("请选择模板或输入短信内容");
        List<Map<String, Object>> to = new ArrayList<>();
        for (Map<String, Object> m : members) {
            if (!str(m, "mobile").isEmpty()) to.add(m);
        }
        if (to.isEmpty()) return Reply.fail("没有可发送的会员");
        int need = cost(content) * to.size();
        int left = balance(req);
        if (need > left) return Reply.fail("短信余额不足，需要" + need + "条，剩余" + left + "条");
        req.store.find("smsAccounts", "account", req.account()).put("smsCount", left - need);
        String now = Store.format(new Date(), Store.DATE_TIME);
        Map<String, Object> task = req.store.insert("smsTasks", map("account", req.account(), "type", type,
                "templateId", str(json.get("templateId")), "content", content, "status", SENT, "sendTime", now,
                "userAccount", req.session().useraccount, "smsCount", need));
        for (Map<String, Object> m : to) {
            req.store.insert("smsRecords", map("account", req.account(), "taskId", str(task, "guid"),
                    "mobile", str(m, "mobile"), "userAccount", req.session().useraccount, "smsCount", cost(content),
                    "sendTime", now, "content", content, "status", SENT));
        }
        return Reply.ok("发送成功，共" + to.size() + "人，扣除" + need + "条");
    }

    /** Saves the scheduled task of a type (birthday, wake-up...): template, days before, time. */
    private static Object scheduleTask(Request req) {
        Map<String, Object> json = req.json();
        String type = str(json.get("type"));
        if (type.isEmpty()) return Reply.fail("任务类型为空");
        if (template(req, str(json.get("templateId"))) == null) return Reply.fail("请选择模板");
        Map<String, Object> task = req.store.find("smsTasks", req.account(), "type", type);
        if (task == null) task = req.store.insert("smsTasks", map("account", req.account(), "type", type));
        task.put("templateId", str(json.get("templateId")));
        task.put("content", content(req, json));
        task.put("days", str(json.get("day")));
        task.put("time", str(json.get("time")));
        task.put("status", WAITING);
        task.put("sendTime", str(json.get("time")));
        task.put("userAccount", req.session().useraccount);
        return Reply.ok("设置成功");
    }

    private static Object taskDetail(Request req) {
        Map<String, Object> task = req.store.find("smsTasks", req.account(), "type", req.param("id"));
        return Reply.ok(map("templateId", task == null ? "" : str(task, "templateId"),
                "days", task == null ? "" : str(task, "days"), "time", task == null ? "" : str(task, "time"),
                "list", templates(req, false)));
    }

    private static Map<String, Object> task(Request req) {
        return req.store.find("smsTasks", req.account(), "guid", req.param("id"));
    }

    private static Object taskStatus(Request req, int status) {
        Map<String, Object> task = task(req);
        if (task == null) return Reply.fail("任务不存在");
        if ((int) num(task, "status") == SENT) return Reply.fail("任务已发送");
        task.put("status", status);
        return Reply.ok(status == STOPPED ? "已停止" : "已恢复");
    }

    private static Object deleteTask(Request req) {
        Map<String, Object> task = task(req);
        if (task == null) return Reply.fail("任务不存在");
        req.store.remove("smsTasks", task);
        return Reply.ok("删除成功");
    }

    private static Object sentList(Request req) {
        String key = req.param("id").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : req.store.rows("smsRecords", req.account())) {
            if (!key.isEmpty() && !str(r, "mobile").contains(key) && !str(r, "content").contains(key)) continue;
            rows.add(0, item(r));
        }
        return page(req, rows);
    }

    private static Object waitList(Request req) {
        String key = req.param("id").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : req.store.rows("smsTasks", req.account())) {
            if ((int) num(t, "status") == SENT) continue;
            if (!key.isEmpty() && !str(t, "content").contains(key)) continue;
            Map<String, Object> row = item(t);
            row.put("smsCount", String.valueOf(cost(str(t, "content")))); // per member, as each record counts
            rows.add(row);
        }
        return page(req, rows);
    }

    private static Map<String, Object> item(Map<String, Object> r) {
        return map("guid", r.containsKey("taskId") ? str(r, "taskId") : str(r, "guid"), "status", (int) num(r, "status"),
                "mobile", str(r, "mobile"), "userAccount", str(r, "userAccount"), "smsCount", str(r, "smsCount"),
                "sendTime", str(r, "sendTime"), "content", str(r, "content"));
    }

    private static Object page(Request req, List<Map<String, Object>> rows) {
        // pageIndex counts from 0 here; totalCount is the number of pages
        int size = req.store.pageSize();
        return Reply.ok(map("totalCount", Store.pageCount(rows.size(), size),
                "list", Store.page(rows, req.intParam("pageIndex", 0) + 1, size)));
    }
}
