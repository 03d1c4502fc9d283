/*
 * Row of the logo selection list. It gives the HolderItem base its layout, holder type and bitmap
 * loader, and takes its item id from the model. On binding it sets the label, an optional checkbox
 * and the model's image. Whether the checkbox is shown is fixed when the row is built.
 */
package com.miteto.meteor.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.miteto.meteor.R;
import com.miteto.meteor.model.LogoModel;
import com.miteto.meteor.ui.list.HolderItem;
import com.miteto.meteor.ui.list.ViewHolder;

/**
 * ロゴ選択リストの行のクラス
 * 
 */
public class LogoSelectAdapter extends HolderItem {
    private Context context;
    public final LogoModel model;
    private boolean showCheckbox = false;
    private boolean checked= false;
    
    public LogoSelectAdapter(final Context context, final Handler handler,final LogoModel model,final boolean showCheckbox) {
        super();
        this.model = model;
        this.context = context;
        setHandler(handler);
        
        this.showCheckbox = showCheckbox;
    }
    
    
    @Override
    protected int getLayoutId() {
        return R.layout.item_logo_select;
    }
    @Override
    protected Bitmap loadBitmap(final String uri) {
        return LogoModel.loadBitmap(context, uri);
    }
    
    @Override
    public long getItemId() {
        // The logo's model id serves as this row's item id.
        return model.id;
    }
    
    @Override
    protected ViewHolder createHolder(final View view) {
        return newHolder(view);
    }
    
    public void setChecked(final boolean checked) {
        // Only stored here; the checkbox shows it the next time bindItem runs.
        this.checked = checked;
    }
    
    @Override
    protected void bindHolder(final ViewHolder holder, final Context context, final LayoutInflater inflater) {
        // The cast holds because createHolder only builds LogoSelectHolder instances.
        bindItem((LogoSelectHolder)holder, context, inflater);
    }
    protected void bindItem(final LogoSelectHolder holder, final Context context, final LayoutInflater inflater) {
        
        // テキスト
        holder.title.setText(model.label);
        
        // チェックボックス
        if(showCheckbox) {
            holder.checkBox.setChecked(checked);
        }
        else {
            // GONE takes the checkbox out of the layout, so it uses no space.
            holder.checkBox.setVisibility(View.GONE);
        }
        
        // 画像
        loadImage(holder.image, model.imageUri);
    }
    
    /**
     * Protected so a subclass can return its own holder; it must still be a LogoSelectHolder for
     * bindItem to use it.
     */
    protected LogoSelectHolder newHolder(final View view) {
        return new LogoSelectHolder(view);
    }
}
