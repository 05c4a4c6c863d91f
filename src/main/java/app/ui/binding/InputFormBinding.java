/*
 * Gathers the views of the input-form layout into final fields, so callers reach them without
 * repeated lookups. inflate inflates the layout, optionally attaches it to the parent, and hands
 * the root to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when every child is found. The first missing child ends the search with a
 * NullPointerException naming that id's resource entry. The root must be a ConstraintLayout, or
 * the cast in bind throws ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import common.IncludedLayoutBinding;

import referrals.ColorResources;
import referrals.DrawableIds;

public final class InputFormBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot and reachable only through it.
     */
    private final ConstraintLayout rootView;

    /**
     * A nested binding built from the found toolbar view, not the raw view itself.
     */
    public final IncludedLayoutBinding toolbarLayout;

    public final Button submitButton;

    /**
     * Filled from the view with the DrawableIds.descriptionText id.
     */
    public final TextView titleText;

    public final Button cancelButton;

    public final ConstraintLayout contentLayout;

    public final TextView subtitleText;

    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    public final TextView passwordHint;

    /**
     * A ConstraintLayout Group, which controls the visibility of the views it references rather
     * than holding them as children.
     */
    public final Group fieldGroup;

    public final LinearLayout buttonRow;

    public final TextView footerText;

    public final FloatingActionButton fabAction;

    public final TextView versionText;

    /**
     * Only bind calls this, after every lookup has succeeded, so each field holds a found view.
     */
    private InputFormBinding(@NonNull ConstraintLayout rootView, @NonNull IncludedLayoutBinding toolbarLayout,
            @NonNull Button submitButton, @NonNull TextView titleText, @NonNull Button cancelButton,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView subtitleText,
            @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout,
            @NonNull TextView passwordHint, @NonNull Group fieldGroup, @NonNull LinearLayout buttonRow,
            @NonNull TextView footerText, @NonNull FloatingActionButton fabAction, @NonNull TextView versionText) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.passwordHint = passwordHint;
        this.fieldGroup = fieldGroup;
        this.buttonRow = buttonRow;
        this.footerText = footerText;
        this.fabAction = fabAction;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets it supply layout params without adding the view yet;
        // attaching is done separately below.
        View root = inflater.inflate(ColorResources.inputFormLayout, parent, false);
        // When attaching is requested, the parent must be non-null, and the root is added with the
        // params computed above.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both paths bind the same way, so a freshly inflated root and one bound later go through
        // identical lookups.
        return bind(root);
    }

    @NonNull
    public static InputFormBinding bind(@NonNull View rootView) {
        // Each missing child breaks out with its id so the error can name it.
        int id;
        // Lookups run in field order, so when several children are missing only the first one is
        // reported.
        missingId: {
            // These ids come from the DrawableIds class imported from the referrals package, not
            // from app.res.ids.DrawableIds.
            id = DrawableIds.toolbarLayout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // The toolbar view is turned into its own binding at once, so the constructor receives
            // the nested binding.
            IncludedLayoutBinding binding_toolbarLayout = IncludedLayoutBinding.bind(toolbarLayout);

            id = DrawableIds.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The same descriptionText id is used by StatusBinding for its messageText.
            id = DrawableIds.descriptionText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = DrawableIds.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = DrawableIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = DrawableIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = DrawableIds.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = DrawableIds.emailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = DrawableIds.passwordHint;
            TextView passwordHint = ViewBindings.findChildViewById(rootView, id);
            if (passwordHint == null) {
                break missingId;
            }

            id = DrawableIds.fieldGroup;
            Group fieldGroup = ViewBindings.findChildViewById(rootView, id);
            if (fieldGroup == null) {
                break missingId;
            }

            id = DrawableIds.buttonRow;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            id = DrawableIds.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = DrawableIds.fabAction;
            FloatingActionButton fabAction = ViewBindings.findChildViewById(rootView, id);
            if (fabAction == null) {
                break missingId;
            }

            id = DrawableIds.versionText;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root; any other root throws ClassCastException
            // even when every child was found.
            return new InputFormBinding((ConstraintLayout) rootView, binding_toolbarLayout, submitButton, titleText,
                    cancelButton, contentLayout, subtitleText, emailInput, emailLayout, passwordHint, fieldGroup,
                    buttonRow, footerText, fabAction, versionText);
        }
        // Reached only through a break. For example, if the toolbar and submit button are found
        // but descriptionText is not, id still holds DrawableIds.descriptionText and the message
        // names that entry. An id unknown to the resources makes getResourceName throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
