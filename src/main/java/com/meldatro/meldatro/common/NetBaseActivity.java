/*
 * Bluetooth-capable base activity that adds nothing to BluetoothActivity's creation.
 */
package com.meldatro.meldatro.common;

import android.os.Bundle;

import app.device.ui.BluetoothActivity;

public class NetBaseActivity extends BluetoothActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
