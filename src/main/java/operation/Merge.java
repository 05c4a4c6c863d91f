package operation;

import com.google.firebase.database.core.CompoundWrite;
import com.google.firebase.database.core.Path;

import com.google.firebase.database.snapshot.ChildKey;

public class Merge extends Operation {
    /**
     * Writes are relative to path; the whole set is kept as the path is narrowed.
     */
    private final CompoundWrite children;

    public Merge(OperationSource source, Path path, CompoundWrite children) {
        super(OperationType.Merge, source, path);
        this.children = children;
    }

    /* (non-Javadoc)
     * @see Operation#operationForChild(ChildKey)
     */
    @Override
    public Operation operationForChild(ChildKey childKey) {
        // At an empty path the merge is split by child: null when the child is untouched, an
        // Overwrite when it has a root write, otherwise a narrower Merge.
        if (this.path.isEmpty()) {
            CompoundWrite childTree = this.children.childCompoundWrite(new Path(childKey));
            if (childTree.isEmpty()) {
                /* This child is unaffected */
                return null;
            } else if (childTree.rootWrite() != null) {
                /* We have a snapshot for the child in question.  This becomes an overwrite of the child */
                return new Overwrite(this.source, Path.getEmptyPath(), childTree.rootWrite());
            } else {
                /* This is a merge at a deeper level */
                return new Merge(this.source, Path.getEmptyPath(), childTree);
            }
        } else if (this.path.getFront().equals(childKey)) {
            /* Recurse into a child */
            return new Merge(this.source, this.path.popFront(), this.children);
        } else {
            /* Merge isn't relevant for child */
            return null;
        }
    }

    public CompoundWrite getChildren() {
        return this.children;
    }

    @Override
    public String toString() {
        return String.format("Merge { path=%s, source=%s, children=%s }", this.getPath(), this.getSource(), this.children);
    }

}
