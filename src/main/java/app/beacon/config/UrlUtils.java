/*
 * String helpers that normalize a beacon URL and trim strings or string arrays, using null for
 * absent or rejected input.
 */
package app.beacon.config;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
    public static String buildUrl(String beaconUrl, boolean requireTenantSpecified){
        beaconUrl = trimToNull(beaconUrl);
        if(beaconUrl == null){
            return null;
        }

        Pattern pattern = Pattern.compile("^(https?://)?([^\\s\\/$.?#](?::?[^\\s?]*\\@)?[^\\s\\/:?]*(?::[\\d]+)?)(?:/|$)([^\\s?]*)");
        Matcher matcher = pattern.matcher(beaconUrl);
        matcher.find();
        // matches() requires the whole string to fit the pattern, so "host/p?x=1" is rejected here
        // because the path group stops at '?'; embedded whitespace is rejected the same way.
        if(matcher.matches() != true){
            return null;
        }
        String protocol = matcher.group(1);
        String authority = matcher.group(2);
        String tmpPath = matcher.group(3);
        if((authority == null) || (authority.isEmpty() == true)){
            return null;
        }
        if(requireTenantSpecified){
            if((tmpPath == null) || (tmpPath.isEmpty() == true)){
                return null;
            }
        }
        StringBuilder builder = new StringBuilder();
        if(protocol == null){
            protocol = "https://";
        }
        builder.append(protocol);
        builder.append(authority);
        if((tmpPath != null) && (tmpPath.isEmpty() == false)){
            builder.append("/");
            if(tmpPath.endsWith("/")){
                tmpPath = tmpPath.substring(0, tmpPath.length()-1);
            }
            builder.append(tmpPath);
        }

        return builder.toString();
    }

    public static String trimToNull(String s) {
        if ((s != null) && ((s = s.trim()).length() > 0)) {
            return s;
        }
        return null;
    }

    /**
     * Keeps the trimmed, non-empty items in order, so {" a ", "", null} gives {"a"}; returns null
     * for null input or when no item remains.
     */
    public static String[] trimNonEmpty(String[] s) {
        if (s == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        for (String item : s) {
            if (item != null && (item = item.trim()).length() > 0) {
                list.add(item);
            }
        }
        if (list.size() > 0) {
            return list.toArray(new String[list.size()]);
        }
        return null;
    }
}
