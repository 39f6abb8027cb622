package app.cards

import com.google.gson.reflect.TypeToken
import com.soltator.models.PopularCategoryShortVariant

// Gson type tokens for deserialising the popular categories variants.
object PopularCategoryShortVariantType : TypeToken<PopularCategoryShortVariant>()

// The popular categories of variant A, by country code (ActionRunnable2 builds them from it).
class PopularCategoryLongVariantType : TypeToken<Map<String, PopularCategoryShortVariant>>()
