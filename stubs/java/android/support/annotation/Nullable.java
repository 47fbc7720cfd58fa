// Stands in for support-annotations' Nullable (android.support.annotation.Nullable): a marker only.
package android.support.annotation;

public @interface Nullable {
}
