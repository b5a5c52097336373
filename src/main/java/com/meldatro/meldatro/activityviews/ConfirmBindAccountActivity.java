package com.meldatro.meldatro.activityviews;

import a.c.i.a.m_2;

import android.os.Bundle;
import android.view.View;

import com.meldatro.net.R;

public class ConfirmBindAccountActivity extends m_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comfirm_bind_account);
    }

    public void toBindDevice(View view){

    }
}
