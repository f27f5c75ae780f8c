/*
 * Covers the path from launch to a speech row. It checks the splash handing over to the menu, the
 * database being unpacked, the extras each list passes on, and the copier refusing an archive that
 * is not encrypted. The expected names are the category resources' and the speech database's own
 * text.
 */
package com.mellanix.hindispeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashFinishesAndOpensTheMenu() {
        MainActivity splash = App.launch();
        // Right after launch nothing has been started yet; the menu comes only later.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertNotNull(App.afterSplash(splash));
        // The splash finishes itself once it has started the menu.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuUnpacksTheDatabaseAndOpensACategory() {
        DispMenu menu = App.menu();
        assertTrue(menu.getDatabasePath("hindi bhashan.sqlite").exists());
        assertEquals(4, menu.listView.getCount());
        App.click(menu.listView, 1);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(RecipeList_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("itempos", -1));
        assertEquals("गणतंत्र दिवस", next.getStringExtra("itemvalue"));
        // Row 1 stored index 2; 0 would mean that nothing was written.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(menu).getInt("index", 0));
    }

    @Test
    public void categoryListsItsSpeechesAndOpensARow() {
        RecipeList_Activity list = App.category(1);
        assertEquals("गणतंत्र दिवस", list.getActionBar().getTitle());
        assertEquals(3, list.listView.getCount());
        assertEquals("हमारा संविधान", list.listView.getItemAtPosition(1));
        App.click(list.listView, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(FortDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("lstpos", -1));
        // Both lstpos and position carry the row, which is 1 here.
        assertEquals(1, next.getIntExtra("position", -1));
        assertEquals("हमारा संविधान", next.getStringExtra("lstval"));
    }

    @Test
    public void copierRefusesAnArchiveThatIsNotEncrypted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream plainZip = new ByteArrayOutputStream();
        // A plain zip, written with no password, that holds 16 bytes of filler under the
        // database's name.
        try (ZipOutputStream zip = new ZipOutputStream(plainZip)) {
            zip.putNextEntry(new ZipEntry("hindi bhashan.sqlite"));
            zip.write(new byte[16]);
        }
        File apk = new File(app.getCacheDir(), "plain.apk");
        // That zip is placed at assets/hindi bhashan.zip inside an APK-shaped archive, so that an
        // AssetManager can load it.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/hindi bhashan.zip"));
            zip.write(plainZip.toByteArray());
        }
        AssetManager assets = new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(apk.getPath())).build();
        // Only getAssets is replaced. The database path still comes from the real application, as
        // checked below.
        Context context = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        // false means the archive was refused, and no database file is left in place.
        assertFalse(new DatabaseCopier(context).copyDatabaseFromAssets());
        assertFalse(app.getDatabasePath("hindi bhashan.sqlite").exists());
    }
}
