/*
 * Binds the web view screen layout and exposes its header and WebView as typed fields. inflate
 * creates the layout and passes its root to bind, which finds both children by ID and fails with a
 * NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;

/**
 * ViewBinding implementation used by activity_common_web_view.xml.
 */
public final class CommonWebViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BaseHeader header;

    @NonNull
    public final WebView webView;

    public CommonWebViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull BaseHeader header,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.header = header;
        this.webView = webView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonWebViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // As in the other inflate overloads, parent only shapes the root's layout params here.
        // Attaching happens on the next line, and only when requested.
        View root = inflater.inflate(R.layout.activity_common_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonWebViewBinding bind(@NonNull View rootView) {
        // The header is checked before the WebView, so when both are missing the message names the
        // header ID.
        int i = R.id.header;
        BaseHeader header = rootView.findViewById(i);
        if (header == null) {
            throw missingId(rootView, i);
        }

        i = R.id.webView;
        WebView webView = rootView.findViewById(i);
        if (webView == null) {
            throw missingId(rootView, i);
        }

        // The root is cast to ConstraintLayout, so a layout with another root type fails here,
        // after both lookups have succeeded.
        return new CommonWebViewBinding((ConstraintLayout) rootView, header, webView);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
