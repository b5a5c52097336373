/*
 * Empty interface with no methods, so implementing it adds nothing.
 */
package h.b;

public interface s {
}
