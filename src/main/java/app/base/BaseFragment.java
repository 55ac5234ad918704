/*
 * Base fragment that keeps the host context, activity, preference store and member session in
 * public fields. It also offers helpers for the shared loading overlay and for starting
 * activities. The fields are filled in onAttach and again in onCreate, so subclasses can use them
 * from onCreate onward.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;

import app.config.PreferenceStore;

import app.member.MemberPrefs;

import com.bravimex.base.BaseApplication;

public class BaseFragment extends Fragment {

    public Context context;
    public Activity activity;
    public PreferenceStore preference;
    public MemberPrefs userSession ;

    public void showLoading() {
        // Delegates to the application-wide loading overlay, using the current host activity.
        BaseApplication.getInstance().openLoading(getActivity(), null);
    }

    public void hideLoading() {
        BaseApplication.getInstance().closeLoading();
    }

    public void launchActivity(Class<?> cls) {
        Intent intent = new Intent(this.context, cls);
        // The flag 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, so an activity already in the
        // task is brought forward rather than started again.
        intent.addFlags(131072);
        this.context.startActivity(intent);
    }

    public void launchActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(this.context, cls);
        intent.addFlags(131072);
        // Started through the host activity, so the result is delivered to the activity's
        // onActivityResult.
        this.activity.startActivityForResult(intent, requestCode);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // Fields are set here only when the context is an Activity. onCreate sets them again from
        // getContext and getActivity either way.
        if (context instanceof Activity) {
            this.context = context;
            this.activity = (Activity) context;
            this.preference = PreferenceStore.getInstance(context);
            this.userSession = MemberPrefs.getInstance(this.context) ;
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = getContext();
        this.activity = getActivity();
        this.preference = PreferenceStore.getInstance(this.context);
        this.userSession = MemberPrefs.getInstance(this.context) ;

        DisplayMetrics displayMetrics = new DisplayMetrics();

    }
}
