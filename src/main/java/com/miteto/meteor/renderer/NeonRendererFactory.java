/*
 * Renderer factory for engine 2. It maps the cut-in's colours onto a MeteorParams and builds a
 * MeteorController from it.
 */
package com.miteto.meteor.renderer;

import android.content.Context;

import com.miteto.manager.RenderTarget;
import com.miteto.manager.Renderer;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteorengine.BaseMeteorConfig;
import com.miteto.meteorengine.MeteorController;
import com.miteto.meteorengine.MeteorParams;

public class NeonRendererFactory extends RendererFactory {

    private final MeteorParams renderState = new MeteorParams();

    public NeonRendererFactory(Context context) {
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
        // colors[1] feeds the ripple, box and line B colours; colors[2] the alternate ripple and
        // first shadow; colors[3] line A. At least four entries are needed.
        renderState.rippleColor = cutinItem.colors[1];
        renderState.rippleColorAlt = cutinItem.colors[2];
        renderState.boxColor = cutinItem.colors[1];
        renderState.shadowColor1 = cutinItem.colors[2];
        renderState.lineColorB = cutinItem.colors[1];
        renderState.lineColorA = cutinItem.colors[3];

    }

    @Override
    public Renderer createRenderer(RenderTarget renderTarget) {
        return new MeteorController(renderTarget, renderState);
    }

}
