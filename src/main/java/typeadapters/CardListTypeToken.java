package typeadapters;

import com.google.gson.reflect.TypeToken;
import com.soltator.jsonModels.Card;

import java.util.List;

/**
 * Type token used by Gson to parse List of {@link Card}.
 */
public final class CardListTypeToken extends TypeToken<List<Card>> {
}
