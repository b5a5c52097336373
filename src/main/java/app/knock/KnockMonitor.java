package app.knock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 敲门检测：加速度传感器记录每一次敲击，定时任务判断敲击的次数
 */
public abstract class KnockMonitor {
    // 两次敲击之间至少的间隔和一组敲击结束后的停顿（毫秒）
    public static final long MIN_KNOCK_GAP = 150L;
    public static final long KNOCK_PAUSE = 600L;

    public final Context context;
    public Timer timer;
    public KnockTimerTask timerTask;
    public long period = 100L;
    public final SoundRecorder recorder;
    public final AccelerationListener sensorListener;
    public final List<Long> knocks = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public KnockMonitor(Context context) {
        this.context = context;
        this.recorder = new SoundRecorder(context);
        this.sensorListener = new AccelerationListener(this, context);
    }

    /**
     * 敲击结果：1 一次敲击，2 两次及以上的敲击（开门）
     */
    public abstract void onKnockResult(int count);

    public synchronized void addKnock(long time) {
        if (knocks.isEmpty() || time - knocks.get(knocks.size() - 1) >= MIN_KNOCK_GAP) {
            knocks.add(time);
        }
    }

    /**
     * 一组敲击结束（停顿足够久）后在主线程报告敲击次数
     */
    public void check(long now) {
        final int count;
        synchronized (this) {
            if (knocks.isEmpty() || now - knocks.get(knocks.size() - 1) < KNOCK_PAUSE) {
                return;
            }
            count = Math.min(knocks.size(), 2);
            knocks.clear();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                onKnockResult(count);
            }
        });
    }
}
