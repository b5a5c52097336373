/*
 * Empty generic interface with type parameter T and no members.
 */
package h.b;

public interface u<T> {
}
