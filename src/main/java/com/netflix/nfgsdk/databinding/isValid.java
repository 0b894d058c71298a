/*
 * Binds the views of the game_menu_button_left_aligned layout (GameMenuButtonViewLeftAligned): the
 * avatar as getMetric, the welcome header as CompositeMetrics. Its root is a merge tag, so
 * CompositeMetrics always adds the views to the given parent, which then serves as the root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

public final class isValid implements ViewBinding {
  @NonNull
  private final View rootView;

  /** The avatar. */
  @NonNull
  public final ImageView getMetric;

  /** The welcome header. */
  @NonNull
  public final TextView CompositeMetrics;

  private isValid(@NonNull View rootView, @NonNull ImageView avatar, @NonNull TextView header) {
    this.rootView = rootView;
    this.getMetric = avatar;
    this.CompositeMetrics = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static isValid CompositeMetrics(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.game_menu_button_left_aligned, parent);
    int id = R.id.menu_button_avatar;
    ImageView avatar = ViewBindings.findChildViewById(parent, id);
    if (avatar != null) {
      id = R.id.menu_button_header;
      TextView header = ViewBindings.findChildViewById(parent, id);
      if (header != null) {
        return new isValid(parent, avatar, header);
      }
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
