/*
 * Holds, per mac value, raw key bytes and a second byte array named aes as a Realm object. It can
 * render the key bytes as hex, either as stored or after AES encryption with a key the caller
 * supplies.
 */
package com.meldatro.meldatro.db.model;

import app.util.ByteUtils;
import app.util.HexUtils;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class KeyForShare extends RealmObject {
    public static final String FIELD_MAC = "mac";
    public static final String FIELD_KEYDATA = "keyData";
    public static final String FIELD_AES = "aes";

    public String mac;
    public byte[] keyData;
    public byte[] aes;

    public KeyForShare() {
        // managed Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getMac() {
        return this.realmGet$mac();
    }

    public void setMac(String mac) {
        this.realmSet$mac(mac);
    }

    public byte[] getKeyData() {
        return this.realmGet$keyData();
    }

    public void setKeyData(byte[] keyData) {
        this.realmSet$keyData(keyData);
    }

    public byte[] getAes() {
        return this.realmGet$aes();
    }

    public void setAes(byte[] aes) {
        this.realmSet$aes(aes);
    }

    /**
     * Hex of the stored bytes without encryption, unlike the overload below, which takes a key.
     */
    public String getKeyDataHexString() {
        return ByteUtils.toHexString(this.realmGet$keyData());
    }

    /** Encrypts the stored key data with the given AES key and returns it as hex. */
    public String getKeyDataHexString(byte[] pwd) {
        byte[] keyData = this.realmGet$keyData();
        byte[] result = null;
        try {
            // Null or empty key data, or a null or empty pwd, skips encryption and leaves result
            // null for the hex conversion.
            if ((keyData != null) && (keyData.length != 0) && (pwd != null) && (pwd.length != 0)) {
                SecretKeySpec skeySpec = new SecretKeySpec(pwd, "AES");

                // ECB with NoPadding needs keyData to be a multiple of 16 bytes, for example 16 or
                // 32, and pwd must be 16, 24 or 32 bytes long; otherwise init or doFinal throws.
                Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
                // Mode 1 is Cipher.ENCRYPT_MODE.
                cipher.init(1, skeySpec, new SecureRandom());
                result = cipher.doFinal(keyData);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return HexUtils.toHexString(result);
    }

    public String realmGet$mac() {
        return this.mac;
    }

    public void realmSet$mac(String value) {
        this.mac = value;
    }

    public byte[] realmGet$keyData() {
        return this.keyData;
    }

    public void realmSet$keyData(byte[] value) {
        this.keyData = value;
    }

    public byte[] realmGet$aes() {
        return this.aes;
    }

    public void realmSet$aes(byte[] value) {
        this.aes = value;
    }
}
