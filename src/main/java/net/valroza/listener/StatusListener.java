package net.valroza.listener;

public interface StatusListener {
}
