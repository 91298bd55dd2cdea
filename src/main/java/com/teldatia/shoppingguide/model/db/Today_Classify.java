/*
 * A read-only category entry: a cid string and a display name.
 */
package com.teldatia.shoppingguide.model.db;

public class Today_Classify {
    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
