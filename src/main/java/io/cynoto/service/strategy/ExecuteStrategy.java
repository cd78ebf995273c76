package io.cynoto.service.strategy;

/**
 * A condition a service job needs before it runs.
 */
public interface ExecuteStrategy {
    boolean executable();
}
