/*
 * Shows the confirm-bind-account layout as a plain AppCompatActivity, and toBindDevice(View) is
 * the click method the layout can point to.
 */
package com.meldatro.meldatro.activityviews;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.view.View;

import com.meldatro.net.R;

public class ConfirmBindAccountActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comfirm_bind_account);
    }

    public void toBindDevice(View view){

    }
}
