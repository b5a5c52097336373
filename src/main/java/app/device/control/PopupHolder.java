package app.device.control;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import app.observable.DeviceStatus;

public class PopupHolder {
	public PopupHolder(Context context, PopupWindow pop) {
	}

	public  DeviceStatus visibility = new DeviceStatus(View.GONE);

}
