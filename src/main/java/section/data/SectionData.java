package section.data;

import java.util.List;

/**
 * An expandable section of a sectioned list (a device group): a header row whose items are shown
 * below it while the section is expanded.
 */
public interface SectionData {

    List<?> getItems();

    void setExpanded(boolean expanded);

    boolean isExpanded();
}
