/*
 * Marks a user write as acknowledged, carrying a tree of affected paths and a revert flag.
 * operationForChild narrows the operation one path segment at a time, so it can be passed down the
 * data tree toward each affected child.
 */
package operation;

import com.google.firebase.database.core.Path;

import com.google.firebase.database.core.utilities.ImmutableTree;
import com.google.firebase.database.core.utilities.Utilities;

import com.google.firebase.database.snapshot.ChildKey;

/**
 * Operation used to update a user-generated write has been sent to the server
 * and acknowledged.
 */
public class AckUserWrite extends Operation {
    /**
     * Affected locations below this operation's path; a value at the tree's root means the whole
     * location is affected.
     */
    private final ImmutableTree affectedTree;
    private final boolean revert;

    public AckUserWrite(Path path, ImmutableTree affectedTree, boolean revert) {
        // The source is always the shared user source.
        super(OperationType.AckUserWrite, OperationSource.USER, path);
        this.affectedTree = affectedTree;
        this.revert = revert;
    }

    /* (non-Javadoc)
     * @see Operation#operationForChild(ChildKey)
     */
    @Override
    public Operation operationForChild(ChildKey childKey) {
        // While the path is non-empty, it must start with childKey. The front segment is dropped
        // and the tree passed on unchanged, so path /a/b with key a yields path /b.
        if (!this.path.isEmpty()) {
            Utilities.hardAssert(this.path.getFront().equals(childKey), "operationForChild called for unrelated child.");
            return new AckUserWrite(this.path.popFront(), this.affectedTree, this.revert);
        } else if (this.affectedTree.getValue() != null) {
            // A root value may not coexist with child entries, and the assertion enforces this.
            Utilities.hardAssert(this.affectedTree.getChildren().isEmpty(), "affectedTree should not have overlapping affected paths.");
            /* All child locations are affected as the write was at the root of this event. */
            return this;
        } else {
            // Otherwise only the subtree under childKey carries over, with an empty path. For
            // example, an entry at a/x becomes an entry at x when descending into key a.
            ImmutableTree childTree = this.affectedTree.subtree(new Path(childKey));
            return new AckUserWrite(Path.getEmptyPath(), childTree, this.revert);
        }
    }

    public ImmutableTree getAffectedTree() {
        return this.affectedTree;
    }

    public boolean isRevert() {
        return this.revert;
    }

    @Override
    public String toString() {
        return String.format(
                "AckUserWrite { path=%s, revert=%s, affectedTree=%s }",
                this.getPath(),
                this.revert,
                this.affectedTree);
    }

}
