/*
 * Binds the activity-summary layout, whose top view is a ScrollView, to a back image, a toolbar
 * and seven text views. inflate builds the tree and hands it to bind, which looks up each of the
 * nine children in turn and stops at the first one missing. Only a complete set produces a holder,
 * and getRoot then returns the ScrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class MyActivitySummaryBinding implements ViewBinding {
    /**
     * Kept as the exact ScrollView passed to bind, so getRoot can return it with its concrete
     * type.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvFat;

    @NonNull
    public final TextView tvInBody;

    @NonNull
    public final TextView tvMuscle;

    @NonNull
    public final TextView tvProtein;

    @NonNull
    public final TextView tvWalk;

    @NonNull
    public final TextView tvWater;

    @NonNull
    public final TextView tvWeight;

    public MyActivitySummaryBinding(@NonNull ScrollView rootView, @NonNull ImageView imgBack,
                                    @NonNull Toolbar toolbar, @NonNull TextView tvFat,
                                    @NonNull TextView tvInBody, @NonNull TextView tvMuscle,
                                    @NonNull TextView tvProtein, @NonNull TextView tvWalk,
                                    @NonNull TextView tvWater, @NonNull TextView tvWeight) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.toolbar = toolbar;
        this.tvFat = tvFat;
        this.tvInBody = tvInBody;
        this.tvMuscle = tvMuscle;
        this.tvProtein = tvProtein;
        this.tvWalk = tvWalk;
        this.tvWater = tvWater;
        this.tvWeight = tvWeight;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MyActivitySummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout attributes are ignored until the view is
        // placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyActivitySummaryBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false in this call so the returned view is the layout's root; the check below
        // does the attaching, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_activity_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyActivitySummaryBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that fails skips the rest of the block, leaving id set to the ID that failed;
        // the code after the block turns that into the exception message.
        missingId: {
            id = R.id.imgBack;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // findViewById casts to the declared type, so a view with this ID that is not the
            // appcompat Toolbar throws ClassCastException rather than being reported as missing.
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvFat;
            TextView tvFat = rootView.findViewById(id);
            if (tvFat == null) {
                break missingId;
            }

            id = R.id.tvInBody;
            TextView tvInBody = rootView.findViewById(id);
            if (tvInBody == null) {
                break missingId;
            }

            id = R.id.tvMuscle;
            TextView tvMuscle = rootView.findViewById(id);
            if (tvMuscle == null) {
                break missingId;
            }

            id = R.id.tvProtein;
            TextView tvProtein = rootView.findViewById(id);
            if (tvProtein == null) {
                break missingId;
            }

            id = R.id.tvWalk;
            TextView tvWalk = rootView.findViewById(id);
            if (tvWalk == null) {
                break missingId;
            }

            id = R.id.tvWater;
            TextView tvWater = rootView.findViewById(id);
            if (tvWater == null) {
                break missingId;
            }

            id = R.id.tvWeight;
            TextView tvWeight = rootView.findViewById(id);
            if (tvWeight == null) {
                break missingId;
            }

            return new MyActivitySummaryBinding((ScrollView) rootView, imgBack, toolbar, tvFat,
                    tvInBody, tvMuscle, tvProtein, tvWalk, tvWater, tvWeight);
        }
        // getResourceName gives the ID in package:type/entry form, so a missing tvWater yields a
        // message ending in ":id/tvWater"; an ID the resources cannot resolve makes this call
        // throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
