package app.group.model;

import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.Group;

import java.util.List;

import lib.recycler.adapter.model.ExpandableGroup;

public class DeviceGroup implements ExpandableGroup {
    public List<DeviceInfo> devices;
    public Group group;

    public boolean expanded;

    public DeviceGroup(Group group, List<DeviceInfo> list) {
        this.group = group;
        this.devices = list;
    }

    @Override
    public List<?> getChildren() {
        return this.devices;
    }

    @Override
    public void setExpanded(boolean z) {
        this.expanded = z;
    }

    @Override
    public boolean isExpanded() {
        return this.expanded;
    }
}
