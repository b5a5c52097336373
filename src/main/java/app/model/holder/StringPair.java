/*
 * Holds two public String fields, both null until assigned.
 */
package app.model.holder;

public class StringPair {
	public String first;
	public String second;
}
