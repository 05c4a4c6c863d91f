// Stand-in for com.google.firebase.database.core.CompoundWrite (firebase-database, not served): the writes of a
// merge, one Node per path, as the first-commit copy operation.Merge uses them.
package com.google.firebase.database.core;

import com.google.firebase.database.core.utilities.ImmutableTree;
import com.google.firebase.database.snapshot.Node;

public class CompoundWrite {
    private final ImmutableTree<Node> writeTree;

    public CompoundWrite(ImmutableTree<Node> writeTree) {
        this.writeTree = writeTree;
    }

    public boolean isEmpty() {
        return writeTree.isEmpty();
    }

    /**
     * The write at the root of this merge, or null when it only writes below the root.
     */
    public Node rootWrite() {
        return writeTree.getValue();
    }

    /**
     * The writes below path, relative to it. A write above path (or at it) becomes the part of that
     * write's data that lies at path.
     */
    public CompoundWrite childCompoundWrite(Path path) {
        ImmutableTree<Node> tree = writeTree;
        for (Path rest = path; !rest.isEmpty(); rest = rest.popFront()) {
            if (tree.getValue() != null) {
                Node node = tree.getValue();
                for (; !rest.isEmpty(); rest = rest.popFront()) {
                    node = node.getImmediateChild(rest.getFront());
                }
                return new CompoundWrite(new ImmutableTree<>(node));
            }
            tree = tree.subtree(new Path(rest.getFront()));
        }
        return new CompoundWrite(tree);
    }

    @Override
    public String toString() {
        return "CompoundWrite{" + writeTree + "}";
    }
}
