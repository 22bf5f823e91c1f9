/*
 * Binds the fragment_news layout, whose LinearLayout root holds a FrameLayout called container and
 * a section wrapped by CommonEmptyBinding. inflate creates the tree and calls bind, which finds
 * both views, stops at the first one missing and builds the instance.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * A nested binding rather than a view: bind finds the view with this id and passes it to
   * CommonEmptyBinding.bind.
   */
  @NonNull
  public final CommonEmptyBinding emptyLinear;

  private FragmentNewsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull CommonEmptyBinding emptyLinear) {
    this.rootView = rootView;
    this.container = container;
    this.emptyLinear = emptyLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added to parent below when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.emptyLinear;
      // Kept as a plain View because it is only passed on to CommonEmptyBinding.bind.
      View emptyLinear = rootView.findViewById(id);
      if (emptyLinear == null) {
        break missingId;
      }
      CommonEmptyBinding binding_emptyLinear = CommonEmptyBinding.bind(emptyLinear);

      // The cast requires the root to be a LinearLayout.
      return new FragmentNewsBinding((LinearLayout) rootView, container, binding_emptyLinear);
    }
    // Reached only through a break; id names whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
