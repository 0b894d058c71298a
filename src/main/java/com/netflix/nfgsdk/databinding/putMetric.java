/*
 * Binds the account_found_dialog layout (AccountFoundDialogFragment): the title as diff, the
 * message as set, the continue button as putMetric and the sign-out button as getMetric.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class putMetric implements ViewBinding {
  @NonNull
  private final View rootView;

  /** The title. */
  @NonNull
  public final NetflixTextView diff;

  /** The message. */
  @NonNull
  public final NetflixTextView set;

  /** The continue button. */
  @NonNull
  public final NetflixTextButton putMetric;

  /** The sign-out button. */
  @NonNull
  public final NetflixTextButton getMetric;

  private putMetric(@NonNull View rootView, @NonNull NetflixTextView title, @NonNull NetflixTextView message,
      @NonNull NetflixTextButton continueButton, @NonNull NetflixTextButton signOut) {
    this.rootView = rootView;
    this.diff = title;
    this.set = message;
    this.putMetric = continueButton;
    this.getMetric = signOut;
  }

  /** The root view. */
  @NonNull
  public View diff() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout without attaching it to parent and binds its views. */
  @NonNull
  public static putMetric CompositeMetrics(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.account_found_dialog, parent, false);
    int id = R.id.account_found_title;
    NetflixTextView title = ViewBindings.findChildViewById(root, id);
    if (title != null) {
      id = R.id.account_found_message;
      NetflixTextView message = ViewBindings.findChildViewById(root, id);
      if (message != null) {
        id = R.id.account_found_continue;
        NetflixTextButton continueButton = ViewBindings.findChildViewById(root, id);
        if (continueButton != null) {
          id = R.id.account_found_sign_out;
          NetflixTextButton signOut = ViewBindings.findChildViewById(root, id);
          if (signOut != null) {
            return new putMetric(root, title, message, continueButton, signOut);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
