/*
 * Stores cut-in display settings (gravity, alpha and animation scale) in the "CUTIN" shared
 * preferences file, opened in multi-process mode. Writes are batched: beginEdit creates the
 * editor, the setters stage values on it, and commit writes them out. The getters read straight
 * from the preferences and fall back to defaults.
 */
package com.miteto.meteor.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;

public class CutinPrefs {

    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;


    private static final String PREFS_NAME = "CUTIN";
    private static final String KEY_GRAVITY = "KEY_GRAVITY";
    private static final String KEY_ALPHA = "KEY_ALPHA";
    private static final String KEY_ANIMSCALE = "KEY_ANIMSCALE";



    public CutinPrefs(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
    }

    /**
     * Must run before any setter or commit, because they all use the editor created here. Each
     * call starts a fresh editor.
     */
    public void beginEdit() {
        editor = preferences.edit();
    }

    public void setGravity(int value) {
        editor.putInt(KEY_GRAVITY, value);
    }
    public void setAlpha(float value) {
        editor.putFloat(KEY_ALPHA, value);
    }
    public void setAnimScale(float value) {
        editor.putFloat(KEY_ANIMSCALE, value);
    }
    /**
     * SharedPreferences.Editor.commit writes synchronously on the calling thread.
     */
    public void commit() {
        editor.commit();
    }

    public int getGravity() {
        // Falls back to Gravity.BOTTOM until a gravity has been committed.
        return preferences.getInt(KEY_GRAVITY, Gravity.BOTTOM);
    }

    public float getAlpha() {
        // Defaults to 1f for both this and the animation scale when nothing is stored.
        return preferences.getFloat(KEY_ALPHA, 1f);
    }

    public float getAnimScale() {
        return preferences.getFloat(KEY_ANIMSCALE, 1f);
    }

}
