/*
 * Holds no fields; the constructor performs no work.
 */
package app.model.holder;

public class EmptyHolderB {
    public EmptyHolderB() {
    }
}
