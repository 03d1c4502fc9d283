/*
 * Drives SettingsActivity under Robolectric and checks how gravity, alpha and animation-scale
 * settings move from picker dialogs into CutinPrefs and then into a played cut-in. Each picker
 * previews a choice by starting MeteorService with the sample cut-in id and the choice as an
 * extra, stores it only on confirm and relabels its row. Cancelling stores nothing. The license
 * and credits rows load shipped HTML assets into a WebView whose links open outside the app, and
 * back returns to the list. play() starts a stored cut-in the way the panel's Start does, then
 * runs the service by hand until it stops itself, so the overlay's alpha, gravity and total run
 * time can be compared before and after confirming new values.
 */
package com.miteto.meteor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miteto.manager.CutinPanelHelper;
import com.miteto.meteor.MeteorService;
import com.miteto.meteor.R;
import com.miteto.meteor.SettingsActivity;
import com.miteto.meteor.data.CutinPrefs;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.renderer.RendererFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The settings screen as the panel's cog opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Runs pending main-looper tasks, such as fragment transactions and dialog dismissals, so
     * their effects are visible before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(SettingsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a settings row and returns the picker it shows. */
    private static DialogFragment pick(SettingsActivity a, int row, String tag) {
        a.findViewById(row).performClick();
        idle();
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void click(DialogFragment picker, int id) {
        picker.getView().findViewById(id).performClick();
        idle();
    }

    /** The next service start: a preview of the sample cut-in (-1). */
    private Intent nextPreview() {
        // Asserts the target and the sample id, then returns the intent so that the caller can
        // read the previewed setting from its extras.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(MeteorService.class.getName(), intent.getComponent().getClassName());
        assertEquals(-1L, intent.getLongExtra("cutin_id", 0));
        return intent;
    }

    @Test
    public void showsStoredValuesAndVersion() {
        CutinPrefs prefs = new CutinPrefs(app);
        // Writes made between beginEdit and commit are stored together, before the activity reads
        // them in open().
        prefs.beginEdit();
        prefs.setGravity(Gravity.TOP);
        prefs.setAlpha(0.5f);
        prefs.setAnimScale(1.5f);
        prefs.commit();

        SettingsActivity a = open();

        assertEquals("Settings", a.getTitle().toString());
        // The stored values are expected to be shown as labels: Gravity.TOP as "Top", 0.5 as "50%"
        // and 1.5 as "x1.5".
        assertEquals("Top", text(a, R.id.gravityValue));
        assertEquals("50%", text(a, R.id.alphaValue));
        assertEquals("x1.5", text(a, R.id.animscaleValue));
        assertEquals("1.0.2", text(a, R.id.versionValue));
    }

    @Test
    public void pickersPreviewStoreOnConfirmAndRelabel() {
        SettingsActivity a = open();
        CutinPrefs prefs = new CutinPrefs(app);
        // Defaults: bottom, 100%, x1.0.
        assertEquals("Bottom", text(a, R.id.gravityValue));

        DialogFragment gravity = pick(a, R.id.gravityFrame, "GravityDialog");
        // The gravity options are the first child of the dialog's body. The test expects position
        // 0 to be Top.
        ListView rows = (ListView) ((ViewGroup) gravity.getView().findViewById(R.id.body)).getChildAt(0);
        rows.performItemClick(null, 0, 0);
        // Selecting a row only previews it, through the "AP" extra; the stored gravity stays
        // Bottom until buttonRight.
        assertEquals(Gravity.TOP, nextPreview().getIntExtra("AP", 0));
        assertEquals(Gravity.BOTTOM, prefs.getGravity());
        click(gravity, R.id.buttonRight);
        assertEquals(Gravity.TOP, prefs.getGravity());
        assertEquals("Top", text(a, R.id.gravityValue));
        // Confirming also dismisses the dialog.
        assertFalse(gravity.isAdded());

        DialogFragment alpha = pick(a, R.id.alphaFrame, "AlphaFragment");
        ((SeekBar) alpha.getView().findViewById(R.id.seekBar)).setProgress(4);
        click(alpha, R.id.buttonLeft);
        assertEquals(0.5f, nextPreview().getFloatExtra("AL", 0), 0);
        assertEquals(1f, prefs.getAlpha(), 0);
        click(alpha, R.id.buttonRight);
        assertEquals(0.5f, prefs.getAlpha(), 0);
        assertEquals("50%", text(a, R.id.alphaValue));

        DialogFragment scale = pick(a, R.id.animscaleFrame, "AnimScaleFragment");
        ((SeekBar) scale.getView().findViewById(R.id.seekBar)).setProgress(15);
        click(scale, R.id.buttonLeft);
        assertEquals(2f, nextPreview().getFloatExtra("AN", 0), 0);
        click(scale, R.id.buttonRight);
        assertEquals(2f, prefs.getAnimScale(), 0);
        assertEquals("x2.0", text(a, R.id.animscaleValue));
    }

    @Test
    public void cancelledPickerStoresNothing() {
        SettingsActivity a = open();
        DialogFragment alpha = pick(a, R.id.alphaFrame, "AlphaFragment");
        ((SeekBar) alpha.getView().findViewById(R.id.seekBar)).setProgress(0);
        // Cancelling the dialog discards progress 0, so alpha stays 1 and its label stays "100%".
        alpha.getDialog().cancel();
        idle();

        assertFalse(alpha.isAdded());
        assertEquals(1f, new CutinPrefs(app).getAlpha(), 0);
        assertEquals("100%", text(a, R.id.alphaValue));
    }

    @Test
    public void licenseAndCreditsOpenShippedPagesAndBackReturns() throws Exception {
        SettingsActivity a = open();
        // The arrays line up by index: row, expected title, asset page, and expected number of
        // links in that page.
        int[] rows = {R.id.licenseFrame, R.id.credits};
        String[] titles = {"Open source licenses", "Credits"};
        String[] pages = {"license.html", "credits.html"};
        int[] linkCounts = {2, 0};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            idle();
            WebView web = (WebView) a.findViewById(R.id.webview);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(web).getLastLoadedUrl());
            assertEquals(titles[i], a.getTitle().toString());
            // The "\\A" delimiter makes next() return the whole asset as one token.
            Scanner page = new Scanner(a.getAssets().open(pages[i])).useDelimiter("\\A");
            // Captures each href value, so that every link in the shipped page is checked, not a
            // chosen sample.
            Matcher links = Pattern.compile("href=\"([^\"]+)\"").matcher(page.next());
            page.close();
            // A tapped link opens outside the app.
            shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, null));
            int count = 0;
            while (links.find()) {
                count++;
                // Each link is expected to be taken over by the client (true) and to start
                // ACTION_VIEW with the same URL.
                assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links.group(1)));
                Intent view = shadowOf(a).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertEquals(links.group(1), view.getDataString());
            }
            assertEquals(linkCounts[i], count);

            // The first back closes the page and shows the settings list again without finishing;
            // only a second back, after the loop, finishes.
            a.onBackPressed();
            idle();
            assertNull(a.findViewById(R.id.webview));
            assertEquals(View.VISIBLE, a.findViewById(R.id.gravityFrame).getVisibility());
            assertFalse(a.isFinishing());
        }
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /**
     * Plays a stored cut-in as the panel's Start does; returns the frame's alpha and gravity and
     * the milliseconds until the run ends.
     */
    private float[] play(long cutinId) {
        // startCutin only queues a service start. The service is then built from that intent and
        // onStartCommand is run by hand, because Robolectric does not run started services itself.
        new CutinPanelHelper(app).startCutin(MeteorService.class, MeteorService.packIds(cutinId, 0), -1);
        ServiceController<MeteorService> service =
                Robolectric.buildService(MeteorService.class, shadowOf(app).getNextStartedService())
                        .create().startCommand(0, 1);
        idle();
        WindowManager wm = (WindowManager) service.get().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        // The last view added to the window manager is taken as the cut-in overlay. Its frame's
        // alpha and layout gravity carry the stored settings.
        View frame = views.get(views.size() - 1).findViewById(R.id.frame);
        float[] seen = {frame.getAlpha(), ((FrameLayout.LayoutParams) frame.getLayoutParams()).gravity, 0};
        // Advances the looper in 50 ms steps until the service stops itself, with a 30000 ms
        // limit, so the measured run time has 50 ms resolution.
        while (!shadowOf(service.get()).isStoppedBySelf() && seen[2] < 30000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            seen[2] += 50;
        }
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        return seen;
    }

    @Test
    public void confirmedValuesPlaceFadeAndTimeTheNextCutin() {
        long id = ContentUris.parseId(app.getContentResolver().insert(CutinModel.contentUri,
                CutinModel.create("c", 1, 1, RendererFactory.presetColors(0), "res://sample_nijiko_250_120", 1)
                        .toContentValues()));
        float[] before = play(id);
        assertEquals(1f, before[0], 0);
        assertEquals(Gravity.BOTTOM, (int) before[1]);

        SettingsActivity a = open();
        DialogFragment gravity = pick(a, R.id.gravityFrame, "GravityDialog");
        ((ListView) ((ViewGroup) gravity.getView().findViewById(R.id.body)).getChildAt(0)).performItemClick(null, 0, 0);
        click(gravity, R.id.buttonRight);
        DialogFragment alpha = pick(a, R.id.alphaFrame, "AlphaFragment");
        ((SeekBar) alpha.getView().findViewById(R.id.seekBar)).setProgress(4);
        click(alpha, R.id.buttonRight);
        DialogFragment scale = pick(a, R.id.animscaleFrame, "AnimScaleFragment");
        ((SeekBar) scale.getView().findViewById(R.id.seekBar)).setProgress(15);
        click(scale, R.id.buttonRight);

        float[] after = play(id);
        assertEquals(0.5f, after[0], 0);
        assertEquals(Gravity.TOP, (int) after[1]);
        // x2.0 halves every duration of the run.
        assertTrue(before[2] + " -> " + after[2], after[2] < before[2] * 0.7f);
    }
}
