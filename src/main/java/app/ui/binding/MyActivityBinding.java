/*
 * Binds the fragment_my_activity layout to typed references for a screen whose root view is a
 * CoordinatorLayout. Callers either use an inflate overload, which inflates the layout, optionally
 * attaches it to a parent and then calls bind, or call bind directly on a view tree inflated
 * elsewhere. bind looks up each child by id in a fixed order and builds the holder only when all
 * 41 lookups succeed. The first missing view stops the process with a NullPointerException that
 * names that view's resource. The holder keeps no other state, and getRoot returns the same root
 * view that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Immutable holder: every field is final and set once in the constructor, so a binding stays tied
 * to the one view tree it was built from. Inflating the layout again needs a new binding.
 */
public final class MyActivityBinding implements ViewBinding {
    /**
     * Same object as coordinator whenever the instance comes from bind, because bind passes the
     * cast root into both parameters.
     */
    public final CoordinatorLayout rootView;
    public final AppBarLayout appbarLayout;
    /**
     * Each field below is filled by bind from a findViewById lookup on the root, using the R.id
     * constant of the same name, except coordinator and rootView.
     */
    public final ImageButton btnAlarm;
    public final ImageButton btnNextMonth;
    public final ImageButton btnPrevMonth;
    public final ImageButton btnShare;
    public final ImageButton btnShowMonthly;
    public final ConstraintLayout clAutoToolbar;
    public final ConstraintLayout clHeader;
    public final CoordinatorLayout coordinator;
    public final ImageView imgKey;
    public final ImageView imgKeyAuto;
    public final ConstraintLayout layoutDashboard;
    public final ConstraintLayout layoutMyActivityWeek;
    public final ConstraintLayout layoutMyState;
    public final ConstraintLayout layoutTargetDashboard;
    public final ConstraintLayout layoutWeekName;
    /**
     * Typed as plain View because bind does not cast this lookup, so a view of any class with that
     * id is accepted.
     */
    public final View line1;
    public final CollapsingToolbarLayout mainCollapsing;
    public final NestedScrollView nestedScr;
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerViewWeek;
    public final TextView tvAutoHeaderViewSummary;
    public final TextView tvAvgUnit;
    public final TextView tvAvgValue;
    public final TextView tvHeaderKeyCount;
    public final TextView tvKey;
    public final TextView tvMonth;
    public final TextView tvNotiCount;
    public final TextView tvTargetDay;
    public final TextView tvTargetDayUnit;
    public final TextView tvTextAvg;
    public final TextView tvTextMonth;
    public final TextView tvTextTargetDay;
    public final TextView tvViewActSummary;
    /**
     * tvWeek0 through tvWeek6 are seven separate lookups, each required. If any one is absent, the
     * whole bind fails rather than leaving a gap.
     */
    public final TextView tvWeek0;
    public final TextView tvWeek1;
    public final TextView tvWeek2;
    public final TextView tvWeek3;
    public final TextView tvWeek4;
    public final TextView tvWeek5;
    public final TextView tvWeek6;
    /**
     * Plain View like line1: bind takes whatever view carries this id without a cast.
     */
    public final View viewMonthlyBackground;

    /**
     * Stores the references exactly as given and checks nothing, so a binding built here directly
     * can hold nulls. Only bind guarantees that each reference is non-null and of the declared
     * type.
     */
    public MyActivityBinding(CoordinatorLayout rootView, AppBarLayout appbarLayout,
            ImageButton btnAlarm, ImageButton btnNextMonth, ImageButton btnPrevMonth,
            ImageButton btnShare, ImageButton btnShowMonthly, ConstraintLayout clAutoToolbar,
            ConstraintLayout clHeader, CoordinatorLayout coordinator, ImageView imgKey,
            ImageView imgKeyAuto, ConstraintLayout layoutDashboard,
            ConstraintLayout layoutMyActivityWeek, ConstraintLayout layoutMyState,
            ConstraintLayout layoutTargetDashboard, ConstraintLayout layoutWeekName, View line1,
            CollapsingToolbarLayout mainCollapsing, NestedScrollView nestedScr, RecyclerView recyclerView,
            RecyclerView recyclerViewWeek, TextView tvAutoHeaderViewSummary, TextView tvAvgUnit,
            TextView tvAvgValue, TextView tvHeaderKeyCount, TextView tvKey, TextView tvMonth,
            TextView tvNotiCount, TextView tvTargetDay, TextView tvTargetDayUnit,
            TextView tvTextAvg, TextView tvTextMonth, TextView tvTextTargetDay,
            TextView tvViewActSummary, TextView tvWeek0, TextView tvWeek1, TextView tvWeek2,
            TextView tvWeek3, TextView tvWeek4, TextView tvWeek5, TextView tvWeek6,
            View viewMonthlyBackground) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.btnAlarm = btnAlarm;
        this.btnNextMonth = btnNextMonth;
        this.btnPrevMonth = btnPrevMonth;
        this.btnShare = btnShare;
        this.btnShowMonthly = btnShowMonthly;
        this.clAutoToolbar = clAutoToolbar;
        this.clHeader = clHeader;
        this.coordinator = coordinator;
        this.imgKey = imgKey;
        this.imgKeyAuto = imgKeyAuto;
        this.layoutDashboard = layoutDashboard;
        this.layoutMyActivityWeek = layoutMyActivityWeek;
        this.layoutMyState = layoutMyState;
        this.layoutTargetDashboard = layoutTargetDashboard;
        this.layoutWeekName = layoutWeekName;
        this.line1 = line1;
        this.mainCollapsing = mainCollapsing;
        this.nestedScr = nestedScr;
        this.recyclerView = recyclerView;
        this.recyclerViewWeek = recyclerViewWeek;
        this.tvAutoHeaderViewSummary = tvAutoHeaderViewSummary;
        this.tvAvgUnit = tvAvgUnit;
        this.tvAvgValue = tvAvgValue;
        this.tvHeaderKeyCount = tvHeaderKeyCount;
        this.tvKey = tvKey;
        this.tvMonth = tvMonth;
        this.tvNotiCount = tvNotiCount;
        this.tvTargetDay = tvTargetDay;
        this.tvTargetDayUnit = tvTargetDayUnit;
        this.tvTextAvg = tvTextAvg;
        this.tvTextMonth = tvTextMonth;
        this.tvTextTargetDay = tvTextTargetDay;
        this.tvViewActSummary = tvViewActSummary;
        this.tvWeek0 = tvWeek0;
        this.tvWeek1 = tvWeek1;
        this.tvWeek2 = tvWeek2;
        this.tvWeek3 = tvWeek3;
        this.tvWeek4 = tvWeek4;
        this.tvWeek5 = tvWeek5;
        this.tvWeek6 = tvWeek6;
        this.viewMonthlyBackground = viewMonthlyBackground;
    }

    /**
     * Resolves the 41 child views in a fixed order, from appbarLayout down to
     * viewMonthlyBackground, each inside the success branch of the one before. The constructor
     * call is therefore reached only when every lookup returned a view. A null result skips all
     * the inner branches and lands at the throw after the nest. A view found with the right id but
     * the wrong class throws ClassCastException at its cast instead of the NullPointerException.
     */
    public static MyActivityBinding bind(View rootView) {
        // Prefix of the exception message; the resource name of the failing id is appended to it
        // at the end.
        String str = "Missing required view with ID: ";
        // id always holds the id of the lookup in progress, and each step overwrites it just
        // before calling findViewById. When a lookup fails, the value left here is the one
        // reported. For example, if btnShare is missing, id was last set to R.id.btnShare, and the
        // message names that view rather than any earlier one.
        int id = R.id.appbarLayout;
        // findViewById searches the root and all its descendants, so a required view may sit at
        // any depth in the layout. The method returns the first match it meets.
        AppBarLayout appbarLayout = (AppBarLayout) rootView.findViewById(R.id.appbarLayout);
        if (appbarLayout != null) {
            id = R.id.btnAlarm;
            ImageButton btnAlarm = (ImageButton) rootView.findViewById(R.id.btnAlarm);
            if (btnAlarm != null) {
                id = R.id.btnNextMonth;
                ImageButton btnNextMonth = (ImageButton) rootView.findViewById(R.id.btnNextMonth);
                if (btnNextMonth != null) {
                    id = R.id.btnPrevMonth;
                    ImageButton btnPrevMonth = (ImageButton) rootView.findViewById(R.id.btnPrevMonth);
                    if (btnPrevMonth != null) {
                        id = R.id.btnShare;
                        ImageButton btnShare = (ImageButton) rootView.findViewById(R.id.btnShare);
                        if (btnShare != null) {
                            id = R.id.btnShowMonthly;
                            ImageButton btnShowMonthly = (ImageButton) rootView.findViewById(R.id.btnShowMonthly);
                            if (btnShowMonthly != null) {
                                id = R.id.clAutoToolbar;
                                ConstraintLayout clAutoToolbar = (ConstraintLayout) rootView.findViewById(R.id.clAutoToolbar);
                                if (clAutoToolbar != null) {
                                    id = R.id.clHeader;
                                    ConstraintLayout clHeader = (ConstraintLayout) rootView.findViewById(R.id.clHeader);
                                    if (clHeader != null) {
                                        // No lookup and no id update here: the root itself is
                                        // cast. A root that is not a CoordinatorLayout fails with
                                        // ClassCastException, but only after the eight earlier
                                        // lookups have passed.
                                        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
                                        id = R.id.imgKey;
                                        ImageView imgKey = (ImageView) rootView.findViewById(R.id.imgKey);
                                        if (imgKey != null) {
                                        id = R.id.imgKeyAuto;
                                        ImageView imgKeyAuto = (ImageView) rootView.findViewById(R.id.imgKeyAuto);
                                        if (imgKeyAuto != null) {
                                        id = R.id.layoutDashboard;
                                        ConstraintLayout layoutDashboard = (ConstraintLayout) rootView.findViewById(R.id.layoutDashboard);
                                        if (layoutDashboard != null) {
                                        id = R.id.layoutMyActivityWeek;
                                        ConstraintLayout layoutMyActivityWeek = (ConstraintLayout) rootView.findViewById(R.id.layoutMyActivityWeek);
                                        if (layoutMyActivityWeek != null) {
                                        id = R.id.layoutMyState;
                                        ConstraintLayout layoutMyState = (ConstraintLayout) rootView.findViewById(R.id.layoutMyState);
                                        if (layoutMyState != null) {
                                        id = R.id.layoutTargetDashboard;
                                        ConstraintLayout layoutTargetDashboard = (ConstraintLayout) rootView.findViewById(R.id.layoutTargetDashboard);
                                        if (layoutTargetDashboard != null) {
                                        id = R.id.layoutWeekName;
                                        ConstraintLayout layoutWeekName = (ConstraintLayout) rootView.findViewById(R.id.layoutWeekName);
                                        if (layoutWeekName != null) {
                                        // This id comes from a different R class than every other
                                        // lookup in bind. The layout's line1 view must carry that
                                        // exact id for the check to pass.
                                        id = com.kakao.auth.R.id.line1;
                                        View line1 = rootView.findViewById(com.kakao.auth.R.id.line1);
                                        if (line1 != null) {
                                        // The field is named mainCollapsing, but the layout id it
                                        // is looked up by is main_collapsing.
                                        id = R.id.main_collapsing;
                                        CollapsingToolbarLayout mainCollapsing = (CollapsingToolbarLayout) rootView.findViewById(R.id.main_collapsing);
                                        if (mainCollapsing != null) {
                                        id = R.id.nestedScr;
                                        NestedScrollView nestedScr = (NestedScrollView) rootView.findViewById(R.id.nestedScr);
                                        if (nestedScr != null) {
                                        id = R.id.recyclerView;
                                        // Both RecyclerViews are required to exist here. Adapters
                                        // and layout managers are not set by this class.
                                        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
                                        if (recyclerView != null) {
                                        id = R.id.recyclerViewWeek;
                                        RecyclerView recyclerViewWeek = (RecyclerView) rootView.findViewById(R.id.recyclerViewWeek);
                                        if (recyclerViewWeek != null) {
                                        id = R.id.tvAutoHeaderViewSummary;
                                        TextView tvAutoHeaderViewSummary = (TextView) rootView.findViewById(R.id.tvAutoHeaderViewSummary);
                                        if (tvAutoHeaderViewSummary != null) {
                                        id = R.id.tvAvgUnit;
                                        TextView tvAvgUnit = (TextView) rootView.findViewById(R.id.tvAvgUnit);
                                        if (tvAvgUnit != null) {
                                        id = R.id.tvAvgValue;
                                        TextView tvAvgValue = (TextView) rootView.findViewById(R.id.tvAvgValue);
                                        if (tvAvgValue != null) {
                                        id = R.id.tvHeaderKeyCount;
                                        TextView tvHeaderKeyCount = (TextView) rootView.findViewById(R.id.tvHeaderKeyCount);
                                        if (tvHeaderKeyCount != null) {
                                        id = R.id.tvKey;
                                        TextView tvKey = (TextView) rootView.findViewById(R.id.tvKey);
                                        if (tvKey != null) {
                                        id = R.id.tvMonth;
                                        TextView tvMonth = (TextView) rootView.findViewById(R.id.tvMonth);
                                        if (tvMonth != null) {
                                        id = R.id.tvNotiCount;
                                        TextView tvNotiCount = (TextView) rootView.findViewById(R.id.tvNotiCount);
                                        if (tvNotiCount != null) {
                                        id = R.id.tvTargetDay;
                                        TextView tvTargetDay = (TextView) rootView.findViewById(R.id.tvTargetDay);
                                        if (tvTargetDay != null) {
                                        id = R.id.tvTargetDayUnit;
                                        TextView tvTargetDayUnit = (TextView) rootView.findViewById(R.id.tvTargetDayUnit);
                                        if (tvTargetDayUnit != null) {
                                        id = R.id.tvTextAvg;
                                        TextView tvTextAvg = (TextView) rootView.findViewById(R.id.tvTextAvg);
                                        if (tvTextAvg != null) {
                                        id = R.id.tvTextMonth;
                                        TextView tvTextMonth = (TextView) rootView.findViewById(R.id.tvTextMonth);
                                        if (tvTextMonth != null) {
                                        id = R.id.tvTextTargetDay;
                                        TextView tvTextTargetDay = (TextView) rootView.findViewById(R.id.tvTextTargetDay);
                                        if (tvTextTargetDay != null) {
                                        id = R.id.tvViewActSummary;
                                        TextView tvViewActSummary = (TextView) rootView.findViewById(R.id.tvViewActSummary);
                                        if (tvViewActSummary != null) {
                                        // The seven week labels are looked up in ascending order,
                                        // so the lowest-numbered missing one is the view reported.
                                        id = R.id.tvWeek0;
                                        TextView tvWeek0 = (TextView) rootView.findViewById(R.id.tvWeek0);
                                        if (tvWeek0 != null) {
                                        id = R.id.tvWeek1;
                                        TextView tvWeek1 = (TextView) rootView.findViewById(R.id.tvWeek1);
                                        if (tvWeek1 != null) {
                                        id = R.id.tvWeek2;
                                        TextView tvWeek2 = (TextView) rootView.findViewById(R.id.tvWeek2);
                                        if (tvWeek2 != null) {
                                        id = R.id.tvWeek3;
                                        TextView tvWeek3 = (TextView) rootView.findViewById(R.id.tvWeek3);
                                        if (tvWeek3 != null) {
                                        id = R.id.tvWeek4;
                                        TextView tvWeek4 = (TextView) rootView.findViewById(R.id.tvWeek4);
                                        if (tvWeek4 != null) {
                                        id = R.id.tvWeek5;
                                        TextView tvWeek5 = (TextView) rootView.findViewById(R.id.tvWeek5);
                                        if (tvWeek5 != null) {
                                        id = R.id.tvWeek6;
                                        TextView tvWeek6 = (TextView) rootView.findViewById(R.id.tvWeek6);
                                        if (tvWeek6 != null) {
                                        // Last lookup. Reaching its success branch means all 41
                                        // lookups returned non-null views.
                                        id = R.id.viewMonthlyBackground;
                                        View viewMonthlyBackground = rootView.findViewById(R.id.viewMonthlyBackground);
                                        if (viewMonthlyBackground != null) {
                                            // coordinator is passed twice, as rootView and as
                                            // coordinator, so getRoot and the coordinator field
                                            // refer to one object.
                                            return new MyActivityBinding(coordinator, appbarLayout, btnAlarm, btnNextMonth, btnPrevMonth, btnShare, btnShowMonthly, clAutoToolbar, clHeader, coordinator,
                                                    imgKey, imgKeyAuto, layoutDashboard, layoutMyActivityWeek, layoutMyState, layoutTargetDashboard, layoutWeekName,
                                                    line1, mainCollapsing, nestedScr, recyclerView, recyclerViewWeek, tvAutoHeaderViewSummary, tvAvgUnit,
                                                    tvAvgValue, tvHeaderKeyCount, tvKey, tvMonth, tvNotiCount, tvTargetDay, tvTargetDayUnit, tvTextAvg,
                                                    tvTextMonth, tvTextTargetDay, tvViewActSummary, tvWeek0, tvWeek1, tvWeek2, tvWeek3, tvWeek4, tvWeek5, tvWeek6,
                                                    viewMonthlyBackground);
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the saved id into
        // its full package:type/entry form, which makes the message readable instead of a bare
        // integer.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never get a partly bound instance.
        throw new NullPointerException(str + resourceName);
    }

    /**
     * Inflates with no parent and no attachment. Any layout parameters the root would take from a
     * parent are not applied.
     */
    public static MyActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * parent can be null only when attachToRoot is false. With attachToRoot true and a null
     * parent, addView is called on null and throws.
     */
    public static MyActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // false is always passed to the inflater, so parent serves only to build the root's layout
        // parameters. Attaching is done separately below, which lets bind see the inflated root
        // itself rather than the parent.
        View view = inflater.inflate(R.layout.fragment_my_activity, parent, false);
        if (attachToRoot) {
            // Manual attach; the view is added as the last child of parent before any lookups run.
            parent.addView(view);
        }
        // The binding is built from the inflated view, not from parent, so lookups are confined to
        // this layout's own tree.
        return bind(view);
    }

    @Override
    public CoordinatorLayout getRoot() {
        // Returns the root as a CoordinatorLayout, narrowing the View return type declared by
        // ViewBinding.
        return this.rootView;
    }
}
