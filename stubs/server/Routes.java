package server;

import java.io.File;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stand-in server: the route registry. How a part adds its paths:
 * write one class in package server whose name ends in "Routes" (stubs/server/BillRoutes.java,
 * MemberRoutes.java...) with a method {@code static void register()} that calls
 * {@code Routes.add(method, pathPrefix, handler)} for each path, e.g.
 * <pre>
 *   Routes.add("GET", "Member/GetMemberList", req -> Reply.page(rows, pages));
 * </pre>
 * The server finds such classes by name on start; no central list is edited. The method is "GET",
 * "POST" or "*"; the prefix is the path without host and leading slash and matches ignoring case,
 * whole segments only ("User/CheckLogin" matches "User/CheckLogin/" and "user/checklogin/x", whose
 * rest() is "x"); the longest prefix wins, whatever host the request names (every app host is
 * routed by path). A handler gets a {@link Request} and returns a {@link Reply}
 * (Reply.ok(data), Reply.page(list, pageCount), Reply.fail(message)) or any object, sent as
 * Reply.ok(object). A request whose session was logged in on another device gets HTTP 210 before
 * its handler runs, unless the path was registered with addOpen (paths used before login). Data lives in {@link Store} (req.store): tables of maps seeded from seed.json;
 * handlers run one at a time, so they may read and change it freely.
 */
public final class Routes {
    /** Answers one request. */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    static final class Route {
        final String method;
        final String prefix;
        final Handler handler;
        /** Answered even for a session that was logged in elsewhere (login, register, reset...). */
        final boolean open;

        Route(String method, String prefix, Handler handler, boolean open) {
            this.method = method;
            this.prefix = prefix;
            this.handler = handler;
            this.open = open;
        }
    }

    private static final List<Route> ROUTES = new ArrayList<>();
    private static boolean discovered;

    private Routes() {
    }

    /** Registers a handler for a method ("GET", "POST" or "*") and a path prefix. */
    public static synchronized void add(String method, String prefix, Handler handler) {
        ROUTES.add(new Route(method.toUpperCase(), trim(prefix), handler, false));
    }

    /** Like add, for a path used before login: a session logged in elsewhere gets no HTTP 210 here. */
    public static synchronized void addOpen(String method, String prefix, Handler handler) {
        ROUTES.add(new Route(method.toUpperCase(), trim(prefix), handler, true));
    }

    static String trim(String path) {
        int from = 0, to = path.length();
        while (from < to && path.charAt(from) == '/') from++;
        while (to > from && path.charAt(to - 1) == '/') to--;
        return path.substring(from, to);
    }

    /** The route for a request: the longest matching prefix. */
    static synchronized Route find(String method, String path) {
        Route best = null;
        for (Route r : ROUTES) {
            if (!r.method.equals("*") && !r.method.equalsIgnoreCase(method)) continue;
            boolean match = path.regionMatches(true, 0, r.prefix, 0, r.prefix.length())
                    && (path.length() == r.prefix.length() || path.charAt(r.prefix.length()) == '/');
            if (match && (best == null || r.prefix.length() > best.prefix.length())) best = r;
        }
        return best;
    }

    /** Calls register() of every class named *Routes in this package, once. */
    static synchronized void discover() {
        if (discovered) return;
        discovered = true;
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> dirs = Routes.class.getClassLoader().getResources("server");
            while (dirs.hasMoreElements()) {
                URL url = dirs.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.toURI()).list();
                    if (files != null) for (String f : files) names.add(f);
                } else if ("jar".equals(url.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            if (n.startsWith("server/") && n.indexOf('/', 7) < 0) names.add(n.substring(7));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server: cannot list route classes", e);
        }
        for (String file : names) {
            if (!file.endsWith("Routes.class") || file.contains("$") || file.equals("Routes.class")) continue;
            String name = "server." + file.substring(0, file.length() - ".class".length());
            try {
                Method register = Class.forName(name, true, Routes.class.getClassLoader()).getDeclaredMethod("register");
                register.setAccessible(true);
                register.invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server: cannot register " + name, e);
            }
        }
    }
}
