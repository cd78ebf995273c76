// Stand-in for the obfuscated animation library's animator base (runs on android.animation).
package com.a.a;

public abstract class a_2 {
}
