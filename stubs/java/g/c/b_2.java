// Stands in for the shrunk name of RxJava's one-argument action: it is rx.functions.Action1.
package g.c;

public interface b_2 extends rx.functions.Action1 {
}
