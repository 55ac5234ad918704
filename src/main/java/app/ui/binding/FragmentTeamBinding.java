/*
 * Gives typed, named access to every required view of the team screen layout. A caller gets an
 * instance from one of the two inflate methods, which build the view tree, or from bind, which
 * takes an existing tree. bind finds each view by ID, checks that it is present and casts it to
 * its expected type, then passes every result to the constructor in one call. Two included
 * sub-layouts are wrapped in their own binding objects, so their inner views are reached through
 * those fields. The object only holds references and has no state of its own beyond them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bravimex.bodykeykorea.R;

/**
 * Every field is final and set once, in the constructor, so a binding always points at the same
 * view instances for its whole life. Each field is public so callers can use a view directly, such
 * as binding.tvTitle, without calling findViewById themselves. Through bind, no field can be null,
 * because any missing view makes bind throw before the constructor runs.
 */
public final class FragmentTeamBinding implements ViewBinding {
    /**
     * Holds the top view of the inflated tree, typed as LinearLayout because bind casts the root
     * to that type. getRoot returns this field, so the object's ViewBinding contract depends on
     * it.
     */
    public final LinearLayout rootView;
    public final ImageButton btnAlarm;
    public final ConstraintLayout clChallengeWait;
    public final ConstraintLayout clGraph;
    public final ConstraintLayout clTeamGraph;
    public final ConstraintLayout clToolbar;
    public final CardView ctNoTeam;
    public final CardView cvInviteList;
    public final CardView cvTeamGraph;
    /**
     * Unlike the other fields, incNoInvite and incNoPast hold nested binding objects rather than
     * views, so code reaches the views inside each included layout through these objects.
     */
    public final NoInviteBinding incNoInvite;
    public final NoPastBinding incNoPast;
    public final ImageView ivAddNew;
    /**
     * The numbered views ivUser1..5, progressBar1..5, tvStep1..5, tvTempUser1..5 and tvUser1..5
     * each come in sets of five with matching indexes. Code that handles them by index has to
     * treat each set separately, because no array or list groups them.
     */
    public final ImageView ivUser1;
    public final ImageView ivUser2;
    public final ImageView ivUser3;
    public final ImageView ivUser4;
    public final ImageView ivUser5;
    /**
     * lineAverage, lineMax, marginA..F and viewButtonBackground are typed as plain View. bind
     * never casts them, so any view class with the matching ID is accepted.
     */
    public final View lineAverage;
    public final View lineMax;
    public final LinearLayout llAverage;
    public final LinearLayout llIndicator;
    public final LinearLayout llMakeTeam;
    public final LinearLayout llMax;
    public final LinearLayout llSelect;
    public final LinearLayout llSelectButton;
    public final LinearLayout llTeamList;
    public final View marginA;
    public final View marginB;
    public final View marginC;
    public final View marginD;
    public final View marginE;
    public final View marginF;
    public final ProgressBar progressBar1;
    public final ProgressBar progressBar2;
    public final ProgressBar progressBar3;
    public final ProgressBar progressBar4;
    public final ProgressBar progressBar5;
    public final RecyclerView rvInviteList;
    public final RecyclerView rvInviteTeam;
    public final RecyclerView rvPastTeam;
    public final NestedScrollView scrollView;
    public final TextView tvAverage;
    public final TextView tvInvitedTeamCnt;
    public final TextView tvMakeTeam;
    public final TextView tvMax;
    public final TextView tvNotiCount;
    public final TextView tvSelMission;
    public final TextView tvSelWalk;
    public final TextView tvStep1;
    public final TextView tvStep2;
    public final TextView tvStep3;
    public final TextView tvStep4;
    public final TextView tvStep5;
    public final TextView tvTeamCnt;
    public final TextView tvTempUser1;
    public final TextView tvTempUser2;
    public final TextView tvTempUser3;
    public final TextView tvTempUser4;
    public final TextView tvTempUser5;
    public final TextView tvTitle;
    public final TextView tvUser1;
    public final TextView tvUser2;
    public final TextView tvUser3;
    public final TextView tvUser4;
    public final TextView tvUser5;
    public final TextView tvWalkGuid;
    /**
     * The four axis labels are numbered from 0, unlike the other numbered sets, which start at 1.
     */
    public final TextView tvYaxis0;
    public final TextView tvYaxis1;
    public final TextView tvYaxis2;
    public final TextView tvYaxis3;
    public final View viewButtonBackground;
    public final ViewPager2 vpTeamList;

    /**
     * Stores each argument as given, with no null or type checks. Only bind guarantees that every
     * reference is present and of the right type, so code that calls this constructor directly
     * takes on that duty.
     */
    public FragmentTeamBinding(LinearLayout rootView, ImageButton btnAlarm,
            ConstraintLayout clChallengeWait, ConstraintLayout clGraph,
            ConstraintLayout clTeamGraph, ConstraintLayout clToolbar,
            CardView ctNoTeam, CardView cvInviteList, CardView cvTeamGraph,
            NoInviteBinding incNoInvite, NoPastBinding incNoPast,
            ImageView ivAddNew, ImageView ivUser1, ImageView ivUser2,
            ImageView ivUser3, ImageView ivUser4, ImageView ivUser5,
            View lineAverage, View lineMax, LinearLayout llAverage,
            LinearLayout llIndicator, LinearLayout llMakeTeam, LinearLayout llMax,
            LinearLayout llSelect, LinearLayout llSelectButton,
            LinearLayout llTeamList, View marginA, View marginB,
            View marginC, View marginD, View marginE, View marginF,
            ProgressBar progressBar1, ProgressBar progressBar2,
            ProgressBar progressBar3, ProgressBar progressBar4,
            ProgressBar progressBar5, RecyclerView rvInviteList,
            RecyclerView rvInviteTeam, RecyclerView rvPastTeam,
            NestedScrollView scrollView, TextView tvAverage,
            TextView tvInvitedTeamCnt, TextView tvMakeTeam, TextView tvMax,
            TextView tvNotiCount, TextView tvSelMission, TextView tvSelWalk,
            TextView tvStep1, TextView tvStep2, TextView tvStep3,
            TextView tvStep4, TextView tvStep5, TextView tvTeamCnt,
            TextView tvTempUser1, TextView tvTempUser2, TextView tvTempUser3,
            TextView tvTempUser4, TextView tvTempUser5, TextView tvTitle,
            TextView tvUser1, TextView tvUser2, TextView tvUser3,
            TextView tvUser4, TextView tvUser5, TextView tvWalkGuid,
            TextView tvYaxis0, TextView tvYaxis1, TextView tvYaxis2,
            TextView tvYaxis3, View viewButtonBackground, ViewPager2 vpTeamList) {
        this.rootView = rootView;
        this.btnAlarm = btnAlarm;
        this.clChallengeWait = clChallengeWait;
        this.clGraph = clGraph;
        this.clTeamGraph = clTeamGraph;
        this.clToolbar = clToolbar;
        this.ctNoTeam = ctNoTeam;
        this.cvInviteList = cvInviteList;
        this.cvTeamGraph = cvTeamGraph;
        this.incNoInvite = incNoInvite;
        this.incNoPast = incNoPast;
        this.ivAddNew = ivAddNew;
        this.ivUser1 = ivUser1;
        this.ivUser2 = ivUser2;
        this.ivUser3 = ivUser3;
        this.ivUser4 = ivUser4;
        this.ivUser5 = ivUser5;
        this.lineAverage = lineAverage;
        this.lineMax = lineMax;
        this.llAverage = llAverage;
        this.llIndicator = llIndicator;
        this.llMakeTeam = llMakeTeam;
        this.llMax = llMax;
        this.llSelect = llSelect;
        this.llSelectButton = llSelectButton;
        this.llTeamList = llTeamList;
        this.marginA = marginA;
        this.marginB = marginB;
        this.marginC = marginC;
        this.marginD = marginD;
        this.marginE = marginE;
        this.marginF = marginF;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.progressBar3 = progressBar3;
        this.progressBar4 = progressBar4;
        this.progressBar5 = progressBar5;
        this.rvInviteList = rvInviteList;
        this.rvInviteTeam = rvInviteTeam;
        this.rvPastTeam = rvPastTeam;
        this.scrollView = scrollView;
        this.tvAverage = tvAverage;
        this.tvInvitedTeamCnt = tvInvitedTeamCnt;
        this.tvMakeTeam = tvMakeTeam;
        this.tvMax = tvMax;
        this.tvNotiCount = tvNotiCount;
        this.tvSelMission = tvSelMission;
        this.tvSelWalk = tvSelWalk;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
        this.tvStep4 = tvStep4;
        this.tvStep5 = tvStep5;
        this.tvTeamCnt = tvTeamCnt;
        this.tvTempUser1 = tvTempUser1;
        this.tvTempUser2 = tvTempUser2;
        this.tvTempUser3 = tvTempUser3;
        this.tvTempUser4 = tvTempUser4;
        this.tvTempUser5 = tvTempUser5;
        this.tvTitle = tvTitle;
        this.tvUser1 = tvUser1;
        this.tvUser2 = tvUser2;
        this.tvUser3 = tvUser3;
        this.tvUser4 = tvUser4;
        this.tvUser5 = tvUser5;
        this.tvWalkGuid = tvWalkGuid;
        this.tvYaxis0 = tvYaxis0;
        this.tvYaxis1 = tvYaxis1;
        this.tvYaxis2 = tvYaxis2;
        this.tvYaxis3 = tvYaxis3;
        this.viewButtonBackground = viewButtonBackground;
        this.vpTeamList = vpTeamList;
    }

    /**
     * Passes a null parent with attachToParent false. The layout is then inflated with no parent,
     * so layout parameters declared on its root are not resolved against any container.
     */
    public static FragmentTeamBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false even when the caller asks to attach, and adds the root to
     * the parent only after inflation. When attachToParent is true the parent must be non-null, or
     * addView throws a NullPointerException. When it is false, the parent may be null and serves
     * only to resolve the root's layout parameters.
     */
    public static FragmentTeamBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent here, even without attaching, lets the inflater build layout
        // parameters for the root that fit the parent's type.
        View root = inflater.inflate(R.layout.fragment_team, parent, false);
        if (attachToParent) {
            // The view is attached before bind runs, but bind searches only the subtree of root,
            // so attaching does not change which views it finds.
            parent.addView(root);
        }
        // Returning through bind puts inflated and existing trees through the same checks and
        // casts.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a LinearLayout and must contain every listed ID, or this
     * throws. A missing ID throws a NullPointerException naming that ID. A view with the right ID
     * but the wrong class throws a ClassCastException at its cast, and a root that is not a
     * LinearLayout fails at the final cast.
     */
    public static FragmentTeamBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A labeled block with break is used instead of nested ifs. Every failed lookup jumps
        // straight to the error code after the block, and the normal path leaves only through the
        // return inside it.
        missingId:
        {
            id = R.id.btnAlarm;
            // findViewById searches rootView and all its descendants, so a view may be nested at
            // any depth. The cast is checked only when the found view is non-null.
            ImageButton btnAlarm = (ImageButton) rootView.findViewById(id);
            if (btnAlarm == null) {
                break missingId;
            }

            id = R.id.clChallengeWait;
            ConstraintLayout clChallengeWait = (ConstraintLayout) rootView.findViewById(id);
            if (clChallengeWait == null) {
                break missingId;
            }

            id = R.id.clGraph;
            ConstraintLayout clGraph = (ConstraintLayout) rootView.findViewById(id);
            if (clGraph == null) {
                break missingId;
            }

            id = R.id.clTeamGraph;
            ConstraintLayout clTeamGraph = (ConstraintLayout) rootView.findViewById(id);
            if (clTeamGraph == null) {
                break missingId;
            }

            id = R.id.clToolbar;
            ConstraintLayout clToolbar = (ConstraintLayout) rootView.findViewById(id);
            if (clToolbar == null) {
                break missingId;
            }

            id = R.id.ctNoTeam;
            CardView ctNoTeam = (CardView) rootView.findViewById(id);
            if (ctNoTeam == null) {
                break missingId;
            }

            id = R.id.cvInviteList;
            CardView cvInviteList = (CardView) rootView.findViewById(id);
            if (cvInviteList == null) {
                break missingId;
            }

            id = R.id.cvTeamGraph;
            CardView cvTeamGraph = (CardView) rootView.findViewById(id);
            if (cvTeamGraph == null) {
                break missingId;
            }

            id = R.id.incNoInvite;
            // The included layout's root is found first as a plain View, and its own binding class
            // is built from it only once it is known to be present.
            View incNoInvite = rootView.findViewById(id);
            if (incNoInvite == null) {
                break missingId;
            }
            // The nested bind runs on the included root, so it looks up views inside that subtree
            // only. Any failure it raises passes through this method unchanged instead of going to
            // the missingId path.
            NoInviteBinding binding_incNoInvite = NoInviteBinding.bind(incNoInvite);

            id = R.id.incNoPast;
            View incNoPast = rootView.findViewById(id);
            if (incNoPast == null) {
                break missingId;
            }
            // Same two-step pattern as incNoInvite: check that the include is present, then bind
            // its own views through its binding class.
            NoPastBinding binding_incNoPast = NoPastBinding.bind(incNoPast);

            id = R.id.ivAddNew;
            ImageView ivAddNew = (ImageView) rootView.findViewById(id);
            if (ivAddNew == null) {
                break missingId;
            }

            id = R.id.ivUser1;
            ImageView ivUser1 = (ImageView) rootView.findViewById(id);
            if (ivUser1 == null) {
                break missingId;
            }

            id = R.id.ivUser2;
            ImageView ivUser2 = (ImageView) rootView.findViewById(id);
            if (ivUser2 == null) {
                break missingId;
            }

            id = R.id.ivUser3;
            ImageView ivUser3 = (ImageView) rootView.findViewById(id);
            if (ivUser3 == null) {
                break missingId;
            }

            id = R.id.ivUser4;
            ImageView ivUser4 = (ImageView) rootView.findViewById(id);
            if (ivUser4 == null) {
                break missingId;
            }

            id = R.id.ivUser5;
            ImageView ivUser5 = (ImageView) rootView.findViewById(id);
            if (ivUser5 == null) {
                break missingId;
            }

            id = R.id.lineAverage;
            // No cast is applied here, so this lookup can fail only by being null, not by having
            // the wrong type.
            View lineAverage = rootView.findViewById(id);
            if (lineAverage == null) {
                break missingId;
            }

            id = R.id.lineMax;
            View lineMax = rootView.findViewById(id);
            if (lineMax == null) {
                break missingId;
            }

            id = R.id.llAverage;
            LinearLayout llAverage = (LinearLayout) rootView.findViewById(id);
            if (llAverage == null) {
                break missingId;
            }

            id = R.id.llIndicator;
            LinearLayout llIndicator = (LinearLayout) rootView.findViewById(id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.llMakeTeam;
            LinearLayout llMakeTeam = (LinearLayout) rootView.findViewById(id);
            if (llMakeTeam == null) {
                break missingId;
            }

            id = R.id.llMax;
            LinearLayout llMax = (LinearLayout) rootView.findViewById(id);
            if (llMax == null) {
                break missingId;
            }

            id = R.id.llSelect;
            LinearLayout llSelect = (LinearLayout) rootView.findViewById(id);
            if (llSelect == null) {
                break missingId;
            }

            id = R.id.llSelectButton;
            LinearLayout llSelectButton = (LinearLayout) rootView.findViewById(id);
            if (llSelectButton == null) {
                break missingId;
            }

            id = R.id.llTeamList;
            LinearLayout llTeamList = (LinearLayout) rootView.findViewById(id);
            if (llTeamList == null) {
                break missingId;
            }

            id = R.id.marginA;
            // The six margin views follow the same untyped pattern. Each must still exist in the
            // tree, or binding fails even though only a View reference is kept.
            View marginA = rootView.findViewById(id);
            if (marginA == null) {
                break missingId;
            }

            id = R.id.marginB;
            View marginB = rootView.findViewById(id);
            if (marginB == null) {
                break missingId;
            }

            id = R.id.marginC;
            View marginC = rootView.findViewById(id);
            if (marginC == null) {
                break missingId;
            }

            id = R.id.marginD;
            View marginD = rootView.findViewById(id);
            if (marginD == null) {
                break missingId;
            }

            id = R.id.marginE;
            View marginE = rootView.findViewById(id);
            if (marginE == null) {
                break missingId;
            }

            id = R.id.marginF;
            View marginF = rootView.findViewById(id);
            if (marginF == null) {
                break missingId;
            }

            id = R.id.progressBar1;
            ProgressBar progressBar1 = (ProgressBar) rootView.findViewById(id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ProgressBar progressBar2 = (ProgressBar) rootView.findViewById(id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = R.id.progressBar3;
            ProgressBar progressBar3 = (ProgressBar) rootView.findViewById(id);
            if (progressBar3 == null) {
                break missingId;
            }

            id = R.id.progressBar4;
            ProgressBar progressBar4 = (ProgressBar) rootView.findViewById(id);
            if (progressBar4 == null) {
                break missingId;
            }

            id = R.id.progressBar5;
            ProgressBar progressBar5 = (ProgressBar) rootView.findViewById(id);
            if (progressBar5 == null) {
                break missingId;
            }

            id = R.id.rvInviteList;
            RecyclerView rvInviteList = (RecyclerView) rootView.findViewById(id);
            if (rvInviteList == null) {
                break missingId;
            }

            id = R.id.rvInviteTeam;
            RecyclerView rvInviteTeam = (RecyclerView) rootView.findViewById(id);
            if (rvInviteTeam == null) {
                break missingId;
            }

            id = R.id.rvPastTeam;
            RecyclerView rvPastTeam = (RecyclerView) rootView.findViewById(id);
            if (rvPastTeam == null) {
                break missingId;
            }

            // This ID is taken from a different R class than all the other lookups. The ID in the
            // layout must match that resource, or the lookup returns null and binding fails here.
            id = com.bravimex.libgig.R.id.scrollView;
            // Only a NestedScrollView or a subclass passes this cast. A plain ScrollView with this
            // ID would throw a ClassCastException.
            NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvAverage;
            TextView tvAverage = (TextView) rootView.findViewById(id);
            if (tvAverage == null) {
                break missingId;
            }

            id = R.id.tvInvitedTeamCnt;
            TextView tvInvitedTeamCnt = (TextView) rootView.findViewById(id);
            if (tvInvitedTeamCnt == null) {
                break missingId;
            }

            id = R.id.tvMakeTeam;
            TextView tvMakeTeam = (TextView) rootView.findViewById(id);
            if (tvMakeTeam == null) {
                break missingId;
            }

            id = R.id.tvMax;
            TextView tvMax = (TextView) rootView.findViewById(id);
            if (tvMax == null) {
                break missingId;
            }

            id = R.id.tvNotiCount;
            TextView tvNotiCount = (TextView) rootView.findViewById(id);
            if (tvNotiCount == null) {
                break missingId;
            }

            id = R.id.tvSelMission;
            TextView tvSelMission = (TextView) rootView.findViewById(id);
            if (tvSelMission == null) {
                break missingId;
            }

            id = R.id.tvSelWalk;
            TextView tvSelWalk = (TextView) rootView.findViewById(id);
            if (tvSelWalk == null) {
                break missingId;
            }

            id = R.id.tvStep1;
            TextView tvStep1 = (TextView) rootView.findViewById(id);
            if (tvStep1 == null) {
                break missingId;
            }

            id = R.id.tvStep2;
            TextView tvStep2 = (TextView) rootView.findViewById(id);
            if (tvStep2 == null) {
                break missingId;
            }

            id = R.id.tvStep3;
            TextView tvStep3 = (TextView) rootView.findViewById(id);
            if (tvStep3 == null) {
                break missingId;
            }

            id = R.id.tvStep4;
            TextView tvStep4 = (TextView) rootView.findViewById(id);
            if (tvStep4 == null) {
                break missingId;
            }

            id = R.id.tvStep5;
            TextView tvStep5 = (TextView) rootView.findViewById(id);
            if (tvStep5 == null) {
                break missingId;
            }

            id = R.id.tvTeamCnt;
            TextView tvTeamCnt = (TextView) rootView.findViewById(id);
            if (tvTeamCnt == null) {
                break missingId;
            }

            id = R.id.tvTempUser1;
            TextView tvTempUser1 = (TextView) rootView.findViewById(id);
            if (tvTempUser1 == null) {
                break missingId;
            }

            id = R.id.tvTempUser2;
            TextView tvTempUser2 = (TextView) rootView.findViewById(id);
            if (tvTempUser2 == null) {
                break missingId;
            }

            id = R.id.tvTempUser3;
            TextView tvTempUser3 = (TextView) rootView.findViewById(id);
            if (tvTempUser3 == null) {
                break missingId;
            }

            id = R.id.tvTempUser4;
            TextView tvTempUser4 = (TextView) rootView.findViewById(id);
            if (tvTempUser4 == null) {
                break missingId;
            }

            id = R.id.tvTempUser5;
            TextView tvTempUser5 = (TextView) rootView.findViewById(id);
            if (tvTempUser5 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUser1;
            TextView tvUser1 = (TextView) rootView.findViewById(id);
            if (tvUser1 == null) {
                break missingId;
            }

            id = R.id.tvUser2;
            TextView tvUser2 = (TextView) rootView.findViewById(id);
            if (tvUser2 == null) {
                break missingId;
            }

            id = R.id.tvUser3;
            TextView tvUser3 = (TextView) rootView.findViewById(id);
            if (tvUser3 == null) {
                break missingId;
            }

            id = R.id.tvUser4;
            TextView tvUser4 = (TextView) rootView.findViewById(id);
            if (tvUser4 == null) {
                break missingId;
            }

            id = R.id.tvUser5;
            TextView tvUser5 = (TextView) rootView.findViewById(id);
            if (tvUser5 == null) {
                break missingId;
            }

            id = R.id.tvWalkGuid;
            TextView tvWalkGuid = (TextView) rootView.findViewById(id);
            if (tvWalkGuid == null) {
                break missingId;
            }

            id = R.id.tvYaxis0;
            TextView tvYaxis0 = (TextView) rootView.findViewById(id);
            if (tvYaxis0 == null) {
                break missingId;
            }

            id = R.id.tvYaxis1;
            TextView tvYaxis1 = (TextView) rootView.findViewById(id);
            if (tvYaxis1 == null) {
                break missingId;
            }

            id = R.id.tvYaxis2;
            TextView tvYaxis2 = (TextView) rootView.findViewById(id);
            if (tvYaxis2 == null) {
                break missingId;
            }

            id = R.id.tvYaxis3;
            TextView tvYaxis3 = (TextView) rootView.findViewById(id);
            if (tvYaxis3 == null) {
                break missingId;
            }

            id = R.id.viewButtonBackground;
            View viewButtonBackground = rootView.findViewById(id);
            if (viewButtonBackground == null) {
                break missingId;
            }

            id = R.id.vpTeamList;
            // The last lookup. Reaching the return means all the IDs above were found and cast, so
            // no argument to the constructor can be null.
            ViewPager2 vpTeamList = (ViewPager2) rootView.findViewById(id);
            if (vpTeamList == null) {
                break missingId;
            }

            // The root cast happens only after every child lookup has succeeded. A tree with all
            // the views but a different root class therefore fails here, after all the lookups
            // have run.
            return new FragmentTeamBinding((LinearLayout) rootView, btnAlarm,
                    clChallengeWait, clGraph, clTeamGraph, clToolbar, ctNoTeam,
                    cvInviteList, cvTeamGraph, binding_incNoInvite, binding_incNoPast,
                    ivAddNew, ivUser1, ivUser2, ivUser3, ivUser4, ivUser5, lineAverage,
                    lineMax, llAverage, llIndicator, llMakeTeam, llMax, llSelect,
                    llSelectButton, llTeamList, marginA, marginB, marginC, marginD,
                    marginE, marginF, progressBar1, progressBar2, progressBar3, progressBar4,
                    progressBar5, rvInviteList, rvInviteTeam, rvPastTeam, scrollView,
                    tvAverage, tvInvitedTeamCnt, tvMakeTeam, tvMax, tvNotiCount,
                    tvSelMission, tvSelWalk, tvStep1, tvStep2, tvStep3, tvStep4,
                    tvStep5, tvTeamCnt, tvTempUser1, tvTempUser2, tvTempUser3,
                    tvTempUser4, tvTempUser5, tvTitle, tvUser1, tvUser2, tvUser3,
                    tvUser4, tvUser5, tvWalkGuid, tvYaxis0, tvYaxis1, tvYaxis2,
                    tvYaxis3, viewButtonBackground, vpTeamList);
        }
        // Reached only by a break, with id holding the missing view's ID. getResourceName gives
        // the full resource name in package:type/entry form, so the message names the missing view
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws right at bind time instead of returning a binding with null fields. A mismatch
        // between this class and the layout then shows up at once, not at a later use of the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Meets the ViewBinding contract by returning the same LinearLayout passed to the constructor.
     * For a binding from inflate, that is the root that was attached, or that is meant to be
     * returned from a fragment's view-creation callback.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
