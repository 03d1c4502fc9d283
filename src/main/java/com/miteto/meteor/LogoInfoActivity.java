/*
 * Creates or edits a logo: the user sets a label and a color filter, previews the logo inside a
 * chosen cut-in through the cut-in panel and saves it to the content provider. initContent fills
 * the model from defaults or saved state, then loads a source image in create mode (MODE_URI) or
 * queries the stored row in edit mode (MODE_ID). Dialog results come back to onDialogResult by
 * request code, 1 for the color filter and 2 for the name. The busy flag, set before background
 * loads and saves, makes clicks, saves and exit prompts return early while it is true.
 */
package com.miteto.meteor;

import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miteto.manager.CutinPanelHelper;
import com.miteto.meteor.activity.BaseOptionActivity;
import com.miteto.meteor.dialog.ActivityResultListener;
import com.miteto.meteor.data.task.ContentAccessor;
import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.data.PreferenceStore;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.model.LogoModel;
import com.miteto.meteor.picker.CutinPickerFragment;
import com.miteto.meteor.dialog2.OptionsDialog;
import com.miteto.meteor.dialog2.TextInputDialog;
import com.miteto.meteorengine.util.ViewFinder;

public class LogoInfoActivity extends BaseOptionActivity implements View.OnClickListener,
        MeteorPanelListener, ActivityResultListener {

    /**
     * Working copy that insertLogo and updateLogo write out.
     */
    LogoModel logo;
    /**
     * Snapshot for hasUnsavedChanges; while null, no unsaved changes are reported.
     */
    LogoModel sourceLogo;

    private TextView colorFilterText;
    /**
     * Cut-in used for previews; 0 means none was chosen, and startPreviewService then sends UDC as
     * true.
     */
    private long previewCutinId = 0;

    boolean busy = false;
    boolean pendingPreview = true;

    /**
     * Follows the same rules as CutinInfoActivity.requestPreview. Edit mode, or no pending
     * preview, shows the preview at once. Create mode saves through savePreviewImage first. A
     * request made while busy is dropped.
     */
    void requestPreview(long cutinId) {
        if (getMode() != MODE_URI || !pendingPreview) {
            startPreviewService(cutinId);
            return;
        }
        if (busy) {
            return;
        }
        // Set before the save starts, so a second request during it is dropped; LogoActionCallback
        // is given the cut-in id.
        busy = true;
        savePreviewImage(new LogoActionCallback(this, cutinId));
    }

    private void setColorFilter(int item) {
        // Writes the filter into the model and shows its name; refreshViews uses it to sync the
        // label.
        logo.colorFilter = item;
        colorFilterText.setText(logo.colorFilterName(getResources()));
    }

    private void startPreviewService(long cutinId) {
        // The reverse of the cut-in editor: the logo part of the packed id is 0 and the cut-in
        // part is the chosen cut-in, with the unsaved color filter sent as an extra.
        long packed = MeteorService.packIds(cutinId, 0);
        Intent service = new Intent(this, MeteorService.class);
        service.putExtra("cutin_id", packed);
        service.putExtra("PLCF", logo.colorFilter);
        service.putExtra("UDC", cutinId == 0);
        getCutinPanelHelper().startCutin(service);
    }

    private void loadEditState(Bundle savedState) {
        // Set before either branch, so input is ignored while the preview reloads or the row is
        // queried.
        busy = true;
        if (savedState != null) {
            // After recreation the model is already restored, so only the image is reloaded and no
            // query runs.
            reloadPreview();
            return;
        }
        ContentAccessor ca = new ContentAccessor(this);
        ca.setUriAndProjection(ContentUris.withAppendedId(LogoModel.contentUri, getEditId()), LogoModel.summaryProjection());
        ca.queryAll(new LogoLoadCallback(this));
    }

    private void updateLogo(ResultCallback callback) {
        ContentAccessor ca = new ContentAccessor(this);
        ContentValues values = new ContentValues();
        values.put("label", logo.label);
        values.put("color_filter", logo.colorFilter);
        // Only label and color filter are written; the row's image uri stays as stored.
        ca.setUpdateValues(ContentUris.withAppendedId(LogoModel.contentUri, getEditId()), values);
        ca.update(callback);
    }

    private void initModels() {
        logo = LogoModel.createDefault();
        // A new logo starts from defaults and previews inside the last cut-in id kept in
        // preferences.
        previewCutinId = new PreferenceStore(this).getLastCutinId();
    }

    final void refreshViews() {
        setColorFilter(logo.colorFilter);
    }

    final void reloadPreview() {
        loadImage(logo, new LogoImageLoadListener(this));
    }

    private void saveNewWithProgress() {
        if (busy) {
            return;
        }
        busy = true;
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.now_saving));
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        // Create-mode save: the image file is exported first and SaveDirCallback gets the progress
        // dialog.
        saveImageFile(new SaveDirCallback(this, progress));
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
        // Edit-mode save: the row is updated and UpdateResultCallback gets the progress dialog.
        updateLogo(new UpdateResultCallback(this, progress));
    }

    @Override
    protected int getMenuResource(int mode) {
        return mode == MODE_ID ? R.menu.menu_info_logo_edit : R.menu.menu_info_logo_create;
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // A missing EXTRA_ARG reads as 0. The chosen position is mapped through
                    // LogoModel.toColorFilter before it is stored.
                    int item = data.getIntExtra("EXTRA_ARG", 0);
                    setColorFilter(LogoModel.toColorFilter(item));
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    logo.label = data.getStringExtra("EXTRA_TEXT");
                    // In create mode a confirmed name starts the insert; in edit mode it only
                    // retitles until the user saves.
                    if (getMode() == MODE_URI) {
                        saveNewWithProgress();
                    } else {
                        setToolbarTitle(logo.label);
                    }
                }
                break;
        }
    }

    protected void restoreState(Bundle savedInstanceState) {
        logo = savedInstanceState.getParcelable("KEY_LOGO");
        previewCutinId = savedInstanceState.getLong("KEY_PREVIEW_CUTIN_ID");
        if (savedInstanceState.containsKey("KEY_SOURCE_LOGO")) {
            sourceLogo = savedInstanceState.getParcelable("KEY_SOURCE_LOGO");
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState, ViewGroup root) {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_logo_info, root, true);
        ViewFinder.find(v, R.id.cfFrame).setOnClickListener(this);
        colorFilterText = ViewFinder.find(v, R.id.cfValueText);

        if (savedInstanceState == null) {
            initModels();
        } else {
            restoreState(savedInstanceState);
        }
        refreshViews();

        int mode = getMode();
        if (mode == MODE_URI) {
            setupCreateMode();
            // Create mode passes no listener for the loaded source image, unlike the cut-in
            // editor.
            loadSourceImage(getImageSource(), savedInstanceState, null);
        } else if (mode == MODE_ID) {
            setupEditMode();
            loadEditState(savedInstanceState);
        }
    }

    @Override
    protected void onPreviewRequested(View item) {
        if (!busy) {
            // Ignored while busy; otherwise this preview saves the image first in create mode.
            pendingPreview = true;
            requestPreview(previewCutinId);
        }
    }

    void insertLogo(ResultCallback callback) {
        ContentAccessor ca = new ContentAccessor(this);
        ContentValues values = new ContentValues();
        values.put("label", logo.label);
        values.put("image_uri", logo.imageUri);
        values.put("color_filter", logo.colorFilter);
        // New rows get kind 0, as in the cut-in editor.
        values.put("kind", 0);
        ca.setUriAndValues(LogoModel.contentUri, values);
        ca.insert(callback);
    }

    @Override
    public void onCutinSelected(CutinModel cutin) {
        // The chosen cut-in is kept for later previews and previewed at once.
        previewCutinId = cutin.id;
        requestPreview(previewCutinId);
    }

    @Override
    public void onLogoSelected(LogoModel logo) {
    }

    @Override
    protected void onSaveRequested(View item) {
        if (busy) {
            return;
        }
        // Edit mode saves at once; create mode asks for a name first, and request code 2 carries
        // on with the insert.
        if (getMode() != MODE_URI) {
            updateWithProgress();
        } else {
            TextInputDialog.newInstance(2,
                    getString(R.string.input_name), logo.label).showDialog(getSupportFragmentManager());
        }
    }

    void savePreviewImage(ResultCallback callback) {
        // Background task reporting to the callback; requestPreview uses it before a create-mode
        // preview.
        new SaveLogoBitmapTask(this, callback).execute();
    }

    void saveImageFile(ResultCallback callback) {
        new ExportBitmapTask(this, callback).execute();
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
        // Only label and color filter are compared; a null snapshot or model means no changes.
        return sourceLogo != null && logo != null && (!sourceLogo.label.equals(logo.label) ||
                sourceLogo.colorFilter != logo.colorFilter);
    }

    @Override
    public void onClick(View v) {
        if (!busy) {
            if (v.getId() == R.id.cfFrame) {
                // Request code 1 brings the chosen option index back to onDialogResult.
                OptionsDialog.newInstance(1,
                        getString(R.string.color_filter), LogoModel.colorFilterNames(getResources()))
                        .showDialog(getSupportFragmentManager());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_change_name) {
            TextInputDialog.newInstance(2,
                    getString(R.string.input_name), logo.label).showDialog(getSupportFragmentManager());
            return true;
        }
        // The preview item opens the cut-in picker, whose choice arrives in onCutinSelected;
        // unlike rename, it still falls through to the superclass.
        if (id == R.id.action_preview) {
            pendingPreview = true;
            CutinPickerFragment.newInstance(previewCutinId).showDialog(getSupportFragmentManager());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("KEY_LOGO", logo);
        outState.putLong("KEY_PREVIEW_CUTIN_ID", previewCutinId);
        if (sourceLogo != null) {
            outState.putParcelable("KEY_SOURCE_LOGO", sourceLogo);
        }
    }
}
