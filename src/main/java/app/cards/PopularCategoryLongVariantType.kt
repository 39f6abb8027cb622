package app.cards

import com.google.gson.reflect.TypeToken
import com.soltator.models.PopularCategoryShortVariant

// Gson type tokens for deserialising the popular categories variants.
object PopularCategoryShortVariantType : TypeToken<PopularCategoryShortVariant>()
