/*
 * Stores one shared-key record per Realm object: the key's mac, name, id, a string status, repeat
 * settings, a start-to-end window, two time zones, an access code, a wechat_url string, a usage
 * count and share-type values. Predicates such as isUnused and isKeyUsed compare key_status or
 * share_key_type against fixed strings. getKeyStatus(Context) turns the first matching status into
 * a localized message. Many fields have two getter or setter spellings that reach the same
 * realmGet$/realmSet$ accessor, so either name edits the same data. Both constructors start a
 * record in the NOT_USED status.
 */
package com.meldatro.meldatro.db.model;

import android.content.Context;

import app.util.ByteUtils;
import com.meldatro.net.R;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Arrays;

public class KeyShareLog extends RealmObject implements SortableShareLog {
    public static final String FIELD_MAC = "mac";
    public static final String FIELD_KEY_NAME = "key_name";
    public static final String FIELD_KEY_ID = "key_id";
    public static final String FIELD_SHARE_TYPE = "shareType";

    public String mac;
    public String key_name;
    public String key_id;
    /**
     * Status is free text. The predicates below recognise only the exact strings NOT_USED,
     * NOT_FUND, USED, ACQUIRED, NOT_ACQUIRED, LOADING and STATUS_ERROR, so any other value, null
     * included, matches none of them.
     */
    public String key_status;
    public String repeat;
    /**
     * Raw repeat bytes kept beside the repeat string; toString prints them with Arrays.toString,
     * for example [1, 0, 1].
     */
    public byte[] repeat_data;
    /**
     * start and end are longs that toString formats in doorManTimeZone.
     */
    public long start;
    public long end;
    public boolean allday;
    /**
     * Of the two zone strings, createLocalTimeZone is only echoed by toString in this class, while
     * doorManTimeZone also drives how toString formats start and end.
     */
    public String createLocalTimeZone;
    /**
     * createdTime backs both getShareTime overloads, one returning it raw and one returning it
     * formatted.
     */
    public long createdTime;
    public String doorManTimeZone;
    public String accessCode;
    public String wechat_url;
    /**
     * usage_count is an int that starts at 0 in a new instance.
     */
    public int usage_count;
    /**
     * Integer share type, tested against 1111 by isWeiChatShareType, and separate from the
     * share_key_type string.
     */
    public int shareType;

    /**
     * Only REPEAT_TYPE and USAGE_TYPE are recognised, by isRepeatType and isUsageType; any other
     * value, null included, makes both false.
     */
    public String share_key_type;

    public String getCreateLocalTimeZone() {
        return realmGet$createLocalTimeZone();
    }

    public void setCreateLocalTimeZone(String currentTimeZone) {
        realmSet$createLocalTimeZone(currentTimeZone);
    }

    public String getDoorManTimeZone() {
        return realmGet$doorManTimeZone();
    }

    public void setDoorManTimeZone(String doorManTimeZone) {
        realmSet$doorManTimeZone(doorManTimeZone);
    }

    public String getWechat_url() {
        return realmGet$wechat_url();
    }

    public void setWechat_url(String wechat_url) {
        realmSet$wechat_url(wechat_url);
    }

    /**
     * Same field as getWechat_url; both spellings read and write wechat_url.
     */
    public String getWechatUrl() {
        return realmGet$wechat_url();
    }

    public void setWechatUrl(String wechatUrl) {
        realmSet$wechat_url(wechatUrl);
    }

    public boolean isAllday() {
        return realmGet$allday();
    }

    public String getAccessCode() {
        return realmGet$accessCode();
    }

    public void setAccessCode(String accessCode) {
        realmSet$accessCode(accessCode);
    }

    public void setAllday(boolean allday) {
        realmSet$allday(allday);
    }

    public long getCreatedTime() {
        return realmGet$createdTime();
    }

    public void setCreatedTime(long createdTime) {
        realmSet$createdTime(createdTime);
    }

    public long getEnd() {
        return realmGet$end();
    }

    public void setEnd(long end) {
        realmSet$end(end);
    }

    /**
     * getKeyId and getKey_id are aliases over key_id, and setKeyId and setKey_id both write it.
     */
    public String getKeyId() {
        return realmGet$key_id();
    }

    public void setKeyId(String key_id) {
        realmSet$key_id(key_id);
    }

    public String getKey_id() {
        return realmGet$key_id();
    }

    public void setKey_id(String key_id) {
        realmSet$key_id(key_id);
    }

    /**
     * getKeyName and getKey_name both return key_name; it is set only through setKey_name.
     */
    public String getKeyName() {
        return realmGet$key_name();
    }

    public String getKey_name() {
        return realmGet$key_name();
    }

    public void setKey_name(String keyName) {
        realmSet$key_name(keyName);
    }

    /**
     * getKeyStatus and getKey_status both read key_status and both setters write it; the Context
     * overload below returns a message instead of the raw value.
     */
    public String getKeyStatus() {
        return realmGet$key_status();
    }

    public void setKeyStatus(String keyStatus) {
        realmSet$key_status(keyStatus);
    }

    public String getKey_status() {
        return realmGet$key_status();
    }

    public void setKey_status(String keyStatus) {
        realmSet$key_status(keyStatus);
    }

    public String getMac() {
        return realmGet$mac();
    }

    public void setMac(String mac) {
        realmSet$mac(mac);
    }

    public byte[] getRepeat_data() {
        return realmGet$repeat_data();
    }

    public void setRepeat_data(byte[] repeat_data) {
        realmSet$repeat_data(repeat_data);
    }

    public String getRepeat() {
        return realmGet$repeat();
    }

    public void setRepeat(String repeat) {
        realmSet$repeat(repeat);
    }

    public long getStart() {
        return realmGet$start();
    }

    public void setStart(long start) {
        realmSet$start(start);
    }

    public int getUsage_count() {
        return realmGet$usage_count();
    }

    public void setUsage_count(int usage_count) {
        realmSet$usage_count(usage_count);
    }

    /**
     * getShare_key_type and getShareKeyType are aliases, and setShareKeyType and setShare_key_type
     * both write share_key_type.
     */
    public String getShare_key_type() {
        return realmGet$share_key_type();
    }

    public String getShareKeyType() {
        return realmGet$share_key_type();
    }

    public void setShareKeyType(String shareKeyType) {
        realmSet$share_key_type(shareKeyType);
    }

    public int getShareType() {
        return realmGet$shareType();
    }

    public void setShareType(int shareType) {
        realmSet$shareType(shareType);
    }

    public void setShare_key_type(String share_key_type) {
        realmSet$share_key_type(share_key_type);
    }


    /**
     * The default status is set after the context injection step because setKeyStatus routes
     * through realmSet$key_status, which a proxy overrides.
     */
    public KeyShareLog(){
        // managed Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setKeyStatus("NOT_USED");
    }

    /**
     * Applies the same NOT_USED default as the no-argument constructor, then records mac and
     * stores aliasName as key_name.
     */
    public KeyShareLog(String mac,String aliasName){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setKeyStatus("NOT_USED");
        setMac(mac);
        setKey_name(aliasName);
    }

    public boolean isKeyStatusError() {
        return "STATUS_ERROR".equals(realmGet$key_status());
    }

    public boolean isKeyStatusLoading() {
        return "LOADING".equals(realmGet$key_status());
    }

    public boolean isKeyAcquired() {
        return "ACQUIRED".equals(realmGet$key_status());
    }

    public boolean isKeyNotAcqired() {
        return "NOT_ACQUIRED".equals(realmGet$key_status());
    }

    /**
     * Interface override that matches key_status against the exact literal NOT_FUND.
     */
    @Override
    public boolean isKeyNotFound() {
        return "NOT_FUND".equals(realmGet$key_status());
    }

    public boolean isUnused() {
        return "NOT_USED".equals(realmGet$key_status());
    }

    public boolean isKeyUsed() {
        return "USED".equals(realmGet$key_status());
    }

    public boolean isRepeatType() {
        return "REPEAT_TYPE".equals(realmGet$share_key_type());
    }

    public boolean isUsageType() {
        return "USAGE_TYPE".equals(realmGet$share_key_type());
    }

    /**
     * Satisfies SortableShareLog by returning createdTime unformatted.
     */
    @Override
    public long getShareTime() {
        return realmGet$createdTime();
    }

    /**
     * Formats createdTime through ByteUtils.formatTime with null as the time zone argument,
     * whereas toString passes doorManTimeZone for start and end.
     */
    public String getShareTime(Context context) {
        return ByteUtils.formatTime(realmGet$createdTime(), null);
    }

    public String getKeyStatus(Context context) {
        // Checks run in a fixed order and the first match picks the string resource. For example,
        // key_status ACQUIRED fails the first three tests and yields the text of
        // R.string.acquired. An unrecognised or null status returns an empty string without
        // touching context.
        int mesId;
        if (isUnused()) {
            mesId = R.string.no_use;
        } else if (isKeyNotFound()) {
            mesId = R.string.no_found;
        } else if (isKeyUsed()) {
            mesId = R.string.used;
        } else if (isKeyAcquired()) {
            mesId = R.string.acquired;
        } else if (isKeyNotAcqired()) {
            mesId = R.string.not_acquired;
        } else if (isKeyStatusLoading()) {
            mesId = R.string.querying;
        } else if (isKeyStatusError()) {
            mesId = R.string.get_key_status_failed;
        } else
            return "";
        // Reached only for a matched status, so getString receives one of the seven resource ids
        // chosen above.
        return context.getString(mesId);
    }

    public boolean isWeiChatShareType(){
        // True only when shareType equals 1111 exactly.
        return realmGet$shareType()==1111;
    }

    @Override
    public String toString(){
        // Builds a multi-line debug dump, one label per line with no newline after the last; start
        // and end are formatted in doorManTimeZone.
        StringBuilder sb=new StringBuilder();
        sb.append("shareLog：shareKeyType ").append(realmGet$share_key_type()).append("\n");
        sb.append("status : ").append(realmGet$key_status()).append("\n");
        sb.append("shareType : ").append(realmGet$shareType()).append("\n");
        sb.append("keyName : ").append(realmGet$key_name()).append("\n");
        sb.append("repeatType:").append(realmGet$repeat()).append("\n");
        sb.append("repeatData:").append(Arrays.toString(realmGet$repeat_data())).append("\n");
        sb.append("start:").append(ByteUtils.formatTime(realmGet$start(), realmGet$doorManTimeZone())).append("\n");
        sb.append("end:").append(ByteUtils.formatTime(realmGet$end(), realmGet$doorManTimeZone())).append("\n");
        sb.append("localTimeZone:").append(getCreateLocalTimeZone()).append("\n");
        sb.append("doorManTimeZone:").append(realmGet$doorManTimeZone()).append("\n");
        sb.append("keyId:").append(realmGet$key_id()).append("\n");
        sb.append("accessCode:").append(realmGet$accessCode()).append("\n");
        // The line labelled shareKeyDesp prints usage_count.
        sb.append("shareKeyDesp : ").append(realmGet$usage_count()).append("\n");
        sb.append("wechat_url:").append(realmGet$wechat_url());
        return sb.toString();
    }

    /**
     * The realmGet$/realmSet$ pairs below touch the fields directly. Every public getter and
     * setter above goes through them, so a managed proxy can override where the values are stored.
     */
    public String realmGet$mac() {
        return this.mac;
    }

    public void realmSet$mac(String value) {
        this.mac = value;
    }

    public String realmGet$key_name() {
        return this.key_name;
    }

    public void realmSet$key_name(String value) {
        this.key_name = value;
    }

    public String realmGet$key_id() {
        return this.key_id;
    }

    public void realmSet$key_id(String value) {
        this.key_id = value;
    }

    public String realmGet$key_status() {
        return this.key_status;
    }

    public void realmSet$key_status(String value) {
        this.key_status = value;
    }

    public String realmGet$repeat() {
        return this.repeat;
    }

    public void realmSet$repeat(String value) {
        this.repeat = value;
    }

    public byte[] realmGet$repeat_data() {
        return this.repeat_data;
    }

    public void realmSet$repeat_data(byte[] value) {
        this.repeat_data = value;
    }

    public long realmGet$start() {
        return this.start;
    }

    public void realmSet$start(long value) {
        this.start = value;
    }

    public long realmGet$end() {
        return this.end;
    }

    public void realmSet$end(long value) {
        this.end = value;
    }

    public boolean realmGet$allday() {
        return this.allday;
    }

    public void realmSet$allday(boolean value) {
        this.allday = value;
    }

    public String realmGet$createLocalTimeZone() {
        return this.createLocalTimeZone;
    }

    public void realmSet$createLocalTimeZone(String value) {
        this.createLocalTimeZone = value;
    }

    public long realmGet$createdTime() {
        return this.createdTime;
    }

    public void realmSet$createdTime(long value) {
        this.createdTime = value;
    }

    public String realmGet$doorManTimeZone() {
        return this.doorManTimeZone;
    }

    public void realmSet$doorManTimeZone(String value) {
        this.doorManTimeZone = value;
    }

    public String realmGet$accessCode() {
        return this.accessCode;
    }

    public void realmSet$accessCode(String value) {
        this.accessCode = value;
    }

    public int realmGet$usage_count() {
        return this.usage_count;
    }

    public void realmSet$usage_count(int value) {
        this.usage_count = value;
    }

    public String realmGet$wechat_url() {
        return this.wechat_url;
    }

    public void realmSet$wechat_url(String value) {
        this.wechat_url = value;
    }

    public int realmGet$shareType() {
        return this.shareType;
    }

    public void realmSet$shareType(int value) {
        this.shareType = value;
    }

    public String realmGet$share_key_type() {
        return this.share_key_type;
    }

    public void realmSet$share_key_type(String value) {
        this.share_key_type = value;
    }
}
