/*
 * Keeps the last selected cut-in and logo ids and the palette colours in the default shared
 * preferences. Getters read directly, but setters only stage changes. beginEdit must run first to
 * create the editor, and nothing is stored until commitEdits.
 */
package com.miteto.meteor.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {

    private SharedPreferences  preferences;
    private SharedPreferences.Editor editor;
    private Context context;

    public PreferenceStore(Context context) {
        // 設定データにアクセス
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
    }

    public void beginEdit() {
        editor = preferences.edit();
    }

    public void setLastCutinId(long idCutin) {
        editor.putLong("LAST_SELECTED_CUTIN_ID", idCutin);
    }

    /**
     * Stores the colours as decimal ints joined by commas, so {0xFFFFA500, 255} becomes
     * "-23296,255". The array must hold at least one colour, because colors[0] is read without a
     * check.
     */
    public void setPaletteColors(int[] colors) {
        StringBuilder colorString = new StringBuilder();
        final int paletteColorsCount = colors.length;
        colorString.append(Integer.toString(colors[0]));
        for(int i = 1; i < paletteColorsCount; ++i) {
            colorString.append(",");
            colorString.append(Integer.toString(colors[i]));
        }
        editor.putString("PALETTE_COLORS", colorString.toString());
    }

    public void commitEdits() {
        editor.commit();
    }

    public void setLastLogoId(long idLogo) {
        editor.putLong("LAST_SELECTED_LOGO_ID", idLogo);

    }

    public long getLastCutinId() {
        // Returns 0 until an id is saved. SQLite AUTOINCREMENT ids start at 1, so 0 names no row.
        return preferences.getLong("LAST_SELECTED_CUTIN_ID", 0);
    }

    public long getLastLogoId() {
        return preferences.getLong("LAST_SELECTED_LOGO_ID", 0);
    }

    public int[] getPaletteColors() {
        int[] colors;
        String colorString =
                preferences.getString("PALETTE_COLORS", null);
        if(colorString == null) {
            colors = new int[] { 0xFFFFA500, 0xFF00A5FF, 0xFF99CC00, 0xFFCC0000, 0xFF9933CC, 0xFFFFFFFF };
        } else {
            // Reverses setPaletteColors. A token that is not a decimal int makes parseInt throw
            // NumberFormatException.
            String[] tokens = colorString.split(",");
            final int paletteColorsCount = tokens.length;
            colors = new int[paletteColorsCount];
            for(int i = 0; i < paletteColorsCount; ++i) {
                colors[i] = Integer.parseInt(tokens[i]);
            }
        }
        return colors;
    }





}
