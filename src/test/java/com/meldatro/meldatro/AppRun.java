package com.meldatro.meldatro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldatro.meldatro.activityviews.SlcMainActivity;
import com.meldatro.meldatro.activityviews.SlcWelcomeActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: running the main looper while the stand-ins answer, and reading the screen. */
public class AppRun {

    /** Runs the main looper until the condition holds (background Rx threads answer meanwhile). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view as a user does: it must be on screen with a size, and it must do something when tapped. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // a row of a list is wired through its list's item click
        android.widget.AdapterView<?> list = view.getParent() instanceof android.widget.AdapterView
                ? (android.widget.AdapterView<?>) view.getParent() : null;
        boolean wired = view.hasOnClickListeners() || view instanceof android.widget.Checkable
                || (list != null && list.getOnItemClickListener() != null);
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !wired || !labelled(view)) {
            throw new AssertionError("cannot tap " + view + ": shown " + view.isShown() + ", size " + view.getWidth()
                    + "x" + view.getHeight() + ", wired " + wired + ", labelled " + labelled(view));
        }
        if (list != null && !view.hasOnClickListeners()) {
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view shows what it is for: a text or hint, a picture, or a child that does. */
    public static boolean labelled(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null)) {
            return true;
        }
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (labelled(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return view.getBackground() != null && !(view instanceof ViewGroup) && !(view instanceof TextView);
    }

    /** Taps the view of this id on the activity's screen. */
    public static void tap(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on " + activity);
        }
        tap(view);
    }

    public static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }


    /** Opens the app from its launcher, as the user does, and returns the home screen it leads to. */
    public static SlcMainActivity startHome() {
        SlcWelcomeActivity welcome = Robolectric.buildActivity(SlcWelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        return Robolectric.buildActivity(SlcMainActivity.class, next).setup().get();
    }
}
