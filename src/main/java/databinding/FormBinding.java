/*
 * View binding for a form layout. inflate() builds the view tree, and bind() looks up eight
 * required child views by ID and stores them in final fields beside the root. Lookups run in a
 * fixed order, and the first missing view ends the chain with an exception that names its
 * resource. The root must be a ConstraintLayout because bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class FormBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private; callers reach the root through getRoot.
     */
    private final ConstraintLayout rootView;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    public final android.widget.AutoCompleteTextView autoCompleteField;
    public final ImageView iconView;
    public final TextView titleView;
    public final me.zhanghai.android.materialprogressbar.MaterialProgressBar progressBar;
    public final TextView messageView;

    private FormBinding(ConstraintLayout rootView, Button primaryButton, Button secondaryButton, com.google.android.material.textfield.TextInputLayout inputLayout, android.widget.AutoCompleteTextView autoCompleteField, ImageView iconView, TextView titleView, me.zhanghai.android.materialprogressbar.MaterialProgressBar progressBar, TextView messageView) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.inputLayout = inputLayout;
        this.autoCompleteField = autoCompleteField;
        this.iconView = iconView;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.messageView = messageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects the root of this layout. Each cast assumes the found view has the declared widget
     * type, and a mismatch throws ClassCastException.
     */
    public static FormBinding bind(View rootView) {
        // id is reassigned before each lookup, so after a failed null check it still holds the ID
        // that was missing, ready for the error message.
        int id = ViewIds.primaryButton;
        Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            id = ViewIds.secondaryButton;
            Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton != null) {
                id = ViewIds.inputLayout;
                com.google.android.material.textfield.TextInputLayout inputLayout = (com.google.android.material.textfield.TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                if (inputLayout != null) {
                    id = ViewIds.autoCompleteField;
                    android.widget.AutoCompleteTextView autoCompleteField = (android.widget.AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                    if (autoCompleteField != null) {
                        id = ViewIds.iconView;
                        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (iconView != null) {
                            id = ViewIds.titleView;
                            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleView != null) {
                                id = ViewIds.progressBar;
                                me.zhanghai.android.materialprogressbar.MaterialProgressBar progressBar = (me.zhanghai.android.materialprogressbar.MaterialProgressBar) ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    id = ViewIds.messageView;
                                    TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (messageView != null) {
                                        // Reached only when all eight views were found; this cast
                                        // fails if the layout's root is not a ConstraintLayout.
                                        return new FormBinding((ConstraintLayout) rootView, primaryButton, secondaryButton, inputLayout, autoCompleteField, iconView, titleView, progressBar, messageView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the title view is absent, id still equals ViewIds.titleView and the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so parent may be null when attachToParent
        // is false. When it is true, parent must be non-null for addView.
        android.view.View root = inflater.inflate(LayoutIds.layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing view throws after the root has already
        // been added to the parent.
        return bind(root);
    }
}
