/*
 * Binds the views of the profile_pin_dialog layout (ProfilePinDialogFragment): the PIN field as
 * CompositeMetrics, its spinner as putMetric, the error icon as getMetric, the error line as set
 * and the profile lock link as diff; putMetric() is the root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class addMetricsCollector implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** The PIN field. */
  @NonNull
  public final EditText CompositeMetrics;

  /** The spinner shown while a PIN is checked. */
  @NonNull
  public final ProgressBar putMetric;

  /** The error icon. */
  @NonNull
  public final ImageView getMetric;

  /** The error line. */
  @NonNull
  public final NetflixTextView set;

  /** The link to the profile lock page. */
  @NonNull
  public final View diff;

  private addMetricsCollector(@NonNull LinearLayout rootView, @NonNull EditText pinField,
      @NonNull ProgressBar progress, @NonNull ImageView errorIcon, @NonNull NetflixTextView errorText,
      @NonNull View lockLink) {
    this.rootView = rootView;
    this.CompositeMetrics = pinField;
    this.putMetric = progress;
    this.getMetric = errorIcon;
    this.set = errorText;
    this.diff = lockLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout putMetric() {
    return rootView;
  }

  @NonNull
  public static addMetricsCollector getMetric(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.profile_pin_dialog, parent, false);
    int id = R.id.profile_pin_field;
    EditText pinField = ViewBindings.findChildViewById(root, id);
    if (pinField != null) {
      id = R.id.profile_pin_progress;
      ProgressBar progress = ViewBindings.findChildViewById(root, id);
      if (progress != null) {
        id = R.id.profile_pin_error_icon;
        ImageView errorIcon = ViewBindings.findChildViewById(root, id);
        if (errorIcon != null) {
          id = R.id.profile_pin_error;
          NetflixTextView errorText = ViewBindings.findChildViewById(root, id);
          if (errorText != null) {
            id = R.id.profile_pin_lock_link;
            View lockLink = ViewBindings.findChildViewById(root, id);
            if (lockLink != null) {
              return new addMetricsCollector((LinearLayout) root, pinField, progress, errorIcon,
                  errorText, lockLink);
            }
          }
        }
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
