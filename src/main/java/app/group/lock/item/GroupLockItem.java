package app.group.lock.item;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.GroupEditActivity;

import app.device.ui.BaseActivity;
import app.group.model.DeviceGroup;
import app.ui.binding2.SwipeItemBindingBase;
import common.util.LogUtils;
import app.db.proxy.BaseRealm;
import io.realm.Realm;
import lib.recycler.adapter.item.ExpandableBindingItem;

import org.greenrobot.eventbus.EventBus;

public class GroupLockItem extends ExpandableBindingItem {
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

    @Override
    public void initListeners() {
        this.binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupLockItem.this.binding.swipeLayout.closeMenu();
                Intent intent = new Intent(GroupLockItem.this.binding.getRoot().getContext(), GroupEditActivity.class);
                intent.putExtra("extras_group_id", GroupLockItem.this.item.group.getId());
                intent.putExtra("extras_category", GroupLockItem.this.item.group.getType());
                GroupLockItem.this.binding.getRoot().getContext().startActivity(intent);
            }
        });
        this.binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupLockItem.this.binding.swipeLayout.closeMenu();
                GroupLockItem.this.deleteGroup();
            }
        });
    }

    public final void deleteGroup() {
        BaseRealm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.item.group.deleteFromRealm();
        realm.commitTransaction();
        LogUtils.post(0, EventBus.getDefault());
    }

    public DeviceGroup item;

    @Override
    public void bindData(Object obj, int i) {
        super.bindData(obj, i);
        this.item = (DeviceGroup) obj;
        this.binding.swipeLayout.setSwipeEnable(!this.item.expanded);
        this.binding.expandText.setText(this.item.expanded ? R.string.collapse : R.string.expand);
    }

    @Override
    public void onExpandChanged(boolean z) {
        this.binding.swipeLayout.setSwipeEnable(!z);
        this.binding.expandText.setText(z ? R.string.collapse : R.string.expand);
        BaseRealm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.item.group.setExpanded(z);
        realm.commitTransaction();
    }
}
