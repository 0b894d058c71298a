/*
 * Wraps the country-selector takeover layout. inflate builds the view tree, checks that its
 * recycler view and toolbar exist, and returns an object holding both along with the
 * ConstraintLayout root. Callers fill the list and toolbar through the public fields, then add
 * getRoot() to a container themselves.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

public final class DialogCountrySelectorTakeoverBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    private DialogCountrySelectorTakeoverBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView2, Toolbar toolbar2) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView2;
        this.toolbar = toolbar2;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
     */
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * The parent supplies layout params only, because attachToRoot is false, so the caller must
     * add the returned root itself.
     */
    public static DialogCountrySelectorTakeoverBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.dialog_country_selector_takeover, parent, false);
        // id always holds the last required ID looked up, so the exception below names the first
        // missing view; for example, if the toolbar is absent, id is R.id.toolbar when control
        // falls through.
        int id = R.id.recyclerView;
        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(root, id);
        if (recyclerView2 != null) {
            id = R.id.toolbar;
            Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar2 != null) {
                // The root is cast only after both lookups succeed, so a missing child is reported
                // before any ClassCastException from a non-ConstraintLayout root.
                return new DialogCountrySelectorTakeoverBinding((ConstraintLayout) root, recyclerView2, toolbar2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
