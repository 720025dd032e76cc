package com.galdetia.pocstar.network;

import com.blankj.utilcode.util.SPStaticUtils;

/**
 * The server addresses of the app (the login-config screen edits them). {@code upgrade}, {@code media},
 * {@code video}, {@code session} and {@code gps} are the base URLs of the HTTP services that {@link HttpSdk} calls
 * ("host:port" or "http://host:port"); {@code dns} is the dispatch server's address and {@code brand} a free label.
 * <p>
 * {@link #load()} reads the saved addresses (unsaved ones fall back to {@link #defaults()}, which point at the
 * local replacement server on {@value #DEFAULT_SERVER}); {@link #save(ServerOption)} stores them and
 * {@link #restore()} goes back to the defaults.
 */
public class ServerOption {

    public static final String DEFAULT_HOST = "127.0.0.1";
    public static final int DEFAULT_PORT = 18080;
    public static final String DEFAULT_SERVER = "http://127.0.0.1:18080";

    private static final String SP_PREFIX = "server_option_";

    public String brand;
    public String dns;
    public String upgrade;
    public String media;
    public String video;
    public String session;
    public String gps;

    public ServerOption() {
    }

    /**
     * Every service on the local replacement server.
     */
    public static ServerOption defaults() {
        ServerOption option = new ServerOption();
        // the local replacement server says where it listens when DEFAULT_PORT was taken
        String server = "http://" + DEFAULT_HOST + ":" + Integer.getInteger("poc.http.port", DEFAULT_PORT);
        option.brand = "";
        option.dns = DEFAULT_HOST;
        option.upgrade = server;
        option.media = server;
        option.video = server;
        option.session = server;
        option.gps = server;
        return option;
    }

    /**
     * The saved addresses; an address never saved (or saved empty) is the default one.
     */
    public static ServerOption load() {
        ServerOption def = defaults();
        ServerOption option = new ServerOption();
        option.brand = SPStaticUtils.getString(SP_PREFIX + "brand", def.brand);
        option.dns = read("dns", def.dns);
        option.upgrade = read("upgrade", def.upgrade);
        option.media = read("media", def.media);
        option.video = read("video", def.video);
        option.session = read("session", def.session);
        option.gps = read("gps", def.gps);
        return option;
    }

    /**
     * Saves every field as given (null as empty, which {@link #load()} reads back as the default).
     */
    public static void save(ServerOption option) {
        SPStaticUtils.put(SP_PREFIX + "brand", nonNull(option.brand));
        SPStaticUtils.put(SP_PREFIX + "dns", nonNull(option.dns));
        SPStaticUtils.put(SP_PREFIX + "upgrade", nonNull(option.upgrade));
        SPStaticUtils.put(SP_PREFIX + "media", nonNull(option.media));
        SPStaticUtils.put(SP_PREFIX + "video", nonNull(option.video));
        SPStaticUtils.put(SP_PREFIX + "session", nonNull(option.session));
        SPStaticUtils.put(SP_PREFIX + "gps", nonNull(option.gps));
    }

    /**
     * Forgets the saved addresses and returns the defaults now in force.
     */
    public static ServerOption restore() {
        for (String key : new String[]{"brand", "dns", "upgrade", "media", "video", "session", "gps"}) {
            SPStaticUtils.remove(SP_PREFIX + key);
        }
        return defaults();
    }

    private static String read(String key, String def) {
        String value = SPStaticUtils.getString(SP_PREFIX + key, def);
        return value == null || value.trim().isEmpty() ? def : value.trim();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public String toString() {
        return "ServerOption{brand='" + brand + "', dns='" + dns + "', upgrade='" + upgrade + "', media='" + media
                + "', video='" + video + "', session='" + session + "', gps='" + gps + "'}";
    }
}
