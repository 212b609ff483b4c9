// Stand-in for the Melretor PTT server: TLS over TCP on loopback, one framed protobuf message per
// frame (2-byte MelretorTCPMessageType index, 4-byte length, big-endian). It authenticates the users of
// standin/data.json, sends them their network, users, channels and functions, keeps who is online,
// runs channel and private calls, relays voice (UDPTunnel) and forwards channel, user and message updates.
package standin;

import com.google.protobuf.MessageLite;
import com.melretor.melretorAPI.net.MelretorTCPMessageType;
import com.talraria.melretor.MelretorProtocol.*;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public class PttServer {

    private static final char[] KEYSTORE_PASSWORD = "standin".toCharArray();

    /** A call in progress: a channel call (channel set) or a private call (callee set). */
    private static class Call {
        long id, start = System.currentTimeMillis();
        StandinData.Channel channel;
        StandinData.User caller, callee;
        EntityState.State callerState;
    }

    private final StandinData data;
    private final SSLServerSocket serverSocket;
    // All below is guarded by data's lock.
    private final Set<Connection> connections = new HashSet<>();
    private final Map<String, Connection> online = new HashMap<>();
    private final Map<String, EntityState.State> states = new HashMap<>();
    private final Map<String, Call> channelCalls = new HashMap<>();
    private final List<Call> privateCalls = new ArrayList<>();
    private long lastCallId;

    private PttServer(StandinData data, SSLServerSocket serverSocket) {
        this.data = data;
        this.serverSocket = serverSocket;
    }

    public static PttServer start(int port) throws Exception {
        return start(port, StandinData.load());
    }

    /** Starts on a loopback port (0 = any free one) over the given state. */
    public static PttServer start(int port, StandinData data) throws Exception {
        SSLServerSocket socket = (SSLServerSocket) serverContext().getServerSocketFactory()
                .createServerSocket(port, 50, InetAddress.getLoopbackAddress());
        PttServer server = new PttServer(data, socket);
        daemon(server::acceptLoop, "ptt-standin-accept");
        return server;
    }

    /** TLS with the stand-ins' self-signed certificate (standin/server.p12). */
    static SSLContext serverContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = PttServer.class.getResourceAsStream("/standin/server.p12")) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        synchronized (data) {
            new ArrayList<>(connections).forEach(Connection::close);
        }
    }

    /** Sends a message (from the REST stand-in) to its destination user, or to every online participant of its destination channel but the origin. */
    public void deliverMessage(Message message) {
        synchronized (data) {
            StandinData.Channel channel = data.channel(message.getDestinationId());
            if (channel == null) {
                sendTo(List.of(data.destination(message.getDestinationId()).id), message);
            } else {
                sendTo(without(data.members(channel), message.getOriginId()), message);
            }
        }
    }

    /** Sends a receipt (from the REST stand-in) to the message's sender. */
    public void deliverMessageStatus(String senderId, MessageUpdateStatus status) {
        synchronized (data) {
            sendTo(List.of(senderId), status);
        }
    }

    public boolean isOnline(String userId) {
        synchronized (data) {
            return online.containsKey(userId);
        }
    }

    public static void main(String[] args) throws Exception {
        PttServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 64738);
        System.out.println("Melretor PTT stand-in listening on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }

    private static void daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }

    private void acceptLoop() {
        try {
            while (true) {
                Connection connection = new Connection(serverSocket.accept());
                synchronized (data) {
                    connections.add(connection);
                }
                daemon(connection::readLoop, "ptt-standin-connection");
            }
        } catch (IOException closed) {
            // stopped
        }
    }

    /** One client: its socket, its user once authenticated; writes are serialized. */
    private class Connection {
        final Socket socket;
        final DataOutputStream out;
        StandinData.User user;
        String installationUid;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void readLoop() {
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
                while (true) {
                    int type = in.readUnsignedShort();
                    int length = in.readInt();
                    if (length < 0 || length > (1 << 24)) throw new IOException("bad frame length " + length);
                    byte[] payload = new byte[length];
                    in.readFully(payload);
                    if (type < MelretorTCPMessageType.values().length) {
                        synchronized (data) {
                            handle(this, MelretorTCPMessageType.values()[type], payload);
                        }
                    }
                }
            } catch (IOException closed) {
                // the client left
            } finally {
                close();
                disconnected(this);
            }
        }

        void send(MessageLite message) {
            sendRaw(MelretorTCPMessageType.valueOf(message.getClass().getSimpleName()), message.toByteArray());
        }

        synchronized void sendRaw(MelretorTCPMessageType type, byte[] payload) {
            try {
                out.writeShort(type.index);
                out.writeInt(payload.length);
                out.write(payload);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void handle(Connection c, MelretorTCPMessageType type, byte[] payload) throws IOException {
        if (type == MelretorTCPMessageType.Ping) {
            c.send(Ping.parseFrom(payload));
            return;
        }
        if (c.user == null) {
            if (type == MelretorTCPMessageType.Authenticate) authenticate(c, Authenticate.parseFrom(payload));
            return;
        }
        switch (type) {
            case ChannelCallReserve: reserveChannelCall(c, ChannelCallReserve.parseFrom(payload).getChannelId()); break;
            case ChannelCallRelease: {
                Call call = channelCalls.get(ChannelCallRelease.parseFrom(payload).getChannelId());
                if (call != null && call.caller == c.user) endChannelCall(call);
                break;
            }
            case PrivateCallReserve: reservePrivateCall(c, PrivateCallReserve.parseFrom(payload).getDestinationId()); break;
            case PrivateCallRelease: {
                StandinData.User callee = data.destination(PrivateCallRelease.parseFrom(payload).getDestinationId());
                privateCalls.stream().filter(call -> call.caller == c.user && call.callee == callee)
                        .findFirst().ifPresent(this::endPrivateCall);
                break;
            }
            case UDPTunnel: relayVoice(c, payload); break;
            case EntityState: {
                EntityState state = EntityState.parseFrom(payload);
                Connection target = online.get(state.getUid().isEmpty() ? c.user.id : state.getUid());
                if (target != null && state.getState() != EntityState.State.Disconnected) setState(target.user, state.getState());
                break;
            }
            case CreateChannel: createChannel(c, CreateChannel.parseFrom(payload)); break;
            case UpdateChannel: updateChannel(UpdateChannel.parseFrom(payload)); break;
            case UpdateUser: updateUser(c, UpdateUser.parseFrom(payload)); break;
            case CreateUser: createUser(c, CreateUser.parseFrom(payload)); break;
            case ContactList: {
                List<String> numbers = ContactList.parseFrom(payload).getNumbersList();
                ContactList.Builder answer = ContactList.newBuilder();
                for (StandinData.User u : data.users) {
                    if (u != c.user && numbers.contains(u.phone)) {
                        answer.addContacts(ContactList.Contact.newBuilder().setUid(u.id).setProfileImage(u.profileImage));
                    }
                }
                c.send(answer.build());
                break;
            }
            case MessageUpdateStatus: forwardMessageStatus(c, MessageUpdateStatus.parseFrom(payload)); break;
            default: break;
        }
    }

    private void authenticate(Connection c, Authenticate auth) {
        StandinData.User user = data.user(auth.getUserId());
        String refusal = user == null ? "USER_NOT_FOUND" : !user.apiSecret.equals(auth.getApiSecret()) ? "WRONG_API_SECRET" : null;
        if (refusal != null) {
            c.send(ServerResponse.newBuilder().setEvent("Authentication").setMessage(refusal).build());
            c.close();
            return;
        }
        // Online from another installation: the newcomer is refused (the same installation reconnecting replaces its connection)
        Connection previous = online.get(user.id);
        if (previous != null && !previous.installationUid.equals(auth.getInstallationUid())) {
            c.send(ServerResponse.newBuilder().setEvent("Authentication").setMessage("USER_ALREADY_AUTHENTICATED").build());
            c.close();
            return;
        }
        online.put(user.id, c);
        if (previous != null) previous.close();
        c.user = user;
        c.installationUid = auth.getInstallationUid();
        states.put(user.id, EntityState.State.Connected);
        data.issueTokens(user);
        // The user's state (with the API token) before the config, on which the client counts itself connected
        c.send(UserState.newBuilder().setId(user.id).setName(user.name).setRole(user.role)
                .setIsAdmin(user.role.equals("OWNER") || user.role.equals("ADMIN"))
                .setToken(user.token).setUdpToken(user.udpToken).addAllFunctions(user.functions)
                .setUseLocation(user.useLocation).setUpdateFrequency(user.updateFrequency).build());
        c.send(serverConfig(data.network(user.networkId)));
        // The echo test (id "0"), which the app lists first
        NetworkUserList.Builder users = NetworkUserList.newBuilder().addUsers(NetworkUserList.User.newBuilder().setId("0")
                .setName("Echo test").setRole("USER").setState(NetworkUserList.User.State.Connected));
        for (StandinData.User u : networkOf(user)) {
            EntityState.State state = states.getOrDefault(u.id, EntityState.State.Disconnected);
            users.addUsers(NetworkUserList.User.newBuilder().setId(u.id).setName(u.name).setRole(u.role)
                    .setState(NetworkUserList.User.State.forNumber(state.getNumber()))
                    .addAllFunctions(u.functions).setProfileImage(u.profileImage));
        }
        c.send(users.build());
        ChannelList.Builder channels = ChannelList.newBuilder();
        for (StandinData.Channel ch : data.channelsOf(user.id)) {
            channels.addChannels(ChannelList.Channel.newBuilder().setId(ch.id).setName(ch.name)
                    .setChannelType(ch.channelType).addAllParticipants(data.members(ch)).addAllAdmins(ch.admins)
                    .setMaxParticipants(ch.maxParticipants));
        }
        c.send(channels.build());
        FunctionList.Builder functions = FunctionList.newBuilder();
        for (StandinData.Function f : data.functionsOf(user.networkId)) {
            functions.addFunctions(FunctionList.Function.newBuilder().setId(f.id).setName(f.name).addAllBlockList(f.blockList));
        }
        c.send(functions.build());
        sendTo(peersOf(user), EntityState.newBuilder().setUid(user.id).setState(EntityState.State.Connected).build());
    }

    /** A call's times as the app's CallRecord reads them: ISO 8601 with milliseconds and a 6-character offset. */
    private static String isoTime(long millis) {
        return java.time.OffsetDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), java.time.ZoneOffset.UTC)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx"));
    }

    private static ServerConfig serverConfig(StandinData.Network n) {
        // A free account (no network) calls its contacts privately and replays their recordings
        if (n == null) return ServerConfig.newBuilder().setAllowPrivateCall(true).setUseAudioReplay(true).build();
        return ServerConfig.newBuilder().setNetworkId(n.id).setNetworkName(n.name).setTrialDays(n.trialDays)
                .setIsPremium(n.isPremium).setCreatedAt(n.createdAt).setLogo(n.logo == null ? "" : n.logo)
                .setAllowPrivateCall(n.allowPrivateCall).setCallRecording(n.callRecording).setLockUsers(n.lockUsers)
                .setChannelParticipantsOnly(n.channelParticipantsOnly).setControlCommunication(n.controlCommunication)
                .setUseAppLocation(n.useAppLocation).setUseIndoorLocation(n.useIndoorLocation).setBlockChat(n.blockChat)
                .setBlockImage(n.blockImage).setAutoStartApp(n.autoStartApp).setBlockTurnoff(n.blockTurnoff)
                .setUseAudioReplay(n.useAudioReplay).setBlockBusyCall(n.blockBusyCall).setUseAudioStream(n.useAudioStream)
                .setUseLocation(n.useLocation).setBlockLogout(n.blockLogout).setBlockScreenshot(n.blockScreenshot).build();
    }

    private void disconnected(Connection c) {
        synchronized (data) {
            connections.remove(c);
            if (c.user == null || online.get(c.user.id) != c) return;
            online.remove(c.user.id);
            states.remove(c.user.id);
            new ArrayList<>(channelCalls.values()).stream().filter(call -> call.caller == c.user).forEach(this::endChannelCall);
            new ArrayList<>(privateCalls).stream().filter(call -> call.caller == c.user || call.callee == c.user).forEach(this::endPrivateCall);
            sendTo(peersOf(c.user), EntityState.newBuilder().setUid(c.user.id).setState(EntityState.State.Disconnected).build());
        }
    }

    private void reserveChannelCall(Connection c, String channelId) {
        StandinData.Channel channel = data.channel(channelId);
        Call active = channelCalls.get(channelId);
        if (channel == null || !data.members(channel).contains(c.user.id) || active != null) {
            c.send(ChannelCallRelease.newBuilder().setStatus(ReleaseStatus.Refused)
                    .setCallId(active == null ? 0 : active.id).setOriginId(channelId).build());
            return;
        }
        Call call = new Call();
        call.id = ++lastCallId;
        call.channel = channel;
        call.caller = c.user;
        call.callerState = states.get(c.user.id);
        channelCalls.put(channelId, call);
        sendTo(data.members(channel), ChannelCallState.newBuilder().setCallId(call.id).setChannelId(channel.id)
                .setTransmissorId(c.user.id).setTransmissorName(c.user.name).setChannelName(channel.name).build());
        setState(c.user, EntityState.State.Busy);
    }

    private void endChannelCall(Call call) {
        channelCalls.remove(call.channel.id);
        List<String> members = data.members(call.channel);
        // origin_id: the caller whose call ended (the app ends a received call only when it is its caller's)
        sendTo(members, ChannelCallRelease.newBuilder().setStatus(ReleaseStatus.Ended)
                .setCallId(call.id).setOriginId(call.caller.id).build());
        sendTo(members, CallRecord.newBuilder().setCallType(CallType.Channel)
                .setOriginUid(call.caller.id).setDestinationUid(call.channel.id).setOriginName(call.caller.name)
                .setDestinationName(call.channel.name).setStart(isoTime(call.start))
                .setEnd(isoTime(System.currentTimeMillis())).build());
        if (online.containsKey(call.caller.id)) setState(call.caller, call.callerState);
    }

    private void reservePrivateCall(Connection c, String destinationId) {
        StandinData.User callee = data.destination(destinationId);
        long callId = ++lastCallId;
        boolean inCall = channelCalls.values().stream().anyMatch(call -> call.caller == callee)
                || privateCalls.stream().anyMatch(call -> call.caller == callee || call.callee == callee);
        if (callee == null || !online.containsKey(callee.id) || inCall) {
            c.send(PrivateCallState.newBuilder().setStatus(PrivateCallState.Status.Busy).setCallId(callId)
                    .setTransmissorId(destinationId).build());
            return;
        }
        Call call = new Call();
        call.id = callId;
        call.caller = c.user;
        call.callee = callee;
        privateCalls.add(call);
        sendTo(List.of(c.user.id, callee.id), PrivateCallState.newBuilder().setStatus(PrivateCallState.Status.Started)
                .setCallId(callId).setTransmissorId(c.user.id).setTransmissorName(c.user.name).build());
    }

    private void endPrivateCall(Call call) {
        privateCalls.remove(call);
        PrivateCallRelease.Builder release = PrivateCallRelease.newBuilder().setStatus(ReleaseStatus.Ended).setCallId(call.id);
        sendTo(List.of(call.caller.id), release.setOriginId(call.callee.id).build());
        sendTo(List.of(call.callee.id), release.setOriginId(call.caller.id).build());
        sendTo(List.of(call.caller.id, call.callee.id), CallRecord.newBuilder().setCallType(CallType.Private)
                .setOriginUid(call.caller.id).setDestinationUid(call.callee.id).setOriginName(call.caller.name)
                .setDestinationName(call.callee.name).setStart(isoTime(call.start))
                .setEnd(isoTime(System.currentTimeMillis())).build());
    }

    /** Voice from a call's transmitter goes unchanged to the call's other online members. */
    private void relayVoice(Connection c, byte[] packet) {
        List<String> listeners = new ArrayList<>();
        channelCalls.values().stream().filter(call -> call.caller == c.user)
                .forEach(call -> listeners.addAll(without(data.members(call.channel), c.user.id)));
        privateCalls.stream().filter(call -> call.caller == c.user).forEach(call -> listeners.add(call.callee.id));
        for (String id : listeners) {
            Connection listener = online.get(id);
            if (listener != null) listener.sendRaw(MelretorTCPMessageType.UDPTunnel, packet);
        }
    }

    private void createChannel(Connection c, CreateChannel request) {
        String name = request.getName().trim();
        Set<String> participants = new LinkedHashSet<>(request.getParticipantsList());
        participants.add(c.user.id);
        String refusal = name.isEmpty() ? "INVALID_NAME"
                : participants.size() < 2 ? "NOT_ENOUGH_MEMBERS"
                : !c.user.networkId.isEmpty() && data.channels.stream()
                        .anyMatch(ch -> ch.networkId.equals(c.user.networkId) && ch.name.equals(name)) ? "NAME_ALREADY_IN_USE"
                : null;
        if (refusal == null) {
            StandinData.Channel channel = new StandinData.Channel();
            channel.id = UUID.randomUUID().toString();
            channel.name = name;
            channel.networkId = c.user.networkId;
            channel.channelType = request.getChannelType();
            channel.participants.addAll(participants);
            channel.admins.addAll(request.getAdminsList());
            StandinData.Network network = data.network(c.user.networkId);
            channel.maxParticipants = network == null ? 0 : network.maxChannelParticipants;
            data.channels.add(channel);
            sendTo(channel.participants, UpdateChannel.newBuilder().setAction(UpdateChannel.Action.Add)
                    .setUid(channel.id).setName(channel.name).setChannelType(channel.channelType)
                    .addAllParticipants(channel.participants).addAllAdmins(channel.admins)
                    .setMaxParticipants(channel.maxParticipants).build());
        }
        c.send(ServerResponse.newBuilder().setEvent("CreateChannel").setMessage(refusal == null ? "SUCCESS" : refusal).build());
    }

    private void updateChannel(UpdateChannel update) {
        StandinData.Channel channel = data.channel(update.getUid());
        if (channel == null) return;
        Set<String> recipients = new LinkedHashSet<>(data.members(channel));
        switch (update.getAction()) {
            case Rename: channel.name = update.getName(); break;
            case Remove: {
                Call call = channelCalls.get(channel.id);
                if (call != null) endChannelCall(call);
                data.channels.remove(channel);
                break;
            }
            case AddParticipants:
                update.getParticipantsList().stream().filter(p -> !channel.participants.contains(p)).forEach(channel.participants::add);
                break;
            case RemoveParticipant:
                if (update.getParticipantsCount() == 0) return;
                channel.participants.remove(update.getParticipants(0));
                break;
            case AddAdmin:
                if (update.getAdminsCount() == 0) return;
                if (!channel.admins.contains(update.getAdmins(0))) channel.admins.add(update.getAdmins(0));
                break;
            default: return;
        }
        recipients.addAll(channel.participants);
        sendTo(recipients, update);
    }

    /** A network's owner or admin creates its users; the new user is announced to the network. */
    private void createUser(Connection c, CreateUser request) {
        String name = request.getName().trim();
        String refusal = !isManager(c.user) ? "PERMISSION" : name.isEmpty() || request.getPassword().isEmpty() ? "UNKNOWN_ERROR" : null;
        if (refusal == null) {
            StandinData.User user = new StandinData.User();
            user.id = UUID.randomUUID().toString();
            user.name = name;
            user.password = request.getPassword();
            user.role = request.getRole().isEmpty() ? "USER" : request.getRole();
            user.networkId = c.user.networkId;
            user.apiSecret = UUID.randomUUID().toString();
            user.profileImage = "";
            data.users.add(user);
            sendTo(ids(networkOf(user)), UpdateUser.newBuilder().setAction(UpdateUser.Action.Add).setUid(user.id)
                    .setName(user.name).setRole(user.role).setIsAdmin(isManager(user)).build());
        }
        c.send(ServerResponse.newBuilder().setEvent("CreateUser").setMessage(refusal == null ? "SUCCESS" : refusal).build());
    }

    private static boolean isManager(StandinData.User user) {
        return !user.networkId.isEmpty() && (user.role.equals("OWNER") || user.role.equals("ADMIN"));
    }

    private void updateUser(Connection c, UpdateUser update) {
        StandinData.User user = data.user(update.getUid());
        if (user == null) return;
        // Only the network's owner or admins change other users, and nobody changes the owner but the owner
        if (user != c.user && (!isManager(c.user) || !c.user.networkId.equals(user.networkId) || user.role.equals("OWNER"))) {
            c.send(ServerResponse.newBuilder().setEvent("UpdateUser").setMessage("PERMISSION").build());
            return;
        }
        List<String> recipients = ids(networkOf(user));
        switch (update.getAction()) {
            case Rename: user.name = update.getName(); break;
            case ProfileImage: user.profileImage = update.getProfileImage(); break;
            case Role: user.role = update.getRole(); break;
            case Password: user.password = update.getPassword(); break;
            case Remove: data.users.remove(user); break;
            default: return;
        }
        sendTo(recipients, update);
    }

    private void forwardMessageStatus(Connection c, MessageUpdateStatus status) {
        MessageUpdateStatus.Builder forward = status.toBuilder().setCurrentStatus(status.getStatus());
        boolean typing = status.getStatus() == MessageUpdateStatus.Status.TypingStart || status.getStatus() == MessageUpdateStatus.Status.TypingEnd;
        if (status.getCallType().equals("PRIVATE")) {
            // a receipt names its reader; a typing status keeps its destination, the user it is sent to
            sendTo(List.of(status.getDestinationId()), typing ? forward.build() : forward.setDestinationId(c.user.id).build());
        } else if (status.getCallType().equals("CHANNEL")) {
            StandinData.Channel channel = data.channel(status.getDestinationId());
            if (channel != null) sendTo(without(data.members(channel), c.user.id), forward.build());
        }
    }

    private void setState(StandinData.User user, EntityState.State state) {
        states.put(user.id, state);
        sendTo(peersOf(user), EntityState.newBuilder().setUid(user.id).setState(state).build());
    }

    /** The users of one's network; a user without a network is on their own. */
    private List<StandinData.User> networkOf(StandinData.User user) {
        return user.networkId.isEmpty() ? List.of(user) : data.usersOf(user.networkId);
    }

    private List<String> peersOf(StandinData.User user) {
        return without(ids(networkOf(user)), user.id);
    }

    private static List<String> ids(List<StandinData.User> users) {
        return users.stream().map(u -> u.id).collect(Collectors.toList());
    }

    private static List<String> without(List<String> ids, String id) {
        return ids.stream().filter(i -> !i.equals(id)).collect(Collectors.toList());
    }

    private void sendTo(Collection<String> userIds, MessageLite message) {
        for (String id : userIds) {
            Connection c = online.get(id);
            if (c != null) c.send(message);
        }
    }
}
