// Stand-in for the SDK planar coordinate type.
package com.ixlanex.lbs.types;

public class Coordinate {
    public double x;
    public double y;

    public Coordinate() {
    }

    public Coordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
