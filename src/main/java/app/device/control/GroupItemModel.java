/*
 * Row model for a group header in a sectioned list: it shows the group name and toggles the
 * section between expanded and collapsed through its SectionController.
 */
package app.device.control;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

import com.meldatro.meldatro.db.model.Group;

import app.recycler.adapter.BaseSectionAdapter;
import app.recycler.adapter.SectionController;
import section.data.SectionData;

public class GroupItemModel extends BaseObservable {

    public ObservableField<String> nameText = new ObservableField<>("");
    /**
     * Must be set, through the constructor or setController, before togglePlayback runs, because
     * that method dereferences it without a check.
     */
    public SectionController player;

    public GroupItemModel(Group group, SectionController player) {
        nameText.set(group.getName());
        this.player = player;
    }

    public void release() {

    }

    public void setController(SectionController sectionController) {
        this.player = sectionController;
    }

    /**
     * Does nothing when the section is null or has no items, or when the controller has no
     * listener; the listener must be a BaseSectionAdapter, because it is cast to one.
     */
    public void togglePlayback() {
        SectionController controller = this.player;
        SectionData section = controller.section;
        if (section != null && section.getItems() != null && !controller.section.getItems().isEmpty()) {
            if (controller.section.isExpanded()) {
                if (controller.listener != null) {
                    controller.setExpanded(false);
                    SectionController.Listener listener = controller.listener;
                    int position = controller.position;
                    BaseSectionAdapter adapter = (BaseSectionAdapter) listener;
                    // Collapses only if the adapter item at the controller's position is a
                    // SectionData; otherwise the expanded flag is already false but the adapter is
                    // left unchanged.
                    Object item = adapter.items.get(position);
                    if (item instanceof SectionData) {
                        adapter.collapseSection((SectionData) item, position, true);
                    }
                }
            } else if (controller.listener != null) {
                controller.setExpanded(true);
                SectionController.Listener listener = controller.listener;
                int position = controller.position;
                ((BaseSectionAdapter) listener).expandSection(position);
            }
        }
    }

}
