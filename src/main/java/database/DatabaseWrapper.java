package database;

/**
 * Runs one SQL statement built by the outlined string helpers (ServiceUtils, SupportUtils,
 * FormatUtils).
 */
public interface DatabaseWrapper {
    void exec(String sql);
}
