/*
 * Drives MeteorPanel under Robolectric as the manager app would start it. Every launch carries a
 * theme, a trigger id and optional extras, such as "cutin_id" built by MeteorService.packIds and
 * "direct_mode". The panel loads labels and list rows asynchronously, so tests poll with waitFor,
 * which sleeps briefly and also advances the main looper. Pickers are DialogFragments looked up by
 * tag, and their rows are reached by searching the fragment's view tree for a ListView. The
 * provider's seeded preset rows, read by ids() from high to low weight, supply the ids that the
 * tests pass in and then expect back in started services, result intents, stored preferences and
 * editor intents.
 */
package com.miteto.meteor.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.miteto.meteor.CutinInfoActivity;
import com.miteto.meteor.InfoListActivity;
import com.miteto.meteor.LogoInfoActivity;
import com.miteto.meteor.MeteorPanel;
import com.miteto.meteor.MeteorService;
import com.miteto.meteor.R;
import com.miteto.meteor.SettingsActivity;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.model.LogoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The panel as the manager app starts it, with its pickers and the manager dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 300 times. Each round sleeps 10 ms of real time, for background loads, then
     * advances the main looper by 50 ms so that posted UI updates run. The final assert turns a
     * timeout into a test failure, after at most about 3 s of real time.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Rows of a table, highest sort weight first (the first query seeds the presets). */
    private long[] ids(Uri uri) {
        // The first query of a table seeds its presets, so callers can index into the result right
        // away; index 0 is the heaviest row.
        Cursor c = app.getContentResolver().query(uri, new String[]{"_id"}, null, null, "sort_weight DESC");
        long[] ids = new long[c.getCount()];
        for (int i = 0; c.moveToNext(); i++) {
            ids[i] = c.getLong(0);
        }
        c.close();
        return ids;
    }

    private String label(Uri uri, long id) {
        // Assumes the row exists: the moveToFirst result is not checked, so a missing id fails at
        // getString.
        Cursor c = app.getContentResolver().query(ContentUris.withAppendedId(uri, id), new String[]{"label"}, null, null, null);
        c.moveToFirst();
        String s = c.getString(0);
        c.close();
        return s;
    }

    private MeteorPanel launch(Intent extras) {
        // Extras given by the caller are copied in afterwards with putExtras, so they can replace
        // these two defaults. setup() takes the activity through create, start and resume.
        Intent intent = new Intent(app, MeteorPanel.class).putExtra("ui_theme", 1).putExtra("trigger_id", 7);
        intent.putExtras(extras);
        return Robolectric.buildActivity(MeteorPanel.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private MeteorPanel launchWith(long cutinId, long logoId) throws InterruptedException {
        // Both ids travel in the single "cutin_id" long built by packIds. The label loads
        // asynchronously, so the method waits until engineText1 shows the cut-in's label before
        // returning.
        final MeteorPanel panel = launch(new Intent().putExtra("cutin_id", MeteorService.packIds(cutinId, logoId)));
        final String name = label(CutinModel.contentUri, cutinId);
        waitFor(() -> text(panel, R.id.engineText1).equals(name));
        return panel;
    }

    /**
     * Depth-first search that returns the first ListView found under v, or null when there is
     * none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a panel frame and waits for its picker to list rows. */
    private DialogFragment openPicker(MeteorPanel panel, int frame, String tag, int rows) throws InterruptedException {
        panel.findViewById(frame).performClick();
        // Lets the fragment transaction from the click run, so that findFragmentByTag can see the
        // picker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        final DialogFragment picker = (DialogFragment) panel.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(picker);
        // The adapter fills asynchronously, so the wait ends only when the expected number of rows
        // is present.
        waitFor(() -> findList(picker.getView()).getCount() == rows);
        return picker;
    }

    private static boolean checked(ListView list, int position) {
        // Builds a fresh row view from the adapter, so the checked state comes from the adapter's
        // selection rather than from a recycled view on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((CheckBox) row.findViewById(R.id.radio)).isChecked();
    }

    /** Wrench, create and long press of a picker. */
    private void checkPickerButtons(MeteorPanel panel, DialogFragment picker, int mode, Class<?> editor, int row, long rowId) {
        ShadowActivity shadow = shadowOf(panel);
        picker.getView().findViewById(R.id.title_option).performClick();
        Intent list = shadow.getNextStartedActivity();
        assertEquals(InfoListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(mode, list.getIntExtra("MODE", -1));

        picker.getView().findViewById(R.id.buttonLeft).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        Uri image = Uri.parse("content://media/external/images/media/5");
        // Delivers the picked image as the result of the GET_CONTENT request, which is expected to
        // start the editor immediately.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        Intent create = shadow.getNextStartedActivity();
        assertEquals(editor.getName(), create.getComponent().getClassName());
        assertEquals(image, create.getData());

        ListView rows = findList(picker.getView());
        // The listener is called directly with a null view, so only the position and id passed in
        // decide which row is edited.
        assertTrue(rows.getOnItemLongClickListener().onItemLongClick(rows, null, row, rowId));
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(editor.getName(), edit.getComponent().getClassName());
        assertEquals(rowId, edit.getLongExtra("KEY_DATA_ID", 0));
    }

    @Test
    public void showsAppTitleAndGivenPair() throws InterruptedException {
        // Uses the second cut-in row, not the heaviest, so the panel's display must follow the
        // given id rather than a default.
        long cutin = ids(CutinModel.contentUri)[1];
        long logo = ids(LogoModel.contentUri)[0];
        MeteorPanel panel = launchWith(cutin, logo);
        TextView title = panel.findViewById(R.id.title);
        assertEquals(app.getString(R.string.app_name), title.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable, which is expected to be the app
        // icon beside the title.
        assertNotNull(title.getCompoundDrawables()[0]);
        assertEquals(label(LogoModel.contentUri, logo), text(panel, R.id.logoText1));
        assertNotNull(((ImageView) panel.findViewById(R.id.engineImage1)).getDrawable());
        assertNotNull(((ImageView) panel.findViewById(R.id.logoImage1)).getDrawable());
        // With a cut-in loaded, both button1 (Start) and button2 (Share) are enabled.
        assertTrue(panel.findViewById(android.R.id.button1).isEnabled());
        assertTrue(panel.findViewById(android.R.id.button2).isEnabled());
    }

    @Test
    public void noCutinLeavesStartAndShareDisabled() {
        // With no cutin_id extra and nothing stored from an earlier choice, both frames show
        // placeholder texts.
        MeteorPanel panel = launch(new Intent());
        assertEquals(app.getString(R.string.no_selected_item), text(panel, R.id.engineText1));
        assertEquals(app.getString(R.string.none), text(panel, R.id.logoText1));
        assertFalse(panel.findViewById(android.R.id.button1).isEnabled());
        assertFalse(panel.findViewById(android.R.id.button2).isEnabled());
        // A long press on the empty cut-in frame is not consumed and starts no editor.
        assertFalse(panel.findViewById(R.id.engineFrame).performLongClick());
        assertNull(shadowOf(panel).getNextStartedActivity());
    }

    @Test
    public void cutinPickerChecksPreviewsAndHandsOver() throws InterruptedException {
        long[] cutins = ids(CutinModel.contentUri);
        MeteorPanel panel = launch(new Intent());
        DialogFragment picker = openPicker(panel, R.id.engineFrame, "CutinListFragment", cutins.length);
        ListView rows = findList(picker.getView());

        // Clicking a row checks it and starts a MeteorService preview of that cut-in, packed with
        // logo id 0.
        rows.performItemClick(null, 1, cutins[1]);
        assertTrue(checked(rows, 1));
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MeteorService.class.getName(), preview.getComponent().getClassName());
        assertEquals(MeteorService.packIds(cutins[1], 0), preview.getLongExtra("cutin_id", 0));
        // Selection is single-choice: checking row 2 clears row 1.
        rows.performItemClick(null, 2, cutins[2]);
        assertFalse(checked(rows, 1));

        // buttonRight confirms the choice. The panel shows the label, enables Start and stores the
        // id under LAST_SELECTED_CUTIN_ID.
        picker.getView().findViewById(R.id.buttonRight).performClick();
        String name = label(CutinModel.contentUri, cutins[2]);
        assertEquals(name, text(panel, R.id.engineText1));
        assertTrue(panel.findViewById(android.R.id.button1).isEnabled());
        assertEquals(cutins[2], PreferenceManager.getDefaultSharedPreferences(app).getLong("LAST_SELECTED_CUTIN_ID", 0));

        // A fresh launch shows the last choice.
        final MeteorPanel again = launch(new Intent());
        waitFor(() -> text(again, R.id.engineText1).equals(name));

        // The reopened picker checks the row stored by the previous confirm.
        picker = openPicker(again, R.id.engineFrame, "CutinListFragment", cutins.length);
        assertTrue(checked(findList(picker.getView()), 2));
        // Cut-ins use list MODE 1. Long-pressing position 0 must edit the heaviest row, cutins[0].
        checkPickerButtons(again, picker, 1, CutinInfoActivity.class, 0, cutins[0]);
    }

    @Test
    public void logoPickerStartsWithNoneAndHandsOver() throws InterruptedException {
        long cutin = ids(CutinModel.contentUri)[0];
        long[] logos = ids(LogoModel.contentUri);
        MeteorPanel panel = launchWith(cutin, 0);
        // The logo picker adds a leading "none" row with id 0, hence logos.length + 1 rows. That
        // row is checked because the panel was launched with logo id 0.
        DialogFragment picker = openPicker(panel, R.id.logoFrame, "SmartLogoPickerFragment", logos.length + 1);
        ListView rows = findList(picker.getView());
        assertEquals(0, rows.getItemIdAtPosition(0));
        assertTrue(checked(rows, 0));

        // Position 1 holds logos[0] because of the "none" row. The preview packs the panel's
        // current cut-in with that logo.
        rows.performItemClick(null, 1, logos[0]);
        assertTrue(checked(rows, 1));
        assertEquals(MeteorService.packIds(cutin, logos[0]),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getLongExtra("cutin_id", 0));
        picker.getView().findViewById(R.id.buttonRight).performClick();
        assertEquals(label(LogoModel.contentUri, logos[0]), text(panel, R.id.logoText1));
        assertEquals(logos[0], PreferenceManager.getDefaultSharedPreferences(app).getLong("LAST_SELECTED_LOGO_ID", 0));

        picker = openPicker(panel, R.id.logoFrame, "SmartLogoPickerFragment", logos.length + 1);
        // Logos use list MODE 2. The "none" row shifts positions by one, so position 2 is
        // logos[1].
        checkPickerButtons(panel, picker, 2, LogoInfoActivity.class, 2, logos[1]);
    }

    @Test
    public void shareInDirectModeReturnsTheCutinItem() throws InterruptedException {
        long cutin = ids(CutinModel.contentUri)[0];
        long logo = ids(LogoModel.contentUri)[0];
        // The packed logo id wins over the stored last logo, 0 included.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("LAST_SELECTED_LOGO_ID", logo).commit();
        String name = label(CutinModel.contentUri, cutin);
        long[] logos = {logo, 0};
        // The expected title is "cut-in / logo" when a logo is packed, and just the cut-in label
        // when the packed logo id is 0.
        String[] titles = {name + " / " + label(LogoModel.contentUri, logo), name};
        for (int i = 0; i < logos.length; i++) {
            final MeteorPanel panel = launch(new Intent().putExtra("direct_mode", true)
                    .putExtra("cutin_id", MeteorService.packIds(cutin, logos[i])));
            // Share becomes enabled only once the cut-in has loaded, so the click below acts on
            // loaded data.
            waitFor(() -> panel.findViewById(android.R.id.button2).isEnabled());
            panel.findViewById(android.R.id.button2).performClick();
            // In direct mode, Share finishes the panel with RESULT_OK. The result names the
            // service class, the title and the same packed ids that came in.
            assertTrue(panel.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(panel).getResultCode());
            Intent result = shadowOf(panel).getResultIntent();
            assertEquals(MeteorService.class.getName(), result.getStringExtra("cutin_service"));
            assertEquals(titles[i], result.getStringExtra("cutin_title"));
            assertEquals(MeteorService.packIds(cutin, logos[i]), result.getLongExtra("cutin_id", 0));
        }
    }

    /** Shares outside direct mode and presses the dialog's button. */
    private Intent shareThroughDialog(String tag) throws InterruptedException {
        // Without direct_mode, Share sets no result. Instead it shows a dialog whose tag depends
        // on whether the manager package is installed.
        MeteorPanel panel = launchWith(ids(CutinModel.contentUri)[0], 0);
        panel.findViewById(android.R.id.button2).performClick();
        // Runs the pending transaction so that the dialog fragment exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(panel).getResultIntent());
        DialogFragment dialog = (DialogFragment) panel.getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.isFinishing());
        return shadowOf(panel).getNextStartedActivity();
    }

    @Test
    public void shareWithoutManagerOffersItsDownload() throws InterruptedException {
        Intent store = shareThroughDialog("DownloadManagerDialog");
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The download intent is an ACTION_VIEW whose data carries the manager's package name as
        // the "id" query parameter.
        assertEquals("com.miteto.manager", store.getData().getQueryParameter("id"));
    }

    @Test
    public void shareWithManagerOffersToLaunchIt() throws InterruptedException {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.miteto.manager";
        // Registers the manager package and a MAIN/LAUNCHER activity for it, so the panel finds
        // the manager installed and its launch intent resolves to main.
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName("com.miteto.manager", "com.miteto.manager.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        assertEquals(main, shareThroughDialog("LaunchManagerDialog").getComponent());
    }

    @Test
    public void startPlaysThePairAndEditsReloadTheRows() throws Exception {
        final long cutin = ids(CutinModel.contentUri)[0];
        final long logo = ids(LogoModel.contentUri)[0];
        final MeteorPanel panel = launchWith(cutin, logo);
        // Start sends MeteorService the same packed pair that the panel was launched with.
        panel.findViewById(android.R.id.button1).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MeteorService.class.getName(), play.getComponent().getClassName());
        assertEquals(MeteorService.packIds(cutin, logo), play.getLongExtra("cutin_id", 0));

        int[] frames = {R.id.engineFrame, R.id.logoFrame};
        int[] texts = {R.id.engineText1, R.id.logoText1};
        Uri[] tables = {CutinModel.contentUri, LogoModel.contentUri};
        long[] rows = {cutin, logo};
        Class<?>[] editors = {CutinInfoActivity.class, LogoInfoActivity.class};
        for (int i = 0; i < 2; i++) {
            // A long press opens the editor for a result. Its request code is 0 for the cut-in and
            // 1 for the logo, and it carries the row id.
            assertTrue(panel.findViewById(frames[i]).performLongClick());
            ShadowActivity.IntentForResult edit = shadowOf(panel).getNextStartedActivityForResult();
            assertEquals(editors[i].getName(), edit.intent.getComponent().getClassName());
            assertEquals(i, edit.requestCode);
            assertEquals(rows[i], edit.intent.getLongExtra("KEY_DATA_ID", 0));
            ContentValues values = new ContentValues();
            values.put("label", "Edited " + i);
            // The row is changed directly through the resolver before RESULT_OK is delivered. The
            // panel is expected to reload and show the new label, which proves it re-queries
            // instead of keeping the old text.
            app.getContentResolver().update(ContentUris.withAppendedId(tables[i], rows[i]), values, null, null);
            shadowOf(panel).receiveResult(edit.intent, Activity.RESULT_OK, null);
            final int text = texts[i];
            final String want = "Edited " + i;
            waitFor(() -> text(panel, text).equals(want));
        }

        // The settings cog (menu_settings) starts SettingsActivity.
        panel.findViewById(R.id.menu_settings).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
    }
}
