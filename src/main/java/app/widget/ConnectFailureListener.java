/*
 * Turns connection callbacks into list widget feedback. Connect and check failures show a failure
 * message with a false success flag. A plain message only clears the widget's operating state. A
 * successful connection is stored on the widget before its operation starts.
 */
package app.widget;

import app.autoopen.AutoOpenManager;
import com.meldatro.net.R;
import com.meldatro.meldatro.widget.ListWidgetProvider;
import com.meldatro.oitsmesdk.ConnectionInstance;
import net.valroza.listener.ConnectionListener;

public class ConnectFailureListener implements ConnectionListener {
  public final ListWidgetProvider widget;

  public ConnectFailureListener(ListWidgetProvider widget) {
    this.widget = widget;
  }

  @Override public void onConnectFailed() {
    widget.showResult(AutoOpenManager.getAppContext(),
        ListWidgetProvider.getProviderString(widget, R.string.connect_failed), false);
  }

  @Override public void onCheckFailed() {
    widget.showResult(AutoOpenManager.getAppContext(),
        ListWidgetProvider.getProviderString(widget, R.string.check_failed), false);
  }

  @Override public void onMessage(String message) {
    ListWidgetProvider.setProviderOperating(widget, false);
  }

  @Override public void onConnected(ConnectionInstance connection) {
    // The connection is assigned first, so the widget already holds it when startOperation runs on
    // the next line.
    widget.connection = connection;
    widget.startOperation();
  }
}
