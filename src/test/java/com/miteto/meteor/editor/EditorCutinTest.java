/*
 * Robolectric tests of CutinInfoActivity in its two modes: create mode, started with a picked
 * image Uri, and edit mode, started with the id of a stored row. Each test drives the screen
 * through real clicks, touches and dialog fragments. It then checks the results through three
 * channels: the MeteorService intents started for previews, the rows written to the cut-in content
 * provider, and the image files in the store. The EditorTestBase helpers advance the main looper,
 * so asynchronous loading and saving have finished before each assertion runs.
 */
package com.miteto.meteor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.miteto.meteor.CutinInfoActivity;
import com.miteto.meteor.MeteorService;
import com.miteto.meteor.R;
import com.miteto.meteor.data.CutinImageStore;
import com.miteto.meteor.data.PreferenceStore;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.model.LogoModel;
import com.miteto.meteor.widget.ResizableImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorCutinTest extends EditorTestBase {
    @Test
    public void createsCutinFromImage() throws Exception {
        // A logo row is inserted first so that the preview's logo picker has it to offer; picking
        // row 1 later must yield this row's id.
        Uri logoUri = app.getContentResolver().insert(LogoModel.contentUri,
                LogoModel.create(0, "L1", "none", 0).toContentValues());
        Intent intent = new Intent(app, CutinInfoActivity.class);
        CutinInfoActivity.putUriExtras(intent, image());
        CutinInfoActivity a = Robolectric.buildActivity(CutinInfoActivity.class, intent).setup().get();
        ResizableImageView crop = a.findViewById(R.id.image1);
        // Decoding runs asynchronously, so the test waits for the source bitmap before touching
        // any crop control.
        until(() -> crop.getSourceBitmap() != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.controlFrame).getVisibility());
        assertNotNull(a.findViewById(R.id.scaleUpIcon).getBackground());
        // The frame button widens the crop while held.
        touch(a.findViewById(R.id.framePlus), MotionEvent.ACTION_DOWN);
        // The crop widens only while the button stays down; the width must pass 190 within until's
        // budget of 300 polling rounds.
        until(() -> crop.getCropArea().x > 190);
        touch(a.findViewById(R.id.framePlus), MotionEvent.ACTION_UP);
        // Starting colours come from the image: slot 2 is white, the others from the palette.
        until(() -> swatch(a, R.id.color2) == Color.WHITE);
        assertNotEquals(Color.BLACK, swatch(a, R.id.colorLogo));

        a.findViewById(R.id.engineTypeFrame).performClick();
        Fragment engines = dialog(a, com.miteto.meteor.picker.EngineFragment.class);
        // Picking a row previews at once, before the dialog is confirmed; the PCE extra carries
        // the picked row index, here 2.
        pickRow(engines, 2);
        assertEquals(2, nextPreview().getIntExtra("PCE", -1));
        // Only the confirming buttonRight updates the engine label on the screen.
        click(engines, R.id.buttonRight);
        assertEquals(app.getString(R.string.engine_l), text(a, R.id.engineTypeValueText));

        a.findViewById(R.id.color1).performClick();
        Fragment picker = dialog(a, com.miteto.meteor.colorpicker.ColorPickerDialog.class);
        ((ColorPicker) picker.getView().findViewById(R.id.picker)).setColor(Color.BLUE);
        // buttonLeft previews without committing: PCC index 1 holds the colour of swatch color1,
        // here BLUE.
        click(picker, R.id.buttonLeft);
        assertEquals(Color.BLUE, nextPreview().getIntArrayExtra("PCC")[1]);
        // buttonRight commits the colour to the swatch and also stores it as the first palette
        // colour in PreferenceStore.
        click(picker, R.id.buttonRight);
        assertEquals(Color.BLUE, swatch(a, R.id.color1));
        assertEquals(Color.BLUE, new PreferenceStore(app).getPaletteColors()[0]);

        // The preview menu asks for a logo; picking row 1 selects the logo inserted above, so
        // cutin_id packs cut-in id 0 with that logo's id.
        shadowOf(a).clickMenuItem(R.id.action_preview);
        pickRow(dialog(a, com.miteto.meteor.picker.LogoPickerFragment.class), 1);
        long logoId = Long.parseLong(logoUri.getLastPathSegment());
        assertEquals(MeteorService.packIds(0, logoId), nextPreview().getLongExtra("cutin_id", -1));

        // In create mode, save first asks for a name; the test waits for the activity to finish
        // before it reads the row.
        a.findViewById(R.id.saveButton).performClick();
        enterName(a, "Mine");
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // row returns the last row of the table, taken here to be the one just saved.
        Cursor c = row(CutinModel.contentUri, CutinModel.fullProjection());
        CutinModel saved = CutinModel.fromCursor(c);
        c.close();
        assertEquals("Mine", saved.label);
        assertEquals(2, saved.engine);
        assertEquals(Color.BLUE, saved.colors[1]);
        File file = store("main/" + saved.imageUri.substring("dir://".length()));
        assertTrue(file.length() > 0);
    }

    @Test
    public void eachHeldControlStopsWhenItsFingerLifts() throws Exception {
        Uri source = image();
        Intent intent = new Intent(app, CutinInfoActivity.class);
        CutinInfoActivity.putUriExtras(intent, source);
        CutinInfoActivity a = Robolectric.buildActivity(CutinInfoActivity.class, intent).setup().get();
        ResizableImageView crop = a.findViewById(R.id.image1);
        until(() -> crop.getSourceBitmap() != null);
        // Two fingers, on the frame button and then on the zoom button.
        View frame = a.findViewById(R.id.framePlus);
        View zoom = a.findViewById(R.id.scaleUp);
        // Two presses are held at once; each control must stop its own repeat when its own finger
        // lifts.
        touch(frame, MotionEvent.ACTION_DOWN);
        touch(zoom, MotionEvent.ACTION_DOWN);
        until(() -> crop.getCropArea().x > 190);
        touch(frame, MotionEvent.ACTION_UP);
        touch(zoom, MotionEvent.ACTION_UP);
        // The short sleep and idle let any step already posted run, so width is read after the
        // last one.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        int width = crop.getCropArea().x;
        // A further 200 ms with no change shows that no repeat kept running after both fingers
        // lifted.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(width, crop.getCropArea().x);

        // A press that began while the image was loading ends with nothing to stop.
        crop.recycleBitmap();
        touch(frame, MotionEvent.ACTION_DOWN);
        crop.loadImage(source, true, null);
        until(() -> crop.getSourceBitmap() != null);
        touch(frame, MotionEvent.ACTION_UP);
        // The UP after the reload must still clear the pressed state, although no repeat was
        // running.
        assertFalse(frame.isPressed());
    }

    /** Stores an image and a cut-in row for it, as the lists do; returns the row's uri. */
    Uri storedCutin() {
        String file = CutinImageStore.saveBitmap(app, bitmap());
        // The colours RED, GREEN, BLUE and BLACK let tests check by index: swatch color1 shows
        // GREEN from index 1, and preview PCC index 2 is BLUE.
        return app.getContentResolver().insert(CutinModel.contentUri, CutinModel.create("Old", 0, 0,
                new int[] {Color.RED, Color.GREEN, Color.BLUE, Color.BLACK}, "dir://" + file, 1).toContentValues());
    }

    CutinInfoActivity openEdit(Uri row) throws Exception {
        Intent intent = new Intent(app, CutinInfoActivity.class);
        CutinInfoActivity.putDataIdExtras(intent, ContentUris.parseId(row));
        // Deleting the preview file first lets the wait below detect this screen's own preview
        // write rather than one left by an earlier screen.
        store("main/preview").delete();
        CutinInfoActivity a = Robolectric.buildActivity(CutinInfoActivity.class, intent).setup().get();
        ResizableImageView image = a.findViewById(R.id.image1);
        // The loaded image is written as the preview once the screen takes input.
        until(() -> image.getSourceBitmap() != null && "Old".equals(title(a)) && store("main/preview").exists());
        return a;
    }

    @Test
    public void editsStoredCutin() throws Exception {
        Uri row = storedCutin();
        CutinInfoActivity a = openEdit(row);
        // Edit mode hides the crop controls and disables the image view.
        assertEquals(View.GONE, a.findViewById(R.id.controlFrame).getVisibility());
        assertFalse(a.findViewById(R.id.image1).isEnabled());
        assertEquals(Color.GREEN, swatch(a, R.id.color1));

        a.findViewById(R.id.directionFrame).performClick();
        Fragment directions = dialog(a, com.miteto.meteor.picker.DirectionFragment.class);
        // Direction row 1 previews at once with PCD -1, and the stored colours are passed
        // unchanged.
        pickRow(directions, 1);
        Intent preview = nextPreview();
        assertEquals(-1, preview.getIntExtra("PCD", 0));
        assertEquals(Color.BLUE, preview.getIntArrayExtra("PCC")[2]);
        click(directions, R.id.buttonRight);
        assertEquals(app.getString(R.string.direction_to_left), text(a, R.id.directionValueText));

        // Renaming only shows the name dialog and updates the toolbar title; it neither saves nor
        // finishes.
        shadowOf(a).clickMenuItem(R.id.action_change_name);
        enterName(a, "New");
        assertEquals("New", title(a));
        assertFalse(a.isFinishing());

        // In edit mode, save asks for no name; it updates the same row, which is read back through
        // its item uri.
        a.findViewById(R.id.saveButton).performClick();
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Cursor c = row(row, CutinModel.fullProjection());
        CutinModel saved = CutinModel.fromCursor(c);
        c.close();
        assertEquals("New", saved.label);
        assertEquals(-1, saved.direction);
    }

    @Test
    public void backAsksOnlyWhenChangesWouldBeLost() throws Exception {
        // Create mode always asks; confirming discards.
        Intent intent = new Intent(app, CutinInfoActivity.class);
        CutinInfoActivity.putUriExtras(intent, image());
        CutinInfoActivity created = Robolectric.buildActivity(CutinInfoActivity.class, intent).setup().get();
        // back returns the AlertDialog shown by the Back press, or null when none appeared.
        AlertDialog discard = back(created);
        assertFalse(created.isFinishing());
        press(discard, DialogInterface.BUTTON_POSITIVE);
        assertTrue(created.isFinishing());

        // Edit mode: unchanged exits at once.
        Uri row = storedCutin();
        CutinInfoActivity same = openEdit(row);
        // Null means no dialog was shown and the screen finished at once.
        assertNull(back(same));
        assertTrue(same.isFinishing());

        // A changed colour asks first; cancel keeps the screen.
        CutinInfoActivity changed = openEdit(row);
        // Setting color3 to WHITE makes the state differ from the stored row, so Back must ask.
        changed.findViewById(R.id.color3).performClick();
        Fragment picker = dialog(changed, com.miteto.meteor.colorpicker.ColorPickerDialog.class);
        ((ColorPicker) picker.getView().findViewById(R.id.picker)).setColor(Color.WHITE);
        click(picker, R.id.buttonRight);
        AlertDialog ask = back(changed);
        // Negative keeps the screen open; a second Back asks again, and positive then discards.
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(changed.isFinishing());
        press(back(changed), DialogInterface.BUTTON_POSITIVE);
        assertTrue(changed.isFinishing());
    }

    @Test
    public void failedSaveShowsErrorAndStays() throws Exception {
        Uri row = storedCutin();
        CutinInfoActivity a = openEdit(row);
        // Deleting the row under the open screen makes the save fail; the screen must show the
        // error toast and stay open.
        app.getContentResolver().delete(row, null, null);
        a.findViewById(R.id.saveButton).performClick();
        until(() -> app.getString(R.string.error_failed_to_save).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }
}
