/*
 * Stand-in for the app's own backend servers, which can't be had: one in-memory HTTP server playing every host the
 * app calls. Point the app at it with the system property normera.server (see com.normera.app.BuildConfig.endpoint):
 * the original host then comes as first path segment, and the server dispatches on it:
 *   /backend.example/...        main backend (Retrofit; every call arrives as /router.php?_route=/backend.example/<path>)
 *   /sync-server.example/...    router.php?_route=auth/... (token refresh), device/claim-token,
 *                               devices/register|heartbeat|peers, peer/receive
 *   /service.example/...        api/public_api.php?_route=statistiques|registres_stats|annonces|activites|structures|
 *                               organigramme|heartbeat|membres_connectes
 *   /central-sync.example/...   devices/register, devices/peers, sync/receive, sync/changes
 *   /api.ipify.org              the caller's address as plain text
 *   /10.0.0.1:8080/api/network/ activate, discover, sync, propagate, status (mesh API)
 *   /backend.example/sync/ws    a WebSocket on which every open connection gets a text frame after each sync/upload
 *                               (the port is a plain socket that answers these handshakes and passes every other
 *                               connection on to the JDK's HttpServer, which can't upgrade a connection)
 * Peers are reached without a host segment: /peer/receive (device peers) and /v1/sync/... (triangular peers) are served
 * as on sync-server.example and central-sync.example.
 *
 * It starts with one account, ADMIN_USERNAME "admin" / ADMIN_PASSWORD "admin123" / ADMIN_PIN "1234", role SUPER_ADMIN;
 * others are created through users/create. Everything else is kept from what the app sends; nothing is canned.
 */
package com.normera.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
  public static final String ADMIN_USERNAME = "admin";
  public static final String ADMIN_PASSWORD = "admin123";
  public static final String ADMIN_PIN = "1234";
  public static final String ADMIN_ROLE = "SUPER_ADMIN";

  static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
  private static final Set<String> HOSTS = Set.of("backend.example", "sync-server.example", "service.example",
      "central-sync.example", "api.ipify.org", "10.0.0.1:8080");

  private final HttpServer http;
  private final ServerSocket front;
  private final List<OutputStream> webSockets = new CopyOnWriteArrayList<>();
  private final ExecutorService pool = Executors.newCachedThreadPool();
  private final Backend backend = new Backend();
  // sync-server.example: device tokens (token -> device_id), registered devices, payloads pushed to peers
  private final Map<String, String> deviceTokens = new HashMap<>();
  private final Map<String, JsonObject> devices = new LinkedHashMap<>();
  private final List<JsonObject> peerPayloads = new ArrayList<>();
  // central-sync.example: registered installations and the changes pushed to them (with the time received)
  private final Map<String, JsonObject> centralDevices = new LinkedHashMap<>();
  private final List<JsonObject> centralChanges = new ArrayList<>();
  private final List<Long> centralReceived = new ArrayList<>();
  // 10.0.0.1:8080 mesh: nodes by id, network token -> node id, what was sent to each node
  private final Map<String, JsonObject> nodes = new LinkedHashMap<>();
  private final Map<String, Long> nodeSeen = new HashMap<>();
  private final Map<String, String> nodeTokens = new HashMap<>();
  private final Map<String, JsonArray> nodeInbox = new HashMap<>();

  private StubServer(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    http.createContext("/", this::exchange);
    http.setExecutor(pool);
    http.start();
    front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    pool.execute(this::accept);
  }

  public static StubServer start(int port) throws IOException {
    return new StubServer(port);
  }

  public String url() {
    return "http://127.0.0.1:" + front.getLocalPort();
  }

  public void stop() {
    closeWebSockets();
    try {
      front.close();
    } catch (IOException ignored) {
      // already closed
    }
    http.stop(0);
    pool.shutdownNow();
  }

  public static void main(String[] args) throws IOException {
    StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
    System.out.println("Stub server on " + server.url() + " (run the app with -Dnormera.server=" + server.url() + ")");
  }

  // ── HTTP plumbing ────────────────────────────────────────────────────────

  /** One request: the original host, the route below it (router.php's _route unfolded), query, headers, body. */
  static final class Call {
    String method, host, route, remote, body;
    boolean router;
    Map<String, String> query = new HashMap<>();
    Headers headers;

    String q(String key) {
      return query.get(key);
    }

    long qLong(String key, long def) {
      try {
        return Long.parseLong(query.get(key));
      } catch (RuntimeException e) {
        return def;
      }
    }

    String header(String key) {
      return headers.getFirst(key);
    }

    JsonObject json() {
      try {
        JsonElement e = JsonParser.parseString(body);
        return e.isJsonObject() ? e.getAsJsonObject() : null;
      } catch (RuntimeException e) {
        return null;
      }
    }
  }

  record Reply(int status, String type, byte[] body) {}

  static Reply ok(Object data) {
    return json(200, obj("success", true, "data", data, "timestamp", Instant.now().toString()));
  }

  static Reply fail(int status, String error) {
    return json(status, obj("success", false, "error", error, "message", error, "timestamp", Instant.now().toString()));
  }

  static Reply json(int status, JsonObject body) {
    return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
  }

  /** A JSON object from key/value pairs; values go through Gson (null values are left out on output). */
  static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
    return o;
  }

  /** The string value of a key, "" when absent or null. */
  static String s(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
  }

  /** The string value of a key, null when absent, null or empty. */
  static String sn(JsonObject o, String key) {
    String v = s(o, key);
    return v.isEmpty() ? null : v;
  }

  static long n(JsonObject o, String key) {
    try {
      return Long.parseLong(s(o, key).replaceAll("\\.0+$", ""));
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  static String iso(long millis) {
    return Instant.ofEpochMilli(millis).toString();
  }

  private void exchange(HttpExchange ex) throws IOException {
    Reply reply;
    try {
      Call c = new Call();
      c.method = ex.getRequestMethod();
      c.headers = ex.getRequestHeaders();
      c.remote = ex.getRemoteAddress().getAddress().getHostAddress();
      c.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      // Parsed by hand: a peer URL such as //v1/sync/changes would otherwise read "v1" as an authority
      String raw = ex.getRequestURI().toString();
      int mark = raw.indexOf('?');
      String rawQuery = mark < 0 ? null : raw.substring(mark + 1);
      if (rawQuery != null) {
        for (String pair : rawQuery.split("&")) {
          if (pair.isEmpty()) continue;
          int eq = pair.indexOf('=');
          c.query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
              eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
      }
      List<String> segs = segments(URLDecoder.decode((mark < 0 ? raw : raw.substring(0, mark)).replace("+", "%2B"),
          StandardCharsets.UTF_8));
      if (!segs.isEmpty() && HOSTS.contains(segs.get(0))) c.host = segs.remove(0);
      c.router = !segs.isEmpty() && segs.get(segs.size() - 1).endsWith(".php");
      if (c.router) {
        // Retrofit's interceptor moves the whole original path (host segment included) into _route
        segs = segments(c.query.getOrDefault("_route", ""));
        if (!segs.isEmpty() && HOSTS.contains(segs.get(0))) {
          String host = segs.remove(0);
          if (c.host == null) c.host = host;
        }
      }
      c.route = String.join("/", segs);
      if (c.host == null) {
        if (c.route.startsWith("peer/")) {
          c.host = "sync-server.example";
        } else if (c.route.startsWith("v1/")) {
          c.host = "central-sync.example";
          c.route = c.route.substring(3);
        } else {
          c.host = "backend.example";
        }
      }
      synchronized (this) {
        reply = dispatch(c);
        if (c.host.equals("backend.example") && c.route.equals("sync/upload") && reply.status() == 200) {
          publish(GSON.toJson(obj("event", "sync/upload", "device", c.header("X-Device-Id"))));
        }
      }
    } catch (RuntimeException e) {
      reply = fail(500, "Erreur serveur: " + e);
    }
    ex.getResponseHeaders().set("Content-Type", reply.type());
    ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(reply.body());
    }
  }

  private static List<String> segments(String path) {
    List<String> segs = new ArrayList<>(Arrays.asList(path.split("/")));
    segs.removeIf(String::isEmpty);
    return segs;
  }

  private Reply dispatch(Call c) {
    switch (c.host) {
      case "backend.example":
        return backend.handle(c);
      case "service.example":
        return backend.publicApi(c);
      case "sync-server.example":
        return c.router ? backend.handle(c) : deviceServer(c);
      case "central-sync.example":
        return centralSync(c);
      case "api.ipify.org":
        return new Reply(200, "text/plain; charset=utf-8", c.remote.getBytes(StandardCharsets.UTF_8));
      default:
        return mesh(c);
    }
  }

  // ── The port: WebSocket handshakes for backend.example/sync/ws, every other connection to the HttpServer ──

  private void accept() {
    while (!front.isClosed()) {
      try {
        Socket socket = front.accept();
        pool.execute(() -> connection(socket));
      } catch (IOException e) {
        return;
      }
    }
  }

  private void connection(Socket socket) {
    try (socket) {
      InputStream in = new BufferedInputStream(socket.getInputStream());
      in.mark(8192);
      StringBuilder head = new StringBuilder();
      for (int b; head.length() < 8192 && head.indexOf("\r\n\r\n") < 0 && (b = in.read()) >= 0; ) head.append((char) b);
      in.reset();
      Matcher key = Pattern.compile("(?im)^Sec-WebSocket-Key:\\s*(\\S+)").matcher(head);
      if (head.toString().startsWith("GET /backend.example/sync/ws") && key.find()) {
        in.readNBytes(head.length());
        webSocket(in, socket.getOutputStream(), key.group(1));
        return;
      }
      try (Socket back = new Socket(InetAddress.getByName("127.0.0.1"), http.getAddress().getPort())) {
        pool.execute(() -> {
          try (socket) {
            back.getInputStream().transferTo(socket.getOutputStream());
          } catch (IOException ignored) {
            // either side closed
          }
        });
        in.transferTo(back.getOutputStream());
      }
    } catch (Exception ignored) {
      // the connection ended
    }
  }

  /** Answers the handshake, then reads the client's frames until it closes: pings get a pong, a close is echoed. */
  private void webSocket(InputStream in, OutputStream out, String key) throws Exception {
    String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
        .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
    synchronized (out) {
      out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
          + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
      out.flush();
    }
    webSockets.add(out);
    try {
      DataInputStream frames = new DataInputStream(in);
      while (true) {
        int first = frames.readUnsignedByte();
        int second = frames.readUnsignedByte();
        long length = second & 0x7f;
        if (length == 126) length = frames.readUnsignedShort();
        if (length == 127) length = frames.readLong();
        byte[] mask = frames.readNBytes((second & 0x80) != 0 ? 4 : 0);
        byte[] payload = frames.readNBytes((int) length);
        for (int i = 0; i < payload.length && mask.length == 4; i++) payload[i] ^= mask[i % 4];
        int opcode = first & 0x0f;
        if (opcode == 8) {
          frame(out, 8, payload);
          return;
        }
        if (opcode == 9) frame(out, 10, payload);
      }
    } finally {
      webSockets.remove(out);
    }
  }

  private static void frame(OutputStream out, int opcode, byte[] payload) throws IOException {
    synchronized (out) {
      out.write(0x80 | opcode);
      if (payload.length < 126) {
        out.write(payload.length);
      } else {
        out.write(126);
        out.write(payload.length >> 8);
        out.write(payload.length & 0xff);
      }
      out.write(payload);
      out.flush();
    }
  }

  /** A text frame to every open sync/ws connection. */
  private void publish(String message) {
    for (OutputStream out : webSockets) {
      try {
        frame(out, 1, message.getBytes(StandardCharsets.UTF_8));
      } catch (IOException e) {
        webSockets.remove(out);
      }
    }
  }

  /** Sends no more change notices to the sync/ws connections open now; they stay open (the apps of finished tests, silent). */
  public void forgetWebSockets() {
    webSockets.clear();
  }

  /** Closes every open sync/ws connection (a close frame), as the server stops. */
  public void closeWebSockets() {
    for (OutputStream out : webSockets) {
      try {
        frame(out, 8, new byte[0]);
      } catch (IOException ignored) {
        // already gone
      }
      webSockets.remove(out);
    }
  }

  // ── sync-server.example: device tokens, registration, heartbeat, peers ──────

  private Reply deviceServer(Call c) {
    String key = c.method + " " + c.route;
    if (key.equals("POST peer/receive")) {
      JsonObject payload = c.json();
      if (payload == null) return fail(400, "JSON invalide");
      peerPayloads.add(obj("source_device", c.header("X-Source-Device"), "payload", payload,
          "received_at", iso(System.currentTimeMillis())));
      return ok(obj("received", peerPayloads.size()));
    }
    JsonObject b = c.json();
    if (key.equals("POST device/claim-token")) {
      String deviceId = s(b, "device_id");
      if (deviceId.isEmpty()) return fail(400, "device_id requis");
      String token = deviceTokens.entrySet().stream().filter(e -> e.getValue().equals(deviceId))
          .map(Map.Entry::getKey).findFirst().orElse(null);
      if (token == null) {
        token = Backend.randomToken();
        deviceTokens.put(token, deviceId);
      }
      return ok(obj("token", token, "device_id", deviceId));
    }
    String token = c.q("token");
    if (token == null || !(backend.issued(token) || deviceTokens.containsKey(token))) {
      return fail(401, "Jeton invalide ou absent");
    }
    long now = System.currentTimeMillis();
    switch (key) {
      case "POST devices/register": {
        String deviceId = s(b, "device_id");
        if (deviceId.isEmpty()) return fail(400, "device_id requis");
        JsonObject known = devices.get(deviceId);
        String slot = known != null ? s(known, "api_slot") : String.valueOf(devices.size() + 1);
        JsonObject d = obj("device_id", deviceId, "api_slot", slot, "public_ip", s(b, "public_ip"),
            "peer_port", b.has("peer_port") ? n(b, "peer_port") : 8080, "installation_name", s(b, "installation_name"),
            "last_seen", iso(now));
        devices.put(deviceId, d);
        return ok(d);
      }
      case "POST devices/heartbeat": {
        JsonObject d = devices.get(s(b, "device_id"));
        if (d == null) return fail(404, "Appareil non enregistré");
        if (!s(b, "public_ip").isEmpty()) d.addProperty("public_ip", s(b, "public_ip"));
        d.addProperty("last_seen", iso(now));
        return ok(d);
      }
      case "GET devices/peers": {
        JsonArray peers = new JsonArray();
        devices.values().stream().filter(d -> !s(d, "device_id").equals(c.q("device_id"))).forEach(peers::add);
        return ok(obj("peers", peers));
      }
      default:
        return fail(404, "Route inconnue: " + c.route);
    }
  }

  // ── central-sync.example: installations and the changes they exchange ─────

  private Reply centralSync(Call c) {
    long now = System.currentTimeMillis();
    switch (c.method + " " + c.route) {
      case "POST devices/register": {
        JsonObject b = c.json();
        if (s(b, "device_id").isEmpty()) return fail(400, "device_id requis");
        JsonObject d = obj("device_id", s(b, "device_id"), "installation_name", s(b, "installation_name"),
            "public_ip", s(b, "public_ip"), "peer_port", b.has("peer_port") ? n(b, "peer_port") : 8080,
            "last_seen", iso(now));
        centralDevices.put(s(b, "device_id"), d);
        return ok(d);
      }
      case "GET devices/peers": {
        JsonArray peers = new JsonArray();
        centralDevices.values().forEach(peers::add);
        return ok(obj("peers", peers));
      }
      case "POST sync/receive": {
        JsonObject b = c.json();
        if (b == null || !b.has("changes") || !b.get("changes").isJsonArray()) return fail(400, "changes requis");
        int received = 0;
        for (JsonElement e : b.getAsJsonArray("changes")) {
          if (!e.isJsonObject()) continue;
          JsonObject change = e.getAsJsonObject().deepCopy();
          change.addProperty("source_api_id", s(b, "source_api_id"));
          centralChanges.add(change);
          centralReceived.add(now);
          received++;
        }
        return ok(obj("received", received));
      }
      case "GET sync/changes": {
        long since = c.qLong("last_sync", 0);
        JsonArray out = new JsonArray();
        for (int i = 0; i < centralChanges.size(); i++) {
          if (centralReceived.get(i) > since) out.add(centralChanges.get(i));
        }
        return ok(out);
      }
      default:
        return fail(404, "Route inconnue: " + c.route);
    }
  }

  // ── 10.0.0.1:8080 mesh API ───────────────────────────────────────────────

  private Reply mesh(Call c) {
    if (!c.route.startsWith("api/network/")) return fail(404, "Route inconnue: " + c.route);
    String key = c.method + " " + c.route.substring("api/network/".length());
    long now = System.currentTimeMillis();
    JsonObject b = c.json();
    if (key.equals("POST activate")) {
      String jwt = s(b, "jwt_token");
      String[] parts = jwt.split("\\.");
      JsonObject claims;
      try {
        claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1].replace("=", "")),
            StandardCharsets.UTF_8)).getAsJsonObject();
      } catch (RuntimeException e) {
        return fail(401, "jwt_token invalide");
      }
      String nodeId = sn(claims, "node_id") != null ? s(claims, "node_id") : "android-" + (nodes.size() + 1);
      JsonObject node = obj("node_id", nodeId, "node_type", sn(claims, "node_type") != null ? s(claims, "node_type") : "android",
          "private_ip", sn(claims, "private_ip") != null ? s(claims, "private_ip") : c.remote,
          "network_id", sn(claims, "network_id") != null ? s(claims, "network_id") : "default",
          "device_info", b.get("device_info"), "last_seen", iso(now));
      nodes.put(nodeId, node);
      nodeSeen.put(nodeId, now);
      nodeTokens.put(jwt, nodeId);
      return ok(node);
    }
    JsonObject self = nodes.get(nodeTokens.get(c.header("X-Network-Token")));
    if (self == null) return fail(401, "X-Network-Token inconnu");
    String selfId = s(self, "node_id");
    self.addProperty("last_seen", iso(now));
    nodeSeen.put(selfId, now);
    List<JsonObject> network = new ArrayList<>();
    for (JsonObject node : nodes.values()) {
      if (s(node, "network_id").equals(s(self, "network_id"))) network.add(node);
    }
    switch (key) {
      case "GET discover": {
        JsonArray found = new JsonArray();
        for (JsonObject node : network) {
          if (!s(node, "node_id").equals(selfId) && (c.q("node_type") == null || c.q("node_type").equals(s(node, "node_type")))) {
            found.add(node);
          }
        }
        return ok(obj("discovered_nodes", found));
      }
      case "POST sync": {
        String target = s(b, "target_node_id");
        if (!nodes.containsKey(target)) return fail(404, "Nœud inconnu: " + target);
        JsonArray inbox = nodeInbox.computeIfAbsent(target, k -> new JsonArray());
        inbox.add(obj("from", selfId, "sync_type", s(b, "sync_type"), "sync_data", b.get("sync_data"), "received_at", iso(now)));
        return ok(obj("target_node_id", target, "queued", inbox.size()));
      }
      case "POST propagate": {
        if (b == null || !b.has("changes") || !b.get("changes").isJsonArray()) return fail(400, "changes requis");
        int propagated = 0;
        for (JsonObject node : network) {
          if (s(node, "node_id").equals(selfId)) continue;
          nodeInbox.computeIfAbsent(s(node, "node_id"), k -> new JsonArray())
              .add(obj("from", selfId, "changes", b.get("changes"), "received_at", iso(now)));
          propagated++;
        }
        return ok(obj("propagated_to", propagated, "total_nodes", network.size()));
      }
      case "GET status": {
        int active = 0, android = 0, web = 0;
        for (JsonObject node : network) {
          if (now - nodeSeen.getOrDefault(s(node, "node_id"), 0L) <= Backend.PRESENCE_WINDOW_MS) active++;
          if (s(node, "node_type").equals("android")) android++;
          if (s(node, "node_type").equals("web")) web++;
        }
        return ok(obj("network_id", s(self, "network_id"), "current_node", selfId,
            "statistics", obj("total_nodes", network.size(), "active_nodes", active, "android_nodes", android, "web_nodes", web),
            "network_health", active == network.size() ? "healthy" : "degraded"));
      }
      default:
        return fail(404, "Route inconnue: " + c.route);
    }
  }
}
