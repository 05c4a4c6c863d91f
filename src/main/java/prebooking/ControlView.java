/*
 * Contract for a view driven by a camera-update model, with Rx streams plus refresh, show and hide
 * calls.
 */
package prebooking;

import app.poi.CameraUpdate;

import io.reactivex.rxjava3.core.Observable;

public interface ControlView {
    public CameraUpdate getModel();

    public void setItem(CameraUpdate.CenterOnPoint item);

    public Observable getFlow();

    public Observable getVisibleFlow();

    public void refresh();

    public void show();

    public void hide();
}
