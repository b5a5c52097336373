package app.util;

public class AnimUtils {

    /** Animates the view's rotation to the given angle (degrees). */
    public static void rotateTo(android.view.View view, float degrees) {
        view.animate().rotation(degrees).setDuration(200).start();
    }
}
