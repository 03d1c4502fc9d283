/*
 * Robolectric tests for MeteorService: each test starts the service with an intent whose extras
 * pick a stored cut-in, a sample or an editor preview, then inspects the overlay view that the
 * service adds to the shadow window manager. Time moves only through idle, which steps the main
 * looper in 16 ms frames while setUp keeps the choreographer paused, so animation steps run at
 * their scheduled times. playToEnd checks the view mid-run, then checks that the window is gone
 * and the service stopped itself. The last test builds each engine's renderer through
 * RendererFactory and collects the colours it draws with.
 */
package com.miteto.meteorengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miteto.meteor.MeteorService;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.model.LogoModel;
import com.miteto.meteor.renderer.RendererFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EngineServiceTest {

    /**
     * Four distinct opaque colours, so a set of drawn colours can be compared with exactly these
     * four members.
     */
    private static final int[] COLORS = {0xFF000001, 0xFF000002, 0xFF000003, 0xFF000004};

    /**
     * The Robolectric application; it supplies the content resolver for stored rows and the window
     * service whose shadow lists the added views.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // frames wait for the clock, as on a device, instead of running the views' redraws ahead
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Runs create and then onStartCommand with flags 0 and start id 1, so any overlay view is
     * added before this returns; the controller is returned so tests can read the service's stop
     * state or destroy it.
     */
    private ServiceController<MeteorService> start(Intent intent) {
        return Robolectric.buildService(MeteorService.class, intent).create().startCommand(0, 1);
    }

    private ServiceController<MeteorService> start(long cutinId) {
        return start(new Intent(context, MeteorService.class).putExtra("cutin_id", cutinId));
    }

    /**
     * Every view the service has added through the window manager; a playing cut-in shows up as
     * one entry here and is gone once removed.
     */
    private List<View> windows() {
        ShadowWindowManagerImpl wm = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    /** Advances the clock a frame at a time, so each posted step starts on time. */
    private static void idle(long millis) {
        // Whole 16 ms frames until millis is reached or passed, for example idle(1000) runs 63
        // frames, which is 1008 ms.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Plays the started cut-in: it shows mid-run, then it is removed and the service stops. */
    private View playToEnd(ServiceController<MeteorService> controller) {
        // Exactly one window before any time passes, so callers must let an earlier cut-in finish
        // first.
        assertEquals(1, windows().size());
        View root = windows().get(0);
        idle(1000);
        // After about a second the frame has been laid out with a nonzero width and the main image
        // shows.
        assertTrue(root.findViewById(ViewIds.frame).getWidth() > 0);
        assertEquals(View.VISIBLE, root.findViewById(ViewIds.mainImage).getVisibility());
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        // About four seconds in all must cover a full run at normal speed.
        idle(3000);
        assertTrue(windows().isEmpty());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        return root;
    }

    private static int imageWidth(View root, int id) {
        // Throws ClassCastException if the image's drawable is not a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void storedPresetOfEachEnginePlaysToItsEnd() {
        // Takes the first stored logo; its id is packed with each cut-in id below.
        Cursor logos = context.getContentResolver().query(LogoModel.contentUri,
                new String[]{"_id"}, null, null, null);
        logos.moveToFirst();
        long logoId = logos.getLong(0);
        logos.close();
        Cursor cutins = context.getContentResolver().query(CutinModel.contentUri,
                new String[]{"_id", "engine"}, null, null, null);
        Set<Integer> engines = new HashSet<Integer>();
        // Indexed by the engine column: engine 0 must inflate ripples1, engine 1 box1T and engine
        // 2 lineShower, and any other engine value makes the lookup throw.
        int[] layoutChild = {ViewIds.ripples1, ViewIds.box1T, ViewIds.lineShower};
        while (cutins.moveToNext()) {
            int engine = cutins.getInt(1);
            engines.add(engine);
            // Each cut-in plays to its end before the next one starts, which keeps the
            // single-window check in playToEnd true.
            View root = playToEnd(start(MeteorService.packIds(cutins.getLong(0), logoId)));
            assertNotNull(root.findViewById(layoutChild[engine]));
            assertEquals(250, imageWidth(root, ViewIds.mainImage));
            assertNotNull(((ImageView) root.findViewById(ViewIds.logo)).getColorFilter());
        }
        cutins.close();
        // The stored rows together must cover all three engines.
        assertEquals(new HashSet<Integer>(Arrays.asList(0, 1, 2)), engines);
    }

    @Test
    public void sampleEnginePlaysWithTheExtras() {
        // The assertions below expect AL to arrive as the frame's alpha and AP as its layout
        // gravity.
        Intent intent = new Intent(context, MeteorService.class).putExtra("cutin_id", -1L)
                .putExtra("AL", 0.5f).putExtra("AN", 2f).putExtra("AP", Gravity.TOP);
        ServiceController<MeteorService> controller = start(intent);
        View frame = windows().get(0).findViewById(ViewIds.frame);
        assertEquals(0.5f, frame.getAlpha(), 0f);
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) frame.getLayoutParams()).gravity);
        // The sample's main image is 210 wide, against 250 for stored presets.
        assertEquals(210, imageWidth(windows().get(0), ViewIds.mainImage));
        assertNotNull(windows().get(0).findViewById(ViewIds.box3T));
        // Frames from 0 to 1184 make 75 steps, which is exactly 1200 ms.
        idle(1200); // speed 2 halves the run
        assertTrue(windows().isEmpty());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void editorPreviewsPlayFromTheirExtras() {
        // The first preview must finish and remove its window before the second starts.
        playToEnd(start(new Intent(context, MeteorService.class).putExtra("cutin_id", 0L)
                .putExtra("PCE", 2).putExtra("PCC", COLORS).putExtra("PCD", -1)
                .putExtra("UDL", true)));
        View root = playToEnd(start(new Intent(context, MeteorService.class)
                .putExtra("cutin_id", MeteorService.packIds(0, 0))
                .putExtra("UDC", true).putExtra("PLCF", 1)));
        // box1T is the view that only engine 1's layout has.
        assertNotNull(root.findViewById(ViewIds.box1T));
        assertNotNull(((ImageView) root.findViewById(ViewIds.logo)).getColorFilter());
    }

    @Test
    public void slashesLeanAtTheirAngle() {
        start(new Intent(context, MeteorService.class).putExtra("cutin_id", 0L)
                .putExtra("PCE", 2).putExtra("PCC", COLORS).putExtra("PCD", -1));
        View slashes = windows().get(0).findViewById(ViewIds.slashLine);
        // Lets the slash lines reach a drawn state before the view is drawn.
        idle(1200);
        List<float[]> lines = new ArrayList<float[]>();
        // The canvas records every line drawn, and all other draw calls keep Canvas's own
        // behaviour.
        slashes.draw(new Canvas() {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                lines.add(new float[]{x0, y0, x1, y1});
            }
        });
        assertFalse(lines.isEmpty());
        // MeteorController asks for 30 degrees
        float[] line = lines.get(0);
        // The slope magnitude |dy/dx| of the first line must match tan 30°, about 0.577, within
        // 0.001.
        assertEquals(Math.tan(Math.toRadians(30)), Math.abs((line[3] - line[1]) / (line[2] - line[0])), 1e-3);
    }

    @Test
    public void nothingToShowStopsAtOnce() {
        // a cut-in id with no row, and a preview without its colours
        Intent[] intents = {
                new Intent(context, MeteorService.class).putExtra("cutin_id", MeteorService.packIds(999, 0)),
                new Intent(context, MeteorService.class).putExtra("cutin_id", 0L).putExtra("PCE", 1)};
        // Both intents must add no window at all, and the service must stop itself during
        // startCommand.
        for (Intent intent : intents) {
            ServiceController<MeteorService> controller = start(intent);
            assertTrue(windows().isEmpty());
            assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        }
    }

    @Test
    public void stoppingTheServiceRemovesAPlayingView() {
        ServiceController<MeteorService> controller = start(-1);
        idle(300);
        assertEquals(1, windows().size());
        // Destroying the service mid-run must remove its view without waiting for the animation.
        controller.destroy();
        assertTrue(windows().isEmpty());
    }

    @Test
    public void eachEngineDrawsWithTheFourColours() {
        // Created but never started; it only serves as the target that renderers and views are
        // built for.
        MeteorService target = Robolectric.buildService(MeteorService.class).create().get();
        CutinModel cutin = CutinModel.create("c", 0, 0, COLORS, null, 1);
        Set<Integer> expected = new HashSet<Integer>();
        for (int color : COLORS) {
            expected.add(color);
        }
        // Engines 0 to 2, the same range that the stored presets cover.
        for (int engine = 0; engine < 3; engine++) {
            RendererFactory factory = RendererFactory.create(context, engine);
            factory.applyCutinStyle(cutin);
            Object renderer = factory.createRenderer(target);
            Set<Integer> drawn = new HashSet<Integer>();
            // Each engine returns a different renderer type, so the colours are read from that
            // type's own fields.
            if (renderer instanceof PlainRenderer) {
                PlainState s = ((PlainRenderer) renderer).config;
                drawn.addAll(Arrays.asList(s.tintColor, s.backgroundColor, s.secondaryColor,
                        s.foregroundColor, s.shadowColor1, s.shadowColor2));
            } else if (renderer instanceof MeteorBoxLayer) {
                MeteorBoxLayer box = (MeteorBoxLayer) renderer;
                View root = box.createView(target);
                drawn.add(box.config.tintColor);
                for (int id : new int[]{ViewIds.box1T, ViewIds.box2T, ViewIds.box3T}) {
                    // The box views' colours sit in the paints of their ShapeDrawable backgrounds.
                    drawn.add(((ShapeDrawable) root.findViewById(id).getBackground()).getPaint().getColor());
                }
            } else {
                MeteorParams p = ((MeteorController) renderer).params;
                drawn.addAll(Arrays.asList(p.tintColor, p.rippleColor, p.rippleColorAlt,
                        p.lineColorA, p.lineColorB, p.boxColor, p.shadowColor1));
            }
            // Set equality means the engine uses each of the four colours and no other; the
            // message names the engine that fails.
            assertEquals("engine " + engine, expected, drawn);
        }
    }
}
