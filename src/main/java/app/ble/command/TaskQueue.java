/*
 * Runs BLE tasks one at a time. submit starts a task at once when idle and otherwise queues it.
 * Each task's finish calls scheduleNext, which after 50 ms starts the next queued task or marks
 * the queue idle. The running task is not held in the queue.
 */
package app.ble.command;

import android.os.Handler;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * BLE task queue
 */
public class TaskQueue {

    public static TaskQueue instance;

    /**
     * Static, so waiting tasks are shared across all callers.
     */
    public static final ConcurrentLinkedQueue<AbstractBleTask> queue;
    // 1 = idle, 2 = a task is running
    public static Integer busy = 1;


    static {
        queue = new ConcurrentLinkedQueue<AbstractBleTask>();
    }

    public static TaskQueue getInstance() {
        if (instance == null) {
            instance = new TaskQueue();
        }
        return instance;
    }

    /**
     * Drops waiting tasks for one device address; the running task is not affected.
     */
    public void removeByMac(String mac) {
        for (AbstractBleTask task:queue) {
            if (mac.equals(task.connection.getMac())) {
                queue.remove(task);
            }
        }
    }

    public synchronized void scheduleNext() {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (queue.size() > 0) {
                    AbstractBleTask task = queue.remove();
                    task.begin();
                } else {
                    // The only place busy returns to idle; starting a queued task keeps it at 2.
                    busy = 1;
                }
            }
        }, 50L);
    }


    public synchronized void submit(AbstractBleTask task) {
        if (busy == 1) {
            busy = 2;
            task.begin();
        } else {
            queue.add(task);
        }
    }
}
