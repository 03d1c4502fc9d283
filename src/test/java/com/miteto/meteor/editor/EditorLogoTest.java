/*
 * Robolectric tests of LogoInfoActivity in create mode, from an image Uri, and in edit mode, from
 * a stored row id. They pick a colour filter through its options dialog, preview against a stored
 * cut-in, save, and then read the logo row and its image file back. The EditorTestBase helpers
 * drive the main looper between these steps.
 */
package com.miteto.meteor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import com.miteto.meteor.LogoInfoActivity;
import com.miteto.meteor.MeteorService;
import com.miteto.meteor.R;
import com.miteto.meteor.data.LogoImageStore;
import com.miteto.meteor.dialog2.OptionsDialog;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.model.LogoModel;
import com.miteto.meteor.picker.CutinPickerFragment;
import com.miteto.meteor.widget.ResizableImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class EditorLogoTest extends EditorTestBase {

    /**
     * Waits until the image has loaded, so every test starts with a ready crop view.
     */
    LogoInfoActivity open(Intent intent) throws Exception {
        LogoInfoActivity a = Robolectric.buildActivity(LogoInfoActivity.class, intent).setup().get();
        ResizableImageView image = a.findViewById(R.id.image1);
        until(() -> image.getSourceBitmap() != null);
        return a;
    }

    /** Chooses a colour filter row through the OptionsDialog the filter frame opens. */
    static void chooseFilter(LogoInfoActivity a, int row) throws Exception {
        a.findViewById(R.id.cfFrame).performClick();
        pickRow(dialog(a, OptionsDialog.class), row);
    }

    /**
     * The cursor is closed after reading, so only the model outlives it.
     */
    LogoModel lastLogo(Uri uri) {
        Cursor c = row(uri, LogoModel.fullProjection());
        LogoModel logo = LogoModel.fromCursor(c);
        c.close();
        return logo;
    }

    @Test
    public void createsLogoFromImage() throws Exception {
        // A cut-in row is inserted so the preview's cut-in picker has a row 0, whose id is packed
        // with logo id 0 in the preview.
        Uri cutin = app.getContentResolver().insert(CutinModel.contentUri, CutinModel.create("C1", 0, 0,
                new int[] {Color.RED, Color.RED, Color.RED, Color.RED}, "none", 1).toContentValues());
        Intent intent = new Intent(app, LogoInfoActivity.class);
        LogoInfoActivity.putUriExtras(intent, image());
        LogoInfoActivity a = open(intent);
        assertEquals(View.VISIBLE, a.findViewById(R.id.controlFrame).getVisibility());
        // The preview and the save crop what the image view draws, drawn on the UI thread only.
        Set<Thread> drawThreads = ConcurrentHashMap.newKeySet();
        a.findViewById(R.id.image1).setBackground(new ColorDrawable() {
            @Override
            public void draw(Canvas canvas) {
                drawThreads.add(Thread.currentThread());
            }
        });

        // Filter row 2 carries through as value 2, both in the preview's PLCF extra and in the
        // saved colorFilter.
        chooseFilter(a, 2);
        assertEquals(app.getString(R.string.cf_lighting_white), text(a, R.id.cfValueText));

        shadowOf(a).clickMenuItem(R.id.action_preview);
        pickRow(dialog(a, CutinPickerFragment.class), 0);
        Intent preview = nextPreview();
        assertEquals(MeteorService.packIds(ContentUris.parseId(cutin), 0), preview.getLongExtra("cutin_id", -1));
        assertEquals(2, preview.getIntExtra("PLCF", -1));
        // The default of true means a missing UDC extra also fails the check.
        assertFalse(preview.getBooleanExtra("UDC", true));

        a.findViewById(R.id.saveButton).performClick();
        enterName(a, "Mark");
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        LogoModel saved = lastLogo(LogoModel.contentUri);
        assertEquals("Mark", saved.label);
        assertEquals(2, saved.colorFilter);
        // Logo images live under logo/ in the same store directory as cut-ins.
        File file = store("logo/" + saved.imageUri.substring("dir://".length()));
        assertTrue(file.length() > 0);
        assertEquals(Set.of(Thread.currentThread()), drawThreads);
    }

    @Test
    public void editsStoredLogo() throws Exception {
        String file = LogoImageStore.saveLogo(app, bitmap());
        Uri row = app.getContentResolver().insert(LogoModel.contentUri,
                LogoModel.create(0, "Old", "dir://" + file, 0).toContentValues());
        Intent intent = new Intent(app, LogoInfoActivity.class);
        LogoInfoActivity.putDataIdExtras(intent, ContentUris.parseId(row));
        LogoInfoActivity a = open(intent);
        // The logo/preview file appearing shows that the loaded logo was written as a preview.
        until(() -> "Old".equals(title(a)) && store("logo/preview").exists());
        assertEquals(View.GONE, a.findViewById(R.id.controlFrame).getVisibility());

        chooseFilter(a, 1);
        assertEquals(app.getString(R.string.cf_silhouette), text(a, R.id.cfValueText));
        shadowOf(a).clickMenuItem(R.id.action_change_name);
        enterName(a, "New");
        assertEquals("New", title(a));

        a.findViewById(R.id.saveButton).performClick();
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        LogoModel saved = lastLogo(row);
        assertEquals("New", saved.label);
        assertEquals(1, saved.colorFilter);
        assertEquals("dir://" + file, saved.imageUri);
    }
}
