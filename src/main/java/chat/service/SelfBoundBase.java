package chat.service;

import app.options.RequestOptions;

/**
 * Base Options Builder implementing the self-bound contract.
 */
public abstract class SelfBoundBase<T extends SelfBoundBase<T>> extends RequestOptions.Builder<T> {
}
