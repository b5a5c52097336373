/*
 * Holds a time zone's mId, mName and mGmtName; only the constructor sets mId and mName, and
 * equality depends on mId alone.
 */
package com.meldatro.meldatro.datamodels;

public class TimeZoneInfo {
    public String mId;
    public String mName;
    public String mGmtName;

    public TimeZoneInfo(String id, String name) {
        this.mId = id;
        this.mName = name;
    }

    @Override
    public boolean equals(Object o) {
        // Any other object, including null, falls through to Object.equals and is unequal. This
        // side's mId must be non-null for the comparison.
        if (o != null && o instanceof TimeZoneInfo) {
            TimeZoneInfo info = (TimeZoneInfo)o;
            return this.mId.equals(info.getmId());
        } else {
            return super.equals(o);
        }
    }

    public String getmGmtName() {
        return this.mGmtName;
    }

    public String getmId() {
        return this.mId;
    }

    public String getmName() {
        return this.mName;
    }
}
