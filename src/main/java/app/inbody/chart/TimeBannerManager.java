/*
 * Shows a program time banner. init stores a binding, the banner list and a click callback in the
 * single shared instance and binds only the first banner. Tapping the banner hides it and passes
 * that banner to the callback. BannerType maps each server trigger to a message string, a corner
 * radius and a more or close icon, and release clears the view and callback only for the screen
 * that made the latest init.
 */
package app.inbody.chart;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import app.bodykey.program.ProgramResponse;
import app.ui.binding.TodayMeTimeBannerBinding;
import app.util.AndroidUtils;

import com.bravimex.bodykeykorea.R;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;

import java.util.List;

/**
 * Single shared instance. It keeps the view, banners and click callback from the most recent init,
 * until release lets go of that screen's view and callback.
 */
public enum TimeBannerManager {
    INST;

    public TodayMeTimeBannerBinding binding;
    public List<ProgramResponse.BannerInfo> banners;
    public Consumer<ProgramResponse.BannerInfo> onBannerClick;

    /**
     * The fields are stored before binding because bindBanner reads the binding field directly
     * instead of the view argument.
     */
    public void init(TodayMeTimeBannerBinding view, List<ProgramResponse.BannerInfo> banners, Consumer<ProgramResponse.BannerInfo> onBannerClick) {
        Context context = view.getRoot().getContext();

        binding = view;
        this.banners = banners;
        this.onBannerClick = onBannerClick;
        bindBanners(context, view);
    }

    /**
     * Called when the screen that passed view to init is destroyed.
     */
    public void release(TodayMeTimeBannerBinding view) {
        // The comparison is by identity, so an older screen released after another screen's init
        // leaves the newer state in place.
        if (binding == view) {
            binding = null;
            onBannerClick = null;
        }
    }

    /**
     * A null or empty list hides the banner root; otherwise only the first banner is shown.
     */
    public final void bindBanners(Context context, TodayMeTimeBannerBinding view) {
        boolean hasBanner = (banners != null && banners.size() > 0);

        view.getRoot().setVisibility(hasBanner ? View.VISIBLE : View.GONE);
        if (!hasBanner) {
            return;
        }

        bindBanner(context, banners.get(0));
    }

    public final void bindBanner(Context context, ProgramResponse.BannerInfo banner) {
        BannerType bannerType = BannerType.valueOf(banner.BannerType);

        String strFormatMsg = context.getString(BannerType.getTextResId(bannerType));
        // When the string contains %s, it is filled with the program name, and the result is then
        // shown as HTML.
        String message = (strFormatMsg.contains("%s")) ? String.format(strFormatMsg, banner.ProgramName) : strFormatMsg;

        binding.tvTime.setText(banner.TimeText);
        binding.tvTime.setVisibility(TextUtils.isEmpty(banner.TimeText) ? View.GONE : View.VISIBLE); // 날짜가 있을 때만 노출
        binding.tvMsg.setText(Html.fromHtml(message));

        // Types with a more action get the more icon and the rest get the close icon. Compact
        // types get an 8dp corner radius and the others 23dp.
        binding.imgAction.setImageResource((BannerType.isMoreAction(bannerType) ? R.drawable.btn_more_g : R.drawable.btn_close_g));
        binding.getRoot().setOnClickListener(view -> onBannerTapped(banner, view));
        binding.getRoot().setRadius(AndroidUtils.dpToPx(context, (BannerType.isCompact(bannerType) ? 8.0f : 23.0f)));
    }

    private void onBannerTapped(ProgramResponse.BannerInfo banner, View view) {
        dismissBanner(banner);
    }

    /**
     * Needs a binding and a callback from init that release has not cleared, because both fields
     * are used without checks.
     */
    public final void dismissBanner(ProgramResponse.BannerInfo banner) {
        binding.getRoot().setVisibility(View.GONE);
        onBannerClick.accept(banner);
    }

    static public enum BannerType {
        APP_START_UI(ProgramResponse.BannerTrigger.APP_START, R.string.TIME_BANNER_TYPE_1, true, true),
        PROGRAM_START_UI(ProgramResponse.BannerTrigger.PROGRAM_START, R.string.TIME_BANNER_TYPE_2, true, false),
        PROGRAM_B7_UI(ProgramResponse.BannerTrigger.PROGRAM_B7, R.string.TIME_BANNER_TYPE_3, false, false),
        PROGRAM_END_UI(ProgramResponse.BannerTrigger.PROGRAM_END, R.string.TIME_BANNER_TYPE_4, true, true),
        GX_UI(ProgramResponse.BannerTrigger.GX, R.string.TIME_BANNER_TYPE_5, false, true),
        GX_LIVE_UI(ProgramResponse.BannerTrigger.GX_LIVE, R.string.TIME_BANNER_TYPE_6, false, true);

        /**
         * Constructor argument order: trigger, message string, compact (the smaller corner
         * radius), and whether the action icon is more rather than close.
         */
        public final ProgramResponse.BannerTrigger type;
        public final int textResId;
        public final boolean isCompact;
        public final boolean hasMoreAction;

        BannerType(ProgramResponse.BannerTrigger type, int textResId, boolean isCompact, boolean hasMoreAction) {
            this.type = type;
            this.textResId = textResId;
            this.isCompact = isCompact;
            this.hasMoreAction = hasMoreAction;
        }

        public static int getTextResId(BannerType bannerType) {
            return bannerType.textResId;
        }

        public static boolean isMoreAction(BannerType bannerType) {
            return bannerType.hasMoreAction;
        }

        public static boolean isCompact(BannerType bannerType) {
            return bannerType.isCompact;
        }

        /**
         * findSingle fails when more than one constant matches, and no match gives null; each
         * shown trigger belongs to one constant.
         */
        public static BannerType valueOf(ProgramResponse.BannerTrigger type) {
            return Stream.of(BannerType.values())
                    .filter(item -> item.type == type)
                    .findSingle()
                    .orElseGet(() -> null);
        }
    }
}
