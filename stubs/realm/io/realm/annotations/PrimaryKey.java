// Stand-in for Realm's io.realm.annotations.PrimaryKey: marks a model's key field. The in-memory
// store of this stand-in does not enforce uniqueness.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
