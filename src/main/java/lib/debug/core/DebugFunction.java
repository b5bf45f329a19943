package lib.debug.core;

/**
 * A named debug action a screen offers; call runs it and may return a message.
 */
public abstract class DebugFunction {

    /**
     * Final, so a function keeps the name it was built with.
     */
    public final String name;

    public DebugFunction(String name) {
        this.name = name;
    }

    public abstract String call();
}
