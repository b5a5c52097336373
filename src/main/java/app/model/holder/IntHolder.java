/*
 * Mutable holder of one int, public for direct reads and writes.
 */
package app.model.holder;

public class IntHolder {

	public int value;

	public IntHolder(int value) {
		this.value = value;
	}
}
