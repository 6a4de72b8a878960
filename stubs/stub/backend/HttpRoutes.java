/*
 * Stand-in for the streaming service's REST API, the update server (versions.xml and package
 * files), the channel-image hosts and the HLS playlist host (part of StubBackend). Sits in
 * netty-socketio's pipeline before its packet handler and answers every path not under
 * /socket.io/ from StubBackend's in-memory state.
 */
package stub.backend;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.imageio.ImageIO;

import static stub.backend.StubBackend.lock;

final class HttpRoutes extends ChannelInboundHandlerAdapter {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final String JSON_TYPE = "application/json; charset=UTF-8";

    /** A reply: status, content type, body. */
    private record Reply(int status, String type, byte[] body) {
        static Reply json(int status, Object value) {
            try {
                return new Reply(status, JSON_TYPE, JSON.writeValueAsBytes(value));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        static Reply error(int status, String message) {
            return json(status, Map.of("error", message));
        }

        static Reply text(String type, String body) {
            return new Reply(200, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        if (!(msg instanceof FullHttpRequest req) || req.uri().startsWith("/socket.io/")) {
            ctx.fireChannelRead(msg);
            return;
        }
        Reply reply;
        try {
            reply = route(req);
        } catch (RuntimeException e) {
            reply = Reply.error(400, String.valueOf(e.getMessage()));
        } finally {
            req.release();
        }
        FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1,
                HttpResponseStatus.valueOf(reply.status()), Unpooled.wrappedBuffer(reply.body()));
        res.headers().set(HttpHeaderNames.CONTENT_TYPE, reply.type());
        HttpUtil.setContentLength(res, reply.body().length);
        boolean keepAlive = HttpUtil.isKeepAlive(req);
        res.headers().set(HttpHeaderNames.CONNECTION, keepAlive ? HttpHeaderValues.KEEP_ALIVE : HttpHeaderValues.CLOSE);
        if (keepAlive) {
            ctx.writeAndFlush(res);
        } else {
            ctx.writeAndFlush(res).addListener(ChannelFutureListener.CLOSE);
        }
    }

    private static Reply route(FullHttpRequest req) {
        QueryStringDecoder uri = new QueryStringDecoder(req.uri());
        String path = uri.path();
        boolean post = req.method().equals(HttpMethod.POST);
        String body = req.content().toString(StandardCharsets.UTF_8);
        synchronized (lock) {
            if (post && path.equals("/v1/stream/users/authorize")) {
                return authorize(map(body));
            } else if (post && path.equals("/v1/stream/users")) {
                return register(new QueryStringDecoder(body, false).parameters());
            } else if (post && path.equals("/v1/stream/user/forgot-password")) {
                return StubBackend.users.containsKey(map(body).get("email"))
                        ? Reply.json(200, Map.of("status", "sent")) : Reply.error(404, "unknown e-mail");
            } else if (!post && path.equals("/v1/stream/channels/epg")) {
                return epg(uri.parameters());
            } else if (post && path.equals("/v1/stream/channels/buy")) {
                return buyChannels(map(body));
            } else if (post && path.equals("/v1/stream/streams/buy")) {
                return buyStreams(map(body));
            } else if (!post && path.equals("/versions.xml")) {
                return versionList();
            } else if (!post && path.startsWith("/packages/") && path.endsWith(".apk")) {
                return packageFile(path.substring("/packages/".length(), path.length() - ".apk".length()));
            } else if (!post && path.startsWith("/assets/images/channels/")) {
                return image(path.substring("/assets/images/channels/".length()));
            } else if (!post && path.matches("/hls/\\d+/index\\.m3u8")) {
                return playlist(Integer.parseInt(path.split("/")[2]), uri.rawQuery());
            }
        }
        return Reply.error(404, "not found");
    }

    private static Reply authorize(Map<String, Object> body) {
        StubBackend.User u = StubBackend.users.get(body.get("login"));
        if (u == null || !u.password.equals(body.get("password"))) {
            return Reply.error(401, "wrong login or password");
        }
        String token = UUID.randomUUID().toString();
        StubBackend.sessionTokens.put(token, u.email);
        return Reply.json(200, Map.of("token", token));
    }

    private static Reply register(Map<String, List<String>> form) {
        String email = first(form, "email");
        String password = first(form, "password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return Reply.error(400, "email or password missing");
        }
        if (StubBackend.users.containsKey(email)) {
            return Reply.error(406, "user exists");
        }
        StubBackend.users.put(email, new StubBackend.User(email, password));
        return Reply.json(200, Map.of("email", email));
    }

    private static Reply epg(Map<String, List<String>> query) {
        StubBackend.User u = StubBackend.userByToken(first(query, "token"));
        if (u == null) {
            return Reply.error(401, "bad token");
        }
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
        in.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat out = new SimpleDateFormat("yyyyMMddHHmmss Z");
        out.setTimeZone(TimeZone.getTimeZone("UTC"));
        long from;
        try {
            from = in.parse(first(query, "startdate")).getTime();
        } catch (ParseException | NullPointerException e) {
            return Reply.error(400, "bad startdate");
        }
        long to = from + Integer.parseInt(first(query, "days")) * 86_400_000L;
        List<Map<String, Object>> result = new ArrayList<>();
        for (StubBackend.Channel c : StubBackend.channels.values()) {
            if (!u.channels.contains(c.id())) {
                continue;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            StubBackend.programmes.stream()
                    .filter(p -> p.channelId() == c.id() && p.stop() > from && p.start() < to)
                    .sorted(Comparator.comparingLong(StubBackend.Programme::start))
                    .forEach(p -> {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("start", out.format(p.start()));
                        m.put("stop", out.format(p.stop()));
                        m.put("title", p.title());
                        m.put("icon", "");
                        m.put("desc", p.description());
                        list.add(m);
                    });
            Map<String, Object> channel = new LinkedHashMap<>();
            channel.put("id", c.id());
            channel.put("name", c.name());
            channel.put("image", c.image());
            channel.put("programmes", list);
            result.add(Map.of("channel", channel));
        }
        return Reply.json(200, result);
    }

    /** Billing: refused unless a test set the account paid; then grants the channels. */
    private static Reply buyChannels(Map<String, Object> body) {
        StubBackend.User u = StubBackend.userByToken((String) body.get("token"));
        if (u == null) {
            return Reply.error(401, "bad token");
        }
        List<Integer> ids = new ArrayList<>();
        if (body.get("channels") instanceof List<?> list) {
            for (Object id : list) {
                ids.add(((Number) id).intValue());
            }
        }
        if (ids.isEmpty() || !StubBackend.channels.keySet().containsAll(ids)) {
            return Reply.error(404, "unknown channel");
        }
        if (!u.paid) {
            return Reply.error(402, "payment required");
        }
        u.channels.addAll(ids);
        StubBackend.pushUserInfo(u);
        return Reply.json(200, Map.of("channels", ids));
    }

    /** Billing: refused unless a test set the account paid; then raises the device limit. */
    private static Reply buyStreams(Map<String, Object> body) {
        StubBackend.User u = StubBackend.userByToken((String) body.get("token"));
        if (u == null) {
            return Reply.error(401, "bad token");
        }
        int count = body.get("count") instanceof Number n ? n.intValue() : 0;
        if (count < 1) {
            return Reply.error(400, "bad count");
        }
        if (!u.paid) {
            return Reply.error(402, "payment required");
        }
        u.deviceLimit += count;
        return Reply.json(200, Map.of("devices", u.deviceLimit));
    }

    private static Reply versionList() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<versions>\n");
        StubBackend.versions.forEach((id, code) -> xml.append("  <application id=\"").append(id)
                .append("\" availableVersionCode=\"").append(code)
                .append("\" downloadUrl=\"").append(StubBackend.packageUrl(id)).append("\"/>\n"));
        return Reply.text("application/xml; charset=UTF-8", xml.append("</versions>\n").toString());
    }

    private static Reply packageFile(String id) {
        Integer code = StubBackend.versions.get(id);
        if (code == null) {
            return Reply.error(404, "unknown package");
        }
        // not an installable package: only the bytes the updater downloads
        byte[] bytes = ("stand-in package " + id + " version " + code + "\n").getBytes(StandardCharsets.UTF_8);
        return new Reply(200, "application/vnd.android.package-archive", bytes);
    }

    /** A solid square in a colour of the channel's own. */
    private static Reply image(String name) {
        StubBackend.Channel channel = StubBackend.channels.values().stream()
                .filter(c -> c.image().equals(name)).findFirst().orElse(null);
        if (channel == null) {
            return Reply.error(404, "unknown image");
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((channel.id() * 0.17f) % 1f, 0.6f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", png.toByteArray());
    }

    /** The channel's HLS playlist, for a live video token of that channel given as the query. */
    private static Reply playlist(int channelId, String token) {
        StubBackend.VideoToken t = token == null ? null : StubBackend.videoTokens.get(token);
        if (t == null || t.channelId() != channelId || t.expires() < System.currentTimeMillis()) {
            return Reply.error(403, "bad video token");
        }
        return Reply.text("application/vnd.apple.mpegurl",
                "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n"
                        + "#EXTINF:10.0,\nsegment0.ts\n");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(String body) {
        try {
            return JSON.readValue(body, Map.class);
        } catch (IOException e) {
            throw new IllegalArgumentException("bad JSON body");
        }
    }

    private static String first(Map<String, List<String>> params, String key) {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
