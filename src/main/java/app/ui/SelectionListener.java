/*
 * Read-write selection contract used by BaseInstallView; it adds setters for InstallOriType,
 * install type and lock type.
 */
package app.ui;

public interface SelectionListener {

    void open();

    void close();

    byte getInstallOriType();

    byte getInstallType();

    byte getLockType();

    void setInstallType(byte installType);

    void setInstallOriType(byte installOriType);

    void setLockType(byte lockType);

    void refresh();
}
