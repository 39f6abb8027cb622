package di;

import com.soltator.retrofit.SoltatorTranslateRestInterface;

/**
 * Entry point to the translator service.
 */
public interface BingTranslatorComponent {
    SoltatorTranslateRestInterface getTranslatorService();
}
