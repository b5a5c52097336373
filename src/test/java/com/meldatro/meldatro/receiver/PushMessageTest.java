package com.meldatro.meldatro.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.activityviews.MessageListActivity;
import com.meldatro.meldatro.activityviews.WifiDeviceControlActivity;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.OneTimePwd;

import app.model.holder.StringPair;
import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JPush messages as the stand-in delivers them: intents sent to the manifest's MessageReceiver. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    static final String MAC = "AA:BB:CC:DD:EE:01";
    Application app;
    StringPair event;

    @Subscribe
    public void onEvent(StringPair pair) {
        event = pair;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    void push(String action, String extra) {
        Intent intent = new Intent(action);
        intent.setPackage(app.getPackageName());
        intent.putExtra("cn.jpush.android.MESSAGE", "1");
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(intent);
        AppRun.waitFor(() -> false);
    }

    void addKey() {
        MyKey key = new MyKey(MAC);
        key.setDeviceName("Front door");
        key.setKeyData(new byte[16]);
        key.setType(1);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.insertOrUpdate(key);
        realm.commitTransaction();
    }

    @Test
    public void lockEventReachesTheScreensAndOpenedWifiPushOpensTheDevice() {
        push("cn.jpush.android.intent.MESSAGE_RECEIVED",
                "{\"eventType\":\"0L\",\"serialNo\":\"7\",\"devMac\":\"aabbccddee01\",\"devName\":\"Front door\",\"event\":\"1\"}");
        assertNotNull(event);
        assertEquals(MAC, event.first);
        assertEquals("1", event.second);

        String wifiPush = "{\"eventType\":\"0K\",\"serialNo\":\"8\",\"devMac\":\"" + MAC + "\",\"devName\":\"Front door\"}";
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", wifiPush);
        assertNull("no key for the device: nothing opens", shadowOf(app).getNextStartedActivity());
        addKey();
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", wifiPush);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiDeviceControlActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("8", started.getStringExtra("serial_no"));
    }

    @Test
    public void openedMessageNotificationOpensTheMessageList() {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"messageType\":\"1\"}");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("messageType", -1));
    }

    @Test
    public void usedPanelPasswordIsReplacedByTheNextOne() {
        addKey();
        OneTimePwd shared = new OneTimePwd();
        shared.setMac(MAC);
        shared.setPwd("123456");
        shared.setStatus("SHARED");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.insert(shared);
        realm.commitTransaction();

        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED",
                "{\"operation\":\"23\",\"boardPwd\":\"123456\",\"devMac\":\"" + MAC + "\"}");
        assertEquals("123456", realm.where(OneTimePwd.class).equalTo("status", "USED").findFirst().getPwd());
        OneTimePwd next = realm.where(OneTimePwd.class).equalTo("status", "NOT_USED").findFirst();
        assertNotNull(next);
        assertEquals(6, next.getPwd().length());
    }
}
