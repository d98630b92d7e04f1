// Stand-in back-end helper: one HTTP request to the stand-in server (query, form and multipart parameters).
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {

    final HttpExchange ex;
    final String method;
    final String path;
    /** Host name the app asked for, without the port. */
    final String host;
    final Map<String, String> params = new LinkedHashMap<>();
    /** Every value of each parameter, in the order sent (a list goes as pairs of one name, such as "tuidAry[]"). */
    final Map<String, List<String>> values = new LinkedHashMap<>();
    /** Uploaded files of a multipart body: field name -> bytes. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final State state;

    Req(HttpExchange ex, State state) throws IOException {
        this.ex = ex;
        this.state = state;
        this.method = ex.getRequestMethod();
        this.path = ex.getRequestURI().getPath();
        String h = ex.getRequestHeaders().getFirst("Host");
        if (h == null) {
            h = "";
        }
        int colon = h.lastIndexOf(':');
        this.host = colon > 0 && h.indexOf(']') < colon ? h.substring(0, colon) : h;
        parseQuery(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) {
            type = "";
        }
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type);
        } else if (body.length > 0 && !type.contains("json")) {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            params.put("_body", new String(body, StandardCharsets.UTF_8));
        }
    }

    /** A parameter, "" when absent. */
    String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** All values of a parameter (none when absent). */
    List<String> ps(String name) {
        List<String> v = values.get(name);
        return v == null ? new ArrayList<>() : v;
    }

    String p(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    int i(String name, int def) {
        try {
            return Integer.parseInt(p(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The user of the request's encpass (the app sends it as "encpass"), or null. */
    State.User user() {
        return state.userBySession(p("encpass"));
    }

    /** The acting user id: the session's user, else the "logiuid"/"uid" the request names. */
    String actingUid() {
        State.User u = user();
        if (u != null) {
            return u.uid;
        }
        return p("logiuid", p("uid"));
    }

    private void parseQuery(String q) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
            values.computeIfAbsent(decode(k), x -> new ArrayList<>()).add(decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        int pos = text.indexOf(sep);
        while (pos >= 0) {
            int start = pos + sep.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + sep, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = text.substring(start, headEnd);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            byte[] data = new byte[next - headEnd - 4];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            if (name != null) {
                if (filename != null) {
                    files.put(name, data);
                    params.put(name, filename);
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        String marker = " " + key + "=\"";
        int i = head.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = head.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int end = head.indexOf('"', i + marker.length());
        return end < 0 ? null : head.substring(i + marker.length(), end);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
