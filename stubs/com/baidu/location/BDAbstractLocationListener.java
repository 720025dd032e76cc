// Stand-in for the Baidu location SDK (not served): receives the stand-in LocationClient's fixes on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
