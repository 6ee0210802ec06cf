/*
 * Four kinds of album action, with getEntries returning a read-only list of them in declaration
 * order, built once when the enum loads.
 */
package com.drameza.v3.data.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AlbumActionType {

    ADD,
    REMOVE,
    BULK_ADD,
    BULK_REMOVE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
