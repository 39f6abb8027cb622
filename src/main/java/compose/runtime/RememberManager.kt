package compose.runtime

/**
 * Collects what applied changes remember and forget; handed to each recorded change.
 */
interface RememberManager
