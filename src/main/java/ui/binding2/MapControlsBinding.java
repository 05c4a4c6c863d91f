/*
 * Links the map-controls layout to its child views: a Compose view, an included header, a spacer,
 * a floating action button and a list. inflate builds the layout and passes it to bind. bind finds
 * each child by ID in a fixed order and stops at the first missing one. The header is wrapped by
 * its own IncludedLayoutBinding, so its internal checks run inside this bind.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import common.IncludedLayoutBinding;
import passenger.options.DrawableIds;
import passenger.options.IconIds;

public final class MapControlsBinding implements ViewBinding {
    /**
     * Each public field is set only after every lookup succeeds, so a built binding never holds
     * null views.
     */
    public final ComposeView composeView;

    public final IncludedLayoutBinding headerLayout;

    public final FloatingActionButton fab;

    public final RecyclerView recyclerView;

    public final Space spacer;

    private final ConstraintLayout rootView;

    /**
     * The constructor takes the spacer before the fab, which is a different order from the field
     * declarations; the call in bind follows the constructor's order.
     */
    private MapControlsBinding(
            ConstraintLayout constraintlayout,
            ComposeView composeview,
            IncludedLayoutBinding includedlayoutbinding,
            Space space,
            FloatingActionButton floatingactionbutton,
            RecyclerView recyclerview) {
        rootView = constraintlayout;
        composeView = composeview;
        headerLayout = includedlayoutbinding;
        spacer = space;
        fab = floatingactionbutton;
        recyclerView = recyclerview;
    }

    public static MapControlsBinding bind(View view) {
        int i;
        View view1;
        i = DrawableIds.iconHome;
        ComposeView composeview = (ComposeView) ViewBindings.findChildViewById(view, i);
        if (composeview != null) {
            // i is reassigned inside each lookup call, so it always holds the ID being searched
            // when the chain stops and can name the missing view.
            view1 = ViewBindings.findChildViewById(view, (i = DrawableIds.iconBack));
            if (view1 != null) {
                // The header view is bound right away, so any missing child inside it fails here,
                // before the spacer, fab and list are looked up.
                IncludedLayoutBinding headerBinding = IncludedLayoutBinding.bind(view1);
                Space space = (Space) ViewBindings.findChildViewById(view, (i = DrawableIds.iconClose));
                if (space != null) {
                    // Views found with the right ID but of the wrong class raise
                    // ClassCastException from the cast, not the missing-view exception.
                    FloatingActionButton floatingactionbutton =
                            (FloatingActionButton) ViewBindings.findChildViewById(view, (i = DrawableIds.iconMenu));
                    if (floatingactionbutton != null) {
                        RecyclerView recyclerview =
                                (RecyclerView) ViewBindings.findChildViewById(view, (i = DrawableIds.iconEdit));
                        if (recyclerview != null) {
                            return new MapControlsBinding(
                                    (ConstraintLayout) view,
                                    composeview,
                                    headerBinding,
                                    space,
                                    floatingactionbutton,
                                    recyclerview);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; for example, if iconMenu is absent, the message
        // holds that ID's resource name.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    public static MapControlsBinding inflate(
            LayoutInflater layoutinflater, ViewGroup container, boolean attachToParent) {
        // Inflation never attaches the view itself; the view is added to container only when
        // attachToParent is true, in which case container must be non-null. Either way bind
        // receives the inflated root.
        View contentView = layoutinflater
                .inflate(
                        IconIds.layoutRoot,
                        container, false);
        if (attachToParent) {
            container.addView(contentView);
        }
        return bind(contentView);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root passed to the constructor, which bind cast to ConstraintLayout.
        return rootView;
    }
}
