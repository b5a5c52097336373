package callback;

/**
 * Marker interface without members.
 */
public interface TypeMarker<T> {}
