/*
 * Binds the activity_tab_viewpager layout, which holds the included header, a Material TabLayout
 * and an AndroidX ViewPager. inflate builds the tree from that layout and passes its root to bind,
 * which wraps the header in a CommonHeadBinding and casts the other two views. The object is built
 * only when all three ids are present, and otherwise bind throws a NullPointerException naming the
 * first one missing.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renvorix.mimi.R;

public final class ActivityTabViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the included view with id commonHead.
   */
  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Called only from bind once all three lookups succeed.
   */
  private ActivityTabViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeadBinding commonHead, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.commonHead = commonHead;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind searches.
    View root = inflater.inflate(R.layout.activity_tab_viewpager, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is commonHead, tabLayout, viewpager, and it stops at the first null.
    missingId: {
      id = R.id.commonHead;
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.tabLayout;
      // Throws ClassCastException if the view with this id is not a TabLayout.
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new ActivityTabViewpagerBinding((LinearLayout) rootView, binding_commonHead, tabLayout,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
