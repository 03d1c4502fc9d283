package com.miteto.meteor.list;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the start page inside the WebView and hands tapped links to other pages to an ACTION_VIEW
 * intent.
 */
class LinkWebViewClient extends WebViewClient {
    final WebFragment fragment;
    String url;

    public LinkWebViewClient(WebFragment fragment, String url) {
        super();
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
        // Returning false lets the WebView load the URL itself. This happens for the start url and
        // for loads that isNotFromLinkTap reports as not coming from a tapped link.
        if (isSameUrl(urlString) == false) {
            if (isNotFromLinkTap(view, urlString) == false) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlString));
                fragment.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    // True when the load was not started by tapping a link (no or unknown hit test result).
    private boolean isNotFromLinkTap(WebView view, String urlString) {
        if (isSameUrl(urlString) == false) {
            WebView.HitTestResult result = view.getHitTestResult();
            if (result == null) {
                return true;
            } else {
                if (result.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Exact string match, so a trailing slash or fragment makes the URL differ.
     */
    private boolean isSameUrl(String urlString) {
        return urlString != null && urlString.equals(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Once hidden after a page finishes, the progress view is never shown again here.
        if (fragment.isVisible() == true) {
            fragment.progressView.setVisibility(View.GONE);
        }
    }
}
