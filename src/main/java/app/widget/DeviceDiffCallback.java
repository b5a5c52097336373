/*
 * Orders and diffs lock records in the sorted list behind the log adapter. Record time serves as
 * both identity and content, and records sort newest first.
 */
package app.widget;

import android.support.v7.widget.util.SortedListAdapterCallback;
import app.adapter.SysLogAdapter;
import net.valroza.packet.LockRecord;

public class DeviceDiffCallback extends SortedListAdapterCallback<LockRecord> {
  public DeviceDiffCallback(SysLogAdapter adapter) {
    super(adapter);
  }

  @Override public boolean areItemsTheSame(LockRecord item1, LockRecord item2) {
    return item2.getTime() == item1.getTime();
  }

  @Override public boolean areContentsTheSame(LockRecord oldItem, LockRecord newItem) {
    return newItem.getTime() == oldItem.getTime();
  }

  @Override public int compare(LockRecord o1, LockRecord o2) {
    // Descending by time: with o1 at 100 and o2 at 250 the result is 150, which is positive, so
    // the 250 record comes first.
    return (int) (o2.getTime() - o1.getTime());
  }
}
