// Stand-in for com.google.firebase.database.PropertyName (firebase-database, not served): names the JSON key of
// a field or getter that DataSnapshot.getValue(Class) fills.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface PropertyName {
    String value();
}
