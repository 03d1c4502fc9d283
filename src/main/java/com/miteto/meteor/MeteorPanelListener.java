package com.miteto.meteor;

import com.miteto.manager.CutinPanelHelper;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.model.LogoModel;

/**
 * Implemented by MeteorPanel, which shows each selected item and stores its id as the last
 * selection, and by the two editors.
 */
public interface MeteorPanelListener {
    CutinPanelHelper getPanelHelper();

    void onCutinSelected(CutinModel item);

    void onLogoSelected(LogoModel item);
}
