/*
 * Stands in for every server the app talks to, none of which can be had here: the app's backend (TwinchasApi: token,
 * countries, teams, channel sections, kicks, entities, entity feeds, post upload), the banner documents at
 * banner_url, the matches feeds on sportsfeed.example and app.example, the live-match feed on
 * api.matchfeed.example, the image hosts, and the Twitter API as the Twitter stand-in calls it. The app reaches it
 * as its HTTP proxy (-Dhttp.proxyHost/-Dhttp.proxyPort), so each request carries an absolute URI and the hosts the
 * code names stay as written; it routes on the path. Nothing is canned: every answer is looked up or filtered from
 * the JSON files of a data folder (stubs/data/README.md) by the request's own path and parameters.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

@SuppressWarnings("unchecked")
public final class StandInServer {

    private static final Pattern IMAGE = Pattern.compile(".*\\.(png|jpe?g|gif|webp)", Pattern.CASE_INSENSITIVE);

    private record Reply(int status, String type, byte[] body) {
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final Path data;
    private final Path uploads;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger posts = new AtomicInteger();
    private final Set<String> liked = ConcurrentHashMap.newKeySet();
    private final List<Object> entities;
    private final Map<String, Object> matches;
    private final Map<String, Object> twitter;
    private final Map<String, Object> banners;
    private final Map<String, Object> auth;

    private StandInServer(int port, Path data) throws IOException {
        this.data = data;
        entities = list(read("entities.json"));
        matches = map(read("matches.json"));
        twitter = map(read("twitter.json"));
        banners = map(read("banners.json"));
        auth = map(read("auth.json"));
        uploads = Files.createTempDirectory("standin-uploads");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "standin");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the given port (0 for a free one) with the JSON files of dataDir. */
    public static StandInServer start(int port, Path dataDir) {
        try {
            return new StandInServer(port, dataDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Every request so far, in order, as "METHOD /path?query" with path and query decoded. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The folder where uploaded post images are kept. */
    public Path uploads() {
        return uploads;
    }

    /** Arguments: port (0 for a free one) and data folder (default stubs/data). Prints the port. */
    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                Paths.get(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println(server.port());
    }

    private Object read(String file) throws IOException {
        Path path = data.resolve(file);
        return Files.isRegularFile(path) ? Json.parse(Files.readString(path)) : null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String method = exchange.getRequestMethod();
        requests.add(method + " " + uri.getPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getQuery()));
        String host = uri.getRawAuthority() != null ? uri.getRawAuthority() : exchange.getRequestHeaders().getFirst("Host");
        Reply reply;
        try {
            reply = route(exchange, method, host, uri.getPath(), params(uri.getRawQuery()));
        } catch (IOException | RuntimeException e) {
            reply = json(500, obj("error", String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type());
        exchange.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply route(HttpExchange exchange, String method, String host, String path, Map<String, String> q)
            throws IOException {
        String[] m;
        if ((m = match(path, "/api/v1/auth/token")) != null && method.equals("POST")) {
            return token(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        if ((m = match(path, "/api/v1/tw/countries/ln/([^/]+)")) != null) {
            String ln = m[1];
            return json(200, select(e -> "c".equals(e.get("ty")) && (ln.equals("*") || ln.equalsIgnoreCase(str(e.get("ln"))))));
        }
        if ((m = match(path, "/api/v1/tw/teams/ln/([^/]+)")) != null) {
            String ln = m[1];
            return json(200, select(e -> "t".equals(e.get("ty")) && ln.equalsIgnoreCase(str(e.get("@country")))));
        }
        if ((m = match(path, "/api/v1/tw/teams/([^/]+)/channels/([^/]+)")) != null) {
            return sections(m[1], m[2]);
        }
        if ((m = match(path, "/api/v1/tw/channels/([^/]+)")) != null) {
            Map<String, Object> channel = entity(m[1]);
            return channel == null ? notFound() : json(200, List.of(out(channel)));
        }
        if (match(path, "/api/v1/tw/kicks") != null) {
            Map<String, Object> team = entity(q.get("teamIdx"));
            return json(200, limit(refs(team == null ? null : team.get("@kicks")), q.get("count")));
        }
        if (match(path, "/api/v1/tw/posts/create") != null && method.equals("POST")) {
            return createPost(exchange);
        }
        if ((m = match(path, "/api/v1/entity/feed/([^/]+)/([^/]+)")) != null) {
            return feed(m[1], m[2], q.get("count"));
        }
        if ((m = match(path, "/api/v1/entity/([^/]+)")) != null) {
            Map<String, Object> entity = entity(m[1]);
            return entity == null ? notFound() : json(200, limit(List.of(out(entity)), q.get("count")));
        }
        if ((m = match(path, "/api/v0/matches_by_team/([^/]+)/([^/]+)/([^/]+)")) != null) {
            return matches(m[1], null, m[2], m[3]);
        }
        if ((m = match(path, "/api/v0/matches_by_country/([^/]+)/([^/]+)/([^/]+)")) != null) {
            return matches(q.get("team"), m[1], m[2], m[3]);
        }
        if ((m = match(path, "/api/v1/tw/livematch/([^/]+)/feed")) != null) {
            String id = m[1];
            return list(matches.get("matches")).stream().map(StandInServer::map).filter(g -> id.equals(str(g.get("id"))))
                    .filter(g -> g.get("@feed") != null).findFirst().map(g -> json(200, obj("id", g.get("@feed"))))
                    .orElse(notFound());
        }
        if (path.startsWith("/1.1/")) {
            return twitter(path.substring(4), q);
        }
        if (IMAGE.matcher(path).matches()) {
            return image(path.substring(path.lastIndexOf('/') + 1));
        }
        if (banners.containsKey(path.substring(path.lastIndexOf('/') + 1)) || path.contains("/banner")) {
            return banner(host, path, q);
        }
        return notFound();
    }

    /** POST /api/v1/auth/token: a fresh token, living as long as auth.json gives for the grant type. */
    private Reply token(Map<String, String> form) {
        Object seconds = map(auth.get("expires_in")).get(form.get("grant_type"));
        if (seconds == null) {
            return json(400, obj("error", "unsupported_grant_type"));
        }
        return json(200, obj("access_token", UUID.randomUUID().toString(), "token_type", "bearer", "expires_in", seconds));
    }

    /** A team's channel sections ("all": every group it has) or one group of them. */
    private Reply sections(String teamCode, String group) {
        Map<String, Object> team = entity(teamCode);
        if (team == null) {
            return notFound();
        }
        Map<String, Object> sections = map(team.get("@sections"));
        if (!group.equals("all")) {
            return json(200, refs(sections.get(group)));
        }
        Map<String, Object> all = new LinkedHashMap<>();
        sections.forEach((name, ids) -> all.put(name, refs(ids)));
        return json(200, all);
    }

    /** The entities whose "@feeds" hold the id: "h" (best) by votes, any other name newest first. */
    private Reply feed(String name, String id, String count) {
        List<Object> items = select(e -> list(e.get("@feeds")).stream().anyMatch(f -> id.equals(str(f))));
        items.sort(Comparator.comparingLong(e -> -num(map(e).get(name.equals("h") ? "__lke" : "id"))));
        return json(200, limit(items, count));
    }

    /** Keeps the multipart "image" part in the uploads folder and answers its name as a JSON string. */
    private Reply createPost(HttpExchange exchange) throws IOException {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)")
                .matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        if (!boundary.find()) {
            return json(400, obj("error", "multipart expected"));
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"image\"")) {
                continue;
            }
            Matcher file = Pattern.compile("filename=\"([^\"/\\\\]+)\"").matcher(part.substring(0, head));
            String name = "post-" + posts.incrementAndGet() + "-" + (file.find() ? file.group(1) : "image");
            Files.write(uploads.resolve(name),
                    part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1));
            return json(200, name);
        }
        return json(400, obj("error", "no image part"));
    }

    /**
     * The leagues with their matches of the requested day (date and offset as the app sends them): the leagues of
     * the country (given, or the team's "@country"), the leagues without "@ln", and any match the team plays. Each
     * match's "dt" is made from its "@day" and "@ko" ("HH:mm" on that day in the request's offset, or signed minutes
     * from now), its teams and tv channels are looked up.
     */
    private Reply matches(String teamKey, String country, String date, String off) {
        Map<String, Object> team = teamKey == null ? null : entity(teamKey);
        Object teamId = team == null ? null : team.get("id");
        String area = country != null ? country : team == null ? null : str(team.get("@country"));
        ZoneOffset zone = ZoneOffset.of(off.replace('_', '+'));
        LocalDate day = LocalDate.parse(date);
        long offset = day.toEpochDay() - LocalDate.now(zone).toEpochDay();
        List<Object> leagues = new ArrayList<>();
        for (Object l : list(matches.get("leagues"))) {
            Map<String, Object> league = map(l);
            boolean open = league.get("@ln") == null || str(league.get("@ln")).equalsIgnoreCase(area);
            List<Object> games = new ArrayList<>();
            for (Object g : list(matches.get("matches"))) {
                Map<String, Object> game = map(g);
                if (same(game.get("@le"), league.get("id")) && num(game.get("@day")) == offset
                        && (open || same(game.get("lt"), teamId) || same(game.get("vt"), teamId))) {
                    games.add(game(game, day, zone, offset));
                }
            }
            if (!games.isEmpty()) {
                Map<String, Object> answer = out(league);
                answer.put("ma", games);
                leagues.add(answer);
            }
        }
        return json(200, leagues);
    }

    private Map<String, Object> game(Map<String, Object> game, LocalDate day, ZoneOffset zone, long offset) {
        Map<String, Object> answer = out(game);
        String kickoff = str(game.get("@ko"));
        Instant start = kickoff.contains(":") ? day.atTime(LocalTime.parse(kickoff)).toInstant(zone)
                : Instant.now().plus(offset * 1440 + Long.parseLong(kickoff), ChronoUnit.MINUTES);
        answer.put("dt", start.truncatedTo(ChronoUnit.MINUTES).toString());
        for (String side : new String[] {"lt", "vt"}) {
            Map<String, Object> team = entity(str(game.get(side)));
            answer.put(side, obj("id", game.get(side), "dn", team == null ? null : team.get("dn"),
                    "ic", team == null ? null : team.get("ic")));
        }
        if (game.containsKey("tv")) {
            List<Object> channels = new ArrayList<>();
            list(game.get("tv")).forEach(key -> channels.add(map(matches.get("tv")).get(str(key))));
            answer.put("tv", channels);
        }
        return answer;
    }

    /** The Twitter calls: search by query terms, list and collection members, one tweet, a like, the signed-in account. */
    private Reply twitter(String call, Map<String, String> q) {
        List<Map<String, Object>> tweets = new ArrayList<>();
        list(twitter.get("tweets")).forEach(t -> tweets.add(map(t)));
        switch (call) {
            case "/account/verify_credentials.json":
                String account = str(twitter.get("account"));
                return account == null ? json(401, obj("error", "not signed in")) : json(200, user(account));
            case "/statuses/show.json":
            // Any HTTP method is answered, and a tweet liked twice is answered again; the Twitter
            // API wants POST and answers a second like with an error.
            case "/favorites/create.json":
                return tweets.stream().filter(t -> str(t.get("id")).equals(q.get("id"))).findFirst().map(t -> {
                    if (call.startsWith("/favorites")) {
                        liked.add(str(t.get("id")));
                    }
                    return json(200, tweet(t));
                }).orElse(notFound());
            case "/search/tweets.json":
                tweets.removeIf(t -> !found(t, q.getOrDefault("q", "")));
                // Without a count this answers 20 tweets, the default in timeline, while Twitter's
                // search gives 15.
                return json(200, obj("statuses", timeline(tweets, q)));
            case "/lists/statuses.json":
            // The Twitter API answers collections/entries as an object holding the tweets by id
            // and a timeline of ids, not as a bare list of tweets.
            case "/collections/entries.json":
                Object members = map(twitter.get(call.startsWith("/lists") ? "lists" : "collections"))
                        .get(q.get(call.startsWith("/lists") ? "list_id" : "id"));
                if (members == null) {
                    return notFound();
                }
                tweets.removeIf(t -> list(members).stream().noneMatch(id -> same(id, t.get("id"))));
                return json(200, timeline(tweets, q));
            default:
                return notFound();
        }
    }

    /** Each term must hold: "filter:media" a tweet with media, "from:name" its author, any other its text. */
    private static boolean found(Map<String, Object> tweet, String query) {
        // Terms match as substrings, so "goal" also finds "goalkeeper", whereas Twitter's search
        // matches whole words.
        for (String term : query.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            boolean holds = term.equals("filter:media") ? tweet.get("media") != null
                    : term.startsWith("from:") ? term.substring(5).equalsIgnoreCase(str(tweet.get("user")))
                    : str(tweet.get("text")).toLowerCase(Locale.ROOT).contains(term);
            if (!holds) {
                return false;
            }
        }
        return true;
    }

    /** Newest first, after since_id and up to max_id, at most count (default 20). */
    private List<Object> timeline(List<Map<String, Object>> tweets, Map<String, String> q) {
        tweets.removeIf(t -> q.get("since_id") != null && num(t.get("id")) <= Long.parseLong(q.get("since_id"))
                || q.get("max_id") != null && num(t.get("id")) > Long.parseLong(q.get("max_id")));
        tweets.sort(Comparator.comparingLong((Map<String, Object> t) -> num(t.get("id"))).reversed());
        List<Object> answer = new ArrayList<>();
        tweets.forEach(t -> answer.add(tweet(t)));
        return limit(answer, q.getOrDefault("count", "20"));
    }

    /**
     * Only id, id_str, text, favorited, user and one media_url are given, whereas Twitter's tweets
     * carry many more fields, such as created_at.
     */
    private Map<String, Object> tweet(Map<String, Object> tweet) {
        Object media = tweet.get("media");
        return obj("id", tweet.get("id"), "id_str", str(tweet.get("id")), "text", tweet.get("text"),
                "favorited", liked.contains(str(tweet.get("id"))),
                "user", user(str(tweet.get("user"))),
                "entities", media == null ? obj() : obj("media", List.of(obj("media_url", media))));
    }

    private Map<String, Object> user(String screenName) {
        Map<String, Object> user = obj("screen_name", screenName);
        user.putAll(map(map(twitter.get("users")).get(screenName)));
        return user;
    }

    /** img/NAME from the data folder (an "_WxHyz" size suffix dropped), else img/default.png. */
    private Reply image(String name) throws IOException {
        Path file = data.resolve("img").resolve(name.replaceAll("_\\d+x\\d+yz(?=\\.)", ""));
        if (!Files.isRegularFile(file)) {
            file = data.resolve("img").resolve("default.png");
        }
        if (!Files.isRegularFile(file)) {
            return notFound();
        }
        byte[] bytes = Files.readAllBytes(file);
        // GIF and WebP files are labelled image/jpeg here, whereas an image host would send each
        // file's own type.
        return new Reply(200, bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' ? "image/png" : "image/jpeg", bytes);
    }

    /**
     * A path ending in a banners.json key answers the first variant of it whose "@param" conditions equal the
     * request's parameters (user, locale, team); any other banner path answers the links document, one link per key,
     * next to the requested path on the same host.
     */
    private Reply banner(String host, String path, Map<String, String> q) {
        String last = path.substring(path.lastIndexOf('/') + 1);
        if (banners.containsKey(last)) {
            for (Object variant : list(banners.get(last))) {
                if (map(variant).entrySet().stream().allMatch(c -> !c.getKey().startsWith("@")
                        || str(c.getValue()).equalsIgnoreCase(q.get(c.getKey().substring(1))))) {
                    return json(200, out(map(variant)));
                }
            }
            return notFound();
        }
        List<Object> links = new ArrayList<>();
        String folder = "http://" + host + path.substring(0, path.lastIndexOf('/') + 1);
        banners.keySet().forEach(rel -> links.add(obj("rel", rel, "href", folder + rel)));
        return json(200, obj("links", links));
    }

    private List<Object> select(Predicate<Map<String, Object>> test) {
        List<Object> found = new ArrayList<>();
        entities.stream().map(StandInServer::map).filter(test).forEach(e -> found.add(out(e)));
        return found;
    }

    /** The entity whose "__id" or "id" is the key. */
    private Map<String, Object> entity(String key) {
        return entities.stream().map(StandInServer::map).filter(e -> key != null
                && (key.equals(str(e.get("__id"))) || key.equals(str(e.get("id"))))).findFirst().orElse(null);
    }

    /** The entities with the listed ids, as answered. */
    private List<Object> refs(Object ids) {
        List<Object> found = new ArrayList<>();
        list(ids).stream().map(id -> entity(str(id))).filter(e -> e != null).forEach(e -> found.add(out(e)));
        return found;
    }

    /** A copy without the server's own "@" keys. */
    private static Map<String, Object> out(Map<String, Object> item) {
        Map<String, Object> copy = new LinkedHashMap<>(item);
        copy.keySet().removeIf(key -> key.startsWith("@"));
        return copy;
    }

    private static List<Object> limit(List<Object> items, String count) {
        return count == null ? items : items.subList(0, Math.min(items.size(), Integer.parseInt(count)));
    }

    private static String[] match(String path, String regex) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? IntStream.rangeClosed(0, m.groupCount()).mapToObj(m::group).toArray(String[]::new) : null;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    private static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    private static String str(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    private static long num(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : value == null ? 0 : Long.parseLong(str(value));
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && str(a).equals(str(b));
    }

    private static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notFound() {
        return json(404, obj("error", "not found"));
    }
}
