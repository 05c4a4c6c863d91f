/*
 * Holds the views of the status layout in final fields for direct access. inflate builds the
 * layout from ColorResources.statusLayout, optionally adds it to the parent, and passes the root
 * to bind. bind finds seven required children by id in field order and constructs the binding only
 * when all are present. A missing child stops the search at once and throws NullPointerException
 * naming that id's resource entry, and a root that is not a ConstraintLayout fails the cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import referrals.ColorResources;
import referrals.DrawableIds;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class StatusBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button primaryButton;

    public final TextView titleText;

    public final TextView messageText;

    public final ImageView iconImage;

    /**
     * A MaterialProgressBar, looked up and typed like the platform views.
     */
    public final MaterialProgressBar progressBar;

    public final Button retryButton;

    public final TextView statusText;

    /**
     * Called only from bind, after all seven lookups have succeeded.
     */
    private StatusBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton,
            @NonNull TextView titleText, @NonNull TextView messageText, @NonNull ImageView iconImage,
            @NonNull MaterialProgressBar progressBar, @NonNull Button retryButton, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params; addView attaches
        // the root when asked, and then the parent must be non-null.
        View root = inflater.inflate(ColorResources.statusLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusBinding bind(@NonNull View rootView) {
        // Each missing child breaks out with its id so the error can name it.
        int id;
        // Because the children are checked in this fixed order, a layout missing several children
        // reports only the first of them.
        missingId: {
            id = DrawableIds.primaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = DrawableIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // messageText uses the descriptionText id, the same id that InputFormBinding uses for
            // its titleText.
            id = DrawableIds.descriptionText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = DrawableIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = DrawableIds.progressBar;
            MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = DrawableIds.retryButton;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = DrawableIds.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // Casting the root assumes a ConstraintLayout; any other root throws
            // ClassCastException.
            return new StatusBinding((ConstraintLayout) rootView, primaryButton, titleText, messageText, iconImage,
                    progressBar, retryButton, statusText);
        }
        // For example, if primaryButton and titleText exist but descriptionText does not, id here
        // is DrawableIds.descriptionText and the message names that resource. An id unknown to the
        // resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
