/*
 * Exposes the app's dark and light panel style resources under CutinPanel names.
 */
package com.miteto.manager;

import com.miteto.meteor.R;

/**
 * Style ids of the panel themes.
 */
public final class ThemeIds {
    public static final int CutinPanel_Dark = R.style.MeteorPanelDark;
    public static final int CutinPanel_Light = R.style.MeteorPanelLight;
}
