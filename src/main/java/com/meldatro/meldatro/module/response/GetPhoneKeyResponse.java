/*
 * Carries two independent strings, shareKeyData and phoneKeyData. Either one stays null if it is
 * never set, and nothing here parses or checks them.
 */
package com.meldatro.meldatro.module.response;

/********************************************************
 * 获取手机钥匙数据
 *************************************************/
public class GetPhoneKeyResponse {

	public String shareKeyData;
	public String phoneKeyData;

	public String getPhoneKeyData() {
		return phoneKeyData;
	}

	public String getShareKeyData() {
		return shareKeyData;
	}

	public void setPhoneKeyData(String phoneKeyData) {
		this.phoneKeyData = phoneKeyData;
	}

	public void setShareKeyData(String shareKeyData) {
		this.shareKeyData = shareKeyData;
	}
}
