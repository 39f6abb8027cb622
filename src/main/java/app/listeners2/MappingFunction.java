/*
 * Untyped mapper for streams; the mode picks the input type. Mode 0 returns a Review's activity
 * id, 1 returns a Merchant's id, 2 turns a HashMap into a stream of its keys, and any other mode
 * builds a MixedCase from a map entry. An input of the wrong type throws ClassCastException.
 */
package app.listeners2;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.restmanager.jsonModels.MixedCase;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class MappingFunction implements Function
{
    public final int mode;

    public MappingFunction(int i)
    {
        this.mode = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj)
    {
        switch (this.mode) {
            case 0:
                return ((Review) obj).getActivityId();
            case 1:
                return ((Merchant) obj).getId();
            case 2:
                return ((HashMap) obj).keySet().stream();
            default:
                return MixedCase.fromEntry((Map.Entry) obj);
        }
    }
}
