/*
 * A fragment that reports RESULT_OK to its target fragment when the title is tapped. newInstance
 * attaches an empty argument bundle. onCreateView inflates the binding and wires the tap.
 * sendOkResult delivers an empty intent straight to the target's onActivityResult. It does nothing
 * when no target is set, and it never removes or closes this fragment.
 */
package app.signup.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BaseFragment;
import app.ui.binding.FragmentNeedCheckRewardBinding;

public class OkResultDialog extends BaseFragment {

    public FragmentNeedCheckRewardBinding binding;

    public static OkResultDialog newInstance() {
        Bundle args = new Bundle();

        OkResultDialog fragment = new OkResultDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public OkResultDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNeedCheckRewardBinding.inflate(getLayoutInflater(), container, false);

        setupListeners();
        return binding.getRoot();
    }

    public void setupListeners() {
        binding.tvTitle.setOnClickListener(this::onTitleClicked);
    }

    private void onTitleClicked(View v) {
        sendOkResult();
    }

    /**
     * Can fire on every tap, so the target may receive several results.
     */
    public final void sendOkResult() {
        if (getTargetFragment() == null) {
            return;
        }

        Intent intent = new Intent();
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
    }
}
