/*
 * Holds a list of shared keys along with the error_code and message inherited from
 * BaseResponseBean, and prints them as text.
 */
package com.meldatro.meldatro.module.response;

import java.util.List;

/********************************************************
 * 获取分享钥匙列表
 *************************************************/
public class QuerySharedKeyListResponse extends BaseResponseBean {
	public List<SharedKey> keys;
	/**
	 * Inner class, so each instance needs an enclosing QuerySharedKeyListResponse.
	 */
	public class SharedKey{
		public String device_mac;
		public int install_type;
		public String access_code;
		public String key_id ;
		/**
		 * Starts at -1 in every new instance, instead of the 0 an int field would otherwise get.
		 */
		public int usage_count = -1;
		public String repeat;
		public int[] repeat_data;
		public String key_name;
		public long start;
		public long end;
		public int lock_type;
		public String device_name;
		public boolean allday;
		public String timezone;
		public String share_key_type;

		@Override
		public String toString() {
			String str = " key_id : "+key_id+"\n access_code : "+access_code+"\n device_mac : "+device_mac;
			return str;
		}
	}

	public void setKeys(List<SharedKey> keys) {
		this.keys = keys;
	}

	@Override
	public String toString() {
		// keys is joined through List.toString, which calls SharedKey.toString on each entry; a
		// null list prints null.
		String str = "error_code : "+error_code+" \n message : "+message+"\n keys : "+keys;
		return str;
	}
}
