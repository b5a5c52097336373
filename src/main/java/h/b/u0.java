/*
 * Declares one getter for a String mac, implemented by t0.
 */
package h.b;

public interface u0 {
    String realmGet$mac();
}
