/*
 * Stand-in for the app's own server, which can't be had here. A plain in-memory backend on
 * loopback, at the port of the app's setting "colorcrazy.api", seeded from stubs/seed.json: one
 * user account, the main, starline and gali markets, the rates, limits, contact numbers, slider
 * items, notifications, support answers and earlier records. It answers every call of the app's
 * api interface from the request and that state, and the support chat's /get?…&msg= with
 * {"cnt": answer}. It declares no results and pays no winnings.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class Backend {
    private static final List<String> WALLET_KINDS = Arrays.asList("deposit", "withdraw", "adminadd", "adminwithdraw");
    private static final String[] GAME_NAMES = {"", "Single Digit", "Jodi Digit", "Single Panna", "Double Panna",
            "Triple Panna", "Half Sangam", "Full Sangam", "Left Digit", "Right Digit", "Jodi"};
    private static HttpServer server;
    private static JsonObject state;

    /** Starts the server once for this JVM, and (again) loads the seed. */
    public static synchronized void start() throws IOException {
        reset();
        if (server != null) {
            return;
        }
        URI uri = URI.create(System.getProperty("colorcrazy.api", "http://127.0.0.1:8089/"));
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", Backend::handle);
        server.start();
    }

    /** Frees the port, for the next start (of another class loader too). */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Puts the state back to the seed. */
    public static synchronized void reset() throws IOException {
        state = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs", "seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The live state, for the tests to read. */
    public static JsonObject state() {
        return state;
    }

    public static JsonObject user() {
        return state.getAsJsonObject("user");
    }

    /** The records of one kind, newest first. */
    public static synchronized List<JsonObject> records(String kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("records")) {
            JsonObject record = e.getAsJsonObject();
            String k = record.get("kind").getAsString();
            if (kind.isEmpty() || kind.equals(k) || kind.equals("addwithdraw") && WALLET_KINDS.contains(k)) {
                found.add(0, record);
            }
        }
        return found;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonObject answer;
        synchronized (Backend.class) {
            if (path.equals("get")) {
                answer = chat(exchange.getRequestURI().getRawQuery());
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer = call(path, JsonParser.parseString(body).getAsJsonObject());
            }
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject call(String method, JsonObject request) {
        JsonObject user = user();
        if (method.equals("LOGIN")) {
            return login(request, user);
        }
        if (!user.has("token") || !user.get("token").getAsString().equals(text(request, "token"))) {
            return answer(false, "Token Expire");
        }
        switch (method) {
            case "Dashboard":
                return dashboard(text(request, "market"), user);
            case "UPDATE":
                for (String key : request.keySet()) {
                    if (!Arrays.asList("username", "token", "subdomain").contains(key) && !text(request, key).isEmpty()) {
                        user.addProperty(key, text(request, key));
                    }
                }
                return answer(true, "Updated Successfully");
            case "GAMES":
            case "GAMESS":
            case "GAME":
            case "GAMESNEW":
            case "GAMESJODI":
                return bet(request, user);
            case "SubscribeMembership":
                return request(request, user);
            case "PAYMENT_RESPONSE_CALL":
                return list("addwithdraw");
            case "PAYMENTT_RESPONSE_CALL":
                return list(text(request, "mode"));
            default:
                return answer(false, "Unknown call " + method);
        }
    }

    private static JsonObject login(JsonObject request, JsonObject user) {
        if (!text(request, "mobile").equals(text(user, "mobile")) || !text(request, "password").equals(text(user, "password"))) {
            return answer(false, "Invalid Mobile Number or Password");
        }
        user.addProperty("token", UUID.randomUUID().toString());
        JsonObject answer = answer(true, "Login Successfully");
        answer.addProperty("token", text(user, "token"));
        answer.addProperty("account", text(user, "account"));
        JsonArray questions = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("questions")) {
            questions.add(e.getAsJsonObject().get("question"));
        }
        answer.add("questions", questions);
        return answer;
    }

    private static JsonObject dashboard(String market, JsonObject user) {
        JsonObject answer = state.getAsJsonObject("settings").deepCopy();
        answer.addProperty("status", true);
        answer.addProperty("message", "");
        for (String key : Arrays.asList("wallet", "account", "name", "useremail", "result", "result2", "result3", "result4")) {
            answer.add(key, user.get(key));
        }
        JsonObject payment = new JsonObject();
        for (String key : Arrays.asList("ahn", "upi", "an", "ifsc")) {
            payment.add(key, user.get(key));
        }
        JsonArray payments = new JsonArray();
        payments.add(payment);
        answer.add("payment", payments);
        String markets = market.equals("ZENVETECStarline") ? "starline" : market.equals("Galidisswar") ? "gali" : "main";
        answer.add("game", state.getAsJsonObject("markets").get(markets));
        return answer;
    }

    /** A slip: every number of its lists with its points; sangam lists pair up index by index. */
    private static JsonObject bet(JsonObject request, JsonObject user) {
        List<List<String>> lists = new ArrayList<>();
        for (String key : Arrays.asList("opendigit", "openpanna", "closepanna", "closedigit")) {
            List<String> list = split(text(request, key));
            if (!list.isEmpty()) {
                lists.add(list);
            }
        }
        List<String> amounts = split(text(request, "amount"));
        if (lists.isEmpty() || amounts.isEmpty()) {
            return answer(false, "No Input");
        }
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < lists.get(0).size(); i++) {
            StringBuilder number = new StringBuilder();
            for (List<String> list : lists) {
                if (i >= list.size()) {
                    return answer(false, "Invalid Input");
                }
                number.append(number.length() > 0 ? "-" : "").append(list.get(i));
            }
            numbers.add(number.toString());
        }
        if (amounts.size() != 1 && amounts.size() != numbers.size()) {
            return answer(false, "Invalid Input");
        }
        int[] points = new int[numbers.size()];
        int total = 0;
        try {
            for (int i = 0; i < points.length; i++) {
                points[i] = Integer.parseInt(amounts.get(amounts.size() == 1 ? 0 : i));
                total += points[i];
            }
        } catch (NumberFormatException e) {
            return answer(false, "Invalid Points");
        }
        int wallet = Integer.parseInt(text(user, "wallet"));
        if (total > wallet) {
            return answer(false, "Insufficient Balance");
        }
        int game = Integer.parseInt(text(request, "game"));
        String kind = game >= 8 && game <= 10 ? "gbid" : "starline".equals(text(request, "starline")) ? "sbid" : "bid";
        for (int i = 0; i < points.length; i++) {
            JsonObject record = record(kind, points[i], text(request, "gamename"), "sent", "success", wallet);
            record.addProperty("session", text(request, "session"));
            record.addProperty("modes", game < GAME_NAMES.length ? GAME_NAMES[game] : "");
            record.addProperty("digit", numbers.get(i));
            wallet -= points[i];
            record.addProperty("aamount", String.valueOf(wallet));
        }
        user.addProperty("wallet", String.valueOf(wallet));
        return answer(true, "Bid Placed Successfully");
    }

    /** A deposit or withdrawal request, kept pending; the wallet moves only when it is settled. */
    private static JsonObject request(JsonObject request, JsonObject user) {
        String type = text(request, "type");
        int amount;
        try {
            amount = Integer.parseInt(text(request, "amount"));
        } catch (NumberFormatException e) {
            return answer(false, "Invalid Amount");
        }
        int wallet = Integer.parseInt(text(user, "wallet"));
        if (amount <= 0 || !type.equals("deposit") && !type.equals("withdraw")) {
            return answer(false, "Invalid Request");
        }
        if (type.equals("withdraw") && amount > wallet) {
            return answer(false, "Wallet Balance is Low");
        }
        JsonObject record = record(type, amount, type.equals("deposit") ? "Deposit Request" : "Withdraw Request",
                type.equals("deposit") ? "received" : "sent", "pending", wallet);
        record.addProperty("mode", text(request, "method"));
        return answer(true, type.equals("deposit") ? "Deposit Request Submitted" : "Withdraw Request Submitted");
    }

    private static JsonObject record(String kind, int amount, String remark, String type, String status, int wallet) {
        JsonObject record = new JsonObject();
        Date now = new Date();
        record.addProperty("kind", kind);
        record.addProperty("amount", String.valueOf(amount));
        record.addProperty("remark", remark);
        record.addProperty("date", new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(now));
        record.addProperty("time", new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(now));
        record.addProperty("type", type);
        record.addProperty("status", status);
        record.addProperty("bamount", String.valueOf(wallet));
        record.addProperty("aamount", String.valueOf(wallet));
        state.getAsJsonArray("records").add(record);
        return record;
    }

    private static JsonObject list(String kind) {
        JsonObject answer = answer(true, "");
        JsonArray data = new JsonArray();
        records(kind).forEach(data::add);
        answer.add("data", data);
        return answer;
    }

    /** The support chat: the answer of the seed's question that the message names. */
    private static JsonObject chat(String query) {
        String message = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("msg=")) {
                message = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("cnt", "Please ask one of the listed questions.");
        for (JsonElement e : state.getAsJsonArray("questions")) {
            if (text(e.getAsJsonObject(), "question").equalsIgnoreCase(message.trim())) {
                answer.add("cnt", e.getAsJsonObject().get("answer"));
            }
        }
        return answer;
    }

    private static JsonObject answer(boolean status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static List<String> split(String list) {
        List<String> items = new ArrayList<>();
        for (String item : list.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }
}
