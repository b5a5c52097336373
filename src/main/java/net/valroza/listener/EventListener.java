/*
 * Marker interface that declares no methods, so implementing it adds no obligations.
 */
package net.valroza.listener;

public interface EventListener {
}
