/*
 * Connects MoreAppJalleRix to its layout for ButterKnife: bind looks up the required R.id.webView
 * view, casts it and stores it in the activity's webView field, and unbind sets that field back to
 * null.
 */
package com.jallerix.appmodsminecraft.utils.jallerix;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.jallerix.appmodsminecraft.R;

public class MoreAppJalleRix$$ViewBinder<T extends MoreAppJalleRix> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    }

    @Override public void unbind(T target) {
        target.webView = null;
    }
}
