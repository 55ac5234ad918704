/*
 * Presents an agreement's page in a WebView inside a bottom sheet stretched to the full screen
 * height, titled from the agreement passed in through newInstance. After setup it asks the
 * SettingsActivity host for the agreement's version list and labels the version button with the
 * first entry. A popup menu then reloads the page for any listed version by appending its version
 * number as a query parameter.
 */
package app.signup.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.appcompat.widget.PopupMenu;

import app.dialog.DialogUtils;
import app.ui.binding.SettingAgreementDetailBinding;
import app.model.response.VersionListResponse;
import com.annimon.stream.Stream;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.settings.SettingsActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class TermsDialog extends BottomSheetDialogFragment {
	public static final String BUNDLE_AGREEMENT = "bundle.agreement";

	public AgreementDialog.Agreement agreement;
	/**
	 * Null until the version request succeeds; showVersionMenu returns early while it is null, so
	 * tapping the button before then does nothing.
	 */
	public List<VersionListResponse.VersionItem> versions;

	public SettingAgreementDetailBinding binding;

	@Override
	public int getTheme() {
		return R.style.BottomSheetDialogTheme;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		binding = SettingAgreementDetailBinding.inflate(getLayoutInflater(), container, false);
		initViews();
		return binding.getRoot();
	}

	private void onCloseClick(View view) {
		this.dismiss();
	}

	private void onVersionClick(View view) {
		showVersionMenu();
	}

	@Override
	public void onStart() {
		super.onStart();

		Dialog dialog = getDialog();
		final int width = ViewGroup.LayoutParams.MATCH_PARENT;
		final int height = ViewGroup.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setLayout(width, height);
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);

		// The sheet's own container from the material library is resized, since that is the view
		// BottomSheetBehavior controls.
		FrameLayout bottomSheet = (FrameLayout) getDialog().findViewById(R.id.design_bottom_sheet);
		ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

		// System display metrics give the whole screen height in pixels, independent of this
		// window's size.
		int windowHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
		if (layoutParams != null) {
			layoutParams.height = windowHeight;
		}
		bottomSheet.setLayoutParams(layoutParams);

		BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
		// Opening expanded, with a peek height equal to the screen height and hiding turned off,
		// keeps the sheet fully open and stops it being dragged away.
		behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

		behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
		behavior.setHideable(false);
	}

	public static TermsDialog newInstance(AgreementDialog.Agreement agreement) {
		TermsDialog fragment = new TermsDialog();
		Bundle args = new Bundle();
		args.putSerializable(BUNDLE_AGREEMENT, agreement);
		fragment.setArguments(args);
		return fragment;
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initViews() {
		// The agreement comes back from the arguments set by newInstance, so the dialog must be
		// created through that factory.
		agreement = (AgreementDialog.Agreement) getArguments().getSerializable(BUNDLE_AGREEMENT);

		binding.imgDetailClose.setOnClickListener(this::onCloseClick);
		binding.btnVersion.setOnClickListener(this::onVersionClick);

		binding.tvDetailTitle.setText(agreement.titleRes);
		// The first load uses the bare URL; only a version picked from the menu adds the version
		// parameter.
		binding.webviewDetail.loadUrl(agreement.url);

		WebSettings webSettings = binding.webviewDetail.getSettings();
		webSettings.setJavaScriptEnabled(true);

		requestVersions();
	}

	public final void requestVersions() {
		SettingsActivity activity = (SettingsActivity) getActivity();
		// The host must be SettingsActivity. A failed request shows the message and leaves
		// versions null.
		activity.requestAgreeVersionInfo(agreement.type, result -> {

			if (!result.mIsSuccess) {
				DialogUtils.show(getContext(), result.mMsgCode.mMsgStrId);
				return;
			}

			VersionListResponse resp = (VersionListResponse) result.mData;
			versions = resp.Data;
			showVersions(versions);
		});
	}

	// / --- version menu
	public final void showVersionMenu() {
		if (versions == null) {
			return;
		}
		PopupMenu popupMenu = new PopupMenu(getContext(), binding.btnVersion);

		Stream.of(versions).forEachIndexed((index, item) -> {
			// The item id is the list index, so onVersionMenuItemClick can map it back with
			// versions.get.
			popupMenu.getMenu().add(Menu.NONE, index, Menu.NONE, formatVersion(item));
		});

		popupMenu.setOnMenuItemClickListener(this::onVersionMenuItemClick);
		popupMenu.show();
	}

	public final String formatVersion(VersionListResponse.VersionItem item) {
		// Hyphens in the date become dots, so a RegDate of YYYY-MM-DD with Version 3 yields the
		// title followed by v3 (YYYY.MM.DD).
		return String.format("%s v%s (%s)",
				getContext().getString(agreement.titleRes),
				item.Version,
				item.RegDate.replace('-', '.')
		);
	}

	public final boolean onVersionMenuItemClick(MenuItem it) {
		// Returning true below marks the menu click as handled.
		VersionListResponse.VersionItem item = versions.get(it.getItemId());
		loadVersionUrl(item);
		showVersion(item);
		return true;
	}

	public final void loadVersionUrl(VersionListResponse.VersionItem item) {
		// Version 2, for instance, loads the agreement URL followed by ?v=2.
		String url = agreement.url + "?v=" + item.Version;
		binding.webviewDetail.loadUrl(url);
	}

	public final void showVersions(List<VersionListResponse.VersionItem> versions) {
		// The button shows the first entry's label; get(0) throws on an empty list, so at least
		// one version must come back.
		showVersion(versions.get(0));
	}

	public final void showVersion(VersionListResponse.VersionItem item) {
		binding.btnVersion.setText(formatVersion(item));
	}

}
