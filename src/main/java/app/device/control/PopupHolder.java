package app.device.control;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import android.databinding.ObservableInt;

public class PopupHolder {
	public PopupHolder(Context context, PopupWindow pop) {
	}

	// the access-code row is the only way to the access-code screen: it is shown
	public  ObservableInt visibility = new ObservableInt(View.VISIBLE);

}
