/*
 * Controls a group header row in a sectioned swipe list. It shows expand or collapse text for its
 * DeviceGroup, opens GroupEditActivity from the right menu and deletes the group from the left
 * menu. Expand changes are written to the stored Group inside a Realm transaction.
 */
package app.group.lock.item;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.GroupEditActivity;

import app.device.ui.BaseActivity;
import app.recycler.adapter.SectionController;
import app.group.model.DeviceGroup;
import app.ui.binding2.SwipeItemBindingBase;
import app.util.LogUtils;
import io.realm.BaseRealm;
import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

public class GroupLockItem extends SectionController {
    public SwipeItemBindingBase binding;

    public GroupLockItem(BaseActivity activity) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_group_lock;
    }

    @Override
    public void setBinding(ViewDataBinding viewDataBinding) {
        this.binding = (SwipeItemBindingBase) viewDataBinding;
    }

    /**
     * Both listeners read item when clicked, so they act on the group bound most recently, and
     * each closes the swipe menu first.
     */
    @Override
    public void initListeners() {
        this.binding.rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupLockItem.this.binding.swipeMenu.smoothClose();
                Intent intent = new Intent(GroupLockItem.this.binding.getRoot().getContext(), GroupEditActivity.class);
                // GroupEditActivity receives the group id and type under these extras keys.
                intent.putExtra("extras_group_id", GroupLockItem.this.item.group.getId());
                intent.putExtra("extras_category", GroupLockItem.this.item.group.getType());
                GroupLockItem.this.binding.getRoot().getContext().startActivity(intent);
            }
        });
        this.binding.leftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupLockItem.this.binding.swipeMenu.smoothClose();
                GroupLockItem.this.deleteGroup();
            }
        });
    }

    /**
     * Deletes the Realm Group inside a transaction, then posts event 0 on the default EventBus.
     */
    public final void deleteGroup() {
        BaseRealm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.item.group.deleteFromRealm();
        realm.commitTransaction();
        LogUtils.postEvent(0, EventBus.getDefault());
    }

    public DeviceGroup item;

    @Override
    public void bindData(Object obj, int i) {
        super.bindData(obj, i);
        this.item = (DeviceGroup) obj;
        // Swiping is off while the group is expanded. The subtitle offers the opposite action, so
        // an expanded group shows collapse.
        this.binding.swipeMenu.setSwipeEnable(!this.item.expanded);
        this.binding.subtitleText.setText(this.item.expanded ? R.string.collapse : R.string.expand);
    }

    /**
     * Updates the row the same way bindData does, then saves the new state on the Realm Group,
     * which Realm allows only inside a write transaction.
     */
    @Override
    public void onExpandChanged(boolean z) {
        this.binding.swipeMenu.setSwipeEnable(!z);
        this.binding.subtitleText.setText(z ? R.string.collapse : R.string.expand);
        BaseRealm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.item.group.setExpanded(z);
        realm.commitTransaction();
    }
}
