/*
 * Opens the app. On first launch, when Realm holds no ServerKey, it creates one with a random
 * devUuid and an appKey. The appKey is the hex MD5 digest of a random UUID joined with the current
 * time in milliseconds, and it is saved in a write transaction. After 900 ms it starts
 * SlcMainActivity and finishes itself. Later launches find a ServerKey and skip straight to the
 * delayed start.
 */
package com.meldatro.meldatro.activityviews;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.ServerKey;

import app.device.ui.BaseActivity;
import app.lifecycle.ShareUtils;
import app.util.LogUtils;
import app.util.ByteUtils;

import io.realm.Realm;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 启动页，等待APP初始化的界面。
 */

public class SlcWelcomeActivity extends BaseActivity {

    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slc_welcome);


        //生成 appKey和devUUID 数据库中没有找到key才把重新插入到数据库中，如果数据库中有key就不用再插一条
        Realm realm = Realm.getDefaultInstance();

        // 查询数据库中所有的 ServerKey
        boolean returnZero = realm.where(ServerKey.class).findAll().size() == 0L;

        // A new ServerKey is inserted only when none exists, so the table never gets a second row
        // from this screen.
        if (returnZero) {
            ServerKey serverKey = new ServerKey();
            String devUUID = ShareUtils.randomUuid();
            String uuidLog = "uuid: " + devUUID;
            serverKey.setDevUuid(devUUID);
            String randomKey = ShareUtils.randomUuid();
            long curTime = System.currentTimeMillis();
            // The random UUID and the current millis are joined, then hashed below, so the saved
            // key is a digest and not the raw text.
            String appKey = LogUtils.concat(randomKey, "" + curTime);
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(appKey.getBytes());
                appKey = ByteUtils.toHexString(md.digest());
            } catch (NoSuchAlgorithmException e) {
                // If MD5 is not available, the appKey is saved as an empty string.
                appKey = "";
            }
            serverKey.setAppKey(appKey);
            realm.beginTransaction();
            realm.insert(serverKey);
            realm.commitTransaction();
        }
        // The main screen opens 900 ms after onCreate, even when no key was created.
        handler.postDelayed(launchMainTask, 900);
    }
    public Runnable launchMainTask = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(SlcWelcomeActivity.this, SlcMainActivity.class);
            startActivity(intent);
            // Finishing removes the splash screen, so Back from the main screen does not return to
            // it.
            finish();
        }
    };

}
