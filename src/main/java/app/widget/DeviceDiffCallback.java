package app.widget;

import a.c.i.j.f2.SortedListAdapterCallback;
import app.adapter.SysLogAdapter;
import net.valroza.packet.lock.LockRecord;

public class DeviceDiffCallback extends SortedListAdapterCallback<LockRecord> {
  public DeviceDiffCallback(SysLogAdapter adapter) {
    super(adapter);
  }

  @Override public boolean a(LockRecord item1, LockRecord item2) {
    return item2.getTime() == item1.getTime();
  }

  @Override public boolean b(LockRecord oldItem, LockRecord newItem) {
    return newItem.getTime() == oldItem.getTime();
  }

  @Override public int compare(LockRecord o1, LockRecord o2) {
    return (int) (o2.getTime() - o1.getTime());
  }
}
