package app.lock.activity.callbacks;

import app.ble.command.LogReader;
import net.valroza.packet.LockRecord;

/** Receives what {@link LogReader} reads from the lock's history. */
public interface LogQueryCallback extends LogReader.Callback {
    /** one history record */
    void onRecord(LockRecord record);

    /** reading progress, 0..100 */
    void onProgress(float progress);
}
