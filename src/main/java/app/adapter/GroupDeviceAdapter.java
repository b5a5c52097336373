/*
 * Lists the items a user can put into a group and tracks which of them are chosen by item ID. In
 * mode 1 the rows are built from stored keys as DeviceInfo objects; in any other mode they are all
 * stored devices followed by all virtual buttons. When a group ID is given, that group's
 * comma-separated device IDs seed selectedIds, and getDevIdsString joins the current set back into
 * the same comma format. Each bound row gets a view model whose selected flag follows selectedIds,
 * plus listeners from SelectedItemChangeListener and CheckRowClickListener.
 */
package app.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.datamodels.ItemGroupDevice;
import com.meldatro.meldatro.db.model.Group;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.SwDevice;
import com.meldatro.meldatro.db.model.VirtualButton;

import app.device.control.GroupDeviceItemModel;
import app.ui.binding2.CheckItemBinding;
import app.util.LogUtils;
import app.util.ByteUtils;
import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupDeviceAdapter extends RecyclerView.Adapter {
    /**
     * Row order is the order of this list, so in device mode all devices come before all buttons.
     */
    public List<ItemGroupDevice> items = new ArrayList<>();
    public Group group;
    /**
     * Holds getItemId values. Being a HashSet, duplicate IDs collapse into one entry.
     */
    public Set<String> selectedIds = new HashSet<>();
    public int mode = 0;
    /**
     *  初始化数据
     */
    public GroupDeviceAdapter(int mode, String groupId) {
        this.mode = mode;
        if (mode == 1){//钥匙选择分组
            List<MyKey> realmResults = ByteUtils.findAll(MyKey.class);
            if (!realmResults.isEmpty()){
                for (MyKey info : realmResults){
                    // Each key becomes a DeviceInfo marked as having a key; the last argument is
                    // the negation of isPhoneKey.
                    DeviceInfo deviceInfo = new DeviceInfo(info.getDeviceName(), info.getNickname(),
                            info.getMac(),info.isBind(), !info.isPhoneKey());
                    deviceInfo.setHasKey(true);
                    deviceInfo.setKeyName(info.getKeyName());
                    items.add(deviceInfo);
                }
            }
        }else {//设备分组选择
            io.realm.RealmResults devices = ByteUtils.findAll(SwDevice.class);
            io.realm.RealmResults buttons = ByteUtils.findAll(VirtualButton.class);
            items.addAll(devices);
            items.addAll(buttons);
        }


        // TextUtils.isEmpty is true for both null and empty strings, so without a group ID the
        // selection starts empty.
        if(!TextUtils.isEmpty(groupId)){
            group = ByteUtils.findFirst(Group.class,"_id", groupId);
            if(group != null) {
                // Example: "a,b" adds a and b. String.split drops trailing empty strings, so
                // "a,b," gives the same result.
                String[] ids = group.getDevIds().split(",");
                selectedIds.addAll(Arrays.asList(ids));
            }
        }
    }

    public String getDevIdsString() {

        Joiner joiner = Joiner.on(",");
        // The joined order follows HashSet iteration, not the row order or the order the IDs were
        // stored in.
        return joiner.join(selectedIds);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckItemBinding bind = (CheckItemBinding) LogUtils.inflate(parent, R.layout.item_group_edit, null, false);

        return new GroupDeviceViewHolder(bind.getRoot(), bind);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupDeviceViewHolder viewHolder = (GroupDeviceViewHolder) holder;

        ItemGroupDevice device = items.get(position);
        GroupDeviceItemModel viewModel = viewHolder.binding.mViewModel;
        // A holder's binding keeps its view model when the row is recycled, so later binds point
        // the existing model at the new item instead of creating another.
        if (viewModel == null) {
            viewHolder.binding.setViewModel(new GroupDeviceItemModel(device));
        } else {
            viewModel.group = device;
        }

        boolean isSelected = selectedIds.contains(items.get(position).getItemId());
        GroupDeviceItemModel itemModel = viewHolder.binding.mViewModel;
        // The flag is set only when it differs, which avoids firing an observable change when
        // nothing changed.
        if (isSelected != itemModel.selected.get()){
            itemModel.selected.set(isSelected);
        }

        // New listeners are made on every bind so each one refers to the position and holder this
        // row now shows.
        viewHolder.binding.checkBox.setOnCheckedChangeListener(new SelectedItemChangeListener(this, position));
        viewHolder.binding.itemLayout.setOnClickListener(new CheckRowClickListener(this, viewHolder));

    }

    public static class GroupDeviceViewHolder extends RecyclerView.ViewHolder {
        public final CheckItemBinding binding;

        public GroupDeviceViewHolder(View itemView, CheckItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
