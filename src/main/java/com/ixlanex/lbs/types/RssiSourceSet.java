/*
 * Loads named signal sources from text, one "name x y z" per line, and keeps them by name. It also
 * tracks the x/y bounding box of all of them and groups them by the Long cell key that
 * GeoHash.encode gives for each position. load must run before getAround, since the grid and its
 * index exist only after it. getAround then merges the groups under the cell keys that
 * GeoHash.getAround returns, and fixInRect clamps a point into the loaded bounding box.
 */
package com.ixlanex.lbs.types;

import com.ixlanex.lbs.util.GeoHash;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 信号源集合
 */
public class RssiSourceSet {
    private static final String TAG = "SLBluetooth";

    /**
     * The bounds start inverted, so the first loaded source sets both min and max; load resets
     * them the same way before reading.
     */
    private double mMinX = Double.MAX_VALUE;
    private double mMaxX = -Double.MAX_VALUE;
    private double mMinY = Double.MAX_VALUE;
    private double mMaxY = -Double.MAX_VALUE;
    private final HashMap<String, SignalSource> mSources = new HashMap<>();

    private GeoHash mGeoHash;
    //  按照网格分组
    private final HashMap<Long, List<SignalSource>> mSourceGroup = new HashMap<>();

    /**
     * 读取配置文件
     */
    public void load(InputStream in) throws IOException {
        mSources.clear();
        mMinX = Double.MAX_VALUE;
        mMaxX = -Double.MAX_VALUE;
        mMinY = Double.MAX_VALUE;
        mMaxY = -Double.MAX_VALUE;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            String line = null;
            while ((line = reader.readLine()) != null) {
                // A line with leading whitespace splits into an empty first token plus four
                // fields, so it fails the length check and is skipped, like any line without
                // exactly four fields; a non-numeric coordinate throws NumberFormatException out
                // of load.
                String[] data = line.split("\\s+");
                if (4 == data.length) {
                    SignalSource signalSource = new SignalSource();
                    signalSource.name = data[0];
                    signalSource.x = Double.parseDouble(data[1]);
                    signalSource.y = Double.parseDouble(data[2]);
                    signalSource.z = Double.parseDouble(data[3]);

                    if (signalSource.x < mMinX) {
                        mMinX = signalSource.x;
                    }
                    if (signalSource.x > mMaxX) {
                        mMaxX = signalSource.x;
                    }
                    if (signalSource.y < mMinY) {
                        mMinY = signalSource.y;
                    }
                    if (signalSource.y > mMaxY) {
                        mMaxY = signalSource.y;
                    }

                    // A duplicate name replaces the earlier source in the map, but the bounds
                    // already widened by the earlier source stay widened.
                    mSources.put(signalSource.name, signalSource);
                }
            }
        }

        // The grid is built from the final bounds only after every line is read, so all cell keys
        // in mSourceGroup come from one GeoHash.
        mGeoHash = new GeoHash(mMinX, mMaxX, mMinY, mMaxY, 5.0);

        // 按照网格分组
        mSourceGroup.clear();
        for (SignalSource signalSource : mSources.values()) {
            Long fcell = mGeoHash.encode(signalSource.x, signalSource.y);
            List<SignalSource> list = mSourceGroup.get(fcell);
            if (null == list) {
                list = new ArrayList<>();
                mSourceGroup.put(fcell, list);
            }
            list.add(signalSource);
        }
    }

    public boolean contains(String name) {
        return mSources.containsKey(name);
    }

    public SignalSource get(String name) {
        return mSources.get(name);
    }

    public Set<String> getNames() {
        return mSources.keySet();
    }

    /**
     * Builds a new list on each call, so callers can change it without touching the name map.
     */
    public List<SignalSource> getSources() {
        List<SignalSource> list = new ArrayList<>();
        list.addAll(mSources.values());
        return list;
    }

    /**
     * 获取邻居
     */
    public Set<SignalSource> getAround(SignalSource signalSource, int cell) {
        // A HashSet merges the groups, so a source listed under more than one returned key appears
        // once.
        Set<SignalSource> sources = new HashSet<>();

        for (Long fcell : mGeoHash.getAround(signalSource.x, signalSource.y, cell)) {
            List<SignalSource> list = mSourceGroup.get(fcell);
            if (null != list) {
                sources.addAll(list);
            }
        }

        return sources;
    }

    /**
     * 修复在矩型内
     */
    public void fixInRect(Coordinate xy) {
        // Each axis is clamped on its own, so a point outside only in x keeps its y; e.g. with x
        // bounds 0..10, xy.x = 12 becomes 10.
        if (xy.x > mMaxX) {
            xy.x  = mMaxX;
        }
        else if(xy.x < mMinX) {
            xy.x = mMinX;
        }

        if (xy.y > mMaxY) {
            xy.y  = mMaxY;
        }
        else if(xy.y < mMinY) {
            xy.y = mMinY;
        }
    }
}
