/*
 * Holds no state, and its constructor does nothing.
 */
package app.model.holder;

public class EmptyHolderD {

	public EmptyHolderD() {
	}
}
