/*
 * Read-only selection contract used by BaseDeviceItemView for its byte getters.
 */
package app.ui;

public interface InstallSelection {

    void open();

    void close();

    byte getInstallOriType();

    byte getInstallType();

    byte getLockType();

    void refresh();

}
