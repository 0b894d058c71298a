/*
 * Binds the views of the text_notification layout. Its root is a merge tag, so inflate always adds
 * the views to the given parent, which then serves as the root, and finds the title and body text
 * views by ID.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

public final class TextNotificationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView titleText;

  private TextNotificationBinding(@NonNull View rootView, @NonNull TextView bodyText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.text_notification, parent);
    return bind(parent);
  }

  @NonNull
  public static TextNotificationBinding bind(@NonNull View rootView) {
    int id = R.id.bodyText;
    TextView bodyText = ViewBindings.findChildViewById(rootView, id);
    if (bodyText != null) {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText != null) {
        return new TextNotificationBinding(rootView, bodyText, titleText);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
