// Stand-in for the app's backend (the server behind UserService) and for the FCM push endpoint
// (FCMHelper), which can't be had here: a small HTTP server on this machine's loopback address that
// answers every call from the seed data in stubs/server/seed.json. Likes and dislikes are read from
// the realtime database stand-in of this process, where the app writes its Match entries.
package server;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Answers the app's backend calls and the FCM legacy send endpoint from one HTTP server on the
 * loopback address, built from a seed JSON file rather than any remote service. Each request is
 * logged by call name in calls() and handled under the instance lock, so calls and reset() never
 * interleave. Likes, dislikes and matches are not kept here but read from the Match entries of the
 * in-process FirebaseDatabase. User records are changed in place by calls such as showme,
 * subspaypal and userdetail, and only reset() puts the seed state back.
 */
public class DatingServer {

    private final HttpServer http;
    private JsonObject settings;
    private JsonArray users;
    private JsonArray plans;
    private JsonArray pushes;
    private final List<String> calls = new ArrayList<>();

    /** Starts the server on the loopback address and a free port with the seed data loaded. */
    public DatingServer() throws IOException {
        // Port 0 picks a free port on each start, so the app can reach this server only through
        // the address url() reports, not a fixed host.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        reset();
    }

    /** The address to give the app as its server (system property qdating.server). */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    /** The address to give the app as its push endpoint (system property qdating.push). */
    public String pushUrl() {
        return url() + "fcm/send";
    }

    /** Loads the seed again: users, settings, plans, and the likes written to the database. */
    public synchronized void reset() throws IOException {
        String path = System.getProperty("qdating.seed", "stubs/server/seed.json");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        users = seed.getAsJsonArray("users");
        plans = seed.getAsJsonArray("plans");
        pushes = new JsonArray();
        calls.clear();
        FirebaseDatabase.getInstance().clear();
        for (JsonElement like : seed.getAsJsonArray("likes")) {
            JsonObject l = like.getAsJsonObject();
            FirebaseDatabase.getInstance().write("Match/" + str(l, "from") + "/" + str(l, "to"),
                    new Gson().fromJson(l.get("entry"), Map.class));
        }
    }

    /** The stored record of a user, or null. Changes to it are what the server answers from then on. */
    public synchronized JsonObject user(String userid) {
        for (JsonElement u : users) {
            if (str(u.getAsJsonObject(), "userid").equals(userid)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** The push messages received so far, each {"to":..,"data":..}. */
    public synchronized List<JsonObject> pushes() {
        List<JsonObject> list = new ArrayList<>();
        pushes.forEach(p -> list.add(p.getAsJsonObject()));
        return list;
    }

    /** The calls received so far, by name ("home", "updatematch", ...). */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    public JsonObject settings() {
        return settings;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] in = readAll(exchange.getRequestBody());
        JsonObject body = in.length == 0 ? new JsonObject()
                : JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        int status = 200;
        JsonObject answer;
        synchronized (this) {
            calls.add(path.replaceFirst("^/(api/)?", ""));
            if (path.equals("/fcm/send")) {
                answer = push(auth, body);
                if (answer == null) {
                    status = 401;
                    answer = new JsonObject();
                }
            } else {
                answer = api(path.replaceFirst("^/api/", ""), basic(auth), body);
                if (answer == null) {
                    status = 404;
                    answer = message("no such call");
                }
            }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject api(String call, String[] credentials, JsonObject body) {
        if (call.equals("subs")) {
            JsonObject auth = settings.getAsJsonObject("app_auth");
            if (!str(auth, "username").equals(credentials[0]) || !str(auth, "password").equals(credentials[1])) {
                return message("not authorized");
            }
            JsonObject answer = message("found");
            answer.add("data", plans);
            return answer;
        }
        JsonObject me = user(str(body, call.equals("subspaypal") ? "id" : "userid"));
        boolean byPhone = call.equals("intentstripe");
        if (me == null || !str(me, byPhone ? "no_telepon" : "password").equals(credentials[0])
                || !str(me, byPhone ? "password" : "token").equals(credentials[1])) {
            return message("invalid user");
        }
        String myId = str(me, "userid");
        JsonObject answer = message("success");
        switch (call) {
            case "home":
                if (str(me, "banned").equals("1")) {
                    return message("banned");
                }
                answer = message("found");
                for (Map.Entry<String, JsonElement> setting : settings.entrySet()) {
                    if (setting.getValue().isJsonPrimitive()) {
                        answer.add(setting.getKey(), setting.getValue());
                    }
                }
                answer.add("user", list(self(me)));
                answer.add("payu", list(settings.getAsJsonObject("payu")));
                answer.add("nearby", nearby(me, body));
                return answer;
            case "matches":
                JsonArray matches = new JsonArray();
                for (JsonObject other : others(myId)) {
                    if (status(myId, str(other, "userid")).equals("match")) {
                        matches.add(withDistance(other, body, me));
                    }
                }
                answer.add("data", matches);
                return answer;
            case "trending":
                List<JsonObject> all = others(null);
                all.sort(Comparator.comparingInt((JsonObject u) -> Integer.parseInt(str(u, "total_visitor"))).reversed());
                JsonArray trending = new JsonArray();
                for (JsonObject u : all) {
                    JsonObject row = shown(u);
                    row.addProperty("number", String.valueOf(trending.size() + 1));
                    trending.add(row);
                }
                answer.add("data", trending);
                return answer;
            case "userdetail":
            case "updatematch":
                JsonObject other = user(str(body, "id"));
                if (other == null) {
                    return message("user not found");
                }
                if (call.equals("userdetail") && !other.equals(me)) {
                    other.addProperty("total_visitor", String.valueOf(Integer.parseInt(str(other, "total_visitor")) + 1));
                }
                JsonObject data = withDistance(other, body, me);
                data.addProperty("matchstatus", status(myId, str(other, "userid")));
                answer.add("data", list(data));
                JsonArray gallery = new JsonArray();
                for (JsonElement image : other.getAsJsonArray("gallery")) {
                    JsonObject g = new JsonObject();
                    g.addProperty("id", str(other, "userid") + "-" + gallery.size());
                    g.addProperty("userid", str(other, "userid"));
                    g.addProperty("imagename", image.getAsString());
                    gallery.add(g);
                }
                answer.add("gallery", gallery);
                JsonArray theirMatches = new JsonArray();
                for (JsonObject u : others(str(other, "userid"))) {
                    if (status(str(other, "userid"), str(u, "userid")).equals("match")) {
                        theirMatches.add(shown(u));
                    }
                }
                answer.add("match", theirMatches);
                return answer;
            case "unmatch":
                FirebaseDatabase.getInstance().write("Match/" + myId + "/" + str(body, "matchid"), null);
                FirebaseDatabase.getInstance().write("Match/" + str(body, "matchid") + "/" + myId, null);
                return answer;
            case "showme":
                me.addProperty("hideshow", str(body, "show"));
                answer.add("data", list(self(me)));
                return answer;
            case "subspaypal":
                me.addProperty("vip", "1");
                me.addProperty("expired", str(body, "expired"));
                return answer;
            case "intentstripe":
                JsonObject intent = new JsonObject();
                intent.addProperty("client_secret", "pi_" + UUID.randomUUID().toString().replace("-", "") + "_secret");
                intent.addProperty("amount", str(body, "price"));
                answer.addProperty("data", intent.toString());
                return answer;
            default:
                return null;
        }
    }

    /** The users who show themselves near the asked point, of the asked gender and ages, not yet liked or disliked. */
    private JsonArray nearby(JsonObject me, JsonObject body) {
        String gender = str(body, "gender");
        float ageMin = Float.parseFloat(str(body, "age_min"));
        float ageMax = Float.parseFloat(str(body, "age_max"));
        double distanceMax = Double.parseDouble(str(body, "distance"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject other : others(str(me, "userid"))) {
            float age = Float.parseFloat(str(other, "age"));
            JsonObject row = withDistance(other, body, me);
            if (str(other, "hideshow").equals("1") && !str(other, "banned").equals("1")
                    && (gender.equals("all") || gender.equalsIgnoreCase(str(other, "gender")))
                    && age >= ageMin && age <= ageMax
                    && Double.parseDouble(str(row, "distance")) <= distanceMax
                    && type(str(me, "userid"), str(other, "userid")).isEmpty()) {
                found.add(row);
            }
        }
        found.sort(Comparator.comparingDouble((JsonObject u) -> Double.parseDouble(str(u, "distance"))));
        JsonArray nearby = new JsonArray();
        found.forEach(nearby::add);
        return nearby;
    }

    /** "match" when both liked each other, else the requester's own choice ("like", "dislike") or "". */
    private String status(String me, String other) {
        String myType = type(me, other);
        return myType.equals("like") && type(other, me).equals("like") ? "match" : myType;
    }

    /** The type of the Match entry the first user wrote about the second, or "" when there is none. */
    private static String type(String from, String to) {
        Object entry = FirebaseDatabase.getInstance().read("Match/" + from + "/" + to);
        return entry == null ? "" : String.valueOf(((Map<?, ?>) entry).get("type"));
    }

    /** Another user as others see it, with the distance in km from the asked point (else the requester's). */
    private JsonObject withDistance(JsonObject other, JsonObject body, JsonObject me) {
        JsonObject from = body.has("lat") && !body.get("lat").isJsonNull() ? body : me;
        double lat1 = Math.toRadians(Double.parseDouble(str(from, from == body ? "lat" : "latitude")));
        double lon1 = Math.toRadians(Double.parseDouble(str(from, "longitude")));
        double lat2 = Math.toRadians(Double.parseDouble(str(other, "latitude")));
        double lon2 = Math.toRadians(Double.parseDouble(str(other, "longitude")));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2);
        JsonObject row = shown(other);
        row.addProperty("distance", String.format(Locale.US, "%.2f", 6371 * 2 * Math.asin(Math.sqrt(a))));
        return row;
    }

    /** A user's record without what others must not see. */
    private JsonObject shown(JsonObject user) {
        JsonObject row = user.deepCopy();
        row.remove("password");
        row.remove("gallery");
        row.remove("banned");
        return row;
    }

    /** The requester's own record, with its like and match counts. */
    private JsonObject self(JsonObject me) {
        JsonObject row = me.deepCopy();
        row.remove("gallery");
        int likes = 0;
        int matches = 0;
        for (JsonObject other : others(str(me, "userid"))) {
            likes += type(str(other, "userid"), str(me, "userid")).equals("like") ? 1 : 0;
            matches += status(str(me, "userid"), str(other, "userid")).equals("match") ? 1 : 0;
        }
        row.addProperty("total_like", String.valueOf(likes));
        row.addProperty("total_match", String.valueOf(matches));
        return row;
    }

    private List<JsonObject> others(String userid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement u : users) {
            if (!str(u.getAsJsonObject(), "userid").equals(userid)) {
                list.add(u.getAsJsonObject());
            }
        }
        return list;
    }

    /** The FCM legacy endpoint: checks the server key, keeps the message for its recipient. */
    private JsonObject push(String auth, JsonObject body) {
        // Only the fcm_key from the seed settings is accepted, not a server key issued by
        // Firebase.
        if (auth == null || !auth.equals("key=" + str(settings, "fcm_key"))) {
            return null;
        }
        // A token counts as registered only when some seeded user holds it as its token, whereas
        // FCM checks its own device registrations. Any other token gets NotRegistered here, and an
        // accepted message is only kept in pushes(), never delivered to a device.
        boolean known = false;
        for (JsonElement u : users) {
            known |= str(u.getAsJsonObject(), "token").equals(str(body, "to"));
        }
        JsonObject result = new JsonObject();
        if (known) {
            pushes.add(body);
            result.addProperty("message_id", "0:" + System.nanoTime());
        } else {
            result.addProperty("error", "NotRegistered");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("multicast_id", System.nanoTime());
        answer.addProperty("success", known ? 1 : 0);
        answer.addProperty("failure", known ? 0 : 1);
        answer.add("results", list(result));
        return answer;
    }

    private static String[] basic(String auth) {
        if (auth == null || !auth.startsWith("Basic ")) {
            return new String[]{"", ""};
        }
        String pair = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8);
        int colon = pair.indexOf(':');
        return new String[]{pair.substring(0, colon), pair.substring(colon + 1)};
    }

    private static JsonObject message(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonArray list(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
