/*
 * Enumerates the fourteen lock command kinds, from Add through Monitor.
 */
package app.lock.command;

public enum LockCommand {
    Add,
    Edit,
    Query,
    Delete,
    Reset,
    UpdatePwd,
    Login,
    Set, Lock, Unlock, EnableHoldOpenDoor, DisableHoldOpenDoor, AutoOpen, Monitor,
}
