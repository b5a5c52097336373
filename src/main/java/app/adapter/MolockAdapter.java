package app.adapter;

/**
 * Follower rows of a Molock key: the listener a follower list hands its row actions to.
 */
public class MolockAdapter {

    /** Receives the follower-row actions (the key detail screen). */
    public interface ActionListener {
    }
}
