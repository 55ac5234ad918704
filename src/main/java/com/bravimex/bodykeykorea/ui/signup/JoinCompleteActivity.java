/*
 * Shows the last sign-up screen, which greets the user by nickname, and logs in with the phone
 * number and password passed as intent extras when the start button is tapped. getNickIntent
 * writes the extras that setupContent reads back. onCreate inflates the binding before
 * setupContent runs, because setupContent writes to the binding's views. A successful login
 * replaces the whole task with MainActivity.
 */
package com.bravimex.bodykeykorea.ui.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.member.MemberPrefs;
import app.ui.binding.JoinCompleteBinding;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.MainActivity;

public class JoinCompleteActivity extends BaseActivity {

    public JoinCompleteBinding binding;

    /**
     * The extra keys here must match the keys read in setupContent.
     */
    public static Intent getNickIntent(Context context, String ph, String pw,String nickname) {
        Intent intent = new Intent(context, JoinCompleteActivity.class);
        intent.putExtra("extra.phoneNumber", ph);
        intent.putExtra("extra.password", pw);
        intent.putExtra("extra.nickname", nickname);
        return intent;
    }

    private void onStartClicked(String ph, String pw,View v) {


        completeJoin(ph, pw);
    }

    public void setupContent () {
        final String ph = getIntent().getStringExtra("extra.phoneNumber");
        final String pw = getIntent().getStringExtra("extra.password");
        final String nickname = getIntent().getStringExtra("extra.nickname");
        // The header string resource is used as a format pattern, and the nickname fills its
        // placeholder.
        binding.tvHeader.setText(String.format(getString(R.string.SIGN_UP_STEP_09_01), nickname));

        binding.btnStartToUse.setOnClickListener(v -> {
                onStartClicked(ph, pw,v);
        });
    }

    public void setupHooks () {

    }

    @Override
    public void onBackPressed () {

    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        binding = JoinCompleteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupContent();
        setupHooks();
    }

    public final void completeJoin (String account, String password) {
        // Calls the inherited login2 with empty strings for its last three arguments; the outcome
        // arrives through the listener callbacks.
        login2(account, password, "", "", "", new LoginListener() {
            @Override
            public void isFail (String resultMsg) {
                // On failure the message is shown in a dialog and the activity stays open, so the
                // user can tap start again.
                DialogUtils.show(context, resultMsg);
            }

            @Override
            public void isNotConnectable () {
            }

            @Override
            public void isSuccess (MemberPrefs memberPrefs) {
                finish();

                Intent toTop = new Intent(context, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes the existing task, so the sign-up
                // screens are no longer in the back stack under MainActivity.
                toTop.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(toTop);
            }
        });
    }
}
