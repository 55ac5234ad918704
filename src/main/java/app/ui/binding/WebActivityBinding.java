/*
 * Binds a web-screen layout, rooted in a ConstraintLayout, to a back image, a toolbar, a web view
 * and five text views, all required. inflate creates the tree from its layout resource and passes
 * the root to bind. bind searches for the eight children in order and either builds the holder or
 * throws naming the first one missing. getRoot returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class WebActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView30;

    @NonNull
    public final TextView textView31;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webview;

    public WebActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
                              @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView30,
                              @NonNull TextView textView31, @NonNull TextView textView4, @NonNull Toolbar toolbar,
                              @NonNull WebView webview) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.textView4 = textView4;
        this.toolbar = toolbar;
        this.webview = webview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the result stays detached and the root's layout attributes are
        // not applied until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, the returned view is the layout root itself, which bind requires
        // because it casts that view to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_gx, parent, false);
        // attachToParent true needs a non-null parent; a null parent throws NullPointerException
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebActivityBinding bind(@NonNull View rootView) {
        int id;
        // Order matters only for the error: if textView30 and toolbar are both absent, the break
        // at textView30 comes first and toolbar is never searched.
        missingId: {
            id = R.id.imgBack;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = rootView.findViewById(id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = rootView.findViewById(id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView30;
            TextView textView30 = rootView.findViewById(id);
            if (textView30 == null) {
                break missingId;
            }

            id = R.id.textView31;
            TextView textView31 = rootView.findViewById(id);
            if (textView31 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = rootView.findViewById(id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // This ID is taken from a different R class than the other seven, so the lookup
            // succeeds only if the web view in the layout carries that ID.
            id = com.kakao.friends.R.id.webview;
            WebView webview = rootView.findViewById(id);
            if (webview == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new WebActivityBinding((ConstraintLayout) rootView, imgBack, textView14, textView15,
                    textView30, textView31, textView4, toolbar, webview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resolved resource name; for example, a missing toolbar gives a
        // message ending in ":id/toolbar".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
