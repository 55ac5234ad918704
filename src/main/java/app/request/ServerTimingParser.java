package app.request;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServerTimingParser {

    private final static String S1 = "(?:dtSInfo;desc=\"?)";
    private final static String S2 = "(.*?)";
    private final static String S3 = "(?:\"|;|$)";
    /**
     * Captures the desc value up to the first quote, semicolon, or end. For example,
     * dtSInfo;desc="abc";x gives abc.
     */
    private final static String SERVER_TIMING_PATTERN = S1 + S2 + S3;

    public final Pattern pattern;
    public final int maxLength;

    /**
     * Creates a parser with default pattern and length.
     */
    public ServerTimingParser() {
        this(SERVER_TIMING_PATTERN, 50);
    }

    /**
     * Constructs a parser with the given pattern and max length.
     *
     * @param pattern the pattern used to extract the desired token.
     * @param maxLength the maximum length of the return string.
     */
    public ServerTimingParser(String pattern, int maxLength) {
        this.pattern = Pattern.compile(pattern);
        this.maxLength = maxLength;
    }

    public String analyze(List<String> serverTimingValues) {

        // list can be null
        if (serverTimingValues == null) {
            return null;
        }

        String foundValue = null;

        // The first matching header wins and later ones are ignored. The result is null when
        // nothing matches.
        for (String serverTimingValue : serverTimingValues) {
            Matcher matcher = pattern.matcher(serverTimingValue);
            if (matcher.find()) {
                foundValue = matcher.group(1);
                // Truncated to maxLength characters, which defaults to 50.
                if ((foundValue != null) && (foundValue.length() > maxLength)) {
                    foundValue = foundValue.substring(0, maxLength);
                }
                break;
            }
        }

        return foundValue;
    }
}
