/*
 * Binds the login settings screen layout, giving typed access to its header, icon, a
 * MaterialButton and the SDK's LoginButton. The single-argument inflate delegates with no parent,
 * while the three-argument form inflates, optionally attaches, then calls bind. bind resolves four
 * required children in field order. It returns a binding only when all four are present, and
 * otherwise throws a NullPointerException whose message carries the missing ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;
import com.kakao.usermgmt.LoginButton;

/**
 * ViewBinding implementation used by activity_settings_kakao.xml.
 */
public final class SettingsKakaoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnConnectKakao;

    @NonNull
    public final BaseHeader header;

    @NonNull
    public final ImageView imgIcon;

    /**
     * LoginButton comes from the com.kakao.usermgmt package, so binding needs that library present
     * and a view of that type under the login_button ID.
     */
    @NonNull
    public final LoginButton loginButton;

    public SettingsKakaoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnConnectKakao,
            @NonNull BaseHeader header,
            @NonNull ImageView imgIcon,
            @NonNull LoginButton loginButton) {
        this.rootView = rootView;
        this.btnConnectKakao = btnConnectKakao;
        this.header = header;
        this.imgIcon = imgIcon;
        this.loginButton = loginButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsKakaoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsKakaoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings_kakao, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsKakaoBinding bind(@NonNull View rootView) {
        // Lookups follow field order. For example, a layout lacking imgIcon passes the first two
        // checks and throws at the third, before login_button is ever searched.
        int i = R.id.btnConnectKakao;
        MaterialButton btnConnectKakao = rootView.findViewById(i);
        if (btnConnectKakao == null) {
            throw missingId(rootView, i);
        }

        i = R.id.header;
        BaseHeader header = rootView.findViewById(i);
        if (header == null) {
            throw missingId(rootView, i);
        }

        i = R.id.imgIcon;
        ImageView imgIcon = rootView.findViewById(i);
        if (imgIcon == null) {
            throw missingId(rootView, i);
        }

        // The layout ID is login_button while the field is loginButton, so renaming it in the
        // layout means changing this lookup to match.
        i = R.id.login_button;
        LoginButton loginButton = rootView.findViewById(i);
        if (loginButton == null) {
            throw missingId(rootView, i);
        }

        return new SettingsKakaoBinding(
                (ConstraintLayout) rootView,
                btnConnectKakao,
                header,
                imgIcon,
                loginButton);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // shows the layout's ID name rather than a bare integer. It runs only on the failure path.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
