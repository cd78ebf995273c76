// Stand-in for the obfuscated task-wall SDK: the listener for the action codes it reports.
package com.dalrozo.vj.f;

public interface c {
    void a(int code);
}
