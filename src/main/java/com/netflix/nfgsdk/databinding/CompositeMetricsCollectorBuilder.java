/*
 * Inflates the interstitial_profile_card layout and binds its views. The required profile view is
 * handed to SystemMetricsCollector.set, and the result is kept as profileCard. The title is
 * required, while subtitle and separator are optional and may be null. Any missing required view
 * causes an exception naming its ID.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class CompositeMetricsCollectorBuilder implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SystemMetricsCollector profileCard;

  @Nullable
  private NetflixTextView subtitle;

  @NonNull
  public final NetflixTextView title;

  @Nullable
  private Guideline separator;

  private CompositeMetricsCollectorBuilder(@NonNull NestedScrollView rootView,
      @NonNull SystemMetricsCollector profileCard, @Nullable NetflixTextView subtitle,
      @NonNull NetflixTextView title, @Nullable Guideline separator) {
    this.rootView = rootView;
    this.profileCard = profileCard;
    this.subtitle = subtitle;
    this.title = title;
    this.separator = separator;
  }

  @NonNull
  public final NestedScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static CompositeMetricsCollectorBuilder inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, a given parent only supplies layout parameters; the caller attaches
    // getRoot() itself.
    View rootView = inflater.inflate(R.layout.interstitial_profile_card, parent, false);
    int id;
    missingId: {
      id = R.id.profile;
      View profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }
      // set runs as soon as profile is found, before title is checked, so it still runs when the
      // title lookup fails later.
      SystemMetricsCollector profileCard = SystemMetricsCollector.bind(profile);

      // Optional view; left null when absent.
      NetflixTextView subtitle =
          ViewBindings.findChildViewById(rootView, R.id.profile_card_subtitle);

      id = R.id.profile_card_title;
      NetflixTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Optional view; left null when absent.
      Guideline separator = ViewBindings.findChildViewById(rootView, R.id.separator);

      // The root is cast only after every lookup has passed, so a root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new CompositeMetricsCollectorBuilder((NestedScrollView) rootView, profileCard,
          subtitle, title, separator);
    }
    // id still holds the failed required ID; subtitle and separator never set it, so their absence
    // never reaches this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
