/*
 * Checks, under Robolectric at SDK 34, that the skin package exposes its resources both through
 * its generated R ids and by name. Each test opens the package's resources with
 * getResourcesForApplication, as an outside app would, instead of using the context's own
 * resources. One test checks the manifest label and icon, one walks every public R entry by
 * reflection, and one looks up the skin options by name and compares their text.
 */
package com.velrodex.sms.skin.bloomingcherryblossoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class SkinPackageTest {
    private static final String PACKAGE = "com.velrodex.sms.skin.bloomingcherryblossoms";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void packageHasItsNameLabelAndIcon() throws Exception {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo info = packageManager.getApplicationInfo(PACKAGE, 0);
        // The test context's own package is the skin, so getApplicationInfo here reads the skin's
        // own manifest.
        assertEquals(PACKAGE, context.getPackageName());
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(context.getString(R.string.app_name), info.loadLabel(packageManager).toString());
        assertEquals(R.drawable.icon, info.icon);
    }

    @Test
    public void everyResourceOfRLoadsUnderItsIdAndName() throws Exception {
        Resources resources = skinResources();
        // getClasses returns R's public nested classes, one per resource type, so any resource
        // added later is covered without editing this test.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // R fields are static ints, so reading them needs no instance.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "/" + field.getName();
                // The type/name message, such as drawable/icon, names the failing resource in an
                // assertion error.
                assertEquals(name, type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(name, field.getName(), resources.getResourceEntryName(id));
                switch (type.getSimpleName()) {
                    case "color":
                        // getColor returns a primitive, so there is nothing to compare with null;
                        // the call only has to resolve without throwing.
                        resources.getColor(id, null);
                        break;
                    case "drawable":
                        assertNotNull(name, resources.getDrawable(id, null));
                        break;
                    // Any type besides color and drawable is read as a string.
                    default:
                        assertNotNull(name, resources.getString(id));
                }
            }
        }
    }

    @Test
    public void skinPickerAndOptionsAreFoundByName() throws Exception {
        Resources resources = skinResources();
        // These lookups go by name, which is how an app without this R class finds each option.
        assertString(resources, "skin_display_name", R.string.skin_display_name, "Blooming Cherry Blossoms");
        assertString(resources, "author_name", R.string.author_name, "Velrodex");
        assertString(resources, "avatar_shape_support", R.string.avatar_shape_support, "true");
        assertString(resources, "conversation_head_gravity", R.string.conversation_head_gravity, "left");
        assertString(resources, "conversation_item_background_mode", R.string.conversation_item_background_mode, "0");
        assertString(resources, "conversation_list_colorful_heads", R.string.conversation_list_colorful_heads, "false");
        assertString(resources, "conversation_style", R.string.conversation_style, "0");
        assertEquals(R.drawable.preview, resources.getIdentifier("preview", "drawable", PACKAGE));
        assertEquals(R.drawable.previewn, resources.getIdentifier("previewn", "drawable", PACKAGE));
        // getIdentifier gives 0 for a name the package lacks.
        assertEquals(0, resources.getIdentifier("no_such_option", "string", PACKAGE));
    }

    private Resources skinResources() throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getResourcesForApplication(PACKAGE);
    }

    /**
     * Checks both that the name resolves to the expected id and that the id holds the expected
     * text.
     */
    private static void assertString(Resources resources, String name, int id, String text) {
        assertEquals(name, id, resources.getIdentifier(name, "string", PACKAGE));
        assertEquals(name, text, resources.getString(id));
    }
}
