/*
 * Binds the achievements_list_header layout, the title row above a list of the achievements
 * panel.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netflix.nfgsdk.R;

/**
 * Holds a header row's root and its title view; FragmentAchievementsBinding builds one of these
 * for each of the unlocked and locked header views it finds.
 */
public final class AchievementsListHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  private AchievementsListHeaderBinding(@NonNull View rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsListHeaderBinding bind(@NonNull View rootView) {
    // Looks the title up under the given view and keeps that same view as the binding's root.
    return new AchievementsListHeaderBinding(rootView, rootView.<TextView>findViewById(R.id.title));
  }
}
