/*
 * Shared helpers for the editor tests. Each helper that triggers UI work idles the Robolectric
 * main looper afterwards, so posted callbacks, dialog fragments and list loads have run before the
 * caller asserts. Fixture methods create a 400 by 200 red bitmap, save it as a picked image file,
 * and locate files in the app's cutin directory. Query helpers read content rows and the services
 * the screen started.
 */
package com.miteto.meteor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.miteto.meteor.MeteorService;
import com.miteto.meteor.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers shared by the editor tests: a source image, dialogs, rows and preview starts. */
public abstract class EditorTestBase {
    final Application app = RuntimeEnvironment.getApplication();

    static Bitmap bitmap() {
        // The one bitmap, of fixed size and a single colour, backs both picked images and stored
        // ones.
        Bitmap b = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        return b;
    }

    /** A picked image, as a file Uri. */
    Uri image() throws Exception {
        Bitmap b = bitmap();
        // Written to the cache dir as src.png, replacing any earlier file of that name; its file
        // Uri is what putUriExtras receives.
        File f = new File(app.getCacheDir(), "src.png");
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(f);
    }

    /** A file of the app's image store (cut-ins under main/, logos under logo/). */
    File store(String path) {
        // getDir with mode 0 opens, or creates, the app's private cutin directory; path is
        // relative to it, for example main/preview.
        return new File(app.getDir("cutin", 0), path);
    }

    static void until(BooleanSupplier c) throws Exception {
        // Up to 300 rounds, each advancing the looper clock 20 ms and sleeping 10 ms of real time
        // for background threads, about 6 s of looper time in all.
        for (int i = 0; i < 300 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The final check fails the test if the condition never held within the budget.
        assertTrue(c.getAsBoolean());
    }

    static <T extends Fragment> T dialog(FragmentActivity a, Class<T> c) {
        // Idling first lets a pending show commit the fragment before the lookup by its
        // simple-class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        T f = c.cast(a.getSupportFragmentManager().findFragmentByTag(c.getSimpleName()));
        assertNotNull(c.getSimpleName(), f);
        return f;
    }

    static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null if there is none.
     */
    static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    static void pickRow(Fragment f, int pos) throws Exception {
        ListView l = list(f.getView());
        // Waits until the adapter has more than pos rows, because lists may fill asynchronously.
        until(() -> l.getCount() > pos);
        l.performItemClick(null, pos, l.getItemIdAtPosition(pos));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a name into the TextInputDialog the screen shows and confirms it. */
    static void enterName(FragmentActivity a, String name) {
        Fragment f = dialog(a, com.miteto.meteor.dialog2.TextInputDialog.class);
        ((EditText) f.getView().findViewById(R.id.editText)).setText(name);
        click(f, R.id.buttonRight);
    }

    Intent nextPreview() throws Exception {
        // The started service is peeked and then consumed, so successive calls return successive
        // previews in order.
        until(() -> shadowOf(app).peekNextStartedService() != null);
        Intent i = shadowOf(app).getNextStartedService();
        assertEquals(MeteorService.class.getName(), i.getComponent().getClassName());
        return i;
    }

    static int swatch(Activity a, int id) {
        // The swatch must hold a ColorDrawable; any other drawable fails with ClassCastException.
        return ((ColorDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getColor();
    }

    static String title(FragmentActivity a) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /** Presses Back; returns the confirmation it shows, or null. */
    static AlertDialog back(FragmentActivity a) {
        // The reset makes getLatestDialog return only a dialog shown by this Back press, and null
        // otherwise.
        ShadowDialog.reset();
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void touch(View v, int action) {
        // A minimal event at 0,0 with down time 0 and the current uptime as event time.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 0, 0, 0));
    }

    /** The last row of the table (or the row of an item uri). */
    Cursor row(Uri uri, String[] projection) {
        Cursor c = app.getContentResolver().query(uri, projection, null, null, null);
        // The assertion fails on an empty result; on success the caller owns the cursor and must
        // close it.
        assertTrue(c.moveToLast());
        return c;
    }
}
