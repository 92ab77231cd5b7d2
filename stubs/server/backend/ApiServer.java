// Stand-in for the app's backend API server (not available here): a small HTTP server that answers
// the calls the app makes under /V3.1/api/ (sign-in, countries, registration, survey lists,
// password change, logout, unregister, media upload). It holds all its data in memory, starting
// from a fresh copy of seed.json each time it is started; nothing is written to disk.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    /** One survey as the API sends it (Link is added on output). */
    public static class Survey {
        @SerializedName("SurveyID") public int surveyId;
        @SerializedName("Name") public String name;
        @SerializedName("Description") public String description;
        @SerializedName("Reward") public int reward;
        @SerializedName("IsProfileSurvey") public boolean isProfileSurvey;
        @SerializedName("CreatedDate") public String createdDate;
    }

    public static class Panellist {
        public String email;
        public String passwordHash;
        public int countryId;
        public String googleToken;
        public String facebookToken;
        public List<Survey> surveys = new ArrayList<>();
        public List<Survey> completed = new ArrayList<>();
    }

    private record Reply(int status, JsonElement body) {}

    private static final Gson GSON = new Gson();
    private static final String API = "/v3.1/api/";
    /** The calls whose body is {"Data": "<json text>"} (lower case, relative to the API path). */
    private static final Set<String> DATA_CALLS = Set.of("authentication", "sociallogin/googlelogin",
            "sociallogin/facebooklogin", "country/country", "panellistregistration/panellistregistration",
            "forgotpassword", "survey/websurveys", "survey/profilesurveys", "survey/completedsurveys",
            "changepassword/changepassword", "panellistprofile/unregister");

    private final List<JsonObject> countries = new ArrayList<>();
    private List<Survey> catalogue = new ArrayList<>();
    private final Map<String, Panellist> panellists = new LinkedHashMap<>(); // key: lower-case e-mail
    private final Map<String, Panellist> sessions = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public static ApiServer start(int port) throws IOException {
        ApiServer api = new ApiServer();
        api.loadSeed();
        api.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        api.server.createContext("/", api::handle);
        api.executor = Executors.newCachedThreadPool();
        api.server.setExecutor(api.executor);
        api.server.start();
        return api;
    }

    public String baseUrl() { return root() + "V3.1/api/"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized Panellist panellist(String email) {
        return email == null ? null : panellists.get(email.toLowerCase());
    }

    public synchronized boolean hasSession(String uniqueId) { return sessions.containsKey(uniqueId); }

    public synchronized byte[] uploaded(String name) { return uploads.get(name); }

    public static void main(String[] args) throws IOException {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(api.baseUrl());
    }

    private String root() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    private void loadSeed() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not found beside ApiServer.class");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            seed.getAsJsonArray("countries").forEach(c -> countries.add(c.getAsJsonObject()));
            catalogue = surveys(seed.get("catalogue"));
            for (JsonElement e : seed.getAsJsonArray("panellists")) {
                JsonObject o = e.getAsJsonObject();
                Panellist p = new Panellist();
                p.email = o.get("Email").getAsString();
                p.passwordHash = sha256(o.get("Password").getAsString());
                p.countryId = o.get("CountryID").getAsInt();
                p.googleToken = str(o, "GoogleToken");
                p.facebookToken = str(o, "FacebookToken");
                p.surveys = surveys(o.get("surveys"));
                p.completed = surveys(o.get("completed"));
                panellists.put(p.email.toLowerCase(), p);
            }
        }
    }

    private static List<Survey> surveys(JsonElement json) {
        List<Survey> list = GSON.fromJson(json, new TypeToken<List<Survey>>() {}.getType());
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            synchronized (this) {
                reply = route(ex, body);
            }
        } catch (RuntimeException e) {
            reply = error(400, "Invalid request");
        }
        byte[] out = GSON.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status(), out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply route(HttpExchange ex, byte[] body) {
        String path = ex.getRequestURI().getPath().toLowerCase();
        if (!path.startsWith(API)) return error(404, "Not found");
        String call = path.substring(API.length()).replaceAll("/+$", "");
        String method = ex.getRequestMethod();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        if (method.equals("DELETE") && call.equals("survey/deletesurvey")) return deleteSurvey(query.get("SurveyIDs"));
        if (!method.equals("POST")) return error(404, "Not found");
        if (call.equals("userauthentication/logout")) {
            String session = ex.getRequestHeaders().getFirst("SessionID");
            if (session != null) sessions.remove(session);
            return ok("Logged out");
        }
        if (call.equals("media/post")) return upload(query.get("Data"), ex.getRequestHeaders().getFirst("Content-Type"), body);
        if (!DATA_CALLS.contains(call)) return error(404, "Not found");
        JsonObject data = data(body);
        switch (call) {
            case "authentication": {
                Panellist p = panellist(str(data, "UserName"));
                return p != null && p.passwordHash.equals(str(data, "Password")) ? signIn(p) : error(401, "Invalid username or password");
            }
            case "sociallogin/googlelogin":
                return tokenSignIn(str(data, "GoogleToken"), true);
            case "sociallogin/facebooklogin":
                return tokenSignIn(str(data, "FacebookToken"), false);
            case "country/country": {
                JsonArray list = new JsonArray();
                for (JsonObject c : countries) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[] {"CountryID", "Name", "CountryCode", "Std", "Gmt", "CreditRate", "IsDeleted"}) o.add(k, c.get(k));
                    list.add(o);
                }
                return new Reply(200, list);
            }
            case "panellistregistration/panellistregistration":
                return register(data);
            case "forgotpassword":
                return panellist(str(data, "EmailID")) != null ? ok("Email sent") : error(404, "Email not registered");
            case "survey/websurveys":
            case "survey/profilesurveys":
            case "survey/completedsurveys": {
                Panellist p = sessions.get(str(data, "SessionID"));
                if (p == null) return error(401, "Session expired");
                List<Survey> list = call.endsWith("completedsurveys") ? p.completed : p.surveys;
                JsonArray out = new JsonArray();
                for (Survey s : list) {
                    if (call.endsWith("profilesurveys") && !s.isProfileSurvey) continue;
                    JsonObject o = GSON.toJsonTree(s).getAsJsonObject();
                    o.addProperty("Link", root() + "survey/" + s.surveyId);
                    out.add(o);
                }
                return out.size() > 0 ? new Reply(200, out) : new Reply(200, errorBody(404, "No surveys found"));
            }
            case "changepassword/changepassword": {
                Panellist p = sessions.get(str(data, "SessionID"));
                if (p == null) return error(401, "Session expired");
                if (!p.passwordHash.equals(str(data, "CurrentPassword"))) return error(400, "Current password is incorrect");
                String next = str(data, "NewPassword");
                if (next == null || next.isEmpty()) return error(400, "New password is required");
                p.passwordHash = next;
                return ok("Password changed");
            }
            case "panellistprofile/unregister": {
                Panellist p = sessions.get(str(data, "SessionID"));
                if (p == null) return error(401, "Session expired");
                panellists.values().remove(p);
                sessions.values().removeIf(s -> s == p);
                return ok("Unregistered");
            }
            default: // unreachable: DATA_CALLS lists the cases above
                return error(404, "Not found");
        }
    }

    private Reply signIn(Panellist p) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, p);
        JsonObject country = country(p.countryId);
        JsonObject o = new JsonObject();
        o.addProperty("UniqueID", id);
        o.addProperty("Url", baseUrl());
        o.addProperty("InterviewUrl", root() + "survey/");
        o.add("CurrencyName", country == null ? null : country.get("Currency"));
        o.add("ConversionRate", country == null ? null : country.get("ConversionRate"));
        return new Reply(200, o);
    }

    private Reply tokenSignIn(String token, boolean google) {
        if (token != null && !token.isEmpty()) {
            for (Panellist p : panellists.values()) {
                if (token.equals(google ? p.googleToken : p.facebookToken)) return signIn(p);
            }
        }
        return error(401, "Invalid token");
    }

    private Reply register(JsonObject data) {
        String email = str(data, "Email"), password = str(data, "NewPassword");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) return error(400, "Email and password are required");
        if (panellist(email) != null) return error(409, "Email already registered");
        JsonElement code = data.get("CountryCode");
        Integer countryId = null;
        try {
            if (code != null && !code.isJsonNull()) countryId = code.getAsInt();
        } catch (NumberFormatException e) { /* stays null */ }
        if (countryId == null || country(countryId) == null) return error(400, "Unknown country");
        Panellist p = new Panellist();
        p.email = email;
        p.passwordHash = sha256(password);
        p.countryId = countryId;
        p.surveys = surveys(GSON.toJsonTree(catalogue)); // a copy
        panellists.put(email.toLowerCase(), p);
        return ok("Registered successfully");
    }

    private Reply deleteSurvey(String ids) {
        int id;
        try {
            id = Integer.parseInt(ids == null ? "" : ids.trim());
        } catch (NumberFormatException e) {
            return error(400, "Invalid SurveyIDs");
        }
        boolean found = false;
        for (Panellist p : panellists.values()) found |= p.surveys.removeIf(s -> s.surveyId == id);
        return found ? ok("Deleted") : new Reply(200, errorBody(404, "Survey not found"));
    }

    private Reply upload(String uniqueId, String contentType, byte[] body) {
        if (uniqueId == null || !sessions.containsKey(uniqueId)) return new Reply(200, errorBody(401, "UniqueID does not exist."));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!b.find()) return error(400, "Expected multipart/form-data");
        byte[] delim = ("--" + b.group(1).trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + b.group(1).trim()).getBytes(StandardCharsets.ISO_8859_1);
        Pattern fileName = Pattern.compile("filename=(\"([^\"]*)\"|[^;\\r\\n]+)");
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0) break;
            int end = indexOf(body, next, headersEnd + 4);
            if (end < 0) break;
            Matcher m = fileName.matcher(new String(body, start, headersEnd - start, StandardCharsets.UTF_8));
            if (m.find()) {
                String name = m.group(2) != null ? m.group(2) : m.group(1).trim();
                uploads.put(name, Arrays.copyOfRange(body, headersEnd + 4, end));
                JsonArray out = new JsonArray();
                out.add(name);
                return new Reply(200, out);
            }
            pos = end + 2;
        }
        return error(400, "No file in the upload");
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private JsonObject country(int id) {
        for (JsonObject c : countries) if (c.get("CountryID").getAsInt() == id) return c;
        return null;
    }

    /** Parses {"Data": "<json text>"} and returns the inner object. */
    private static JsonObject data(byte[] body) {
        JsonElement outer = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        JsonElement inner = outer.getAsJsonObject().get("Data");
        if (inner != null && inner.isJsonPrimitive()) inner = JsonParser.parseString(inner.getAsString());
        if (inner == null || !inner.isJsonObject()) throw new IllegalArgumentException("no Data object");
        return inner.getAsJsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Reply ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("HttpStatusCode", 200);
        o.addProperty("Message", message);
        return new Reply(200, o);
    }

    private static JsonObject errorBody(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ErrorMessage", message);
        o.addProperty("HttpStatusCode", code);
        o.addProperty("Message", message);
        return o;
    }

    private static Reply error(int code, String message) { return new Reply(code, errorBody(code, message)); }

    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
