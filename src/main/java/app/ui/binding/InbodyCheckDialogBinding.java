/*
 * Holds typed references to a card-shaped dialog layout: an OK button, a divider, an icon and five
 * text views, all required. inflate creates the tree from the layout named in its call and
 * delegates to bind. bind resolves the eight children in a fixed order, and getRoot returns the
 * MaterialCardView at the top. A holder exists only once every child has been found, so its fields
 * are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class InbodyCheckDialogBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final MaterialButton btnOk;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView textView50;

    @NonNull
    public final TextView textView67;

    @NonNull
    public final TextView textView68;

    @NonNull
    public final TextView textView69;

    @NonNull
    public final TextView textView70;

    public InbodyCheckDialogBinding(@NonNull MaterialCardView rootView,
                                    @NonNull MaterialButton btnOk, @NonNull View divider,
                                    @NonNull ImageView imgIcon, @NonNull TextView textView50,
                                    @NonNull TextView textView67, @NonNull TextView textView68,
                                    @NonNull TextView textView69, @NonNull TextView textView70) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.divider = divider;
        this.imgIcon = imgIcon;
        this.textView50 = textView50;
        this.textView67 = textView67;
        this.textView68 = textView68;
        this.textView69 = textView69;
        this.textView70 = textView70;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static InbodyCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout params for the root, so layout
        // attributes on the root tag are dropped until something adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InbodyCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying the parent while not attaching still lets the inflater build the root's layout
        // params from its attributes.
        View root = inflater.inflate(R.layout.fragment_program_na, parent, false);
        // Passing true with a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InbodyCheckDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes the ID it is about to look up into id before searching, so a break
        // leaves id naming the first absent view. For example, if btnOk and divider exist but
        // imgIcon does not, the error names imgIcon and the five text views are never searched.
        missingId: {
            id = R.id.btnOk;
            MaterialButton btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.imgIcon;
            ImageView imgIcon = rootView.findViewById(id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.textView50;
            TextView textView50 = rootView.findViewById(id);
            if (textView50 == null) {
                break missingId;
            }

            id = R.id.textView67;
            TextView textView67 = rootView.findViewById(id);
            if (textView67 == null) {
                break missingId;
            }

            id = R.id.textView68;
            TextView textView68 = rootView.findViewById(id);
            if (textView68 == null) {
                break missingId;
            }

            id = R.id.textView69;
            TextView textView69 = rootView.findViewById(id);
            if (textView69 == null) {
                break missingId;
            }

            id = R.id.textView70;
            TextView textView70 = rootView.findViewById(id);
            if (textView70 == null) {
                break missingId;
            }

            // The cast assumes the root passed in is a MaterialCardView; any other root type
            // throws ClassCastException here instead of the NullPointerException below.
            return new InbodyCheckDialogBinding((MaterialCardView) rootView, btnOk, divider,
                    imgIcon, textView50, textView67, textView68, textView69, textView70);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
