// Stands in for the shrunk name of RxJava's two-argument action: rx.functions.Action2, whose
// call is written a.
package g.c;

public interface c_2 extends rx.functions.Action2 {
    void a(Object first, Object second);

    @Override
    default void call(Object first, Object second) {
        a(first, second);
    }
}
