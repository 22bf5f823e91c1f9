/*
 * Binds the activity_auth layout: a LinearLayout root with a header sub-binding, three TextViews
 * (firstStep, secondStep, thirdStep), two plain Views (firstLine, sencondLine) and a
 * NoScrollViewPager. The inflate overloads create the tree and pass it to bind. bind fetches the
 * seven children by id one at a time, and the first absent one stops the sequence with a
 * NullPointerException that names it. Otherwise it returns a binding holding all of them.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.NoScrollViewPager;

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeadBinding commonHead;

  /**
   * Typed only as View, so widget-specific methods are unavailable without a cast.
   */
  @NonNull
  public final View firstLine;

  @NonNull
  public final TextView firstStep;

  @NonNull
  public final TextView secondStep;

  @NonNull
  public final View sencondLine;

  @NonNull
  public final TextView thirdStep;

  @NonNull
  public final NoScrollViewPager viewpager;

  private ActivityAuthBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeadBinding commonHead, @NonNull View firstLine,
      @NonNull TextView firstStep, @NonNull TextView secondStep, @NonNull View sencondLine,
      @NonNull TextView thirdStep, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.commonHead = commonHead;
    this.firstLine = firstLine;
    this.firstStep = firstStep;
    this.secondStep = secondStep;
    this.sencondLine = sencondLine;
    this.thirdStep = thirdStep;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.commonHead;
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      // The header is turned into its own binding right after it is found, so anything
      // CommonHeadBinding.bind throws surfaces before firstLine is looked up.
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.firstLine;
      View firstLine = rootView.findViewById(id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.firstStep;
      TextView firstStep = rootView.findViewById(id);
      if (firstStep == null) {
        break missingId;
      }

      id = R.id.secondStep;
      TextView secondStep = rootView.findViewById(id);
      if (secondStep == null) {
        break missingId;
      }

      id = R.id.sencondLine;
      // R.id.sencondLine must exist under exactly this spelling for this class to compile.
      View sencondLine = rootView.findViewById(id);
      if (sencondLine == null) {
        break missingId;
      }

      id = R.id.thirdStep;
      TextView thirdStep = rootView.findViewById(id);
      if (thirdStep == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Arguments are passed in field order; a root other than LinearLayout throws
      // ClassCastException here.
      return new ActivityAuthBinding((LinearLayout) rootView, binding_commonHead, firstLine,
          firstStep, secondStep, sencondLine, thirdStep, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name to the fixed prefix; for example, a missing viewpager gives
    // a message ending in id/viewpager.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
