package app.api2;

import com.soltator.retrofit.SoltatorGoRestInterface;

/**
 * Entry point to the REST interface.
 */
public interface RestApiEntryPoint {
    SoltatorGoRestInterface restInterface();
}
