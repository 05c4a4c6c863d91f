// Stand-in for com.google.firebase.database.core.view.QueryParams (firebase-database, not served): the query a
// server operation belongs to, which the first-commit copy operation.OperationSource only carries along.
package com.google.firebase.database.core.view;

public class QueryParams {
}
