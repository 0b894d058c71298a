/*
 * Binds the views of the confirm_trial_layout layout to typed fields so callers can use them
 * without repeated lookups. The static inflate method inflates the layout and looks up each
 * required child by ID in a fixed order. It builds an instance only when every lookup succeeds;
 * otherwise it throws an exception that names the first missing ID. The root NestedScrollView is
 * stored twice, as rootView and scrollView, and both getRoot and getRootView return that same
 * object.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * The constructor is private, so instances come only from inflate; every field is set once there
 * and points into the single inflated view tree.
 */
public final class CompositeMetrics implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NetflixTextView agree;

  @NonNull
  private NestedScrollView scrollView;

  @NonNull
  public final LinearLayout consents;

  @NonNull
  private ConstraintLayout content;

  @NonNull
  public final NetflixTextView footer;

  @NonNull
  public final NetflixTextView header;

  @NonNull
  private ImageView logo;

  @NonNull
  public final NetflixTextButton primaryButton;

  @NonNull
  public final NetflixTextButton privacy;

  @NonNull
  public final NetflixTextButton signOut;

  @NonNull
  public final NetflixTextView subHeader;

  @NonNull
  public final NetflixTextButton terms;

  @NonNull
  private Space topSpacer;

  /**
   * Receives views that inflate has already checked for null; the first and third arguments are
   * the same NestedScrollView object.
   */
  private CompositeMetrics(@NonNull NestedScrollView rootView, @NonNull NetflixTextView agree,
      @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout consents, @NonNull ConstraintLayout content,
      @NonNull NetflixTextView footer, @NonNull NetflixTextView header, @NonNull ImageView logo,
      @NonNull NetflixTextButton primaryButton, @NonNull NetflixTextButton privacy,
      @NonNull NetflixTextButton signOut, @NonNull NetflixTextView subHeader,
      @NonNull NetflixTextButton terms, @NonNull Space topSpacer) {
    this.rootView = rootView;
    this.agree = agree;
    this.scrollView = scrollView;
    this.consents = consents;
    this.content = content;
    this.footer = footer;
    this.header = header;
    this.logo = logo;
    this.primaryButton = primaryButton;
    this.privacy = privacy;
    this.signOut = signOut;
    this.subHeader = subHeader;
    this.terms = terms;
    this.topSpacer = topSpacer;
  }

  @NonNull
  public final NestedScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static CompositeMetrics inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false for attachToRoot means a non-null parent only supplies layout parameters; the
    // caller must still add getRoot() to a parent.
    View rootView = inflater.inflate(R.layout.confirm_trial_layout, parent, false);
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path after it; a successful
    // run never reaches that path because the block ends in a return.
    missingId: {
      id = R.id.agree;
      NetflixTextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      // The root is the scroll view itself, so it is cast rather than looked up; a root of another
      // type throws ClassCastException here, after agree has been found.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.consents;
      LinearLayout consents = ViewBindings.findChildViewById(rootView, id);
      if (consents == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.footer;
      NetflixTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      NetflixTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.primary_button;
      NetflixTextButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.privacy;
      NetflixTextButton privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.signOut;
      NetflixTextButton signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.sub_header;
      NetflixTextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.terms;
      NetflixTextButton terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.top_spacer;
      Space topSpacer = ViewBindings.findChildViewById(rootView, id);
      if (topSpacer == null) {
        break missingId;
      }

      // scrollView is passed in both the rootView and the scrollView slots, so the two fields hold
      // one object.
      return new CompositeMetrics(scrollView, agree, scrollView, consents, content, footer,
          header, logo, primaryButton, privacy, signOut, subHeader, terms, topSpacer);
    }
    // getResourceName turns the numeric ID into a readable name; if footer is missing, for
    // example, the message ends with a name such as package:id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same object as getRootView, but typed as View to satisfy ViewBinding.
    return rootView;
  }
}
