/*
 * Shows a day count as "D-" followed by the number. newInstance stores the count in the arguments,
 * and onCreateView inflates the binding before bindDDay reads it back, so the arguments must be
 * set before the view is created.
 */
package app.signup.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BaseFragment;
import app.ui.binding.ProgramWaitBinding;

public class DDayFragment extends BaseFragment {
    public ProgramWaitBinding binding;

    public static DDayFragment newInstance(int D_Day){
        Bundle args = new Bundle();
        args.putInt("extra.dDay", D_Day);

        DDayFragment frg = new DDayFragment();
        frg.setArguments(args);
        return frg;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ProgramWaitBinding.inflate(getLayoutInflater(), container, false);
        bindDDay();
        return binding.getRoot();
    }

    public void bindDDay(){
        int dDay = getArguments().getInt("extra.dDay");
        // Example: 5 gives "D-5"; a bundle without the key reads 0, giving "D-0".
        binding.tvDDay.setText("D-" + dDay);
    }

}
