/*
 * Finds binding class names by walking the source tree for files ending in Binding.java or
 * BindingN.java. It then loads each one and calls its static inflate(LayoutInflater, ViewGroup,
 * boolean) by reflection inside a fresh themed activity. A class that is not on the classpath, or
 * has no such method, is skipped. Any exception during inflation fails the test and names the
 * class.
 */
package app.ui.binding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.bravimex.bodykeykorea.R;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** Every binding class of the build inflates its layout and binds each of its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesAndBinds() throws Exception {
        for (String name : bindingClasses()) {
            Class<?> cls;
            try {
                cls = Class.forName(name);
            } catch (ClassNotFoundException outOfTheBuild) {
                // Names come from source files rather than the classpath, so a source class that
                // was not compiled into this build is passed over instead of failing.
                continue;
            }
            Method inflate = null;
            for (Method m : cls.getMethods()) {
                // Only the three-argument overload that takes a LayoutInflater first is matched.
                // If several matched, the last one found would be used.
                if (m.getName().equals("inflate") && m.getParameterCount() == 3
                        && m.getParameterTypes()[0] == LayoutInflater.class) {
                    inflate = m;
                }
            }
            if (inflate == null) {
                continue;
            }
            // a fresh activity each: layouts that embed a <fragment> need a FragmentActivity host
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // The theme is set before the inflater is taken, so theme attributes in the layouts
            // can resolve.
            host.setTheme(R.style.AppTheme);
            LayoutInflater inflater = host.getLayoutInflater();
            ViewGroup parent = new FrameLayout(host);
            try {
                // The receiver is null because inflate is static. Passing true attaches the
                // inflated root to the FrameLayout parent.
                assertNotNull(name, inflate.invoke(null, inflater, parent, true));
            } catch (ReflectiveOperationException | RuntimeException e) {
                // InvocationTargetException wraps the exception thrown inside inflate, so its
                // cause is reported when there is one; otherwise the exception itself is.
                throw new AssertionError(name + " does not inflate or bind", e.getCause() != null ? e.getCause() : e);
            }
        }
    }

    private static List<String> bindingClasses() throws IOException {
        // The path is relative to the working directory, so the test must run from the module
        // folder that holds src/main/java.
        Path root = Paths.get("src/main/java");
        try (Stream<Path> files = Files.walk(root)) {
            // For example, app/ui/MainBinding.java becomes "app.ui.MainBinding". The regex allows
            // exactly one digit after Binding, and sorting keeps the order stable between runs.
            return files.filter(p -> p.getFileName().toString().endsWith("Binding.java")
                            || p.getFileName().toString().matches(".*Binding\\d\\.java"))
                    .map(p -> root.relativize(p).toString().replace('/', '.').replaceAll("\\.java$", ""))
                    .sorted().collect(Collectors.toList());
        }
    }
}
