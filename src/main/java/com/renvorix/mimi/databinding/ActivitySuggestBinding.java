/*
 * Binds the activity_suggest layout: the header include, a post container and four EditText
 * fields, all required. inflate builds the tree and calls bind, and bind looks up each id in turn
 * and wraps the header in a CommonHeadBinding. Only when every lookup has succeeded does bind
 * construct the object, so a returned instance has no null fields. A missing id makes bind throw a
 * NullPointerException carrying that id's resource name.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

public final class ActivitySuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nested binding for the header, made by CommonHeadBinding.bind during bind.
   */
  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final LinearLayout post;

  @NonNull
  public final EditText suggestDes;

  @NonNull
  public final EditText suggestName;

  @NonNull
  public final EditText suggestPhone;

  @NonNull
  public final EditText suggestTitle;

  /**
   * Called only by bind after all six lookups succeed.
   */
  private ActivitySuggestBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeadBinding commonHead, @NonNull LinearLayout post,
      @NonNull EditText suggestDes, @NonNull EditText suggestName, @NonNull EditText suggestPhone,
      @NonNull EditText suggestTitle) {
    this.rootView = rootView;
    this.commonHead = commonHead;
    this.post = post;
    this.suggestDes = suggestDes;
    this.suggestName = suggestName;
    this.suggestPhone = suggestPhone;
    this.suggestTitle = suggestTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachToRoot stays false so the returned view is the
    // layout root bind expects.
    View root = inflater.inflate(R.layout.activity_suggest, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestBinding bind(@NonNull View rootView) {
    int id;
    // commonHead is checked first, so a tree lacking it fails before any EditText is looked up.
    missingId: {
      id = R.id.commonHead;
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.post;
      LinearLayout post = (LinearLayout) rootView.findViewById(id);
      if (post == null) {
        break missingId;
      }

      id = R.id.suggestDes;
      // Each EditText lookup also throws ClassCastException if the id belongs to a view of another
      // type.
      EditText suggestDes = (EditText) rootView.findViewById(id);
      if (suggestDes == null) {
        break missingId;
      }

      id = R.id.suggestName;
      EditText suggestName = (EditText) rootView.findViewById(id);
      if (suggestName == null) {
        break missingId;
      }

      id = R.id.suggestPhone;
      EditText suggestPhone = (EditText) rootView.findViewById(id);
      if (suggestPhone == null) {
        break missingId;
      }

      id = R.id.suggestTitle;
      EditText suggestTitle = (EditText) rootView.findViewById(id);
      if (suggestTitle == null) {
        break missingId;
      }

      return new ActivitySuggestBinding((LinearLayout) rootView, binding_commonHead, post,
          suggestDes, suggestName, suggestPhone, suggestTitle);
    }
    // Names the id that broke out of the block, so the message points to the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
