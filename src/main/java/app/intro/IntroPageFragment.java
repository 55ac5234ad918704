/*
 * Shows one page of an intro pager. The page index arrives through the "page" argument and selects
 * a raw resource whose image is loaded into the page's ImageView. Only page 0 starts loading when
 * its view is created; other pages load only when something calls play(), and play() does nothing
 * once stopped is true.
 */
package app.intro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.base.BaseFragment;
import app.ui.water.GlassImageTarget;
import com.bumptech.glide.Glide;

import com.bravimex.bodykeykorea.R;

public class IntroPageFragment extends BaseFragment
{
	public int pageIndex;
	public int imageResId;
	public ImageView pagerImage;
	public boolean stopped = false;

	public static IntroPageFragment newInstance(int pageIndex)
	{
		IntroPageFragment dialog = new IntroPageFragment();
		Bundle args = new Bundle();
		args.putInt("page", pageIndex);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			pageIndex = getArguments().getInt("page", 0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.pager_intro, container, false);
		pagerImage = view.findViewById(R.id.imgPager);
		// The resource name is built from the one-based page number: index 0 gives "intro_01" and
		// index 2 gives "intro_03".
		imageResId = getResources().getIdentifier("intro_0" + (pageIndex + 1), "raw", activity.getPackageName());
		if (pageIndex == 0)
			play();
		return view;
	}

	public void play()
	{
		Context context = this.context;
		// A null context or a set stopped flag skips the load, so the view keeps whatever it
		// showed before.
		if (context != null && !stopped)
		{
			Glide.with(context).load(imageResId).into(new GlassImageTarget(pagerImage, 1));
		}
	}
}
