/*
 * Receives push-service broadcasts and routes each one by intent action. Registration, rich-push
 * and connection broadcasts are only logged; custom messages go to handleMessageReceived, received
 * notifications go to processExtras, and opened notifications go either to dispatchEvent or to the
 * message list screen. Each handler uses Gson to parse the JSON string under the EXTRA key into a
 * HashMap, then picks its branch from which keys are present and what string values they hold.
 * Device events end up as StringPair or FlagHolder posts on the default EventBus, or as an
 * activity start for the matching stored key. One branch of processExtras marks a shared one-time
 * password as used in the default Realm and stores a replacement produced by generateOneTimePwd.
 */
package com.meldatro.meldatro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.meldatro.meldatro.activityviews.MessageListActivity;
import com.meldatro.meldatro.activityviews.WifiDeviceControlActivity;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.OneTimePwd;
import com.meldatro.oitsmesdk.profiles.Profile;

import com.google.gson.GsonBuilder;
import app.util.ByteUtils;
import app.model.holder.FlagHolder;
import app.model.holder.StringPair;
import app.util.Logger;

import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    static {
        boolean featureEnabled = Logger.enabled;
    }

    public MessageReceiver() {
    }

    /**
     * Builds one "\nkey:..., value:..." line per bundle entry. The notification id is read as an
     * int and the connection flag as a boolean, because they are not stored as strings. The EXTRA
     * entry is expanded into one line per JSON key instead; it adds nothing when it is empty or
     * cannot be parsed. The continue skips the shared append because no sb exists for it.
     */
    public static String dumpBundle(Bundle bundle) {
        StringBuilder builder = new StringBuilder();
        for (String key : bundle.keySet()) {
            StringBuilder sb;
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb = new StringBuilder("\nkey:").append(key).append(", value:");
                sb.append(bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb = new StringBuilder("\nkey:").append(key).append(", value:");
                sb.append(bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    if (Logger.enabled) {
                        Log.i("JIGUANG-Example", "This message has no Extra data");
                    }
                } else {
                    try {
                        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        Iterator<String> it = json.keys();
                        while (it.hasNext()) {
                            String myKey = it.next();
                            builder.append("\nkey:" + key + ", value: [" +
                                    myKey + " - " + json.optString(myKey) + "]");
                        }
                    } catch (JSONException e) {
                        Logger.error("JIGUANG-Example", "Get message extra JSON error!");
                    }
                }
                continue;
            } else {
                sb = new StringBuilder("\nkey:").append(key).append(", value:");
                sb.append(bundle.getString(key));
            }
            builder.append(sb.toString());
        }
        return builder.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // dumpBundle runs before any action check, so a broadcast without extras throws here
            // and ends in the catch below.
            Logger.debug("JIGUANG-Example", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + dumpBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.debug(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.debug(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                handleMessageReceived(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.debug(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.debug(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                processExtras(bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.debug(TAG, "[MyReceiver] 用户点击打开了通知");
                // 控制用户点击推送消息时的行为, 如处理填写了 extra 字段
                String ex = bundle.getString("cn.jpush.android.EXTRA");
                // This branch parses the extra inline. A payload carrying all four device keys is
                // handed to dispatchEvent and returns before the message list is opened.
                HashMap map = new GsonBuilder().create().fromJson(ex, HashMap.class);

                if (map.containsKey("eventType") && map.containsKey("serialNo") && map.containsKey("devMac") && map.containsKey("devName")) {
                    dispatchEvent(context, map);
                    return ;
                }

                Intent mainIntent = new Intent(context, MessageListActivity.class);
                // NEW_TASK is required to start an activity from a receiver context, and CLEAR_TOP
                // reuses an existing instance by clearing the activities above it.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // messageType must be a JSON string holding an integer, such as "2". A JSON number
                // parses to Double and fails the cast, and a missing or non-numeric value makes
                // Integer.valueOf throw, so no screen opens.
                mainIntent.putExtra("messageType", Integer.valueOf((String) map.get("messageType")));
                context.startActivity(mainIntent);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.debug(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                String logs = "[MyReceiver]" + intent.getAction() + " connected state change to " + connected;
                if (Logger.enabled) {
                    Log.w(TAG, logs);
                }
            } else {
                Logger.debug(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }

        } catch (Exception e) {
            // Every failure in a handler, including parse errors, is only printed, and the
            // broadcast is then dropped.
            e.printStackTrace();
        }

    }


    /**
     * Handles the extra of a received notification. When all four device keys are present, it
     * normalises devMac and, for type "0L", posts the MAC and the event as a StringPair.
     * Otherwise, when operation is "23" together with boardPwd and devMac, it retires the matching
     * SHARED password and stores a new NOT_USED one for the same MAC. Any other payload is
     * ignored.
     */
    public final void processExtras(Bundle bundle) {
        String payload = bundle.getString("cn.jpush.android.EXTRA");


        HashMap map = new GsonBuilder().create().fromJson(payload, HashMap.class);
        if (map.containsKey("eventType") && map.containsKey("serialNo") && map.containsKey("devMac") && map.containsKey("devName")) {
            String eventType = (String) map.get("eventType");

            String serialNo = (String) map.get("serialNo");
            String originDevMac = (String) map.get("devMac");
            String event = (String) map.get("event");

            // A 12-character MAC is treated as bare hex, such as "a1b2c3d4e5f6", and reformatted
            // through its bytes by ByteUtils.toMac. Other lengths are kept as they are. In both
            // cases the result is upper-cased.
            if (originDevMac.length() == 12) {
                originDevMac = ByteUtils.toMac(ByteUtils.hexToBytes(originDevMac));
            }
            originDevMac = originDevMac.toUpperCase();

            String devName = (String) map.get("devName");

            if ("0L".equals(eventType)) {
                StringPair pair = new StringPair();
                pair.second = event;
                pair.first = originDevMac;
                EventBus.getDefault().post(pair);
            }
        } else if (map.containsKey("operation") && map.get("operation").equals("23")
                && map.containsKey("boardPwd") && map.containsKey("devMac")) {
            // Reached only when a device key is missing. Here the MAC is used exactly as received,
            // without the normalisation done in the other branch.
            String boardPwd = (String) map.get("boardPwd");
            String deviceMac = (String) map.get("devMac");

            Realm realm = Realm.getDefaultInstance();
            // Matches a password that was shared for this MAC and equals the one the board
            // reported. When nothing matches, no change is made.
            RealmQuery<OneTimePwd> query = realm.where(OneTimePwd.class).equalTo("mac", deviceMac).equalTo
                    ("status", "SHARED");
            query.equalTo("pwd", boardPwd);
            OneTimePwd oneTimePwd = query.findFirst();

            if (oneTimePwd != null) {
                // Realm objects returned by a query can only be modified inside a write
                // transaction, so the status change is wrapped in begin and commit.
                realm.beginTransaction();
                oneTimePwd.setStatus("USED");
                realm.commitTransaction();

                // A replacement is generated only when a stored key exists for this MAC, because
                // the key data feeds the derivation.
                MyKey myKey = ByteUtils.findKeyByMac(deviceMac);
                if(myKey != null) {
                    //生成新密码
                    String newPwd = generateOneTimePwd(boardPwd, deviceMac, myKey);
                    String logs = "origin: " + boardPwd + ", new: " + newPwd + ", mac: " + deviceMac + ", keyData: " + ByteUtils.toHexString(myKey.getKeyData());
                    OneTimePwd tmpOneTimePwd = new OneTimePwd();
                    tmpOneTimePwd.setStatus("NOT_USED");
                    tmpOneTimePwd.setPwd(newPwd);
                    tmpOneTimePwd.setMac(deviceMac);
                    //保存新密码
                    Realm realm2 = Realm.getDefaultInstance();
                    realm2.beginTransaction();
                    realm2.insert(tmpOneTimePwd);
                    realm2.commitTransaction();
                }
            }
        }
    }


    /**
     * 生成新的一次性密码；若已存在相同的未使用密码，则调整原密码首位后重新生成
     */
    public final String generateOneTimePwd(String pwd, String deviceMac, MyKey myKey) {
        // Derives the new password from the key data, the MAC bytes and the previous password
        // through Profile. Whenever a NOT_USED password with the same value already exists for
        // this MAC, it alters the previous password and recurses until the result is unique.
        byte[] keyData = myKey.getKeyData();
        byte[] pwdData = pwd.getBytes();
        byte[] macData = ByteUtils.macToBytes(deviceMac);
        byte[] newPwdData = Profile.generateNewOneTimePwd(keyData, macData, pwdData);
        String newPwd = new String(newPwdData);

        //判断密码是否已经存在
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<OneTimePwd> query = realm.where(OneTimePwd.class).equalTo("pwd", newPwd).equalTo
                ("mac", deviceMac).equalTo("status", "NOT_USED");
        OneTimePwd oneTimePwd = query.findFirst();
        if (oneTimePwd != null) {
            byte[] abcd = pwd.getBytes();
            // Only the first byte changes, and digits bump cyclically: "9812" retries as "0812",
            // and "5812" retries as "6812".
            if (abcd[0] == 0x39) {  // 9
                abcd[0] = 0x30;   // 0
            } else {
                abcd[0] += 1;
            }
            return generateOneTimePwd(new String(abcd), deviceMac, myKey);
        }
        return newPwd;
    }

    /**
     * Acts on a device event map whose keys the callers have already checked, and normalises the
     * MAC the same way processExtras does. For "0L" it posts the MAC and the event as a
     * StringPair. For "0K" it looks up the stored key for the MAC and, if one is found, opens the
     * Wi-Fi device control screen for it. Other event types and unknown MACs do nothing.
     */
    public final void dispatchEvent(final Context context, HashMap map) {
        String eventType = (String) map.get("eventType");

        String serialNo = (String) map.get("serialNo");
        String originDevMac = (String) map.get("devMac");
        String event = (String) map.get("event");

        if (originDevMac.length() == 12) {
            originDevMac = ByteUtils.toMac(ByteUtils.hexToBytes(originDevMac));
        }
        originDevMac = originDevMac.toUpperCase();

        String devName = (String) map.get("devName");

        if ("0L".equals(eventType)) {
            StringPair pair = new StringPair();
            pair.second = event;
            pair.first = originDevMac;
            EventBus.getDefault().post(pair);
        } else if ("0K".equals(eventType)) {
            MyKey myKey = ByteUtils.findKeyByMac(originDevMac);
            if (myKey != null) {
                // The last argument is the inverse of isPhoneKey. The device is then marked as
                // having a key and given that key's name.
                DeviceInfo deviceInfo = new DeviceInfo(myKey.getDeviceName(), myKey
                        .getNickname(), myKey.getMac(), myKey.isBind(), !myKey.isPhoneKey());
                deviceInfo.setHasKey(true);
                deviceInfo.setKeyName(myKey.getKeyName());

                Intent mainIntent = ByteUtils.createDeviceIntent(context, WifiDeviceControlActivity.class, deviceInfo);
                // The payload's serialNo is forwarded to the control screen under "serial_no".
                mainIntent.putExtra("serial_no", serialNo);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
            }
        }
    }

    /**
     * Handles custom messages, and only payloads with eventType are considered. Type "S0" with
     * message text "3" posts FlagHolder(true) when event is "1" and FlagHolder(false) otherwise.
     * Any other payload, including "S0" with a different message, goes to dispatchEvent if it
     * carries serialNo, devMac and devName.
     */
    public final void handleMessageReceived(Context context, Bundle bundle) {
        String payload = bundle.getString("cn.jpush.android.EXTRA");

        HashMap map = new GsonBuilder().create().fromJson(payload, HashMap.class);

        if (map.containsKey("eventType")) {
            String eventType = (String) map.get("eventType");
            if ("S0".equals(eventType) && "3".equals(bundle.getString("cn.jpush.android.MESSAGE"))) {
                if (map.containsKey("event") && "1".equals(map.get("event"))) {
                    EventBus.getDefault().post(new FlagHolder(true));
                } else {
                    EventBus.getDefault().post(new FlagHolder(false));
                }
            } else if (map.containsKey("serialNo") && map.containsKey("devMac") && map.containsKey("devName")) {
                dispatchEvent(context, map);
            }
        }
    }

}
