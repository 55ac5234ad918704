/*
 * Gives each BodyKeyProgram reward type the text, background image and colour resources used to
 * show it. valueOf(RewardType) picks the entry for a reward record's type, and isNonCouponType
 * separates photo and voucher rewards from coupon ones. Strings holding format specifiers need the
 * caller to fill them in.
 */
package app.bodykey.program;

import app.bodykey.program.BodyKeyProgram.RewardType;

import com.bravimex.bodykeykorea.R;

import java.util.EnumSet;

public enum RewardDisplay {
    /* 재도전 보상 */
    RETRY_COUPON (RewardType.COUPON_A, "포기하지 말고, \n도전 해 볼까요?", "응원 바우처",
            "다음 바디키 챌린지 참가 시 할인혜택이 있어요!", null, null,
            R.drawable.img_my_reward_4, R.color.lightish_green, R.color.algae_green),
    /* 응원 바우처 */
    RETRY_COUPON_2 (RewardType.COUPON_C, "포기하지 말고, \n도전 해 볼까요?", "응원 바우처",
            "다음 바디키 챌린지 참가 시 할인혜택이 있어요!", null, null,
            R.drawable.img_my_reward_4, R.color.lightish_green, R.color.algae_green),
    /* 한번 더! - 응원 바우처 */
    RETRY_NO_COUPON (RewardType.COUPON_B, "한 번 성공으로 \n만족 하지 말고,\n한번 더!!", "응원 바우처",
            "다음 바디키 챌린지 참가 시 할인혜택이 있어요!", null, null,
            R.drawable.img_my_reward_4, R.color.lightish_green, R.color.algae_green),

    /* 세부 보상 */
    PHOTO (RewardType.PHOTO, "인생 핏 프로필 사진\n촬영 쿠폰", "예약안내", null, "최종측정 %d.%02d.%02d", null,
            R.drawable.img_my_reward_1, R.color.sky_blue, R.color.dodger_blue),
    /* 일반 바우처 */
    VOUCHER (RewardType.VOUCHER, "성공 바우처", null, null, "최종측정 %d.%02d.%02d", null,
            R.drawable.img_my_reward_2, R.color.pastel_purple, R.color.perrywinkle),
    /* 적립 Key 바우처 */
    KEY_POINT (RewardType.VOUCHER_KEY, "적립 KEY\n%s원 바우처", null, null, "최종측정 %d.%02d.%02d",
            null, R.drawable.img_my_reward_3, R.color.lightish_green, R.color.algae_green),
    /* 팀 성공 보상 바우처 */
    TEAM_REWARD (RewardType.TEAM_REWARD, "팀 성공보상", null, null, "최종측정 %d.%02d.%02d", null,
            R.drawable.img_my_reward_5, R.color.sky_blue, R.color.dodger_blue),

    ;

    public final RewardType rewardType;
    /**
     * KEY_POINT's title holds a %s placeholder for the amount shown before 원, so it must be
     * formatted before display.
     */
    public final String title;
    public final String link;
    public final String desc;
    /**
     * Date pattern where %02d pads month and day to two digits, so 5 becomes 05; null for the
     * coupon entries.
     */
    public final String lastMeasurement;
    public final String extraDesc;

    public final int bgImgRes;
    public final int bgColorRes;
    public final int txtColorRes;


    /**
     * The last parameter is stored in txtColorRes; the three ints are Android resource ids.
     */
    private RewardDisplay(RewardType rType, String title, String link, String desc, String lastMeasurement, String extraDesc,
                          int bgImgRes, int bgColorRes, int txtDrawColorRes) {
        this.rewardType = rType;
        this.title = title;
        this.link = link;
        this.desc = desc;
        this.lastMeasurement = lastMeasurement;
        this.extraDesc = extraDesc;
        this.bgImgRes = bgImgRes;
        this.bgColorRes = bgColorRes;
        this.txtColorRes = txtDrawColorRes;
    }

    /**
     * Uses a switch because type and entry names differ, e.g. VOUCHER_KEY maps to KEY_POINT. A
     * null type throws NullPointerException at the switch.
     */
    public static RewardDisplay valueOf(RewardType type) {
        switch (type) {
            case COUPON_A: return RewardDisplay.RETRY_COUPON;
            case COUPON_C: return RewardDisplay.RETRY_COUPON_2;
            case COUPON_B: return RewardDisplay.RETRY_NO_COUPON;
            case PHOTO: return RewardDisplay.PHOTO;
            case VOUCHER: return RewardDisplay.VOUCHER;
            case VOUCHER_KEY: return RewardDisplay.KEY_POINT;
            case TEAM_REWARD: return RewardDisplay.TEAM_REWARD;
            // All seven RewardType constants are listed, so null comes back only for constants
            // added later.
            default: return null;
        }
    }

    /**
     * True for PHOTO, VOUCHER and KEY_POINT, false for the coupon entries and TEAM_REWARD; builds
     * a new EnumSet on each call.
     */
    public boolean isNonCouponType() {
        return EnumSet.of(RewardType.PHOTO, RewardType.VOUCHER, RewardType.VOUCHER_KEY)
                .contains(rewardType);
    }
}
