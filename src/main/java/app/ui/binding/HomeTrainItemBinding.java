/*
 * Holds typed references to the views of one train item card: a title, two count texts, a done
 * image and a nested list of videos. inflate builds R.layout.item_main_home_train and hands the
 * root to bind. bind finds the five views in a fixed order and throws at the first one that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.bodykeykorea.R;

public final class HomeTrainItemBinding implements androidx.viewbinding.ViewBinding {
	public final ImageView imgDone;
	public final RecyclerView rvVideos;
	public final TextView tvCount;
	public final TextView tvCountTotal;
	public final TextView tvTitle;
	public final CardView rootView;

	public HomeTrainItemBinding(CardView rootView, ImageView imgDone, RecyclerView rvVideos,
			TextView tvCount, TextView tvCountTotal, TextView tvTitle) {
		this.rootView = rootView;
		this.imgDone = imgDone;
		this.rvVideos = rvVideos;
		this.tvCount = tvCount;
		this.tvCountTotal = tvCountTotal;
		this.tvTitle = tvTitle;
	}

	public static HomeTrainItemBinding bind(View rootView) {
		int id;
		missingId: {
			id = R.id.imgDone;
			ImageView imgDone = rootView.findViewById(id);
			if (imgDone == null) {
				break missingId;
			}

			id = R.id.rvVideos;
			RecyclerView rvVideos = rootView.findViewById(id);
			if (rvVideos == null) {
				break missingId;
			}

			id = R.id.tvCount;
			TextView tvCount = rootView.findViewById(id);
			if (tvCount == null) {
				break missingId;
			}

			id = R.id.tvCountTotal;
			TextView tvCountTotal = rootView.findViewById(id);
			if (tvCountTotal == null) {
				break missingId;
			}

			id = R.id.tvTitle;
			TextView tvTitle = rootView.findViewById(id);
			if (tvTitle == null) {
				break missingId;
			}

			// Reached only when all five lookups succeeded. The cast assumes the layout root is a
			// CardView and fails with a ClassCastException otherwise.
			return new HomeTrainItemBinding((CardView) rootView, imgDone, rvVideos, tvCount, tvCountTotal,
					tvTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static HomeTrainItemBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static HomeTrainItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Passing false keeps the root detached while the parent still supplies its layout
		// parameters. When attachToParent is true the root is added afterwards, so parent must
		// then be non-null.
		View root = inflater.inflate(R.layout.item_main_home_train, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	public CardView getRoot() {
		return rootView;
	}
}
