/*
 * Creates or edits a cut-in: the user picks an engine, direction, label and four colors, previews
 * them through the cut-in panel and saves them to the content provider. initContent builds the
 * views, fills the model from defaults or saved state and branches on mode, loading a source image
 * in create mode (MODE_URI) or querying the stored row in edit mode (MODE_ID). Picker callbacks
 * with finished false only preview a candidate value, while finished true writes it into cutin.
 * The busy flag, set before background loads and saves, makes clicks, saves and exit prompts
 * return early while it is true.
 */
package com.miteto.meteor;

import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miteto.manager.CutinPanelHelper;
import com.miteto.meteor.activity.BaseOptionActivity;
import com.miteto.meteor.colorpicker.ColorPickListener;
import com.miteto.meteor.colorpicker.ColorPickerDialog;
import com.miteto.meteor.dialog.ActivityResultListener;
import com.miteto.meteor.data.task.ContentAccessor;
import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.data.PreferenceStore;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.model.LogoModel;
import com.miteto.meteor.picker.DirectionFragment;
import com.miteto.meteor.picker.DirectionListener;
import com.miteto.meteor.picker.EngineFragment;
import com.miteto.meteor.picker.LogoPickerFragment;
import com.miteto.meteor.picker.SelectionListener;
import com.miteto.meteor.dialog2.TextInputDialog;
import com.miteto.meteorengine.util.ViewFinder;

public class CutinInfoActivity extends BaseOptionActivity implements View.OnClickListener,
        MeteorPanelListener, ActivityResultListener, DirectionListener, SelectionListener,
        ColorPickListener {

    /**
     * Working copy that the pickers change and that insertCutin and updateCutin write out.
     */
    CutinModel cutin;
    /**
     * Snapshot compared with cutin by hasUnsavedChanges; while it is null no unsaved changes are
     * reported.
     */
    CutinModel sourceCutin;

    private TextView engineTypeText;
    private TextView directionText;
    /**
     * Logo shown in previews; 0 means none was chosen, and then a slot 0 color preview asks for
     * the default logo.
     */
    private long previewLogoId = 0;
    /**
     * Slot 0 is the logo color swatch, slots 1 to 3 the other colors.
     */
    private ImageView[] colorViews = new ImageView[4];

    /**
     * While true, clicks, saves, exit prompts and create-mode preview saves return early.
     */
    boolean busy = false;
    /**
     * In create mode, a preview with this flag set first goes through savePreviewImage. Otherwise
     * the preview service starts directly.
     */
    boolean pendingPreview = true;

    /**
     * Writes the color into the model and repaints the matching swatch; slot must be 0 to 3.
     */
    void setColorSlot(int slot, int color) {
        cutin.colors[slot] = color;
        colorViews[slot].setImageDrawable(new ColorDrawable(color));
    }

    void requestPreview(long logoId, int engine, int[] colors, int direction, boolean useDefaultLogo) {
        // Edit mode, or a preview that needs no save, goes straight to the panel service.
        if (getMode() != MODE_URI || !pendingPreview) {
            startPreviewService(logoId, engine, colors, direction, useDefaultLogo);
            return;
        }
        if (busy) {
            return;
        }
        // Set before the save starts, so a second request made during it is dropped;
        // ApplyCutinCallback is given every preview argument.
        busy = true;
        savePreviewImage(new ApplyCutinCallback(this, logoId, engine, colors, direction, useDefaultLogo));
    }

    // Request codes 10 to 13 belong to the four color slots
    private void openColorPicker(int slot) {
        // onColorPicked subtracts 10 from the request code to get the slot back.
        ColorPickerDialog.newInstance(slot + 10, cutin.colors[slot]).showDialog(getSupportFragmentManager());
    }

    final void startPreviewService(long logoId, int engine, int[] colors, int direction, boolean useDefaultLogo) {
        // The cut-in part of the packed id is 0 and the logo part is the preview logo; the unsaved
        // settings go as separate extras.
        long packed = MeteorService.packIds(0, logoId);
        Intent service = new Intent(this, MeteorService.class);
        service.putExtra("cutin_id", packed);
        service.putExtra("PCE", engine);
        service.putExtra("PCC", colors);
        service.putExtra("PCD", direction);
        service.putExtra("UDL", useDefaultLogo);
        getCutinPanelHelper().startCutin(service);
    }

    private void loadEditState(Bundle savedState) {
        // Set before either branch, so the UI ignores input while the preview reloads or the row
        // is queried.
        busy = true;
        if (savedState != null) {
            // After recreation the model was already restored from saved state, so only the
            // preview image is reloaded.
            reloadPreview();
            return;
        }
        ContentAccessor ca = new ContentAccessor(this);
        ca.setUriAndProjection(ContentUris.withAppendedId(CutinModel.contentUri, getEditId()), CutinModel.summaryProjection());
        ca.queryAll(new CutinLoadCallback(this));
    }

    private void initModels() {
        cutin = CutinModel.createDefault();
        previewLogoId = new PreferenceStore(this).getLastLogoId();
    }

    final void refreshViews() {
        // Passing true runs each picker's finished branch, which writes the value back and updates
        // its label.
        onEngineSelected(cutin.engine, true);
        onDirectionSelected(cutin.direction, true);
        for (int i = 0; i < colorViews.length; i++) {
            colorViews[i].setOnClickListener(this);
            setColorSlot(i, cutin.colors[i]);
        }
    }

    final void reloadPreview() {
        loadImage(cutin, new CutinImageLoadListener(this));
    }

    private void saveNewWithProgress() {
        if (busy) {
            return;
        }
        // Set before the dialog shows, so repeated save taps during the insert are ignored.
        busy = true;
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.now_saving));
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        // The image file is saved first; SaveCutinCallback gets the progress dialog.
        saveImageFile(new SaveCutinCallback(this, progress));
    }

    private void updateWithProgress() {
        if (busy) {
            return;
        }
        busy = true;
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.now_saving));
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        updateCutin(new UpdateCutinCallback(this, progress));
    }

    @Override
    protected int getMenuResource(int mode) {
        return mode == MODE_ID ?
                R.menu.menu_info_cutin_edit : R.menu.menu_info_cutin_create;
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Code 3 is the name dialog opened by onSaveRequested or the rename menu item.
            case 3:
                if (resultCode == RESULT_OK) {
                    cutin.label = data.getStringExtra("EXTRA_TEXT");
                    // In create mode a confirmed name starts the insert; in edit mode it only
                    // retitles until the user saves.
                    if (getMode() == MODE_URI) {
                        saveNewWithProgress();
                    } else {
                        setToolbarTitle(cutin.label);
                    }
                }
                break;
        }
    }

    @Override
    public void onColorPicked(int requestCode, int color, boolean finished) {
        // Example: request code 12 came from openColorPicker(2), so slot is 2.
        int slot = requestCode - 10;
        if (finished) {
            cutin.colors[slot] = color;
            colorViews[slot].setImageDrawable(new ColorDrawable(color));
        } else {
            // While the picker is open the model stays unchanged; a cloned array carries the
            // candidate color to the preview.
            int[] previewColors = cutin.colors.clone();
            previewColors[slot] = color;
            Log.e("hoge", "colorArg:" + slot + " ,previewLogoId:" + previewLogoId);
            // The default logo is shown only when slot 0 changes and no preview logo is chosen
            // (id 0).
            boolean useDefaultLogo = false;
            if (slot == 0) {
                if (previewLogoId == 0) {
                    useDefaultLogo = true;
                }
            }
            requestPreview(previewLogoId, cutin.engine, previewColors, cutin.direction, useDefaultLogo);
        }
    }

    @Override
    public void onEngineSelected(int item, boolean finished) {
        // true commits the engine and shows its name; false previews the candidate with the
        // current colors and direction.
        if (finished) {
            cutin.engine = item;
            engineTypeText.setText(cutin.engineName(getResources()));
        } else {
            requestPreview(previewLogoId, item, cutin.colors, cutin.direction, false);
        }
    }

    protected void restoreState(Bundle savedInstanceState) {
        cutin = savedInstanceState.getParcelable("KEY_CUTIN");
        previewLogoId = savedInstanceState.getLong("KEY_PREVIEW_LOGO_ID");
        if (savedInstanceState.containsKey("KEY_SOURCE_CUTIN")) {
            sourceCutin = savedInstanceState.getParcelable("KEY_SOURCE_CUTIN");
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState, ViewGroup root) {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_engine_info, root, true);
        ViewFinder.find(v, R.id.engineTypeFrame).setOnClickListener(this);
        ViewFinder.find(v, R.id.directionFrame).setOnClickListener(this);
        engineTypeText = ViewFinder.find(v, R.id.engineTypeValueText);
        directionText = ViewFinder.find(v, R.id.directionValueText);
        colorViews[0] = ViewFinder.find(v, R.id.colorLogo);
        colorViews[1] = ViewFinder.find(v, R.id.color1);
        colorViews[2] = ViewFinder.find(v, R.id.color2);
        colorViews[3] = ViewFinder.find(v, R.id.color3);

        // A fresh start uses defaults and a recreation restores the saved model, so refreshViews
        // below has a model to show.
        if (savedInstanceState == null) {
            initModels();
        } else {
            restoreState(savedInstanceState);
        }

        refreshViews();
        int mode = getMode();
        // Create mode loads the source image with a CutinPaletteListener that also gets the saved
        // state; edit mode loads the stored cut-in.
        if (mode == MODE_URI) {
            setupCreateMode();
            loadSourceImage(getImageSource(), savedInstanceState,
                    new CutinPaletteListener(this, savedInstanceState));
        } else if (mode == MODE_ID) {
            setupEditMode();
            loadEditState(savedInstanceState);
        }
    }

    @Override
    protected void onPreviewRequested(View item) {
        // Ignored while busy; otherwise pendingPreview is set, so in create mode this preview
        // saves the image first.
        if (!busy) {
            pendingPreview = true;
            requestPreview(previewLogoId, cutin.engine, cutin.colors, cutin.direction, false);
        }
    }

    void insertCutin(ResultCallback callback) {
        ContentAccessor ca = new ContentAccessor(this);
        ContentValues values = new ContentValues();
        values.put("label", cutin.label);
        values.put("image_uri", cutin.imageUri);
        values.put("direction", cutin.direction);
        values.put("engine", cutin.engine);
        values.put("colors", CutinModel.joinColors(cutin.colors));
        values.put("kind", 0);
        ca.setUriAndValues(CutinModel.contentUri, values);
        ca.insert(callback);
    }

    @Override
    public void onCutinSelected(CutinModel model) {
        // do nothing
    }

    @Override
    public void onLogoSelected(LogoModel logo) {
        // The chosen logo is kept, so later engine, direction and color previews use it too.
        previewLogoId = logo.id;
        requestPreview(logo.id, cutin.engine, cutin.colors, cutin.direction, false);
    }

    @Override
    public void onDirectionSelected(int item, boolean finished) {
        if (finished) {
            cutin.direction = item;
            directionText.setText(cutin.directionName(getResources()));
        } else {
            requestPreview(previewLogoId, cutin.engine, cutin.colors, item, false);
        }
    }

    @Override
    protected void onSaveRequested(View item) {
        if (busy) {
            return;
        }
        // Edit mode saves at once; create mode first asks for a name, and onDialogResult code 3
        // carries on with the insert.
        if (getMode() != MODE_URI) {
            updateWithProgress();
        } else {
            TextInputDialog.newInstance(3,
                    getString(R.string.input_name), cutin.label).showDialog(getSupportFragmentManager());
        }
    }

    void updateCutin(ResultCallback callback) {
        ContentAccessor ca = new ContentAccessor(this);
        ContentValues cv = new ContentValues();
        cv.put("label", cutin.label);
        cv.put("direction", cutin.direction);
        cv.put("engine", cutin.engine);
        cv.put("colors", CutinModel.joinColors(cutin.colors));
        // Only label, direction, engine and colors are written; the row's image uri is left as
        // stored.
        ca.setUpdateValues(ContentUris.withAppendedId(CutinModel.contentUri, getEditId()), cv);
        ca.update(callback);
    }

    void savePreviewImage(ResultCallback callback) {
        // Background task that reports to the callback; requestPreview uses it before a
        // create-mode preview.
        new SaveBitmapTask(this, callback).execute();
    }

    void saveImageFile(ResultCallback callback) {
        new SaveBitmapPathTask(this, callback).execute();
    }

    @Override
    public CutinPanelHelper getPanelHelper() {
        return getCutinPanelHelper();
    }

    @Override
    protected void showExitConfirm() {
        if (busy) {
            return;
        }
        super.showExitConfirm();
    }

    @Override
    protected boolean hasUnsavedChanges() {
        // A null snapshot or model means no changes; otherwise a difference in any of the four
        // colors, the label, the engine or the direction counts.
        return sourceCutin != null && cutin != null && (sourceCutin.colors[0] != cutin.colors[0] ||
                sourceCutin.colors[1] != cutin.colors[1] ||
                sourceCutin.colors[2] != cutin.colors[2] ||
                sourceCutin.colors[3] != cutin.colors[3] ||
                !sourceCutin.label.equals(cutin.label) ||
                (sourceCutin.engine != cutin.engine) ||
                (sourceCutin.direction != cutin.direction));
    }

    @Override
    public void onClick(View v) {
        if (busy) {
            return;
        }
        // Any accepted click makes the next preview go through the save path in create mode.
        pendingPreview = true;
        int id = v.getId();
        switch (id) {
            case R.id.engineTypeFrame:
                EngineFragment.newInstance(cutin.engine).showDialog(getSupportFragmentManager());
                break;
            case R.id.directionFrame:
                DirectionFragment.newInstance(cutin.direction).showDialog(getSupportFragmentManager());
                break;
            default:
                // Color swatches are matched by view identity against colorViews; an unmatched
                // view does nothing.
                if (v.equals(colorViews[0])) {
                    openColorPicker(0);
                } else if (v.equals(colorViews[1])) {
                    openColorPicker(1);
                } else if (v.equals(colorViews[2])) {
                    openColorPicker(2);
                } else if (v.equals(colorViews[3])) {
                    openColorPicker(3);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_change_name) {
            TextInputDialog.newInstance(3,
                    getString(R.string.input_name), cutin.label).showDialog(getSupportFragmentManager());
            return true;
        }
        // The preview item opens the logo picker, whose choice arrives in onLogoSelected; unlike
        // rename, it still falls through to the superclass.
        if (id == R.id.action_preview) {
            pendingPreview = true;
            LogoPickerFragment.newInstance(previewLogoId).showDialog(getSupportFragmentManager());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("KEY_CUTIN", cutin);
        outState.putLong("KEY_PREVIEW_LOGO_ID", previewLogoId);
        if (sourceCutin != null) {
            outState.putParcelable("KEY_SOURCE_CUTIN", sourceCutin);
        }
    }
}
