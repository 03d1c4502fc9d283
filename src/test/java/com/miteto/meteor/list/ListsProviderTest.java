/*
 * Checks the cut-in and logo content provider through the application's ContentResolver under
 * Robolectric. rows() turns each row into a "label:kind:sort_weight" string, ordered by weight
 * from high to low, so whole tables can be compared as string lists. The first query of each table
 * seeds its presets, so each test queries a table before writing to it; new rows then get weights
 * above the presets. Inserts, updates and deletes are checked both on the table URI with a
 * selection and on a single item URI. imageFile() puts files under the private "cutin" dir so that
 * deleting an item can be seen removing its image.
 */
package com.miteto.meteor.list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.model.LogoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The cut-in provider through its URIs, as the lists and editors use it. */
@RunWith(RobolectricTestRunner.class)
public class ListsProviderTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    /** label:kind:sort_weight of every row, heaviest first. */
    private List<String> rows(Uri uri) {
        List<String> rows = new ArrayList<>();
        // The projection order matches the getString(0)/getInt(1)/getInt(2) reads below, and the
        // cursor is closed only after the loop has read every row.
        Cursor c = resolver.query(uri, new String[]{"label", "kind", "sort_weight"}, null, null,
                "sort_weight DESC");
        while (c.moveToNext()) {
            rows.add(c.getString(0) + ":" + c.getInt(1) + ":" + c.getInt(2));
        }
        c.close();
        return rows;
    }

    /**
     * Creates the subdirectory under the app-private "cutin" dir and writes three bytes, so there
     * is a real file whose removal can be checked. The mkdirs result is ignored because the dir
     * may already exist from an earlier call.
     */
    static File imageFile(Context context, String dir, String name) throws Exception {
        File d = new File(context.getDir("cutin", Context.MODE_PRIVATE), dir);
        d.mkdirs();
        File f = new File(d, name);
        java.nio.file.Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f;
    }

    @Test
    public void firstQueryOfEachTableSeedsItsPresetsOnce() {
        List<String> cutins = rows(CutinModel.contentUri);
        assertEquals(List.of("Preset R:1:3", "Preset L:1:2", "Preset B:1:1"), cutins);
        // A second query returns the same three rows, so seeding did not run again and add
        // duplicates.
        assertEquals(cutins, rows(CutinModel.contentUri));
        assertEquals(List.of("METEOR-W:1:2", "METEOR-M:0:1"), rows(LogoModel.contentUri));
        assertEquals(List.of("METEOR-W:1:2", "METEOR-M:0:1"), rows(LogoModel.contentUri));
    }

    @Test
    public void insertUpdateAndDeleteWorkByTableAndByItem() {
        // Seeds the three cut-in presets (weights 3, 2, 1) so the inserted row's weight has a
        // known maximum to build on.
        rows(CutinModel.contentUri);
        CutinModel model = CutinModel.create("Mine", 0, 2, new int[]{1, 2, 3, 4}, "res://x", -1);
        Uri item = resolver.insert(CutinModel.contentUri, model.toContentValues());
        assertEquals(CutinModel.contentMimeType, resolver.getType(item));
        // a new row goes on top: max weight + 1
        assertEquals("Mine:0:4", rows(CutinModel.contentUri).get(0));

        ContentValues v = new ContentValues();
        v.put("label", "Renamed");
        assertEquals(1, resolver.update(item, v, null, null));
        // fullProjection plus fromCursor read the whole row back, which shows that updating only
        // the label left colors, engine and direction as they were created.
        Cursor c = resolver.query(item, CutinModel.fullProjection(), null, null, null);
        assertTrue(c.moveToFirst());
        CutinModel read = CutinModel.fromCursor(c);
        c.close();
        assertEquals("Renamed", read.label);
        assertArrayEquals(new int[]{1, 2, 3, 4}, read.colors);
        assertEquals(2, read.engine);
        assertEquals(-1, read.direction);

        v.put("label", "Both");
        // The selection matches Preset R (kind 1, weight 3) and Preset L (kind 1, weight 2). It
        // skips Renamed (kind 0) and Preset B (weight 1), so the count is 2.
        assertEquals(2, resolver.update(CutinModel.contentUri, v, "kind=1 AND sort_weight>1", null));
        assertEquals(List.of("Renamed:0:4", "Both:1:3", "Both:1:2", "Preset B:1:1"),
                rows(CutinModel.contentUri));

        assertEquals(1, resolver.delete(item, null, null));
        // After the item delete, only the two presets renamed to "Both" match the label selection,
        // which leaves Preset B alone.
        assertEquals(2, resolver.delete(CutinModel.contentUri, "label='Both'", null));
        assertEquals(List.of("Preset B:1:1"), rows(CutinModel.contentUri));

        // Seeds the logo presets (weights 2 and 1), so the inserted logo gets weight 3.
        rows(LogoModel.contentUri);
        Uri logo = resolver.insert(LogoModel.contentUri, LogoModel.create(0, "L", "none", 1).toContentValues());
        assertEquals(LogoModel.contentMimeType, resolver.getType(logo));
        assertEquals("L:0:3", rows(LogoModel.contentUri).get(0));
        // v still holds label "Both" from the cut-in updates, so this update changes only the
        // logo's label.
        assertEquals(1, resolver.update(logo, v, null, null));
        assertEquals(1, resolver.delete(logo, null, null));
        // A null selection on the table URI deletes every row left, here the two seeded logo
        // presets.
        assertEquals(2, resolver.delete(LogoModel.contentUri, null, null));
    }

    @Test
    public void deletingAnItemDeletesItsDirImage() throws Exception {
        // Seeds the presets first, as the other tests do, before the insert.
        rows(CutinModel.contentUri);
        File cutinImage = imageFile(app, "main", "c1");
        CutinModel cutin = CutinModel.create("C", 0, 0, new int[]{0, 0, 0, 0}, "dir://c1", 1);
        Uri c = resolver.insert(CutinModel.contentUri, cutin.toContentValues());
        File logoImage = imageFile(app, "logo", "l1");
        Uri l = resolver.insert(LogoModel.contentUri, LogoModel.create(0, "L", "dir://l1", 0).toContentValues());

        resolver.delete(c, null, null);
        resolver.delete(l, null, null);
        assertFalse(cutinImage.exists());
        assertFalse(logoImage.exists());
        // deleting a row that is gone deletes nothing
        assertEquals(0, resolver.delete(c, null, null));
        assertEquals(0, resolver.delete(l, null, null));
        // Querying the item URI of a deleted row gives an empty cursor, not an error.
        assertEquals(List.of(), rows(c));
        assertEquals(List.of(), rows(l));
    }
}
