/*
 * Inflates each of the app's own layout files inside an AppCompat-themed activity and, for the
 * data-bound ones, checks that binding returns the generated class whose name follows the file's.
 * Layouts are found by listing the source folder, then resolved to ids by name.
 */
package nl.rendaria;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;

import nl.rendaria.wonderfeel.R;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class ResourcesTest {

    /**
     * The theme is set before super.onCreate, because AppCompat checks it there and refuses an
     * activity without an AppCompat theme.
     */
    public static class ThemedActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /** The app's own layouts (R.layout also holds every library's), by file name. */
    private static final String[] LAYOUTS = new File("src/main/res/layout").list();

    private final AppCompatActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();

    private View inflate(String file, boolean attach) {
        // The id is looked up from the file name without ".xml"; getIdentifier gives 0 for a name
        // it does not know.
        int id = activity.getResources().getIdentifier(file.replace(".xml", ""), "layout", activity.getPackageName());
        // The FrameLayout parent supplies layout parameters for the root; attach is true only for
        // a layout that must be merged into it.
        return LayoutInflater.from(activity).inflate(id, new FrameLayout(activity), attach);
    }

    @Test
    public void everyLayoutInflates() {
        for (String file : LAYOUTS) {
            // A <merge> layout only inflates into a parent.
            assertNotNull(file, inflate(file, file.equals("searchable_recycler_card_view.xml")));
        }
    }

    @Test
    public void dataBoundLayoutsComeBackAsTheirBindingClasses() throws Exception {
        for (String file : LAYOUTS) {
            if (file.equals("searchable_recycler_card_view.xml")
                    || !String.valueOf(inflate(file, false).getTag()).startsWith("layout/")) continue;
            // A fresh view is inflated for bind; the one above served only to read its tag.
            ViewDataBinding binding = DataBindingUtil.bind(inflate(file, false));
            StringBuilder name = new StringBuilder("nl.rendaria.app.databinding.");
            // Each underscore-separated part gets a capital first letter: "program_item.xml" gives
            // "nl.rendaria.app.databinding.ProgramItemBinding".
            for (String part : file.replace(".xml", "").split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertTrue(file, Class.forName(name + "Binding").isInstance(binding));
        }
    }
}
