// Stand-in for Realm's io.realm.RealmObject: the base class of the app's stored models. The real
// class manages a native row; here an object stays a plain Java object.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
