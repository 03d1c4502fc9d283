package com.miteto.meteor;

import com.miteto.manager.CutinPanelHelper;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.model.LogoModel;

/**
 * Implemented by MeteorPanel, which shows each selected item and stores its id as the last
 * selection.
 */
public interface MeteorPanelListener {
    CutinPanelHelper getFragmentHost();

    void onCutinSelected(CutinModel item);

    void onLogoSelected(LogoModel item);
}
