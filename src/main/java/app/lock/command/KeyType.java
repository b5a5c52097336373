/*
 * Enumerates four key kinds: KEY_1, KEY_2, DEAD_BOLT and UNKNOWN.
 */
package app.lock.command;

public enum KeyType {
    KEY_1, KEY_2, DEAD_BOLT, UNKNOWN
}
