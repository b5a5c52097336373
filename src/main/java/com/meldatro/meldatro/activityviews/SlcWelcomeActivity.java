package com.meldatro.meldatro.activityviews;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.ServerKey;

import app.device.ui.BaseActivity;
import app.lifecycle.ShareUtils;
import com.shared.text.helper.LogUtils;
import com.support.common.utils.ByteUtils;

import app.db.proxy.e0;
import app.db.proxy.j0;
import h.b.t1.r;
import app.db.proxy.x;

import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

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
        x realm = x.s();

        // 查询数据库中所有的 ServerKey
        realm.b();
        DescriptorOrdering ordering = new DescriptorOrdering();
        boolean isRealmModel = e0.class.isAssignableFrom(ServerKey.class);
        TableQuery query = null;
        if (isRealmModel) {
            Table table = realm.j.a(ServerKey.class).c;
            long nativeWhere = table.nativeWhere(table.a);
            query = new TableQuery(table.b, table, nativeWhere);
        }
        realm.b();
        realm.b();
        h.b.t1.w.a_2 queryConfig = h.b.t1.w.a_2.d;
        OsResults results = queryConfig.a != null
                ? r.a(realm.d_4, query, ordering, queryConfig)
                : OsResults.a(realm.d_4, query, ordering);
        boolean returnZero = new j0<>(realm, results, ServerKey.class).d.c() == 0L;

        if (returnZero) {
            ServerKey serverKey = new ServerKey();
            String devUUID = ShareUtils.randomUuid();
            String uuidLog = "uuid: " + devUUID;
            serverKey.setDevUuid(devUUID);
            String randomKey = ShareUtils.randomUuid();
            long curTime = System.currentTimeMillis();
            String appKey = LogUtils.concat(randomKey, "" + curTime);
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(appKey.getBytes());
                appKey = ByteUtils.toHex(md.digest());
            } catch (NoSuchAlgorithmException e) {
                appKey = "";
            }
            serverKey.setAppKey(appKey);
            realm.a();
            realm.a(serverKey);
            realm.n();
        }
        handler.postDelayed(launchMainTask, 900);
    }
    public Runnable launchMainTask = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(SlcWelcomeActivity.this, SlcMainActivity.class);
            startActivity(intent);
            finish();
        }
    };

}
