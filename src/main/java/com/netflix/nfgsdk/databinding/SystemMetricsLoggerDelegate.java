/*
 * Binds the register_layout screen: a FrameLayout root holding an included login form, a status
 * group and a status message. inflate finds the form's view and wraps it with
 * CpuFrequencyMetrics.bind, exposing the result as loginForm. It then requires the status views
 * before building the instance. container is the root itself and is kept private.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class SystemMetricsLoggerDelegate implements ViewBinding {
    /**
     * Always the same FrameLayout as rootView, because inflate passes root for both.
     */
    private FrameLayout container;
    /**
     * Holds a CpuFrequencyMetrics wrapper rather than a View, so callers reach the form's children
     * through it.
     */
    public final CpuFrequencyMetrics loginForm;
    public final LinearLayout loginStatusGroup;
    public final NetflixTextView loginStatusMessage;
    private final FrameLayout rootView;

    private SystemMetricsLoggerDelegate(FrameLayout frameLayout, CpuFrequencyMetrics cpuFrequencyMetrics, LinearLayout linearLayout, NetflixTextView netflixTextView, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.loginForm = cpuFrequencyMetrics;
        this.loginStatusGroup = linearLayout;
        this.loginStatusMessage = netflixTextView;
        this.container = frameLayout2;
    }

    public FrameLayout getRootView() {
        return this.rootView;
    }

    public static SystemMetricsLoggerDelegate inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout params only; attachToRoot is false, so the caller must add
        // the root.
        View root = inflater.inflate(R.layout.register_layout, parent, false);
        int id = R.id.login_form;
        // The form is fetched as a plain View and only its presence is checked. bind is applied
        // before the status lookups, so it runs even if a later required view turns out to be
        // missing.
        View loginFormView = ViewBindings.findChildViewById(root, id);
        if (loginFormView != null) {
            // The login form is an included layout with its own binding.
            CpuFrequencyMetrics loginFormBinding = CpuFrequencyMetrics.bind(loginFormView);
            id = R.id.login_status_group;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (linearLayout != null) {
                id = R.id.login_status_message;
                NetflixTextView netflixTextView = (NetflixTextView) ViewBindings.findChildViewById(root, id);
                if (netflixTextView != null) {
                    // frameLayout and the cast passed as the first argument are the same root
                    // object; a root that is not a FrameLayout throws ClassCastException here,
                    // after all lookups have passed.
                    FrameLayout frameLayout = (FrameLayout) root;
                    return new SystemMetricsLoggerDelegate((FrameLayout) root, loginFormBinding, linearLayout, netflixTextView, frameLayout);
                }
            }
        }
        // id holds whichever of login_form, login_status_group or login_status_message was first
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
