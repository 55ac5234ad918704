/*
 * Holds typed references to the views of the find-center screen. inflate builds the tree from
 * R.layout.activity_find_abc_center and passes its root to bind. bind looks up the header and the
 * web view by id and packs them with the root. If a view is missing, bind throws instead of
 * returning a partial object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;

public final class FindAbcCenterBinding implements androidx.viewbinding.ViewBinding {
	public final BaseHeader header;
	public final WebView webView;
	public final ConstraintLayout rootView;

	public FindAbcCenterBinding(ConstraintLayout rootView, BaseHeader header, WebView webView) {
		this.rootView = rootView;
		this.header = header;
		this.webView = webView;
	}

	public static FindAbcCenterBinding bind(View rootView) {
		int id;
		// id is set before each lookup, so when a lookup fails the break leaves it holding the
		// missing view's id. The code after the block turns that id into a resource name for the
		// exception.
		missingId: {
			id = R.id.header;
			BaseHeader header = rootView.findViewById(id);
			if (header == null) {
				break missingId;
			}

			id = R.id.webView;
			WebView webView = rootView.findViewById(id);
			if (webView == null) {
				break missingId;
			}

			return new FindAbcCenterBinding((ConstraintLayout) rootView, header, webView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static FindAbcCenterBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FindAbcCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// The root is inflated unattached and added below only when asked, so parent must be
		// non-null whenever attachToParent is true.
		View root = inflater.inflate(R.layout.activity_find_abc_center, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}
}
