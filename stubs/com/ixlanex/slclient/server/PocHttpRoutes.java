// Stand-in for the dispatch platform's HTTP API: the routes the app calls, answered from the server model.
package com.ixlanex.slclient.server;

/** Registers the HTTP routes on the loopback server; each handler reads or changes {@link PocServer#instance()}. */
final class PocHttpRoutes {

    private PocHttpRoutes() {
    }

    static void register(PocHttpServer http) {
        http.route("/video/api/callRecord/page", PocHttpRoutes::videoCallRecords);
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
}
