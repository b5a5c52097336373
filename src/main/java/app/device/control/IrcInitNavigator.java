/*
 * Click handlers for the given activity: one opens IRCInitActivity with the current intent's
 * extras, the back click calls onBackPressed, and two handlers do nothing.
 */
package app.device.control;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meldatro.meldatro.activityviews.IRCInitActivity;

public class IrcInitNavigator {

  public Activity activity;

  public IrcInitNavigator(Activity activity) {
    this.activity = activity;
  }

  public void openIrcInit() {
    Intent intent = new Intent(activity, IRCInitActivity.class);
    // Copies every extra of the current intent, so IRCInitActivity receives the same inputs as
    // this screen.
    intent.putExtras(activity.getIntent());
    activity.startActivity(intent);
  }

  public void noOp() {
    // no op
  }

  public void onSettingClick(View view) {
    // no op
  }

  public void onClick(View view) {
    // Acts as back for any view routed here, whatever its id.
    activity.onBackPressed();
  }
}
