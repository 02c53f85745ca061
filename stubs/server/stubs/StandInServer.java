/*
 * A stand-in for the app's six web services (both WebApi hosts, APP_suiT, AppSuiteService,
 * VoterSearch; the crash-report host has no caller), for tests and local runs. It serves every
 * path under its base path on one loopback port and answers from the records of
 * stubs/server/data.json (read relative to the working directory, the project root) that match
 * the request's parameters. RestClient sends the app here when the system property eci.services
 * holds this server's base. Images are plain solid-colour PNGs made on request; affidavits are
 * small PDFs made on request. All names and figures in the data are invented.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import eci.com.neologicx.eci.mychunav.Utils;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<Object[]> ROUTES = new ArrayList<>();
    private static JsonObject data;

    /** Answers one request from its query, path and body parameters. */
    interface Handler {
        Object answer(Map<String, String> p) throws Exception;
    }

    static {
        String w = "/WebApi/Service.svc/", a = "/APP_suiT/", s = "/AppSuiteService.svc/";
        String cand = "cand_sl_no CandidateName PartyName";
        // Both WebApi hosts: bare arrays. true = "No Data Found" element when nothing matches.
        on(w + "GetStateList", p -> web(find("states", p), "st_code st_name", false));
        on(w + "GetACListCurrentElection", p -> web(find("acs", p), "ac_no ac_name", false));
        on(w + "GetCandidatelistACCurrentElection", p -> web(find("candidates", p), cand, true));
        on(w + "GetRejectedCandlistCurrentElection", p -> web(find("rejected", p), cand, true));
        on(w + "GetAffidavitListCurrentElection", StandInServer::affidavit);
        on(w + "GetFreeSymbolList", p -> web(find("symbols", p), "symbol_no symbol_des", false));
        on(w + "GetElectionList", p -> web(find("elections", p), "ElectionId ElectionYear", true));
        on(w + "GetACList", p -> web(find("pastConstituencies", p, "ac_no"), "ac_no ac_name", false));
        on(w + "GetPCList", p -> web(find("pastConstituencies", p, "pc_no"), "pc_no pc_name", false));
        on(w + "GetCandidatelistAC", p -> web(find("pastCandidates", p), cand + " TotalVotes", true));
        on(w + "GetCandidatelistPC", p -> web(find("pastCandidates", p), cand + " TotalVotes", true));
        on(w + "GetAffidavitListAc", StandInServer::affidavit);
        on(w + "GetAffidavitListPc", StandInServer::affidavit);
        String winner = "WinnerName WinnerPartyName RunnerupName RunnerPartyName Margin";
        on(w + "GetWinnerRunnerupListAc", p -> web(topTwo(find("pastCandidates", p), winner), null, true));
        on(w + "GetWinnerRunnerupListPc", p -> web(topTwo(find("pastCandidates", p), winner), null, true));
        on(w + "GetACDistList", p -> web(find("acs", p), "AC_NO:ac_no AC_NAME:ac_name", false));
        on(w + "GetPCListCurrentElection", p -> web(find("pcs", p), "pc_no pc_name", true));
        String trend = "CandidateName PartyName TotalVotes ResultDeclare";
        on(w + "GetACtrendsresultCandidatewise", p -> web(find("candidates", p, "TotalVotes"), trend, true));
        on(w + "GetPCtrendsresultCandidatewise", p -> web(find("candidates", p, "TotalVotes"), trend, true));
        String lead = "LEAD_CAND_NAME LEAD_CAND_PARTY TRAIL_CAND_NAME TRAIL_CAND_PARTY MARGIN ResultDeclare";
        on(w + "GetACtrendsresultWinnerRunnerup", p -> web(topTwo(find("candidates", p, "TotalVotes"), lead), null, true));
        on(w + "GetPCtrendsresultWinnerRunnerup", p -> web(topTwo(find("candidates", p, "TotalVotes"), lead), null, true));
        // APP_suiT: bare arrays, empty when nothing matches.
        on(a + "getTurnout/st_code/{ST_CODE}/ac_no/{AC_NO}", p -> list(find("turnout", p), null));
        on(a + "DistrictList/{st_code}", p -> list(find("districts", p), "DIST_NO DistrictName"));
        on(a + "state/{st_code}/Dist/{DIST_NO}", p -> list(find("acs", p), "acNameEn:ac_name ac:ac_no distNo:DIST_NO"));
        on(a + "state/{st_code}/AC_NO/{ac_no}", p -> list(find("parts", p), "PART_NO PART_NAME_EN"));
        for (String o : new String[]{"CEO/{st_code}", "DEO/{st_code}/Dist/{DIST_NO}", "SP/{st_code}/Dist/{DIST_NO}",
                "DCRO/{st_code}/Dist/{DIST_NO}", "ROAC/{st_code}/AC_NO/{ac_no}"}) {
            String kind = o.substring(0, o.indexOf('/'));
            on(a + o, p -> {
                p.put("kind", kind);
                return list(find("officials", p), "Name Designation phone email Fax");
            });
        }
        // AppSuiteService: POST with a JSON body, replies wrapped in {"<Method>Result":[...]}.
        on(s + "GetApps", p -> wrap("GetAppsResult", apps(p, "AppCategories", "CategoryId", p.get("categoryId"))));
        on(s + "GetAppsWithKeyword", p -> wrap("GetAppsWithKeywordResult", apps(p, "AppKeywords", "KeywordId", p.get("keywordId"))));
        on(s + "GetCategories", p -> wrap("GetCategoriesResult", data.getAsJsonArray("categories")));
        on(s + "GetStates", p -> wrap("GetStatesResult", data.getAsJsonArray("appStates")));
        on(s + "GetWhatsNews", p -> wrap("GetWhatsNewsResult", all(p.get("appCategoryId")) ? data.getAsJsonArray("whatsNew")
                : find("whatsNew", Collections.singletonMap("AppCategoryId", p.get("appCategoryId")))));
        on(s + "GetKeywords", p -> {
            JsonArray r = new JsonArray();
            String text = p.get("keywordText") == null ? "" : p.get("keywordText").toLowerCase();
            for (JsonElement k : data.getAsJsonArray("keywords")) {
                if (str(k.getAsJsonObject(), "KeywordText").toLowerCase().contains(text)) r.add(k);
            }
            return wrap("GetKeywordsResult", r);
        });
        // VoterSearch: the pass key must be the app's hash of the EPIC number.
        on("/VoterSearch/service/search", p -> {
            String epic = p.get("epic_no");
            if (epic == null || !Utils.GetHash(epic, "YOUR_SEARCH_KEY").equals(p.get("pass_key"))) return 403;
            JsonObject docs = new JsonObject();
            docs.add("docs", find("voters", Collections.singletonMap("epic_no", epic)));
            return wrap("response", docs);
        });
        on("/images/{name}.png", p -> png(p.get("name")));
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) and returns its base URL. */
    public static String start(int port) {
        try {
            if (data == null) {
                try (Reader in = Files.newBufferedReader(Paths.get("stubs/server/data.json"))) {
                    data = GSON.fromJson(in, JsonObject.class);
                }
            }
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.createContext("/", StandInServer::serve);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            return "http://127.0.0.1:" + server.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts one server per JVM on a free port and points the app's RestClient at it. */
    public static synchronized String startForApp() {
        // The property, unlike a static field, is shared by Robolectric's class loaders.
        if (System.getProperty("eci.services") == null) {
            System.setProperty("eci.services", start(0));
        }
        return System.getProperty("eci.services");
    }

    public static void main(String[] args) {
        String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in services at " + base);
        System.out.println("Run the app with -Deci.services=" + base);
    }

    private static void on(String path, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path.replace(".", "\\."));
        while (m.find()) names.add(m.group(1));
        ROUTES.add(new Object[]{Pattern.compile(m.replaceAll("([^/]+)")), names, h});
    }

    @SuppressWarnings("unchecked")
    private static void serve(HttpExchange ex) throws IOException {
        int status = 404;
        byte[] body = new byte[0];
        String type = "text/plain";
        try {
            Map<String, String> p = new HashMap<>();
            String q = ex.getRequestURI().getRawQuery();
            for (String kv : q == null ? new String[0] : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            JsonElement in = GSON.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonElement.class);
            if (in != null && in.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : in.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
                }
            }
            for (Object[] r : ROUTES) {
                Matcher m = ((Pattern) r[0]).matcher(ex.getRequestURI().getPath());
                if (!m.matches()) continue;
                List<String> names = (List<String>) r[1];
                for (int i = 0; i < names.size(); i++) p.put(names.get(i), m.group(i + 1));
                Object answer = ((Handler) r[2]).answer(p);
                if (answer instanceof Integer) {
                    status = (Integer) answer;
                } else if (answer instanceof byte[]) {
                    status = 200;
                    type = "image/png";
                    body = (byte[]) answer;
                } else {
                    status = 200;
                    type = "application/json; charset=utf-8";
                    String base = "http://" + ex.getRequestHeaders().getFirst("Host");
                    body = GSON.toJson((JsonElement) answer).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
                }
                break;
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Records of a table whose fields equal every parameter and that have the required fields. */
    private static JsonArray find(String table, Map<String, String> p, String... required) {
        JsonArray r = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(table)) {
            JsonObject o = e.getAsJsonObject();
            boolean ok = true;
            for (Map.Entry<String, String> q : p.entrySet()) ok &= q.getValue().equals(str(o, q.getKey()));
            for (String k : required) ok &= o.has(k);
            if (ok) r.add(o);
        }
        return r;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean all(String id) {
        return id == null || id.isEmpty() || id.equals("0");
    }

    /** Copies of the records holding only the given fields, each "key" or "outKey:dataKey". */
    private static JsonArray list(JsonArray rows, String fields) {
        JsonArray r = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject(), c = fields == null ? o.deepCopy() : new JsonObject();
            for (String f : fields == null ? new String[0] : fields.split(" ")) {
                String[] k = f.split(":");
                if (o.has(k[k.length - 1])) c.add(k[0], o.get(k[k.length - 1]));
            }
            r.add(c);
        }
        return r;
    }

    /** A WebApi reply: each row carries ResponseMessage "Success"; none may give the no-data row. */
    private static JsonArray web(JsonArray rows, String fields, boolean noDataRow) {
        JsonArray r = list(rows, fields);
        for (JsonElement e : r) e.getAsJsonObject().addProperty("ResponseMessage", "Success");
        if (r.size() == 0 && noDataRow) {
            JsonObject o = new JsonObject();
            o.addProperty("ResponseMessage", "No Data Found");
            r.add(o);
        }
        return r;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** One row naming the two candidates with most votes and the margin between them. */
    private static JsonArray topTwo(JsonArray rows, String fields) {
        List<JsonObject> c = new ArrayList<>();
        for (JsonElement e : rows) c.add(e.getAsJsonObject());
        c.sort((x, y) -> y.get("TotalVotes").getAsInt() - x.get("TotalVotes").getAsInt());
        JsonArray r = new JsonArray();
        if (c.isEmpty()) return r;
        String[] k = fields.split(" ");
        JsonObject o = new JsonObject();
        for (int i = 0; i < Math.min(2, c.size()); i++) {
            o.add(k[2 * i], c.get(i).get("CandidateName"));
            o.add(k[2 * i + 1], c.get(i).get("PartyName"));
        }
        o.addProperty(k[4], c.get(0).get("TotalVotes").getAsInt() - (c.size() > 1 ? c.get(1).get("TotalVotes").getAsInt() : 0));
        if (k.length > 5) o.add(k[5], c.get(0).get(k[5]));
        r.add(o);
        return r;
    }

    /** The affidavit of one candidate (past when an election id is given) as a Base64 PDF. */
    private static JsonArray affidavit(Map<String, String> p) throws Exception {
        boolean past = p.containsKey("electionId");
        JsonArray r = find(past ? "pastCandidates" : "candidates", p, "affidavit");
        if (r.size() > 0) {
            JsonObject c = r.get(0).getAsJsonObject(), o = new JsonObject();
            String no = p.containsKey("pc_no") ? "PC " + p.get("pc_no") : "AC " + p.get("ac_no");
            JsonArray state = find("states", Collections.singletonMap("st_code", p.get("st_code")));
            ByteArrayOutputStream pdf = new ByteArrayOutputStream();
            Document d = new Document();
            PdfWriter.getInstance(d, pdf);
            d.open();
            for (String line : Arrays.asList("Affidavit of candidate (Form 26)",
                    "Candidate: " + str(c, "CandidateName"), "Party: " + str(c, "PartyName"),
                    "State: " + (state.size() > 0 ? str(state.get(0).getAsJsonObject(), "st_name") : p.get("st_code")),
                    "Constituency: " + no + (past ? ", election " + p.get("electionId") : ""),
                    "Serial number: " + p.get("cand_sl_no"), "Sample made by the stand-in server; all details are invented.")) {
                d.add(new Paragraph(line));
            }
            d.close();
            o.addProperty("AffidavitImages", Base64.getEncoder().encodeToString(pdf.toByteArray()));
            o.addProperty("CONTENT_TYPE", "application/pdf");
            o.addProperty("FILE_NAME", "affidavit_" + p.get("st_code") + "_" + (past ? p.get("electionId") + "_" : "")
                    + no.replace(" ", "").toLowerCase() + "_" + p.get("cand_sl_no") + ".pdf");
            r = new JsonArray();
            r.add(o);
        }
        return web(r, null, true);
    }

    /** Apps of the given level and state (0 = all) listing the given category or keyword id. */
    private static JsonArray apps(Map<String, String> p, String listKey, String idKey, String id) {
        JsonArray r = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            boolean ok = all(id);
            for (JsonElement t : app.getAsJsonArray(listKey)) ok = ok || id.equals(str(t.getAsJsonObject(), idKey));
            if (ok && (all(p.get("appLevel")) || p.get("appLevel").equals(str(app, "AppLevel")))
                    && (all(p.get("stateId")) || p.get("stateId").equals(str(app, "StateId")))) r.add(app);
        }
        return r;
    }

    /** A plain solid-colour square PNG, its colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[240 * 240];
        Arrays.fill(px, Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.8f));
        img.setRGB(0, 0, 240, 240, px, 0, 240);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
