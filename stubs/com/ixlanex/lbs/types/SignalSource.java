// Stand-in for the SDK signal source type (a named beacon position).
package com.ixlanex.lbs.types;

public class SignalSource {
    public String name;
    public double x;
    public double y;
    public double z;
}
