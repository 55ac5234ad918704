/*
 * Holds typed references to the views of a registration step screen built from
 * R.layout.activity_registration_program_step3m_1: a header, three step images, question texts,
 * checkboxes grouped by their Q1 to Q4 prefixes, a scroll view and a next button. The inflate
 * overloads create the tree and pass it to bind. bind looks up each child by id, casts the root to
 * ConstraintLayout and hands the results to the constructor. One missing child aborts binding with
 * a NullPointerException naming that id, so every field of a constructed binding is non-null.
 */
package app.ui.binding;

import com.bravimex.bodykeykorea.R;

/**
 * View Binding for activity_registration_program_step3m_1.xml
 */
public final class ActivityRegistrationProgramStep3m1Binding implements androidx.viewbinding.ViewBinding {

    /**
     * bind produces this by casting the view it was given, so it is the very object the layout's
     * top element inflated to.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final com.bravimex.base.base_header.BaseHeader header;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imgStep1;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imgStep2;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imgStep3;

    /**
     * layoutStep and the three imgStep views are separate fields. bind finds each of them by id on
     * the whole tree rather than inside layoutStep, so moving them in or out of that container
     * needs no change here.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutStep;

    /**
     * Typed as plain View, so only View methods apply without a cast; its id comes from another
     * library's R class, not the app's.
     */
    @androidx.annotation.NonNull
    public final android.view.View line1;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTextGuide;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTextTitle;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTextQ1;

    /**
     * The Q1 group has four checkboxes, A1 to A4. This class holds them as independent views and
     * ties no checked state between them.
     */
    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ1A1;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ1A2;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ1A3;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ1A4;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTextQ2;

    /**
     * The Q2 group runs from A1 to A7, the largest set of checkboxes on this screen.
     */
    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ2A1;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ2A2;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ2A3;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ2A4;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ2A5;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ2A6;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ2A7;

    /**
     * Found through R.id.q3_layout. Field names drop the underscores of their ids and capitalise
     * the next letter, the same rule that maps tvTextQ3_01 to tvTextQ301.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout q3Layout;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTextQ3;

    /**
     * chkQ3A1 to chkQ3A5 form the Q3 checkbox group, declared alongside q3Layout, tvTextQ3 and its
     * two extra text views.
     */
    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ3A1;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTextQ301;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTextQ302;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ3A2;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ3A3;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ3A4;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ3A5;

    /**
     * q4Layout, tvTextQ4, tvTextQ401, tvTextQ402 and chkQ4A1 to chkQ4A5 form the Q4 block. It has
     * the same shape as the Q3 block, with five checkboxes each.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout q4Layout;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTextQ4;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTextQ401;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTextQ402;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ4A1;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ4A2;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ4A3;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ4A4;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkQ4A5;

    /**
     * Checked first in bind, so a layout without it fails before any other lookup is tried.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton btnNext;

    /**
     * Typed as the framework ScrollView. Its id is read from a separate library module's R class,
     * and findViewById matches on the int value alone.
     */
    @androidx.annotation.NonNull
    public final android.widget.ScrollView scrollView;

    /**
     * Takes 41 views after the root, in alphabetical order of their ids rather than field order.
     * The 21 CheckBox parameters share one type, so swapping two of them compiles but binds the
     * wrong box; bind must pass arguments in exactly this order.
     */
    public ActivityRegistrationProgramStep3m1Binding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull com.google.android.material.button.MaterialButton btnNext, @androidx.annotation.NonNull android.widget.CheckBox chkQ1A1, @androidx.annotation.NonNull android.widget.CheckBox chkQ1A2, @androidx.annotation.NonNull android.widget.CheckBox chkQ1A3, @androidx.annotation.NonNull android.widget.CheckBox chkQ1A4, @androidx.annotation.NonNull android.widget.CheckBox chkQ2A1, @androidx.annotation.NonNull android.widget.CheckBox chkQ2A2, @androidx.annotation.NonNull android.widget.CheckBox chkQ2A3, @androidx.annotation.NonNull android.widget.CheckBox chkQ2A4, @androidx.annotation.NonNull android.widget.CheckBox chkQ2A5, @androidx.annotation.NonNull android.widget.CheckBox chkQ2A6, @androidx.annotation.NonNull android.widget.CheckBox chkQ2A7, @androidx.annotation.NonNull android.widget.CheckBox chkQ3A1, @androidx.annotation.NonNull android.widget.CheckBox chkQ3A2, @androidx.annotation.NonNull android.widget.CheckBox chkQ3A3, @androidx.annotation.NonNull android.widget.CheckBox chkQ3A4, @androidx.annotation.NonNull android.widget.CheckBox chkQ3A5, @androidx.annotation.NonNull android.widget.CheckBox chkQ4A1, @androidx.annotation.NonNull android.widget.CheckBox chkQ4A2, @androidx.annotation.NonNull android.widget.CheckBox chkQ4A3, @androidx.annotation.NonNull android.widget.CheckBox chkQ4A4, @androidx.annotation.NonNull android.widget.CheckBox chkQ4A5, @androidx.annotation.NonNull com.bravimex.base.base_header.BaseHeader header, @androidx.annotation.NonNull android.widget.ImageView imgStep1, @androidx.annotation.NonNull android.widget.ImageView imgStep2, @androidx.annotation.NonNull android.widget.ImageView imgStep3, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout layoutStep, @androidx.annotation.NonNull android.view.View line1, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout q3Layout, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout q4Layout, @androidx.annotation.NonNull android.widget.ScrollView scrollView, @androidx.annotation.NonNull android.widget.TextView tvTextGuide, @androidx.annotation.NonNull android.widget.TextView tvTextQ1, @androidx.annotation.NonNull android.widget.TextView tvTextQ2, @androidx.annotation.NonNull android.widget.TextView tvTextQ3, @androidx.annotation.NonNull android.widget.TextView tvTextQ301, @androidx.annotation.NonNull android.widget.TextView tvTextQ302, @androidx.annotation.NonNull android.widget.TextView tvTextQ4, @androidx.annotation.NonNull android.widget.TextView tvTextQ401, @androidx.annotation.NonNull android.widget.TextView tvTextQ402, @androidx.annotation.NonNull android.widget.TextView tvTextTitle) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.chkQ1A1 = chkQ1A1;
        this.chkQ1A2 = chkQ1A2;
        this.chkQ1A3 = chkQ1A3;
        this.chkQ1A4 = chkQ1A4;
        this.chkQ2A1 = chkQ2A1;
        this.chkQ2A2 = chkQ2A2;
        this.chkQ2A3 = chkQ2A3;
        this.chkQ2A4 = chkQ2A4;
        this.chkQ2A5 = chkQ2A5;
        this.chkQ2A6 = chkQ2A6;
        this.chkQ2A7 = chkQ2A7;
        this.chkQ3A1 = chkQ3A1;
        this.chkQ3A2 = chkQ3A2;
        this.chkQ3A3 = chkQ3A3;
        this.chkQ3A4 = chkQ3A4;
        this.chkQ3A5 = chkQ3A5;
        this.chkQ4A1 = chkQ4A1;
        this.chkQ4A2 = chkQ4A2;
        this.chkQ4A3 = chkQ4A3;
        this.chkQ4A4 = chkQ4A4;
        this.chkQ4A5 = chkQ4A5;
        this.header = header;
        this.imgStep1 = imgStep1;
        this.imgStep2 = imgStep2;
        this.imgStep3 = imgStep3;
        this.layoutStep = layoutStep;
        this.line1 = line1;
        this.q3Layout = q3Layout;
        this.q4Layout = q4Layout;
        this.scrollView = scrollView;
        this.tvTextGuide = tvTextGuide;
        this.tvTextQ1 = tvTextQ1;
        this.tvTextQ2 = tvTextQ2;
        this.tvTextQ3 = tvTextQ3;
        this.tvTextQ301 = tvTextQ301;
        this.tvTextQ302 = tvTextQ302;
        this.tvTextQ4 = tvTextQ4;
        this.tvTextQ401 = tvTextQ401;
        this.tvTextQ402 = tvTextQ402;
        this.tvTextTitle = tvTextTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        // Returns the stored ConstraintLayout, narrowing the View type that ViewBinding.getRoot
        // declares.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityRegistrationProgramStep3m1Binding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root is inflated detached and its XML layout width and height get no
        // LayoutParams until a container supplies them.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityRegistrationProgramStep3m1Binding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root rather than the
        // parent. That root is what bind expects.
        android.view.View root = inflater.inflate(R.layout.activity_registration_program_step3m_1, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here, before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityRegistrationProgramStep3m1Binding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Looks up every required view in turn; the first missing one is reported by its resource name.
        int id;
        // Breaking out of this labeled block skips the return and lands on the error path, with id
        // still holding the lookup that failed.
        missingId: {
            // Lookups follow the alphabetical order of the id names, which decides what is
            // reported when several views are absent. With both chkQ2A5 and tvTextTitle missing,
            // the message names chkQ2A5.
            id = R.id.btnNext;
            com.google.android.material.button.MaterialButton btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            // findViewById searches the root and all its descendants, so these checkboxes may sit
            // at any depth, such as inside the scroll view.
            id = R.id.chkQ1A1;
            android.widget.CheckBox chkQ1A1 = rootView.findViewById(id);
            if (chkQ1A1 == null) {
                break missingId;
            }

            id = R.id.chkQ1A2;
            android.widget.CheckBox chkQ1A2 = rootView.findViewById(id);
            if (chkQ1A2 == null) {
                break missingId;
            }

            id = R.id.chkQ1A3;
            android.widget.CheckBox chkQ1A3 = rootView.findViewById(id);
            if (chkQ1A3 == null) {
                break missingId;
            }

            id = R.id.chkQ1A4;
            android.widget.CheckBox chkQ1A4 = rootView.findViewById(id);
            if (chkQ1A4 == null) {
                break missingId;
            }

            // The seven Q2 boxes follow. Removing or renaming any of them in the layout makes
            // every bind of this layout fail.
            id = R.id.chkQ2A1;
            android.widget.CheckBox chkQ2A1 = rootView.findViewById(id);
            if (chkQ2A1 == null) {
                break missingId;
            }

            id = R.id.chkQ2A2;
            android.widget.CheckBox chkQ2A2 = rootView.findViewById(id);
            if (chkQ2A2 == null) {
                break missingId;
            }

            id = R.id.chkQ2A3;
            android.widget.CheckBox chkQ2A3 = rootView.findViewById(id);
            if (chkQ2A3 == null) {
                break missingId;
            }

            id = R.id.chkQ2A4;
            android.widget.CheckBox chkQ2A4 = rootView.findViewById(id);
            if (chkQ2A4 == null) {
                break missingId;
            }

            id = R.id.chkQ2A5;
            android.widget.CheckBox chkQ2A5 = rootView.findViewById(id);
            if (chkQ2A5 == null) {
                break missingId;
            }

            id = R.id.chkQ2A6;
            android.widget.CheckBox chkQ2A6 = rootView.findViewById(id);
            if (chkQ2A6 == null) {
                break missingId;
            }

            id = R.id.chkQ2A7;
            android.widget.CheckBox chkQ2A7 = rootView.findViewById(id);
            if (chkQ2A7 == null) {
                break missingId;
            }

            // Q3 and Q4 answers come before header only because ids are sorted by name, not by
            // position on screen.
            id = R.id.chkQ3A1;
            android.widget.CheckBox chkQ3A1 = rootView.findViewById(id);
            if (chkQ3A1 == null) {
                break missingId;
            }

            id = R.id.chkQ3A2;
            android.widget.CheckBox chkQ3A2 = rootView.findViewById(id);
            if (chkQ3A2 == null) {
                break missingId;
            }

            id = R.id.chkQ3A3;
            android.widget.CheckBox chkQ3A3 = rootView.findViewById(id);
            if (chkQ3A3 == null) {
                break missingId;
            }

            id = R.id.chkQ3A4;
            android.widget.CheckBox chkQ3A4 = rootView.findViewById(id);
            if (chkQ3A4 == null) {
                break missingId;
            }

            id = R.id.chkQ3A5;
            android.widget.CheckBox chkQ3A5 = rootView.findViewById(id);
            if (chkQ3A5 == null) {
                break missingId;
            }

            id = R.id.chkQ4A1;
            android.widget.CheckBox chkQ4A1 = rootView.findViewById(id);
            if (chkQ4A1 == null) {
                break missingId;
            }

            id = R.id.chkQ4A2;
            android.widget.CheckBox chkQ4A2 = rootView.findViewById(id);
            if (chkQ4A2 == null) {
                break missingId;
            }

            id = R.id.chkQ4A3;
            android.widget.CheckBox chkQ4A3 = rootView.findViewById(id);
            if (chkQ4A3 == null) {
                break missingId;
            }

            id = R.id.chkQ4A4;
            android.widget.CheckBox chkQ4A4 = rootView.findViewById(id);
            if (chkQ4A4 == null) {
                break missingId;
            }

            id = R.id.chkQ4A5;
            android.widget.CheckBox chkQ4A5 = rootView.findViewById(id);
            if (chkQ4A5 == null) {
                break missingId;
            }

            // findViewById is generic, so if the view under this id is not a BaseHeader, the
            // assignment throws ClassCastException before the null check is reached.
            id = R.id.header;
            com.bravimex.base.base_header.BaseHeader header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.imgStep1;
            android.widget.ImageView imgStep1 = rootView.findViewById(id);
            if (imgStep1 == null) {
                break missingId;
            }

            id = R.id.imgStep2;
            android.widget.ImageView imgStep2 = rootView.findViewById(id);
            if (imgStep2 == null) {
                break missingId;
            }

            id = R.id.imgStep3;
            android.widget.ImageView imgStep3 = rootView.findViewById(id);
            if (imgStep3 == null) {
                break missingId;
            }

            id = R.id.layoutStep;
            androidx.constraintlayout.widget.ConstraintLayout layoutStep = rootView.findViewById(id);
            if (layoutStep == null) {
                break missingId;
            }

            // This id comes from another library's R class rather than the app's. The layout's
            // view must carry that same int value for the lookup to succeed.
            id = com.kakao.auth.R.id.line1;
            android.view.View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            // Resource names keep their underscores, as in q3_layout and q4_layout, while the
            // local and field names drop them.
            id = R.id.q3_layout;
            androidx.constraintlayout.widget.ConstraintLayout q3Layout = rootView.findViewById(id);
            if (q3Layout == null) {
                break missingId;
            }

            id = R.id.q4_layout;
            androidx.constraintlayout.widget.ConstraintLayout q4Layout = rootView.findViewById(id);
            if (q4Layout == null) {
                break missingId;
            }

            // Like line1, this id is read from a library module's R class, and the result is cast
            // to the framework ScrollView type.
            id = com.bravimex.libgig.R.id.scrollView;
            android.widget.ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            // The text views close the sequence, from tvTextGuide to tvTextTitle, again in name
            // order.
            id = R.id.tvTextGuide;
            android.widget.TextView tvTextGuide = rootView.findViewById(id);
            if (tvTextGuide == null) {
                break missingId;
            }

            id = R.id.tvTextQ1;
            android.widget.TextView tvTextQ1 = rootView.findViewById(id);
            if (tvTextQ1 == null) {
                break missingId;
            }

            id = R.id.tvTextQ2;
            android.widget.TextView tvTextQ2 = rootView.findViewById(id);
            if (tvTextQ2 == null) {
                break missingId;
            }

            id = R.id.tvTextQ3;
            android.widget.TextView tvTextQ3 = rootView.findViewById(id);
            if (tvTextQ3 == null) {
                break missingId;
            }

            id = R.id.tvTextQ3_01;
            android.widget.TextView tvTextQ301 = rootView.findViewById(id);
            if (tvTextQ301 == null) {
                break missingId;
            }

            id = R.id.tvTextQ3_02;
            android.widget.TextView tvTextQ302 = rootView.findViewById(id);
            if (tvTextQ302 == null) {
                break missingId;
            }

            id = R.id.tvTextQ4;
            android.widget.TextView tvTextQ4 = rootView.findViewById(id);
            if (tvTextQ4 == null) {
                break missingId;
            }

            id = R.id.tvTextQ4_01;
            android.widget.TextView tvTextQ401 = rootView.findViewById(id);
            if (tvTextQ401 == null) {
                break missingId;
            }

            id = R.id.tvTextQ4_02;
            android.widget.TextView tvTextQ402 = rootView.findViewById(id);
            if (tvTextQ402 == null) {
                break missingId;
            }

            id = R.id.tvTextTitle;
            android.widget.TextView tvTextTitle = rootView.findViewById(id);
            if (tvTextTitle == null) {
                break missingId;
            }

            // Reached only when all 41 lookups returned non-null. The root cast throws
            // ClassCastException if the layout's top element is not a ConstraintLayout, and the
            // argument list must keep the constructor's parameter order.
            return new ActivityRegistrationProgramStep3m1Binding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    btnNext, chkQ1A1, chkQ1A2, chkQ1A3, chkQ1A4,
                    chkQ2A1, chkQ2A2, chkQ2A3, chkQ2A4,
                    chkQ2A5, chkQ2A6, chkQ2A7, chkQ3A1,
                    chkQ3A2, chkQ3A3, chkQ3A4, chkQ3A5,
                    chkQ4A1, chkQ4A2, chkQ4A3, chkQ4A4, chkQ4A5, header, imgStep1, imgStep2,
                    imgStep3, layoutStep, line1, q3Layout, q4Layout, scrollView, tvTextGuide,
                    tvTextQ1, tvTextQ2, tvTextQ3, tvTextQ301, tvTextQ302, tvTextQ4,
                    tvTextQ401, tvTextQ402, tvTextTitle);
        }
        // Resolves the failed int id back to its package:id/entry name, so an absent btnNext
        // yields a message ending in id/btnNext.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
