/*
 * Binds the recaptcha_disclaimer layout into an existing container rather than creating a
 * standalone root. bind inflates into the caller's ViewGroup, then finds the info text and the
 * not-bot button beneath that container. getRoot returns the container itself.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class SystemMetrics implements ViewBinding {
    /**
     * Holds the caller's container, not a view created here, so it may contain other children
     * besides the disclaimer.
     */
    private final View rootView;
    public final NetflixTextView recaptchaInfo;
    public final NetflixTextButton recaptchaNotbot;

    private SystemMetrics(View view, NetflixTextView netflixTextView, NetflixTextButton netflixTextButton) {
        this.rootView = view;
        this.recaptchaInfo = netflixTextView;
        this.recaptchaNotbot = netflixTextButton;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    // Inflates the layout into root and binds the children from root itself.
    public static SystemMetrics bind(LayoutInflater inflater, ViewGroup root) {
        // With a non-null root, this inflate overload attaches the layout to root immediately;
        // calling bind again appends another copy of the layout.
        inflater.inflate(R.layout.recaptcha_disclaimer, root);
        int id = R.id.recaptcha_info;
        // The lookup searches all of root's children, so a view with the same ID that was already
        // in root may be the one found.
        NetflixTextView netflixTextView = (NetflixTextView) ViewBindings.findChildViewById(root, id);
        if (netflixTextView != null) {
            id = R.id.recaptcha_notbot;
            NetflixTextButton netflixTextButton = (NetflixTextButton) ViewBindings.findChildViewById(root, id);
            if (netflixTextButton != null) {
                return new SystemMetrics(root, netflixTextView, netflixTextButton);
            }
        }
        // id holds whichever of recaptcha_info or recaptcha_notbot was first missing.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
