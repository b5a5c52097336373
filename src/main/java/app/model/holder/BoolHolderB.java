/*
 * Mutable holder of a single boolean, public for direct reads and writes.
 */
package app.model.holder;

public class BoolHolderB {
	public boolean value;

	public BoolHolderB(boolean v) {
		this.value = v;
	}
}
