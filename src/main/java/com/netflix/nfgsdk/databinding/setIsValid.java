/*
 * Binds the interstitial_games_catalog_card layout (InterstitialGamesCatalogCardFragment), the
 * learn-more card about the handle across the games catalogue: the title as putMetric;
 * CompositeMetrics() is the root. CompositeMetrics(inflater, parent) inflates without attaching.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Holds the inflated catalogue card and its title view; the no-argument CompositeMetrics() and
 * getRoot() hand back the same scroll view.
 */
public final class setIsValid implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /** The card's title. */
  @NonNull
  public final NetflixTextView putMetric;

  private setIsValid(@NonNull NestedScrollView rootView, @NonNull NetflixTextView title) {
    this.rootView = rootView;
    this.putMetric = title;
  }

  @NonNull
  public static setIsValid CompositeMetrics(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // The card is inflated unattached, with parent used only for its layout parameters, so whoever
    // calls this adds the returned root to the hierarchy.
    View root = inflater.inflate(R.layout.interstitial_games_catalog_card, parent, false);
    int id = R.id.games_catalog_card_title;
    NetflixTextView title = ViewBindings.findChildViewById(root, id);
    // A missing title throws a NullPointerException that names the resource id, so a broken layout
    // fails as soon as it is inflated.
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    // This cast holds only while the layout's root element is a NestedScrollView.
    return new setIsValid((NestedScrollView) root, title);
  }

  @NonNull
  public NestedScrollView CompositeMetrics() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
