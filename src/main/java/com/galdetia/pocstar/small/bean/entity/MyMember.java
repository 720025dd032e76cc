/*
 * Can only be built from a Parcel; check is not read from it, so it starts at 0.
 */
package com.galdetia.pocstar.small.bean.entity;

import android.os.Parcel;

import com.ixlanex.slclient.Types;

/**
 * 为Member 增加了 check的字段
 */
public class MyMember extends Types.Member {
    public int check =0;

    protected MyMember(Parcel parcel) {
        super(parcel);
    }
}
