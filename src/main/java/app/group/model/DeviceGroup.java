/*
 * Section data that pairs a stored Group with its DeviceInfo list. getItems returns that list
 * itself, and the expanded flag lives only in this object, apart from the Group's stored flag.
 */
package app.group.model;

import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.Group;

import java.util.List;

import section.data.SectionData;

public class DeviceGroup implements SectionData {
    public List<DeviceInfo> devices;
    public Group group;

    public boolean expanded;

    public DeviceGroup(Group group, List<DeviceInfo> list) {
        this.group = group;
        this.devices = list;
    }

    @Override
    public List<?> getItems() {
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
