// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): called members only.
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    /** how long one scan lasts, in milliseconds */
    public final int duration;

    SearchRequest(int duration) {
        this.duration = duration;
    }

    public static class Builder {
        private int duration = 10000;

        public Builder searchBluetoothLeDevice(int duration) {
            this.duration = duration;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration);
        }
    }
}
