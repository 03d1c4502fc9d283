/*
 * Base activity for screens that hand a ManagerResult back to their caller. onCreate reads the
 * theme, trigger id and direct mode from the launch intent and creates the cut-in panel helper, so
 * it must run before deliverResult or getPanel are used. In direct mode deliverResult returns the
 * result at once; otherwise it drops the result and shows a dialog to launch or download the
 * manager. The panel is paused along with the activity.
 */
package com.miteto.manager.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.WindowManager;

import com.miteto.manager.CutinPanelHelper;
import com.miteto.manager.ManagerResult;
import com.miteto.manager.ManagerUtil;
import com.miteto.manager.ThemeIds;

abstract public class ManagerActivity extends FragmentActivity {

    private int triggerId;
    private boolean directMode;
    private CutinPanelHelper panel;

    protected int resolveTheme(int theme) {
        // Theme extra 1 selects the dark panel theme; 0, a missing extra or any other value gives
        // the light one.
        return theme == 1 ? ThemeIds.CutinPanel_Dark : ThemeIds.CutinPanel_Light;
    }

    public void deliverResult(ManagerResult result) {
        if (isDirectMode()) {
            setResultAndFinish(result);
        } else {
            showManagerDialog();
        }
    }

    public void setResultAndFinish(ManagerResult result) {
        // A null result sets nothing and leaves the activity open.
        if (result != null) {
            setResult(RESULT_OK, ManagerUtil.createResultIntent(result));
            finish();
        }
    }

    protected CutinPanelHelper getPanel() {
        return panel;
    }

    protected void applyDialogWidth() {
        // Example: a 1080 pixel wide portrait screen gives 90 * 1080 / 100 = 972 pixels;
        // multiplying before dividing keeps integer division from dropping the percentage.
        int percent = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 70 : 90;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = percent * getResources().getDisplayMetrics().widthPixels / 100;
        getWindow().setAttributes(params);
    }

    public boolean isDirectMode() {
        return directMode;
    }

    public void showManagerDialog() {
        FragmentManager fm = getSupportFragmentManager();
        if (ManagerUtil.isManagerInstalled(this)) {
            new LaunchManagerDialog().showDialog(fm);
        } else {
            new DownloadManagerDialog().showDialog(fm);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTheme(resolveTheme(intent.getIntExtra("ui_theme", 0)));
        triggerId = getIntent().getIntExtra("trigger_id", -1);
        directMode = ManagerUtil.readDirectMode(intent);
        panel = new CutinPanelHelper(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        panel.pause();
    }
}
