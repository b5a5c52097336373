/*
 * Declares getters for an int cloudId and String name, implemented by r1.
 */
package h.b;

public interface s1 {
    int realmGet$cloudId();
    String realmGet$name();
}
