// Stand-in for com.google.firebase.database.core.utilities.ImmutableTree (firebase-database, not served): a
// value per path, as the first-commit copies of the database's write operations (package operation) use it.
package com.google.firebase.database.core.utilities;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.snapshot.ChildKey;

import java.util.Collections;
import java.util.Map;

public class ImmutableTree<T> {
    private final T value;
    private final Map<ChildKey, ImmutableTree<T>> children;

    public ImmutableTree(T value, Map<ChildKey, ImmutableTree<T>> children) {
        this.value = value;
        this.children = Collections.unmodifiableMap(children);
    }

    public ImmutableTree(T value) {
        this(value, Collections.emptyMap());
    }

    public T getValue() {
        return value;
    }

    public Map<ChildKey, ImmutableTree<T>> getChildren() {
        return children;
    }

    public boolean isEmpty() {
        return value == null && children.isEmpty();
    }

    /**
     * The tree below relativePath; an empty tree where nothing is stored.
     */
    public ImmutableTree<T> subtree(Path relativePath) {
        if (relativePath.isEmpty()) {
            return this;
        }
        ImmutableTree<T> child = children.get(relativePath.getFront());
        return child == null ? new ImmutableTree<>(null) : child.subtree(relativePath.popFront());
    }

    @Override
    public String toString() {
        return "ImmutableTree { value=" + value + ", children=" + children + " }";
    }
}
