// Stand-in for the dispatch platform's HTTP API: the routes the app calls, answered from the server model.
package com.ixlanex.slclient.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Registers the HTTP routes on the loopback server; each handler reads or changes {@link PocServer#instance()}. */
final class PocHttpRoutes {

    private PocHttpRoutes() {
    }

    static void register(PocHttpServer http) {
        http.route("/media/api/file/download", PocHttpRoutes::mediaFile);
    }

    /** GET ?fileId=: the bytes of a file sent with a message. */
    private static PocHttpServer.Response mediaFile(PocHttpServer.Request request) throws IOException {
        File file = PocServer.instance().file(request.param("fileId"));
        return file == null ? PocHttpServer.Response.notFound()
                : new PocHttpServer.Response(200, "application/octet-stream", Files.readAllBytes(file.toPath()));
    }
}
