package app.res.strings;

import com.meldatro.net.R;

public final class ColorResources {
    public static final int red = R.color.red;
}
