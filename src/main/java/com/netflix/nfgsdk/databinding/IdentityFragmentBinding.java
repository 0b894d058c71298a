/*
 * Binds the identity_fragment layout, whose root is a NestedScrollView. inflate runs fourteen
 * required child lookups in a fixed order plus two optional ones that may yield null. It then
 * builds an instance whose public fields expose the text input field and its layout, counter,
 * helper text, title, buttons, toolbar and progress bars. Several found views are held only in
 * private fields. Inflation does not attach to the parent, so callers must add getRoot() to the
 * hierarchy themselves.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class IdentityFragmentBinding implements ViewBinding {
    /**
     * Root of the inflated tree; inflate passes the same object for scrollView, so both fields
     * refer to one NestedScrollView.
     */
    private final NestedScrollView rootView;
    public final NetflixTextButton handleCreationButton;
    /**
     * May be null: inflate looks it up without a null check, so layouts lacking
     * handle_creation_button_container still bind.
     */
    private FrameLayout handleCreationButtonContainer;
    public final NetflixTextView handleDesc;
    public final LinearLayout handleEntryContainer;
    public final NetflixTextView handleHelperText;
    private LinearLayout handleHelperTextContainer;
    private NetflixImageView handleImage;
    public final TextInputEditText handleInputField;
    public final NetflixTextView handleTextCounter;
    public final TextInputLayout handleTextInputLayout;
    public final NetflixTextView handleTitle;
    public final Toolbar handleToolbar;
    public final NetflixTextButton learnMoreButton;
    public final ProgressBar loadingIndicator;
    /**
     * May be null for the same reason as handleCreationButtonContainer, so callers must check it
     * before use; loadingIndicator, by contrast, is required and never null.
     */
    public final ProgressBar loadingView;
    /**
     * Never a separate child: inflate passes the cast root here, so this always equals rootView.
     */
    private NestedScrollView scrollView;
    public final AppCompatImageButton suggestHandleButton;

    /**
     * Views arrive positionally in the order inflate found them. Several share a type: four
     * NetflixTextViews, two NetflixTextButtons, two ProgressBars and two NestedScrollViews.
     * Swapping two of those arguments would still compile but would bind the wrong view to a
     * field.
     */
    private IdentityFragmentBinding(NestedScrollView nestedScrollView, NetflixTextButton netflixTextButton, FrameLayout frameLayout, NetflixTextView netflixTextView, LinearLayout linearLayout, NetflixTextView netflixTextView2, LinearLayout linearLayout2, NetflixImageView netflixImageView, TextInputEditText textInputEditText, NetflixTextView netflixTextView3, TextInputLayout textInputLayout, NetflixTextView netflixTextView4, Toolbar toolbar, NetflixTextButton netflixTextButton2, ProgressBar progressBar, ProgressBar progressBar2, NestedScrollView nestedScrollView2, AppCompatImageButton appCompatImageButton) {
        this.rootView = nestedScrollView;
        this.handleCreationButton = netflixTextButton;
        this.handleCreationButtonContainer = frameLayout;
        this.handleDesc = netflixTextView;
        this.handleEntryContainer = linearLayout;
        this.handleHelperText = netflixTextView2;
        this.handleHelperTextContainer = linearLayout2;
        this.handleImage = netflixImageView;
        this.handleInputField = textInputEditText;
        this.handleTextCounter = netflixTextView3;
        this.handleTextInputLayout = textInputLayout;
        this.handleTitle = netflixTextView4;
        this.handleToolbar = toolbar;
        this.learnMoreButton = netflixTextButton2;
        this.loadingIndicator = progressBar;
        this.loadingView = progressBar2;
        this.scrollView = nestedScrollView2;
        this.suggestHandleButton = appCompatImageButton;
    }

    /**
     * Same object as getRoot, typed as NestedScrollView for callers that need scrolling methods.
     */
    public NestedScrollView getRootScrollView() {
        return this.rootView;
    }

    /**
     * The parent supplies layout params only; attachToRoot is false. Each required lookup sets id
     * first, so the exception names the first missing ID. For example, if handle_image is absent,
     * the five earlier required lookups succeed, control falls to the throw, and the message names
     * handle_image.
     */
    public static IdentityFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.identity_fragment, parent, false);
        int id = R.id.handle_creation_button;
        NetflixTextButton netflixTextButton = (NetflixTextButton) ViewBindings.findChildViewById(root, id);
        if (netflixTextButton != null) {
            // Optional lookup: id is not updated and the result is not checked, so a missing
            // container leaves the field null and binding continues.
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.handle_creation_button_container);
            id = R.id.handle_desc;
            NetflixTextView netflixTextView = (NetflixTextView) ViewBindings.findChildViewById(root, id);
            if (netflixTextView != null) {
                id = R.id.handle_entry_container;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                if (linearLayout != null) {
                    id = R.id.handle_helper_text;
                    NetflixTextView netflixTextView2 = (NetflixTextView) ViewBindings.findChildViewById(root, id);
                    if (netflixTextView2 != null) {
                        id = R.id.handle_helper_text_container;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(root, id);
                        if (linearLayout2 != null) {
                            id = R.id.handle_image;
                            NetflixImageView netflixImageView = (NetflixImageView) ViewBindings.findChildViewById(root, id);
                            if (netflixImageView != null) {
                                id = R.id.handle_input_field;
                                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(root, id);
                                if (textInputEditText != null) {
                                    id = R.id.handle_text_counter;
                                    NetflixTextView netflixTextView3 = (NetflixTextView) ViewBindings.findChildViewById(root, id);
                                    if (netflixTextView3 != null) {
                                        id = R.id.handle_text_input_layout;
                                        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id);
                                        if (textInputLayout != null) {
                                            id = R.id.handle_title;
                                            NetflixTextView netflixTextView4 = (NetflixTextView) ViewBindings.findChildViewById(root, id);
                                            if (netflixTextView4 != null) {
                                                id = R.id.handle_toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
                                                if (toolbar != null) {
                                                    id = R.id.learn_more_button;
                                                    NetflixTextButton netflixTextButton2 = (NetflixTextButton) ViewBindings.findChildViewById(root, id);
                                                    if (netflixTextButton2 != null) {
                                                        id = R.id.loading_indicator;
                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
                                                        if (progressBar != null) {
                                                            // Optional like the container above; id still holds
                                                            // loading_indicator here and is next set for
                                                            // suggest_handle_button.
                                                            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(root, R.id.loading_view);
                                                            // The cast happens before the last required lookup,
                                                            // so a root that is not a NestedScrollView throws
                                                            // ClassCastException rather than the missing-view
                                                            // exception.
                                                            NestedScrollView nestedScrollView = (NestedScrollView) root;
                                                            id = R.id.suggest_handle_button;
                                                            AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(root, id);
                                                            if (appCompatImageButton != null) {
                                                                // nestedScrollView is passed twice, once as rootView
                                                                // and once as scrollView.
                                                                return new IdentityFragmentBinding(nestedScrollView, netflixTextButton, frameLayout, netflixTextView, linearLayout, netflixTextView2, linearLayout2, netflixImageView, textInputEditText, netflixTextView3, textInputLayout, netflixTextView4, toolbar, netflixTextButton2, progressBar, progressBar2, nestedScrollView, appCompatImageButton);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returns null; getResourceName turns the int ID into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
