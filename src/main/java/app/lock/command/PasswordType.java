/*
 * Enumerates the two password kinds, MonitorPWD and CommonPWD.
 */
package app.lock.command;

public enum PasswordType {
    MonitorPWD, CommonPWD
}
