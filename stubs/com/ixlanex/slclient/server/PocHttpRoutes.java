// Stand-in for the dispatch platform's HTTP API: the routes the app calls, answered from the server model.
package com.ixlanex.slclient.server;

/** Registers the HTTP routes on the loopback server; each handler reads or changes {@link PocServer#instance()}. */
final class PocHttpRoutes {

    private PocHttpRoutes() {
    }

    static void register(PocHttpServer http) {
    }
}
