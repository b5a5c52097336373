/*
 * Exposes a share time and a key-not-found flag common to share-log records.
 */
package com.meldatro.meldatro.db.model;

public interface SortableShareLog {

    long getShareTime();

    boolean isKeyNotFound();

}
