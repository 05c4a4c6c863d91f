/*
 * Links a list-item layout to its four child views: two icons and two labels. inflate builds the
 * view tree and hands it to bind, which looks up each child by ID in a fixed order. If all four
 * are found, bind wraps them with the root, which it casts to ConstraintLayout; a missing child
 * raises an exception that names the ID.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import passenger.options.DrawableIds;
import passenger.options.IconIds;

public final class ItemBinding implements ViewBinding {
    /**
     * The four view fields are filled only once their lookups all succeed, so none of them is ever
     * null on a built binding.
     */
    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final TextView firstLabel;

    public final TextView secondLabel;

    private final ConstraintLayout rootView;

    private ItemBinding(
            ConstraintLayout constraintlayout,
            ImageView imageview,
            ImageView imageview1,
            TextView textview,
            TextView textview1) {
        rootView = constraintlayout;
        firstIcon = imageview;
        secondIcon = imageview1;
        firstLabel = textview;
        secondLabel = textview1;
    }

    public static ItemBinding bind(View view) {
        ImageView imageview;
        ImageView imageview1;
        int i;
        TextView textview;
        TextView textview1;
        // i always holds the ID of the lookup in progress, so when the chain stops it names the
        // view that was missing.
        i = DrawableIds.iconShare;
        imageview = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageview != null) {
            i = DrawableIds.iconDelete;
            imageview1 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageview1 != null) {
                i = DrawableIds.iconInfo;
                // A view with the right ID but the wrong type raises ClassCastException here
                // rather than the missing-view exception.
                textview = (TextView) ViewBindings.findChildViewById(view, i);
                if (textview != null) {
                    i = DrawableIds.iconWarning;
                    textview1 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textview1 != null) {
                        return new ItemBinding(
                                (ConstraintLayout) view, imageview, imageview1, textview, textview1);
                    }
                }
            }
        }
        // Reached only when a lookup returns null; for example, if the iconInfo child is absent,
        // the message carries iconInfo's resource name.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    public static ItemBinding inflate(
            LayoutInflater layoutinflater, ViewGroup container, boolean attachToParent) {
        // Inflates with attach set to false so that bind always receives the new layout's own
        // root, which it casts to ConstraintLayout; when attachToParent is true the view is then
        // added by hand, and container must not be null.
        View contentView = layoutinflater
                .inflate(
                        IconIds.layoutItem,
                        container, false);
        if (attachToParent) {
            container.addView(contentView);
        }
        return bind(contentView);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
