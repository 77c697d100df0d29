package com.velrodex.sms.skin.bloomingcherryblossoms;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Plays the SMS app that loads this skin: opens the installed skin package's resources and prints
 * each resource named in the system property {@code skin.resources} ({@code type/name}, comma-separated).
 * Not a test: it asserts nothing, and {@code mvn test} runs it only when asked with {@code -Dtest=SkinHostExample}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class SkinHostExample {
    private static final String PACKAGE = "com.velrodex.sms.skin.bloomingcherryblossoms";
    private static final String DEFAULT_RESOURCES = "string/skin_display_name,string/author_name,"
            + "string/avatar_shape_support,string/conversation_head_gravity,string/conversation_item_background_mode,"
            + "string/conversation_list_colorful_heads,string/conversation_style";

    @Test
    public void printSkin() throws Exception {
        // Throws NameNotFoundException when the skin package is not installed, so nothing prints.
        Resources resources = RuntimeEnvironment.getApplication().getPackageManager().getResourcesForApplication(PACKAGE);
        // Entries are not trimmed: in "string/a, string/b" the second type is " string", which is
        // never found.
        for (String resource : System.getProperty("skin.resources", DEFAULT_RESOURCES).split(",")) {
            // Limit 2 keeps any later slash inside the name. An entry without a slash gets an
            // empty name and reports not in this skin.
            String[] typeAndName = resource.split("/", 2);
            String type = typeAndName[0];
            String name = typeAndName.length > 1 ? typeAndName[1] : "";
            int id = resources.getIdentifier(name, type, PACKAGE);
            if (id == 0) {
                System.out.println(resource + ": not in this skin");
            } else if (type.equals("string")) {
                System.out.println(resource + " = " + resources.getString(id));
            } else if (type.equals("color")) {
                // Prints the ARGB int as eight hex digits, e.g. opaque red 0xFFFF0000 gives
                // #FFFF0000.
                System.out.println(resource + " = " + String.format("#%08X", resources.getColor(id, null)));
            } else {
                // Every type other than string and color is read as a drawable.
                Drawable drawable = resources.getDrawable(id, null);
                System.out.println(resource + " = " + drawable.getClass().getSimpleName() + " "
                        + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight());
            }
        }
    }
}
