/*
 * Fragment base that passes every lifecycle callback and onActivityResult to log. Each message is
 * tagged with the runtime class's simple name, and any Bundle or Intent passed in is appended
 * after '#'. log does nothing here, so a subclass must override it to record anything. Each
 * override calls super before logging, except onCreateView, which only logs and returns null.
 */
package com.miteto.meteor.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LoggingFragment extends Fragment {
    private Handler handler;

    public LoggingFragment() {
        super();
        // new Handler() binds to the Looper of the thread that builds the fragment, and it throws
        // on a thread that has no Looper.
        handler = new Handler();
    }

    //------------------------------------------------------------------------------------
    // Lifecycle callbacks.
    //------------------------------------------------------------------------------------

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getClass() gives the subclass, so a SettingsFragment logs under the tag
        // "SettingsFragment".
        log(getClass().getSimpleName(), "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle is printed as "onCreate#null", which tells a fresh start apart from a
        // restore.
        log(getClass().getSimpleName(), "onCreate#" + savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log(getClass().getSimpleName(), "onCreateView#" + savedInstanceState);
        // Null means no UI. Subclasses that build their own view without calling super skip this
        // log line.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        log(getClass().getSimpleName(), "onViewCreated#" + savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        log(getClass().getSimpleName(), "onActivityCreated#" + savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        log(getClass().getSimpleName(), "onSaveInstanceState#" + outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        log(getClass().getSimpleName(), "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        log(getClass().getSimpleName(), "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        log(getClass().getSimpleName(), "onDestroyView");
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        log(getClass().getSimpleName(), "onViewStateRestored#" + savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        log(getClass().getSimpleName(), "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        log(getClass().getSimpleName(), "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log(getClass().getSimpleName(), "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        log(getClass().getSimpleName(), "onDetach");
    }

    //------------------------------------------------------------------------------------
    // Utilities.
    //------------------------------------------------------------------------------------
    // Logging hook; does nothing by default.
    protected void log(String tag, String message) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result Intent is logged; the request and result codes are not included.
        log(getClass().getSimpleName(), "onActivityResult#" + data);
    }
}
