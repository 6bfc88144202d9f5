package server;

import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the merchant's backend data: everything the stand-in server knows, kept in memory.
 * It is loaded from one data file, stubs/server/seed.json (or the file named by the system
 * property standin.seed). The file is a JSON object whose members are either tables (arrays of
 * objects, e.g. "merchants", "staff", "members", "coupons", "bills") or single objects
 * ("settings"). Rows are plain maps, so a part adds a table or a field by adding it to the file.
 * Most rows carry the merchant "account" they belong to.
 * A string value "@today HH:mm:ss" or "@today-N HH:mm:ss" (also "@today" / "@today+N" for a bare
 * date) is turned into a date relative to the day the file is loaded, so the seeded day's takings
 * are always today's (a time of today is scaled into the part of the day gone by, so it is never
 * still to come).
 */
public class Store {
    public static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final Pattern TODAY = Pattern.compile("^@today([+-]\\d+)?( .*)?$");

    private final Map<String, Object> data;
    /** Open sessions by session id (the ASP.NET_SessionId cookie). */
    final Map<String, Session> sessions = new LinkedHashMap<>();
    /** The session of the most recent login; used for requests that carry no session cookie. */
    Session lastSession;

    /** One logged-in user: merchant account, staff number ("10000" for the boss) and device. */
    public static class Session {
        public final String id = UUID.randomUUID().toString().replace("-", "");
        public String account;
        public String useraccount;
        public String ticket;
        public String device;
        /** Set when the same user logs in on another device: requests with it answer HTTP 210. */
        public boolean kicked;

        public boolean isBoss() {
            return "10000".equals(useraccount);
        }
    }

    @SuppressWarnings("unchecked")
    Store(Map<String, Object> data) {
        this.data = (Map<String, Object>) resolveDates(data);
    }

    /** Loads the seed file: the standin.seed property, then stubs/server/seed.json, then the classpath. */
    @SuppressWarnings("unchecked")
    public static Store load() {
        try (Reader reader = openSeed()) {
            return new Store(new Gson().fromJson(reader, LinkedHashMap.class));
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server: cannot read seed.json", e);
        }
    }

    private static Reader openSeed() throws Exception {
        List<File> candidates = new ArrayList<>();
        String property = System.getProperty("standin.seed");
        if (property != null) candidates.add(new File(property));
        candidates.add(new File("stubs/server/seed.json"));
        // From target/classes (or any class folder) walk up to the project root.
        URL self = Store.class.getResource("Store.class");
        if (self != null && "file".equals(self.getProtocol())) {
            for (File dir = new File(self.toURI()).getParentFile(); dir != null; dir = dir.getParentFile()) {
                candidates.add(new File(dir, "stubs/server/seed.json"));
            }
        }
        for (File file : candidates) {
            if (file.isFile()) {
                return Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8);
            }
        }
        InputStream in = Store.class.getResourceAsStream("/server/seed.json");
        if (in == null) throw new IllegalStateException("seed.json not found");
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    private static Object resolveDates(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            for (Map.Entry<String, Object> e : map.entrySet()) e.setValue(resolveDates(e.getValue()));
        } else if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) list.set(i, resolveDates(list.get(i)));
        } else if (value instanceof String) {
            Matcher m = TODAY.matcher((String) value);
            if (m.matches()) {
                Calendar c = Calendar.getInstance();
                if (m.group(1) != null) c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1).replace("+", "")));
                Date at = m.group(1) == null && m.group(2) != null ? parse(format(c.getTime(), DATE) + m.group(2)) : null;
                if (at != null) {
                    // the seeded day's events are past: their times are scaled, in order, into the part of today gone by
                    long start = dayStart(at, 0).getTime();
                    return format(new Date(start + (at.getTime() - start) * (c.getTimeInMillis() - start) / 86_400_000L), DATE_TIME);
                }
                return format(c.getTime(), DATE) + (m.group(2) == null ? "" : m.group(2));
            }
        }
        return value;
    }

    // ------------------------------------------------------------------ tables

    /** The rows of a table; an unknown table is created empty. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> table(String name) {
        Object t = data.get(name);
        if (!(t instanceof List)) {
            t = new ArrayList<Map<String, Object>>();
            data.put(name, t);
        }
        return (List<Map<String, Object>>) t;
    }

    /** The rows of a table that belong to one merchant account. */
    public List<Map<String, Object>> rows(String table, String account) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (account == null || account.equalsIgnoreCase(str(row, "account"))) result.add(row);
        }
        return result;
    }

    /** The first row of a table whose field equals the value (ignoring case), or null. */
    public Map<String, Object> find(String table, String field, String value) {
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.equalsIgnoreCase(str(row, field))) return row;
        }
        return null;
    }

    /** The first row of a merchant's table whose field equals the value, or null. */
    public Map<String, Object> find(String table, String account, String field, String value) {
        for (Map<String, Object> row : rows(table, account)) {
            if (value != null && value.equalsIgnoreCase(str(row, field))) return row;
        }
        return null;
    }

    /** Adds a row; gives it a "guid" when it has none. Returns the row. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        if (str(row, "guid").isEmpty()) row.put("guid", newGuid());
        table(table).add(row);
        return row;
    }

    public boolean remove(String table, Map<String, Object> row) {
        return table(table).remove(row);
    }

    /** A single object of the seed (e.g. "settings"); an unknown one is created empty. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> object(String name) {
        Object o = data.get(name);
        if (!(o instanceof Map)) {
            o = new LinkedHashMap<String, Object>();
            data.put(name, o);
        }
        return (Map<String, Object>) o;
    }

    /** Rows per page of the paged lists: settings.pageSize. */
    public int pageSize() {
        return Math.max(1, (int) num(object("settings"), "pageSize"));
    }

    /** One page (numbered from 1) of a list. */
    public static <T> List<T> page(List<T> rows, int pageIndex, int size) {
        int from = Math.min(rows.size(), Math.max(0, pageIndex - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    public static int pageCount(int rows, int size) {
        return (rows + size - 1) / size;
    }

    // ------------------------------------------------------------------ sessions

    /** Opens a session for a user; a session of the same user on another device is kicked. */
    public Session login(String account, String useraccount, String device) {
        for (Session s : sessions.values()) {
            if (s.account.equalsIgnoreCase(account) && s.useraccount.equals(useraccount)
                    && !str(device).equals(str(s.device))) {
                s.kicked = true;
            }
        }
        Session s = new Session();
        s.account = account;
        s.useraccount = useraccount;
        s.device = device;
        s.ticket = newGuid();
        sessions.put(s.id, s);
        lastSession = s;
        return s;
    }

    public void logout(Session s) {
        if (s == null) return;
        sessions.remove(s.id);
        if (lastSession == s) lastSession = null;
    }

    // ------------------------------------------------------------------ value helpers

    public static String newGuid() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    public static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o.toString();
    }

    public static String str(Map<String, Object> row, String field) {
        return row == null ? "" : str(row.get(field));
    }

    public static double num(Map<String, Object> row, String field) {
        String s = str(row, field);
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean bool(Map<String, Object> row, String field) {
        return "true".equalsIgnoreCase(str(row, field));
    }

    /** Money as the app shows it: two decimals. */
    public static String money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or the compact "yyyyMMddHHmmss"
     * the bill and statistics screens send for custom and shift periods; null when it is none of them.
     */
    public static Date parse(String text) {
        if (text == null) return null;
        text = text.trim().replace('T', ' ').replace('/', '-');
        for (String p : new String[]{DATE_TIME, "yyyy-MM-dd HH:mm", DATE, "yyyyMMddHHmmss"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                if (text.length() == p.length()) return f.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** [from, to) of a named list period (currentday ... lastmonth), or null for another name. */
    public static Date[] period(String name) {
        Date today = dayStart(new Date(), 0);
        Calendar c = Calendar.getInstance();
        c.setTime(today);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date week = c.getTime();
        c.setTime(today);
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date month = c.getTime();
        c.add(Calendar.MONTH, -1);
        switch (name) {
            case "currentday": return new Date[]{today, dayStart(today, 1)};
            case "yesterday": return new Date[]{dayStart(today, -1), today};
            case "currentweek": return new Date[]{week, dayStart(today, 1)};
            case "lastweek": return new Date[]{dayStart(week, -7), week};
            case "currentmonth": return new Date[]{month, dayStart(today, 1)};
            case "lastmonth": return new Date[]{c.getTime(), month};
            default: return null;
        }
    }

    /** Start of the day of the date, shifted by the given number of days. */
    public static Date dayStart(Date date, int addDays) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, addDays);
        return c.getTime();
    }

    /** True when the row's date field lies in [from, to). */
    public static boolean within(Map<String, Object> row, String field, Date from, Date to) {
        Date d = parse(str(row, field));
        return d != null && (from == null || !d.before(from)) && (to == null || d.before(to));
    }

    /**
     * Marks a waiting payment order (table payOrders) paid, as its payment gateway or card network
     * would, and writes its bill; or a waiting deposit (table deposits) paid. For tests only:
     * nothing in the app or the start path calls it.
     */
    public synchronized boolean markPaid(String orderNo) {
        return PayRoutes.markPaid(this, orderNo) || DepositRoutes.markPaid(this, orderNo);
    }
}
