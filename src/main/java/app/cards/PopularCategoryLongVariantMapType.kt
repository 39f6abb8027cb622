/*
 * Gson type token for a map from string keys to PopularCategoryLongVariant.
 */
package app.cards

import com.google.gson.reflect.TypeToken
import com.soltator.models.PopularCategoryLongVariant

object PopularCategoryLongVariantMapType : TypeToken<Map<String, PopularCategoryLongVariant>>()
