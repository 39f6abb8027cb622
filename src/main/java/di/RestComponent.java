package di;

import com.soltator.retrofit.SoltatorGoRestInterface;

/**
 * Entry point to the REST interface for workers.
 */
public interface RestComponent {
    SoltatorGoRestInterface getRestInterface();
}
