package io.bidmachine.rendering.utils;

// Stand-in for BidMachine's rendering Executable.
public interface Executable<T> {
    void execute(T t);

    boolean safeExecute(T t);
}
