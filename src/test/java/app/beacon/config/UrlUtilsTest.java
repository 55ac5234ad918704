/*
 * Checks UrlUtils.buildUrl, which trims the address, adds https only when no scheme is given,
 * removes one trailing slash and gives null for blank input or a missing tenant path; trimNonEmpty
 * trims entries and drops null or blank ones.
 */
package app.beacon.config;

import static org.junit.Assert.*;

import org.junit.Test;

/** The beacon address rules UrlUtils states. */
public class UrlUtilsTest {

    @Test
    public void beaconUrlGetsHttpsAndLosesOneTrailingSlash() {
        assertEquals("https://beacon.example", UrlUtils.buildUrl("  beacon.example ", false));
        assertEquals("http://beacon.example:8080/mbeacon", UrlUtils.buildUrl("http://beacon.example:8080/mbeacon/", false));
        // Only one slash goes, so "a//" keeps "a/".
        assertEquals("https://beacon.example/a/", UrlUtils.buildUrl("https://beacon.example/a//", false));
        assertNull(UrlUtils.buildUrl(" ", false));
        assertNull(UrlUtils.buildUrl(null, false));
    }

    @Test
    public void aRequiredTenantNeedsAPath() {
        // With the tenant flag set, a bare host, with or without its slash, has no path and gives
        // null.
        assertNull(UrlUtils.buildUrl("https://beacon.example", true));
        assertNull(UrlUtils.buildUrl("https://beacon.example/", true));
        assertEquals("https://beacon.example/tenant1", UrlUtils.buildUrl("https://beacon.example/tenant1", true));
    }

    @Test
    public void trimNonEmptyDropsBlanksAndGivesNullForNothing() {
        assertArrayEquals(new String[] {"a", "b"}, UrlUtils.trimNonEmpty(new String[] {" a ", null, "  ", "b"}));
        assertNull(UrlUtils.trimNonEmpty(new String[] {" ", null}));
        assertNull(UrlUtils.trimNonEmpty(null));
    }
}
