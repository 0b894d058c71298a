/*
 * Binds views that already exist under a given root. bind does no inflation: it finds the avatar
 * image and the profile name under root, then wraps them with root cast to ConstraintLayout.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class SystemMetricsCollector implements ViewBinding {
    public final NetflixImageView avatar;
    public final NetflixTextView profileName;
    private final ConstraintLayout rootView;

    private SystemMetricsCollector(ConstraintLayout constraintLayout, NetflixImageView netflixImageView, NetflixTextView netflixTextView) {
        this.rootView = constraintLayout;
        this.avatar = netflixImageView;
        this.profileName = netflixTextView;
    }

    /**
     * root must be a ConstraintLayout containing both children. A missing child throws
     * NullPointerException naming it, and a root of another type throws ClassCastException after
     * both lookups succeed.
     */
    public static SystemMetricsCollector bind(View root) {
        int id = R.id.avatar;
        NetflixImageView netflixImageView = (NetflixImageView) ViewBindings.findChildViewById(root, id);
        if (netflixImageView != null) {
            // id is updated before this lookup, so a missing profile_name is reported by its own
            // ID rather than avatar's.
            id = R.id.profile_name;
            NetflixTextView netflixTextView = (NetflixTextView) ViewBindings.findChildViewById(root, id);
            if (netflixTextView != null) {
                return new SystemMetricsCollector((ConstraintLayout) root, netflixImageView, netflixTextView);
            }
        }
        // getResourceName converts the failing int ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
