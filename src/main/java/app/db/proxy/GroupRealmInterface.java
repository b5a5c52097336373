/*
 * Read accessors for the six stored fields of a group record.
 */
package app.db.proxy;

// 条目：组表
public interface GroupRealmInterface {
    String realmGet$_id(); // 主键
    long realmGet$cloudId();
    String realmGet$name();
    int realmGet$type();
    String realmGet$devIds(); // 组内的设备id
    boolean realmGet$expanded();
}
