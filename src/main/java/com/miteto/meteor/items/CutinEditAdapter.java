/*
 * Row of the cutin edit list. It gives the HolderItem base its layout, a holder type and a bitmap
 * loader. On binding it sets the model's label and the model's image, and puts the background
 * drawable from the constructor on the sort handle. The Handler passed in goes to the base through
 * setHandler.
 */
package com.miteto.meteor.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.miteto.meteor.R;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.ui.list.HolderItem;
import com.miteto.meteor.ui.list.ViewHolder;

/**
 * カットインの編集リストの行
 *
 */
public class CutinEditAdapter extends HolderItem {
    private Context context;
    private Drawable background;
    public final CutinModel model;
    
    public CutinEditAdapter(final Context context, final Handler handler,final CutinModel model,final Drawable background) {
        super();
        this.model = model;
        this.context = context;
        
        this.background = background;
        setHandler(handler);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.item_cutin_edit;
    }
    
    @Override
    protected Bitmap loadBitmap(final String uri) {
        // Decodes through CutinModel with the context kept by the constructor, not the one passed
        // to bindHolder.
        return CutinModel.loadBitmap(context, uri);
    }
    
    @Override
    protected ViewHolder createHolder(final View view) {
        return newHolder(view);
    }
    
    @Override
    protected void bindHolder(final ViewHolder holder, final Context context, final LayoutInflater inflater) {
        // The cast holds because createHolder only builds CutinEditHolder instances.
        bindItem((CutinEditHolder)holder, context, inflater);
    }
    /**
     * Fills the holder from model on each bind and starts the image load for imageUri through the
     * inherited loadImage.
     */
    protected void bindItem(final CutinEditHolder holder, final Context context, final LayoutInflater inflater) {
        
        // テキスト
        holder.title.setText(model.label);
        
        //Background
        holder.sortHandle.setBackgroundDrawable(background);
        
        // 画像
        loadImage(holder.image, model.imageUri);
    }
    
    /**
     * Protected so a subclass can return its own holder; it must still be a CutinEditHolder for
     * bindItem to use it.
     */
    protected CutinEditHolder newHolder(final View view) {
        return new CutinEditHolder(view);
    }
}
