/*
 * Panel activity that lets the user pick a cutin and an optional logo, then start or share the
 * pair. The selection lives in six fields, an id, name and image URI for each. setCutin and
 * setLogo write these fields and the views together, loadCutin and loadLogo fill only the fields
 * from the content provider, and PanelRefreshTask later copies them into the views. Initial ids
 * come from saved state, from a packed id in the launching intent, or from the last ids kept in
 * PreferenceStore, and each pick is written back there.
 */
package com.miteto.meteor;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miteto.manager.CutinItem;
import com.miteto.manager.CutinPanelHelper;
import com.miteto.manager.ui.ManagerActivity;
import com.miteto.meteor.colorpicker.BitmapCache;
import com.miteto.meteor.data.PreferenceStore;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.model.LogoModel;
import com.miteto.meteor.picker.CutinListFragment;
import com.miteto.meteor.picker.SmartLogoPickerFragment;
import com.miteto.meteorengine.util.ViewFinder;
import com.font.icon.drawable.IconDrawable;
import com.font.icon.drawable.type.IconSet;

public class MeteorPanel extends ManagerActivity
        implements View.OnClickListener, View.OnLongClickListener, MeteorPanelListener {
    /**
     * Zero means no cutin is selected; hasCutin, and through it the start and share buttons, need
     * a positive id.
     */
    long cutinId = 0;
    String cutinName;
    String cutinImageUri;

    /**
     * Zero means no logo; it forms the upper half of the packed id, so a zero logo leaves only the
     * cutin id in the packed value.
     */
    long logoId = 0;
    String logoName;
    String logoImageUri;

    private PreferenceStore dataStore;

    private TextView shareButton;
    private TextView startButton;

    /**
     * Created with the activity, so it posts to the main thread; it is used to open the pickers
     * after a short delay.
     */
    Handler handler = new Handler();
    /**
     * Set when a picker open is posted; while it is set, further taps on either frame post
     * nothing.
     */
    boolean clickPending = false;

    @Override
    public void onCutinSelected(CutinModel item) {
        setCutin(item.id, item.label, item.imageUri);
        updateButtons();
        // The id is stored as the last cutin, so a fresh panel loads it again in initContent.
        dataStore.beginEdit();
        dataStore.setLastCutinId(item.id);
        dataStore.commitEdits();
    }

    @Override
    public void onLogoSelected(LogoModel item) {
        setLogo(item.id, item.label, item.imageUri);
        updateButtons();
        dataStore.beginEdit();
        dataStore.setLastLogoId(item.id);
        dataStore.commitEdits();
    }

    @Override
    public CutinPanelHelper getPanelHelper() {
        return getPanel();
    }

    /*
     * initialize
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first because resetSelection, reached through initContent, reads the last logo
        // id from it.
        dataStore = new PreferenceStore(this);
        setContentView(R.layout.panel_meteor);
        applyDialogWidth();

        showAppTitle();

        ViewFinder.find(this, R.id.menu_settings).setOnClickListener(this);
        TypedValue tv = new TypedValue();
        // The gear icon takes the mtIconColor of whichever theme resolveTheme chose, so it matches
        // both light and dark panels.
        getTheme().resolveAttribute(R.attr.mtIconColor, tv, true);
        int color = tv.data;
        IconDrawable settingsDrawable = new IconDrawable(this, IconSet.COG);
        settingsDrawable.setColor(color);
        ViewFinder.find(this, R.id.menu_settings_icon).setBackgroundDrawable(settingsDrawable);

        // On each frame, a tap opens the picker and a long press opens the editor for the current
        // item.
        ViewFinder.find(this, R.id.engineFrame).setOnClickListener(this);
        ViewFinder.find(this, R.id.engineFrame).setOnLongClickListener(this);
        ViewFinder.find(this, R.id.logoFrame).setOnClickListener(this);
        ViewFinder.find(this, R.id.logoFrame).setOnLongClickListener(this);
        shareButton = ViewFinder.find(this, android.R.id.button2);
        shareButton.setOnClickListener(this);
        startButton = ViewFinder.find(this, android.R.id.button1);
        startButton.setOnClickListener(this);

        // Runs last because setCutin, setLogo and updateButtons need the views and buttons found
        // above.
        initContent(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // All six fields are saved so that restoreState can show the selection again without a
        // query.
        outState.putLong("KEY_CUTIN_ID", cutinId);
        outState.putString("KEY_CUTIN_NAME", cutinName);
        outState.putString("KEY_CUTIN_IMAGE_URI", cutinImageUri);
        outState.putLong("KEY_LOGO_ID", logoId);
        outState.putString("KEY_LOGO_NAME", logoName);
        outState.putString("KEY_LOGO_IMAGE_URI", logoImageUri);
    }

    void initContent(Bundle savedInstanceState) {
        // A fresh start begins from placeholders, while a recreation takes the saved selection.
        if (savedInstanceState == null) {
            resetSelection();
        } else {
            restoreState(savedInstanceState);
        }

        // Shows the selection just set up, before any background load replaces it.
        setCutin(cutinId, cutinName, cutinImageUri);
        setLogo(logoId, logoName, logoImageUri);
        updateButtons();

        if (getIntent() != null) {
            // The cutin_id extra carries both ids packed by MeteorService.packIds; for cutin 5 and
            // logo 3 its value is 3145733.
            long packedIds = getIntent().getLongExtra("cutin_id", 0);
            if (packedIds > 0) {
                long[] ids = MeteorService.unpackIds(packedIds);
                // A zero logo half means the pair has no logo, so the logo row shows the none
                // label.
                if (ids[1] == 0) {
                    setLogo(0, getString(R.string.none), null);
                }
                startLoadingIds(ids[0], ids[1]);
                // Returning here makes ids from the intent win over the last-used ids.
                return;
            }
        }
        // On recreation the saved fields are already shown, so nothing is reloaded.
        if (savedInstanceState == null) {
            long cutinId = dataStore.getLastCutinId();
            long logoId = dataStore.getLastLogoId();
            startLoadingIds(cutinId, logoId);
        }
    }

    protected void resetSelection() {
        // Only the logo id comes from the store; its name reads none and its URI stays unset until
        // the loader fills them.
        cutinId = 0;
        cutinName = getString(R.string.no_selected_item);
        logoId = dataStore.getLastLogoId();
        logoName = getString(R.string.none);
    }

    protected void restoreState(Bundle savedInstanceState) {
        cutinId = savedInstanceState.getLong("KEY_CUTIN_ID", 0);
        // Missing keys fall back to zero ids, the placeholder labels and null URIs.
        cutinName = savedInstanceState.getString("KEY_CUTIN_NAME", getString(R.string.no_selected_item));
        cutinImageUri = savedInstanceState.getString("KEY_CUTIN_IMAGE_URI", null);

        logoId = savedInstanceState.getLong("KEY_LOGO_ID", 0);
        logoName = savedInstanceState.getString("KEY_LOGO_NAME", getString(R.string.none));
        logoImageUri = savedInstanceState.getString("KEY_LOGO_IMAGE_URI", null);
    }

    private boolean hasCutin() {
        return cutinId > 0;
    }

    void updateButtons() {
        // Share and start both need a selected cutin; a logo is optional.
        boolean enabled = hasCutin();
        shareButton.setEnabled(enabled);
        startButton.setEnabled(enabled);
    }

    @Override
    protected int resolveTheme(int i) {
        // Theme value 1 selects the dark style; every other value gets the light one.
        if (i == 1) {
            return R.style.MeteorPanelDark;
        }
        return R.style.MeteorPanelLight;
    }

    void showAppTitle() {
        PackageManager pm = getPackageManager();
        ApplicationInfo applicationInfo = getApplicationInfo();
        Drawable appIcon = applicationInfo.loadIcon(pm);
        CharSequence appName = applicationInfo.loadLabel(pm);

        float density = getResources().getDisplayMetrics().density;
        // Converts 40 dp to pixels with rounding: at density 2.0 this is 80.5, truncated to 80,
        // and at density 1.5 it is 60.
        int iconSize = (int) (40 * density + 0.5f);
        appIcon.setBounds(0, 0, iconSize, iconSize);
        TextView titleText = ViewFinder.find(this, R.id.title);
        titleText.setText(appName);
        titleText.setCompoundDrawables(appIcon, null, null, null);
    }

    /*
     * click listener
     */

    @Override
    public boolean onLongClick(View v) {
        // Stays false when the frame holds no item, so the long press is reported as unhandled.
        boolean result = false;
        switch (v.getId()) {
            case R.id.engineFrame: {
                if (cutinId != 0) {
                    Intent intent = new Intent(this, CutinInfoActivity.class);
                    // Request code 0 marks the cutin editor and 1 the logo editor, which is what
                    // onActivityResult checks.
                    CutinInfoActivity.putDataIdExtras(intent, cutinId);
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.open_enter_option_activity, R.anim.open_exit_option_activity);
                    result = true;
                }
                break;
            }
            case R.id.logoFrame: {
                if (logoId != 0) {
                    Intent intent = new Intent(this, LogoInfoActivity.class);
                    LogoInfoActivity.putDataIdExtras(intent, logoId);
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.open_enter_option_activity, R.anim.open_exit_option_activity);
                    result = true;
                }
                break;
            }
            default:
                break;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // The changed item is reloaded on a new thread, and only when the editor returned
                // RESULT_OK.
                new Thread(new CutinRefreshRunnable(this)).start();
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                new Thread(new LogoRefreshRunnable(this)).start();
            }
        }
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.engineFrame: {
                // From Lollipop on, the picker opens 80 ms after the tap through the handler;
                // earlier versions show it at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (!clickPending) {
                        clickPending = true;
                        handler.postDelayed(new ShowCutinPickerRunnable(this), 80);
                    }
                } else {
                    CutinListFragment.newInstance(cutinId, logoId)
                            .showDialog(getSupportFragmentManager());
                }
                break;
            }

            case R.id.logoFrame: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (!clickPending) {
                        clickPending = true;
                        handler.postDelayed(new ShowLogoPickerRunnable(this), 80);
                    }
                } else {
                    SmartLogoPickerFragment dialog = SmartLogoPickerFragment
                            .newInstance(logoId, cutinId);
                    dialog.showDialog(getSupportFragmentManager());
                }
                break;
            }

            default: {
                if (view.equals(shareButton)) {
                    // Packs both ids into one long; for example, cutin 5 and logo 3 become
                    // 3145733.
                    long ids = MeteorService.packIds(cutinId, logoId);
                    String title = cutinName;
                    if (logoId > 0) {
                        // The title names the logo only when one is chosen, so cutin A with logo B
                        // gives A / B.
                        title += " / " + logoName;
                    }
                    CutinItem param = new CutinItem(MeteorService.class, title, ids);
                    deliverResult(param);
                } else if (view.equals(startButton)) {
                    long ids = MeteorService.packIds(cutinId, logoId);
                    // Starts MeteorService through the panel helper with the packed ids.
                    getPanel().startCutin(MeteorService.class, ids, -1);
                } else if (id == R.id.menu_settings) {
                    startActivity(new Intent(this, SettingsActivity.class));
                    overridePendingTransition(R.anim.open_enter_option_activity, R.anim.open_exit_option_activity);
                }
            }
        }
    }

    private void startLoadingIds(long cutinId, long logoId) {
        // Each load runs on its own new thread and takes the content resolver with it.
        Thread thread = new Thread(new MeteorLoadRunnable(this, cutinId, getContentResolver(), logoId));
        thread.start();
    }

    void loadCutin(ContentResolver cr, long id) {
        // Only the fields are written here; with a null cursor or no row they keep their old
        // values, and the views change only when setCutin runs.
        Uri uri = ContentUris.withAppendedId(CutinModel.contentUri, id);
        Cursor cursor = cr.query(uri, new String[]{"_id", "label", "image_uri"}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                cutinId = cursor.getLong(0);
                cutinName = cursor.getString(1);
                cutinImageUri = cursor.getString(2);
            }
            cursor.close();
        }
    }

    final void loadLogo(ContentResolver cr, long id) {
        // Works like loadCutin but reads the logo table into the logo fields.
        Uri uri = ContentUris.withAppendedId(LogoModel.contentUri, id);
        Cursor cursor = cr.query(uri, new String[]{"_id", "label", "image_uri"}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                logoId = cursor.getLong(0);
                logoName = cursor.getString(1);
                logoImageUri = cursor.getString(2);
            }
            cursor.close();
        }
    }

    /*
     * views
     */

    public void setCutin(long id, String label, String imageUri) {
        // Fields are set first. The image comes from BitmapCache, and on a miss it is loaded and
        // cached under its URI; a null URI clears the image view.
        cutinId = id;
        cutinName = label;
        cutinImageUri = imageUri;
        ((TextView) ViewFinder.find(this, R.id.engineText1)).setText(label);
        Bitmap bitmap = null;
        if (imageUri != null) {
            bitmap = BitmapCache.getInstance().get(imageUri);
            if (bitmap == null) {
                bitmap = CutinModel.loadBitmap(this, imageUri);
                BitmapCache.getInstance().put(imageUri, bitmap);
            }
        }
        ((ImageView) ViewFinder.find(this, R.id.engineImage1)).setImageBitmap(bitmap);
    }

    public void setLogo(long id, String label, String imageUri) {
        logoId = id;
        logoName = label;
        logoImageUri = imageUri;
        ((TextView) ViewFinder.find(this, R.id.logoText1)).setText(label);
        Bitmap bitmap = null;
        // The value none stands for no logo image, so both it and null clear the image view.
        if (imageUri != null && !imageUri.equals("none")) {
            bitmap = BitmapCache.getInstance().get(imageUri);
            if (bitmap == null) {
                bitmap = LogoModel.loadBitmap(this, imageUri);
                BitmapCache.getInstance().put(imageUri, bitmap);
            }
        }
        ((ImageView) ViewFinder.find(this, R.id.logoImage1)).setImageBitmap(bitmap);
    }
}
