/*
 * Declares the Retrofit contract for the app's versioned REST backend. Each method binds one HTTP
 * verb, path and set of parameters to a typed Call, and the configured converter turns the
 * response into the model classes imported here. Nothing runs in this code itself: Retrofit builds
 * the implementation at runtime from the annotations, so the path strings, parameter annotations
 * and return types are the whole behaviour. A caller gets a Call and then executes or enqueues it.
 * A null wrapper value is left out of the request, while primitives always go out. Cache-Control
 * headers on many reads let an HTTP cache hand back stale copies for a bounded time.
 */
package com.soltator.retrofit;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.othermodels.DetectionRules;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.DbCurrency;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.MarketSettings;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.jsonModels.AcquisitionSource;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.Announcement;
import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.BasicLabelScan;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.DealResponse;
import com.soltator.jsonModels.DiscoverSection;
import com.soltator.jsonModels.ExclusiveCheckoutPricesAndAvailability;
import com.soltator.jsonModels.ExpressShipping;
import com.soltator.jsonModels.GrapeFilter;
import com.soltator.jsonModels.Instruct;
import com.soltator.jsonModels.LightVintage;
import com.soltator.jsonModels.LightWine;
import com.soltator.jsonModels.MatchPercentageBackend;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.NetPromoterPrompt;
import com.soltator.jsonModels.NetPromoterScore;
import com.soltator.jsonModels.Notification;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.jsonModels.PlusSubscription;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderCancelBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.Rankings;
import com.soltator.jsonModels.Ranks;
import com.soltator.jsonModels.Rates;
import com.soltator.jsonModels.Referral;
import com.soltator.jsonModels.Shipments;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.jsonModels.StoryBackend;
import com.soltator.jsonModels.SubscriptionConfig;
import com.soltator.jsonModels.Subtotal;
import com.soltator.jsonModels.SuperCardResponse;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.jsonModels.UGCReportType;
import com.soltator.jsonModels.UserRole;
import com.soltator.jsonModels.UserWineStyleVintages;
import com.soltator.jsonModels.VerifyAddressResponse;
import com.soltator.jsonModels.Vip;
import com.soltator.jsonModels.WineAdventure.AdventureBackend;
import com.soltator.jsonModels.WineAdventure.UserAdventureBackend;
import com.soltator.jsonModels.WineAdventure.UserAdventures;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixBody;
import com.soltator.jsonModels.IxdaTixPayment;
import com.soltator.jsonModels.IxdaTixReason;
import com.soltator.jsonModels.IxdaTixSubscription;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;
import com.soltator.jsonModels.WinePreferenceForm;
import com.soltator.jsonModels.WineStyleFriendsRankings;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.jsonModels.address.ValidShippingLocations;
import com.soltator.jsonModels.address.ValidateField;
import com.soltator.requestbodies.AddPlaceBody;
import com.soltator.requestbodies.AddPriceUserVintageBody;
import com.soltator.requestbodies.AddWineBody;
import com.soltator.requestbodies.AddressPrecision;
import com.soltator.requestbodies.CartContext;
import com.soltator.requestbodies.ChangeVintageUserVintageBody;
import com.soltator.requestbodies.CreateNewUserBody;
import com.soltator.requestbodies.CreateNewVintageBody;
import com.soltator.requestbodies.DeleteUserBackgroundBody;
import com.soltator.requestbodies.DeleteUserPhotoBody;
import com.soltator.requestbodies.EditDrinkingWindowBody;
import com.soltator.requestbodies.LightWineBody;
import com.soltator.requestbodies.LocationUserVintageBody;
import com.soltator.requestbodies.PersonalNoteUserVintageBody;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.requestbodies.PutCartItem;
import com.soltator.requestbodies.SkipForm;
import com.soltator.requestbodies.UserExistsRequestBody;
import com.soltator.requestbodies.WishlistUserVintageBody;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.jsonModels.DistributionStructure;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.restmanager.jsonModels.LikeBasic;
import com.soltator.restmanager.jsonModels.MenuScanBasic;
import com.soltator.restmanager.jsonModels.MenuScanFull;
import com.soltator.restmanager.jsonModels.MenuScanMatch;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.restmanager.jsonModels.MixedCases;
import com.soltator.restmanager.jsonModels.NetPromoterType;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.jsonModels.PushNotifications;
import com.soltator.restmanager.jsonModels.TemperatureControlDeparture;
import com.soltator.restmanager.jsonModels.TopListFilter;
import com.soltator.restmanager.jsonModels.UserChangeLog;
import com.soltator.restmanager.jsonModels.UserOpinion;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;
import com.soltator.restmanager.jsonModels.WishlistShareLink;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CellarHistoryBackend;
import com.soltator.restmanager.vivinomodels.CompetitionBackend;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.restmanager.vivinomodels.CountryBackend;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.FoodBackend;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.PickupLocations;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.SegmentBackend;
import com.soltator.restmanager.vivinomodels.ShopAlternativeBackend;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserNotificationBackend;
import com.soltator.restmanager.vivinomodels.UserRatedGrapeBackend;
import com.soltator.restmanager.vivinomodels.UserRatedRegionBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;
import com.soltator.restmanager.vivinomodels.WineCriticBackend;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;
import com.soltator.restmanager.vivinomodels.WineStyleBackend;
import com.soltator.restmanager.vivinomodels.WineStyleLevelBackend;
import com.soltator.restmanager.vivinomodels.WineTypeBackend;
import com.soltator.restmanager.vivinomodels.WineryBackend;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SoltatorGoRestInterface {


    // Vintage

    @GET("v/9.0.0/wines/{wine_id}/years/{year}")
    Call<VintageBackend> getVintage(@Path("wine_id") long wineId, @Path("year") String year);

    /**
     * POSTs to the same wine/year path that getVintage reads, sending the serialized
     * CreateNewVintageBody. year is a String path segment, so whatever text the caller passes is
     * URL-encoded into the path as given.
     */
    @POST("v/9.0.0/wines/{wine_id}/years/{year}")
    Call<VintageBackend> createNewVintage(@Path("wine_id") long wineId, @Path("year") String year, @Body CreateNewVintageBody body);

    @POST("v/9.0.0/wines/{wine_id}/years/{year}")
    Call<LightVintage> createNewLightWineVintage(@Path("wine_id") long wineId, @Path("year") String year);

    /**
     * Sends the serialized LightWineBody to the wines collection and parses the reply as
     * LightWine. This is the collection path whose {wine_id}/years/{year} children the three calls
     * above address.
     */
    @POST("v/9.0.0/wines")
    Call<LightWine> createNewLightWine(@Body LightWineBody body);

    /**
     * Reads the cellar history of one vintage by vintage id. The record calls below address
     * records differently: createCellarRecord posts under the vintage, while updateCellarRecord
     * and deleteCellarRecord take a cellar id.
     */
    @GET("v/9.0.0/vintages/{vintage_id}/cellars/_history")
    Call<CellarHistoryBackend> getCellarAction(@Path("vintage_id") long vintageId);

    @FormUrlEncoded
    @POST("v/9.0.0/vintages/{vintage_id}/cellars")
    Call<UserCellar> createCellarRecord(@Path("vintage_id") long vintageId, @Field("type") CellarHistoryType type,
                                        @Field("date") String date, @Field("count") int count, @Field("comment") String comment,
                                        @Field("quick_action") boolean quickAction);

    /**
     * vintageId is a String path segment, not a long, so any path text fits and is URL-encoded.
     * The two booleans are always sent. labelId, priceId and state are wrappers, so passing null
     * drops each from the query string, and one method covers several lookups. includeTopLists
     * goes out in its string form.
     */
    @GET("v/9.0.0/vintages/{vintage_id}")
    Call<VintageBackend> getVintageDetails(@Path("vintage_id") String vintageId, @Query("include_full_winery") boolean includeFullWinery, @Query("include_top_lists") TopListInclude includeTopLists, @Query("include_light_winery") boolean includeLightWinery, @Query("label_id") Long labelId, @Query("price_id") Integer priceId, @Query("state") String state);

    /**
     * Overload that also sends wine_ranks. The flag is a primitive boolean and always present
     * here, so use the shorter overload to leave the parameter out of the request entirely.
     */
    @GET("v/9.0.0/vintages/{vintage_id}")
    Call<VintageBackend> getVintageDetails(@Path("vintage_id") String vintageId, @Query("include_full_winery") boolean includeFullWinery, @Query("include_top_lists") TopListInclude includeTopLists, @Query("include_light_winery") boolean includeLightWinery, @Query("label_id") Long labelId, @Query("price_id") Integer priceId, @Query("state") String state, @Query("wine_ranks") boolean wineRanks);

    /**
     * max-stale=86400 lets an HTTP cache accept a stored response up to one day past its freshness
     * lifetime before asking the network. The top list id is a String inserted into the path as
     * given.
     */
    @GET("v/9.0.0/top_lists/{toplist_id}")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<TopListBackend> getTopList(@Path("toplist_id") String topList);

    /**
     * Stale copies up to one hour old are accepted. filter, country and state are dropped when
     * null; includeItems is a primitive and always sent as true or false.
     */
    @GET("v/9.0.0/users/{user_id}/top_lists")
    @Headers("Cache-Control: public, max-stale=3600")
    Call<List<TopListBackend>> getTopLists(@Path("user_id") long userId, @Query("filter") String filter, @Query("country") String country, @Query("state") String state, @Query("include_items") boolean includeItems);

    /**
     * Carries no Cache-Control header, unlike getTopLists, so any reuse depends only on the
     * server's response headers. includeItems is always sent.
     */
    @GET("v/9.0.0/users/{user_id}/wine_styles/{wine_style_id}/top_lists")
    Call<List<TopListBackend>> getTopListForWineStyle(@Path("user_id") long userId, @Path("wine_style_id") long wineStyleId, @Query("include_items") boolean includeItems);

    @GET
    @Headers("Cache-Control: public, max-stale=7200")
    Call<ExploreResult> explore(@Url String exploreGroup);

    @GET
    @Headers("Cache-Control: public, max-stale=7200")
    Call<ExploreResult> explore(@Url String exploreGroup, @Query("limit") int limit);

    /**
     * The price bounds and the limit are primitive ints and so always appear. To leave a bound
     * out, use the overload with Integer bounds.
     */
    @GET
    @Headers("Cache-Control: public, max-stale=7200")
    Call<ExploreResult> explore(@Url String exploreGroup, @Query("price_range_min") int priceRangeMin, @Query("price_range_max") int priceRangeMax, @Query("limit") int limit);

    /**
     * Integer bounds and a Currency, each dropped when null; this overload sends no limit.
     * Currency goes through Retrofit's string conversion, which by default is Currency.toString,
     * the ISO 4217 code: EUR, for example, gives currency_code=EUR.
     */
    @GET
    @Headers("Cache-Control: public, max-stale=7200")
    Call<ExploreResult> explore(@Url String exploreGroup, @Query("price_range_min") Integer priceRangeMin, @Query("price_range_max") Integer priceRangeMax, @Query("currency_code") Currency currencyCode);

    @GET("v/9.0.0/vintages/_explore/distribution?aspects[]=structure")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<DistributionStructure> getDistributionStructure(@Query("merchant_ids[]") List<Long> merchantIds,
                                                         @Query("wine_style_ids[]") List<Long> wineStyleIds,
                                                         @Query("wine_type_ids[]") List<Integer> wineTypeIds,
                                                         @Query("country_codes[]") List<String> countryCodes,
                                                         @Query("grape_ids[]") List<Long> grapeIds,
                                                         @Query("food_ids[]") List<Long> foodIds,
                                                         @Query("region_ids[]") List<Long> regionIds,
                                                         @Query("min_rating") Float minRating,
                                                         @Query("max_rating") Float maxRating,
                                                         @Query("wine_years[]") List<Integer> wineYears,
                                                         @Query("price_range_min") Float priceRangeMin,
                                                         @Query("price_range_max") Float priceRangeMax,
                                                         @Query("vc_only") Boolean vcOnly,
                                                         @Query("merchant_type") String merchantType,
                                                         @Query("currency_code") Currency currencyCode,
                                                         @Query("grape_filter") String grapeFilter,
                                                         @Query("bottle_size_ids[]") List<Long> bottleSizeIds);

    /**
     * The same distribution request on the 9.1.0 path, with a different parameter set. Origin
     * countries go as wine_origin_countries[] instead of country_codes[], and a price_types[] list
     * replaces the vc_only flag and the merchant_type string.
     */
    @GET("v/9.1.0/vintages/_explore/distribution?aspects[]=structure")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<DistributionStructure> getDistributionStructureV910(@Query("merchant_ids[]") List<Long> merchantIds,
                                                             @Query("wine_style_ids[]") List<Long> wineStyleIds,
                                                             @Query("wine_type_ids[]") List<Integer> wineTypeIds,
                                                             @Query("wine_origin_countries[]") List<String> countryCodes,
                                                             @Query("grape_ids[]") List<Long> grapeIds,
                                                             @Query("food_ids[]") List<Long> foodIds,
                                                             @Query("region_ids[]") List<Long> regionIds,
                                                             @Query("min_rating") Float minRating,
                                                             @Query("max_rating") Float maxRating,
                                                             @Query("wine_years[]") List<Integer> wineYears,
                                                             @Query("price_range_min") Float priceRangeMin,
                                                             @Query("price_range_max") Float priceRangeMax,
                                                             @Query("price_types[]") List<PriceAvailabilityType> priceTypes,
                                                             @Query("currency_code") Currency currencyCode,
                                                             @Query("grape_filter") String grapeFilter,
                                                             @Query("bottle_size_ids[]") List<Long> bottleSizeIds);

    /**
     * Sends the full filter set to _uwpp_explore. Every wrapper, String and list argument is
     * optional and dropped when null, but facets, uwpp_exclude and uwpp_sort are primitives and
     * always present. Taste ranges come in min/max pairs, and each half can be omitted on its own.
     * Unlike the paged explore calls it takes no start_from or limit, and it sends a single
     * price_type rather than a list.
     */
    @GET("v/9.0.0/vintages/_uwpp_explore")
    @Headers("Cache-Control: public, max-stale=7200")
    Call<ExploreResult> exploreUWPP(@Query("wine_style_ids[]") List<Long> wineStyleIds,
                                    @Query("wine_type_ids[]") List<Integer> wineTypeIds,
                                    @Query("country_codes[]") List<String> countryCodes,
                                    @Query("grape_ids[]") List<Long> grapeIds,
                                    @Query("food_ids[]") List<Long> foodIds,
                                    @Query("region_ids[]") List<Long> regionIds,
                                    @Query("merchant_ids[]") List<Long> merchantIds,
                                    @Query("min_rating") Float minRating,
                                    @Query("max_rating") Float maxRating,
                                    @Query("wine_years[]") List<Integer> wineYears,
                                    @Query("price_range_min") Float priceRangeMin,
                                    @Query("price_range_max") Float priceRangeMax,
                                    @Query("currency_code") Currency currencyCode,
                                    @Query("state") String state,
                                    @Query("acidity_min") Float acidityMin,
                                    @Query("acidity_max") Float acidityMax,
                                    @Query("fizziness_min") Float fizzinessMin,
                                    @Query("fizziness_max") Float fizzinessMax,
                                    @Query("intensity_min") Float intensityMin,
                                    @Query("intensity_max") Float intensityMax,
                                    @Query("sweetness_min") Float sweetnessMin,
                                    @Query("sweetness_max") Float sweetnessMax,
                                    @Query("tannin_min") Float tanninMin,
                                    @Query("tannin_max") Float tanninMax,
                                    @Query("min_ratings_count") Integer minRatingsCount,
                                    @Query("order_by") String orderBy,
                                    @Query("order") String order,
                                    @Query("grape_filter") GrapeFilter grapeFilter,
                                    @Query("discount_prices") Boolean discountPrices,
                                    @Query("q") String searchQuery,
                                    @Query("vintage_ids[]") List<Long> vintageIds,
                                    @Query("facets") boolean returnAdditionalData,
                                    @Query("top_list_filter") TopListFilter topListFilter,
                                    @Query("wsa_year") Integer wsaYear,
                                    @Query("natural_only") Boolean naturalOnly,
                                    @Query("uwpp_exclude") boolean uwppExcluded,
                                    @Query("uwpp_sort") boolean uwppSort,
                                    @Query("price_type") PriceAvailabilityType priceType);

    /**
     * Paged explore. start_from and limit are primitive ints and always sent, as are facets and
     * vc_only; every other filter is dropped when null. merchant_type takes a
     * PriceAvailabilityType in its string form, and rating_per_wine is an optional Boolean at the
     * end.
     */
    @GET("v/9.0.0/vintages/_explore")
    @Headers("Cache-Control: public, max-stale=7200")
    Call<ExploreResult> explore(@Query("start_from") int startFrom,
                                @Query("limit") int limit,
                                @Query("wine_style_ids[]") List<Long> wineStyleIds,
                                @Query("wine_type_ids[]") List<Integer> wineTypeIds,
                                @Query("country_codes[]") List<String> countryCodes,
                                @Query("grape_ids[]") List<Long> grapeIds,
                                @Query("food_ids[]") List<Long> foodIds,
                                @Query("region_ids[]") List<Long> regionIds,
                                @Query("merchant_ids[]") List<Long> merchantIds,
                                @Query("facet_merchant_ids[]") List<Long> facetMerchantIds,
                                @Query("min_rating") Float minRating,
                                @Query("max_rating") Float maxRating,
                                @Query("wine_years[]") List<Integer> wineYears,
                                @Query("price_range_min") Float priceRangeMin,
                                @Query("price_range_max") Float priceRangeMax,
                                @Query("currency_code") Currency currencyCode,
                                @Query("state") String state,
                                @Query("acidity_min") Float acidityMin,
                                @Query("acidity_max") Float acidityMax,
                                @Query("fizziness_min") Float fizzinessMin,
                                @Query("fizziness_max") Float fizzinessMax,
                                @Query("intensity_min") Float intensityMin,
                                @Query("intensity_max") Float intensityMax,
                                @Query("sweetness_min") Float sweetnessMin,
                                @Query("sweetness_max") Float sweetnessMax,
                                @Query("tannin_min") Float tanninMin,
                                @Query("tannin_max") Float tanninMax,
                                @Query("min_ratings_count") Integer minRatingsCount,
                                @Query("merchant_type") PriceAvailabilityType priceAvailabilityType,
                                @Query("order_by") String orderBy,
                                @Query("order") String order,
                                @Query("grape_filter") GrapeFilter grapeFilter,
                                @Query("discount_prices") Boolean discountPrices,
                                @Query("q") String searchQuery,
                                @Query("vintage_ids[]") List<Long> vintageIds,
                                @Query("winery_ids[]") List<Long> wineryIds,
                                @Query("facets") boolean returnAdditionalData,
                                @Query("top_list_filter") TopListFilter topListFilter,
                                @Query("wsa_year") Integer wsaYear,
                                @Query("natural_only") Boolean naturalOnly,
                                @Query("vc_only") boolean isVcOnly,
                                @Query("bottle_size_ids[]") List<Long> bottleSizeIds,
                                @Query("rating_per_wine") Boolean ratingPerWine);

    /**
     * The same paged explore for the search suggestions: the market country and the app language
     * go in place of the ratings count and the rating-per-wine flag.
     */
    @GET("v/9.0.0/vintages/_explore")
    @Headers("Cache-Control: public, max-stale=7200")
    Call<ExploreResult> explore(@Query("start_from") int startFrom,
                                @Query("limit") int limit,
                                @Query("wine_style_ids[]") List<Long> wineStyleIds,
                                @Query("wine_type_ids[]") List<Integer> wineTypeIds,
                                @Query("country_codes[]") List<String> countryCodes,
                                @Query("grape_ids[]") List<Long> grapeIds,
                                @Query("food_ids[]") List<Long> foodIds,
                                @Query("region_ids[]") List<Long> regionIds,
                                @Query("merchant_ids[]") List<Long> merchantIds,
                                @Query("facet_merchant_ids[]") List<Long> facetMerchantIds,
                                @Query("min_rating") Float minRating,
                                @Query("max_rating") Float maxRating,
                                @Query("wine_years[]") List<Integer> wineYears,
                                @Query("price_range_min") Float priceRangeMin,
                                @Query("price_range_max") Float priceRangeMax,
                                @Query("currency_code") Currency currencyCode,
                                @Query("state") String state,
                                @Query("acidity_min") Float acidityMin,
                                @Query("acidity_max") Float acidityMax,
                                @Query("fizziness_min") Float fizzinessMin,
                                @Query("fizziness_max") Float fizzinessMax,
                                @Query("intensity_min") Float intensityMin,
                                @Query("intensity_max") Float intensityMax,
                                @Query("sweetness_min") Float sweetnessMin,
                                @Query("sweetness_max") Float sweetnessMax,
                                @Query("tannin_min") Float tanninMin,
                                @Query("tannin_max") Float tanninMax,
                                @Query("country_code") String countryCode,
                                @Query("merchant_type") PriceAvailabilityType priceAvailabilityType,
                                @Query("order_by") String orderBy,
                                @Query("order") String order,
                                @Query("grape_filter") GrapeFilter grapeFilter,
                                @Query("discount_prices") Boolean discountPrices,
                                @Query("q") String searchQuery,
                                @Query("vintage_ids[]") List<Long> vintageIds,
                                @Query("winery_ids[]") List<Long> wineryIds,
                                @Query("facets") boolean returnAdditionalData,
                                @Query("top_list_filter") TopListFilter topListFilter,
                                @Query("wsa_year") Integer wsaYear,
                                @Query("natural_only") Boolean naturalOnly,
                                @Query("vc_only") boolean isVcOnly,
                                @Query("bottle_size_ids[]") List<Long> bottleSizeIds,
                                @Query("language") String language);
    /**
     * The 9.1.0 paged explore. Origin countries go as wine_origin_countries[], and a price_types[]
     * list takes the place of both vc_only and merchant_type. It keeps min_ratings_count and
     * rating_per_wine, but has neither the country_code nor the language parameter of the
     * suggestion overload above.
     */
    @GET("v/9.1.0/vintages/_explore")
    @Headers("Cache-Control: public, max-stale=7200")
    Call<ExploreResult> exploreV910(@Query("start_from") int startFrom,
                                @Query("limit") int limit,
                                @Query("wine_style_ids[]") List<Long> wineStyleIds,
                                @Query("wine_type_ids[]") List<Integer> wineTypeIds,
                                @Query("wine_origin_countries[]") List<String> wineOriginCountries,
                                @Query("grape_ids[]") List<Long> grapeIds,
                                @Query("food_ids[]") List<Long> foodIds,
                                @Query("region_ids[]") List<Long> regionIds,
                                @Query("merchant_ids[]") List<Long> merchantIds,
                                @Query("facet_merchant_ids[]") List<Long> facetMerchantIds,
                                @Query("min_rating") Float minRating,
                                @Query("max_rating") Float maxRating,
                                @Query("wine_years[]") List<Integer> wineYears,
                                @Query("price_range_min") Float priceRangeMin,
                                @Query("price_range_max") Float priceRangeMax,
                                @Query("currency_code") Currency currencyCode,
                                @Query("state") String state,
                                @Query("acidity_min") Float acidityMin,
                                @Query("acidity_max") Float acidityMax,
                                @Query("fizziness_min") Float fizzinessMin,
                                @Query("fizziness_max") Float fizzinessMax,
                                @Query("intensity_min") Float intensityMin,
                                @Query("intensity_max") Float intensityMax,
                                @Query("sweetness_min") Float sweetnessMin,
                                @Query("sweetness_max") Float sweetnessMax,
                                @Query("tannin_min") Float tanninMin,
                                @Query("tannin_max") Float tanninMax,
                                @Query("min_ratings_count") Integer minRatingsCount,
                                @Query("order_by") String orderBy,
                                @Query("order") String order,
                                @Query("grape_filter") GrapeFilter grapeFilter,
                                @Query("discount_prices") Boolean discountPrices,
                                @Query("q") String searchQuery,
                                @Query("vintage_ids[]") List<Long> vintageIds,
                                @Query("winery_ids[]") List<Long> wineryIds,
                                @Query("facets") boolean returnAdditionalData,
                                @Query("top_list_filter") TopListFilter topListFilter,
                                @Query("wsa_year") Integer wsaYear,
                                @Query("natural_only") Boolean naturalOnly,
                                @Query("price_types[]") List<PriceAvailabilityType> priceTypes,
                                @Query("bottle_size_ids[]") List<Long> bottleSizeIds,
                                @Query("rating_per_wine") Boolean ratingPerWine);

    /**
     * vintageIds is a single String, not a list, so the caller joins the ids into the form the
     * server accepts before calling. Retrofit then URL-encodes it as one value. Stale copies up to
     * two hours old are accepted.
     */
    @GET("v/9.0.0/vintages/_prices")
    @Headers("Cache-Control: public, max-stale=7200")
    Call<PriceAvailabilityResponse> getPriceAvailability(@Query("vintage_ids") String vintageIds,
                                                         @Query("country") String country,
                                                         @Query("state") String state);

    /**
     * Takes no arguments, so the same cached answer serves every caller; stale copies up to a day
     * old are accepted.
     */
    @GET("v/9.0.0/vintages/explore/_price_range")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<PriceRange> getPriceRange();

    /**
     * The response JSON object becomes a Map whose keys the converter parses into Long. vintageIds
     * is one joined String, as in getPriceAvailability, and limit is always sent.
     */
    @GET("v/9.0.0/reviews/_best")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<Map<Long, List<ReviewBackend>>> getBestReviewsForVintages(@Query("vintage_ids") String vintageIds, @Query("limit") int limit);

    /**
     * Free-text search sent in q. Retrofit URL-encodes the value, so callers pass raw text.
     */
    @GET("v/9.0.0/vintages/_find")
    Call<List<VintageBackend>> findVintages(@Query("q") String searchQuery);

    /**
     * Sends several searches in one request as repeated q[] parameters, one per list element. The
     * keys of the response object are parsed into Integer.
     */
    @GET("v/9.0.0/vintages/_multi_find")
    Call<Map<Integer, VintageBackend>> multiFindVintages(@Query("q[]") List<String> searchQueries);

    /**
     * POSTs to the same users collection as createUnregisteredUser. This variant sends a typed
     * CreateNewUserBody, while that one accepts any object the converter can serialize.
     */
    @POST("v/9.0.0/users")
    Call<UserBackend> createNewUser(@Body CreateNewUserBody createNewUserBody);

    /**
     * Posts a new cart item in PostCartBody, with market country, state, zip and source as query
     * parameters; each of the four is omitted when null.
     */
    @POST("v/9.0.0/carts")
    Call<CartBackend> addItemToCart(@Body PostCartBody postCartBody,
                                    @Query("country") String marketCountry,
                                    @Query("state") String marketState,
                                    @Query("zip") String zip,
                                    @Query("source") String source);

    /**
     * The cart id is the path segment. context is a CartContext sent in its string form and
     * dropped when null.
     */
    @GET("v/9.0.0/carts/{id}")
    Call<CartBackend> getCart(@Path("id") long cartId, @Query("context") CartContext cartContext);

    /**
     * Lists carts with no paging parameters; the declared result is a concrete ArrayList rather
     * than a List.
     */
    @GET("v/9.0.0/carts")
    Call<ArrayList<CartBackend>> getCarts();

    /**
     * PUTs PutCartBody to one cart. The context and address precision travel as optional query
     * values next to the body and are dropped when null.
     */
    @PUT("v/9.0.0/carts/{id}")
    Call<CartBackend> updateCart(@Path("id") long cartId,
                                 @Body PutCartBody putCartBody,
                                 @Query("context") CartContext cartContext,
                                 @Query("address_precision") AddressPrecision addressPrecision);

    /**
     * Call<Void> discards any response body, so success has to be read from the response status.
     */
    @DELETE("v/9.0.0/carts/{id}")
    Call<Void> deleteCart(@Path("id") long cartId);

    /**
     * Unlike deleteCart, answers with the updated cart, so a caller can refresh from the response
     * without a further getCart.
     */
    @DELETE("v/9.0.0/carts/{id}/items/{item_id}")
    Call<CartBackend> deleteCartItem(@Path("id") long cartId, @Path("item_id") long itemId);

    /**
     * Changes one item through PutCartItem and, like deleteCartItem, returns the whole cart.
     */
    @PUT("v/9.0.0/carts/{id}/items/{item_id}")
    Call<CartBackend> updateCartItem(@Path("id") long cartId, @Path("item_id") long itemId, @Body PutCartItem putCartItem);

    /**
     * POSTs PurchaseOrderBody to the cart's _checkout action and returns a PurchaseOrderFull, the
     * same type the confirm_payment call returns. context is optional.
     */
    @POST("v/9.0.0/carts/{id}/_checkout")
    Call<PurchaseOrderFull> checkoutCart(@Path("id") long cartId, @Body PurchaseOrderBody body, @Query("context") CartContext cartContext);

    /**
     * Purchase order ids are Strings here, unlike the long cart ids. token is an optional query
     * value, and the body is a PurchaseOrderCancelBody.
     */
    @PUT("v/9.0.0/purchase_orders/{id}")
    Call<PurchaseOrder> updatePurchaseOrder(@Path("id") String purchaseOrderId, @Query("token") String token, @Body PurchaseOrderCancelBody body);

    /**
     * The Java parameter named token fills the purchase_order_id path segment. The body is typed
     * Object, so whatever the caller passes is serialized by the converter as it stands.
     */
    @PUT("v/9.0.0/purchase_orders/{purchase_order_id}/confirm_payment")
    Call<PurchaseOrderFull> confirmPayPalPayment(@Path("purchase_order_id") String token, @Body Object body);

    /**
     * countryCode is inserted as a path segment. The same address_formats/{country_code} prefix is
     * shared by the autocomplete, prefill, user prefill and validation calls.
     */
    @GET("v/9.0.0/address_formats/{country_code}")
    Call<AddressFormat> getAddressFormat(@Path("country_code") String countryCode);

    /**
     * Reads one order by its String id and returns the PurchaseOrder model, not the
     * PurchaseOrderFull that checkout returns.
     */
    @GET("v/9.0.0/purchase_orders/{id}")
    Call<PurchaseOrder> getPurchaseOrder(@Path("id") String purchaseOrderId);

    /**
     * Fetches shipments for one order, using the same String order id that getPurchaseOrder takes.
     */
    @GET("v/9.0.0/purchase_orders/{order_id}/shipments")
    Call<Shipments> getPurchaseOrderShipments(@Path("order_id") String orderId);

    /**
     * Pages one user's orders. start_from and limit are primitive ints, so both are always sent.
     */
    @GET("v/9.0.0/users/{id}/purchase_orders")
    Call<ArrayList<PurchaseOrder>> getPurchaseOrders(@Path("id") long userId, @Query("start_from") int startFrom, @Query("limit") int limit);

    /**
     * Resolves an autocomplete id within a country's address format into a flat String-to-String
     * map. Both path segments are Strings and are URL-encoded.
     */
    @GET("v/9.0.0/address_formats/{country_code}/autocomplete/{id}")
    Call<Map<String, String>> getAddressFormatAutocompletePrefill(@Path("country_code") String countryCode, @Path("id") String id);

    @GET
    Call<AdventureBackend> getAdventure(@Url Uri url);

    /**
     * Also takes its full address from a Uri. The JSON object in the response is parsed into a map
     * from String keys to DiscoverSection.
     */
    @GET
    Call<Map<String, DiscoverSection>> getDiscoverSection(@Url Uri url);

    /**
     * Each map entry becomes one query parameter, so an entry zip=12345 adds zip=12345 to the URL.
     * Retrofit throws when it builds the request if the map, a key or a value is null, so strip
     * nulls before calling.
     */
    @GET("v/9.0.0/address_formats/{country_code}/prefill")
    Call<Map<String, String>> getFieldsForPrefill(@Path("country_code") String countryCode, @QueryMap Map<String, String> prefill);

    /**
     * Uses the user_vintages path, so the id is a user vintage id rather than a review id;
     * getReview takes the review's own id.
     */
    @GET("v/9.0.0/user_vintages/{server_id}/reviews")
    Call<ReviewBackend> getReviewForServerId(@Path("server_id") long id);

    /**
     * Posts to the 9.0.1 path, while updateReview uses 9.0.0. rating is a primitive float and
     * always in the form; a null note is left out.
     */
    @FormUrlEncoded
    @POST("v/9.0.1/user_vintages/{server_id}/reviews")
    Call<ReviewBackend> createReview(@Path("server_id") long userVintageId, @Field("rating") float rating, @Field("note") String note);

    /**
     * Form-encoded PUT on the review's own id, with the same two fields as createReview; note is
     * dropped when null.
     */
    @FormUrlEncoded
    @PUT("v/9.0.0/reviews/{id}")
    Call<ReviewBackend> updateReview(@Path("id") long reviewId, @Field("rating") float rating, @Field("note") String note);

    /**
     * Reads one review by the review id that createReview and updateReview return.
     */
    @GET("v/9.0.0/reviews/{id}")
    Call<ReviewBackend> getReview(@Path("id") long id);

    /**
     * Removes a review by id. The Void result leaves only the status to check.
     */
    @DELETE("v/9.0.0/reviews/{id}")
    Call<Void> deleteReview(@Path("id") long id);

    /**
     * pageSize is sent as limit and rating as rating. Either is omitted when null, so one method
     * serves both the filtered and the unfiltered list.
     */
    @GET("v/9.0.0/vintages/{vintage_id}/reviews")
    Call<List<ReviewBackend>> getReviewsForVintage(@Path("vintage_id") long vintageId, @Query("limit") Integer pageSize, @Query("rating") Integer rating);

    /**
     * vintageYear is dropped when null, which leaves the _ranked list unscoped to a year; the
     * primitive limit is always sent.
     */
    @GET("v/9.0.0/wines/{wine_id}/reviews/_ranked")
    Call<List<ReviewBackend>> getHelpfulCommunityWineReviews(@Path("wine_id") long wineId, @Query("vintage_year") Integer vintageYear, @Query("limit") int pageSize);

    /**
     * The parameter named pageSize is sent as start_from and the one named page as limit. Pass the
     * start_from value first and the limit value second.
     */
    @GET("v/9.0.0/wines/{wine_id}/reviews/_latest")
    Call<List<ReviewBackend>> getLatestCommunityWineReviews(@Path("wine_id") long wineId, @Query("vintage_year") Integer vintageYear, @Query("start_from") int pageSize, @Query("limit") int page);

    /**
     * keywordIds is one String sent as flavor_ids, so the caller joins the ids. As in the call
     * above, pageSize fills start_from and page fills limit, here as longs.
     */
    @GET("v/9.0.0/wines/{wine_id}/reviews/_flavorkeywords")
    Call<List<ReviewBackend>> getWineReviewsWithFlavors(@Path("wine_id") long wineId, @Query("flavor_ids") String keywordIds, @Query("start_from") long pageSize, @Query("limit") long page);

    /**
     * Only a limit shapes this list, and as a primitive it is always sent.
     */
    @GET("v/9.0.0/wines/{wine_id}/reviews")
    Call<List<ReviewBackend>> getWineReviews(@Path("wine_id") long wineId, @Query("limit") int limit);

    /**
     * Scopes one wine's reviews to one user through two path ids, with no paging parameters.
     */
    @GET("v/9.0.0/users/{user_id}/wines/{wine_id}/reviews")
    Call<List<ReviewBackend>> getWineReviewsForUser(@Path("user_id") long userId, @Path("wine_id") long wineId);

    /**
     * Reads the _following list for a wine; vintageYear is dropped when null.
     */
    @GET("v/9.0.0/wines/{wine_id}/reviews/_following")
    Call<List<ReviewBackend>> getWineReviewsForUserFollowing(@Path("wine_id") long wineId, @Query("vintage_year") Integer vintageYear);

    /**
     * Stale copies up to a day old are accepted. Its nested Structure type is also what the
     * user_vintages structures calls read and write.
     */
    @GET("v/9.0.0/wines/{wine_id}/tastes")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<TasteCharacteristics> getTasteCharacteristics(@Path("wine_id") long wineId);

    /**
     * include_full_wines=true is fixed in the path literal, so this overload always asks for it.
     * The overload below sends include_full instead, and can omit that too.
     */
    @GET("v/9.0.0/user_vintages/{user_vintage_id}?include_full_wines=true")
    Call<UserVintageBackend> getUserVintage(@Path("user_vintage_id") long id);

    /**
     * include_full is a Boolean, so null leaves it out of the request entirely.
     */
    @GET("v/9.0.0/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> getUserVintage(@Path("user_vintage_id") long id, @Query("include_full") Boolean includeFull);

    /**
     * limit=50 is fixed in the path, so each search asks for at most fifty and there is no paging
     * parameter. The name goes in winery_name.
     */
    @GET("v/9.0.0/wineries/_find?limit=50")
    Call<List<WineryBackend>> searchWineries(@Query("winery_name") String searchString);

    /**
     * Get specific winery information.
     *
     * @param wineryId - The winery id of the winery.
     * @return Return a {@link WineryBackend}
     */
    @GET("v/9.0.0/wineries/{winery_id}")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<WineryBackend> getWineryDetails(@Path("winery_id") long wineryId);


    /**
     * Same path and cache window as getWineryDetails, but the segment is a String, so a
     * non-numeric identifier can be passed; it is URL-encoded into the path.
     */
    @GET("v/9.0.0/wineries/{winery_id}")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<WineryBackend> getWineryDetailsFromSeo(@Path("winery_id") String wineryId);

    /**
     * Stale copies up to one hour old are accepted; there are no paging parameters.
     */
    @GET("v/9.0.0/wineries/{winery_id}/vintages/_best_rated")
    @Headers("Cache-Control: public, max-stale=3600")
    Call<List<VintageBackend>> getWineryBestRated(@Path("winery_id") long wineryId);

    /**
     * start_from and the parameter named page, which is sent as limit, are always present.
     * excludeWineId and excludeVintageId are dropped when null, so pass them only when that filter
     * is wanted.
     */
    @GET("v/9.0.0/wineries/{winery_id}/wines/reviews")
    Call<List<ReviewBackend>> getWineryReviews(@Path("winery_id") long wineryId,
                                               @Query("start_from") int startFrom,
                                               @Query("limit") int page,
                                               @Query("exclude_wine_id") Long excludeWineId,
                                               @Query("exclude_vintage_id") Long excludeVintageId);

    /**
     * Reads the sponsorship record of one winery by its long id; no cache header applies.
     */
    @GET("v/9.0.0/wineries/{winery_id}/sponsorship")
    Call<WinerySponsorshipBackend> getWinerySponsorship(@Path("winery_id") long wineryId);

    /**
     * includeAllVintages is always sent and limit is dropped when null. Stale copies up to a day
     * old are accepted.
     */
    @GET("v/9.0.0/wineries/{winery_id}/wines")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<List<WineBackend>> getWineryWines(@Path("winery_id") long wineryId, @Query("include_all_vintages") boolean includeAllVintages, @Query("limit") Integer limit);

    /**
     * The first of several PUTs to the same user_vintages path, the others being change vintage,
     * wishlist, location, price and drinking window. Only the body class differs, so the server
     * sees just the fields that body serializes.
     */
    @PUT("v/9.0.0/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> personalNoteUserVintage(@Path("user_vintage_id") long userVintageId, @Body PersonalNoteUserVintageBody body);

    /**
     * Same PUT as personalNoteUserVintage, carrying a ChangeVintageUserVintageBody instead.
     */
    @PUT("v/9.0.0/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> changeVintageUserVintage(@Path("user_vintage_id") long userVintageId, @Body ChangeVintageUserVintageBody body);

    /**
     * Same user vintage PUT with a WishlistUserVintageBody; the reply is the updated
     * UserVintageBackend.
     */
    @PUT("v/9.0.0/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> wishlistUserVintage(@Path("user_vintage_id") long userVintageId, @Body WishlistUserVintageBody body);

    /**
     * Deletes by user vintage id; the Void result means only the status tells success.
     */
    @DELETE("v/9.0.0/user_vintages/{user_vintage_id}")
    Call<Void> deleteUserVintage(@Path("user_vintage_id") long userVintageId);

    /**
     * Same user vintage PUT carrying a LocationUserVintageBody.
     */
    @PUT("v/9.0.0/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> locationUserVintage(@Path("user_vintage_id") long userVintageId, @Body LocationUserVintageBody body);

    /**
     * Posts AddWineBody for a user and vintage pair and returns the resulting UserVintageBackend.
     * The user_vintages calls in this interface take a user vintage id in their path instead of
     * this pair.
     */
    @POST("v/9.0.0/users/{user_id}/vintages/{vintage_id}")
    Call<UserVintageBackend> addWine(@Path("user_id") long userId,
                                     @Path("vintage_id") long vintageId,
                                     @Body AddWineBody body);

    /**
     * Same user vintage PUT carrying an AddPriceUserVintageBody.
     */
    @PUT("v/9.0.0/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> addPriceUserVintage(@Path("user_vintage_id") long userVintageId, @Body AddPriceUserVintageBody body);

    /**
     * include_full_wines=true is fixed in the path. startFrom and limit are Integers, so either
     * can be null to omit that paging value.
     */
    @GET("v/9.0.0/user_vintages?include_full_wines=true")
    Call<List<UserVintageBackend>> getUserVintages(
            @Query("start_from") Integer startFrom,
            @Query("limit") Integer limit);

    /**
     * userId is a String here, unlike most user paths, which take a long. The reply uses the
     * unified user vintage model.
     */
    @GET("v/9.0.0/users/{user_id}/wishlist")
    Call<List<UserVintageUnifiedBackend>> getWishlistForUser(
            @Path("user_id") String userId,
            @Query("start_from") Integer startFrom,
            @Query("limit") Integer limit);

    /**
     * Fetches the wishlist share link for a user by long id.
     */
    @GET("v/9.0.0/users/{user_id}/wishlist/share_link")
    Call<WishlistShareLink> getWishlistShareLink(@Path("user_id") long userId);

    /**
     * vintageIds is one joined String, and both paging values are optional Integers.
     */
    @GET("v/9.0.0/wishlist/top_ratings")
    Call<List<ReviewBackend>> getWishlistTopRatings(
            @Query("vintage_ids") String vintageIds,
            @Query("start_from") Integer startFrom,
            @Query("limit") Integer limit);

    /**
     * All three query values are optional; rating, when given, narrows the activities to that
     * rating value.
     */
    @GET("v/9.0.0/users/{user_id}/activities/_ratings")
    Call<List<ActivityItem>> getRatingActivities(@Path("user_id") String userId,
                                                 @Query("start_from") Integer startFrom,
                                                 @Query("limit") Integer limit,
                                                 @Query("rating") Integer rating);

    /**
     * timestamp is a long placed in the path, and include_full=true is fixed. exclude_ids expands
     * to one exclude_ids[] parameter per element, so a null or empty list adds none.
     */
    @GET("v/9.0.0/users/{user_id}/vintages/_updated/{timestamp}?include_full=true")
    Call<UserChangeLog> getChangedUserVintages(@Path("user_id") long userId,
                                               @Path("timestamp") long timestamp,
                                               @Query("exclude_ids[]") List<Long> exclude_ids);

    /**
     * The body is an untyped Object serialized by the converter as it stands, sent to the same
     * users path as createNewUser.
     */
    @POST("v/9.0.0/users")
    Call<UserBackend> createUnregisteredUser(@Body Object json);

    /**
     * Both include flags are primitives and always sent; an overload further down takes the user
     * id as a String.
     */
    @GET("v/9.0.0/users/{userId}")
    Call<UserBackend> getUserInfo(@Path("userId") final long userId,
                                  @Query("include_relationship") final boolean includeRelationship,
                                  @Query("include_ranking") final boolean includeRanking);

    /**
     * startFrom is a long and limit an int, and both are always sent.
     */
    @GET("v/9.0.0/users/{userId}/activities")
    Call<List<ActivityItem>> getUserLatestActivities(@Path("userId") final String userId,
                                                 @Query("start_from") final long startFrom,
                                                 @Query("limit") final int limit);


    /**
     * Reads one activity by its long id.
     */
    @GET("v/9.0.0/activities/{id}")
    Call<ActivityItem> getActivityDetail(@Path("id") final long activityId);

    /**
     * include_user_relationship=true is fixed in the path. The result is a Java array, not a List,
     * and paging values are always sent.
     */
    @GET("v/9.0.0/activities/{id}/likes?include_user_relationship=true")
    Call<LikeBasic[]> getActivityLikes(@Path("id") final long activityId,
                                       @Query("start_from") final int startFrom,
                                       @Query("limit") final int limit);

    /**
     * The signature requires a String body, which passes through the configured converter, so its
     * exact bytes depend on that converter. The reply is a LikeBasic; unlikeActivity later takes
     * both an activity id and a like id.
     */
    @POST("v/9.0.0/activities/{activity_id}/likes")
    Call<LikeBasic> likeActivity(@Path("activity_id") long activityId, @Body String emptyBodyToPreventErrorResponse);

    /**
     * Removes one like, addressed by both the activity id and the like id.
     */
    @DELETE("v/9.0.0/activities/{activity_id}/likes/{like_id}")
    Call<Void> unlikeActivity(@Path("activity_id") final long activityId,
                              @Path("like_id") final long likeId);

    /**
     * Array result, like getActivityLikes; the paging values are always sent.
     */
    @GET("v/9.0.0/activities/{id}/comments")
    Call<CommentBasic[]> getActivityComments(@Path("id") final long activityId,
                                     @Query("start_from") final int startFrom,
                                     @Query("limit") final int limit);

    /**
     * Form-encoded PUT with the new text in the text field, addressed by activity and comment ids.
     */
    @FormUrlEncoded
    @PUT("v/9.0.0/activities/{id}/comments/{comment_id}")
    Call<CommentBasic> editActivityComment(@Path("id") final long activityId, @Path("comment_id") final long commentId, @Field("text") String comment);

    /**
     * Form-encoded POST; a null comment is dropped, leaving an empty form.
     */
    @FormUrlEncoded
    @POST("v/9.0.0/activities/{id}/comments/")
    Call<CommentBasic> postActivityComment(@Path("id") final long activityId, @Field("text") String comment);

    /**
     * Deletes one comment by activity and comment id, returning no body.
     */
    @DELETE("v/9.0.0/activities/{activity_id}/comments/{comment_id}")
    Call<Void> deleteActivityComment(@Path("activity_id") final long activityId, @Path("comment_id") long commentId);

    /**
     * The method name is spelled as declared. reviewIds is one joined String, and the response
     * object is mapped by String key to ActivityItem.
     */
    @GET("v/9.0.0/activities/_reviews")
    Call<Map<String, ActivityItem>> geActivitiesReviews(@Query("review_ids") String reviewIds);

    /**
     * PUT on the user resource. deleteUserBackgroundImage and updateUserSettings reuse the same
     * path, and the body type alone decides what is sent.
     */
    @PUT("v/9.0.0/users/{userId}")
    Call<UserBackend> deleteUserPhoto(@Path("userId") long userId, @Body DeleteUserPhotoBody body);

    /**
     * Same user PUT with a DeleteUserBackgroundBody.
     */
    @PUT("v/9.0.0/users/{userId}")
    Call<UserBackend> deleteUserBackgroundImage(@Path("userId") long userId, @Body DeleteUserBackgroundBody body);

    /**
     * Reads the country rankings of one user by long id.
     */
    @GET("v/9.0.0/users/{user_id}/rankings/country")
    Call<Rankings> getRankings(@Path("user_id") long userId);

    /**
     * String overload of getUserInfo. Java chooses it when the argument is a String, and the value
     * is URL-encoded into the path.
     */
    @GET("v/9.0.0/users/{userId}")
    Call<UserBackend> getUserInfo(@Path("userId") final String userId,
                                  @Query("include_relationship") final boolean includeRelationship,
                                  @Query("include_ranking") final boolean includeRanking);

    /**
     * Targets users/me on 9.0.1 with include_ranking=true fixed in the path; user_id is an extra
     * query value dropped when null.
     */
    @GET("v/9.0.1/users/me?include_ranking=true")
    Call<UserBackend> getUser(@Query("user_id") String userId);

    /**
     * Pages a user's stories, with both paging ints always sent.
     */
    @GET("v/9.0.0/users/{user_id}/stories")
    Call<List<StoryBackend>> getStories(@Path("user_id") long userId, @Query("start_from") int startFrom, @Query("limit") int limit);

    @PUT("v/9.0.0/stories/{story_id}")
    @FormUrlEncoded
    Call<StoryBackend> updateStory(@Path("story_id") long storyId, @Field("text") String text);

    /**
     * Deletes one story by id, with no response body.
     */
    @DELETE("v/9.0.0/stories/{story_id}")
    Call<Void> deleteStory(@Path("story_id") long storyId);

    /**
     * Reads one story by id.
     */
    @GET("v/9.0.0/stories/{id}")
    Call<StoryBackend> getStory(@Path("id") long id);

    @POST("v/9.0.0/stories")
    @Multipart
    Call<StoryBackend> createStory(
            @Query("text") String caption,
            @Part MultipartBody.Part image);

    /**
     * No cache header, unlike the online and nearby place lists.
     */
    @GET("v/9.0.0/users/{user_id}/places/_offline")
    Call<List<PlaceBackend>> getUserOfflinePlaces(@Path("user_id") long user_id);

    /**
     * location and term are plain strings, dropped when null, and the caller formats the location
     * text. Stale copies up to a day old are accepted.
     */
    @GET("v/9.0.0/places")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<List<PlaceBackend>> getNearByPlaces(@Query("location") String location, @Query("term") String term);

    /**
     * Stale copies up to a day old are accepted.
     */
    @GET("v/9.0.0/users/{user_id}/places/_online")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<List<PlaceBackend>> getUserOnlinePlaces(@Path("user_id") long user_id);

    /**
     * Posts AddPlaceBody under a user and returns the created PlaceBackend.
     */
    @POST("v/9.0.0/users/{user_id}/places")
    Call<PlaceBackend> addPlace(@Path("user_id") long user_id, @Body AddPlaceBody addPlaceBody);

    /**
     * Reads one place by its long id.
     */
    @GET("v/9.0.0/places/{place_id}")
    Call<PlaceBackend> getPlace(@Path("place_id") long place_id);

    /**
     * Pages a country's ranking, with both paging ints always sent.
     */
    @GET("v/9.0.0/rankings/country/{country_code}")
    Call<Ranks> topUsers(@Path("country_code") String countryCode, @Query("start_from") int start_from, @Query("limit") int limit);

    /**
     * network goes out in its string form. externalId and accessToken are query parameters, so
     * they become part of the request URL.
     */
    @GET("v/9.0.0/users/_friends")
    Call<List<UserBackend>> getSocialFriends(@Query("network") SocialNetwork socialNetwork,
                                             @Query("external_id") String externalId,
                                             @Query("access_token") String accessToken);

    /**
     * Multipart POST whose parts come from the map: each key names a part and each RequestBody is
     * its content. Retrofit rejects a null map, key or value.
     */
    @Multipart
    @POST("v/9.0.0/users/_address_book")
    Call<List<UserBackend>> getAddressBookFriends(@Query("app_version") String appVersion,
                                                  @Query("user_id") String userId,
                                                  @PartMap HashMap<String, RequestBody> parts);

    /**
     * Sends the supplied token in the form body under access_token.
     */
    @FormUrlEncoded
    @POST("v/9.0.0/users/_gmail_contacts")
    Call<List<UserBackend>> importGmailContacts(@Field("access_token") String googleToken);

    /**
     * page is sent as limit; the overload below adds sort_by_last_activity.
     */
    @GET("v/9.0.0/users/{user_id}/following")
    Call<List<UserBackend>> getFollowing(
            @Path("user_id") long userId,
            @Query("start_from") int start_from,
            @Query("limit") int page);

    /**
     * sort_by_last_activity is a primitive boolean, so it is always sent, even as false.
     */
    @GET("v/9.0.0/users/{user_id}/following")
    Call<List<UserBackend>> getFollowing(
            @Path("user_id") long userId,
            @Query("start_from") int start_from,
            @Query("limit") int page,
            @Query("sort_by_last_activity") boolean sortByLastActivity);


    /**
     * Pages followers; page is sent as limit.
     */
    @GET("v/9.0.0/users/{user_id}/followers")
    Call<List<UserBackend>> getFollowers(
            @Path("user_id") long userId,
            @Query("start_from") int start_from,
            @Query("limit") int page);

    /**
     * Pages pending follower requests; page is sent as limit.
     */
    @GET("v/9.0.0/users/{user_id}/follower_requests")
    Call<List<UserBackend>> getFollowerRequests(
            @Path("user_id") long userId,
            @Query("start_from") int start_from,
            @Query("limit") int page);

    /**
     * POST without a body, so Retrofit sends an empty one and the outcome is read from the status.
     */
    @POST("v/9.0.0/users/{userID}/follow")
    Call<Void> followUser(@Path("userID") long userId);

    /**
     * Bodyless POST, like followUser.
     */
    @POST("v/9.0.0/users/{userID}/unfollow")
    Call<Void> unfollowUser(@Path("userID") long userId);

    /**
     * Bodyless POST on the requesting user's id.
     */
    @POST("v/9.0.0/users/{userID}/accept_follow_request")
    Call<Void> acceptFollowRequest(@Path("userID") long userId);

    /**
     * Bodyless POST on the requesting user's id.
     */
    @POST("v/9.0.0/users/{userID}/ignore_follow_request")
    Call<Void> ignoreFollowRequest(@Path("userID") long userId);

    /**
     * Bodyless POST on the target user's id.
     */
    @POST("v/9.0.0/users/{userID}/revoke_follow_request")
    Call<Void> revokeFollowRequest(@Path("userID") long userId);

    /**
     * flow=reminder is fixed in the path. The email goes as a query parameter, so it is part of
     * the URL rather than the body.
     */
    @POST("v/9.0.0/users/_login_link?flow=reminder")
    Call<Void> requestLoginLink(@Query("email") String email);

    /**
     * Takes no arguments and sends an empty POST body.
     */
    @POST("v/9.0.0/oauth/logout")
    Call<Void> logout();

    /**
     * The form follows the OAuth 2.0 token request shape: the caller-supplied grant_type picks the
     * flow, username and password go with it, and the client id and secret identify the client.
     * The next token methods POST to the same path with other field sets.
     */
    @FormUrlEncoded
    @POST("v/9.0.0/oauth/token")
    Call<OAuth> requestOAuthTokenLogin(@Field("grant_type") String grantType,
                                       @Field("username") String username,
                                       @Field("password") String password,
                                       @Field("client_id") String clientId,
                                       @Field("client_secret") String clientSecret);

    /**
     * Same token path. The parameter named username is sent in the access_token field, and there
     * is no password field.
     */
    @FormUrlEncoded
    @POST("v/9.0.0/oauth/token")
    Call<OAuth> requestOAuthTokenMagicLink(@Field("grant_type") String grantType,
                                           @Field("access_token") String username,
                                           @Field("client_id") String clientId,
                                           @Field("client_secret") String clientSecret);

    /**
     * Requests a token under the target user id in the path, sending only the client id and secret
     * as form fields.
     */
    @FormUrlEncoded
    @POST("v/9.0.0/users/{target_id}/oauth/token")
    Call<OAuth> requestUserToken(@Path("target_id") String targetId,
                                 @Field("client_id") String clientId,
                                 @Field("client_secret") String clientSecret);

    /**
     * login_type takes a SocialNetwork written in its string form, sent together with the access
     * token and external user id.
     */
    @FormUrlEncoded
    @POST("v/9.0.0/oauth/token")
    Call<OAuth> requestOAuthTokenExternal(@Field("grant_type") String grantType,
                                          @Field("login_type") SocialNetwork externalLoginType,
                                          @Field("access_token") String accessToken,
                                          @Field("external_user_id") String externalUserId,
                                          @Field("client_id") String clientId,
                                          @Field("client_secret") String clientSecret);

    /**
     * Sends the refresh token with the client credentials. userId is a Long field named userId, in
     * camel case unlike the other fields, and is left out when null.
     */
    @FormUrlEncoded
    @POST("v/9.0.0/oauth/token")
    Call<OAuth> refreshToken(@Field("grant_type") String grantType,
                             @Field("refresh_token") String refreshToken,
                             @Field("client_id") String clientId,
                             @Field("client_secret") String clientSecret,
                             @Field("userId") Long userId);

    /**
     * Form POST carrying both the access token and the refresh token; either is dropped when null.
     */
    @FormUrlEncoded
    @POST("v/9.0.0/oauth/expire")
    Call<Void> expireToken(@Field("access_token") String expiredToken,
                           @Field("refresh_token") String refreshToken);

    /**
     * discard is a primitive int, so it is always in the form.
     */
    @FormUrlEncoded
    @POST("v/9.0.0/users/_merge")
    Call<Void> mergeUser(@Field("access_token") String accessToken,
                         @Field("discard") int discard);

    /**
     * Form POST linking a network account, with its external id and access token.
     */
    @FormUrlEncoded
    @POST("v/9.0.0/users/_external")
    Call<Void> connectToSocialNetwork(@Field("network") final SocialNetwork socialNetwork,
                                      @Field("external_id") final String externalId,
                                      @Field("access_token") final String accessToken);

    /**
     * DELETE with the network as a query value in its string form and no body.
     */
    @DELETE("v/9.0.0/users/_external")
    Call<Void> disconnectFromSocialNetwork(@Query("network") final SocialNetwork socialNetwork);

    /**
     * Registers a push token in a form field.
     */
    @FormUrlEncoded
    @POST("v/9.0.0/push_tokens")
    Call<Void> sendPushToken(@Field("push_token") String pushToken);

    /**
     * Removes a push token placed as a path segment, where Retrofit URL-encodes it.
     */
    @DELETE("v/9.0.0/push_tokens/{push_token}")
    Call<Void> deletePushToken(@Path("push_token") String pushToken);

    /**
     * Posts the PushNotifications model as the JSON body.
     */
    @POST("v/9.0.0/notifications")
    Call<Void> sendPushNotification(@Body PushNotifications pushNotifications);

    /**
     * The email is sent as a query parameter and the result is parsed into the validity model.
     */
    @GET("v/9.0.0/email/_validate")
    Call<EmailValidityCheckModel> getIsValidEmail(@Query("email") String email);

    /**
     * Void result, so the answer lies in the HTTP status code; any body is discarded.
     */
    @POST("v/9.0.0/users/_exists")
    Call<Void> isExistingUser(@Body UserExistsRequestBody body);

    /**
     * Deletes a user by long id.
     */
    @DELETE("v/9.0.0/users/{userID}")
    Call<Void> deleteUser(@Path("userID") long userId);

    /**
     * Reads the full food list with no parameters.
     */
    @GET("v/9.0.0/foods")
    Call<List<FoodBackend>> getFoods();

    /**
     * Parsed straight into the local Grape model as an array rather than a backend type.
     */
    @GET("v/9.0.0/grapes")
    Call<Grape[]> getAllGrapes();

    /**
     * Reads one grape in its deep-dive model.
     */
    @GET("v/9.0.0/grapes/{grape_id}")
    Call<GrapeDeepdive> getGrape(@Path("grape_id") long grapeId);

    /**
     * merchantId is a String here, though other merchant calls take a long. Stale copies up to a
     * day old are accepted.
     */
    @GET("v/9.0.0/merchants/{merchant_id}")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<MerchantBackend> getMerchant(@Path("merchant_id") String merchantId);


    /**
     * Reads the region list in its default form.
     */
    @GET("v/9.0.0/regions")
    Call<List<RegionBackend>> getRegions();

    /**
     * full=1 is fixed in the path; otherwise this is the same request as getRegions.
     */
    @GET("v/9.0.0/regions?full=1")
    Call<List<RegionBackend>> getRegionsFull();

    /**
     * Reads one region by id.
     */
    @GET("v/9.0.0/regions/{region_id}")
    Call<RegionBackend> getRegion(@Path("region_id") long id);

    /**
     * rating and country are optional and dropped when null; the wine style id is the path
     * segment. Stale copies up to a day old are accepted.
     */
    @GET("v/9.0.0/wine-styles/{wine_style_id}/value")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<StyleMedianPriceBackend> getValueForMoneyEffort(@Path("wine_style_id") long wineStyleId, @Query("rating") Float rating, @Query("country") String countryCode);

    @GET("v/9.0.0/wine-styles?include_details=true")
    @Streaming
    Call<ResponseBody> getWineStyles();

    /**
     * Same request as getWineStyles, but the whole body is read and converted into a list in one
     * go.
     */
    @GET("v/9.0.0/wine-styles?include_details=true")
    Call<List<WineStyleBackend>> getWineStylesNoStream();

    /**
     * Uses the underscore wine_styles path, not the hyphenated wine-styles path used above.
     */
    @GET("v/9.0.0/wine_styles/{wine_style_id}/top_lists")
    Call<List<TopListBackend>> getShowWineStyleToplists(@Path("wine_style_id") long wineStyleId);

    /**
     * Reads wine types with no parameters.
     */
    @GET("v/9.0.0/wine-types")
    Call<List<WineTypeBackend>> getWineTypes();

    /**
     * Reads wine critics with no parameters.
     */
    @GET("v/9.0.0/wine_critics")
    Call<List<WineCriticBackend>> getWineCritics();

    /**
     * Reads experience levels with no parameters.
     */
    @GET("v/9.0.0/wine-experience-levels")
    Call<List<WineStyleLevelBackend>> getWineExperienceLevels();

    /**
     * Reads the segments of one user by id.
     */
    @GET("v/9.0.0/users/{userID}/segments")
    Call<SegmentBackend> getUserSegments(@Path("userID") long userId);

    /**
     * Both flags are primitives and always sent; the Java name isShowAllCountries fills
     * include_statistics.
     */
    @GET("v/9.0.0/countries")
    Call<CountryBackend[]> getCountries(@Query("include_currencies") boolean isShowCurrencies,
                                        @Query("include_statistics") boolean isShowAllCountries);

    /**
     * Reads one country by code.
     */
    @GET("v/9.0.0/countries/{country_code}")
    Call<CountryBackend> getCountry(@Path("country_code") String countryCode);

    /**
     * Reads currencies into the local DbCurrency model.
     */
    @GET("v/9.0.0/currencies")
    Call<List<DbCurrency>> getDbCurrencies();

    /**
     * The country in the path and the country query are separate values; the user's country and
     * state are optional.
     */
    @GET("v/9.0.0/countries/{country_code}/managers")
    Call<CountryManager> getCountryManager(@Path("country_code") String countryCode, @Query("country") String userCountryCode, @Query("state") String userState);

    /**
     * limit and max_radius are primitive ints and always sent; the other query values drop out
     * when null.
     */
    @GET("v/9.0.0/merchants/{merchant_id}/pickup_locations")
    Call<PickupLocations> getPickupLocations(@Path("merchant_id") long merchantId,
                                             @Query("system_id") String systemId,
                                             @Query("relay_option") String relayOption,
                                             @Query("limit") int limit,
                                             @Query("location") String location,
                                             @Query("max_radius") int radius);

    /**
     * ipCountry is sent as country and dropped when null.
     */
    @GET("v/9.0.0/merchants/{merchant_id}/valid_shipping_locations")
    Call<ValidShippingLocations> getValidShippingLocations(@Path("merchant_id") long merchantId, @Query("country") String ipCountry);

    /**
     * PUT with the email in the query string and no body, so Retrofit sends an empty one.
     */
    @PUT("v/9.0.0/email_subscription")
    Call<Void> dealsEmailSubscription(@Query("email") String email);

    /**
     * Reads the subscription config for one country code.
     */
    @GET("v/9.0.0/email_subscription/{country_code}/config")
    Call<SubscriptionConfig> getEmailSubscriptionForCountry(@Path("country_code") String countryCode);


    /**
     * The two overloads differ only by the leading country argument. Both send the state and an
     * AcquisitionSource in its string form, each dropped when null.
     */
    @GET("v/9.0.0/wine_clubs")
    Call<List<IxdaTix>> getWineClubs(@Query("state") String marketState, @Query("acquisition_source") AcquisitionSource source);

    /**
     * Overload with an explicit country query value.
     */
    @GET("v/9.0.0/wine_clubs")
    Call<List<IxdaTix>> getWineClubs(@Query("country") String country, @Query("state") String marketState, @Query("acquisition_source") AcquisitionSource source);

    /**
     * Returns the raw ResponseBody, so the caller parses it and must close it.
     */
    @POST("v/9.0.0/wine_clubs/{id}/subscriptions")
    Call<ResponseBody> subscribeToIxdaTix(@Path("id") final long ixdaTixId, @Body final IxdaTixBody ixdaTixBody);

    /**
     * Also returns a raw ResponseBody; the same IxdaTixBody shape is used as in subscribing.
     */
    @PUT("v/9.0.0/wine_clubs/{id}/subscriptions/{subscription_id}")
    Call<ResponseBody> updateIxdaTixSubscription(@Path("id") final long ixdaTixId, @Path("subscription_id") final long subscriptionId, @Body final IxdaTixBody ixdaTixBody);

    /**
     * DELETE with the reason, sub-reason and free-text feedback as optional query values.
     */
    @DELETE("v/9.0.0/wine_clubs/{wine_club_id}/subscriptions/{subscription_id}")
    Call<Void> unsubscribeIxdaTix(@Path("wine_club_id") final long ixdaTixId,
                                   @Path("subscription_id") final long subscriptionId,
                                   @Query("reason") Integer unsubscribeReason,
                                   @Query("sub_reason") Integer subunsubscribeReason,
                                   @Query("feedback") String feedback);

    /**
     * Reads one subscription by club id and subscription id.
     */
    @GET("v/9.0.0/wine_clubs/{wine_club_id}/subscriptions/{subscription_id}")
    Call<IxdaTixSubscriptionInfo> getSubscriptionInfo(@Path("wine_club_id") final long ixdaTixId, @Path("subscription_id") final long subscriptionId);

    /**
     * Lists the user's subscriptions with no parameters.
     */
    @GET("v/9.0.0/wine_clubs/subscriptions")
    Call<List<IxdaTixSubscription>> getIxdaTixUserSubscriptions();

    /**
     * Lists payments with no parameters.
     */
    @GET("v/9.0.0/wine_clubs/payments")
    Call<List<IxdaTixPayment>> getWineClubsPayments();

    /**
     * Reads the skip reason list.
     */
    @GET("v/9.0.0/wine_clubs/skip_reasons")
    Call<List<IxdaTixReason>> getSkipReasons();

    /**
     * Reads the unsubscribe reason list.
     */
    @GET("v/9.0.0/wine_clubs/unsubscribe_reasons")
    Call<List<IxdaTixReason>> getUnsubscribeReasons();

    /**
     * POSTs a SkipForm to the box's _skip action; unSkipBox sends a DELETE to the same path.
     */
    @POST("v/9.0.0/wine_clubs/subscription_boxes/{box_id}/_skip")
    Call<Void> skipBox(@Path("box_id") long boxId, @Body SkipForm skipForm);

    /**
     * DELETE on the _skip path with no body.
     */
    @DELETE("v/9.0.0/wine_clubs/subscription_boxes/{box_id}/_skip")
    Call<Void> unSkipBox(@Path("box_id") long boxId);

    /**
     * email is a query parameter on a POST that has no body.
     */
    @POST("v/9.0.0/referrals")
    Call<Referral> createReferral(@Query("email") String email);

    /**
     * The short link code is URL-encoded into the path.
     */
    @POST("v/9.0.0/referrals/{shortLinkCode}/share")
    Call<Void> shareReferral(@Path("shortLinkCode") String shortLinkCode);

    /**
     * The nested TasteCharacteristics.Structure is read, written and removed per user vintage
     * through this path and the two below.
     */
    @GET("v/9.0.0/user_vintages/{user_vintage_id}/structures")
    Call<TasteCharacteristics.Structure> getUserVintageStructure(@Path("user_vintage_id") long id);

    /**
     * Posts the Structure as the JSON body.
     */
    @POST("v/9.0.0/user_vintages/{user_vintage_id}/structures")
    Call<Void> createUserVintageStructure(@Path("user_vintage_id") long id, @Body TasteCharacteristics.Structure structure);

    /**
     * Removes the structure record of a user vintage.
     */
    @DELETE("v/9.0.0/user_vintages/{user_vintage_id}/structures")
    Call<Void> deleteUserVintageStructure(@Path("user_vintage_id") long id);

    /**
     * Shares its Java name with the multipart createStory, but posts to a different path with a
     * Structure body and the id as a query value; overloading picks by argument types.
     */
    @POST("v/9.0.0/createStory")
    Call<Void> createStory(@Query("user_vintage_id") long id, @Body TasteCharacteristics.Structure structure);

    /**
     * skuId is a String path segment, URL-encoded.
     */
    @GET("v/9.0.0/merchants/{merchant_id}/sku/{sku_id}/checkout_prices")
    Call<ExclusiveCheckoutPricesAndAvailability> getExclusiveCheckoutPrices(@Path("merchant_id") long merchantId, @Path("sku_id") String skuId);


    /**
     * Country and state are optional query values.
     */
    @GET("v/9.0.0/merchants/{merchant_id}/temperature_control_departure")
    Call<TemperatureControlDeparture> getTemperatureControlDeparture(@Path("merchant_id") long merchantId, @Query("country") String country, @Query("state") String state);

    /**
     * merchantId is a primitive long and always sent.
     */
    @GET("v/9.0.0/countries/{country_code}/express_shipping")
    Call<ExpressShipping> getExpressShipping(@Path("country_code") String countryCode, @Query("state") String state, @Query("merchant_id") long merchantId);


    /**
     * limit=25 is fixed in the path, and paging is by start_from. price_ids[] expands once per id.
     * Stale copies up to ten minutes old are accepted.
     */
    @GET("v/9.0.0/countries/{country_code}/deals?limit=25")
    @Headers("Cache-Control: public, max-stale=600")
    Call<List<DealResponse>> getDeals(@Path("country_code") String countryCode, @Query("state") String state, @Query("start_from") int startFrom, @Query("price_ids[]") List<Long> buyableWines);


    /**
     * Posts the SignalInput model as the JSON body.
     */
    @POST("v/9.0.0/signals")
    Call<Void> sendSignal(@Body SignalInput signalInput);

    /**
     * The vintage id and text ride in the query, while an Object body is also required. The result
     * is generic over VintageBackend.
     */
    @PUT("v/9.0.0/scans/menu/{menu_id}/matches/{match_id}")
    Call<MenuScanMatch<VintageBackend>> updateWineMenuScanMatch(@Path("menu_id") long menuId, @Path("match_id") long matchId, @Query("vintage_id") long vintageId, @Query("text") String inputText, @Body Object body);

    /**
     * Unlike most deletes, returns a MenuScanFull body; menu scan ids are ints here.
     */
    @DELETE("v/9.0.0/scans/menu/{menuScanId}")
    Call<MenuScanFull> deleteMenuScan(@Path("menuScanId") int menuScanId);
    
    /**
     * Raw Map body, so the converter serializes whatever keys and values it holds; locationId is
     * dropped when null.
     */
    @PUT("v/9.0.0/scans/menu/{menuScanId}")
    Call<MenuScanFull> editMenuScan(@Path("menuScanId") int menuScanId, @Body Map payload, @Query("location_id") Long locationId);

    /**
     * Reads one menu scan by int id.
     */
    @GET("v/9.0.0/scans/menu/{menuScanId}")
    Call<MenuScanFull> getMenuScan(@Path("menuScanId") int menuScanId);

    /**
     * The location values and image type are optional query parameters; the file part carries its
     * own name and content type.
     */
    @Multipart
    @POST("v/9.0.0/scans/menu")
    Call<MenuScanBasic> uploadMenuImageFile(@Query("location_latitude") Double latitude,
                                       @Query("location_longitude") Double longitude,
                                       @Query("location_accuracy") Float accuracy,
                                       @Query("image_type") String fileType,
                                       @Part MultipartBody.Part file);

    /**
     * Takes no arguments; the platform name is fixed in the path.
     */
    @GET("v/9.0.0/instruct/android")
    Call<Instruct> instruct();


    /**
     * All four fields are wrappers, so any null is left out of the form. The parameter named beta
     * fills the shared field.
     */
    @FormUrlEncoded
    @POST("v/9.0.0/net_promoter")
    Call<Void> addPromoterScore(@Field("score") Integer score,
                                @Field("comment") String text,
                                @Field("shared") Boolean beta,
                                @Field("type") NetPromoterType type);

    /**
     * Reads the stored score with no parameters.
     */
    @GET("v/9.0.0/net_promoter")
    Call<NetPromoterScore> getPromoterScore();

    /**
     * Reads the _prompt resource with no parameters.
     */
    @GET("v/9.0.0/net_promoter/_prompt")
    Call<NetPromoterPrompt> getNetPromoterPrompt();


    /**
     * Pages friend rankings, with both ints always sent.
     */
    @GET("v/9.0.0/users/{user_id}/rankings/friends")
    Call<Ranks> friendsRankings(@Path("user_id") long userId, @Query("start_from") int startFrom, @Query("limit") int limit);


    /**
     * Form-encoded PUT on a cellar id. count is primitive and always sent, while a null date or
     * note drops that field.
     */
    @FormUrlEncoded
    @PUT("/v/9.0.0/cellars/{cellar_id}")
    Call<UserCellar> updateCellarRecord(@Path("cellar_id") long id, @Field("date") String date, @Field("count") int count, @Field("comment") String note);

    /**
     * Deletes a cellar record by cellar id.
     */
    @DELETE("v/9.0.0/cellars/{cellar_id}")
    Call<Void> deleteCellarRecord(@Path("cellar_id") long id);

    /**
     * Both ids are path segments.
     */
    @GET("v/9.0.0/users/{userId}/grapes/{grapeId}/statistics")
    Call<UserOpinion> getGrapeDeepdiveYourOpinionCall(@Path("userId") long userId, @Path("grapeId") long grapeId);


    /**
     * Reads rating statistics for one user.
     */
    @GET("v/9.0.0/users/{user_id}/rating_stats")
    Call<Rates> getUserRatingsStat(@Path("user_id") long userId);

    /**
     * rating_count is a primitive long and always sent.
     */
    @GET("v/9.0.0/users/{user_id}/regions")
    Call<List<UserRatedRegionBackend>> getUserRatedRegions(@Path("user_id") long userId, @Query("rating_count") long ratingCount);

    /**
     * Both ids are path segments.
     */
    @GET("v/9.0.0/users/{userId}/vintages/{vintageId}/match_percentage")
    Call<MatchPercentageBackend> getMatchPercentage(@Path("userId") long userId, @Path("vintageId") long vintageId);

    /**
     * rating_count is always sent.
     */
    @GET("v/9.0.0/users/{user_id}/grapes")
    Call<List<UserRatedGrapeBackend>> getUserRatedGrapes(@Path("user_id") long userId, @Query("rating_count") long ratingCount);

    /**
     * Uses the hyphenated wine-styles path; rating_count is always sent.
     */
    @GET("v/9.0.0/users/{user_id}/wine-styles")
    Call<List<UserWineStyleBackend>> getUserStyles(@Path("user_id") long userId, @Query("rating_count") long ratingCount);

    /**
     * The result is a Java array rather than a List.
     */
    @GET("v/9.0.0/users/{userId}/wine_styles/{styleId}/vintages/reviews")
    Call<UserWineStyleVintages[]> getUserWineStyleVintages(@Path("userId") long userId, @Path("styleId") long wineStyleId);


    /**
     * Reads one wine style entry for a user.
     */
    @GET("v/9.0.0/users/{user_id}/wine-styles/{wine_style_id}")
    Call<UserWineStyleBackend> getUserWineStyles(@Path("user_id") long userId, @Path("wine_style_id") long wineStyleId);

    /**
     * Returns bare integers. Stale copies up to a day old are accepted.
     */
    @GET("v/9.0.0/users/{userID}/wine-styles/_recommend")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<List<Integer>> getUsersWineStylesRecommendation(@Path("userID") long userId);

    /**
     * Paging ints are always sent. Stale copies up to a day old are accepted.
     */
    @GET("v/9.0.0/users/{userID}/wine-styles/{wineStyleID}/rankings/_country")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<Ranks> getUserWineStyleCountryRank(@Path("userID") long userId, @Path("wineStyleID") long wineStyleId, @Query("start_from") int startFrom, @Query("limit") int limit);

    /**
     * Same paging and cache window as the country rank call.
     */
    @GET("v/9.0.0/users/{userID}/wine-styles/{wineStyleID}/rankings/_friends")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<WineStyleFriendsRankings> getWineStyleFriendsRankings(@Path("userID") long userId, @Path("wineStyleID") long wineStyleId, @Query("start_from") int startFrom, @Query("limit") int limit);


    /**
     * Reads the profile of one user.
     */
    @GET("v/9.0.0/users/{user_id}/wine_preferences")
    Call<WinePreferenceProfileBackend> getWinePreferenceProfile(@Path("user_id") long userId);

    /**
     * Posts WinePreferenceForm and returns the profile.
     */
    @POST("v/9.0.0/users/{user_id}/wine_preferences")
    Call<WinePreferenceProfileBackend> createWinePreference(@Path("user_id") long userId, @Body WinePreferenceForm form);

    /**
     * Deletes by preference id, not by user id.
     */
    @DELETE("v/9.0.0/wine_preferences/{wine_preference_id}")
    Call<Void> deleteWinePreference(@Path("wine_preference_id") long id);


    /**
     * Reads the Vip model for one user.
     */
    @GET("v/9.0.0/users/{user_id}/vip")
    Call<Vip> getVip(@Path("user_id") long userId);

    /**
     * Reads the adventures of one user.
     */
    @GET("v/9.0.0/users/{user_id}/adventures")
    Call<UserAdventures> getUserAdventures(@Path("user_id") long userId);

    /**
     * Sends the Progress model as the body for one adventure id.
     */
    @PUT("v/9.0.0/adventures/{adventure_id}/progress")
    Call<UserAdventureBackend> updateUserAdventure(@Path("adventure_id") long adventureId, @Body Progress progress);

    /**
     * Returns mixed cases for a user.
     *
     * @param userId      The user identifier.
     * @param wineStyleId The wine style identifier.
     * @param vintageId   The vintage identifier.
     * @param priceId     Price value identifier.
     * @return An collection of mixed cases by the {@link com.soltator.restmanager.jsonModels.MixedCases} class.
     */
    @GET("v/9.0.0/users/{user_id}/mixed_cases?perfect_labels_only=true&max_cases=1")
    @Headers("Cache-Control: public, max-stale=3600")
    Call<MixedCases> getUserMixedCases(@Path("user_id") long userId,
                                       @Query("wine_style_id") Long wineStyleId,
                                       @Query("vintage_id") Long vintageId,
                                       @Query("price_id") Long priceId,
                                       @Query("max_case_price") Float maxCasePrice,
                                       @Query("min_bottle_price") Float minBottlePrice,
                                       @Query("wine_id") Long wineId,
                                       @Query("offers_only") Boolean offersOnly,
                                       @Query("min_rating") Float minRating,
                                       @Query("merchant_id") Long merchantId,
                                       @Query("wine_type_ids[]") List<Long> wineTypeId,
                                       @Query("country_codes[]") List<String> countriesCode,
                                       @Query("grape_ids[]") List<Long> grapeIds,
                                       @Query("grape_filter") String grapeFilter,
                                       @Query("region_ids[]") List<Long> regionIds,
                                       @Query("country") String ipCountry,
                                       @Query("state") String ipState);

    /**
     * option_id is primitive and always sent; deadline_seconds is omitted when null.
     */
    @GET("v/9.0.0/wine_clubs/{ixdaTixId}/_preview")
    Call<MixedCaseWithCosts> getIxdaTixPreview(@Path("ixdaTixId") long ixdaTixId, @Query("option_id") int optionId, @Query("deadline_seconds") Integer deadline);

    /**
     * Reads settings for one country code.
     */
    @GET("v/9.0.0/countries/{country_code}/market_settings")
    Call<MarketSettings> getMarketSettings(@Path("country_code") String countryCode);

    /**
     * Both paging values are longs and always sent.
     */
    @GET("v/9.0.0/activities")
    Call<List<ActivityItem>> getActivities(@Query("start_from") long startFrom, @Query("limit") long limit);

    /**
     * startFrom is a long and limit an int, both always sent.
     */
    @GET("v/9.0.0/users/{user_id}/notifications")
    Call<List<UserNotificationBackend>> getUserNotifications(@Path("user_id") long userId, @Query("start_from") long startFrom, @Query("limit") int limit);

    /**
     * extended=true is fixed in the path.
     */
    @GET("v/9.0.0/users/{userId}/notification_settings?extended=true")
    Call<List<Notification>> getUserNotificationsSettings(@Path("userId") long userId);

    /**
     * PUTs the whole list of Notification settings and gets the list back.
     */
    @PUT("v/9.0.0/users/{userId}/notification_settings")
    Call<List<Notification>> updateUserNotificationsSettings(@Path("userId") long userId, @Body List<Notification> notifications);


    /**
     * The price bounds are optional; limit is always sent.
     */
    @GET("v/9.0.0/users/{userID}/vintages/_recommendations")
    Call<List<VintageBackend>> getUserVintageRecommendations(@Path("userID") long userId, @Query("price_range_min") Float priceRangeMin, @Query("price_range_max") Float priceRangeMax, @Query("limit") int limit);


    /**
     * Of the nine query values, the paging ints and the three include flags are primitives and
     * always sent, while name, bio, country and state drop out when null.
     */
    @GET("v/9.0.0/users/_find")
    Call<List<UserBackend>> findUsers(@Query("start_from") int start_from, @Query("limit") int limit, @Query("name") String name, @Query("bio") String bio, @Query("country") String userCountryCode, @Query("state") String userState, @Query("include_extended") boolean includeExtended, @Query("include_relationship") boolean includeRelationship, @Query("include_statistics") boolean includeStatistics);

    /**
     * Paging ints are always sent; page is sent as limit.
     */
    @GET("v/9.0.0/users/_featured")
    Call<List<UserBackend>> getFeaturedUsers(@Query("start_from") int start_from, @Query("limit") int page);

    /**
     * Paging ints are always sent; page is sent as limit.
     */
    @GET("v/9.0.0/users/{user_id}/mutual_followers")
    Call<List<UserBackend>> getMutualFollowers(@Path("user_id") long user_id, @Query("start_from") int start_from, @Query("limit") int page);

    /**
     * Keyed by the merchant price id in the path; both counts and the location are optional.
     */
    @GET("v/9.0.0/prices/{price_id}/subtotal")
    Call<Subtotal> subtotal(@Path("price_id") long merchantPriceId, @Query("bottle_count") Integer bottleCount, @Query("preferred_bottle_count") Integer preferredBottleCount, @Query("country") String userCountry, @Query("state") String userState);

    /**
     * Deletes a label scan addressed by a String id.
     */
    @DELETE("v/9.0.0/scans/label/{id}")
    Call<Void> deleteLabel(@Path("id") String id);

    /**
     * Country and state are optional. Stale copies up to two hours old are accepted.
     */
    @GET("v/9.0.0/vintages/{vintageId}/checkout_prices")
    @Headers("Cache-Control: public, max-stale=7200")
    Call<MerchantCheckoutPricesAndAvailability> getMerchantCheckoutPricesAndAvailability(@Path("vintageId") long vintageId, @Query("country") String ipCountry, @Query("state") String ipState);

    /**
     * Same cache window and query values as the vintage variant, keyed by wine id.
     */
    @GET("v/9.0.0/wines/{wine_id}/checkout_prices")
    @Headers("Cache-Control: public, max-stale=7200")
    Call<WineIndexCheckoutPricesAndAvailability> getWineIndexCheckoutPricesAndAvailability(@Path("wine_id") long wineId, @Query("country") String ipCountry, @Query("state") String ipState);

    /**
     * vc_only=true is fixed in the path. It is overloaded with the id-list form below, and Java
     * picks by argument list.
     */
    @GET("v/9.0.0/merchants/_find?vc_only=true")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<List<MerchantBackend>> getMerchants(@Query("name") String name, @Query("start_from") int start_from, @Query("limit") int page, @Query("country") String countryCode, @Query("state") String userState);

    /**
     * One ids[] parameter per id and no cache header.
     */
    @GET("v/9.0.0/merchants")
    Call<List<MerchantBackend>> getMerchants(@Query("ids[]") List<Long> ids);

    /**
     * Paging ints are always sent; country and state are optional.
     */
    @GET("v/9.0.0/wines/{wine_id}/highlights")
    Call<List<WineHighlightBackend>> getWineHighlights(@Path("wine_id") long wineId, @Query("start_from") int start_from, @Query("limit") int page, @Query("country") String countryCode, @Query("state") String userState);

    /**
     * Raw Map body serialized by the converter, posted to the price's _click action.
     */
    @POST("v/9.0.0/prices/{price_id}/_click")
    Call<Void> sendPriceClickEvent(@Path("price_id") long price_id, @Body Map onlinePrice);


    /**
     * Reads the banner with no parameters.
     */
    @GET("v/9.0.0/banners")
    Call<Banner> getBanner();

    /**
     * Reads announcements with no parameters.
     */
    @GET("v/9.0.0/announcements")
    Call<Announcement> getAnnouncements();

    /**
     * Reads the user prefill for one country code.
     */
    @GET("v/9.0.0/address_formats/{country_code}/_user_prefill")
    Call<Prefill> getUserPrefill(@Path("country_code") String countryCode);

    /**
     * The parameter named address is sent as the type query value, and the address fields go in
     * the Map body. The Void result means validity is read from the status.
     */
    @PUT("v/9.0.0/address_formats/{country_code}/validate")
    Call<Void> validateAddress(@Path("country_code") String countryCode, @Query("type") String address, @Body Map<String, String> jsonObject);

    /**
     * The field name is a path segment, and the value goes in the query.
     */
    @GET("v/9.0.0/address_formats/{country_code}/validate/{field}")
    Call<ValidateField> validateField(@Path("country_code") String countryCode, @Path("field") String field, @Query("value") String value);

    /**
     * full=true is fixed in the path; the body is a String-to-String map.
     */
    @POST("v/9.0.0/address?full=true")
    Call<VerifyAddressResponse> verifyAddress(@Body Map<String, String> jsonObject);

    /**
     * Posts a Banner serialized by the converter.
     */
    @POST("v/9.0.0/banners")
    Call<Banner> postBanner(@Body Banner toJson);

    /**
     * Stale copies up to one hour old are accepted.
     */
    @GET("v/9.0.0/signal_types")
    @Headers("Cache-Control: public, max-stale=3600")
    Call<List<SignalType>> getSignalTypes();

    /**
     * Reads report types with no parameters.
     */
    @GET("v/9.0.0/ugc_report_types")
    Call<List<UGCReportType>> getUGCReportTypes();

    /**
     * full=true is fixed in the path and ids expand to repeated ids[] values. Response keys stay
     * Strings.
     */
    @GET("v/9.0.0/_vintages?full=true")
    Call<Map<String, VintageBackend>> getVintages(@Query("ids[]") List<Long> ids);

    /**
     * Same user vintage PUT carrying an EditDrinkingWindowBody.
     */
    @PUT("v/9.0.0/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> drinkingWindowUserVintage(@Path("user_vintage_id") long userVintageId, @Body EditDrinkingWindowBody body);

    /**
     * The country code is a path segment.
     */
    @GET("v/9.0.0/tastes/languages/{countryCode}/detection_rules")
    Call<DetectionRules> getDetectionRules(@Path("countryCode") String countryCode);

    /**
     * Untyped Object body. The label id is a long here, while getLabel has both long and String
     * overloads.
     */
    @PUT("v/9.0.0/scans/label/{label_id}/_rematch")
    Call<Void> rematchLabel(@Path("label_id") long id, @Body Object jsonObject);

    /**
     * Long overload of getLabel.
     */
    @GET("v/9.0.0/scans/label/{id}")
    Call<LabelScanBackend> getLabel(@Path("id") long id);

    /**
     * String overload of getLabel, matching the String ids that editLabel and deleteLabel take.
     */
    @GET("v/9.0.0/scans/label/{id}")
    Call<LabelScanBackend> getLabel(@Path("id") String id);

    @PUT("v/9.0.0/scans/label/{id}")
    Call<LabelScanBackend> editLabel(@Path("id") String id, @Query("location_id") Long locationId, @Query("add_user_vintage") Boolean addUserVintage, @Query("queue_tier_matching") Boolean queueTierMatching);

    /**
     * image_type=jpg is fixed in the path. The eight query values are all wrappers and each is
     * dropped when null; the file is the only part.
     */
    @Multipart
    @POST("v/9.0.0/scans/label?image_type=jpg")
    Call<BasicLabelScan> uploadImageFile(
            @Query("location_latitude") Double latitude,
            @Query("location_longitude") Double longitude,
            @Query("location_accuracy") Float accuracy,
            @Query("add_user_vintage") Boolean addUserVintage,
            @Query("queue_tier_matching") Boolean queueTierMatching,
            @Query("debug_should_fail") Boolean debugShouldFail,
            @Query("label_ocr") String labelOcrResults,
            @Query("label_ocr_source") String labelOcrUsed,
            @Part MultipartBody.Part file);

    /**
     * The body is a Gson JsonObject, so only the members the caller puts in it are sent. That
     * makes it the most open of the PUTs on this user path.
     */
    @PUT("v/9.0.0/users/{userId}")
    Call<UserBackend> updateUserSettings(@Path("userId") long userId, @Body JsonObject jsonObject);

    /**
     * Reads bottle volumes into the local Volume model.
     */
    @GET("v/9.0.0/volumes")
    Call<List<Volume>> getVolumes();

    /**
     * preview is an Integer dropped when null, like every other value here.
     */
    @GET("v/9.0.0/content_widgets/_active")
    Call<List<ContentWidget>> getActiveWidgetsContent(@Query("page") String page, @Query("preview") Integer preview, @Query("content_types") String contentTypes, @Query("state") String state);

    /**
     * fallback_language=en is fixed in the path; the id or slug is URL-encoded.
     */
    @GET("v/9.0.0/content/{idOrSlug}?fallback_language=en")
    Call<ContentWidget> getFullContent(@Path("idOrSlug") String idOrSlug, @Query("country_code") String countryCode, @Query("language") String language, @Query("state") String state, @Query("preview") Integer preview);

    /**
     * Reads competitions with no parameters.
     */
    @GET("v/9.0.0/competitions")
    Call<List<CompetitionBackend>> getCompetitions();

    /**
     * year is a String, and all three values are optional.
     */
    @GET("v/9.0.0/buyable_wines")
    Call<ShopAlternativeBackend> getBuyableWines(@Query("wine") Long wineId, @Query("state") String state, @Query("year") String year);

    /**
     * Lists subscriptions with no parameters.
     */
    @GET("v/9.0.0/plus/subscriptions")
    Call<List<PlusSubscription>> getPlusSubscriptions();

    /**
     * Reads the card response with no parameters.
     */
    @GET("v/9.0.0/supercards")
    Call<SuperCardResponse> getSuperCards();

    /**
     * Stale copies up to a day old are accepted.
     */
    @GET("v/9.0.0/users/{user_id}/roles")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<List<UserRole>> getUserRoles(@Path("user_id") long userId);


}
