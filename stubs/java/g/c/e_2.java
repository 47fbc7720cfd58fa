// Stands in for the shrunk name of RxJava's no-argument function: it is rx.functions.Func0.
package g.c;

public interface e_2 extends rx.functions.Func0 {
}
