// Stand-in for the app's server (Urls.BASE_URL), which can't be had, and for CashFree's token call
// (POST .../cftoken/order/ on the same server, as the billing stand-in). A plain HTTP server on 127.0.0.1:
// it stores and selects records from its data file, fleet-data.json, by the request's own fields; it
// computes nothing a tracking server computes from raw GPS (report rows are stored as that server made them).
// It holds in memory what the app changes: sessions, vehicle names/icons/photos, the cart and orders.
package in.daldaza.discovery.stub;

import static in.daldaza.discovery.stub.StubJson.arr;
import static in.daldaza.discovery.stub.StubJson.copy;
import static in.daldaza.discovery.stub.StubJson.day;
import static in.daldaza.discovery.stub.StubJson.no;
import static in.daldaza.discovery.stub.StubJson.noData;
import static in.daldaza.discovery.stub.StubJson.obj;
import static in.daldaza.discovery.stub.StubJson.ok;
import static in.daldaza.discovery.stub.StubJson.p;
import static in.daldaza.discovery.stub.StubJson.page;
import static in.daldaza.discovery.stub.StubJson.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class FleetServer {

    /** System property naming a data file to use instead of the bundled fleet-data.json. */
    public static final String DATA_PROPERTY = "daldaza.fleetData";

    private final HttpServer http;
    private final ExecutorService pool;
    private final String dataFile;

    // state, guarded by this
    private JsonObject data;
    private String version;
    private final Map<String, String> sessions = new HashMap<>();          // uuid -> userId
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();  // orderId -> order
    private final Map<String, JsonObject> lastRequests = new HashMap<>();  // endpoint -> fields
    private final Map<String, Integer> requestCounts = new HashMap<>();
    private final Map<String, Integer> forcedCodes = new HashMap<>();
    private final Map<String, Long> delays = new HashMap<>();
    private final Map<String, Integer> spotted = new HashMap<>();          // vehicleId -> spotVehicle answers given
    private int orderSeq;
    private int tokenSeq;

    private FleetServer(int port, String dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "fleet-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port) with the bundled data (or -Ddaldaza.fleetData). */
    public static FleetServer start(int port) throws IOException {
        return new FleetServer(port, System.getProperty(DATA_PROPERTY));
    }

    /** Starts the stand-in with the given data file. */
    public static FleetServer start(int port, String dataFile) throws IOException {
        return new FleetServer(port, dataFile);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL, "http://127.0.0.1:PORT/", for the app's server setting and for the billing (CashFree) setting. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        final FleetServer server = start(port, args.length > 1 ? args[1] : System.getProperty(DATA_PROPERTY));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    // ---- what a test can set or read

    /** Version getAppVersion answers (the data's "1.2" by default, equal to the app's). */
    public synchronized void setVersion(String version) {
        this.version = version;
    }

    /** Makes an endpoint (name such as "login" or its path) answer this HTTP code; 0 clears it. */
    public synchronized void respondWith(String endpoint, int httpCode) {
        if (httpCode == 0) {
            forcedCodes.remove(name(endpoint));
        } else {
            forcedCodes.put(name(endpoint), httpCode);
        }
    }

    /** Makes an endpoint answer this many milliseconds after it counts a request, as a slow server; 0 clears it. */
    public synchronized void delay(String endpoint, long millis) {
        delays.put(name(endpoint), millis);
    }

    /** The fields of the last request to an endpoint (name such as "login" or its path), or null. */
    public synchronized JsonObject lastRequest(String endpoint) {
        JsonObject q = lastRequests.get(name(endpoint));
        return q == null ? null : q.deepCopy();
    }

    public synchronized int requestCount(String endpoint) {
        Integer n = requestCounts.get(name(endpoint));
        return n == null ? 0 : n;
    }

    /** Lets a test change the data held now (e.g. more rows than one page); reset() goes back to the data file. */
    public synchronized void change(Consumer<JsonObject> edit) {
        edit.accept(data);
    }

    /** A copy of the vehicle as held now (after renames and icon/photo changes), or null. */
    public synchronized JsonObject vehicle(String vehicleId) {
        JsonObject v = vehicleById(vehicleId);
        return v == null ? null : v.deepCopy();
    }

    /** Vehicle ids in a user's cart, in the order added. */
    public synchronized List<String> cart(String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : arr(data, "cart")) {
            if (str(e.getAsJsonObject(), "userId").equals(userId)) {
                ids.add(str(e.getAsJsonObject(), "vehicleId"));
            }
        }
        return ids;
    }

    /** "CREATED" or "PAID" for an order id given by payment_buy_now, null for any other. */
    public synchronized String orderStatus(String orderId) {
        JsonObject o = orders.get(orderId);
        return o == null ? null : str(o, "orderStatus");
    }

    /** Back to the data file as shipped: drops sessions, orders, renames, cart changes, logs and settings. */
    public synchronized void reset() throws IOException {
        data = load(dataFile);
        version = str(data, "version");
        sessions.clear();
        orders.clear();
        lastRequests.clear();
        requestCounts.clear();
        forcedCodes.clear();
        delays.clear();
        spotted.clear();
        orderSeq = 0;
        tokenSeq = 0;
    }

    private static JsonObject load(String file) throws IOException {
        if (file != null && !file.isEmpty()) {
            return parse(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8));
        }
        try (InputStream in = FleetServer.class.getResourceAsStream("fleet-data.json")) {
            if (in != null) {
                return parse(new String(StubJson.readAll(in), StandardCharsets.UTF_8));
            }
        }
        File f = new File("stubs/server/in/daldaza/discovery/stub/fleet-data.json");
        if (!f.isFile()) {
            throw new IOException("fleet-data.json is neither on the classpath nor at " + f.getAbsolutePath());
        }
        return parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    }

    private static JsonObject parse(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    // ---- HTTP

    /** Endpoint name of a path: "/proApi/v1/login/" -> "login"; ".../cftoken/order/" -> "cftoken"; else the path. */
    private static String name(String path) {
        String s = path.endsWith("/") ? path : path + "/";
        if (s.endsWith("/cftoken/order/") || s.equals("cftoken/order/")) {
            return "cftoken";
        }
        for (String prefix : new String[]{"/proApi/v1/", "/apGWTTi/v1/"}) {
            if (s.startsWith(prefix) && s.length() > prefix.length()) {
                return s.substring(prefix.length(), s.length() - 1);
            }
        }
        return path.indexOf('/') < 0 ? path : s;
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        long wait = 0;
        JsonObject answer;
        try {
            String name = name(ex.getRequestURI().getPath());
            JsonObject q = StubJson.params(ex.getRequestHeaders().getFirst("Content-Type"),
                    StubJson.readAll(ex.getRequestBody()));
            synchronized (this) {
                answer = "POST".equalsIgnoreCase(ex.getRequestMethod()) ? answer(name, q) : null;
                if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                    code = 405;
                    answer = no("Only POST is answered", false);
                    answer.addProperty("status", "405");
                } else if (answer != null) {
                    lastRequests.put(name, q);
                    requestCounts.put(name, requestCount(name) + 1);
                    wait = delays.containsKey(name) ? delays.get(name) : 0;
                    Integer forced = forcedCodes.get(name);
                    if (forced != null) {
                        code = forced;
                        answer = no("Forced HTTP " + forced, false);
                    }
                } else {
                    code = 404;
                    answer = no("No such endpoint: " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), false);
                    answer.addProperty("status", "404");
                }
            }
        } catch (RuntimeException e) {
            code = 500;
            answer = no(String.valueOf(e), false);
            answer.addProperty("status", "500");
        }
        try {
            Thread.sleep(wait);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** One answer per endpoint of ApiService (paths in Urls); null = unknown endpoint. */
    private JsonObject answer(String name, JsonObject q) {
        switch (name) {
            case "login": return login(q);
            case "forget": return forgot(q);
            case "appLogout": return logout(q);
            case "forceLogout": return forceLogout(q);
            case "getAppVersion": return ok(one("version", version));
            case "parent_vehicles": return parentVehicles(q);
            case "getVehicleStatus": return vehicleStatus(q);
            case "allVehicleDatas": return dashboard(q);
            case "getVehicles": return vehicles(q);
            case "spotVehicle": return locate(q);
            case "viewAll": return viewAll(q);
            case "changeVehicleNumber": return rename(q);
            case "editVehicle": return editVehicle(q);
            case "getRoutes": return route(q);
            case "overSpeedLocations": return daySection(q, "overSpeed", true);
            case "vehicleHistory": return history(q);
            case "vehicleDetails": return vehicleDetails(q);
            case "dailysummary_details":
            case "vehicle_daily_summary_details": return dayRows(q, "timeline", null);
            case "new_fast_trip_report": return complete(tripReport(q));
            case "new_fast_fleet_report": return fleetReport(q);
            case "new_fast_halt_report": return summaryRow(q, "halt", "totalTimeHalt");
            case "new_fast_halt_report_vehicle":
            case "haltReportVehicle": return complete(dayRows(q, "halt", "totalTimeHalt"));
            case "idleReport": return summaryRow(q, "idle", "totalTimeIdle");
            case "idleReportVehicle": return dayRows(q, "idle", "totalTimeIdle");
            case "total_vehicleList": return overSpeedVehicles(q);
            case "overSpeedReport": return overSpeedReport(q);
            case "drivngBehaviorReport": return drivingBehaviour(q);
            case "fenceList": return fenceList(q);
            case "fenceReport": return fenceReport(q);
            case "fenceReportVehicle": return fenceReportVehicle(q);
            case "fenceTrip": return fenceTrip(q);
            case "fenceTripVehicle": return fenceTripVehicle(q);
            case "alertTypes": return alertTypes(q);
            case "alertVehicles": return alertVehicles(q);
            case "alertDetails": return alertDetails(q);
            case "subscriptionVehicle": return subscriptionVehicles(q);
            case "reminder": return reminderEntries(q);
            case "subscriptionCategory": return subscriptionCategory(q);
            case "addToCart": return addToCart(q);
            case "remove_from_Cart": return removeFromCart(q);
            case "viewCart": return viewCart(q);
            case "payment_buy_now": return buyNow(q);
            case "payment_success_mobile_api": return paymentSuccess(q);
            case "cftoken": return cfToken(q);
            case "reportGeneration": return user(q) == null ? no("Unknown user", false) : ok("Report request received");
            default: return null;
        }
    }

    // ---- picking

    private static String userId(JsonObject q) {
        return p(q, "userId", "userid", "uderid", "user_id");
    }

    private JsonObject user(JsonObject q) {
        return find(arr(data, "users"), "userId", userId(q));
    }

    private JsonObject vehicleById(String id) {
        return find(arr(data, "vehicles"), "id", id);
    }

    /** The request's vehicle (vehicleId or vehId), if it belongs to the request's user when one is named. */
    private JsonObject vehicle(JsonObject q) {
        JsonObject v = vehicleById(p(q, "vehicleId", "vehId", "vehicle_id"));
        String uid = userId(q);
        return v == null || (!uid.isEmpty() && !uid.equals(str(v, "userId"))) ? null : v;
    }

    private List<JsonObject> vehiclesOf(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(data, "vehicles")) {
            if (!userId.isEmpty() && str(e.getAsJsonObject(), "userId").equals(userId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The stored record of one vehicle on one day (date in any shape the app sends), or null. */
    private JsonObject dayOf(String vehicleId, String rawDate) {
        String d = day(rawDate);
        for (JsonElement e : arr(data, "days")) {
            JsonObject r = e.getAsJsonObject();
            if (d != null && str(r, "vehicleId").equals(vehicleId) && str(r, "date").equals(d)) {
                return r;
            }
        }
        return null;
    }

    private JsonObject dayOf(JsonObject q) {
        JsonObject v = vehicle(q);
        return v == null ? null : dayOf(str(v, "id"), p(q, "date"));
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (!value.isEmpty() && str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject one(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** Vehicle number and picture under the names a report row uses. */
    private static JsonObject head(JsonObject v, String noKey, String imageKey) {
        JsonObject o = new JsonObject();
        o.addProperty(noKey, str(v, "vehNo"));
        o.addProperty(imageKey, str(v, "vehicleImage"));
        return o;
    }

    // ---- session

    private JsonObject login(JsonObject q) {
        JsonObject u = null;
        for (JsonElement e : arr(data, "users")) {
            if (str(e.getAsJsonObject(), "username").equalsIgnoreCase(p(q, "username", "userName"))) {
                u = e.getAsJsonObject();
            }
        }
        if (u == null) {
            return no("User does not exist", false);
        }
        if (!str(u, "password").equals(q.has("password") ? q.get("password").getAsString() : "")) {
            JsonObject o = no("Username and password do not match", false);
            o.addProperty("status", "3");
            return o;
        }
        if (u.has("active") && !u.get("active").getAsBoolean()) {
            JsonObject o = no("Permission not activated", false);
            o.addProperty("status", "4");
            return o;
        }
        String uuid = p(q, "uuid");
        if (uuid.isEmpty()) {
            uuid = "dz-session-" + str(u, "userId") + "-" + (sessions.size() + 1);
        }
        sessions.put(uuid, str(u, "userId"));
        JsonObject d = copy(u, new JsonObject(), "userId", "email", "mobileNumber", "token");
        d.addProperty("uuid", uuid);
        return ok(d);
    }

    private JsonObject forgot(JsonObject q) {
        String name = p(q, "userName", "username");
        if (name.isEmpty()) {
            return no("Please enter Username", false);
        }
        for (JsonElement e : arr(data, "users")) {
            if (str(e.getAsJsonObject(), "username").equalsIgnoreCase(name)) {
                return ok("A password reset link has been sent to " + str(e.getAsJsonObject(), "email"));
            }
        }
        return no("User does not exist", false);
    }

    /** A device (uuid) the data lists for some user, or null. */
    private JsonObject device(String uuid) {
        for (JsonElement u : arr(data, "users")) {
            JsonObject d = find(arr(u.getAsJsonObject(), "devices"), "uuid", uuid);
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    private JsonObject logout(JsonObject q) {
        String uuid = p(q, "uuid");
        boolean known = sessions.remove(uuid) != null || device(uuid) != null;
        return known ? ok("Logged out") : no("Unknown device", false);
    }

    private JsonObject forceLogout(JsonObject q) {
        JsonObject d = device(p(q, "uuid"));
        return d != null && StubJson.bool(d, "overLimit") ? ok("User limit exceeded on this device")
                : no("Within the user limit", false);
    }

    // ---- vehicles now

    private JsonObject parentVehicles(JsonObject q) {
        JsonArray rows = new JsonArray();
        for (JsonObject v : vehiclesOf(userId(q))) {
            JsonObject r = head(v, "vehicleNumber", "vehicleImage");
            r.addProperty("daldazaId", str(v, "id"));
            rows.add(r);
        }
        return rows.size() == 0 ? noData() : ok(rows);
    }

    private JsonObject vehicleStatus(JsonObject q) {
        List<JsonObject> vs = vehiclesOf(userId(q));
        if (vs.isEmpty()) {
            return noData();
        }
        JsonObject counts = new JsonObject();
        for (String s : new String[]{"running", "idle", "halted", "disconnected"}) {
            int n = 0;
            for (JsonObject v : vs) {
                n += str(v, "vehicleStatus").equalsIgnoreCase(s) ? 1 : 0;
            }
            counts.addProperty(s, String.valueOf(n));
        }
        return ok(counts);
    }

    private JsonObject dashboard(JsonObject q) {
        String type = p(q, "type");
        JsonArray rows = new JsonArray();
        for (JsonObject v : vehiclesOf(userId(q))) {
            if (type.isEmpty() || type.equalsIgnoreCase("all") || type.equalsIgnoreCase(str(v, "vehicleStatus"))) {
                JsonObject r = copy(v, one("vehicleId", str(v, "id")), "vehNo", "vehicleStatus", "status", "vehicleImage",
                        "dailyDistance", "speed", "fuelStatus", "fuel", "updatedTime", "address");
                rows.add(r);
            }
        }
        JsonObject o = page(rows, q);
        JsonObject devices = new JsonObject();
        devices.add("devices", o.remove("data"));
        o.add("data", devices);
        return o;
    }

    private JsonObject vehicles(JsonObject q) {
        JsonArray rows = new JsonArray();
        for (JsonObject v : vehiclesOf(userId(q))) {
            JsonObject r = new JsonObject();
            r.addProperty("id", v.get("id").getAsInt());
            r.addProperty("vehicleNumber", str(v, "vehNo"));
            rows.add(r);
        }
        return rows.size() == 0 ? noData() : ok(rows);
    }

    private static JsonObject position(JsonObject v) {
        return copy(v, one("time", str(v, "updatedTime")), "speed", "ignition", "latitude", "longitude");
    }

    /** The vehicle's stored "live" fixes, one per request in order, then its record's position. */
    private JsonObject locate(JsonObject q) {
        JsonObject v = vehicle(q);
        if (v == null) {
            return no("No data found", false);
        }
        JsonArray live = arr(v, "live");
        int n = spotted.merge(str(v, "id"), 1, Integer::sum) - 1;
        return ok(n < live.size() ? live.get(n).getAsJsonObject().deepCopy() : position(v));
    }

    private JsonObject viewAll(JsonObject q) {
        JsonArray rows = new JsonArray();
        for (JsonObject v : vehiclesOf(userId(q))) {
            rows.add(copy(v, position(v), "vehicleStatus"));
            rows.get(rows.size() - 1).getAsJsonObject().addProperty("vehicleNumber", str(v, "vehNo"));
        }
        JsonObject all = new JsonObject();
        all.add("vehicles", rows);
        return rows.size() == 0 ? no("No data found", false) : ok(all);
    }

    private JsonObject rename(JsonObject q) {
        JsonObject v = vehicle(q);
        String number = p(q, "vehicleNumber", "vehicleNo", "name");
        if (v == null) {
            return no("Unknown vehicle", false);
        }
        if (number.isEmpty()) {
            return no("Vehicle number is required", false);
        }
        v.addProperty("vehNo", number);
        return ok("Vehicle number changed");
    }

    /** Multipart vehicleId, userId, vehicleIcon (or icon/type) and an optional vehicleImage file; noted, not kept. */
    private JsonObject editVehicle(JsonObject q) {
        JsonObject v = vehicle(q);
        if (v == null) {
            return no("Unknown vehicle", false);
        }
        String icon = p(q, "vehicleIcon", "icon", "type");
        if (!icon.isEmpty()) {
            v.addProperty("icon", icon);
        }
        String number = p(q, "vehicleNumber", "name");
        if (!number.isEmpty()) {
            v.addProperty("vehNo", number);
        }
        JsonObject files = obj(q, StubJson.FILES);
        if (files != null && files.size() > 0) {
            String file = files.has("vehicleImage") ? str(files, "vehicleImage") : str(files, files.keySet().iterator().next());
            v.addProperty("vehicleImage", "vehicles/" + str(v, "id") + "/" + file);
        }
        return copy(v, StubJson.status("1"), "icon", "vehicleImage");
    }

    // ---- a vehicle's day

    /**
     * The stand-in holds all its data, so it is never "still computing": where the app reads status "2" as "ask
     * again" (halt details) or "still loading" (trip report), a day without rows is answered "0", its no-data branch.
     */
    private static JsonObject complete(JsonObject answer) {
        if ("2".equals(str(answer, "status"))) {
            answer.addProperty("status", "0");
        }
        return answer;
    }

    private JsonObject route(JsonObject q) {
        JsonObject d = dayOf(q);
        return d == null || obj(d, "route") == null ? no("No data found", false) : ok(obj(d, "route").deepCopy());
    }

    private JsonObject daySection(JsonObject q, String key, boolean list) {
        JsonObject d = dayOf(q);
        return d == null || !d.has(key) ? no("No data found", list) : ok(d.get(key).deepCopy());
    }

    /** The stored position at the requested moment: the last one at or before it on that day. */
    private JsonObject history(JsonObject q) {
        String at = StubJson.moment(p(q, "date"));
        JsonObject d = at == null ? null : dayOf(q);
        JsonObject hit = null;
        for (JsonElement e : arr(d, "history")) {
            if (str(e.getAsJsonObject(), "date").compareTo(at) <= 0) {
                hit = e.getAsJsonObject();
            }
        }
        return hit == null ? no("No data found", false) : ok(hit.deepCopy());
    }

    private JsonObject vehicleDetails(JsonObject q) {
        JsonObject v = vehicle(q);
        JsonObject d = dayOf(q);
        if (v == null || obj(d, "summary") == null) {
            return no("No data found", false);
        }
        JsonObject r = copy(v, one("vehicleId", str(v, "id")), "vehNo", "vehicleImage", "vehicleStatus", "updatedTime",
                "speed", "fuelStatus", "fuel");
        return ok(copy(obj(d, "summary"), r, "distance", "topSpeed", "averageSpeed", "odometer", "idlingTime"));
    }

    /** Paged rows of a day section; with a header key, the section's header (halt/idle details) comes along. */
    private JsonObject dayRows(JsonObject q, String key, String totalKey) {
        JsonObject d = dayOf(q);
        JsonElement section = d == null ? null : d.get(key);
        if (section == null) {
            return noData();
        }
        if (totalKey == null) {
            return page(section.getAsJsonArray(), q);
        }
        JsonObject s = section.getAsJsonObject();
        JsonObject o = page(arr(s, "rows"), q);
        o.add("vehicleNo", vehicle(q).get("vehNo"));
        o.add("vehImage", vehicle(q).get("vehicleImage"));
        o.addProperty("numberOfLocations", str(s, "numberOfLocations"));
        o.addProperty(totalKey, str(s, totalKey));
        return o;
    }

    /** The one-vehicle row of the halt or idle report. */
    private JsonObject summaryRow(JsonObject q, String key, String totalKey) {
        JsonObject d = dayOf(q);
        JsonObject s = obj(d, key);
        if (s == null) {
            return noData();
        }
        JsonObject v = vehicle(q);
        JsonObject r = head(v, "vehicleNo", "vehImage");
        r.addProperty("vehicleId", v.get("id").getAsInt());
        copy(s, r, "numberOfLocations", totalKey);
        JsonArray rows = new JsonArray();
        rows.add(r);
        return page(rows, q);
    }

    private JsonObject tripReport(JsonObject q) {
        JsonObject trips = obj(dayOf(q), "trips");
        if (trips == null) {
            return noData();
        }
        JsonObject o = page(arr(trips, "rows"), q);
        o.addProperty("partial", str(trips, "partial"));
        return o;
    }

    private JsonObject fleetReport(JsonObject q) {
        if (p(q, "vehicleId").isEmpty()) {
            // no vehicle named (the trip screen's job report): the row of each of the user's vehicles
            JsonArray rows = new JsonArray();
            for (JsonObject v : vehiclesOf(userId(q))) {
                JsonObject one = q.deepCopy();
                one.addProperty("vehicleId", str(v, "id"));
                one.remove("page");
                rows.addAll(arr(fleetReport(one), "data"));
            }
            return page(rows, q);
        }
        JsonObject f = obj(dayOf(q), "fleet");
        if (f == null) {
            return noData();
        }
        JsonArray rows = new JsonArray();
        rows.add(copy(f, one("vehicle", str(vehicle(q), "vehNo")), "distance", "avg_speed", "max_speed", "halt_time",
                "idle_time", "halts", "engin_time"));
        return page(rows, q);
    }

    private JsonObject overSpeedVehicles(JsonObject q) {
        JsonArray ids = new JsonArray();
        for (JsonObject v : vehiclesOf(userId(q))) {
            if (obj(dayOf(str(v, "id"), p(q, "date")), "overSpeedReport") != null) {
                ids.add(str(v, "id"));
            }
        }
        return ids.size() == 0 ? noData() : ok(ids);
    }

    private JsonObject overSpeedReport(JsonObject q) {
        JsonObject s = obj(dayOf(q), "overSpeedReport");
        if (s == null) {
            return noData();
        }
        JsonObject v = vehicle(q);
        JsonArray rows = new JsonArray();
        rows.add(copy(s, copy(head(v, "vehicleNo", "vehImage"), one("vehicleId", str(v, "id")), "vehicleNo", "vehImage"),
                "numberOfEvents", "averageSpeed", "maximumSpeed"));
        return page(rows, q);
    }

    private JsonObject drivingBehaviour(JsonObject q) {
        JsonArray rows = new JsonArray();
        for (JsonObject v : vehiclesOf(userId(q))) {
            JsonObject b = obj(dayOf(str(v, "id"), p(q, "date")), "behaviour");
            if (b != null) {
                JsonObject r = copy(b, head(v, "vehicleNo", "vehImage"), "events", "harshAcceleration", "harshBraking");
                r.addProperty("vehicleId", str(v, "id"));
                rows.add(r);
            }
        }
        return page(rows, q);
    }

    // ---- fences

    private JsonObject fenceList(JsonObject q) {
        JsonArray fences = arr(user(q), "fences");
        return fences.size() == 0 ? noData() : ok(fences.deepCopy());
    }

    private JsonObject fenceReport(JsonObject q) {
        String fence = p(q, "fenceName");
        JsonArray rows = new JsonArray();
        for (JsonObject v : vehiclesOf(userId(q))) {
            JsonObject fences = obj(dayOf(str(v, "id"), p(q, "date")), "fences");
            for (String name : fences == null ? new java.util.HashSet<String>() : fences.keySet()) {
                if (fence.isEmpty() || fence.equalsIgnoreCase(name)) {
                    JsonObject r = copy(fences.getAsJsonObject(name), head(v, "vehicleNo", "vehImage"), "crosses", "lastStatus");
                    r.addProperty("vehicleId", str(v, "id"));
                    r.addProperty("name", name);
                    rows.add(r);
                }
            }
        }
        return page(rows, q);
    }

    private JsonObject fenceReportVehicle(JsonObject q) {
        JsonObject fences = obj(dayOf(q), "fences");
        String name = null;
        for (String n : fences == null ? new java.util.HashSet<String>() : fences.keySet()) {
            if (p(q, "fenceName").isEmpty() || p(q, "fenceName").equalsIgnoreCase(n)) {
                name = name == null ? n : name;
            }
        }
        if (name == null) {
            return noData();
        }
        JsonObject f = fences.getAsJsonObject(name);
        JsonObject v = vehicle(q);
        JsonObject o = page(arr(f, "rows"), q);
        o.addProperty("crosses", str(f, "crosses"));
        o.addProperty("vehicleStatus", str(f, "lastStatus"));
        o.addProperty("vehicleId", v.get("id").getAsInt());
        o.addProperty("vehicleNo", str(v, "vehNo"));
        o.addProperty("vehImage", str(v, "vehicleImage"));
        o.addProperty("fenceName", name);
        return o;
    }

    private JsonObject fenceTrip(JsonObject q) {
        JsonArray rows = new JsonArray();
        for (JsonObject v : vehiclesOf(userId(q))) {
            JsonObject t = obj(dayOf(str(v, "id"), p(q, "date")), "fenceTrip");
            if (t != null) {
                JsonObject r = copy(t, head(v, "vehicleNo", "vehicleImage"), "totalDistance", "timedelay", "totalTripCount");
                r.addProperty("vehicleId", str(v, "id"));
                rows.add(r);
            }
        }
        return page(rows, q);
    }

    private JsonObject fenceTripVehicle(JsonObject q) {
        JsonObject t = obj(dayOf(q), "fenceTrip");
        if (t == null) {
            return noData();
        }
        JsonObject v = vehicle(q);
        JsonObject o = copy(t, page(arr(t, "rows"), q), "totalDistance", "crosses", "totalTimedelay");
        o.addProperty("vehicleId", v.get("id").getAsInt());
        o.addProperty("vehicleNo", str(v, "vehNo"));
        o.addProperty("vehImage", str(v, "vehicleImage"));
        return o;
    }

    // ---- alerts and reminders

    /** A user's alert messages of a type ("" = all), newest first, as stored. */
    private List<JsonObject> alerts(String userId, String vehicleId, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(data, "alerts")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject v = vehicleById(str(a, "vehicleId"));
            if (v != null && (userId.isEmpty() || userId.equals(str(v, "userId")))
                    && (vehicleId.isEmpty() || vehicleId.equals(str(v, "id")))
                    && (type.isEmpty() || type.equalsIgnoreCase(str(a, "type")))) {
                out.add(a);
            }
        }
        out.sort((a, b) -> str(b, "notifyDate").compareTo(str(a, "notifyDate")));
        return out;
    }

    private JsonObject alertTypes(JsonObject q) {
        JsonArray rows = new JsonArray();
        for (JsonElement t : arr(data, "alertTypes")) {
            int n = user(q) == null ? 0 : alerts(userId(q), "", t.getAsString()).size();
            if (n > 0) {
                JsonObject r = one("type", t.getAsString());
                r.addProperty("count", String.valueOf(n));
                rows.add(r);
            }
        }
        return rows.size() == 0 ? noData() : ok(rows);
    }

    private JsonObject alertVehicles(JsonObject q) {
        Map<String, JsonObject> byVehicle = new LinkedHashMap<>();
        for (JsonObject a : user(q) == null ? new ArrayList<JsonObject>() : alerts(userId(q), "", p(q, "type"))) {
            JsonObject r = byVehicle.get(str(a, "vehicleId"));
            if (r == null) {
                JsonObject v = vehicleById(str(a, "vehicleId"));
                r = head(v, "vehicleNo", "vehImage");
                r.addProperty("id", v.get("id").getAsInt());
                r.addProperty("notifyDate", str(a, "notifyDate"));
                r.addProperty("readStatus", true);
                r.addProperty("count", "0");
                byVehicle.put(str(a, "vehicleId"), r);
            }
            r.addProperty("count", String.valueOf(Integer.parseInt(str(r, "count")) + 1));
            r.addProperty("readStatus", StubJson.bool(r, "readStatus") && StubJson.bool(a, "readStatus"));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject r : byVehicle.values()) {
            rows.add(r);
        }
        return page(rows, q);
    }

    private JsonObject alertDetails(JsonObject q) {
        JsonArray rows = new JsonArray();
        String id = p(q, "vehicleId", "vehId");
        for (JsonObject a : id.isEmpty() ? new ArrayList<JsonObject>() : alerts(userId(q), id, p(q, "type"))) {
            rows.add(copy(a, new JsonObject(), "alertMessage", "notifyDate", "readStatus"));
        }
        return page(rows, q);
    }

    private List<JsonObject> reminders(JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(data, "reminders")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "userId").equals(userId(q)) && str(r, "type").equalsIgnoreCase(p(q, "type"))
                    && (p(q, "vehicleId").isEmpty() || str(r, "vehicleId").equals(p(q, "vehicleId")))) {
                out.add(r);
            }
        }
        return out;
    }

    private JsonObject subscriptionVehicles(JsonObject q) {
        JsonArray rows = new JsonArray();
        for (JsonObject r : reminders(q)) {
            JsonObject v = vehicleById(str(r, "vehicleId"));
            JsonObject row = copy(r, head(v, "vehicleNumber", "vehImage"), "notifyDate", "expired_day", "expired_flag");
            int unread = 0;
            for (JsonElement e : arr(r, "entries")) {
                unread += StubJson.bool(e.getAsJsonObject(), "is_read") ? 0 : 1;
            }
            row.addProperty("id", v.get("id").getAsInt());
            row.addProperty("count", arr(r, "entries").size());
            row.addProperty("notification_count", unread);
            rows.add(row);
        }
        return page(rows, q);
    }

    private JsonObject reminderEntries(JsonObject q) {
        List<JsonObject> rs = p(q, "vehicleId").isEmpty() ? new ArrayList<JsonObject>() : reminders(q);
        return page(rs.isEmpty() ? new JsonArray() : arr(rs.get(0), "entries").deepCopy(), q);
    }

    // ---- renewals, cart and payment (billing stand-in: nothing is paid but by payment_success_mobile_api)

    private JsonObject category(String vehicleId) {
        return find(arr(data, "subscriptionCategories"), "vehicleId", vehicleId);
    }

    private JsonObject subscriptionCategory(JsonObject q) {
        JsonObject v = vehicle(q);
        JsonObject c = v == null ? null : category(str(v, "id"));
        JsonObject u = v == null ? null : find(arr(data, "users"), "userId", str(v, "userId"));
        if (c == null) {
            return no("No subscription category for this vehicle", false);
        }
        JsonObject d = copy(obj(u, "buyer"), copy(c, new JsonObject(), "amount"),
                "firstName", "lastName", "address", "mobile", "email", "gstNo");
        d.addProperty("vehicleNo", str(v, "vehNo"));
        return ok(d);
    }

    private JsonObject cartItem(String userId, String vehicleId) {
        for (JsonElement e : arr(data, "cart")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "userId").equals(userId) && str(c, "vehicleId").equals(vehicleId)) {
                return c;
            }
        }
        return null;
    }

    private JsonObject addToCart(JsonObject q) {
        JsonObject v = vehicle(q);
        if (v == null || userId(q).isEmpty() || category(str(v, "id")) == null) {
            return no("This vehicle can't be renewed", false);
        }
        if (cartItem(userId(q), str(v, "id")) != null) {
            return no("This vehicle is already in the cart", false);
        }
        JsonObject item = copy(q, new JsonObject(), "firstName", "lastName", "address", "mobile", "email", "gstNo");
        item.addProperty("userId", Integer.parseInt(userId(q)));
        item.addProperty("vehicleId", v.get("id").getAsInt());
        data.getAsJsonArray("cart").add(item);
        return ok("Added to cart");
    }

    private JsonObject removeFromCart(JsonObject q) {
        JsonObject item = cartItem(userId(q), p(q, "vehicleId", "vehId"));
        if (item == null) {
            return no("This vehicle is not in the cart", false);
        }
        data.getAsJsonArray("cart").remove(item);
        return ok("Removed from cart");
    }

    private JsonArray cartLines(String userId) {
        JsonArray rows = new JsonArray();
        for (String id : cart(userId)) {
            JsonObject v = vehicleById(id);
            JsonObject line = category(id).deepCopy();
            line.addProperty("vehicleId", id);
            rows.add(copy(head(v, "vehicleNo", "vehImage"), line, "vehicleNo", "vehImage"));
        }
        return rows;
    }

    private JsonObject viewCart(JsonObject q) {
        JsonArray rows = cartLines(userId(q));
        return rows.size() == 0 ? no("Cart is empty", true) : ok(rows);
    }

    private JsonObject buyNow(JsonObject q) {
        JsonArray lines = cartLines(userId(q));
        if (lines.size() == 0) {
            return no("Cart is empty", false);
        }
        double amount = 0;
        JsonArray ids = new JsonArray();
        for (JsonElement e : lines) {
            amount += Double.parseDouble(str(e.getAsJsonObject(), "totalAmount"));
            ids.add(str(e.getAsJsonObject(), "vehicleId"));
        }
        String orderId = String.format("DZORD%06d", ++orderSeq);
        JsonObject order = one("orderId", orderId);
        order.addProperty("orderAmount", String.format("%.2f", amount));
        order.addProperty("orderCurrency", "INR");
        order.addProperty("orderStatus", "CREATED");
        order.addProperty("userId", userId(q));
        order.add("vehicleIds", ids);
        orders.put(orderId, order);
        JsonObject o = copy(order, ok(order.deepCopy()), "orderId", "orderAmount", "orderCurrency");
        o.addProperty("error", "");
        return o;
    }

    private JsonObject paymentSuccess(JsonObject q) {
        JsonObject order = orders.get(p(q, "order_id", "orderId"));
        if (order == null) {
            return no("Unknown order id", false);
        }
        if (!"PAID".equals(str(order, "orderStatus"))) {
            order.addProperty("orderStatus", "PAID");
            order.addProperty("referenceId", p(q, "reference_id", "referenceId"));
            for (JsonElement id : arr(order, "vehicleIds")) {
                JsonObject item = cartItem(str(order, "userId"), id.getAsString());
                if (item != null) {
                    data.getAsJsonArray("cart").remove(item);
                }
            }
        }
        return ok("Payment confirmed for order " + str(order, "orderId"));
    }

    /** CashFree's token call, stood in: a token for any order id; it marks nothing paid. */
    private JsonObject cfToken(JsonObject q) {
        // Only the order id is read: the order amount, the currency and the client id and secret
        // headers that CashFree's token call requires are not checked here, so any order id gets a
        // token.
        String orderId = p(q, "orderId", "order_id");
        JsonObject o = new JsonObject();
        if (orderId.isEmpty()) {
            o.addProperty("status", "ERROR");
            o.addProperty("message", "orderId is missing");
            return o;
        }
        o.addProperty("status", "OK");
        o.addProperty("message", "Token generated");
        o.addProperty("cftoken", java.util.Base64.getEncoder().withoutPadding().encodeToString(
                ("stand-in:" + orderId + ":" + (++tokenSeq)).getBytes(StandardCharsets.UTF_8)));
        return o;
    }
}
