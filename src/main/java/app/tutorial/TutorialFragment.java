/*
 * Shows one tutorial page whose title, text and screen image are found by resource name built from
 * a page index. newInstance stores the index in the fragment arguments, and onCreate copies it
 * into pageIndex before onCreateView inflates the layout. bindViews then builds the resource names
 * from that index.
 */
package app.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseFragment;

import com.bravimex.bodykeykorea.R;

public class TutorialFragment extends BaseFragment {

    /**
     * Page number read from the arguments in onCreate. It stays 0 when no arguments are set.
     */
    public int pageIndex;

    public TutorialFragment() {
        // Required empty public constructor
    }

    /**
     * Passes the page through the arguments Bundle so that the value survives the fragment being
     * recreated by the system.
     */
    public static TutorialFragment newInstance(int page) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to 0 when the "page" key is missing.
            pageIndex = getArguments().getInt("page", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_tutorial, container, false);

        // Relies on pageIndex having been set in onCreate, which the fragment lifecycle runs
        // before onCreateView.
        bindViews(v);

        return v;
    }

    public final void bindViews( View v) {
        TextView tvTitle = v.findViewById(R.id.tvTitle);
        TextView tvMention = v.findViewById(R.id.tvMention);
        ImageView ivScreen = v.findViewById(R.id.imgScreen);

        // Builds names by index, so page 2 looks up tutorial_title_2, tutorial_mention_2 and
        // tutorial_screen_2. Each page needs all three resources, because getIdentifier returns 0
        // for a name that does not exist.
        int titleResID = getResources().getIdentifier("tutorial_title_" + pageIndex, "string", activity.getPackageName());
        int mentionResID = getResources().getIdentifier("tutorial_mention_" + pageIndex, "string", activity.getPackageName());
        int screenResID = getResources().getIdentifier("tutorial_screen_" + pageIndex, "drawable", activity.getPackageName());

        tvTitle.setText( titleResID );
        tvMention.setText( mentionResID );

        ivScreen.setImageResource( screenResID );
    }

}
