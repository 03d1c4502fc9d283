/*
 * Example driving the panel and the service as a separate app would, printing results instead of
 * asserting. It pumps the main looper in 16 ms steps until the cut-in list fragment fills, then
 * picks a row, confirms and shares it. It reads cutin_id from the result intent and starts
 * MeteorService with it. With the choreographer paused, it steps frames until the service's window
 * view is removed.
 */
package com.miteto.meteor.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.miteto.manager.RenderTarget;
import com.miteto.meteor.MeteorPanel;
import com.miteto.meteor.MeteorService;
import com.miteto.meteor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * The manager app's part, and no more: it starts the panel in direct mode, picks the first stored
 * cut-in, presses Share, then plays the returned id through MeteorService.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerExample {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Advances the looper clock in 16 ms slices of about one frame each: a 48 ms call runs three
     * slices, any value from 1 to 16 runs one, and 0 runs none.
     */
    private static void step(long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * Depth-first search for the first ListView; a view that is not a ViewGroup ends the loop at
     * once through the instanceof check.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void pickShareAndPlay() throws Exception {
        Intent start = new Intent(app, MeteorPanel.class).putExtra("direct_mode", true)
                .putExtra("ui_theme", 0).putExtra("trigger_id", -1);
        MeteorPanel panel = Robolectric.buildActivity(MeteorPanel.class, start).setup().get();

        panel.findViewById(R.id.engineFrame).performClick();
        ListView rows = null;
        // Polls up to 300 times until the CutinListFragment exists, has a view, and its list is
        // non-empty.
        for (int i = 0; i < 300 && (rows == null || rows.getCount() == 0); i++) {
            Thread.sleep(10);
            step(48);
            Fragment picker = panel.getSupportFragmentManager().findFragmentByTag("CutinListFragment");
            rows = picker == null || picker.getView() == null ? null : findList(picker.getView());
        }
        // Selects the first stored cut-in, confirms in the picker, then presses the panel's
        // button2 to return the selection as the activity result.
        rows.performItemClick(null, 0, rows.getItemIdAtPosition(0));
        ((View) rows.getRootView().findViewById(R.id.buttonRight)).performClick();
        panel.findViewById(android.R.id.button2).performClick();

        Intent result = shadowOf(panel).getResultIntent();
        long id = result.getLongExtra("cutin_id", 0);
        System.out.println("picked: " + result.getStringExtra("cutin_title") + ", id " + id);

        // frames wait for the clock, so the animation runs in step with it
        ShadowChoreographer.setPaused(true);
        // The window manager shadow lists added views; the count taken before play lets the loop
        // detect when the service's view is gone.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        int before = windows.getViews().size();
        Intent play = new Intent(app, MeteorService.class).putExtra("cutin_id", id);
        ServiceController<MeteorService> service =
                Robolectric.buildService(MeteorService.class, play).create().startCommand(0, 1);
        // Reflection reads RenderTarget's private views map from the service to report the
        // renderer class; the first key is taken, so the map must hold an entry after
        // startCommand.
        Field views = RenderTarget.class.getDeclaredField("views");
        views.setAccessible(true);
        Object renderer = ((Map<?, ?>) views.get(service.get())).keySet().iterator().next();
        System.out.println("playing: " + renderer.getClass().getSimpleName());
        // At most 600 steps of 16 ms, about 9.6 s of clock, ending early once the window count
        // drops back.
        for (int i = 0; i < 600 && windows.getViews().size() > before; i++) {
            step(16);
        }
        System.out.println("view removed: " + (windows.getViews().size() == before)
                + ", service stopped: " + shadowOf(service.get()).isStoppedBySelf());
    }
}
