package app.core.ui;

import com.meldatro.net.R;

public final class AnimIds {
    public static final int dialog_in_anim = R.anim.dialog_in_anim;

    public static final int dialog_out_anim = R.anim.dialog_out_anim;
}
