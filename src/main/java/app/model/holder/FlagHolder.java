/*
 * Holds no state; the flag passed to the constructor is discarded.
 */
package app.model.holder;

public class FlagHolder {
	public FlagHolder(boolean flag) {
	}
}
