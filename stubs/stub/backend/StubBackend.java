/*
 * Stand-in for the app's backend (the streaming service's REST API, its socket.io session server,
 * the update server and the channel-image host). It keeps users, tokens, channels, programmes,
 * devices and the update list in memory and answers from them. Buying is billing: an account is
 * unpaid until a test calls setPaid. Runs in-process on ports 443 and 9998 over TLS (key store
 * from the system property stub.keystore, password "changeit"), at the loopback address where runs
 * and tests point the .example hosts with -Djdk.net.hosts.file.
 */
package stub.backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOServer;

import io.netty.channel.ChannelPipeline;
import io.netty.util.ResourceLeakDetector;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubBackend {

    /** One activated device: a socket session of an account. */
    public record Device(String socketId, String uuid, String name, String type, String email) { }

    static final class User {
        final String email;
        final String password;
        boolean paid;
        int deviceLimit = 2;
        final Set<Integer> channels = new LinkedHashSet<>();

        User(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    record Channel(int id, String name, String description) {
        String href() {
            return "https://live.videoservice.example/hls/" + id + "/index.m3u8";
        }

        String image() {
            return id + ".png";
        }

        Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", name);
            m.put("href", href());
            m.put("image", image());
            m.put("description", description);
            return m;
        }
    }

    record Programme(int channelId, long start, long stop, String title, String description) { }

    record VideoToken(int channelId, long expires) { }

    static final Object lock = new Object();
    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, String> sessionTokens = new LinkedHashMap<>();   // REST token -> e-mail
    static final Map<Integer, Channel> channels = new LinkedHashMap<>();
    static final List<Programme> programmes = new ArrayList<>();
    static final Map<UUID, String> sockets = new LinkedHashMap<>();           // socket session -> e-mail
    static final Map<UUID, Device> devices = new LinkedHashMap<>();
    static final Map<String, VideoToken> videoTokens = new LinkedHashMap<>();
    static final Map<String, Integer> versions = new LinkedHashMap<>();      // package id -> version code
    static int tokenInterval = 600;

    private static final List<SocketIOServer> servers = new CopyOnWriteArrayList<>();

    private StubBackend() { }

    /** Starts the listeners once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (!servers.isEmpty()) {
            return;
        }
        String keyStore = System.getProperty("stub.keystore");
        if (keyStore == null) {
            throw new IllegalStateException("system property stub.keystore is not set");
        }
        // where the hosts file (jdk.net.hosts.file) points the app's hosts
        String address;
        try {
            address = InetAddress.getByName("live.videoservice.example").getHostAddress();
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
        for (int port : new int[]{443, 9998}) {
            Configuration config = new Configuration();
            config.setHostname(address);
            config.setPort(port);
            config.getSocketConfig().setReuseAddress(true);
            try (InputStream in = new FileInputStream(keyStore)) {
                config.setKeyStore(in);
                config.setKeyStorePassword("changeit");
                config.setKeyStoreFormat("PKCS12");
                config.setSSLProtocol("TLS");
                // the server's default pipeline (replaced below, so never stopped) owns a timer
                // that netty would report as a leak
                ResourceLeakDetector.Level level = ResourceLeakDetector.getLevel();
                ResourceLeakDetector.setLevel(ResourceLeakDetector.Level.DISABLED);
                SocketIOServer server = new SocketIOServer(config);
                ResourceLeakDetector.setLevel(level);
                server.setPipelineFactory(new SocketIOChannelInitializer() {
                    @Override
                    protected void addSocketioHandlers(ChannelPipeline pipeline) {
                        super.addSocketioHandlers(pipeline);
                        pipeline.addBefore(PACKET_HANDLER, "stubHttp", new HttpRoutes());
                    }
                });
                SocketEvents.register(server);
                server.start();
                servers.add(server);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Stops the listeners (takes a few seconds). */
    public static synchronized void stop() {
        servers.forEach(SocketIOServer::stop);
        servers.clear();
    }

    /** Forgets all state and drops every socket. */
    public static void reset() {
        synchronized (lock) {
            users.clear();
            sessionTokens.clear();
            channels.clear();
            programmes.clear();
            devices.clear();
            videoTokens.clear();
            versions.clear();
            tokenInterval = 600;
        }
        servers.forEach(s -> s.getAllClients().forEach(c -> c.disconnect()));
    }

    public static void addUser(String email, String password) {
        synchronized (lock) {
            users.put(email, new User(email, password));
        }
    }

    /** Billing: only a test may call this. */
    public static void setPaid(String email, boolean paid) {
        synchronized (lock) {
            user(email).paid = paid;
        }
    }

    public static void setDeviceLimit(String email, int limit) {
        synchronized (lock) {
            user(email).deviceLimit = limit;
        }
    }

    public static int deviceLimit(String email) {
        synchronized (lock) {
            return user(email).deviceLimit;
        }
    }

    /** Adds a channel to the catalog: stream https://live.videoservice.example/hls/<id>/index.m3u8, image "<id>.png". */
    public static void addChannel(int id, String name, String description) {
        synchronized (lock) {
            channels.put(id, new Channel(id, name, description));
        }
    }

    public static void grantChannels(String email, int... ids) {
        synchronized (lock) {
            for (int id : ids) {
                user(email).channels.add(id);
            }
        }
    }

    /** Takes channels from the account; its sockets hear of it only when they ask again. */
    public static void revokeChannels(String email, int... ids) {
        synchronized (lock) {
            for (int id : ids) {
                user(email).channels.remove(id);
            }
        }
    }

    public static boolean hasChannel(String email, int id) {
        synchronized (lock) {
            return user(email).channels.contains(id);
        }
    }

    /** Adds a programme; start and stop in epoch milliseconds. */
    public static void addProgramme(int channelId, long start, long stop, String title, String description) {
        synchronized (lock) {
            programmes.add(new Programme(channelId, start, stop, title, description));
        }
    }

    /** Lists the package in versions.xml with this version code, downloadable at packageUrl(id). */
    public static void setVersion(String packageId, int versionCode) {
        synchronized (lock) {
            versions.put(packageId, versionCode);
        }
    }

    public static String packageUrl(String packageId) {
        return "https://ota.updates.example/packages/" + packageId + ".apk";
    }

    /** Seconds the video tokens last (sent as "interval"). */
    public static void setTokenInterval(int seconds) {
        synchronized (lock) {
            tokenInterval = seconds;
        }
    }

    /** The activated devices of every connected socket. */
    public static List<Device> devices() {
        synchronized (lock) {
            return new ArrayList<>(devices.values());
        }
    }

    /** The name of the account's most recently activated device, or null. */
    public static String deviceName(String email) {
        synchronized (lock) {
            String name = null;
            for (Device d : devices.values()) {
                if (d.email().equals(email)) {
                    name = d.name();
                }
            }
            return name;
        }
    }

    static User user(String email) {
        User u = users.get(email);
        if (u == null) {
            throw new IllegalArgumentException("no user " + email);
        }
        return u;
    }

    /** The user a REST token belongs to, or null. Callers hold lock. */
    static User userByToken(String token) {
        String email = token == null ? null : sessionTokens.get(token);
        return email == null ? null : users.get(email);
    }

    static List<Map<String, Object>> channelList(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Channel c : channels.values()) {
            if (u.channels.contains(c.id())) {
                list.add(c.toJson());
            }
        }
        return list;
    }

    /** Sends "userInfoChanged" with the account's channels to its sockets. */
    static void pushUserInfo(User u) {
        Map<String, Object> info = Map.of("channels", channelList(u));
        for (SocketIOServer s : servers) {
            s.getAllClients().forEach(c -> {
                if (u.email.equals(sockets.get(c.getSessionId()))) {
                    c.sendEvent("userInfoChanged", info);
                }
            });
        }
    }
}
