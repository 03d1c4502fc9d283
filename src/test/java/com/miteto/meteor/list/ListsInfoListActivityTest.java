/*
 * Robolectric tests of InfoListActivity showing the cut-in list, in mode 1, and the logo list, in
 * mode 2. Each test opens the activity and waits for the list fragment's adapter to reach the
 * expected row count. It then acts through row clicks, the item menu dialog and confirmations.
 * Results are checked on the adapter's labels, on rows read back from the content provider in
 * sort_weight order, on image files in the store, and on toasts. Copies and user rows are stored
 * as kind 0, and the delete item is disabled on the kind 1 rows.
 */
package com.miteto.meteor.list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;

import com.miteto.meteor.CutinInfoActivity;
import com.miteto.meteor.InfoListActivity;
import com.miteto.meteor.MeteorService;
import com.miteto.meteor.R;
import com.miteto.meteor.items.CutinEditAdapter;
import com.miteto.meteor.items.LogoEditAdapter;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.model.LogoModel;
import com.miteto.meteor.ui.base.ListBaseFragment;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The cut-in and logo lists as the panel opens them: InfoListActivity with MODE 1 or 2. */
@RunWith(RobolectricTestRunner.class)
public class ListsInfoListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    /**
     * Set by open; each test opens a single screen, so these fields refer to the current one.
     */
    private InfoListActivity activity;
    private ListBaseFragment fragment;
    /**
     * The menu dialog last opened by menu, kept so that closeMenu can dismiss it.
     */
    private DialogFragment menuDialog;

    /** Runs the main looper (and its clock) until the background work meets the condition. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 20 ms of looper time plus 5 ms of real sleep for loader threads; the
        // final assertion fails the test on a timeout.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    private void open(int mode, int rows) throws InterruptedException {
        activity = Robolectric.buildActivity(InfoListActivity.class,
                InfoListActivity.createIntent(app, mode)).setup().get();
        fragment = (ListBaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The wait also covers the adapter not being set yet; rows is the exact count expected.
        waitFor(() -> fragment.getAdapter() != null && fragment.getAdapter().getCount() == rows);
    }

    private List<String> shown() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < fragment.getAdapter().getCount(); i++) {
            Object item = fragment.getAdapter().getItem(i);
            // Items are CutinEditAdapter or LogoEditAdapter wrappers; any other type fails the
            // cast.
            labels.add(item instanceof CutinEditAdapter ? ((CutinEditAdapter) item).model.label
                    : ((LogoEditAdapter) item).model.label);
        }
        return labels;
    }

    /** label:kind:image_uri of the stored rows, in sort_weight order. */
    private List<String> stored(Uri uri) {
        List<String> rows = new ArrayList<>();
        // DESC puts the highest sort_weight first, which matches the order the list shows, for
        // example Preset R, L, B.
        Cursor c = resolver.query(uri, new String[]{"label", "kind", "image_uri"}, null, null, "sort_weight DESC");
        while (c.moveToNext()) {
            rows.add(c.getString(0) + ":" + c.getInt(1) + ":" + c.getString(2));
        }
        c.close();
        return rows;
    }

    /** Seeds the presets, then stores a user cut-in (kind 0) on top. */
    private void storeCutin(String label, String imageUri) {
        // The result is unused; the query is what seeds the presets, so the insert that follows
        // places the user row above them.
        stored(CutinModel.contentUri);
        resolver.insert(CutinModel.contentUri,
                CutinModel.create(label, 0, 1, new int[]{1, 2, 3, 4}, imageUri, 1).toContentValues());
    }

    /** Clicks a row and returns the list of the item menu it opens. */
    private ListView menu(int row) {
        ListView list = fragment.getView().findViewById(R.id.listView);
        // A null view and id 0 are enough to trigger the fragment's item click.
        list.performItemClick(null, row, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is the first DialogFragment found, and its list is the first child of the body
        // view.
        menuDialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        return (ListView) ((ViewGroup) menuDialog.getView().findViewById(R.id.body)).getChildAt(0);
    }

    private void closeMenu() {
        menuDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void choose(int row, int menuItem) {
        menu(row).performItemClick(null, menuItem, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean progressShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        // True only while the latest dialog is a ProgressDialog that is still showing; used to
        // wait out duplicate and delete work.
        return d instanceof android.app.ProgressDialog && d.isShowing();
    }

    @Test
    public void cutinListShowsStoredOrderAndSavesTheOrderAfterADrag() throws Exception {
        open(1, 3);
        assertEquals(List.of("Preset R", "Preset L", "Preset B"), shown());

        // The drop listener is a private field of DragSortListView, so reflection calls it
        // directly to simulate dragging row 0 to position 2.
        Field f = DragSortListView.class.getDeclaredField("mDropListener");
        f.setAccessible(true);
        ((DragSortListView.DropListener) f.get(fragment.getView().findViewById(R.id.listView))).drop(0, 2);
        // The adapter reorders at once: R moves from index 0 to 2, which gives L, B, R.
        assertEquals(List.of("Preset L", "Preset B", "Preset R"), shown());
        // The new order is saved in the background; the wait ends once stored index 2 is Preset R.
        waitFor(() -> stored(CutinModel.contentUri).get(2).startsWith("Preset R"));
        assertEquals("Preset L", stored(CutinModel.contentUri).get(0).split(":")[0]);
    }

    @Test
    public void cutinMenuPreviewsAndOpensTheEditorAndTheListReloadsOnOk() throws Exception {
        open(1, 3);
        // Menu item 0 on row 0 starts a preview whose cutin_id unpacks to that row's model id as
        // its first part.
        choose(0, 0);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MeteorService.class.getName(), service.getComponent().getClassName());
        long[] ids = MeteorService.unpackIds(service.getLongExtra("cutin_id", 0));
        assertEquals(((CutinEditAdapter) fragment.getAdapter().getItem(0)).model.id, ids[0]);
        closeMenu();

        // Menu item 1 on row 1 opens CutinInfoActivity for a result, with the row id under
        // KEY_DATA_ID.
        choose(1, 1);
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CutinInfoActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(((CutinEditAdapter) fragment.getAdapter().getItem(1)).model.id,
                editor.getLongExtra("KEY_DATA_ID", 0));

        // A row stored here stands in for the editor's save; after RESULT_OK the list reloads to 4
        // rows, with Edited on top.
        storeCutin("Edited", "res://sample_ossan_250_120");
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, new Intent());
        waitFor(() -> fragment.getAdapter().getCount() == 4);
        assertEquals("Edited", shown().get(0));
    }

    @Test
    public void cutinDuplicateCopiesTheRowAndItsImageFileAfterIt() throws Exception {
        // imageFile creates an image named src under main/, so the duplicate has bytes to copy.
        File image = ListsProviderTest.imageFile(app, "main", "src");
        storeCutin("Mine", "dir://src");
        open(1, 4);
        // Item 2 duplicates the row, and a ProgressDialog shows while the copy runs.
        choose(0, 2);
        assertTrue(progressShowing());
        waitFor(() -> fragment.getAdapter().getCount() == 5 && !progressShowing());
        assertEquals(List.of("Mine", "Mine", "Preset R", "Preset L", "Preset B"), shown());
        assertEquals("Duplicated", ShadowToast.getTextOfLatestToast());

        List<String> rows = stored(CutinModel.contentUri);
        // The original keeps index 0 and the copy sits right after it, under a new file name with
        // identical bytes.
        assertEquals("Mine:0:dir://src", rows.get(0));
        String copy = rows.get(1).substring("Mine:0:dir://".length());
        assertNotEquals("src", copy);
        File copied = new File(image.getParentFile(), copy);
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(copied.toPath()));
    }

    @Test
    public void cutinDuplicateWithAMissingImageShowsAnErrorToast() throws Exception {
        storeCutin("Lost", "dir://missing");
        open(1, 4);
        choose(0, 2);
        waitFor(() -> "Failed to duplicate".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progressShowing());
        assertEquals(4, stored(CutinModel.contentUri).size());
    }

    @Test
    public void cutinDeleteAfterConfirmationRemovesTheRowAndItsImageButPresetsRefuse() throws Exception {
        File image = ListsProviderTest.imageFile(app, "main", "gone");
        storeCutin("Mine", "dir://gone");
        open(1, 4);
        // On preset row 1, the delete item at index 3 is disabled.
        assertFalse(menu(1).getAdapter().isEnabled(3));
        closeMenu();

        // Delete on the user row asks first; nothing is removed until the positive button is
        // pressed.
        choose(0, 3);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(4, fragment.getAdapter().getCount());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> fragment.getAdapter().getCount() == 3 && !progressShowing());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // Deleting the row also removes its image file, leaving only the three presets.
        assertFalse(image.exists());
        assertEquals(List.of("Preset R:1:res://sample_wanko_250_120", "Preset L:1:res://sample_nijiko_250_120",
                "Preset B:1:res://sample_ossan_250_120"), stored(CutinModel.contentUri));
    }

    @Test
    public void logoListDuplicatesAndDeletesTheSameWay() throws Exception {
        open(2, 2);
        assertEquals(List.of("METEOR-W", "METEOR-M"), shown());
        // In the logo menu delete is item 2, and it is disabled for the kind 1 row METEOR-W.
        assertFalse(menu(0).getAdapter().isEnabled(2));
        closeMenu();

        // In the logo menu, duplicate is item 1.
        choose(0, 1);
        waitFor(() -> fragment.getAdapter().getCount() == 3 && !progressShowing());
        assertEquals(List.of("METEOR-W", "METEOR-W", "METEOR-M"), shown());
        // the saved order puts the copy (kind 0) right after its source
        waitFor(() -> stored(LogoModel.contentUri).get(1).startsWith("METEOR-W:0"));

        // The kind 0 copy can be deleted.
        assertTrue(menu(1).getAdapter().isEnabled(2));
        closeMenu();
        choose(1, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> fragment.getAdapter().getCount() == 2 && !progressShowing());
        // After the delete, only the two original rows remain.
        assertEquals(List.of("METEOR-W:1:res://logo_meteor_dark", "METEOR-M:0:res://logo_meteor_dark"),
                stored(LogoModel.contentUri));

        // a copy stored after the list has closed is not put into it
        choose(0, 1);
        // Waits for the copy to reach the provider; the fragment is then removed before the
        // finished copy can reach the list.
        for (int i = 0; i < 300 && stored(LogoModel.contentUri).size() < 3; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The latest toast is still Deleted, so the removed list showed no duplicate toast.
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStartWithoutModeFinishesAtOnce() {
        // With no mode extra the activity finishes during create.
        InfoListActivity a = Robolectric.buildActivity(InfoListActivity.class,
                new Intent(app, InfoListActivity.class)).create().get();
        assertTrue(a.isFinishing());
    }
}
