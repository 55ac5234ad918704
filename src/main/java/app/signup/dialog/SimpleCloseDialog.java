/*
 * Dialog showing a fixed layout whose only action is a close button. In onStart it is resized to
 * the screen width minus a 50 dp margin, with a transparent background and a height that wraps its
 * content.
 */
package app.signup.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import app.ui.binding.KeypointMapBinding;
import app.util.AndroidUtils;

import com.bravimex.bodykeykorea.R;

public class SimpleCloseDialog extends DialogFragment {

    public KeypointMapBinding binding;


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Static method
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public static SimpleCloseDialog newInstance() {
        Bundle args = new Bundle();
        SimpleCloseDialog fragment = new SimpleCloseDialog();
        fragment.setArguments(args);
        return fragment;
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Override method
    ///////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {
        binding = KeypointMapBinding.inflate(getLayoutInflater(), container, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window size is set in onStart because the dialog window exists by then.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;

        float padding = 50.0f;
        // The 50 dp margin is converted with AndroidUtils.dpToPx; if that gives 150 px on a 1080
        // px wide screen, the dialog is 930 px wide.
        float minPadding = AndroidUtils.dpToPx(getContext(), padding);

        int width = screenWidth - ((int) minPadding);
        // The transparent background lets only the layout's own shapes show around the content.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent_color);
        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // UI init
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public void setupViews() {
        binding.imgClose.setOnClickListener(this::onCloseClick);
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Events callback
    ///////////////////////////////////////////////////////////////////////////////////////////////
    private void onCloseClick(View v) {
        dismiss();
    }
}
