/*
 * Stand-in for the festival's API (the placeholder host in nl.rendaria.api.ApiClient.buildBaseUrl),
 * for local runs and tests. A small working server on 127.0.0.1 (the JDK's HttpServer and Gson) that
 * holds the festival's data, seeded from festival.json beside this file, and the users it registers,
 * in memory, and answers the calls of nl.rendaria.rest.services.ApiService under /v1/events/9:
 *   GET  /data/?modified=T      the event, the items whose "modified" is later than T, and the ids
 *                               deleted after T (all of them without T); meta.time is the next T
 *   POST /users/                registers a user (form grant_type=user) with its own access token
 *   POST /status/updates/       (Bearer) stores the user's profile, friends and locations
 *   GET  /users/me/locations/   (Bearer) the friends' latest locations and the spots near the user
 * The data can be changed while it runs: edit(kind, id, field, value) and delete(kind, id), or
 *   curl -X POST 'http://127.0.0.1:PORT/admin/edit?kind=artists&id=1&field=name&value=New+name'
 *   curl -X POST 'http://127.0.0.1:PORT/admin/delete?kind=articles&id=2'
 * (kinds: articles, artists, pages, program, spots, tags; an admin value is stored as a string).
 * Start it from /work/main with an optional port (none or 0 = any free port), e.g.
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.0/gson-2.8.0.jar stubs/nl/rendaria/stub/api/FestivalApiServer.java 8099
 * It prints the URL to give the app as -Drendaria.api.url=URL.
 */
package nl.rendaria.stub.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

public class FestivalApiServer {
    public static final String DATA_FILE = "stubs/nl/rendaria/stub/api/festival.json";
    static final String BASE = "/v1/events/9";
    static final String[] KINDS = {"articles", "artists", "pages", "program", "spots", "tags"};
    static final double NEARBY_METERS = 250;

    /** The API's time text (meta.time, ?modified=, and each date's "date"): ApiClient's Gson format, in UTC. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    static String time(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis));
    }

    static long millis(String time) {
        return Instant.from(TIME.parse(time)).toEpochMilli();
    }

    /** The JSON shape of a date, in this one place (festival.json and mock_data.json use it too): model/sync/Date$$JsonObjectMapper's {"date": time}. */
    static JsonObject date(long millis) {
        JsonObject date = new JsonObject();
        date.addProperty("date", time(millis));
        return date;
    }

    static long millis(JsonElement date) {
        return millis(date.getAsJsonObject().get("date").getAsString());
    }

    /** A registered user: the user's JSON, the Facebook ids of its friends, its locations {lat, lon, millis}. */
    private static class Account {
        final JsonObject user = new JsonObject();
        final List<String> friends = new ArrayList<>();
        final List<double[]> locations = new ArrayList<>();
    }

    private static class Failure extends RuntimeException {
        final int status;

        Failure(int status, String error) {
            super(error);
            this.status = status;
        }
    }

    private final HttpServer server;
    private final JsonObject event;
    private final Map<String, Map<Long, JsonObject>> items = new HashMap<>();
    private final Map<String, Map<Long, Long>> deleted = new HashMap<>(); // kind -> id -> time of deletion
    private final Map<String, Account> accounts = new LinkedHashMap<>(); // access token -> account
    private long lastTime;

    public FestivalApiServer(int port) throws IOException {
        this(port, Paths.get(DATA_FILE));
    }

    public FestivalApiServer(int port, Path data) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(data), UTF_8)).getAsJsonObject();
        event = seed.getAsJsonObject("event");
        for (String kind : KINDS) {
            Map<Long, JsonObject> byId = new LinkedHashMap<>();
            for (JsonElement item : seed.getAsJsonArray(kind)) {
                byId.put(item.getAsJsonObject().get("id").getAsLong(), item.getAsJsonObject());
            }
            items.put(kind, byId);
            deleted.put(kind, new HashMap<Long, Long>());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        FestivalApiServer server = new FestivalApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Festival API stand-in: -Drendaria.api.url=" + server.getUrl());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app in the system property rendaria.api.url. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + BASE + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Sets one field of an item and marks the item modified now, so the next sync fetches it. */
    public synchronized void edit(String kind, long id, String field, Object value) {
        JsonObject item = items.get(kind).get(id);
        item.add(field, new Gson().toJsonTree(value));
        item.add("modified", date(now()));
    }

    /** Removes an item; the next sync gets its id under "deleted". */
    public synchronized void delete(String kind, long id) {
        items.get(kind).remove(id);
        deleted.get(kind).put(id, now());
    }

    /** Milliseconds that rise from call to call, so "later than meta.time" misses no change. */
    private synchronized long now() {
        return lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        JsonObject answer;
        int status = 200;
        try {
            switch (exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()) {
                case "GET " + BASE + "/data/":
                    answer = data(query.get("modified"));
                    break;
                case "POST " + BASE + "/users/":
                    answer = register(form(body));
                    break;
                case "POST " + BASE + "/status/updates/":
                    answer = statusUpdate(account(exchange), new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data"));
                    break;
                case "GET " + BASE + "/users/me/locations/":
                    answer = locations(account(exchange));
                    break;
                case "POST /admin/edit":
                    edit(query.get("kind"), Long.parseLong(query.get("id")), query.get("field"), query.get("value"));
                    answer = result(null);
                    break;
                case "POST /admin/delete":
                    delete(query.get("kind"), Long.parseLong(query.get("id")));
                    answer = result(null);
                    break;
                default:
                    throw new Failure(404, "not_found");
            }
        } catch (RuntimeException e) {
            status = e instanceof Failure ? ((Failure) e).status : 400;
            JsonObject meta = new JsonObject();
            meta.addProperty("code", status);
            meta.addProperty("error", e instanceof Failure ? e.getMessage() : "bad_request");
            meta.addProperty("error_message", e.getMessage());
            answer = new JsonObject();
            answer.add("meta", meta);
        }
        byte[] bytes = answer.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private JsonObject result(JsonElement response) {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", 200);
        meta.addProperty("time", time(now()));
        JsonObject result = new JsonObject();
        result.add("meta", meta);
        if (response != null) {
            result.add("response", response);
        }
        return result;
    }

    private JsonObject data(String modified) {
        long since = modified == null ? Long.MIN_VALUE : millis(modified);
        JsonObject changed = new JsonObject();
        JsonObject gone = new JsonObject();
        for (String kind : KINDS) {
            JsonArray changedItems = new JsonArray();
            for (JsonObject item : items.get(kind).values()) {
                if (millis(item.get("modified")) > since) {
                    changedItems.add(kind.equals("program") ? withArtistAndSpot(item) : item);
                }
            }
            JsonArray goneItems = new JsonArray();
            for (Map.Entry<Long, Long> deletion : deleted.get(kind).entrySet()) {
                if (deletion.getValue() > since) {
                    JsonObject id = new JsonObject();
                    id.addProperty("id", deletion.getKey());
                    goneItems.add(id);
                }
            }
            changed.add(kind, changedItems);
            gone.add(kind, goneItems);
        }
        JsonObject response = new JsonObject();
        response.add("event", event);
        response.add("changed", changed);
        response.add("deleted", gone);
        return result(response);
    }

    /** A program item with its artist and spot, from which the app takes image, colour and spot name. */
    private JsonObject withArtistAndSpot(JsonObject item) {
        JsonObject joined = new JsonObject();
        for (Map.Entry<String, JsonElement> field : item.entrySet()) {
            joined.add(field.getKey(), field.getValue());
        }
        joined.add("artist", items.get("artists").get(item.get("artist_id").getAsLong()));
        joined.add("spot", items.get("spots").get(item.get("spot_id").getAsLong()));
        return joined;
    }

    private JsonObject register(Map<String, String> form) {
        if (!"user".equals(form.get("grant_type"))) {
            throw new Failure(400, "unsupported_grant_type");
        }
        Account account = new Account();
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject now = date(now());
        account.user.addProperty("id", accounts.size() + 1);
        account.user.addProperty("username", "guest" + (accounts.size() + 1));
        account.user.addProperty("access_token", token);
        account.user.add("created", now);
        account.user.add("modified", now);
        accounts.put(token, account);
        return result(account.user);
    }

    private Account account(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Account account = authorization == null ? null : accounts.get(authorization.replaceFirst("^Bearer ", ""));
        if (account == null) {
            throw new Failure(401, "unauthorized");
        }
        return account;
    }

    /** data: "profile" (an object; uploadLocation sends []), "friends" [{"facebook_id"}], "location" [{"latitude","longitude","time"(epoch s)}]. */
    private JsonObject statusUpdate(Account account, JsonObject data) {
        if (data.has("profile") && data.get("profile").isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : data.getAsJsonObject("profile").entrySet()) {
                if (!field.getKey().equals("id")) {
                    account.user.add(field.getKey(), field.getValue());
                }
            }
            account.user.add("modified", date(now()));
        }
        if (data.has("friends")) {
            account.friends.clear();
            for (JsonElement friend : data.getAsJsonArray("friends")) {
                account.friends.add(friend.getAsJsonObject().get("facebook_id").getAsString());
            }
        }
        if (data.has("location")) {
            for (JsonElement element : data.getAsJsonArray("location")) {
                JsonObject fix = element.getAsJsonObject();
                account.locations.add(new double[]{fix.get("latitude").getAsDouble(), fix.get("longitude").getAsDouble(),
                        fix.has("time") ? fix.get("time").getAsLong() * 1000 : now()});
            }
        }
        return result(null);
    }

    private JsonObject locations(Account me) {
        JsonArray friends = new JsonArray();
        for (Account other : accounts.values()) {
            JsonElement facebookId = other.user.get("facebook_id");
            if (other == me || facebookId == null || !me.friends.contains(facebookId.getAsString()) || other.locations.isEmpty()) {
                continue;
            }
            double[] fix = latest(other);
            JsonObject location = new JsonObject();
            location.addProperty("latitude", String.valueOf(fix[0]));
            location.addProperty("longitude", String.valueOf(fix[1]));
            location.add("time", date((long) fix[2]));
            JsonObject friend = new JsonObject();
            friend.add("id", other.user.get("id"));
            friend.add("facebook_id", facebookId);
            friend.add("name", other.user.get("name"));
            friend.add("avatar", other.user.get("avatar"));
            friend.addProperty("share_location", true);
            JsonArray near = near(fix);
            if (near.size() > 0) {
                JsonElement spotId = near.get(0).getAsJsonObject().get("id");
                location.add("nearby_spot", spotId);
                friend.add("spot_name", items.get("spots").get(spotId.getAsLong()).get("name"));
            }
            friend.add("location", location);
            friends.add(friend);
        }
        JsonObject response = new JsonObject();
        response.add("friends", friends);
        response.add("locations_nearby", me.locations.isEmpty() ? new JsonArray() : near(latest(me)));
        return result(response);
    }

    private static double[] latest(Account account) {
        double[] latest = account.locations.get(0);
        for (double[] fix : account.locations) {
            if (fix[2] >= latest[2]) {
                latest = fix;
            }
        }
        return latest;
    }

    /** The spots within NEARBY_METERS of the fix, nearest first, each as {"id", "distance" in meters}. */
    private JsonArray near(double[] fix) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject spot : items.get("spots").values()) {
            double lat = Math.toRadians(spot.get("latitude").getAsDouble()), lon = Math.toRadians(spot.get("longitude").getAsDouble());
            double a = Math.pow(Math.sin((lat - Math.toRadians(fix[0])) / 2), 2)
                    + Math.cos(lat) * Math.cos(Math.toRadians(fix[0])) * Math.pow(Math.sin((lon - Math.toRadians(fix[1])) / 2), 2);
            long meters = Math.round(6371000 * 2 * Math.asin(Math.sqrt(a)));
            if (meters <= NEARBY_METERS) {
                JsonObject spotNear = new JsonObject();
                spotNear.add("id", spot.get("id"));
                spotNear.addProperty("distance", meters);
                near.add(spotNear);
            }
        }
        near.sort(Comparator.comparingLong(spotNear -> spotNear.get("distance").getAsLong()));
        JsonArray array = new JsonArray();
        near.forEach(array::add);
        return array;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> form = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return form;
    }
}
