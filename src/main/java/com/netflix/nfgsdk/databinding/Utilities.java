/*
 * Binds the views of the sdk_error_fragment layout. inflate builds the view tree, finds a
 * guideline, a title and a message text view and two action buttons by ID, and passes them with
 * the root to the private constructor. Callers then read the public view fields. Because inflation
 * never attaches the root, callers must add getRoot() to a parent themselves.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

/**
 * Serves as the contract between code and the XML tags in a layout. A
 * generated binding class can be used to access and interact with the views in
 * the layout.
 */
public final class Utilities implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private Guideline centerGuideline;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final NetflixTextButton primaryActionButton;

  @NonNull
  private ConstraintLayout constraintLayout;

  @NonNull
  public final NetflixTextButton secondaryActionButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only inflate calls this, and only after every child lookup has succeeded, so no argument is
   * null. rootView and constraintLayout receive the same root object.
   */
  private Utilities(@NonNull ConstraintLayout rootView, @NonNull Guideline centerGuideline,
      @NonNull TextView messageTextView, @NonNull NetflixTextButton primaryActionButton,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull NetflixTextButton secondaryActionButton, @NonNull TextView titleTextView) {
    this.rootLayout = rootView;
    this.centerGuideline = centerGuideline;
    this.messageTextView = messageTextView;
    this.primaryActionButton = primaryActionButton;
    this.constraintLayout = constraintLayout;
    this.secondaryActionButton = secondaryActionButton;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static Utilities inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false keeps the root detached; parent, which may be null, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.sdk_error_fragment, parent, false);
    int id;
    // Each step writes id before its lookup, so breaking out of this block leaves id holding the
    // first view not found. For example, if messageTextView is absent, id is R.id.messageTextView
    // and the exception names that resource.
    missingId:
    {
      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(root, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(root, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.primaryActionButton;
      NetflixTextButton primaryActionButton = ViewBindings.findChildViewById(root, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      // The root itself is the ConstraintLayout, so no lookup is needed for this field.
      ConstraintLayout constraintLayout = (ConstraintLayout) root;

      id = R.id.secondaryActionButton;
      NetflixTextButton secondaryActionButton = ViewBindings.findChildViewById(root, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(root, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new Utilities((ConstraintLayout) root, centerGuideline, messageTextView,
          primaryActionButton, constraintLayout, secondaryActionButton, titleTextView);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same object as getRootLayout, typed as View to meet the ViewBinding contract.
    return rootLayout;
  }
}
