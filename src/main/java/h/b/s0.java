/*
 * Declares getters for a String mac and double lat and lon.
 */
package h.b;

public interface s0 {
    String realmGet$mac();
    double realmGet$lat();
    double realmGet$lon();
}
