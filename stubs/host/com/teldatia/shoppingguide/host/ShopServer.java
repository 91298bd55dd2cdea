// Stand-in for the shop's API server: answers the app's multipart POSTs from stubs/host/shop-data.json.
package com.teldatia.shoppingguide.host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ShopServer extends Dispatcher {

    private static final String DATA_FILE = "stubs/host/shop-data.json";
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final String[] GOODS_FILTERS = {"cid", "round", "tier", "day"};
    private static final String[] RUSH_FIELDS = {"id", "name", "pic_url", "activity_type", "hd_leixing",
            "yijuhua", "substract", "sale_price", "item_sold_num"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;

    public ShopServer() {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }

    /** Starts a server on localhost with a ShopServer behind it and points the app at it (shop.api.url). */
    public static MockWebServer start() throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new ShopServer());
        server.start(InetAddress.getByName("localhost"), 0);
        System.setProperty("shop.api.url", server.url("/").toString());
        return server;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath() == null ? "" : request.getPath().replaceFirst("\\?.*", "").replaceFirst("^/+", "");
        Map<String, String> parts = parseParts(request);
        switch (path) {
            case "ddq/every":
                return everyRush(lastValue(parts));
            case "ddq/every/url":
                return everyRushUrl(lastValue(parts));
            case "goods":
                return goods(parts);
            case "classify":
                return ok(data.get("categories"));
            case "ddq/rounds":
                return rounds();
            case "config":
                return ok(data.get("config"));
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private MockResponse everyRush(String type) {
        if (!type.equals("1") && !type.equals("2")) {
            return notFound();
        }
        boolean started = type.equals("1");
        ZonedDateTime now = ZonedDateTime.now();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("every_rush")) {
            JsonObject source = element.getAsJsonObject();
            long offset = source.get("offset_minutes").getAsLong();
            if ((offset <= 0) != started) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String field : RUSH_FIELDS) {
                item.add(field, source.get(field));
            }
            item.addProperty("start_time", now.plusMinutes(offset).truncatedTo(ChronoUnit.MINUTES).format(TIME_FORMAT));
            item.addProperty("server_time", now.toEpochSecond());
            items.add(item);
        }
        items.sort(Comparator.comparing(item -> item.get("start_time").getAsString()));
        JsonArray answer = new JsonArray();
        items.forEach(answer::add);
        return ok(answer);
    }

    private MockResponse everyRushUrl(String id) {
        for (JsonElement element : data.getAsJsonArray("every_rush")) {
            JsonObject source = element.getAsJsonObject();
            if (source.get("id").getAsString().equals(id)) {
                JsonObject answer = new JsonObject();
                answer.add("url", source.get("url"));
                return ok(answer);
            }
        }
        return notFound();
    }

    private MockResponse goods(Map<String, String> parts) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            boolean matches = true;
            for (String field : GOODS_FILTERS) {
                String wanted = parts.get(field);
                if (wanted != null && !wanted.isEmpty() && !wanted.equals(goods.get(field).getAsString())) {
                    matches = false;
                }
            }
            if (matches) {
                answer.add(goods);
            }
        }
        return ok(answer);
    }

    private MockResponse rounds() {
        LocalTime now = LocalTime.now();
        JsonArray answer = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("rounds")) {
            String name = element.getAsString();
            boolean begun = !now.isBefore(LocalTime.parse(name));
            JsonObject round = new JsonObject();
            round.addProperty("name", name);
            round.addProperty("title", name + (begun ? " 已开抢" : " 即将开始"));
            answer.add(round);
        }
        return ok(answer);
    }

    /** The form-data parts of a multipart body, by name (a later part of the same name wins). */
    private static Map<String, String> parseParts(RecordedRequest request) {
        Map<String, String> parts = new LinkedHashMap<>();
        String contentType = request.getHeader("Content-Type");
        Matcher boundary = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) {
            return parts;
        }
        String body = request.getBody().readString(StandardCharsets.UTF_8);
        for (String section : body.split(Pattern.quote("--" + boundary.group(1)))) {
            int split = section.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            Matcher name = PART_NAME.matcher(section.substring(0, split));
            if (name.find()) {
                String value = section.substring(split + 4);
                parts.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        return parts;
    }

    private static String lastValue(Map<String, String> parts) {
        String value = "";
        for (String part : parts.values()) {
            value = part;
        }
        return value;
    }

    private MockResponse ok(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("data", payload);
        return json(answer);
    }

    private MockResponse notFound() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        return json(answer);
    }

    private MockResponse json(JsonObject answer) {
        return new MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(answer));
    }
}
