package app.reveal;

import h1.i5_2;
import h1.k2_2;

import r3.j_2;

import kotlin.jvm.functions.Function2;

public final class RevealCanvasStateHolder {
    /**
     * Canvas state starts as null and the offset starts from j_2.b.a().
     */
    private final k2_2 canvasState = i5_2.j(null, null, 2, null);
    private final k2_2 offset = i5_2.j(j_2.b(j_2.b.a()), null, 2, null);

    public final Function2 getCanvasState() {
        return (Function2) this.canvasState.getValue();
    }

    public final long getOffset() {
        // The offset is stored wrapped in j_2, unwrapped to a long on read, and wrapped again by
        // setOffset.
        return ((j_2) this.offset.getValue()).j();
    }

    public final void setCanvasState(Function2 state) {
        this.canvasState.setValue(state);
    }

    public final void setOffset(long value) {
        this.offset.setValue(j_2.b(value));
    }
}
