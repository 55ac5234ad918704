/*
 * Holds typed references to the views of the results-sheet screen, so callers use fields instead
 * of repeated lookups. Both inflate overloads build the view tree from
 * R.layout.activity_inbody_result_results_sheet and pass it to bind. bind finds each required
 * child by id, casts the root to LinearLayout and hands everything to the constructor. A missing
 * child stops binding with a NullPointerException naming that child's resource, so a built binding
 * has no null field.
 */
package app.ui.binding;

import com.bravimex.bodykeykorea.R;

/**
 * View Binding for activity_inbody_result_results_sheet.xml
 */
public final class ActivityInbodyResultResultsSheetBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final com.bravimex.base.base_header.BaseHeader header;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvDatetimes;

    @androidx.annotation.NonNull
    public final com.github.chrisbanes.photoview.PhotoView imgResultsSheet;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutDownload;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutShare;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvDownload;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvShare;

    /**
     * Parameters are positional and three of them are TextViews, so a call that swaps tvDatetimes,
     * tvDownload or tvShare still compiles but binds the wrong views. bind passes them in this
     * list's order, which differs from the field declaration order.
     */
    public ActivityInbodyResultResultsSheetBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView, @androidx.annotation.NonNull com.bravimex.base.base_header.BaseHeader header, @androidx.annotation.NonNull com.github.chrisbanes.photoview.PhotoView imgResultsSheet, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout layoutDownload, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout layoutShare, @androidx.annotation.NonNull android.widget.TextView tvDatetimes, @androidx.annotation.NonNull android.widget.TextView tvDownload, @androidx.annotation.NonNull android.widget.TextView tvShare) {
        this.rootView = rootView;
        this.header = header;
        this.imgResultsSheet = imgResultsSheet;
        this.layoutDownload = layoutDownload;
        this.layoutShare = layoutShare;
        this.tvDatetimes = tvDatetimes;
        this.tvDownload = tvDownload;
        this.tvShare = tvShare;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityInbodyResultResultsSheetBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityInbodyResultResultsSheetBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, even when attachToParent is true. The parent only lets
        // LayoutInflater turn the root's layout attributes into fitting params, and bind always
        // receives the layout's own root rather than the parent.
        android.view.View root = inflater.inflate(R.layout.activity_inbody_result_results_sheet, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent; with a null parent this call
            // throws a NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityInbodyResultResultsSheetBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Looks up every required view in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out past the return below, leaving id set to the id that was
        // just tried.
        missingId: {
            id = R.id.header;
            com.bravimex.base.base_header.BaseHeader header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.imgResultsSheet;
            com.github.chrisbanes.photoview.PhotoView imgResultsSheet = rootView.findViewById(id);
            if (imgResultsSheet == null) {
                break missingId;
            }

            id = R.id.layoutDownload;
            androidx.constraintlayout.widget.ConstraintLayout layoutDownload = rootView.findViewById(id);
            if (layoutDownload == null) {
                break missingId;
            }

            id = R.id.layoutShare;
            androidx.constraintlayout.widget.ConstraintLayout layoutShare = rootView.findViewById(id);
            if (layoutShare == null) {
                break missingId;
            }

            id = R.id.tvDatetimes;
            android.widget.TextView tvDatetimes = rootView.findViewById(id);
            if (tvDatetimes == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            android.widget.TextView tvDownload = rootView.findViewById(id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tvShare;
            android.widget.TextView tvShare = rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            // Reached only when every child was found. A root of any other type than LinearLayout
            // throws ClassCastException here instead.
            return new ActivityInbodyResultResultsSheetBinding((android.widget.LinearLayout) rootView, header,
                    imgResultsSheet, layoutDownload, layoutShare, tvDatetimes, tvDownload, tvShare);
        }
        // Maps the int id back to its full package:id/entry resource name, so a missing header
        // gives a message ending in id/header.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
