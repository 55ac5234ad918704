/*
 * Picks the app language from the stored PreferenceStore value, or from the device locale on first
 * run, and applies it to the context's resources. Also checks whether strings hold only Hangul,
 * letters, digits and optionally spaces.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import app.config.PreferenceStore;

import java.util.Locale;

public class LocaleUtils
{

    public static String setResources(Context context) {
        if (context == null) return null;
        PreferenceStore ps = PreferenceStore.getInstance(context);
        String currentLang = ps.Language;
        if (TextUtils.isEmpty(currentLang)) {
            currentLang = getLanguageFromLocale(context);
            ps.Language = currentLang;
            ps.putStringItem("Language" ,currentLang);
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Any language other than "ko" maps to Locale.US. For a device set to "ja" on first run,
        // "ja" is stored and returned while resources switch to Locale.US.
        if ("en".equals(currentLang) || !"ko".equals(currentLang)) {
            configuration.locale = Locale.US;
        } else {
            configuration.locale = Locale.KOREA;
        }

        ps.LanguageLocale = configuration.locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return currentLang;
    }

    /**
     * An empty string returns true because the loop never runs.
     */
    public static boolean isHangulAlphabetDigit(String letter) {
        for (char c : letter.toCharArray()) {
            if (!Character.isAlphabetic(c) && !Character.isDigit(c) && !isHangulCode(c)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isHangulAlphabetDigitWithSpace(String letter) {
        for (char c : letter.toCharArray()) {
            // isSpaceChar accepts Unicode space, line and paragraph separators, but not tab or
            // newline.
            if (!Character.isSpaceChar(c)&& !Character.isAlphabetic(c) && !Character.isDigit(c) && !isHangulCode(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hangul is recognised by Unicode block: the jamo blocks and the syllables block.
     */
    public static boolean isHangulCode(int c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return Character.UnicodeBlock.HANGUL_JAMO.equals(ub) ||
                Character.UnicodeBlock.HANGUL_JAMO_EXTENDED_A.equals(ub) ||
                Character.UnicodeBlock.HANGUL_JAMO_EXTENDED_B.equals(ub) ||
                Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO.equals(ub) ||
                Character.UnicodeBlock.HANGUL_SYLLABLES.equals(ub);
    }

    public static String getLanguageFromLocale(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
