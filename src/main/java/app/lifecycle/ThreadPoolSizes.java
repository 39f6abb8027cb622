package app.lifecycle;

/**
 * Thread pool sizes derived from the number of available processors.
 */
public final class ThreadPoolSizes {
    private static final int CPU_COUNT = Runtime.getRuntime()
            .availableProcessors();
    /**
     * For example, 4 processors give 5 core threads and a maximum of 9.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
}
