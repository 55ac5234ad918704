/*
 * Holds typed references to the views of the R.layout.view_step_summary_most_day layout, rooted in
 * a ConstraintLayout. The inflate overloads build the view tree and defer to bind, which finds a
 * ConstraintLayout Group and seven TextViews by id. The binding is built only if every one of them
 * exists; otherwise bind throws a NullPointerException carrying the missing id's resource name.
 */
package app.ui.binding;

import com.bravimex.bodykeykorea.R;

/**
 * View Binding for view_step_summary_most_day.xml
 */
public final class ViewStepSummaryMostDayBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view
     * listed in its referenced ids, so several views can be shown or hidden together.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group groupMost;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvItemName;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvItemValue;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvItemValueExtra;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvMostItemDay;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvMostItemWeek;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvMostTextDay;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvMostTextMonth;

    /**
     * Parameter order matches both the alphabetical order of the ids and the field order. Seven
     * parameters are TextViews, so reordering the call in bind would compile but bind the wrong
     * text views.
     */
    public ViewStepSummaryMostDayBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull androidx.constraintlayout.widget.Group groupMost, @androidx.annotation.NonNull android.widget.TextView tvItemName, @androidx.annotation.NonNull android.widget.TextView tvItemValue, @androidx.annotation.NonNull android.widget.TextView tvItemValueExtra, @androidx.annotation.NonNull android.widget.TextView tvMostItemDay, @androidx.annotation.NonNull android.widget.TextView tvMostItemWeek, @androidx.annotation.NonNull android.widget.TextView tvMostTextDay, @androidx.annotation.NonNull android.widget.TextView tvMostTextMonth) {
        this.rootView = rootView;
        this.groupMost = groupMost;
        this.tvItemName = tvItemName;
        this.tvItemValue = tvItemValue;
        this.tvItemValueExtra = tvItemValueExtra;
        this.tvMostItemDay = tvMostItemDay;
        this.tvMostItemWeek = tvMostItemWeek;
        this.tvMostTextDay = tvMostTextDay;
        this.tvMostTextMonth = tvMostTextMonth;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        // Returns the ConstraintLayout stored by the constructor, typed narrower than the View
        // that ViewBinding declares.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ViewStepSummaryMostDayBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the inflated root stays detached and its layout attributes produce no
        // LayoutParams yet.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ViewStepSummaryMostDayBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attachToParent is true, because inflate with attachToRoot
        // true would return the parent instead of the root that bind needs.
        android.view.View root = inflater.inflate(R.layout.view_step_summary_most_day, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ViewStepSummaryMostDayBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Looks up every required view in turn; the first missing one is reported by its resource name.
        int id;
        // Any failed lookup leaves the block at once, skipping the remaining lookups and the
        // return.
        missingId: {
            // groupMost is tried first. When several views are absent only the first in this
            // sequence is named, so missing tvItemValue and tvMostTextMonth together reports
            // tvItemValue.
            id = R.id.groupMost;
            androidx.constraintlayout.widget.Group groupMost = rootView.findViewById(id);
            if (groupMost == null) {
                break missingId;
            }

            id = R.id.tvItemName;
            android.widget.TextView tvItemName = rootView.findViewById(id);
            if (tvItemName == null) {
                break missingId;
            }

            id = R.id.tvItemValue;
            android.widget.TextView tvItemValue = rootView.findViewById(id);
            if (tvItemValue == null) {
                break missingId;
            }

            id = R.id.tvItemValueExtra;
            android.widget.TextView tvItemValueExtra = rootView.findViewById(id);
            if (tvItemValueExtra == null) {
                break missingId;
            }

            id = R.id.tvMostItemDay;
            android.widget.TextView tvMostItemDay = rootView.findViewById(id);
            if (tvMostItemDay == null) {
                break missingId;
            }

            id = R.id.tvMostItemWeek;
            android.widget.TextView tvMostItemWeek = rootView.findViewById(id);
            if (tvMostItemWeek == null) {
                break missingId;
            }

            id = R.id.tvMostTextDay;
            android.widget.TextView tvMostTextDay = rootView.findViewById(id);
            if (tvMostTextDay == null) {
                break missingId;
            }

            id = R.id.tvMostTextMonth;
            android.widget.TextView tvMostTextMonth = rootView.findViewById(id);
            if (tvMostTextMonth == null) {
                break missingId;
            }

            // Even with every child found, the root cast throws ClassCastException if the layout's
            // top element is not a ConstraintLayout.
            return new ViewStepSummaryMostDayBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    groupMost, tvItemName, tvItemValue, tvItemValueExtra, tvMostItemDay, tvMostItemWeek,
                    tvMostTextDay, tvMostTextMonth);
        }
        // The int id is mapped back to its resource name so the exception names the absent view
        // instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
