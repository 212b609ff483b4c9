// Stand-in for the Melretor servers' database: the networks, users, channels and functions of
// standin/data.json, loaded once and changed live; the stand-in servers share one instance.
package standin;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public class StandinData {

    public static class Network {
        public String id, name, createdAt, logo;
        public boolean isPremium;
        public int trialDays, maxChannelParticipants;
        public boolean allowPrivateCall, callRecording, lockUsers, channelParticipantsOnly,
                controlCommunication, useAppLocation, useIndoorLocation, blockChat, blockImage,
                autoStartApp, blockTurnoff, useAudioReplay, blockBusyCall, useAudioStream, useLocation,
                blockLogout, blockScreenshot;
    }

    public static class User {
        public String id, name, phone, apiSecret, role, networkId, profileImage, password, email, accessCode, inviteCode;
        public List<String> functions = new ArrayList<>();
        public boolean useLocation;
        public int updateFrequency;
        /** Where the user was last, until they report a location (may be null). */
        public Location location;
        /** Issued at the first authentication of this server run. */
        public transient String token, udpToken;
    }

    public static class Location {
        public double lat, lng;
    }

    public static class Channel {
        public String id, name, networkId;
        public int channelType, maxParticipants;
        public List<String> participants = new ArrayList<>(), admins = new ArrayList<>();
    }

    public static class Function {
        public String id, name, networkId;
        public List<String> blockList = new ArrayList<>();
    }

    /** A promotional code and the networks (a free user: their id) that used it. */
    public static class PromotionalCode {
        public String code;
        public List<String> usedBy = new ArrayList<>();
    }

    public List<Network> networks = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Channel> channels = new ArrayList<>();
    public List<Function> functions = new ArrayList<>();
    public List<PromotionalCode> promotionalCodes = new ArrayList<>();

    /** Reads standin/data.json from the classpath. */
    public static StandinData load() throws IOException {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        try (InputStream in = StandinData.class.getResourceAsStream("/standin/data.json")) {
            if (in == null) throw new IOException("standin/data.json is not on the classpath");
            return gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), StandinData.class);
        }
    }

    public synchronized User user(String id) {
        return users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null);
    }

    /** A message's or a private call's destination: a user's id, or their e-mail (the app keys a contact added by e-mail on it). */
    public synchronized User destination(String idOrEmail) {
        User user = user(idOrEmail);
        return user != null ? user : users.stream().filter(u -> idOrEmail.equalsIgnoreCase(u.email)).findFirst().orElse(null);
    }

    public synchronized Network network(String id) {
        return networks.stream().filter(n -> n.id.equals(id)).findFirst().orElse(null);
    }

    public synchronized Channel channel(String id) {
        return channels.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    /** The users of a network; a user without a network (a free user) shares none. */
    public synchronized List<User> usersOf(String networkId) {
        if (networkId == null || networkId.isEmpty()) return new ArrayList<>();
        return users.stream().filter(u -> networkId.equals(u.networkId)).collect(Collectors.toList());
    }

    public synchronized List<Channel> channelsOf(String userId) {
        return channels.stream().filter(c -> members(c).contains(userId)).collect(Collectors.toList());
    }

    /** A channel's members: every user of its network for a network's EVERYONE channel (type 0), else its participants. */
    public synchronized List<String> members(Channel channel) {
        if (channel.channelType != 0 || channel.networkId.isEmpty()) return channel.participants;
        return usersOf(channel.networkId).stream().map(u -> u.id).collect(Collectors.toList());
    }

    /** Issues a user's tokens once per server run: the PTT server sends them in UserState, the REST API takes the token as Bearer. */
    public synchronized void issueTokens(User user) {
        if (user.token == null) {
            user.token = UUID.randomUUID().toString();
            user.udpToken = UUID.randomUUID().toString();
        }
    }

    public synchronized User userByToken(String token) {
        return token == null ? null : users.stream().filter(u -> token.equals(u.token)).findFirst().orElse(null);
    }

    public synchronized List<Function> functionsOf(String networkId) {
        return functions.stream().filter(f -> f.networkId.equals(networkId)).collect(Collectors.toList());
    }
}
