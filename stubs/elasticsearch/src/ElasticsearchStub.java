/*
 * Stand-in for an Elasticsearch 7.17 node, for the calls FinishLogServiceImpl makes through
 * RestHighLevelClient 7.17: GET / (the client's version check: version.number 7.17 and the header
 * X-Elastic-Product: Elasticsearch), index one document (PUT|POST /{index}/{type}/{id},
 * POST /{index}/{type}) and _bulk (NDJSON, index/create actions). The documents are kept in memory
 * and given back on GET /{index}/{type}/{id} (type _doc or any other: one type per index, as in 7.x).
 * Plain JDK, no dependencies; listens on 127.0.0.1 only.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ElasticsearchStub {

    /** a kept document: its source JSON and version */
    record Doc(String index, String type, String id, String source, long version, long seqNo) { }

    static final Map<String, Doc> DOCS = new ConcurrentHashMap<>();
    static final AtomicLong SEQ = new AtomicLong();

    /**
     * GET /: RestHighLevelClient 7.17 reads only version.number here (7.14 or later: then it checks the
     * X-Elastic-Product header; tagline and build_flavor are read only below 7.14). Its parser (MainResponse)
     * still requires the other fields below to be present, so they are there, saying nothing about any real build.
     */
    static final String INFO = """
            {"name":"elasticsearch-stand-in","cluster_name":"elasticsearch-stand-in","cluster_uuid":"_na_",\
            "tagline":"stand-in","version":{"number":"7.17.15","build_hash":"unknown","build_date":"unknown",\
            "build_snapshot":false,"lucene_version":"none","minimum_wire_compatibility_version":"unknown",\
            "minimum_index_compatibility_version":"unknown"}}""";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 19200;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ElasticsearchStub::handle);
        server.start();
        System.out.println("elasticsearch stand-in on 127.0.0.1:" + port);
    }

    static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String[] p = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            if (p.length == 1 && p[0].isEmpty()) {
                send(ex, 200, INFO);
            } else if (p[p.length - 1].equals("_bulk") && p.length <= 2) {
                send(ex, 200, bulk(p.length == 2 ? p[0] : null, body));
            } else if (p.length == 3 && method.equals("GET")) {
                Doc d = DOCS.get(p[0] + "/" + p[2]);
                send(ex, d == null ? 404 : 200, d == null
                        ? "{\"_index\":" + q(p[0]) + ",\"_type\":" + q(p[1]) + ",\"_id\":" + q(p[2]) + ",\"found\":false}"
                        : meta(d) + ",\"_seq_no\":" + d.seqNo + ",\"_primary_term\":1,\"found\":true,\"_source\":" + d.source + "}");
            } else if ((p.length == 3 && (method.equals("PUT") || method.equals("POST")))
                    || (p.length == 2 && method.equals("POST"))) {
                Doc d = index(p[0], p[1], p.length == 3 ? p[2] : null, body);
                send(ex, d.version == 1 ? 201 : 200, written(d));
            } else {
                send(ex, 400, "{\"error\":{\"type\":\"illegal_argument_exception\",\"reason\":\"not supported by the stand-in: "
                        + method + " " + ex.getRequestURI().getPath() + "\"},\"status\":400}");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{\"error\":{\"type\":\"exception\",\"reason\":" + q(String.valueOf(e)) + "},\"status\":500}");
        }
    }

    /** keeps a document under index/id; a second write of an id replaces it with the next version */
    static Doc index(String index, String type, String id, String source) {
        String docId = id != null ? id : UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        return DOCS.compute(index + "/" + docId, (k, old) -> new Doc(index, type, docId, source.strip(),
                old == null ? 1 : old.version + 1, SEQ.getAndIncrement()));
    }

    /** NDJSON: an action line, then a source line; answers one item per action */
    static String bulk(String defaultIndex, String body) {
        long start = System.nanoTime();
        StringBuilder items = new StringBuilder();
        String[] lines = body.split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].isBlank()) {
                continue;
            }
            Matcher action = Pattern.compile("^\\s*\\{\\s*\"(\\w+)\"").matcher(lines[i]);
            String op = action.find() ? action.group(1) : "index";
            String index = field(lines[i], "_index", defaultIndex);
            Doc d = index(index, field(lines[i], "_type", "_doc"), field(lines[i], "_id", null), lines[++i]);
            String w = written(d);
            items.append(items.length() == 0 ? "" : ",").append("{").append(q(op)).append(":")
                    .append(w, 0, w.length() - 1).append(",\"status\":").append(d.version == 1 ? 201 : 200).append("}}");
        }
        return "{\"took\":" + (System.nanoTime() - start) / 1_000_000 + ",\"errors\":false,\"items\":[" + items + "]}";
    }

    static String written(Doc d) {
        return meta(d) + ",\"result\":" + q(d.version == 1 ? "created" : "updated")
                + ",\"_shards\":{\"total\":1,\"successful\":1,\"failed\":0},\"_seq_no\":" + d.seqNo
                + ",\"_primary_term\":1}";
    }

    static String meta(Doc d) {
        return "{\"_index\":" + q(d.index) + ",\"_type\":" + q(d.type) + ",\"_id\":" + q(d.id) + ",\"_version\":" + d.version;
    }

    /** a string field of a bulk action line, e.g. "_index":"x" */
    static String field(String line, String name, String dflt) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(line);
        return m.find() ? m.group(1) : dflt;
    }

    static String q(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.getResponseHeaders().set("X-Elastic-Product", "Elasticsearch");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
