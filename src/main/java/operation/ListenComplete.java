/*
 * Signals that a listen finished at a path; the constructor asserts that the source is not a user
 * source. Descending into a child drops the path's front segment without checking it against the
 * key.
 */
package operation;

import com.google.firebase.database.core.Path;

import com.google.firebase.database.core.utilities.Utilities;

import com.google.firebase.database.snapshot.ChildKey;

public class ListenComplete extends Operation {

    public ListenComplete(OperationSource source, Path path) {
        super(OperationType.ListenComplete, source, path);
        Utilities.hardAssert(!source.isUserSource(), "Can't have a listen complete from a user source");
    }

    /* (non-Javadoc)
     * @see Operation#operationForChild(ChildKey)
     */
    @Override
    public Operation operationForChild(ChildKey childKey) {
        // At an empty path the completion covers every child, so a new one with an empty path is
        // returned.
        if (this.path.isEmpty()) {
            return new ListenComplete(this.source, Path.getEmptyPath());
        } else {
            return new ListenComplete(this.source, this.path.popFront());
        }
    }

    @Override
    public String toString() {
        return String.format("ListenComplete { path=%s, source=%s }", this.getPath(), this.getSource());
    }
}
