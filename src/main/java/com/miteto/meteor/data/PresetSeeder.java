/*
 * Builds insert operations for the built-in cut-in and logo presets and appends them to a list the
 * caller owns. Nothing is written until the caller applies that list. Each preset is built through
 * its model's create method and turned into values with toContentValues, so its columns follow the
 * model's own mapping.
 */
package com.miteto.meteor.data;

import android.content.ContentProviderOperation;
import android.content.Context;

import com.miteto.meteor.R;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.model.LogoModel;
import com.miteto.meteor.renderer.RendererFactory;

import java.util.ArrayList;

public class PresetSeeder {

    public static void addCutinPresets(Context context, ArrayList<ContentProviderOperation> operations) {
        CutinModel preset;
        String prefix = context.getString(R.string.preset_);

        preset = CutinModel.create(prefix + "B", 1, 1, RendererFactory.presetColors(2), "res://sample_ossan_250_120", 1);
        operations.add(ContentProviderOperation.newInsert(CutinModel.contentUri)
                .withValues(preset.toContentValues())
                .build());

        preset = CutinModel.create(prefix + "L", 1, 2, RendererFactory.presetColors(0), "res://sample_nijiko_250_120", 1);
        operations.add(ContentProviderOperation.newInsert(CutinModel.contentUri)
                .withValues(preset.toContentValues())
                .build());

        preset = CutinModel.create(prefix + "R", 1, 0, RendererFactory.presetColors(1), "res://sample_wanko_250_120", 1);
        operations.add(ContentProviderOperation.newInsert(CutinModel.contentUri)
                .withValues(preset.toContentValues())
                .build());
    }

    /**
     * Appends two logo inserts. Both use the same bundled image and differ in their label and the
     * other create arguments.
     */
    public static void addLogoPresets(Context context, ArrayList<ContentProviderOperation> operations) {
        LogoModel logo = LogoModel.create(0, "METEOR-M", "res://logo_meteor_dark", 3);
        operations.add(ContentProviderOperation.newInsert(LogoModel.contentUri)
                .withValues(logo.toContentValues())
                .build());

        logo = LogoModel.create(1, "METEOR-W", "res://logo_meteor_dark", 2);
        operations.add(ContentProviderOperation.newInsert(LogoModel.contentUri)
                .withValues(logo.toContentValues())
                .build());
    }

}
