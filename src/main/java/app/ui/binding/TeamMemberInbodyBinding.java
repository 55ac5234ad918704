/*
 * Binds the team-member screen, rooted in a ConstraintLayout, to twenty-one required children:
 * text views for name, key, team type, repetition and current versus target fat and muscle, plus a
 * photo, tabs, a card, layout containers and text views named blank1 and blank2. inflate builds
 * the tree and passes its root to bind. bind looks each child up in declaration order and either
 * constructs the holder or throws naming the first absent child. Once built, the holder's fields
 * never change, and getRoot returns the root layout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.tabs.TabLayout;

public final class TeamMemberInbodyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView blank1;

    @NonNull
    public final TextView blank2;

    @NonNull
    public final ConstraintLayout clGoal;

    @NonNull
    public final ConstraintLayout clToolbar;

    @NonNull
    public final CardView cvMemberList;

    @NonNull
    public final View divider;

    /**
     * Held as a plain FrameLayout; nothing in this class places children into it.
     */
    @NonNull
    public final FrameLayout frameFrag;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llKey;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView tvCurrentFat;

    @NonNull
    public final TextView tvCurrentMuscle;

    @NonNull
    public final TextView tvKey;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRepetition;

    @NonNull
    public final TextView tvTargetFat;

    @NonNull
    public final TextView tvTargetMuscle;

    @NonNull
    public final TextView tvTeamType;

    @NonNull
    public final TextView tvTextFat;

    @NonNull
    public final TextView tvTextMuscle;

    /**
     * The constructor performs no lookups or checks and trusts its arguments. Many TextView
     * parameters sit in a row, so swapping two of them still compiles; any reorder of parameters
     * must be mirrored exactly in the call inside bind.
     */
    public TeamMemberInbodyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView blank1,
                                   @NonNull TextView blank2, @NonNull ConstraintLayout clGoal,
                                   @NonNull ConstraintLayout clToolbar, @NonNull CardView cvMemberList,
                                   @NonNull View divider, @NonNull FrameLayout frameFrag,
                                   @NonNull ImageView ivPhoto, @NonNull LinearLayout llBack,
                                   @NonNull LinearLayout llKey, @NonNull TabLayout tabs,
                                   @NonNull TextView tvCurrentFat, @NonNull TextView tvCurrentMuscle,
                                   @NonNull TextView tvKey, @NonNull TextView tvName,
                                   @NonNull TextView tvRepetition, @NonNull TextView tvTargetFat,
                                   @NonNull TextView tvTargetMuscle, @NonNull TextView tvTeamType,
                                   @NonNull TextView tvTextFat, @NonNull TextView tvTextMuscle) {
        this.rootView = rootView;
        this.blank1 = blank1;
        this.blank2 = blank2;
        this.clGoal = clGoal;
        this.clToolbar = clToolbar;
        this.cvMemberList = cvMemberList;
        this.divider = divider;
        this.frameFrag = frameFrag;
        this.ivPhoto = ivPhoto;
        this.llBack = llBack;
        this.llKey = llKey;
        this.tabs = tabs;
        this.tvCurrentFat = tvCurrentFat;
        this.tvCurrentMuscle = tvCurrentMuscle;
        this.tvKey = tvKey;
        this.tvName = tvName;
        this.tvRepetition = tvRepetition;
        this.tvTargetFat = tvTargetFat;
        this.tvTargetMuscle = tvTargetMuscle;
        this.tvTeamType = tvTeamType;
        this.tvTextFat = tvTextFat;
        this.tvTextMuscle = tvTextMuscle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same instance bind was given.
        return rootView;
    }

    @NonNull
    public static TeamMemberInbodyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeamMemberInbodyBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the new root, not the parent, because attach is false; bind needs this, since it
        // casts its argument to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_team_member_inbody, parent, false);
        // When true, parent must be non-null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeamMemberInbodyBinding bind(@NonNull View rootView) {
        int id;
        // Twenty-one lookups run one after another, each searching the tree from the root, and
        // their order decides which ID is reported when several are absent. Example: a layout
        // lacking both tvKey and tvName fails on tvKey, the fourteenth lookup, and tvName is never
        // searched.
        missingId: {
            id = R.id.blank1;
            TextView blank1 = rootView.findViewById(id);
            if (blank1 == null) {
                break missingId;
            }

            id = R.id.blank2;
            TextView blank2 = rootView.findViewById(id);
            if (blank2 == null) {
                break missingId;
            }

            id = R.id.clGoal;
            // The assignment casts to ConstraintLayout, so a view with this ID of another type
            // throws ClassCastException rather than reaching the missing-view path.
            ConstraintLayout clGoal = rootView.findViewById(id);
            if (clGoal == null) {
                break missingId;
            }

            id = R.id.clToolbar;
            ConstraintLayout clToolbar = rootView.findViewById(id);
            if (clToolbar == null) {
                break missingId;
            }

            id = R.id.cvMemberList;
            CardView cvMemberList = rootView.findViewById(id);
            if (cvMemberList == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.frameFrag;
            FrameLayout frameFrag = rootView.findViewById(id);
            if (frameFrag == null) {
                break missingId;
            }

            id = R.id.ivPhoto;
            ImageView ivPhoto = rootView.findViewById(id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.llBack;
            LinearLayout llBack = rootView.findViewById(id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.llKey;
            LinearLayout llKey = rootView.findViewById(id);
            if (llKey == null) {
                break missingId;
            }

            id = R.id.tabs;
            // TabLayout here is the Material components class; the layout must declare that class
            // for the cast to succeed.
            TabLayout tabs = rootView.findViewById(id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.tvCurrentFat;
            TextView tvCurrentFat = rootView.findViewById(id);
            if (tvCurrentFat == null) {
                break missingId;
            }

            id = R.id.tvCurrentMuscle;
            TextView tvCurrentMuscle = rootView.findViewById(id);
            if (tvCurrentMuscle == null) {
                break missingId;
            }

            id = R.id.tvKey;
            TextView tvKey = rootView.findViewById(id);
            if (tvKey == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRepetition;
            TextView tvRepetition = rootView.findViewById(id);
            if (tvRepetition == null) {
                break missingId;
            }

            id = R.id.tvTargetFat;
            TextView tvTargetFat = rootView.findViewById(id);
            if (tvTargetFat == null) {
                break missingId;
            }

            id = R.id.tvTargetMuscle;
            TextView tvTargetMuscle = rootView.findViewById(id);
            if (tvTargetMuscle == null) {
                break missingId;
            }

            id = R.id.tvTeamType;
            TextView tvTeamType = rootView.findViewById(id);
            if (tvTeamType == null) {
                break missingId;
            }

            id = R.id.tvTextFat;
            TextView tvTextFat = rootView.findViewById(id);
            if (tvTextFat == null) {
                break missingId;
            }

            id = R.id.tvTextMuscle;
            TextView tvTextMuscle = rootView.findViewById(id);
            if (tvTextMuscle == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order one for one; the root cast
            // fails with ClassCastException if bind is given a view that is not a
            // ConstraintLayout.
            return new TeamMemberInbodyBinding((ConstraintLayout) rootView, blank1, blank2, clGoal,
                    clToolbar, cvMemberList, divider, frameFrag, ivPhoto, llBack, llKey, tabs,
                    tvCurrentFat, tvCurrentMuscle, tvKey, tvName, tvRepetition, tvTargetFat,
                    tvTargetMuscle, tvTeamType, tvTextFat, tvTextMuscle);
        }
        // Reached only by a break, so id still holds the last ID tried, which is the one that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown even though nothing was dereferenced, so callers handling
        // a missing layout child must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
