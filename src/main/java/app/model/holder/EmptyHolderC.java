/*
 * Stateless class whose constructor performs no work.
 */
package app.model.holder;

public class EmptyHolderC {
    public EmptyHolderC() {
    }
}
