// Stands in for support-annotations' NonNull (android.support.annotation.NonNull): a marker only.
package android.support.annotation;

public @interface NonNull {
}
