// Stand-in for the dispatch platform's HTTP API: the routes the app calls, answered from the server model.
package com.ixlanex.slclient.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Registers the HTTP routes on the loopback server; each handler reads or changes {@link PocServer#instance()}. */
final class PocHttpRoutes {

    private PocHttpRoutes() {
    }

    static void register(PocHttpServer http) {
        http.route("/video/api/callRecord/page", PocHttpRoutes::videoCallRecords);
        // app center: version check, package download (both signed with an upper-case MD5 of their fields), log upload
        http.route("/appCenter/api/update/checkVersion", r -> {
            String sign = sign("packName" + r.param("packName") + "curVersion" + r.param("curVersion") + "account" + r.param("account"));
            if (!sign.equals(r.param("sign"))) {
                return PocHttpServer.Response.json(403, "bad sign", null);
            }
            PocAppCenter.Version v = PocAppCenter.instance().newer(r.param("packName"), r.param("model"), r.param("curVersion"));
            if (v == null) {
                return PocHttpServer.Response.ok(null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fileId", v.file_id);
            data.put("md5Hex", v.md5);
            data.put("versionNum", v.version);
            data.put("reminder", v.reminder);
            data.put("forceUpdate", v.force);
            return PocHttpServer.Response.ok(data);
        });
        http.route("/appCenter/api/update/downLoadFile", r -> {
            byte[] file = PocAppCenter.instance().file(String.valueOf(r.param("fileId")));
            if (!sign("fileId" + r.param("fileId")).equals(r.param("sign")) || file == null) {
                return PocHttpServer.Response.notFound();
            }
            return new PocHttpServer.Response(200, "application/octet-stream", file);
        });
        http.route("/appCenter/api/log/upload", r -> {
            byte[] file = r.files.get("file");
            if (file == null || r.param("account") == null) {
                return PocHttpServer.Response.json(400, "file and account needed", null);
            }
            PocAppCenter.instance().addLog(r.param("account"), r.param("model"), r.param("file"), file);
            return PocHttpServer.Response.ok(null);
        });
        http.route("/media/api/file/download", PocHttpRoutes::mediaFile);
    }

    /** A page of the user's video calls: pageNum (1-based), pageSize, keyword, uid -> {"total":n,"rows":[...]}. */
    private static PocHttpServer.Response videoCallRecords(PocHttpServer.Request request) {
        java.util.List<PocServer.VideoCallRecord> all = PocServer.instance().videoCallRecords(
                Long.parseLong(request.param("uid")), request.param("keyword"));
        int size = Integer.parseInt(request.param("pageSize"));
        int from = Math.min(all.size(), (Integer.parseInt(request.param("pageNum")) - 1) * size);
        java.util.Map<String, Object> page = new java.util.LinkedHashMap<>();
        page.put("total", all.size());
        page.put("rows", all.subList(from, Math.min(all.size(), from + size)));
        return PocHttpServer.Response.ok(page);
    }

    private static String sign(String text) {
        return PocAppCenter.md5(text.getBytes(StandardCharsets.UTF_8)).toUpperCase(Locale.ROOT);
    }

    /** GET ?fileId=: the bytes of a file sent with a message. */
    private static PocHttpServer.Response mediaFile(PocHttpServer.Request request) throws IOException {
        File file = PocServer.instance().file(request.param("fileId"));
        return file == null ? PocHttpServer.Response.notFound()
                : new PocHttpServer.Response(200, "application/octet-stream", Files.readAllBytes(file.toPath()));
    }
}
