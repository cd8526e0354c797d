/*
 * Checks the app's start and its resource ids under Robolectric. The launch intent must open
 * MainActivity with eight buttons labelled Category 1 to 8. Every resource name the code uses must
 * map, through the int field of the same name in R's nested class, to the packaged resource of
 * that type and name.
 */
package com.lorderel.sexytik;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.Button;

import com.lorderel.sexytik.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherOpensTheMenuOfEightCategories() throws Exception {
        Activity menu = LaunchApp.launch();

        assertEquals(MainActivity.class, menu.getClass());
        // Indexed with n - 1 because n counts categories from 1: n = 1 reads btn_1 and expects
        // "Category 1".
        int[] buttons = {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8};
        for (int n = 1; n <= 8; n++) {
            Button button = menu.findViewById(buttons[n - 1]);
            assertEquals("Category " + n, button.getText().toString());
        }
    }

    /** The code reads resources through the committed R.java: each must name the packaged one. */
    @Test
    public void everyResourceTheCodeUsesHasItsCommittedId() throws Exception {
        // Each entry is "type/name"; split("/") gives the nested class suffix and the field name,
        // e.g. "id/btn_1" gives "id" and "btn_1".
        String[] used = {"layout/activity_main", "layout/main_list", "layout/fragment_home",
                "id/btn_1", "id/btn_2", "id/btn_3", "id/btn_4", "id/btn_5", "id/btn_6", "id/btn_7",
                "id/btn_8", "id/my_template", "id/ad_view", "id/adView", "id/btnReload_Main",
                "id/bottomNavigation", "id/container", "id/title", "string/ID_MAX",
                "string/NATIVE_ADS_ID_PRE_1", "string/INTER_ADS_PRE_MAIN_1", "string/home",
                "string/shorts", "string/up", "string/Menu_1", "string/Menu_2", "string/Menu_3",
                "string/Menu_4", "string/Menu_5", "string/Menu_6", "string/Menu_7", "string/Menu_8",
                "color/red", "drawable/ic_baseline_home_24", "drawable/flim",
                "drawable/ic_baseline_cloud_upload_24", "style/AppTheme"};
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (String resource : used) {
            String[] typeAndName = resource.split("/");
            // Reads the static int field by reflection, so getInt takes null; a missing class or
            // field throws and fails the test instead of skipping the entry.
            int committed = Class.forName("com.lorderel.sexytik.R$" + typeAndName[0])
                    .getField(typeAndName[1]).getInt(null);
            // getResourceName gives "package:type/name". For "id/btn_1" the id must give
            // "com.lorderel.sexytik:id/btn_1"; any other name means the int points at another
            // resource. The entry itself is the failure message.
            assertEquals(resource, "com.lorderel.sexytik:" + resource, resources.getResourceName(committed));
        }
    }
}
