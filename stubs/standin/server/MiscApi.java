// Stand-in for the back-end's files, pages and side services: pictures, uploads, H5 pages, beacons, app update, pay (unpaid).
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class MiscApi {

    private MiscApi() {
    }

    /** Uploaded files by id, served at /standin/files/<id>. */
    static final Map<String, StandInServer.Raw> FILES = new LinkedHashMap<>();

    static void register(final StandInServer s) {
        final Map<String, StandInServer.Raw> files = FILES;

        // A plain square picture whose colour follows its name.
        s.path("/standin/img/", r -> new StandInServer.Raw("image/png", png(r.path.hashCode())));
        s.path("/imges/new_6/unknow.jpg", r -> new StandInServer.Raw("image/png", png(0)));

        // Uploaded files, and the file of the app version published at its appURL; any other is not found.
        s.path("/standin/files/", r -> {
            StandInServer.Raw f;
            synchronized (files) {
                f = files.get(r.path.substring("/standin/files/".length()));
            }
            synchronized (r.state) {
                if (f == null && r.state.appFile != null && r.state.appVersion.getOrDefault("appURL", "").endsWith(r.path)) {
                    f = new StandInServer.Raw("application/vnd.android.package-archive", r.state.appFile);
                }
            }
            return f != null ? f
                    : new StandInServer.Raw(404, "text/plain; charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
        });

        // Uploads: the file is kept and served back at /standin/files/<id>.
        StandInServer.Script picture = r -> {
            String url = store(r, files, "image/jpeg", ".jpg");
            return url == null ? J.fail("1022", "没有图片数据") : J.ok(J.o("pic", url, "bigpic", url, "url", url));
        };
        s.path("/api/uploadForGeneral.php", picture);
        // Padapi picture uploads: system-uploadPic (profile pictures, content.big) and fans circle pictures (content.url).
        s.script("system-uploadPic.php", r -> {
            String url = store(r, files, "image/jpeg", ".jpg");
            return url == null ? J.fail("1022", "没有图片数据") : J.ok(J.o("big", url, "small", url, "url", url));
        });
        s.script("message-fansq_message_uploadpic.php", r -> {
            String url = store(r, files, "image/jpeg", ".jpg");
            return url == null ? J.fail("1022", "没有图片数据") : J.ok(J.o("url", url));
        });
        StandInServer.Script voice = r -> {
            String url = store(r, files, "audio/mpeg", ".mp3");
            return url == null ? J.fail("1022", "没有语音数据") : J.ok(url);
        };
        s.path("/mp3/uploadVoice.php", voice);
        s.path("/mobileapi/v2/upload/audio/", r -> {
            String url = store(r, files, "audio/mpeg", ".mp3");
            return url == null ? J.fail("1022", "没有音频数据") : J.ok(J.o("url", url, "link", url,
                    "resid", url.substring(url.lastIndexOf('/') + 1)));
        });

        // App update: the latest version published in the state, else the asking app's own.
        s.path("/api/mobileDevice/a.php", r -> {
            if (!"check".equals(r.p("act"))) {
                return J.ok("ok");
            }
            synchronized (r.state) {
                Map<String, String> v = r.state.appVersion;
                return J.ok(v.isEmpty() ? J.o("appCode", r.p("appcode"), "appURL", "", "description", "", "isForce", "0", "title", "")
                        : J.o("appCode", v.get("appCode"), "appURL", v.get("appURL"), "description", v.get("description"),
                        "isForce", v.get("isForce"), "title", v.get("title")));
            }
        });
        s.path("/api/mobileDevice/gi.php", r -> J.ok("ok"));

        // Statistics beacons: recorded in the state.
        StandInServer.Script beacon = r -> {
            Map<String, String> b = new LinkedHashMap<>(r.params);
            b.put("_path", r.p("padapi", r.path));
            synchronized (r.state) {
                r.state.beacons.add(b);
            }
            return r.p("padapi").isEmpty() ? new StandInServer.Raw("text/plain", new byte[0]) : J.ok("ok");
        };
        s.path("/s.html", beacon);
        s.path("/live/xs.php", beacon);
        s.script("coop/mobile/soundStatisCount.php", beacon);
        s.script("coop-mobile-beautyStatistic.php", beacon);

        // Legacy alert push socket: the stand-in's push server, on the host the app asked.
        s.path("/aph/", r -> J.o("flag", "101", "content", J.o("a", J.a(java.util.Collections.singletonList(r.host + ":" + s.pushPort())))));

        // H5 pages: a plain page naming what was asked.
        StandInServer.Script page = r -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(r.path)
                + "</title></head><body><h1>" + esc(r.host + r.path) + "</h1><p>" + esc(r.p("act"))
                + "</p></body></html>";
        for (String p : new String[]{"/csjs/", "/appmate/", "/operations/", "/app/", "/news", "/event/", "/share/"}) {
            s.path(p, page);
        }
    }

    static String store(Req r, Map<String, StandInServer.Raw> files, String type, String ext) {
        if (r.files.isEmpty()) {
            return null;
        }
        byte[] data = r.files.values().iterator().next();
        String id = r.state.nextId() + ext;
        synchronized (files) {
            files.put(id, new StandInServer.Raw(type, data));
        }
        return "https://" + r.host + "/standin/files/" + id;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A 64x64 one-colour PNG. */
    static byte[] png(int seed) throws IOException {
        int w = 64;
        byte[] raw = new byte[(w * 3 + 1) * w];
        int c = 0x404040 | (seed & 0xbfbfbf);
        for (int y = 0; y < w; y++) {
            int row = y * (w * 3 + 1);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (c >> 16);
                raw[row + 2 + x * 3] = (byte) (c >> 8);
                raw[row + 3 + x * 3] = (byte) c;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(out);
        o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(w);
        h.writeInt(w);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(o, "IHDR", ihdr.toByteArray());
        chunk(o, "IDAT", z.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
