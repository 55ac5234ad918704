/*
 * Holds typed references to the main screen's views so callers reach them without repeated
 * lookups. Either inflate overload inflates the layout and passes its root to bind. bind finds
 * each required child by ID and builds one immutable instance from them. A child that cannot be
 * found stops binding with a NullPointerException naming the missing ID, so a returned binding has
 * every field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

/**
 * ViewBinding implementation used by activity_main.xml.
 */
public final class ActivityMainBinding implements ViewBinding {

    /**
     * Root of the inflated layout. bind casts the given view to this type, so a layout whose root
     * is not a CoordinatorLayout fails with a ClassCastException.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout bottomNavigation;

    @NonNull
    public final FrameLayout frameFrag;

    @NonNull
    public final ImageView imgTopButton;

    @NonNull
    public final TextView tvComm;

    @NonNull
    public final TextView tvMyAct;

    @NonNull
    public final TextView tvMyBodyKey;

    @NonNull
    public final TextView tvTodayMe;

    public ActivityMainBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout bottomNavigation,
            @NonNull FrameLayout frameFrag,
            @NonNull ImageView imgTopButton,
            @NonNull TextView tvComm,
            @NonNull TextView tvMyAct,
            @NonNull TextView tvMyBodyKey,
            @NonNull TextView tvTodayMe) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.frameFrag = frameFrag;
        this.imgTopButton = imgTopButton;
        this.tvComm = tvComm;
        this.tvMyAct = tvMyAct;
        this.tvMyBodyKey = tvMyBodyKey;
        this.tvTodayMe = tvTodayMe;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // that parent while attachment stays under this method's control. A true attachToParent
        // needs a non-null parent because addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each lookup reuses i so the failing ID can be handed to missingId. The checks run in a
        // fixed order and the first missing view throws, so views after it are never looked up.
        int i = R.id.bottom_navigation;
        LinearLayout bottomNavigation = rootView.findViewById(i);
        if (bottomNavigation == null) {
            throw missingId(rootView, i);
        }

        i = R.id.frameFrag;
        FrameLayout frameFrag = rootView.findViewById(i);
        if (frameFrag == null) {
            throw missingId(rootView, i);
        }

        i = R.id.imgTopButton;
        ImageView imgTopButton = rootView.findViewById(i);
        if (imgTopButton == null) {
            throw missingId(rootView, i);
        }

        i = R.id.tvComm;
        TextView tvComm = rootView.findViewById(i);
        if (tvComm == null) {
            throw missingId(rootView, i);
        }

        i = R.id.tvMyAct;
        TextView tvMyAct = rootView.findViewById(i);
        if (tvMyAct == null) {
            throw missingId(rootView, i);
        }

        i = R.id.tvMyBodyKey;
        TextView tvMyBodyKey = rootView.findViewById(i);
        if (tvMyBodyKey == null) {
            throw missingId(rootView, i);
        }

        i = R.id.tvTodayMe;
        TextView tvTodayMe = rootView.findViewById(i);
        if (tvTodayMe == null) {
            throw missingId(rootView, i);
        }

        return new ActivityMainBinding(
                (CoordinatorLayout) rootView,
                bottomNavigation,
                frameFrag,
                imgTopButton,
                tvComm,
                tvMyAct,
                tvMyBodyKey,
                tvTodayMe);
    }

    /**
     * Builds the exception but does not throw it. Callers throw the returned value, which lets
     * each null check in bind end in a plain throw statement.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
