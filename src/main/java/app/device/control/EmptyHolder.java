/*
 * Declares an empty public class with no fields and no methods.
 */
package app.device.control;

public class EmptyHolder {
}
