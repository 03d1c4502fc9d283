/*
 * Shows a color wheel with saturation and value bars and a row of recent-color swatches, and
 * reports the chosen color to the host activity. onCreate reads the palette from PreferenceStore
 * before the view is built. onCreateView then gives one palette entry to each swatch child, so the
 * array needs at least as many entries as the layout has swatches. Preview reports the color
 * without saving it. Confirm adds the color to the palette, stores the palette, reports the color
 * with save true and closes the dialog.
 */
package com.miteto.meteor.colorpicker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miteto.meteor.R;
import com.miteto.meteor.data.PreferenceStore;
import com.miteto.meteor.dialog.ContentDialogFragment;
import com.miteto.meteorengine.util.ViewFinder;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

/**
 *カラーピッカーのダイアログクラス
 *
 */
public class ColorPickerDialog extends ContentDialogFragment {
    /**
     * Recent colors, newest first; the swatch listeners read entries from it by index.
     */
    int[] colors;
    ColorPicker picker;
    /**
     * Set in onAttach; the host activity must implement ColorPickListener or the cast there
     * throws.
     */
    ColorPickListener listener;
    
    public static ColorPickerDialog newInstance(final int requestCode,final int color) {
        final ColorPickerDialog f = new ColorPickerDialog();
        
        final Bundle args = new Bundle();
        args.putInt("COLOR", color);
        putRequestCode(args, requestCode);
        f.setArguments(args);
        
        return f;
    }
    
    
    /**
     * Nothing changes when the color is already in the palette. For a color not yet in it, it
     * goes to index 0, the other entries move down one and the last is dropped. For example,
     * [A,B,C] plus D gives [D,A,B].
     */
    void addRecentColor(final int color) {
        if(colors[0] != color) {
            // Looked for before any entry moves, so a found color leaves the palette whole.
            for(int recent : colors) {
                if(recent == color) return;
            }
            // Runs from the back so each entry is copied before it is overwritten; the old last
            // entry is lost.
            for(int i = colors.length - 2; i >= 0; i--) {
                colors[i+1] = colors[i];
            }
            colors[0] = color;
            
            // The palette is written back only when it has changed.
            PreferenceStore store = new PreferenceStore(getActivity());
            store.beginEdit();
            store.setPaletteColors(colors);
            store.commitEdits();
        }
    }
    
    
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        final ViewGroup body = this.getBody();
        inflater.inflate(R.layout.dialog_colorpicker, body);
        
        picker = (ColorPicker) body.findViewById(R.id.picker);
        final SaturationBar saturationBar = (SaturationBar) body.findViewById(R.id.sbar);
        final ValueBar valueBar = (ValueBar) body.findViewById(R.id.vbar);
        
        picker.addValueBar(valueBar);
        picker.addSaturationBar(saturationBar);
        
        final int color;
        // A recreated dialog takes the color that onSaveInstanceState stored, not the starting
        // color from its arguments; red is used when the key is absent.
        if(savedInstanceState == null) {
            color = getArguments().getInt("COLOR", Color.RED);
        }else {
            color = savedInstanceState.getInt("COLOR", Color.RED);
        }
        
        picker.setColor(color);
        picker.setOldCenterColor(color);
        picker.setShowOldCenterColor(false);
        
        final ViewGroup paletteView = (ViewGroup)ViewFinder.findView(body, R.id.colorPalette);
        
        final int childCount;
        
        childCount = paletteView.getChildCount();
        
        // Swatch i shows colors[i] and its listener keeps index i, so the layout order and the
        // palette order match.
        for(int i = 0; i < childCount; i++) {
            final ImageView child = (ImageView)paletteView.getChildAt(i);
            child.setImageDrawable(new ColorDrawable(colors[i]));
            child.setOnClickListener(new SwatchClickListener(this, i));
        }
        
        setRightButton(new ConfirmClickListener(this));
        setLeftButtonText(getString(R.string.preview),new PreviewClickListener(this));
        
        return v;
    }
    
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        listener = (ColorPickListener)activity;
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PreferenceStore store = new PreferenceStore(getActivity());
        
        colors = store.getPaletteColors();
    }
    
    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        
        // Stores the color the user has moved to, so a recreated dialog opens on it.
        bundle.putInt("COLOR",picker.getColor());
    }
    
}
