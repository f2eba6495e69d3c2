/*
 * Builds four area services for a server and keeps them in a weak map that of() reads.
 */
package com.ixtefen.replacement;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Part of the replacement server: the servers of the FIFA/VeTV area, each in a class of its own:
 * the FO3 discover service, the VeTV hosts, the live channel server and the stream statistics.
 */
public final class FifaService {
    public final Fo3Service fo3;
    public final VetvService vetv;
    public final LiveService live;
    public final StreamStatsService stats;
    private static final Map<ReplacementServer, FifaService> BY_SERVER = new WeakHashMap<ReplacementServer, FifaService>();

    FifaService(ReplacementServer server) {
        fo3 = new Fo3Service(server);
        vetv = new VetvService(server);
        live = new LiveService(server);
        stats = new StreamStatsService(server);
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, this);
        }
    }

    /** The area's servers of a running replacement server (for tests). */
    public static FifaService of(ReplacementServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }
}
