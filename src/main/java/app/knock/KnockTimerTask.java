package app.knock;

import android.os.SystemClock;

import java.util.TimerTask;

public class KnockTimerTask extends TimerTask {
    public final KnockMonitor monitor;

    public KnockTimerTask(KnockMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        monitor.check(SystemClock.uptimeMillis());
    }
}
