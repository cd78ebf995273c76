/*
 * Maps UP to code 1 and DOWN to code 0.
 */
package io.cynoto.direction;

public enum Direction {
    UP(1),
    DOWN(0),
    ;

    private int code;

    private Direction(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
