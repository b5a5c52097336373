/*
 * Builds a sectioned list from Realm of MyKey, SwDevice, Group and VirtualButton records.
 * reloadData runs from the constructor and from refresh and rebuilds items in one pass. Each group
 * header comes first, followed by its members when the group is expanded. Then come the ungrouped
 * keys as DeviceInfo rows, the ungrouped SwDevice entries, and every VirtualButton.
 * getItemViewType maps each item's class to a code, and onCreateViewHolder and onBindViewHolder
 * use that code or the holder class to choose the item, binding and model.
 */
package app.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.Group;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.SwDevice;
import com.meldatro.meldatro.db.model.VirtualButton;

import app.device.control.DevicePresenter;
import app.device.control.GroupItemModel;
import app.device.ui.BaseActivity;
import app.group.holder.BindingHolder;
import app.group.holder.DeviceItemHolder;
import app.group.holder.EmptyHolder;
import app.group.holder.GroupLockHolder;
import app.group.lock.item.AvailableDeviceItem;
import app.group.lock.item.GroupLockItem;
import app.group.model.DeviceGroup;
import app.group.model.SwDeviceGroup;
import app.recycler.adapter.BaseSectionAdapter;
import app.recycler.adapter.SectionController;
import app.ui.binding2.SwipeItemBindingBase;
import app.ui.binding2.SwipeMenuItemBinding;
import app.util.ByteUtils;
import lib.recycler.adapter.item.BindingItem;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseSectionAdapter {

    /**
     * Holds every stored key minus those matched to a type-1 group during reloadData; what remains
     * becomes the ungrouped DeviceInfo rows.
     */
    public ArrayList<MyKey> myKeys = new ArrayList<>();

    /**
     * Holds every stored SwDevice minus those matched to a non-type-1 group; the remainder is
     * appended after the ungrouped keys.
     */
    public ArrayList<SwDevice> swDevices = new ArrayList<>();

    /**
     * Activity handed to each GroupLockItem and DevicePresenter this adapter creates.
     */
    public BaseActivity listener;

    /**
     * reloadData runs at construction, so the item list is already filled when the adapter is
     * attached.
     */
    public DeviceListAdapter(BaseActivity listener) {
        super(new ArrayList<>());
        this.listener = listener;
        reloadData();
    }

    /**
     * Converts a stored key into a row model: the fifth constructor argument is the inverse of
     * isPhoneKey, and hasKey is set to true because the row always comes from a stored key.
     */
    public final DeviceInfo toDeviceInfo(MyKey key) {
        DeviceInfo info = new DeviceInfo(key.getDeviceName(), key.getNickname(), key.getMac(), key.isBind(),
                !key.isPhoneKey());
        info.setHasKey(true);
        info.setKeyName(key.getKeyName());
        info.setMyDevice(key.isMyKey());
        info.setUserLevel(key.getUserLevel());
        return info;
    }


    public final void reloadData() {
        // All three lists are cleared first, so repeated reloads rebuild the rows rather than
        // appending duplicates.
        items.clear();
        myKeys.clear();
        swDevices.clear();
        // temp is kept as its own reference because it later decides whether any ungrouped key
        // rows are emitted at all.
        RealmResults temp = ByteUtils.findAll(MyKey.class);
        RealmResults temp2 = ByteUtils.findAll(SwDevice.class);
        RealmResults all = ByteUtils.findAll(Group.class);
        RealmResults all2 = ByteUtils.findAll(VirtualButton.class);

        myKeys.addAll(temp);
        swDevices.addAll(temp2);

        for (Group group : (List<Group>) all) {
            // Type-1 groups list their members by MAC and resolve to keys; every other type lists
            // cloudIds and resolves to SwDevice records.
            int type = group.getType();
            if (type == 1) {
                List<DeviceInfo> devices = new ArrayList<>();
                String devIds = group.getDevIds();
                // devIds is comma-separated and a null value gives no members; for example "A,B"
                // triggers two MAC lookups, and any MAC with no stored key is skipped.
                String[] vars = devIds != null ? devIds.split(",") : new String[0];
                for (int i = 0; i < vars.length; i++) {
                    String var = vars[i];
                    MyKey key = ByteUtils.findKeyByMac(var);
                    if (key != null) {
                        DeviceInfo info = toDeviceInfo(key);
                        info.setInGroup(true);
                        info.setGroupId(group.getId());
                        devices.add(info);
                        // Removing the matched key here keeps it out of the ungrouped rows built
                        // from myKeys further down.
                        myKeys.remove(key);
                    }
                }
                DeviceGroup g = new DeviceGroup(group, devices);
                // Members are inserted directly after their header only when the stored expanded
                // flag is set, so a collapsed group occupies one row.
                g.expanded = group.isExpanded();
                items.add(g);
                if (group.isExpanded()) {
                    items.addAll(devices);
                }
            } else {
                List<SwDevice> devices = new ArrayList<>();
                if (group.getDevIds() != null) {
                    String[] vars = group.getDevIds().split(",");
                    for (int i = 0; i < vars.length; i++) {
                        String var = vars[i];
                        // Each id is parsed as an integer, so a non-numeric entry throws
                        // NumberFormatException here and stops the reload.
                        int cloudId = Integer.valueOf(var);
                        Realm realm = Realm.getDefaultInstance();
                        RealmQuery<SwDevice> query = realm.where(SwDevice.class);
                        query.equalTo("cloudId", Integer.valueOf(cloudId));
                        SwDevice device = query.findFirst();
                        if (device != null) {
                            // The found device is tagged with this group's id and the in-group
                            // flag, then taken out of swDevices so it is not listed again as
                            // ungrouped.
                            device.setGroupId(group.getId());
                            device.setInGroup(true);
                            devices.add(device);
                            swDevices.remove(device);
                        }
                    }
                }
                SwDeviceGroup g = new SwDeviceGroup(group, devices);
                g.expanded = group.isExpanded();
                items.add(g);
                if (group.isExpanded()) {
                    items.addAll(devices);
                }
            }
        }

        // Ungrouped key rows are added only when at least one key is stored; if every key was
        // claimed by a group, myKeys is empty and nothing is added either way.
        if (!temp.isEmpty()) {
            for (MyKey key : myKeys) {
                DeviceInfo info = toDeviceInfo(key);
                items.add(info);
            }
        }

        items.addAll(swDevices);
        // Virtual buttons are appended in full, with no group filtering, so they always close the
        // list.
        items.addAll(all2);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BindingItem item;
        // Only view type 3, the DeviceInfo rows, gets an AvailableDeviceItem in a
        // DeviceItemHolder; every other type, including 1, gets a GroupLockItem inflated into a
        // GroupLockHolder.
        if (viewType != 1) {
            if (viewType != 3) {
                item = new GroupLockItem(listener);
            } else {
                item = new AvailableDeviceItem();
            }
        } else {
            item = new GroupLockItem(listener);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, item.getLayoutId(), parent, false);
        if (viewType == 3) {
            return new DeviceItemHolder((SwipeMenuItemBinding) binding, item);
        }
        return new GroupLockHolder((SwipeItemBindingBase) binding, item);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first, and the holder's class then decides how the item at this
        // position is cast and bound.
        super.onBindViewHolder(holder, position);
        if (holder instanceof DeviceItemHolder) {
            DeviceItemHolder holder2 = (DeviceItemHolder) holder;
            DeviceInfo o = (DeviceInfo) items.get(position);
            BaseActivity activity = listener;
            SwipeMenuItemBinding binding = (SwipeMenuItemBinding) holder2.binding;
            DevicePresenter model = binding.getModel();
            // The presenter is created once per binding and reused when the row is recycled: later
            // binds swap in the new DeviceInfo, notify observers and refresh the UI.
            if (model == null) {
                model = new DevicePresenter(activity, binding, o);
                binding.setModel(model);
            }else {
                model.deviceInfo = o;
                model.notifyChange();
                model.refreshUi();
            }

        } else if (holder instanceof GroupLockHolder) {
            GroupLockHolder holder3 = (GroupLockHolder) holder;
            DeviceGroup o = (DeviceGroup) items.get(position);
            SwipeItemBindingBase itemBinding = (SwipeItemBindingBase) holder3.binding;
            GroupItemModel model = itemBinding.model;
            // A recycled group model keeps its instance and only takes the new controller and the
            // group's name; the name is empty when the group is null.
            if (model == null) {
                model = new GroupItemModel(o.group, (SectionController) holder3.controller);
                itemBinding.setModel(model);
            } else {
                model.setController((SectionController) holder3.controller);
                model.nameText.set(o.group != null ? o.group.getName() : "");
            }

        } else if (holder instanceof BindingHolder) {
            BindingHolder holder4 = (BindingHolder) holder;
            SwDeviceGroup o = (SwDeviceGroup) items.get(position);
            GroupItemModel model = holder4.binding.deviceInfo;
            if (model == null) {
                model = new GroupItemModel(o.group, (SectionController) holder4.controller);
                holder4.binding.setDeviceInfo(model);
            } else {
                model.setController((SectionController) holder4.controller);
                model.nameText.set(o.group != null ? o.group.getName() : "");
            }

        } else if (holder instanceof EmptyHolder) {
            EmptyHolder holder5 = (EmptyHolder) holder;
            VirtualButton button = (VirtualButton) items.get(position);
            holder5.refresh();
        }
    }

    public void refresh() {
        reloadData();
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = items.get(position);
        if (obj instanceof DeviceInfo) {
            return 3;
        }
        if (obj instanceof SwDevice) {
            SwDevice device = (SwDevice) obj;
            if (device.isValid() && device.getSwitches().size() > 1) {
                return 5;
            }
            return 4;
        }
        if (obj instanceof VirtualButton) {
            return 6;
        }
        if (obj instanceof SwDeviceGroup) {
            return 2;
        }
        return 1;
    }
}
