/*
 * Holds the Wi-Fi name and a connected flag for binding; the name starts as the no-Wi-Fi string.
 */
package app.device.control;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.meldatro.net.R;

import app.util.ByteUtils;

public class WifiNameViewModel extends BasePresenter{
    public ObservableField<String> wifiName = new ObservableField<>(getString4(R.string.no_wifi_connected));
    public ObservableBoolean connected = new ObservableBoolean(false);
    public void setWifiName(String name){
        // An empty name only clears connected and leaves the previous name text in place.
        if(ByteUtils.isEmpty(name)){
            connected.set(false);

        }else {
            // Strips one pair of surrounding quotes, so "\"Home\"" becomes Home, while an unquoted
            // name is kept as it is.
            if (name.startsWith("\"")&&name.endsWith("\"")){
                name = name.substring(1,name.length()-1);
            }
            wifiName.set(name);
            connected.set(true);
        }

    }
}
