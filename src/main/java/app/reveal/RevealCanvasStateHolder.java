package app.reveal;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.unit.IntOffsetKt;

import kotlin.jvm.functions.Function2;

public final class RevealCanvasStateHolder {
    /**
     * Canvas state starts as null and the offset starts from IntOffset(0, 0).
     */
    private final MutableState canvasState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState offset = SnapshotStateKt.mutableStateOf(IntOffsetKt.IntOffset(0, 0), SnapshotStateKt.structuralEqualityPolicy());

    public final Function2 getCanvasState() {
        return (Function2) this.canvasState.getValue();
    }

    public final long getOffset() {
        // The offset is stored boxed as a Long, unboxed to a long on read, and boxed again by
        // setOffset.
        return (Long) this.offset.getValue();
    }

    public final void setCanvasState(Function2 state) {
        this.canvasState.setValue(state);
    }

    public final void setOffset(long value) {
        this.offset.setValue(value);
    }
}
