package app.monitor;

import app.action.NameCustomizer;

public class SimpleNameFormatter implements NameCustomizer {

    /**
     * Shortens a fully qualified activity name.
     * @param rawName the default name
     * @return the part of the name after the last dot.
     */
    @Override
    public String customize(String rawName) {

        // take last part of the name after the last dot
        String updatedLabel = rawName;
        // For example, "a.b.MainActivity" becomes "MainActivity". A name without a dot is returned
        // unchanged, and a trailing dot yields an empty string.
        int indexOfDot = rawName.lastIndexOf(".");
        if (indexOfDot >= 0) {
            updatedLabel = rawName.substring(indexOfDot+1);
        }
        return updatedLabel;
    }
}
