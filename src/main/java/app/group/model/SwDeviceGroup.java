/*
 * Section data that pairs a stored Group with its SwDevice list. getItems returns that list
 * itself, and the expanded flag lives only in this object, apart from the Group's stored flag.
 */
package app.group.model;

import com.meldatro.meldatro.db.model.Group;
import com.meldatro.meldatro.db.model.SwDevice;

import java.util.List;

import section.data.SectionData;

public class SwDeviceGroup implements SectionData {
    public List<SwDevice> devices;
    public Group group;

    public boolean expanded;

    public SwDeviceGroup(Group group, List<SwDevice> list) {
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
