/*
 * Stateless class; constructing it has no further effect.
 */
package app.model.holder;

public class EmptyHolderE {
	public EmptyHolderE() {
	}
}
