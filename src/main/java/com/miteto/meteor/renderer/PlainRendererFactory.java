/*
 * Renderer factory used for every engine value other than 1 and 2. It maps the cut-in's colours
 * onto a PlainState and builds a PlainRenderer from it.
 */
package com.miteto.meteor.renderer;

import android.content.Context;

import com.miteto.manager.RenderTarget;
import com.miteto.manager.Renderer;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteorengine.BaseMeteorConfig;
import com.miteto.meteorengine.PlainRenderer;
import com.miteto.meteorengine.PlainState;

public class PlainRendererFactory extends RendererFactory {

    private final PlainState renderState = new PlainState();

    public PlainRendererFactory(Context context) {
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
        // colors[1] is the background; colors[2] the secondary colour and second shadow; colors[3]
        // the foreground and first shadow. At least four entries are needed.
        renderState.backgroundColor = cutinItem.colors[1];
        renderState.secondaryColor = cutinItem.colors[2];
        renderState.foregroundColor = cutinItem.colors[3];
        renderState.shadowColor1 = cutinItem.colors[3];
        renderState.shadowColor2 = cutinItem.colors[2];

    }

    @Override
    public Renderer createRenderer(RenderTarget renderTarget) {
        return new PlainRenderer(renderTarget, renderState);
    }

}
