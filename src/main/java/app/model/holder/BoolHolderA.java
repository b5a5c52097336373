/*
 * Mutable wrapper around one boolean, set at construction and writable afterwards.
 */
package app.model.holder;

public class BoolHolderA {
    public boolean value;

    public BoolHolderA(boolean v) {
        this.value = v;
    }
}
