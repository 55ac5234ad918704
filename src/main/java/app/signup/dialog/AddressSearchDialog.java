/*
 * Collects the postcode, main address and detail address for a sign-up step, taking the first two
 * from a web search page. A WebView is built and loaded once in setupViews, then moved into a
 * fresh AlertDialog each time the search button is tapped. The page's script calls the JavaScript
 * bridge with a JSON address, which is parsed into AddressInfo, written to the fields on the UI
 * thread, and followed by dismissing the dialog and reloading the page. Every field edit reports
 * to SignUpActivity whether all three fields are filled, and the activity pulls the values into
 * its UserProfile through the registered form filler.
 */
package app.signup.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import app.base.BaseFragment;
import app.ui.binding.FragmentSignupAddressBinding;
import app.bodykey.program.AddressInfo;
import app.bodykey.program.UserProfile;
import app.util.CallbackTextWatcher;
import com.annimon.stream.Stream;
import com.google.gson.Gson;

import com.bravimex.bodykeykorea.ui.signup.SignUpActivity;

import kotlin.Unit;

public class AddressSearchDialog extends BaseFragment {
    public static AddressSearchDialog newInstance() {
        return new AddressSearchDialog();
    }

    public FragmentSignupAddressBinding binding;

    public void setupViews() {
        // The activity calls copyAddressInto when it wants the current field text copied into its
        // profile object.
        getSignUpActivity().setFormFiller(this::copyAddressInto);
        binding.btnSearchAddr.setOnClickListener(this::onSearchClick);

        // Programmatic setText from fillAddress and restoreFields also fires these watchers, so
        // completeness is re-reported after any change, not only after typing.
        Stream.of(binding.etPostCode, binding.etAddrMain, binding.etAddrSub)
                .forEach(et -> et.addTextChangedListener(new CallbackTextWatcher(this::onFieldsChanged)));

        // One WebView instance serves every dialog, and the page is already loading before the
        // first tap.
        webView = createWebView();
        loadSearchPage();

        // This runs after the watchers are attached, so restored values immediately report the
        // step state to the activity.
        restoreFields();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before setupViews, which reads every view through it.
        binding = FragmentSignupAddressBinding.inflate(getLayoutInflater(), container, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView may still sit inside the last dialog's content, so it is detached before
        // destroy().
        if (webView != null) {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    public WebView webView;
    /**
     * Holds the most recently shown dialog, which is the one fillAddress dismisses.
     */
    public AlertDialog dialog;

    private void onSearchClick(View v) {
        showDialog();
    }

    public final void loadSearchPage() {
        webView.loadUrl("https://service.example/UserView/SearchAddress");
    }

    public final void showDialog() {
        // A view can have only one parent, so without this detach a second tap would fail when the
        // new dialog adds the WebView.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        dialog = new AlertDialog.Builder(getContext())
                .setView(webView)
                .show();

        // The window only exists after show(), so the width is widened to MATCH_PARENT afterwards.
        final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
    }

    public static void handleJsPayload(AddressSearchDialog dlg, final String payload) {
        dlg.fillAddress(payload);
    }

    /**
     * Bridge calls arrive off the UI thread, so only JSON parsing happens here and every view
     * change is posted to the UI thread.
     */
    public final void fillAddress(String payload) {
        final AddressInfo resp = new Gson().fromJson(payload, AddressInfo.class);
        getActivity().runOnUiThread(() -> {
            enableFields();
            // Only the postcode and main address come from the page. The detail field keeps its
            // text, so with it empty onFieldsChanged still reports the step as incomplete.
            binding.etPostCode.setText(resp.Zipcode);
            binding.etAddrMain.setText(resp.Address);
            dialog.dismiss();

            // Reloading returns the page to its start, ready for the next search.
            loadSearchPage();
        });
    }

    public final void enableFields() {
        Stream.of(binding.etPostCode, binding.etAddrMain, binding.etAddrSub)
                .forEach(et -> et.setEnabled(true));
    }

    public final void restoreFields() {
        final String postCode = getSignUpActivity().getSignUpData().zipcode;
        final String addr = getSignUpActivity().getSignUpData().addressMain;
        final String detailAddr = getSignUpActivity().getSignUpData().addressSub;

        // The postcode alone decides whether anything is restored; the other two values are then
        // set as stored, empty or not.
        if (!TextUtils.isEmpty(postCode)) {
            binding.etPostCode.setText(postCode);
            binding.etAddrMain.setText(addr);
            binding.etAddrSub.setText(detailAddr);
        }
    }

    public final SignUpActivity getSignUpActivity() {
        return (SignUpActivity) getActivity();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final WebView createWebView() {
        // This is a static, process-wide switch that turns off remote debugging for every WebView
        // in the app.
        WebView.setWebContentsDebuggingEnabled(false);

        // Reporting itself as a text editor lets the input method attach when the page's inputs
        // take focus inside the dialog.
        WebView wv = new WebView(getContext()) {
            @Override
            public boolean onCheckIsTextEditor() {
                return true;
            }
        };
        // JavaScript must be on, because the page hands back its result by calling the bridge
        // object.
        wv.getSettings().setJavaScriptEnabled(true);
        // Called by the search page's script with the selected address as JSON
        wv.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callAndroid(String data) {
                handleJsPayload(AddressSearchDialog.this, data);
            }
        }, "BodyKeyKorea");

        return wv;
    }

    /**
     * Returns Unit to fit CallbackTextWatcher's callback type. newText is ignored and all three
     * fields are rechecked, e.g. postcode and main address set with an empty detail field gives
     * false.
     */
    public final Unit onFieldsChanged(String newText) {
        boolean ok = Stream.of(binding.etPostCode, binding.etAddrMain, binding.etAddrSub)
                .noneMatch(et -> et.getText().toString().isEmpty());
        getSignUpActivity().notifyStepOut(ok);
        return Unit.INSTANCE;
    }

    /**
     * All three profile fields are overwritten, empty strings included.
     */
    public final void copyAddressInto(UserProfile sd) {
        sd.zipcode = binding.etPostCode.getText().toString();
        sd.addressMain = binding.etAddrMain.getText().toString();
        sd.addressSub = binding.etAddrSub.getText().toString();
    }
}
