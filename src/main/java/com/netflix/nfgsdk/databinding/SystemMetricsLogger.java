/*
 * Binds the profile_view layout. inflate creates a detached ConstraintLayout tree, requires six
 * child views (avatar, pin-lock icon, handle icon, handle text, its container and profile name)
 * and returns them in public fields. Callers set content through those fields and attach getRoot()
 * themselves, since no parent is involved.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Instances come only from inflate through the private constructor, so every public field is
 * non-null.
 */
public final class SystemMetricsLogger implements ViewBinding {
    public final NetflixImageView avatar;
    public final NetflixImageView avatarPinLock;
    public final NetflixImageView iconHandle;
    public final NetflixTextView profileHandle;
    public final LinearLayout profileHandleContainer;
    public final NetflixTextView profileName;
    private final ConstraintLayout rootView;

    /**
     * Three NetflixImageViews and two NetflixTextViews are passed positionally. inflate's order
     * maps them to avatar, avatarPinLock, iconHandle, profileHandle and profileName, so reordering
     * arguments would compile but bind the wrong views.
     */
    private SystemMetricsLogger(ConstraintLayout constraintLayout, NetflixImageView netflixImageView, NetflixImageView netflixImageView2, NetflixImageView netflixImageView3, NetflixTextView netflixTextView, LinearLayout linearLayout, NetflixTextView netflixTextView2) {
        this.rootView = constraintLayout;
        this.avatar = netflixImageView;
        this.avatarPinLock = netflixImageView2;
        this.iconHandle = netflixImageView3;
        this.profileHandle = netflixTextView;
        this.profileHandleContainer = linearLayout;
        this.profileName = netflixTextView2;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout.
     */
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static SystemMetricsLogger inflate(LayoutInflater inflater) {
        // A null parent leaves the root's XML layout params unapplied until the caller adds it to
        // a container.
        View root = inflater.inflate(R.layout.profile_view, null, false);
        // Lookups run in a fixed order and each sets id first. If icon_handle is missing, for
        // example, avatar and avatar_pin_lock succeed, control skips to the throw, and the message
        // names icon_handle.
        int id = R.id.avatar;
        NetflixImageView netflixImageView = (NetflixImageView) ViewBindings.findChildViewById(root, id);
        if (netflixImageView != null) {
            id = R.id.avatar_pin_lock;
            NetflixImageView netflixImageView2 = (NetflixImageView) ViewBindings.findChildViewById(root, id);
            if (netflixImageView2 != null) {
                id = R.id.icon_handle;
                NetflixImageView netflixImageView3 = (NetflixImageView) ViewBindings.findChildViewById(root, id);
                if (netflixImageView3 != null) {
                    id = R.id.profile_handle;
                    NetflixTextView netflixTextView = (NetflixTextView) ViewBindings.findChildViewById(root, id);
                    if (netflixTextView != null) {
                        id = R.id.profile_handle_container;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                        if (linearLayout != null) {
                            id = R.id.profile_name;
                            NetflixTextView netflixTextView2 = (NetflixTextView) ViewBindings.findChildViewById(root, id);
                            if (netflixTextView2 != null) {
                                // The root is cast only after all six lookups pass, so a missing
                                // view is reported before a wrong root type.
                                return new SystemMetricsLogger((ConstraintLayout) root, netflixImageView, netflixImageView2, netflixImageView3, netflixTextView, linearLayout, netflixTextView2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
