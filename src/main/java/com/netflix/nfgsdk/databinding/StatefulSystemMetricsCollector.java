/*
 * Binds the primary_consent_view layout: a ConstraintLayout holding a MaterialCheckBox, a divider
 * View and a NetflixTextView. inflate requires all three and returns them. The checkbox and text
 * are exposed as public fields, while the divider is kept privately and can be reached only
 * through the view tree.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class StatefulSystemMetricsCollector implements ViewBinding {
    public final MaterialCheckBox consentCheckbox;
    /**
     * Required during inflate but not exposed; it is typed as a plain View, so any widget with
     * that ID satisfies the binding.
     */
    private View consentDivider;
    public final NetflixTextView consentText;
    private final ConstraintLayout rootView;

    private StatefulSystemMetricsCollector(ConstraintLayout constraintLayout, MaterialCheckBox materialCheckBox, View view, NetflixTextView netflixTextView) {
        this.rootView = constraintLayout;
        this.consentCheckbox = materialCheckBox;
        this.consentDivider = view;
        this.consentText = netflixTextView;
    }

    /**
     * Returns the root typed as ConstraintLayout; it is the same object getRoot returns.
     */
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static StatefulSystemMetricsCollector inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the returned root is detached and its XML layout params
        // are not applied until it is attached.
        View root = inflater.inflate(R.layout.primary_consent_view, null, false);
        return bind(root);
    }

    /**
     * Binds a row already inflated from primary_consent_view (for example one found among a
     * container's children); a view without the three children throws.
     */
    public static StatefulSystemMetricsCollector bind(View root) {
        int id = R.id.consent_checkbox;
        MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(root, id);
        if (materialCheckBox != null) {
            id = R.id.consent_divider;
            // No cast is applied here, so only the view's presence matters, not its class.
            View dividerView = ViewBindings.findChildViewById(root, id);
            if (dividerView != null) {
                id = R.id.consent_text;
                NetflixTextView netflixTextView = (NetflixTextView) ViewBindings.findChildViewById(root, id);
                if (netflixTextView != null) {
                    // The root is cast after all lookups succeed; a root of another type throws
                    // ClassCastException here.
                    return new StatefulSystemMetricsCollector((ConstraintLayout) root, materialCheckBox, dividerView, netflixTextView);
                }
            }
        }
        // id holds the last required ID tried, so the message names the first of checkbox, divider
        // or text that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
