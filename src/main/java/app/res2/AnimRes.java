package app.res2;

import com.bravimex.bodykeykorea.R;

/**
 * Resource ids of animations, taken from R.
 */
public final class AnimRes {
    public static final int end_enter = R.anim.end_enter;
    public static final int end_exit = R.anim.end_exit;
    public static final int start_enter = R.anim.start_enter;
    public static final int start_exit = R.anim.start_exit;
}
