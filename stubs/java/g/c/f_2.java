// Stands in for the shrunk name of RxJava's one-argument function: rx.functions.Func1, whose
// call is written a.
package g.c;

public interface f_2<T, R> extends rx.functions.Func1<T, R> {
    R a(T t);

    @Override
    default R call(T t) {
        return a(t);
    }
}
