package di;

import com.soltator.retrofit.SoltatorTranslateTokenRestInterface;

/**
 * Entry point to the translator's token service.
 */
public interface BingAuthComponent {
    SoltatorTranslateTokenRestInterface getAuthService();
}
