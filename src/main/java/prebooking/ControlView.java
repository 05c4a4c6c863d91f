package prebooking;

import app.poi.CameraUpdate;

import f30.o_2;

public interface ControlView {
    public CameraUpdate getModel();

    /**
     * Accepts only a CenterOnPoint update, while getModel returns any CameraUpdate.
     */
    public void setItem(CameraUpdate.CenterOnPoint item);

    public o_2 getFlow();

    public o_2 getVisibleFlow();

    public void refresh();

    public void show();

    public void hide();
}
