/*
 * Checks that NumberRound rounds to a given decimal place (1.26 at one place gives 1.3) and that
 * convertDouble accepts a comma decimal separator.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberUtilsTest {

    @Test
    public void roundsToThePosition() {
        assertEquals(1.3, NumberUtils.NumberRound(1.26, 1), 1e-9);
        assertEquals(2.5, NumberUtils.convertDouble("2,5"), 1e-9);
    }
}
