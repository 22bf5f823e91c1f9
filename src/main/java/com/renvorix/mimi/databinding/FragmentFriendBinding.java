/*
 * Binds the fragment_friend layout, whose RelativeLayout root holds an ImageView, a TabLayout and
 * a ViewPager. Both inflate overloads inflate without attaching, attach when requested, and finish
 * in bind. bind looks up the three ids in order and throws with the name of the first missing one.
 * The instance it returns keeps the root and all three children.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renvorix.mimi.R;

/**
 * A view binding for the `fragment_friend.xml` layout file.
 * Provides direct access to the views within the layout file.
 */
public final class FragmentFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseIc;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  private FragmentFriendBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chooseIc,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.chooseIc = chooseIc;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the returned view is always this layout's root, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_friend, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or NullPointerException
      // follows.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first absent id in the order chooseIc, tabLayout, viewpager is the one named in the
    // exception.
    missingId: {
      id = R.id.chooseIc;
      ImageView chooseIc = rootView.findViewById(id);
      if (chooseIc == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The lookup's generic result is cast to TabLayout on assignment, so a view of another class
      // under this id throws ClassCastException rather than breaking out of the block.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs only after all lookups succeed.
      return new FragmentFriendBinding((RelativeLayout) rootView, chooseIc, tabLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
