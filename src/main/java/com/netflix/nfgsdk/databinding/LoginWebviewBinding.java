/*
 * Binds the login_webview layout: a RelativeLayout root holding a close image, a SafeViewFlipper
 * and the WebView. inflate requires all three and returns them in public fields. The root is
 * available through getRoot, or typed through getRootLayout.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.SafeViewFlipper;
import com.netflix.nfgsdk.R;

/**
 * The private constructor means instances come only from inflate, so closeButton, flipper and
 * loginWebview are never null.
 */
public final class LoginWebviewBinding implements ViewBinding {
    public final NetflixImageView closeButton;
    public final SafeViewFlipper flipper;
    public final WebView loginWebview;
    private final RelativeLayout rootView;

    private LoginWebviewBinding(RelativeLayout relativeLayout, NetflixImageView netflixImageView, SafeViewFlipper safeViewFlipper, WebView webView) {
        this.rootView = relativeLayout;
        this.closeButton = netflixImageView;
        this.flipper = safeViewFlipper;
        this.loginWebview = webView;
    }

    /**
     * Returns the same root as getRoot, typed as RelativeLayout.
     */
    public RelativeLayout getRootLayout() {
        return this.rootView;
    }

    public static LoginWebviewBinding inflate(LayoutInflater inflater) {
        // Declared without a value, but every path assigns it before the first lookup, so the
        // exception always has an ID to name.
        int id;
        // No parent is given, so the root's XML layout params are not applied until the caller
        // attaches it.
        View root = inflater.inflate(R.layout.login_webview, null, false);
        id = R.id.closeButton;
        NetflixImageView netflixImageView = (NetflixImageView) ViewBindings.findChildViewById(root, id);
        if (netflixImageView != null) {
            // Each required lookup sets id first, so a missing flipper or login_webview is named
            // exactly in the exception.
            id = R.id.flipper;
            SafeViewFlipper safeViewFlipper = (SafeViewFlipper) ViewBindings.findChildViewById(root, id);
            if (safeViewFlipper != null) {
                id = R.id.login_webview;
                WebView webView = (WebView) ViewBindings.findChildViewById(root, id);
                if (webView != null) {
                    // The root is cast only after all three lookups succeed, so a missing view is
                    // reported before any ClassCastException from a non-RelativeLayout root.
                    return new LoginWebviewBinding((RelativeLayout) root, netflixImageView, safeViewFlipper, webView);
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
