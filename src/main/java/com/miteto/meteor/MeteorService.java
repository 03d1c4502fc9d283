/*
 * Render service that builds a Renderer for each start request. A data value of -1 builds a fixed
 * demo engine from packaged drawables and stored preferences; any other value is split by
 * unpackIds into a cutin id and a logo id. A positive id is read from the content provider; a zero
 * id is replaced by a default or by preview settings from the intent extras. The results are
 * applied to a RendererFactory chosen by engine. packIds and unpackIds define the 20-bit layout
 * the panel also uses.
 */
package com.miteto.meteor;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.miteto.manager.RenderTarget;
import com.miteto.manager.Renderer;
import com.miteto.meteor.data.CutinPrefs;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.model.LogoModel;
import com.miteto.meteor.renderer.RendererFactory;
import com.miteto.meteorengine.BaseMeteorConfig;
import com.miteto.meteorengine.BaseMeteorView;
import com.miteto.meteorengine.MeteorBoxLayer;
import com.miteto.meteorengine.MeteorConfig;

public class MeteorService extends RenderTarget {

    @Override
    protected Renderer onCreateRenderer(Intent intent, long data) {
        Renderer renderer;
        if (data == -1) {
            renderer = buildEngine(intent);
        } else {
            long[] ids = unpackIds(data);
            CutinModel cutin = null;
            boolean useDefaultCutin =
                    intent.getBooleanExtra("UDC", false);
            ContentResolver cr = getContentResolver();
            Cursor cursor;
            // The cutin source is chosen in order: a stored row for a positive id, then the
            // default sample when UDC is true, then the preview extras.
            if (ids[0] > 0) {
                Uri uri = ContentUris.withAppendedId(CutinModel.contentUri, ids[0]);
                cursor = cr.query(uri, new String[]{"engine", "colors", "image_uri", "direction"}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        cutin = new CutinModel();
                        cutin.engine = cursor.getInt(0);
                        // Colours are stored as one string and turned into an int array here.
                        cutin.colors = CutinModel.parseColors(cursor.getString(1));
                        cutin.imageUri = cursor.getString(2);
                        cutin.direction = cursor.getInt(3);
                    }
                    cursor.close();
                }
            } else if (useDefaultCutin) {
                cutin = new CutinModel();
                cutin.imageUri = "res://sample_nijiko_250_120";
                cutin.engine = 1;
                cutin.colors = RendererFactory.presetColors(0);
                cutin.direction = 1;
            } else {
                // A preview cutin needs an engine of 0 or more and a colour array; the direction
                // falls back to 1.
                int engine = intent.getIntExtra("PCE", -1);
                int[] colors = intent.getIntArrayExtra("PCC");
                int direction = intent.getIntExtra("PCD", 1);
                if (engine >= 0 && colors != null) {
                    cutin = new CutinModel();
                    cutin.engine = engine;
                    cutin.colors = colors;
                    cutin.direction = direction;
                    cutin.imageUri = "dir://preview";
                }
            }
            // Without a cutin the service stops itself and returns no renderer; this also happens
            // when a positive id has no stored row.
            if (cutin == null) {
                Log.e("MeteorService", "cutin not found");
                stopSelf();
                renderer = null;
            } else {
                // The factory is picked by engine and receives style, image, logo and preferences
                // in this order before it builds the renderer.
                RendererFactory factory = RendererFactory.create(this, cutin.engine);
                factory.applyCutinStyle(cutin);
                factory.applyCutinImage(cutin);
                // The logo follows the same order: a stored row, then the default logo when UDL is
                // true, then a preview logo when PLCF is 0 or more; otherwise no logo is applied.
                if (ids[1] > 0) {
                    Uri uri = ContentUris.withAppendedId(LogoModel.contentUri, ids[1]);
                    cursor = cr.query(uri, new String[]{"image_uri", "color_filter"}, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            LogoModel logo = new LogoModel();
                            logo.imageUri = cursor.getString(0);
                            logo.colorFilter = cursor.getInt(1);
                            factory.applyLogoImage(logo);
                        }
                        cursor.close();
                    }
                } else {
                    LogoModel logo = new LogoModel();
                    boolean useDefaultLogo = intent.getBooleanExtra("UDL", false);
                    int logoColorFilter = intent.getIntExtra("PLCF", -1);
                    if (useDefaultLogo) {
                        logo.imageUri = "res://logo_meteor_dark";
                        logo.colorFilter = 2;
                        factory.applyLogoImage(logo);
                    } else if (logoColorFilter >= 0) {
                        logo.imageUri = "dir://preview";
                        logo.colorFilter = logoColorFilter;
                        factory.applyLogoImage(logo);
                    }
                }
                factory.applyPreferences(this, false);
                renderer = factory.createRenderer(this);
            }
        }
        return renderer;
    }

    /**
     * Used only for data -1; it needs no stored rows, because every image comes from resources and
     * every colour from preset 0.
     */
    private BaseMeteorView buildEngine(Intent intent) {
        CutinPrefs cutinPrefs = new CutinPrefs(getApplicationContext());

        int colors[] = RendererFactory.presetColors(0);
        MeteorConfig style = new MeteorConfig();
        style.bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.sample_bachan_210_120, null);
        style.logoBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.logo_settings, null);
        style.tintMode = BaseMeteorConfig.TINT_ADD;
        style.tintColor = colors[0];
        // Preset 0 is spread over the style: entry 0 is the tint, 1 box 3's colour, 2 box 2's and
        // 3 box 1's.
        style.box1Color = colors[3];
        style.box2Color = colors[2];
        style.box3Color = colors[1];

        // Intent extras override the stored preferences for alpha, speed and gravity.
        style.alpha = intent.getFloatExtra("AL", cutinPrefs.getAlpha());
        style.speed = intent.getFloatExtra("AN", cutinPrefs.getAnimScale());
        style.gravity = intent.getIntExtra("AP", cutinPrefs.getGravity());
        style.direction = -1;

        return new MeteorBoxLayer(this, style);
    }

    // logo id goes above the lower 20 bits, cutin id into them
    public static long packIds(long cutinId, long logoId) {
        // For cutin 5 and logo 3, 3 << 20 is 3145728, and adding 5 gives 3145733.
        return ((logoId << 20) + cutinId);
    }

    public static long[] unpackIds(long srcIds) {
        long[] ids = new long[2];
        // Each half is masked to 20 bits, so ids round-trip only from 0 to 1048575; a larger cutin
        // id carries into the logo half.
        ids[0] = srcIds & 0xfffff;
        ids[1] = (srcIds >> 20) & 0xfffff;
        return ids;
    }
}
