/*
 * Holds typed references to the views of one key-exchange item, whose layout
 * R.layout.item_my_bodykey_key_exchange has a CardView at its root. Inflating through either
 * overload ends in bind, which resolves eight children by id. bind fails with a
 * NullPointerException naming the first absent child, so a built binding never holds a null field.
 */
package app.ui.binding;

import com.bravimex.bodykeykorea.R;

/**
 * View Binding for item_my_bodykey_key_exchange.xml
 */
public final class ItemKeyExchangeBinding implements androidx.viewbinding.ViewBinding {
    
    /**
     * Kept as CardView because bind casts the given root to that type; getRoot returns this same
     * object.
     */
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvKeyPoint;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvMoney;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvViewPointMap;

    /**
     * textView59, textView57 and textView54 copy their layout ids as they stand, so the field
     * names carry no meaning beyond those ids.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView textView59;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView57;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView54;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView9;

    /**
     * Typed as plain View, so only View methods apply to divier without a cast.
     */
    @androidx.annotation.NonNull
    public final android.view.View divier;

    /**
     * Arguments follow the alphabetical order of the ids, from divier to tvViewPointMap, not the
     * field order. Six of them are TextViews, so mixing two up compiles but binds the wrong view.
     */
    public ItemKeyExchangeBinding(@androidx.annotation.NonNull androidx.cardview.widget.CardView rootView, @androidx.annotation.NonNull android.view.View divier, @androidx.annotation.NonNull android.widget.ImageView imageView9, @androidx.annotation.NonNull android.widget.TextView textView54, @androidx.annotation.NonNull android.widget.TextView textView57, @androidx.annotation.NonNull android.widget.TextView textView59, @androidx.annotation.NonNull android.widget.TextView tvKeyPoint, @androidx.annotation.NonNull android.widget.TextView tvMoney, @androidx.annotation.NonNull android.widget.TextView tvViewPointMap) {
        this.rootView = rootView;
        this.divier = divier;
        this.imageView9 = imageView9;
        this.textView54 = textView54;
        this.textView57 = textView57;
        this.textView59 = textView59;
        this.tvKeyPoint = tvKeyPoint;
        this.tvMoney = tvMoney;
        this.tvViewPointMap = tvViewPointMap;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemKeyExchangeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a parent and attachToParent false, the root gets layout params fitting that parent yet
     * stays detached, so a container that adds its children itself can take it.
     */
    @androidx.annotation.NonNull
    public static ItemKeyExchangeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.item_my_bodykey_key_exchange, parent, false);
        if (attachToParent) {
            // A true flag requires a non-null parent; addView places the root last among the
            // parent's children.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemKeyExchangeBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Looks up every required view in turn; the first missing one is reported by its resource name.
        int id;
        // A failed lookup jumps past the return below, with id still naming that lookup.
        missingId: {
            id = R.id.divier;
            android.view.View divier = rootView.findViewById(id);
            if (divier == null) {
                break missingId;
            }

            id = R.id.imageView9;
            android.widget.ImageView imageView9 = rootView.findViewById(id);
            if (imageView9 == null) {
                break missingId;
            }

            id = R.id.textView54;
            android.widget.TextView textView54 = rootView.findViewById(id);
            if (textView54 == null) {
                break missingId;
            }

            id = R.id.textView57;
            android.widget.TextView textView57 = rootView.findViewById(id);
            if (textView57 == null) {
                break missingId;
            }

            id = R.id.textView59;
            android.widget.TextView textView59 = rootView.findViewById(id);
            if (textView59 == null) {
                break missingId;
            }

            id = R.id.tvKeyPoint;
            android.widget.TextView tvKeyPoint = rootView.findViewById(id);
            if (tvKeyPoint == null) {
                break missingId;
            }

            id = R.id.tvMoney;
            android.widget.TextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tvViewPointMap;
            android.widget.TextView tvViewPointMap = rootView.findViewById(id);
            if (tvViewPointMap == null) {
                break missingId;
            }

            // All eight children were found at this point. A root that is not a CardView throws
            // ClassCastException here, not the NullPointerException below.
            return new ItemKeyExchangeBinding((androidx.cardview.widget.CardView) rootView, divier, imageView9,
                    textView54, textView57, textView59, tvKeyPoint, tvMoney,
                    tvViewPointMap);
        }
        // Turns the int id back into its resource name, so a missing divier yields a message
        // ending in id/divier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
