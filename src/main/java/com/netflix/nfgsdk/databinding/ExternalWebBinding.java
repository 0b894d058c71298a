/*
 * Binds the external_web layout. inflate builds it without a parent, requires a logo image, a
 * WebView, a SafeViewFlipper and a toolbar, and returns them with the LinearLayout root. Callers
 * drive the WebView, flipper and toolbar through public fields; the logo is kept only in a private
 * field.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.SafeViewFlipper;
import com.netflix.nfgsdk.R;

/**
 * Instances come only from inflate, because the constructor is private, so every field that
 * inflate requires is non-null.
 */
public final class ExternalWebBinding implements ViewBinding {
    private ImageView centeredLogo;
    public final LinearLayout container;
    public final WebView externalWebView;
    public final SafeViewFlipper flipper;
    private final LinearLayout rootView;
    public final Toolbar webToolbar;

    private ExternalWebBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, WebView webView, SafeViewFlipper safeViewFlipper, Toolbar toolbar) {
        this.rootView = linearLayout;
        this.centeredLogo = imageView;
        // Receives the root itself, so container and rootView always refer to the same
        // LinearLayout.
        this.container = linearLayout2;
        this.externalWebView = webView;
        this.flipper = safeViewFlipper;
        this.webToolbar = toolbar;
    }

    /**
     * Returns the root typed as LinearLayout; it is the same object getRoot returns.
     */
    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static ExternalWebBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's XML layout params are not applied until the caller
        // attaches the view with its own params.
        View root = inflater.inflate(R.layout.external_web, null, false);
        int id = R.id.centered_logo;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, id);
        if (imageView != null) {
            // The root is cast before the remaining lookups, so a non-LinearLayout root throws
            // ClassCastException even if later views are missing.
            LinearLayout linearLayout = (LinearLayout) root;
            id = R.id.externalWebView;
            WebView webView = (WebView) ViewBindings.findChildViewById(root, id);
            if (webView != null) {
                id = R.id.flipper;
                SafeViewFlipper safeViewFlipper = (SafeViewFlipper) ViewBindings.findChildViewById(root, id);
                if (safeViewFlipper != null) {
                    // Each required lookup sets id first, so the thrown message names whichever of
                    // centered_logo, externalWebView, flipper or web_toolbar was the first one
                    // missing.
                    id = R.id.web_toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
                    if (toolbar != null) {
                        return new ExternalWebBinding(linearLayout, imageView, linearLayout, webView, safeViewFlipper, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
