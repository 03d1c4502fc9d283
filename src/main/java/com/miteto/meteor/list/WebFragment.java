/*
 * Shows one web page in a WebView with JavaScript off, taking its title and URL from the arguments
 * Bundle built by newInstance. A LinkWebViewClient, given this fragment and the same URL, hides
 * progressView once a page finishes and hands tapped links to an ACTION_VIEW intent. The client is
 * attached in onCreateView and the page loads in onViewCreated, so the client is in place before
 * the first load.
 */
package com.miteto.meteor.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.miteto.meteor.R;
import com.miteto.meteor.ui.base.NavigableFragment;
import com.miteto.meteorengine.util.ViewFinder;

public class WebFragment extends NavigableFragment {
    private WebView webView;
    /**
     * LinkWebViewClient reads this field to hide the progress view when a page finishes.
     */
    View progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        webView = ViewFinder.find(view, R.id.webview);
        // With false, clearCache empties the in-memory cache but keeps the disk cache files.
        webView.clearCache(false);

        Bundle b = getArguments();

        webView.setWebViewClient(new LinkWebViewClient(this, b.getString("url")));
        webView.getSettings().setJavaScriptEnabled(false);

        progressView = ViewFinder.find(view, R.id.progress);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle b = getArguments();
        webView.loadUrl(b.getString("url"));

        showTitle(b.getString("title"));
    }

    /**
     * The keys "title" and "url" must match the reads in onCreateView and onViewCreated.
     */
    public static WebFragment newInstance(String title, String url) {
        WebFragment frag = new WebFragment();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("url", url);
        frag.setArguments(b);
        return frag;
    }
}
