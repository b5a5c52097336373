/*
 * Holds one int fingerprint value; the accessors are spelled getFingerprint and setFingerprint,
 * with a lowercase p.
 */
package com.meldatro.meldatro.module.response;

public class CheckFingerPrintResponse{

    public int fingerPrint;

    public int getFingerprint() {
        return fingerPrint;
    }

    public void setFingerprint(int fingerPrint) {
        this.fingerPrint = fingerPrint;
    }
}
