package app.core.ui;

import com.meldatro.net.R;

public final class StyleIds {
    public static final int customDialogTheme = R.style.customDialogTheme;
}
