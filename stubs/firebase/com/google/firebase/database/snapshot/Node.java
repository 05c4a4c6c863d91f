// Stand-in for com.google.firebase.database.snapshot.Node (firebase-database, not served): the data written at a
// path, as the first-commit copies of the database's write operations (package operation) use it.
package com.google.firebase.database.snapshot;

public interface Node {
    Node getImmediateChild(ChildKey childKey);
}
