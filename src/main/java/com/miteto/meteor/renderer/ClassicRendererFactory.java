/*
 * Renderer factory for engine 1. It maps the cut-in's colours onto a MeteorConfig and builds a
 * MeteorBoxLayer from that config.
 */
package com.miteto.meteor.renderer;

import android.content.Context;

import com.miteto.manager.RenderTarget;
import com.miteto.manager.Renderer;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteorengine.BaseMeteorConfig;
import com.miteto.meteorengine.MeteorBoxLayer;
import com.miteto.meteorengine.MeteorConfig;

public class ClassicRendererFactory extends RendererFactory {

    private final MeteorConfig renderState = new MeteorConfig();

    public ClassicRendererFactory(Context context) {
        super(context);
    }


    @Override
    protected BaseMeteorConfig getState() {
        return renderState;
    }

    @Override
    public void applyCutinStyle(CutinModel cutinItem) {
        // スタイルを適用
        renderState.tintColor = cutinItem.colors[0];
        // The three box colours take colors[3], [2] and [1], in reverse order. The array needs at
        // least four entries, as presetColors supplies.
        renderState.box1Color = cutinItem.colors[3];
        renderState.box2Color = cutinItem.colors[2];
        renderState.box3Color = cutinItem.colors[1];

    }

    @Override
    public Renderer createRenderer(RenderTarget renderTarget) {
        return new MeteorBoxLayer(renderTarget, renderState);
    }

}
