package com.miteto.meteor;

import com.miteto.manager.PanelHost;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.model.LogoModel;

/**
 * Implemented by MeteorPanel, which shows each selected item and stores its id as the last
 * selection.
 */
public interface MeteorPanelListener {
    PanelHost getFragmentHost();

    void onCutinSelected(CutinModel item);

    void onLogoSelected(LogoModel item);
}
