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
