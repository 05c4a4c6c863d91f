package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Typed handle to the content of ProgressView: its text and the cancel button.
 */
public final class ProgressViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView progressTextView;

  public final MaterialButton progressCancelButton;

  private ProgressViewBinding(LinearLayout rootView, TextView progressTextView,
      MaterialButton progressCancelButton) {
    this.rootView = rootView;
    this.progressTextView = progressTextView;
    this.progressCancelButton = progressCancelButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static ProgressViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than LinearLayout fails the cast.
   */
  public static ProgressViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.progressCancelButton;
      MaterialButton progressCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (progressCancelButton == null) {
        break missingId;
      }

      return new ProgressViewBinding((LinearLayout) rootView, progressTextView,
          progressCancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
