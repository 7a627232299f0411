/*
 * Stand-in for the app's main backend (backend.example, and the auth routes of sync-server.example) and for its public
 * API (service.example), part of StubServer: accounts and signed tokens, Firebase custom tokens (firebase/custom-token
 * for the logged-in user, firebase/public-token for a device_id), users/create, the sync routes, image upload,
 * the paged lists and the public statistics, all computed from what the app synced to it.
 */
package com.normera.stubs;

import static com.normera.stubs.StubServer.fail;
import static com.normera.stubs.StubServer.n;
import static com.normera.stubs.StubServer.obj;
import static com.normera.stubs.StubServer.ok;
import static com.normera.stubs.StubServer.s;
import static com.normera.stubs.StubServer.sn;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.normera.stubs.StubServer.Reply;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class Backend {
  static final long TOKEN_TTL_SECONDS = 24 * 3600;
  static final long PRESENCE_WINDOW_MS = 5 * 60 * 1000;
  private static final SecureRandom RANDOM = new SecureRandom();
  private static final Set<String> USER_CREATORS = Set.of("SUPER_ADMIN", "ADMIN", "SURINTENDANT");
  /** Role levels the Firebase custom tokens grant (the app's UserRole levels); a public token grants 0. */
  private static final Map<String, Integer> ROLE_LEVELS = Map.ofEntries(Map.entry("SUPER_ADMIN", 8),
      Map.entry("ADMIN", 7), Map.entry("SURINTENDANT", 6), Map.entry("PASTEUR_CIRCUIT", 5),
      Map.entry("GESTIONNAIRE_CIRCUIT", 4), Map.entry("PASTEUR_LOCAL", 3), Map.entry("MISSIONNAIRE", 2),
      Map.entry("GESTIONNAIRE_LOCAL", 2), Map.entry("CATECHISTE", 1), Map.entry("MEMBRE", 1), Map.entry("VISITEUR", 0));
  /** SyncChanges list names and the app's table names (the keys of SyncResult.newIds and SyncDelete.entityType). */
  private static final String[][] KINDS = {
    {"laicMembers", "laic_members"}, {"pastoralMembers", "pastoral_members"}, {"eglises", "eglises"},
    {"circuits", "circuits"}, {"districts", "districts"}, {"activites", "activites"}, {"annonces", "annonces"},
    {"registresDominical", "registre_dominical"}, {"registresTransfert", "registre_transfert"},
    {"registresMariage", "registre_mariage"}, {"registresBapteme", "registre_bapteme"},
    {"registresDeces", "registre_deces"}, {"registresNaissance", "registre_naissance"}, {"budgets", "budgets"},
    {"contributions", "contributions"}, {"depenses", "depenses"}, {"typesContributions", "types_contributions"},
    {"nouveauxChretiens", "nouveaux_chretiens"}, {"users", "users"}, {"transferts", "transferts"},
    {"projets", "projets"}, {"documents", "documents"}, {"shareCounts", "share_counts"}
  };

  /** One synced entity as last written: SyncEntity fields plus who created it and when the server stored it. */
  private static final class Rec {
    JsonObject entity;
    String operation, device, creator;
    long timestamp, at;
    int version;
  }

  private static final class Session {
    JsonObject user;
    long expires;
    String pair;
  }

  private static final class DeviceState {
    long lastSync, lastDownload;
    int conflicts;
  }

  private final byte[] key = new byte[32];
  private final List<JsonObject> users = new ArrayList<>();
  private final Map<String, Session> sessions = new HashMap<>();
  private final Map<String, Map<String, Rec>> store = new HashMap<>();
  private final List<JsonObject> deletes = new ArrayList<>();
  private final Map<String, DeviceState> deviceStates = new HashMap<>();
  private final Map<String, Object[]> images = new HashMap<>();
  /** Presence heartbeats by device_id: user_id, platform and time (ms). */
  private final Map<String, JsonObject> presence = new HashMap<>();

  Backend() {
    RANDOM.nextBytes(key);
    for (String[] kind : KINDS) store.put(kind[0], new LinkedHashMap<>());
    users.add(obj("id", 1, "nom", "Admin", "prenom", "Super", "nomUtilisateur", StubServer.ADMIN_USERNAME,
        "email", "admin@backend.example", "password", StubServer.ADMIN_PASSWORD, "codePin", StubServer.ADMIN_PIN,
        "role", StubServer.ADMIN_ROLE, "dateCreation", Instant.now().toString()));
  }

  static String randomToken() {
    byte[] b = new byte[24];
    RANDOM.nextBytes(b);
    return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
  }

  /** True for a token this server signed at login and that is neither revoked nor expired. */
  boolean issued(String token) {
    Session session = sessions.get(token);
    return session != null && session.expires > System.currentTimeMillis();
  }

  Reply handle(StubServer.Call c) {
    String key = c.method + " " + c.route;
    switch (key) {
      case "POST auth/login":
        return login(c, false);
      case "POST auth/login-pin":
        return login(c, true);
      case "POST firebase/public-token": {
        JsonObject b = c.json();
        if (s(b, "device_id").isEmpty()) return fail(400, "device_id requis");
        return ok(obj("token", firebaseToken("device:" + s(b, "device_id"), 0), "roleLevel", 0));
      }
      default:
        break;
    }
    if (c.method.equals("GET") && c.route.startsWith("uploads/")) {
      Object[] image = images.get(c.route);
      return image == null ? fail(404, "Fichier introuvable") : new Reply(200, (String) image[0], (byte[]) image[1]);
    }
    String auth = c.header("Authorization");
    String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
    if (token == null || !issued(token)) return fail(401, "Jeton absent, inconnu ou expiré");
    Session session = sessions.get(token);
    String device = c.header("X-Device-Id") == null ? "" : c.header("X-Device-Id");
    switch (key) {
      case "POST auth/logout":
        sessions.remove(token);
        sessions.remove(session.pair);
        return ok(null);
      case "POST users/create":
        return createUser(c, session);
      case "POST firebase/custom-token": {
        int level = ROLE_LEVELS.getOrDefault(s(session.user, "role"), 0);
        return ok(obj("token", firebaseToken("user:" + n(session.user, "id"), level), "roleLevel", level));
      }
      case "POST sync/upload":
        return upload(c, device);
      case "GET sync/download":
        return download(c, device);
      case "GET sync/status":
        return status(device);
      case "POST api/images/upload":
        return uploadImage(c);
      case "GET districts":
        return page(c, live("districts", c, this::district));
      case "GET circuits":
        return page(c, live("circuits", c, this::circuit));
      case "GET eglises":
        return page(c, live("eglises", c, this::eglise));
      case "GET activites":
        return page(c, live("activites", c, this::activite));
      case "GET annonces":
        return page(c, live("annonces", c, this::annonce));
      case "GET membres":
        return page(c, membres(c.q("query")));
      default:
        return fail(404, "Route inconnue: " + c.route);
    }
  }

  // ── Accounts ──────────────────────────────────────────────────────────────

  private Reply login(StubServer.Call c, boolean pin) {
    JsonObject b = c.json();
    if (b == null) return fail(400, "Corps JSON requis");
    JsonObject user = null;
    for (JsonObject u : users) {
      boolean match = pin
          ? !s(b, "codePin").isEmpty() && s(u, "codePin").equals(s(b, "codePin"))
          : (s(u, "nomUtilisateur").equals(s(b, "username")) || s(u, "email").equalsIgnoreCase(s(b, "username")))
              && s(u, "password").equals(s(b, "password")) && !s(b, "password").isEmpty();
      if (match) user = u;
    }
    if (user == null) return fail(401, pin ? "Code PIN incorrect" : "Identifiants incorrects");
    String token = sign(user, "auth"), syncToken = sign(user, "sync");
    sessions.get(token).pair = syncToken;
    sessions.get(syncToken).pair = token;
    return ok(obj("token", token, "syncToken", syncToken, "expiresIn", TOKEN_TTL_SECONDS, "user", apiUser(user)));
  }

  /** An HS256 JWT whose payload carries user_id (read back by the app's presence heartbeat). */
  private String sign(JsonObject user, String type) {
    long now = System.currentTimeMillis();
    String token = jwt(obj("user_id", n(user, "id"), "username", s(user, "nomUtilisateur"), "role", s(user, "role"),
        "token_type", type, "jti", randomToken(), "iat", now / 1000, "exp", now / 1000 + TOKEN_TTL_SECONDS));
    Session session = new Session();
    session.user = user;
    session.expires = now + TOKEN_TTL_SECONDS * 1000;
    sessions.put(token, session);
    return token;
  }

  /** A Firebase custom token: a JWT signed as the session tokens, whose payload names the uid to sign in. */
  private String firebaseToken(String uid, int roleLevel) {
    long now = System.currentTimeMillis() / 1000;
    return jwt(obj("uid", uid, "claims", obj("roleLevel", roleLevel), "iat", now, "exp", now + 3600));
  }

  private String jwt(JsonObject payload) {
    Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
    String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
    String body = b64.encodeToString(StubServer.GSON.toJson(payload).getBytes(StandardCharsets.UTF_8));
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(key, "HmacSHA256"));
      return head + "." + body + "." + b64.encodeToString(mac.doFinal((head + "." + body).getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** The app's data.models.User shape. */
  private static JsonObject apiUser(JsonObject u) {
    return obj("id", s(u, "id"), "nom", s(u, "nom"), "prenom", s(u, "prenom"), "email", s(u, "email"),
        "role", s(u, "role"), "district", sn(u, "district"), "circuit", sn(u, "circuit"), "eglise", sn(u, "eglise"),
        "statut", "ACTIF", "dateCreation", s(u, "dateCreation"));
  }

  private Reply createUser(StubServer.Call c, Session session) {
    if (!USER_CREATORS.contains(s(session.user, "role"))) return fail(403, "Rôle non autorisé à créer des comptes");
    JsonObject b = c.json();
    if (b == null || s(b, "nomUtilisateur").isEmpty() || s(b, "password").isEmpty() || s(b, "role").isEmpty()) {
      return fail(400, "nomUtilisateur, password et role requis");
    }
    for (JsonObject u : users) {
      if (s(u, "nomUtilisateur").equals(s(b, "nomUtilisateur"))
          || (!s(b, "email").isEmpty() && s(u, "email").equalsIgnoreCase(s(b, "email")))
          || (!s(b, "codePin").isEmpty() && s(u, "codePin").equals(s(b, "codePin")))) {
        return fail(409, "Nom d'utilisateur, email ou code PIN déjà utilisé");
      }
    }
    JsonObject user = b.deepCopy();
    user.addProperty("id", users.stream().mapToLong(u -> n(u, "id")).max().orElse(0) + 1);
    user.addProperty("dateCreation", Instant.now().toString());
    users.add(user);
    return ok(obj("id", n(user, "id"), "nomUtilisateur", s(user, "nomUtilisateur"), "email", s(user, "email"),
        "role", s(user, "role"), "mustChangePassword", true));
  }

  // ── Sync ──────────────────────────────────────────────────────────────────

  private static String idOf(JsonObject entity) {
    JsonElement id = entity.get("id");
    return id == null || !id.isJsonPrimitive() ? null : id.getAsString().replaceAll("\\.0+$", "");
  }

  private static String kindOf(String name) {
    for (String[] kind : KINDS) {
      if (kind[0].equals(name) || kind[1].equals(name)) return kind[0];
    }
    return null;
  }

  private static String tableOf(String kind) {
    for (String[] k : KINDS) {
      if (k[0].equals(kind)) return k[1];
    }
    return kind;
  }

  /**
   * Stores each SyncEntity. A CREATE whose id is already held by an entity another device created gets the next free
   * id (reported in newIds under the table name); a change older than the stored one written by another device is not
   * applied and comes back as a conflict.
   */
  private Reply upload(StubServer.Call c, String device) {
    JsonObject b = c.json();
    if (b == null) return fail(400, "SyncChanges JSON requis");
    long now = System.currentTimeMillis();
    JsonArray conflicts = new JsonArray();
    List<String> errors = new ArrayList<>();
    Map<String, List<JsonObject>> newIds = new LinkedHashMap<>();
    int synced = 0;
    for (String[] kind : KINDS) {
      if (!b.has(kind[0]) || !b.get(kind[0]).isJsonArray()) continue;
      Map<String, Rec> records = store.get(kind[0]);
      for (JsonElement e : b.getAsJsonArray(kind[0])) {
        JsonObject change = e.isJsonObject() ? e.getAsJsonObject() : null;
        JsonObject entity = change != null && change.has("entity") && change.get("entity").isJsonObject()
            ? change.getAsJsonObject("entity") : null;
        String id = entity == null ? null : idOf(entity);
        if (id == null) {
          errors.add(kind[0] + ": entité sans id");
          continue;
        }
        String from = sn(change, "deviceId") != null ? s(change, "deviceId") : device;
        String operation = sn(change, "operation") != null ? s(change, "operation") : "UPDATE";
        long timestamp = change.has("timestamp") ? n(change, "timestamp") : now;
        Rec current = records.get(id);
        boolean numeric = id.matches("-?\\d+");
        boolean taken = current != null && !current.creator.equals(from);
        if (operation.equals("CREATE") && (taken || (numeric && Long.parseLong(id) <= 0))) {
          long next = records.keySet().stream().filter(k -> k.matches("-?\\d+")).mapToLong(Long::parseLong)
              .max().orElse(0) + 1;
          newIds.computeIfAbsent(kind[1], k -> new ArrayList<>())
              .add(obj("localId", numeric ? Long.parseLong(id) : 0, "newId", next));
          id = String.valueOf(next);
          boolean textId = entity.get("id").getAsJsonPrimitive().isString();
          entity = entity.deepCopy();
          entity.add("id", textId ? new JsonPrimitive(id) : new JsonPrimitive(next));
          current = null;
        } else if (current != null && timestamp < current.timestamp && !current.device.equals(from)) {
          conflicts.add(obj("entityType", kind[1], "entityId", id, "localVersion", n(change, "version"),
              "remoteVersion", current.version, "localData", entity, "remoteData", current.entity));
          continue;
        }
        Rec rec = new Rec();
        rec.entity = entity;
        rec.operation = operation;
        rec.device = from;
        rec.creator = current == null ? from : current.creator;
        rec.timestamp = timestamp;
        rec.version = (int) Math.max(n(change, "version"), current == null ? 1 : current.version + 1);
        rec.at = now;
        records.put(id, rec);
        synced++;
      }
    }
    for (String list : new String[] {"deletes", "pendingDeletes"}) {
      if (!b.has(list) || !b.get(list).isJsonArray()) continue;
      for (JsonElement e : b.getAsJsonArray(list)) {
        JsonObject d = e.isJsonObject() ? e.getAsJsonObject() : null;
        String kind = kindOf(s(d, "entityType"));
        if (kind == null || s(d, "entityId").isEmpty()) {
          errors.add("Suppression invalide: " + e);
          continue;
        }
        long timestamp = d.has("timestamp") ? n(d, "timestamp") : now;
        Rec rec = store.get(kind).get(s(d, "entityId").replaceAll("\\.0+$", ""));
        if (rec != null) {
          rec.operation = "DELETE";
          rec.device = device;
          rec.timestamp = timestamp;
          rec.version++;
          rec.at = now;
        }
        deletes.add(obj("entityType", tableOf(kind), "entityId", n(d, "entityId"), "operation", "DELETE",
            "timestamp", timestamp, "at", now));
        synced++;
      }
    }
    DeviceState state = deviceStates.computeIfAbsent(device, k -> new DeviceState());
    state.lastSync = now;
    state.conflicts = conflicts.size();
    return ok(obj("success", errors.isEmpty(), "conflicts", conflicts, "errors", errors, "syncedCount", synced,
        "newIds", newIds, "hasErrors", !errors.isEmpty()));
  }

  /** The SyncChanges stored after lastSync (ms; absent = everything), deletions included as DELETE entities. */
  private Reply download(StubServer.Call c, String device) {
    long since = c.qLong("lastSync", 0);
    long now = System.currentTimeMillis();
    JsonObject changes = new JsonObject();
    for (String[] kind : KINDS) {
      JsonArray list = new JsonArray();
      store.get(kind[0]).values().stream().filter(r -> r.at > since).sorted(Comparator.comparingLong(r -> r.at))
          .forEach(r -> list.add(obj("entity", r.entity, "operation", r.operation, "timestamp", r.timestamp,
              "version", r.version, "deviceId", r.device)));
      changes.add(kind[0], list);
    }
    JsonArray deleted = new JsonArray();
    for (JsonObject d : deletes) {
      if (n(d, "at") > since) {
        JsonObject copy = d.deepCopy();
        copy.remove("at");
        deleted.add(copy);
      }
    }
    changes.add("deletes", deleted);
    changes.addProperty("timestamp", now);
    DeviceState state = deviceStates.computeIfAbsent(device, k -> new DeviceState());
    state.lastSync = now;
    state.lastDownload = now;
    return ok(changes);
  }

  /** SyncStatus of the calling device (X-Device-Id): pending = changes from other devices it has not downloaded. */
  private Reply status(String device) {
    DeviceState state = deviceStates.getOrDefault(device, new DeviceState());
    long pending = store.values().stream().flatMap(m -> m.values().stream())
        .filter(r -> r.at > state.lastDownload && !r.device.equals(device)).count();
    return ok(obj("lastSyncTime", state.lastSync, "pendingChanges", pending, "conflicts", state.conflicts));
  }

  private Reply uploadImage(StubServer.Call c) {
    JsonObject b = c.json();
    if (b == null || s(b, "data").isEmpty()) return fail(400, "ImageUploadRequest JSON requis");
    byte[] bytes;
    try {
      bytes = Base64.getMimeDecoder().decode(s(b, "data"));
    } catch (IllegalArgumentException e) {
      return fail(400, "data n'est pas du Base64");
    }
    String type = c.q("type") != null ? c.q("type") : s(b, "type");
    String entityId = c.q("entityId") != null ? c.q("entityId") : sn(b, "entityId") != null ? s(b, "entityId") : s(b, "id");
    String filename = (sn(b, "filename") != null ? s(b, "filename") : "image").replaceAll("[^A-Za-z0-9._-]", "_");
    String mime = sn(b, "mime") != null ? s(b, "mime") : "application/octet-stream";
    String path = "uploads/" + type.replaceAll("[^A-Za-z0-9_-]", "_") + "/"
        + entityId.replaceAll("[^A-Za-z0-9_-]", "_") + "/" + filename;
    images.put(path, new Object[] {mime, bytes});
    BufferedImage picture = null;
    try {
      picture = ImageIO.read(new ByteArrayInputStream(bytes));
    } catch (Exception ignored) {
      // not an image ImageIO reads: no dimensions
    }
    return ok(obj("url", "/" + path, "size", bytes.length, "mime", mime,
        "width", picture == null ? null : picture.getWidth(), "height", picture == null ? null : picture.getHeight()));
  }

  // ── Paged lists (data.models.* shapes) ───────────────────────────────────

  /** Entities of a kind that are not deleted, by id; with ?lastSync= only those stored after it. */
  private List<JsonObject> live(String kind, StubServer.Call c, Function<JsonObject, JsonObject> shape) {
    long since = c == null ? 0 : c.qLong("lastSync", 0);
    List<JsonObject> out = new ArrayList<>();
    store.get(kind).values().stream().filter(r -> !r.operation.equals("DELETE") && r.at > since)
        .sorted(Comparator.comparingLong(r -> n(r.entity, "id"))).forEach(r -> out.add(shape.apply(r.entity)));
    return out;
  }

  private static Reply page(StubServer.Call c, List<JsonObject> all) {
    int page = (int) Math.max(0, c.qLong("page", 0));
    int size = (int) c.qLong("size", 20);
    if (size <= 0) size = 20;
    JsonArray content = new JsonArray();
    for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) content.add(all.get(i));
    return ok(obj("content", content, "page", page, "size", size, "totalElements", all.size(),
        "totalPages", (all.size() + size - 1) / size, "hasNext", (long) (page + 1) * size < all.size()));
  }

  /** Id (as text) of the live entity of a kind with that nom, "" if none. */
  private String idByName(String kind, String nom) {
    if (nom.isEmpty()) return "";
    return store.get(kind).values().stream().filter(r -> !r.operation.equals("DELETE") && s(r.entity, "nom").equals(nom))
        .map(r -> idOf(r.entity)).findFirst().orElse("");
  }

  private static String day(JsonObject e, String key) {
    long millis = n(e, key);
    return millis <= 0 ? "" : Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate().toString();
  }

  private JsonObject district(JsonObject e) {
    return obj("id", idOf(e), "nom", s(e, "nom"), "description", s(e, "description"),
        "dateCreation", s(e, "dateCreation"), "statut", "ACTIF");
  }

  private JsonObject circuit(JsonObject e) {
    return obj("id", idOf(e), "nom", s(e, "nom"), "description", "", "districtId", idByName("districts", s(e, "districtNom")),
        "districtNom", s(e, "districtNom"), "dateCreation", "", "statut", "ACTIF");
  }

  private JsonObject eglise(JsonObject e) {
    return obj("id", idOf(e), "nom", s(e, "nom"), "adresse", s(e, "adresse"), "contact", "",
        "circuitId", n(e, "circuitId") > 0 ? String.valueOf(n(e, "circuitId")) : idByName("circuits", s(e, "circuitNom")),
        "circuitNom", s(e, "circuitNom"), "districtId", idByName("districts", s(e, "districtNom")),
        "districtNom", s(e, "districtNom"), "dateCreation", "", "statut", "ACTIVE");
  }

  private JsonObject activite(JsonObject e) {
    return obj("id", idOf(e), "titre", s(e, "titre"), "description", s(e, "description"),
        "dateActivite", sn(e, "dateActivite") != null ? s(e, "dateActivite") : s(e, "dateDebut"), "lieu", s(e, "lieu"),
        "organisateur", s(e, "organisateur"), "egliseId", idByName("eglises", s(e, "eglise")), "egliseNom", s(e, "eglise"),
        "statut", s(e, "statut"), "dateCreation", s(e, "dateCreation"), "image", sn(e, "image"));
  }

  private JsonObject annonce(JsonObject e) {
    return obj("id", idOf(e), "titre", s(e, "titre"), "contenu", s(e, "contenu"), "typeAnnonce", s(e, "typeAnnonce"),
        "priorite", s(e, "priorite"), "auteur", s(e, "auteur"), "auteurRole", s(e, "auteurRole"),
        "dateCreation", s(e, "dateCreation"), "datePublication", sn(e, "datePublication"), "statut", s(e, "statut"),
        "imageUrl", sn(e, "imageUrl"), "lienExterne", sn(e, "lienExterne"),
        "egliseId", sn(e, "eglise") == null ? null : idByName("eglises", s(e, "eglise")), "egliseNom", sn(e, "eglise"));
  }

  /** Laic and pastoral members as data.models.Membre (typeCorps "laic"/"pastoral"), filtered by ?query= on nom/prenom. */
  private List<JsonObject> membres(String query) {
    List<JsonObject> out = new ArrayList<>();
    for (String corps : new String[] {"laic", "pastoral"}) {
      for (JsonObject e : live(corps + "Members", null, Function.identity())) {
        String name = (s(e, "nom") + " " + s(e, "prenom")).toLowerCase();
        if (query != null && !query.isBlank() && !name.contains(query.trim().toLowerCase())) continue;
        out.add(obj("id", corps + "-" + idOf(e), "nom", s(e, "nom"), "prenom", s(e, "prenom"),
            "dateNaissance", sn(e, "dateNaissance"), "sexe", s(e, "genre"), "telephone", sn(e, "contact"),
            "email", sn(e, "email"), "adresse", sn(e, "adresse"), "profession", sn(e, "profession"),
            "dateAdhesion", day(e, e.has("dateInscription") ? "dateInscription" : "dateCreation"), "typeCorps", corps,
            "statut", !e.has("statut") || n(e, "statut") == 1 ? "ACTIF" : "INACTIF", "eglise", s(e, "eglise"),
            "circuit", sn(e, "circuit"), "district", s(e, "district"), "fonction", sn(e, "poste"),
            "dateCreation", day(e, "dateCreation"), "egliseId", idByName("eglises", s(e, "eglise")),
            "circuitNom", s(e, "circuit"), "egliseNom", s(e, "eglise"), "circuitId", idByName("circuits", s(e, "circuit")),
            "dateModification", day(e, "dateModification"), "creePar", "", "photo", sn(e, "photoUrl")));
      }
    }
    return out;
  }

  // ── Public API (service.example/api/public_api.php?_route=) ──────────────

  Reply publicApi(StubServer.Call c) {
    long now = System.currentTimeMillis();
    switch (c.route) {
      case "statistiques":
        return ok(obj("eglises", count("eglises"), "circuits", count("circuits"), "districts", count("districts"),
            "membresPastoraux", count("pastoralMembers"), "membresLaiques", count("laicMembers"),
            "annoncesPubliees", annoncesPubliees().size(), "activites", count("activites")));
      case "registres_stats":
        return ok(obj("dominical", obj("hommes", sum("registresDominical", "hommes"), "femmes", sum("registresDominical", "femmes"),
                "enfants", sum("registresDominical", "enfants"), "nouveauxFideles", sum("registresDominical", "nouveauxFideles")),
            "mariages", sum("registresMariage", "nombre"), "baptemes", sum("registresBapteme", "nombre"),
            "transferts", sum("registresTransfert", "nombre"), "naissances", sum("registresNaissance", "nombre"),
            "deces", sum("registresDeces", "nombre")));
      case "annonces":
        return ok(obj("annonces", annoncesPubliees()));
      case "activites": {
        List<JsonObject> published = new ArrayList<>();
        for (JsonObject a : live("activites", null, Function.identity())) {
          if (s(a, "publiee").equals("true")) published.add(a);
        }
        return ok(obj("activites", published));
      }
      case "structures": {
        List<String> districts = new ArrayList<>();
        live("districts", null, Function.identity()).forEach(d -> districts.add(s(d, "nom")));
        return ok(obj("districts", districts, "circuits", live("circuits", null, Function.identity()),
            "eglises", live("eglises", null, Function.identity()),
            "count", obj("districts", count("districts"), "circuits", count("circuits"), "eglises", count("eglises"))));
      }
      case "organigramme": {
        Comparator<JsonObject> byPosition = Comparator.comparingLong(m -> n(m, "position"));
        List<JsonObject> pastoraux = live("pastoralMembers", null, Function.identity());
        pastoraux.sort(byPosition);
        List<JsonObject> laiques = new ArrayList<>();
        for (JsonObject m : live("laicMembers", null, Function.identity())) {
          if (s(m, "membreDistrictBureau").equals("true") || s(m, "membreCircuitBureau").equals("true")
              || s(m, "membreEgliseBureau").equals("true")) {
            laiques.add(m);
          }
        }
        laiques.sort(byPosition);
        return ok(obj("pastoraux", pastoraux, "laiquesResponsables", laiques,
            "count", obj("pastoraux", pastoraux.size(), "laiquesResponsables", laiques.size())));
      }
      case "heartbeat":
        if (c.q("device_id") == null || c.q("device_id").isEmpty()) return fail(400, "device_id requis");
        presence.put(c.q("device_id"), obj("user_id", c.qLong("user_id", 0), "platform", c.q("platform"), "at", now));
        return ok(obj("count", connected(now)));
      case "membres_connectes":
        return ok(obj("count", connected(now)));
      default:
        return fail(404, "Route inconnue: " + c.route);
    }
  }

  private int count(String kind) {
    return live(kind, null, Function.identity()).size();
  }

  private long sum(String kind, String field) {
    return live(kind, null, Function.identity()).stream().mapToLong(e -> n(e, field)).sum();
  }

  private List<JsonObject> annoncesPubliees() {
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject a : live("annonces", null, Function.identity())) {
      if (s(a, "statut").equals("PUBLIEE")) out.add(a);
    }
    return out;
  }

  /** Devices whose heartbeat came in the last 5 minutes. */
  private long connected(long now) {
    return presence.values().stream().filter(p -> now - n(p, "at") <= PRESENCE_WINDOW_MS).count();
  }
}
