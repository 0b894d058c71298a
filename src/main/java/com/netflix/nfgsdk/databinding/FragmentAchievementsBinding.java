/*
 * Binds the fragment_achievements layout of the achievements panel. The back button and the count
 * line are always there; the lists, their headers, the sublist container and the offline banner
 * are null when the inflated layout has no view with their id.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.netflix.nfgsdk.R;

public final class FragmentAchievementsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View backButton;

  @NonNull
  public final TextView countText;

  @Nullable
  public final EpoxyRecyclerView achievementsList;

  @Nullable
  public final FrameLayout sublistContainer;

  @Nullable
  public final View offlineBanner;

  @Nullable
  public final AchievementsListHeaderBinding unlockedHeader;

  @Nullable
  public final EpoxyRecyclerView unlockedList;

  @Nullable
  public final AchievementsListHeaderBinding lockedHeader;

  @Nullable
  public final EpoxyRecyclerView lockedList;

  private FragmentAchievementsBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
    this.backButton = rootView.findViewById(R.id.back_button);
    this.countText = rootView.findViewById(R.id.count_text);
    this.achievementsList = rootView.findViewById(R.id.achievements_list);
    this.sublistContainer = rootView.findViewById(R.id.sublist_container);
    this.offlineBanner = rootView.findViewById(R.id.offline_banner);
    View unlocked = rootView.findViewById(R.id.unlocked_header);
    this.unlockedHeader = unlocked == null ? null : AchievementsListHeaderBinding.bind(unlocked);
    this.unlockedList = rootView.findViewById(R.id.unlocked_list);
    View locked = rootView.findViewById(R.id.locked_header);
    this.lockedHeader = locked == null ? null : AchievementsListHeaderBinding.bind(locked);
    this.lockedList = rootView.findViewById(R.id.locked_list);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /** Inflates the layout without attaching it to [parent]. */
  @NonNull
  public static FragmentAchievementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.fragment_achievements, parent, false);
    return new FragmentAchievementsBinding((NestedScrollView) root);
  }
}
