/*
 * Checks that every static int field of several resource id tables holds the number the runtime
 * gave the resource of the same name. Reflection reads each field, and Resources turns the value
 * back into an entry name. A last check reads one string through its table field and compares only
 * its start.
 */
package app.res2;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every number of the id tables resolves at run time to the resource of its own name. */
@RunWith(RobolectricTestRunner.class)
public class PinnedIdsTest {

    @Test
    public void everyTableNumberNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Class<?>[] tables = {StringResources.class, DrawableRes.class, app.res.DimenIds.class,
                app.res.DrawableIds.class, app.resources.ViewIds.class, app.resources2.AppStrings.class,
                app.ui.dimen.DimenRes.class};
        for (Class<?> table : tables) {
            for (Field f : table.getDeclaredFields()) {
                // Only static int fields are checked, so a table may also carry instance fields or
                // fields of other types without failing.
                if (f.getType() == int.class && Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    // The table's simple name is the failure message, so a mismatch names its
                    // table. getResourceEntryName throws Resources.NotFoundException when the
                    // number belongs to no resource at all.
                    assertEquals(table.getSimpleName(), f.getName(), res.getResourceEntryName(f.getInt(null)));
                }
            }
        }
        // Only the first four characters are compared, so the rest of the string may change
        // without breaking this check.
        assertEquals("네트워크", res.getString(StringResources.network_error_1).substring(0, 4));
    }
}
