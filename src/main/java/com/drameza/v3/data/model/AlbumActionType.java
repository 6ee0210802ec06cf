package com.drameza.v3.data.model;

import a1.k_2;

import q0.a;

public enum AlbumActionType {

    ADD,
    REMOVE,
    BULK_ADD,
    BULK_REMOVE;

    /**
     * Built once at class load from values(). getEntries returns that same object.
     */
    private static final a entries = k_2.i(values());

    public static a getEntries() {
        return entries;
    }
}
