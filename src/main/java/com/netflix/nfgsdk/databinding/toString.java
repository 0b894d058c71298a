/*
 * Binds the views of the game_menu_button_right_aligned layout (GameMenuButtonViewRightAligned):
 * the avatar as set, the welcome header as CompositeMetrics. Its root is a merge tag, so getMetric
 * always adds the views to the given parent, which then serves as the root.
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

public final class toString implements ViewBinding {
  @NonNull
  private final View rootView;

  /** The avatar. */
  @NonNull
  public final ImageView set;

  /** The welcome header. */
  @NonNull
  public final TextView CompositeMetrics;

  private toString(@NonNull View rootView, @NonNull ImageView avatar, @NonNull TextView header) {
    this.rootView = rootView;
    this.set = avatar;
    this.CompositeMetrics = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static toString getMetric(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.game_menu_button_right_aligned, parent);
    int id = R.id.menu_button_avatar;
    ImageView avatar = ViewBindings.findChildViewById(parent, id);
    if (avatar != null) {
      id = R.id.menu_button_header;
      TextView header = ViewBindings.findChildViewById(parent, id);
      if (header != null) {
        return new toString(parent, avatar, header);
      }
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
