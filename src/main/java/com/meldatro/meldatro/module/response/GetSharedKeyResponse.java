/*
 * Holds one shared key record and a long now value, on top of the error_code and message inherited
 * from BaseResponseBean. The nested KeyBean is a flat holder in which every field has a plain
 * getter and setter, and no method checks or converts any value.
 */
package com.meldatro.meldatro.module.response;

/********************************************************
 * 获取分享钥匙
 *************************************************/
public class GetSharedKeyResponse extends  BaseResponseBean{
	public KeyBean key;
	/**
	 * Stored as given and 0 when never set, so an absent value cannot be told apart from zero.
	 */
	public long now;

	public KeyBean getKey() {
		return key;
	}

	public long getNow() {
		return now;
	}

	public void setKey(KeyBean key) {
		this.key = key;
	}

	public void setNow(long now) {
		this.now = now;
	}

	/**
	 * Static nested, so it can be created without a GetSharedKeyResponse instance.
	 */
	public static class KeyBean {

		public String id;
		public String key_name;
		/**
		 * Held as a byte, so only values from -128 to 127 fit; the same field is an int in
		 * QuerySharedKeyListResponse.SharedKey.
		 */
		public byte lock_type;
		public String start_description;
		public String repeat_description;
		/**
		 * Typed Object, so the stored value comes back unconverted and callers must check its
		 * runtime type before casting; profile_version works the same way.
		 */
		public Object access_code;
		public long end;
		public String end_description;
		public String timezone_description;
		public String key_uid;
		public String repeat;
		public String share_key_type;
		/**
		 * allday is a String here but a boolean in QuerySharedKeyListResponse.SharedKey, so values
		 * cannot be copied across without converting them.
		 */
		public String allday;
		public String timezone;
		public String device_name;
		/**
		 * Defaults to 0 when unset, while SharedKey in QuerySharedKeyListResponse starts its
		 * usage_count at -1.
		 */
		public int usage_count;
		public byte device_model;
		public int device_type;
		public String device_mac;
		/**
		 * Held as a byte here, while SharedKey declares install_type as an int.
		 */
		public byte install_type;
		/**
		 * start and end are plain longs with no check that start comes before end.
		 */
		public long start;
		public String data;
		public Object profile_version;
		/**
		 * Kept apart from the repeat string, and nothing here keeps the two consistent.
		 */
		public int[] repeat_data;
		public boolean tmp_finger_print;

		public String getId() {
			return id;
		}

		public String getKey_name() {
			return key_name;
		}

		public byte getLock_type() {
			return lock_type;
		}

		public String getStart_description() {
			return start_description;
		}

		public String getRepeat_description() {
			return repeat_description;
		}

		public Object getAccess_code() {
			return access_code;
		}

		public long getEnd() {
			return end;
		}

		public String getEnd_description() {
			return end_description;
		}

		public String getTimezone_description() {
			return timezone_description;
		}

		public String getKey_uid() {
			return key_uid;
		}

		public String getRepeat() {
			return repeat;
		}

		public String getShare_key_type() {
			return share_key_type;
		}

		public String getAllday() {
			return allday;
		}

		public String getTimezone() {
			return timezone;
		}

		public String getDevice_name() {
			return device_name;
		}

		public int getUsage_count() {
			return usage_count;
		}

		public byte getDevice_model() {
			return device_model;
		}

		public int getDevice_type() {
			return device_type;
		}

		public String getDevice_mac() {
			return device_mac;
		}

		public byte getInstall_type() {
			return install_type;
		}

		public long getStart() {
			return start;
		}

		public String getData() {
			return data;
		}

		public Object getProfile_version() {
			return profile_version;
		}

		/**
		 * Returns the stored array itself, so changes made through the result show up in this
		 * bean; setRepeat_data likewise keeps the caller's array rather than a copy.
		 */
		public int[] getRepeat_data() {
			return repeat_data;
		}

		public boolean isTmp_finger_print() {
			return tmp_finger_print;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setKey_name(String key_name) {
			this.key_name = key_name;
		}

		public void setLock_type(byte lock_type) {
			this.lock_type = lock_type;
		}

		public void setStart_description(String start_description) {
			this.start_description = start_description;
		}

		public void setRepeat_description(String repeat_description) {
			this.repeat_description = repeat_description;
		}

		public void setAccess_code(Object access_code) {
			this.access_code = access_code;
		}

		public void setEnd(long end) {
			this.end = end;
		}

		public void setEnd_description(String end_description) {
			this.end_description = end_description;
		}

		public void setTimezone_description(String timezone_description) {
			this.timezone_description = timezone_description;
		}

		public void setKey_uid(String key_uid) {
			this.key_uid = key_uid;
		}

		public void setRepeat(String repeat) {
			this.repeat = repeat;
		}

		public void setShare_key_type(String share_key_type) {
			this.share_key_type = share_key_type;
		}

		public void setAllday(String allday) {
			this.allday = allday;
		}

		public void setTimezone(String timezone) {
			this.timezone = timezone;
		}

		public void setDevice_name(String device_name) {
			this.device_name = device_name;
		}

		public void setUsage_count(int usage_count) {
			this.usage_count = usage_count;
		}

		public void setDevice_model(byte device_model) {
			this.device_model = device_model;
		}

		public void setDevice_type(int device_type) {
			this.device_type = device_type;
		}

		public void setDevice_mac(String device_mac) {
			this.device_mac = device_mac;
		}

		public void setInstall_type(byte install_type) {
			this.install_type = install_type;
		}

		public void setStart(long start) {
			this.start = start;
		}

		public void setData(String data) {
			this.data = data;
		}

		public void setProfile_version(Object profile_version) {
			this.profile_version = profile_version;
		}

		public void setRepeat_data(int[] repeat_data) {
			this.repeat_data = repeat_data;
		}

		public void setTmp_finger_print(boolean tmp_finger_print) {
			this.tmp_finger_print = tmp_finger_print;
		}
	}




}
