// Stand-in for the obfuscated animation library's animator listener: a = started, b = ended, c = cancelled.
package com.a.a;

public interface b {
    void a(a_2 animator);

    void b(a_2 animator);

    void c(a_2 animator);
}
