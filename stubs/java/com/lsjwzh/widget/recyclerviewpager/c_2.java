// Stands in for RecyclerViewPager under its shrunk name (com.lsjwzh.widget.recyclerviewpager.c_2).
// Callers name only its listener type c_2.a_2, which is RecyclerViewPager.OnPageChangedListener.
package com.lsjwzh.widget.recyclerviewpager;

public class c_2 {
    public interface a_2 extends RecyclerViewPager.OnPageChangedListener {
    }
}
