// Stand-in for the SDK network status type.
package com.ixlanex.lbs;

/** type: 0 none, 1 wifi/ethernet, 2 mobile; level 0..4 (-1 = no wifi info). */
public class NetworkStatus {
    public int type;
    public boolean connected;
    public int level;
    public boolean airplane;
}
