package com.miteto.meteor.renderer;

import android.content.Context;

import com.miteto.render.RenderTarget;
import com.miteto.render.Renderer;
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
        renderState.index = cutinItem.colors[1];
        renderState.offset = cutinItem.colors[2];
        renderState.count = cutinItem.colors[1];
        renderState.slashColor = cutinItem.colors[2];
        renderState.rippleColor = cutinItem.colors[1];
        renderState.glowColor = cutinItem.colors[3];

    }

    @Override
    public Renderer createRenderer(RenderTarget renderTarget) {
        return new MeteorController(renderTarget, renderState);
    }

}
