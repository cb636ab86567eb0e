// Stand-in for the app's content/ad/statistics server (not available here): serves the topic packs
// and the ad held in its data folder and appends the statistics it is sent there.
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.zip.*;

public final class AppServer {
    /** Args: data folder, port. */
    public static void main(String[] args) throws IOException {
        int port = start(new File(args[0]), Integer.parseInt(args[1])).getAddress().getPort();
        System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + port + "/");
    }

    /** Serves dataDir on 127.0.0.1:port (0 = a free port); stop(0) ends it. */
    public static HttpServer start(File dataDir, int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", ex -> {
            String r = ex.getRequestMethod() + " " + ex.getRequestURI().getPath().substring(1);
            int code = 200;
            byte[] body;
            try {
                body = answer(dataDir, r, ex.getRequestBody());
            } catch (IOException | RuntimeException e) {
                code = e instanceof IllegalArgumentException ? 400 : 500;
                body = e.toString().getBytes(UTF_8);
            }
            ex.sendResponseHeaders(body == null ? 404 : code, body == null ? -1 : body.length);
            if (body != null) {
                ex.getResponseBody().write(body);
            }
            ex.close();
        });
        s.start();
        return s;
    }

    /** The answer to request r ("METHOD path"), null when there is none (404). */
    private static byte[] answer(File data, String r, InputStream in) throws IOException {
        File cards = new File(data, "cards");
        String json;
        if (r.equals("GET cards")) {
            File[] packs = cards.listFiles((d, n) -> n.matches("cards_\\d+\\.zip"));
            Arrays.sort(packs = packs == null ? new File[0] : packs);
            StringJoiner list = new StringJoiner(",", "[", "]");
            for (File f : packs) {
                Properties p = props(entry(f, "pack.properties"));
                list.add("{\"id\":" + id(f) + ",\"label\":" + q(p.getProperty("label")) + ",\"content\":"
                        + q(p.getProperty("content")) + ",\"size\":" + f.length()
                        + ",\"cover\":\"cards/" + id(f) + "/cover.png\"}");
            }
            json = list.toString();
        } else if (r.matches("GET (cards/cards_\\d+\\.zip|ad/[\\w-]+\\.(png|jpe?g|gif|webp))")) {
            return read(new File(data, r.substring(4)));
        } else if (r.matches("GET cards/\\d+/cover\\.png")) {
            return entry(new File(cards, "cards_" + r.split("/")[1] + ".zip"), "cover.png");
        } else if (r.equals("GET ad") && new File(data, "ad/ad.properties").isFile()) {
            Properties p = props(read(new File(data, "ad/ad.properties")));
            json = "{\"type\":" + q(p.getProperty("type")) + ",\"image\":" + q("ad/" + p.getProperty("image"))
                    + ",\"link\":" + q(p.getProperty("link")) + "}";
        } else if (r.equals("POST stats")) {
            // Each element of the posted array is kept as one line of stats/events.log.
            String body = new String(in.readAllBytes(), UTF_8).trim();
            if (!body.matches("(?s)\\[.*]")) {
                throw new IllegalArgumentException("not a JSON array");
            }
            StringBuilder kept = new StringBuilder();
            int taken = 0, depth = 0, start = 1;
            boolean inString = false;
            for (int i = 1; i < body.length(); i++) {
                char c = body.charAt(i);
                if (inString) {
                    i += c == '\\' ? 1 : 0;
                    inString = c != '"';
                } else if (c == '"') {
                    inString = true;
                } else if ("[{".indexOf(c) >= 0) {
                    depth++;
                } else if ("]}".indexOf(c) >= 0 ? depth-- == 0 : c == ',' && depth == 0) { // an element ends
                    String element = body.substring(start, i).trim().replaceAll("\\s*\\R\\s*", " ");
                    if (!element.isEmpty()) {
                        kept.append(element).append('\n');
                        taken++;
                    }
                    start = i + 1;
                }
            }
            new File(data, "stats").mkdirs();
            try (OutputStream out = new FileOutputStream(new File(data, "stats/events.log"), true)) {
                out.write(kept.toString().getBytes(UTF_8));
            }
            json = "{\"taken\":" + taken + "}";
        } else {
            return null;
        }
        return json.getBytes(UTF_8);
    }

    private static int id(File pack) {
        return Integer.parseInt(pack.getName().replaceAll("\\D", ""));
    }

    private static byte[] read(File f) throws IOException {
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    /** Entry name of zip f, null if either is missing. */
    private static byte[] entry(File f, String name) throws IOException {
        try (ZipFile z = f.isFile() ? new ZipFile(f) : null) {
            ZipEntry e = z == null ? null : z.getEntry(name);
            return e == null ? null : z.getInputStream(e).readAllBytes();
        }
    }

    private static Properties props(byte[] b) throws IOException {
        Properties p = new Properties();
        p.load(new StringReader(new String(b, UTF_8)));
        return p;
    }

    /** s as a JSON string literal ("" for null). */
    private static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : Objects.toString(s, "").toCharArray()) {
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : c);
        }
        return b.append('"').toString();
    }
}
