/*
 * Plain holder pairing an icon resource id and a name resource id with an int type.
 */
package com.galdetia.pocstar.large.bean.entity;

public class ChatExpressEntity {

    public int iconRes;
    public int nameRes;
    public int type;

    public ChatExpressEntity(int iconRes, int nameRes, int type) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.type = type;
    }
}
