/*
 * Carries a snapshot to write at a path and narrows itself toward children, as the other
 * operations do.
 */
package operation;

import com.google.firebase.database.core.Path;

import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.Node;

/**
 * Represents an overwrite at a specified path.
 */
public class Overwrite extends Operation {

    /**
     * Node written at this operation's path.
     */
    private final Node snapshot;

    public Overwrite(OperationSource source, Path path, Node snapshot) {
        super(OperationType.Overwrite, source, path);
        this.snapshot = snapshot;
    }

    /* (non-Javadoc)
     * @see Operation#operationForChild(ChildKey)
     */
    @Override
    public Operation operationForChild(ChildKey childKey) {
        // At an empty path, the child's part of the snapshot becomes the new snapshot. Otherwise
        // the front segment is dropped and the snapshot kept, without checking that the front
        // matches childKey.
        if (this.path.isEmpty()) {
            return new Overwrite(this.source, Path.getEmptyPath(), this.snapshot.getImmediateChild(childKey));
        } else {
            return new Overwrite(this.source, this.path.popFront(), this.snapshot);
        }

    }

    public Node getSnapshot() {
        return this.snapshot;
    }

    @Override
    public String toString() {
        return String.format("Overwrite { path=%s, source=%s, snapshot=%s }", this.getPath(), this.getSource(), this.snapshot);
    }
}
