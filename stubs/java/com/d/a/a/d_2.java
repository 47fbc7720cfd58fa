// Stands in for Snowplow's Subject (shrunk name com.d.a.a.d_2) and its SubjectBuilder a_2:
// a(id) is setUserId.
package com.d.a.a;

public class d_2 {
    public void a(String userId) {
    }

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
