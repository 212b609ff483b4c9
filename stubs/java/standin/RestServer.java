// Stand-in for the Melretor REST API (https://<api_address>/api/v2/...): HTTPS on loopback with the
// stand-ins' certificate, over the StandinData the PTT stand-in uses. It keeps text and media messages
// and their receipts, hands each new message to PttServer.deliverMessage (the TCP Message the other
// clients receive), stores uploaded resources and serves them back, answers contact look-ups, network
// logins, access codes, free registrations and network sign-ups, and keeps what the app reports (logs,
// device and user info, GPS status, location, indoor location, feedback, ambassadors), answers the network's
// users' last locations and deletes accounts. Bearer tokens are the ones the PTT server sends in UserState
// (StandinData.issueTokens); every answer to a known user carries it back in the authorization header, as
// the tasks read it from there.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.talraria.melretor.MelretorProtocol;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class RestServer {

    private static final String BASE = "/api/v2";
    /** The trial a network signed up through the app starts with. */
    private static final int TRIAL_DAYS = 30;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A message as the API stores it, with who of its recipients received and viewed it. */
    private static class StoredMessage {
        String id, messageType, callType, originId, destinationId, networkId, text, resourceFile, quoteMessageId;
        long timestamp;
        List<String> recipients = new ArrayList<>();
        Set<String> received = new LinkedHashSet<>(), viewed = new LinkedHashSet<>();
    }

    /** A parsed request: query, form, multipart text parts and top-level JSON values in params; file parts in files. */
    private static class Request {
        String method, path, host, bearer;
        Map<String, String> params = new LinkedHashMap<>();
        JsonObject json = new JsonObject();
        Map<String, byte[]> files = new HashMap<>();
        StandinData.User user;

        String get(String name) {
            return params.get(name);
        }
    }

    private static class Reply {
        final int code;
        final byte[] body;
        final String type;
        String token;

        Reply(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    /** An answer other than 200: unauthorized, bad request, not found. */
    private static class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final StandinData data;
    private final PttServer ptt;
    private final HttpsServer server;
    private final ExecutorService executor;
    // All below is guarded by data's lock.
    private final Map<String, StoredMessage> messages = new LinkedHashMap<>();
    private final Map<String, byte[]> resources = new HashMap<>();
    private final Map<String, String> downloads = new HashMap<>();
    private final Map<String, JsonObject> reports = new HashMap<>();
    private final List<JsonObject> logs = new ArrayList<>(), feedback = new ArrayList<>();
    private final Map<String, String> ambassadors = new HashMap<>();
    /** The e-mail each ambassador (by the phone number of their Firebase token) registered with. */
    private final Map<String, String> ambassadorEmails = new HashMap<>();

    private RestServer(StandinData data, PttServer ptt, HttpsServer server, ExecutorService executor) {
        this.data = data;
        this.ptt = ptt;
        this.server = server;
        this.executor = executor;
    }

    /** Starts on a loopback port (0 = any free one) over the given state; new messages go out through ptt (may be null). */
    public static RestServer start(int port, StandinData data, PttServer ptt) throws Exception {
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(PttServer.serverContext()));
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "rest-standin");
            thread.setDaemon(true);
            return thread;
        });
        RestServer rest = new RestServer(data, ptt, https, executor);
        https.createContext(BASE + "/", rest::handle);
        https.setExecutor(executor);
        https.start();
        return rest;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The latest report of a kind ("gps", "user-info", "device", "location", "indoor-location") a user sent, or null. */
    public JsonObject report(String kind, String userId) {
        synchronized (data) {
            return reports.get(kind + "/" + userId);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Starts both stand-ins over one state: arguments PTT port (default 64738) and REST port (default 8443). */
    public static void main(String[] args) throws Exception {
        StandinData data = StandinData.load();
        PttServer ptt = PttServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 64738, data);
        RestServer rest = start(args.length > 1 ? Integer.parseInt(args[1]) : 8443, data, ptt);
        System.out.println("Melretor PTT stand-in listening on 127.0.0.1:" + ptt.getPort());
        System.out.println("Melretor REST stand-in listening on https://127.0.0.1:" + rest.getPort() + BASE);
        System.out.println("App settings: server_address=127.0.0.1 server_port=" + ptt.getPort()
                + " api_address=127.0.0.1:" + rest.getPort());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = parse(exchange);
            synchronized (data) {
                try {
                    reply = route(request);
                } catch (Refused refused) {
                    JsonObject body = new JsonObject();
                    body.addProperty("status", String.valueOf(refused.code));
                    body.addProperty("message", refused.getMessage());
                    reply = new Reply(refused.code, bytes(body), "application/json");
                }
                if (request.user != null) reply.token = request.user.token;
            }
        } catch (Exception e) {
            reply = new Reply(500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            if (reply.token != null) exchange.getResponseHeaders().set("Authorization", "Bearer " + reply.token);
            exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            exchange.getResponseBody().write(reply.body);
        } finally {
            exchange.close();
        }
    }

    private Reply route(Request r) throws Refused {
        switch (r.method + " " + r.path) {
            case "POST /message": return postMessage(r);
            case "GET /message": return undeliveredMessages(r);
            case "PUT /message/status":
            case "POST /message/status": return messageStatus(r);
            case "POST /resource/upload": return upload(r);
            case "POST /resource/download": return download(r);
            case "POST /user/contact/find": return findContacts(r);
            case "POST /user/contact/observer": return observeContacts(r);
            case "POST /log": return log(r);
            case "PUT /user": return report(r, "gps");
            case "PUT /user/info": return report(r, "user-info");
            case "PUT /device": return report(r, "device");
            case "POST /indoorLocation/user": return report(r, "indoor-location");
            case "POST /location/user": return report(r, "location");
            case "POST /feedback": return feedback(r);
            case "POST /login/android": return login(r);
            case "POST /al": return automaticLogin(r);
            case "POST /free/register": return registerFreeUser(r);
            case "POST /network/signup": return signUpNetwork(r);
            case "POST /ambassador/register": return registerAmbassador(r);
            case "POST /promotion/code": return promotionalCode(r);
            case "GET /ambassador": return ambassador(r);
            default:
                if (r.method.equals("DELETE") && r.path.startsWith("/user/")) return deleteAccount(r);
                if (r.method.equals("GET") && r.path.startsWith("/resource/file/")) return file(r);
                if (r.method.equals("GET") && r.path.startsWith("/location/network/")) return userLocations(r);
                throw new Refused(404, "NOT_FOUND");
        }
    }

    // Messages

    private Reply postMessage(Request r) throws Refused {
        StandinData.User origin = authenticate(r, true);
        String id = required(r, "id"), destinationId = required(r, "destination_uid");
        StandinData.Channel channel = data.channel(destinationId);
        StandinData.User destination = data.destination(destinationId);
        if (channel == null && destination == null) throw new Refused(404, "DESTINATION_NOT_FOUND");
        StoredMessage m = messages.get(id);
        if (m == null) {
            m = new StoredMessage();
            m.id = id;
            m.messageType = orEmpty(r.get("message_type"));
            m.callType = orEmpty(r.get("call_type"));
            m.originId = origin.id;
            m.destinationId = destinationId;
            m.networkId = orEmpty(origin.networkId);
            m.text = orEmpty(r.get("text"));
            m.resourceFile = orEmpty(r.get("resource_file"));
            m.quoteMessageId = orEmpty(r.get("quote_message_id"));
            m.timestamp = r.get("timestamp") == null ? System.currentTimeMillis() : Long.parseLong(r.get("timestamp"));
            if (channel == null) {
                m.recipients.add(destination.id);
            } else {
                data.members(channel).stream().filter(p -> !p.equals(origin.id)).forEach(m.recipients::add);
            }
            messages.put(id, m);
            if (ptt != null) {
                ptt.deliverMessage(MelretorProtocol.Message.newBuilder().setId(m.id).setMessageType(m.messageType)
                        .setCallType(m.callType).setOriginId(m.originId).setDestinationId(m.destinationId)
                        .setText(m.text).setTimestamp(String.valueOf(m.timestamp)).setResourceFile(m.resourceFile)
                        .setQuoteMessageId(m.quoteMessageId).build());
            }
        }
        JsonObject body = ok();
        body.add("data", json(m));
        return reply(body);
    }

    /** The messages addressed to user_uid that they have not received yet (RequestMessages: no bearer). */
    private Reply undeliveredMessages(Request r) throws Refused {
        StandinData.User user = authenticate(r, false);
        String userId = r.get("user_uid") != null ? r.get("user_uid") : user == null ? null : user.id;
        if (userId == null) throw new Refused(400, "USER_UID_REQUIRED");
        JsonArray list = new JsonArray();
        messages.values().stream().filter(m -> m.recipients.contains(userId) && !m.received.contains(userId))
                .forEach(m -> list.add(json(m)));
        JsonObject body = ok();
        body.add("messages", list);
        return reply(body);
    }

    /** Records a receipt (status RECEIVED or VIEWED of user_uid) when given; answers the messages' states. */
    private Reply messageStatus(Request r) throws Refused {
        StandinData.User user = authenticate(r, false);
        String userId = r.get("user_uid") != null ? r.get("user_uid") : user == null ? null : user.id;
        String status = r.get("status");
        JsonArray list = new JsonArray();
        for (String id : strings(r.json.get("messages_id"))) {
            StoredMessage m = messages.get(id);
            if (m == null) continue;
            if (status != null && m.recipients.contains(userId)) {
                if (status.equals("RECEIVED") || status.equals("VIEWED")) {
                    m.received.add(userId);
                    if (status.equals("VIEWED")) m.viewed.add(userId);
                    if (ptt != null) ptt.deliverMessageStatus(m.originId, receipt(m, userId, status));
                }
            }
            list.add(json(m));
        }
        JsonObject body = ok();
        body.add("messages", list);
        return reply(body);
    }

    /** A receipt for the message's sender; current_status equals status once all recipients have it (the app then marks the message). */
    private static MelretorProtocol.MessageUpdateStatus receipt(StoredMessage m, String userId, String status) {
        MelretorProtocol.MessageUpdateStatus.Status receipt = status.equals("VIEWED")
                ? MelretorProtocol.MessageUpdateStatus.Status.Viewed : MelretorProtocol.MessageUpdateStatus.Status.Received;
        boolean all = (status.equals("VIEWED") ? m.viewed : m.received).containsAll(m.recipients);
        return MelretorProtocol.MessageUpdateStatus.newBuilder().setId(m.id).setCallType(m.callType).setStatus(receipt)
                .setCurrentStatusValue(all ? receipt.getNumber() : 1 - receipt.getNumber()).setDestinationId(userId).build();
    }

    private static JsonObject json(StoredMessage m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("message_type", m.messageType);
        o.addProperty("call_type", m.callType);
        o.addProperty("origin_uid", m.originId);
        o.addProperty("destination_uid", m.destinationId);
        o.addProperty("network_uid", m.networkId);
        o.addProperty("text", m.text);
        o.addProperty("resource_file", m.resourceFile);
        o.addProperty("quote_message_id", m.quoteMessageId);
        o.addProperty("timestamp", m.timestamp);
        boolean allViewed = !m.recipients.isEmpty() && m.viewed.containsAll(m.recipients);
        boolean allReceived = !m.recipients.isEmpty() && m.received.containsAll(m.recipients);
        o.addProperty("status", allViewed ? "VIEWED" : allReceived ? "RECEIVED" : "SENT");
        o.add("recipients_received", array(m.received));
        o.add("recipients_viewed", array(m.viewed));
        return o;
    }

    // Resources

    private Reply upload(Request r) throws Refused {
        authenticate(r, true);
        byte[] file = r.files.get("file");
        if (file == null) throw new Refused(400, "FILE_REQUIRED");
        String path = required(r, "file_path");
        resources.put(required(r, "file_type") + "/" + path, file);
        JsonObject body = ok();
        body.addProperty("data", path);
        return reply(body);
    }

    /** Answers, in data, an address the resource can be fetched from without a bearer (as a signed storage URL). */
    private Reply download(Request r) throws Refused {
        authenticate(r, true);
        String key = required(r, "file_type") + "/" + required(r, "file_path");
        if (!resources.containsKey(key)) throw new Refused(404, "RESOURCE_NOT_FOUND");
        String handle = UUID.randomUUID().toString();
        downloads.put(handle, key);
        JsonObject body = ok();
        body.addProperty("data", "https://" + r.host + BASE + "/resource/file/" + handle);
        return reply(body);
    }

    private Reply file(Request r) throws Refused {
        String key = downloads.get(r.path.substring("/resource/file/".length()));
        if (key == null || !resources.containsKey(key)) throw new Refused(404, "RESOURCE_NOT_FOUND");
        return new Reply(200, resources.get(key), "application/octet-stream");
    }

    // Contacts

    /** Device contacts (phone numbers, e-mails) to the registered users they are; uid is the contact as sent. */
    private StandinData.User registered(String contact, StandinData.User self) {
        return data.users.stream().filter(u -> u != self && (contact.equals(u.phone) || contact.equals(u.id)
                || contact.equalsIgnoreCase(u.email))).findFirst().orElse(null);
    }

    private Reply findContacts(Request r) throws Refused {
        StandinData.User self = authenticate(r, true);
        JsonArray contacts = new JsonArray(), unregistered = new JsonArray();
        for (String contact : strings(r.json.get("contacts"))) {
            StandinData.User u = registered(contact, self);
            if (u == null) unregistered.add(contact);
            else contacts.add(contact(contact.contains("@") ? u.id : contact, u));
        }
        JsonObject found = new JsonObject();
        found.add("contacts", contacts);
        found.add("unregistered_contacts", unregistered);
        JsonObject body = ok();
        body.add("data", found);
        return reply(body);
    }

    private Reply observeContacts(Request r) throws Refused {
        StandinData.User self = authenticate(r, true);
        JsonArray contacts = new JsonArray();
        for (String contact : strings(r.json.get("contacts"))) {
            StandinData.User u = registered(contact, self);
            if (u != null) contacts.add(contact(contact, u));
        }
        JsonObject body = ok();
        body.add("data", contacts);
        return reply(body);
    }

    private static JsonObject contact(String uid, StandinData.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("profile_image", orEmpty(u.profileImage));
        return o;
    }

    // What the app reports

    private Reply log(Request r) throws Refused {
        authenticate(r, true);
        logs.add(paramsJson(r));
        return reply(ok());
    }

    /** Keeps the latest report of one kind (GPS status, user info, device, indoor location) per user. */
    private Reply report(Request r, String kind) throws Refused {
        StandinData.User user = authenticate(r, true);
        reports.put(kind + "/" + user.id, paramsJson(r));
        return reply(ok());
    }

    /**
     * The last location of each user of the caller's network: the latest one the user reported with a fix
     * (POST /location/user), else the one in data.json; status is whether the user is online on the PTT server.
     */
    private Reply userLocations(Request r) throws Refused {
        StandinData.User user = authenticate(r, true);
        String networkId = r.path.substring("/location/network/".length());
        if (!networkId.equals(user.networkId)) throw new Refused(403, "FORBIDDEN");
        JsonArray list = new JsonArray();
        for (StandinData.User u : data.usersOf(networkId)) {
            JsonObject location = reportedLocation(u.id);
            if (location == null && u.location != null) {
                location = new JsonObject();
                location.addProperty("lat", u.location.lat);
                location.addProperty("lng", u.location.lng);
            }
            if (location == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.id);
            o.addProperty("name", u.name);
            o.add("location", location);
            o.addProperty("status", ptt != null && ptt.isOnline(u.id));
            o.addProperty("is_base", false);
            o.addProperty("radius", 0);
            list.add(o);
        }
        JsonObject body = ok();
        body.add("locations", list);
        return reply(body);
    }

    /** The last location with a fix in a user's latest location report, or null. */
    private JsonObject reportedLocation(String userId) {
        JsonObject report = reports.get("location/" + userId);
        if (report == null || !report.has("locations")) return null;
        JsonObject last = null;
        for (JsonElement e : report.getAsJsonArray("locations")) {
            JsonObject l = e.getAsJsonObject();
            if (!l.has("lat")) continue;
            last = new JsonObject();
            last.add("lat", l.get("lat"));
            last.add("lng", l.get("lng"));
            if (l.has("timestamp")) last.add("timestamp", l.get("timestamp"));
        }
        return last;
    }

    private Reply feedback(Request r) throws Refused {
        authenticate(r, true);
        JsonObject body = new JsonObject();
        if (r.get("score") == null) {
            body.addProperty("type", "error");
        } else {
            feedback.add(paramsJson(r));
            body.addProperty("type", "success");
        }
        return reply(body);
    }

    private Reply registerAmbassador(Request r) throws Refused {
        String phone = firebasePhone(r.bearer);
        String email = required(r, "email");
        StandinData.User user = data.users.stream().filter(u -> phone.equals(u.phone) || phone.equals(u.id)).findFirst().orElse(null);
        String code = user != null ? inviteCode(user) : ambassadors.containsKey(email) ? ambassadors.get(email) : newInviteCode();
        ambassadors.put(email, code);
        ambassadorEmails.put(phone, email);
        JsonObject invite = new JsonObject();
        invite.addProperty("invite_code", code);
        JsonObject body = ok();
        body.add("data", invite);
        return reply(body);
    }

    /** The ambassador the Firebase token's phone number registered as: e-mail and invite code. */
    private Reply ambassador(Request r) throws Refused {
        String email = ambassadorEmails.get(firebasePhone(r.bearer));
        if (email == null) throw new Refused(404, "AMBASSADOR_NOT_FOUND");
        JsonObject ambassador = new JsonObject();
        ambassador.addProperty("email", email);
        ambassador.addProperty("invite_code", ambassadors.get(email));
        JsonObject body = ok();
        body.add("data", ambassador);
        return reply(body);
    }

    // Accounts

    /** One's own account (DELETE /user/<uid>) leaves the data, with its places in channels. */
    private Reply deleteAccount(Request r) throws Refused {
        StandinData.User user = authenticate(r, true);
        if (!user.id.equals(r.path.substring("/user/".length()))) throw new Refused(403, "FORBIDDEN");
        data.users.remove(user);
        for (StandinData.Channel channel : data.channels) {
            channel.participants.remove(user.id);
            channel.admins.remove(user.id);
        }
        return reply(ok());
    }

    /** A network user's name (or id) and password within a network named (or identified) by network. */
    private Reply login(Request r) throws Refused {
        String name = required(r, "name"), password = required(r, "password"), network = r.get("network");
        List<StandinData.Network> networks = data.networks.stream()
                .filter(n -> network == null || network.isEmpty() || n.id.equals(network) || n.name.equalsIgnoreCase(network))
                .collect(Collectors.toList());
        if (networks.isEmpty()) return refusal("404", "NETWORK_NOT_FOUND");
        StandinData.User user = networks.stream().flatMap(n -> data.usersOf(n.id).stream())
                .filter(u -> (u.id.equals(name) || u.name.equalsIgnoreCase(name)) && password.equals(u.password))
                .findFirst().orElse(null);
        if (user == null) return refusal("401", "USER_NOT_FOUND");
        return account(r, user, null);
    }

    /** An access code (typed, "code", or read from the QR code, "access_token") to its user's account. */
    private Reply automaticLogin(Request r) throws Refused {
        String code = r.get("code") != null ? r.get("code") : r.get("access_token");
        StandinData.User user = code == null ? null
                : data.users.stream().filter(u -> code.equals(u.accessCode)).findFirst().orElse(null);
        if (user == null) return refusal("404", "CODE_INVALID");
        return account(r, user, null);
    }

    /** A phone-authenticated person (Firebase ID token) becomes, or is again, the free user whose id is the phone number. */
    private Reply registerFreeUser(Request r) throws Refused {
        String phone = firebasePhone(r.bearer != null ? r.bearer : r.get("token"));
        String name = required(r, "name");
        StandinData.User user = data.users.stream().filter(u -> phone.equals(u.id) || phone.equals(u.phone)).findFirst().orElse(null);
        if (user == null) {
            user = new StandinData.User();
            user.id = phone.replace("+", ""); // as the app keys its folders
            user.phone = phone;
            user.apiSecret = secret();
            user.role = "USER";
            user.networkId = "";
            data.users.add(user);
        }
        user.name = name;
        user.profileImage = orEmpty(r.get("profile_image"));
        return account(r, user, null);
    }

    /** A new trial network with its owner; the network name and the e-mail must be free. */
    private Reply signUpNetwork(Request r) throws Refused {
        String networkName = required(r, "network_name").trim(), email = required(r, "email");
        String name = r.get("username") != null ? r.get("username") : required(r, "name");
        if (data.networks.stream().anyMatch(n -> n.name.equalsIgnoreCase(networkName))) return refusal("409", "NETWORK_NAME_IN_USE");
        if (data.users.stream().anyMatch(u -> email.equalsIgnoreCase(u.email))) return refusal("409", "EMAIL_IN_USE");
        StandinData.Network network = new StandinData.Network();
        network.id = "n-" + UUID.randomUUID();
        network.name = networkName;
        network.createdAt = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
        network.logo = "";
        network.trialDays = TRIAL_DAYS;
        network.maxChannelParticipants = 10;
        network.allowPrivateCall = true;
        data.networks.add(network);
        StandinData.User owner = new StandinData.User();
        owner.id = "u-" + UUID.randomUUID();
        owner.name = name;
        owner.email = email;
        owner.phone = r.get("phone_number");
        owner.password = required(r, "password");
        owner.apiSecret = secret();
        owner.role = "OWNER";
        owner.networkId = network.id;
        owner.profileImage = "";
        data.users.add(owner);
        return account(r, owner, network);
    }

    /** The account the app saves and connects with; the token also goes back as the bearer. */
    private Reply account(Request r, StandinData.User user, StandinData.Network created) {
        data.issueTokens(user);
        r.user = user;
        StandinData.Network network = data.network(user.networkId);
        JsonObject account = new JsonObject();
        account.addProperty("uid", user.id);
        account.addProperty("username", user.name);
        account.addProperty("api_secret", user.apiSecret);
        account.addProperty("network_name", network == null ? "" : network.name);
        account.addProperty("network_id", orEmpty(user.networkId));
        account.addProperty("profile_image", orEmpty(user.profileImage));
        account.addProperty("invite_code", inviteCode(user));
        if (created != null) account.addProperty("trial_days", created.trialDays);
        account.addProperty("token", user.token);
        JsonObject body = ok();
        body.add("data", account);
        return reply(body);
    }

    private String inviteCode(StandinData.User user) {
        if (user.inviteCode == null) user.inviteCode = newInviteCode();
        return user.inviteCode;
    }

    private String newInviteCode() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) code.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
            String c = code.toString();
            if (data.users.stream().noneMatch(u -> c.equals(u.inviteCode)) && !ambassadors.containsValue(c)) return c;
        }
    }

    private static String secret() {
        byte[] bytes = new byte[8];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /**
     * The phone number a Firebase ID token (a JWT) vouches for: its phone_number claim, else user_id or sub.
     * The stand-in reads the claims without checking Google's signature.
     */
    private static String firebasePhone(String idToken) throws Refused {
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.", -1);
        if (parts.length != 3) throw new Refused(401, "INVALID_ID_TOKEN");
        try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            for (String claim : new String[]{"phone_number", "user_id", "sub"}) {
                if (claims.has(claim) && !claims.get(claim).getAsString().isEmpty()) return claims.get(claim).getAsString();
            }
        } catch (RuntimeException e) {
            // not a JWT
        }
        throw new Refused(401, "INVALID_ID_TOKEN");
    }

    // Requests and replies

    /** The user of the bearer token; a request without one passes only where the app sends none (required false). */
    private StandinData.User authenticate(Request r, boolean required) throws Refused {
        if (r.bearer == null && !required) return null;
        StandinData.User user = data.userByToken(r.bearer);
        if (user == null) throw new Refused(401, "UNAUTHORIZED");
        r.user = user;
        return user;
    }

    private static String required(Request r, String name) throws Refused {
        String value = r.get(name);
        if (value == null || value.isEmpty()) throw new Refused(400, name.toUpperCase() + "_REQUIRED");
        return value;
    }

    /** A code of data.json, once per network: unknown, already used, or accepted (and marked used). */
    private Reply promotionalCode(Request r) throws Refused {
        StandinData.User user = authenticate(r, true);
        String code = required(r, "code"), network = user.networkId.isEmpty() ? user.id : user.networkId;
        StandinData.PromotionalCode promotion = data.promotionalCodes.stream().filter(p -> p.code.equalsIgnoreCase(code))
                .findFirst().orElse(null);
        if (promotion == null) return refusal("404", "CODE_NOT_FOUND");
        if (promotion.usedBy.contains(network)) return refusal("409", "CODE_ALREADY_USED");
        promotion.usedBy.add(network);
        return reply(ok());
    }

    private static JsonObject ok() {
        JsonObject body = new JsonObject();
        body.addProperty("status", "200");
        return body;
    }

    private static Reply reply(JsonObject body) {
        return new Reply(200, bytes(body), "application/json");
    }

    /** A refusal the account tasks read from the body: status and message, with HTTP 200. */
    private static Reply refusal(String status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        body.addProperty("error", message.toLowerCase());
        return reply(body);
    }

    private static byte[] bytes(JsonObject body) {
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JsonArray array(Iterable<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    private static List<String> strings(JsonElement element) {
        List<String> list = new ArrayList<>();
        if (element != null && element.isJsonArray()) element.getAsJsonArray().forEach(e -> list.add(e.getAsString()));
        return list;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static JsonObject paramsJson(Request r) {
        JsonObject o = r.json.deepCopy();
        r.params.forEach((k, v) -> {
            if (!o.has(k)) o.addProperty(k, v);
        });
        if (r.user != null) o.addProperty("reported_by", r.user.id);
        o.addProperty("received_at", System.currentTimeMillis());
        return o;
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request r = new Request();
        r.method = exchange.getRequestMethod();
        r.path = exchange.getRequestURI().getPath().substring(BASE.length());
        r.host = exchange.getRequestHeaders().getFirst("Host");
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && authorization.startsWith("Bearer ")) r.bearer = authorization.substring(7);
        form(exchange.getRequestURI().getRawQuery(), r.params);
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("application/json") && body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                r.json = json.getAsJsonObject();
                r.json.entrySet().stream().filter(e -> e.getValue().isJsonPrimitive())
                        .forEach(e -> r.params.put(e.getKey(), e.getValue().getAsString()));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/form-data")) {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (boundary.find()) multipart(body, boundary.group(1), r);
        }
        return r;
    }

    private static void form(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\""), FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void multipart(byte[] body, String boundary, Request r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headersEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') return;
            int headerEnd = indexOf(body, headersEnd, start);
            if (headerEnd < 0) return;
            int next = indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) return;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Matcher name = PART_NAME.matcher(headers);
            if (name.find()) {
                if (FILE_NAME.matcher(headers).find()) r.files.put(name.group(1), content);
                else r.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = from; i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
