/*
 * Holds the shared fields of a signed server request, filling them in its constructor from the
 * first stored ServerKey record and the current clock. Subclasses add endpoint fields and compute
 * signed from their endpoint path, token and timestamp, keyed by secretKey.
 */
package com.meldatro.meldatro.module.request;

import com.meldatro.meldatro.db.model.ServerKey;

import app.strings.SdCardPathHelper;
import app.util.ByteUtils;

/**
 * 每个请求实体基础类，子类必须实现 signed 对应方法名 + token + timestamp(时间戳) 的签名
 *
 */

public class BaseRequest {

    public String uuid;
    public String appKey;
    public String token;
    public String refreshToken;
    public String secretKey;
    //时间戳
    public long timestamp;
    public int distributorCode;
    public String regionCode;
    public String netNo;
    public static final String INTERNAL = "700";
    public static final String INTERNATIONAL = "100";

    public String signed;

    public BaseRequest(){
        // Every subclass constructor runs this, whether it calls super() explicitly or not, so
        // each request reads the stored key record once when it is built.
        ServerKey meta = ByteUtils.findFirst(ServerKey.class);
        uuid = meta.getDevUuid();
        appKey = meta.getAppKey();
        token = meta.getToken();
        refreshToken = meta.getRefreshToken();
        secretKey = meta.getSecretKey();
        // Milliseconds since the epoch; it is fixed here, so a signature made later in a subclass
        // constructor covers this same value.
        timestamp = System.currentTimeMillis();
        distributorCode = SdCardPathHelper.sMagicValue;
        // Requests default to INTERNAL; INTERNATIONAL is the other declared code.
        regionCode = INTERNAL;
        netNo = "ANDROID";
    }

    /**
     * Replaces token and secretKey together so they stay a matching pair; signed is not recomputed
     * here.
     */
    public void updateToken(String token,String secretKey){
        this.secretKey = secretKey;
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getDistributorCode() {
        return distributorCode;
    }

    public void setDistributorCode(int distributorCode) {
        this.distributorCode = distributorCode;
    }

    public String getNetNo() {
        return netNo;
    }

    public void setNetNo(String netNo) {
        this.netNo = netNo;
    }
}
