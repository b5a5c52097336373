/*
 * Collects the integer device-type codes in a nested class. These codes are compared against
 * Device.deviceType, for example 5 and 8 in Device.isNetworkDevice.
 */
package com.meldatro.oitsmesdk.model.device;

import android.support.annotation.Keep;

public class ModelManager {

	@Keep
	public class  DeviceType{
		public final static int DEVICE_TYPE_SMART_DOORMAN = 0x00;//智能门禁
		public final static int DEVICE_TYPE_SMART_DOORMAN_MINI = 0x02;//智能门禁小Mini
		public final static int DEVICE_TYPE_MOLOCK = 0x03;//门锁上
		public final static int DEVICE_TYPE_MOKEY = 0x04;//钥匙上
		public final static int DEVICE_TYPE_GATEWAY_Z = 0x05;//接收器
		public final static int DEVICE_TYPE_IRC = 0x06;//红外
		public final static int DEVICE_TYPE_N1 = 0x07;//N1冰箱温度计
		public final static int DEVICE_TYPE_SW = 0x08;//微动开关
		public final static int DEVICE_TYPE_N2 = 0x09;//N2
		public final static int DEVICE_TYPE_G2 = 0x0a;//G2电子锁
		public final static int DEVICE_TYPE_H1 = 0x0b;//h1电子锁
		/**
		 * U2 uses -1, which lies outside the 0x00 to 0x0c run used by the other types.
		 */
		public final static int DEVICE_TYPE_U2 = -1;//U2
		public final static int DEVICE_TYPE_KEY_BOX = 0x0c;//磁力钥匙柜
	}
}
