/*
 * Stand-in for the streaming service's socket.io session server (part of StubBackend): checks the
 * handshake's REST token, activates devices against the account's device limit, and answers the
 * channel list, open-channel and video-token requests from StubBackend's in-memory state.
 */
package stub.backend;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stub.backend.StubBackend.devices;
import static stub.backend.StubBackend.lock;
import static stub.backend.StubBackend.sockets;

final class SocketEvents {

    private SocketEvents() { }

    static void register(SocketIOServer server) {
        server.addConnectListener(client -> {
            String token = client.getHandshakeData().getSingleUrlParam("token");
            StubBackend.User u;
            synchronized (lock) {
                u = StubBackend.userByToken(token);
                if (u != null) {
                    sockets.put(client.getSessionId(), u.email);
                }
            }
            if (u == null) {
                client.disconnect();
            } else {
                client.sendEvent("authenticated");
            }
        });
        server.addDisconnectListener(client -> {
            synchronized (lock) {
                sockets.remove(client.getSessionId());
                devices.remove(client.getSessionId());
            }
        });

        server.addEventListener("activateDevice", Map.class, (client, data, ack) -> {
            String socketId = client.getSessionId().toString();
            String uuid = text(data, "uuid");
            synchronized (lock) {
                StubBackend.User u = user(client);
                if (u == null) {
                    return;
                }
                long others = devices.values().stream()
                        .filter(d -> d.email().equals(u.email) && !d.socketId().equals(socketId)
                                && (uuid == null || !uuid.equals(d.uuid())))
                        .count();
                if (others >= u.deviceLimit) {
                    client.sendEvent("activateDeviceError", "devices connection limit exceeded");
                    return;
                }
                devices.put(client.getSessionId(), new StubBackend.Device(socketId, uuid,
                        text(data, "name"), text(data, "type"), u.email));
            }
            client.sendEvent("activateDeviceSuccess", Map.of("socketId", socketId));
        });

        server.addEventListener("deactivateDevice", Map.class, (client, data, ack) -> {
            StubBackend.Device removed;
            synchronized (lock) {
                removed = devices.remove(client.getSessionId());
            }
            if (removed == null) {
                client.sendEvent("deactivateDeviceError", "device is not activated");
            } else {
                client.sendEvent("deactivateDeviceSuccess", removed.uuid() == null ? Map.of() : Map.of("uuid", removed.uuid()));
            }
        });

        server.addEventListener("getUserChannels", Object.class, (client, data, ack) -> {
            List<Map<String, Object>> list;
            synchronized (lock) {
                StubBackend.User u = user(client);
                if (u == null) {
                    return;
                }
                list = StubBackend.channelList(u);
            }
            client.sendEvent("getUserChannelsSuccess", list);
        });

        server.addEventListener("openChannel", Map.class, (client, data, ack) -> {
            int channelId = number(data.get("channelId"));
            Map<String, Object> reply = new LinkedHashMap<>();
            String error = null;
            synchronized (lock) {
                StubBackend.User u = user(client);
                StubBackend.Device device = devices.get(client.getSessionId());
                StubBackend.Channel channel = StubBackend.channels.get(channelId);
                if (u == null || device == null) {
                    error = "device is not activated";
                } else if (channel == null || !u.channels.contains(channelId)) {
                    error = "channel is not available";
                } else {
                    Map<String, Object> source = new LinkedHashMap<>();
                    source.put("socketId", device.socketId());
                    source.put("name", device.name());
                    reply.put("channel", channel.toJson());
                    reply.put("source", source);
                }
            }
            if (error != null) {
                reply.put("description", error);
                reply.put("data", Map.of("channelId", channelId));
                client.sendEvent("openChannelError", reply);
            } else {
                client.sendEvent("openChannelSuccess", reply);
            }
        });

        server.addEventListener("v1:getVideoToken", Map.class, (client, data, ack) -> {
            Object transactionId = data.get("transactionId");
            Map<String, Object> tokens = new LinkedHashMap<>();
            synchronized (lock) {
                StubBackend.User u = user(client);
                Object ids = data.get("channels");
                if (u != null && ids instanceof List<?> list) {
                    for (Object id : list) {
                        int channelId = number(id);
                        if (u.channels.contains(channelId) && StubBackend.channels.containsKey(channelId)) {
                            String token = UUID.randomUUID().toString().replace("-", "");
                            StubBackend.videoTokens.put(token, new StubBackend.VideoToken(channelId,
                                    System.currentTimeMillis() + StubBackend.tokenInterval * 1000L));
                            tokens.put(String.valueOf(channelId),
                                    Map.of("token", token, "interval", String.valueOf(StubBackend.tokenInterval)));
                        }
                    }
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("transactionId", transactionId);
            if (tokens.isEmpty()) {
                reply.put("description", "no channel of the request is available");
                client.sendEvent("v1:videoTokenError", reply);
            } else {
                reply.put("channels", tokens);
                client.sendEvent("v1:videoTokenSuccess", reply);
            }
        });
    }

    /** The socket's account, or null. Callers hold lock. */
    private static StubBackend.User user(SocketIOClient client) {
        String email = sockets.get(client.getSessionId());
        return email == null ? null : StubBackend.users.get(email);
    }

    private static String text(Map<?, ?> data, String key) {
        Object v = data == null ? null : data.get(key);
        return v == null ? null : v.toString();
    }

    private static int number(Object v) {
        return v instanceof Number n ? n.intValue() : Integer.parseInt(String.valueOf(v));
    }
}
