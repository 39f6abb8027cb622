/*
 * Application-wide dependency graph: initialize() pairs each binding id with a lazily creating
 * SwitchingProvider, and the alias fields copy those provider references so differently named
 * lookups hand out the very same object. The entry-point methods, injectMyApplication and the
 * child components all read these fields. Bindings that need others call get() on the sibling
 * fields from inside create(), so the real construction order is settled at first use, not in
 * initialize(). For example, the first analytics get() builds config, which builds tweaksUseCase,
 * which builds sharedPreferences.
 */
package com.soltator;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.WorkManager;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.soltator.databasemanager.vivinomodels.DaoMaster;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.jobqueue.MainJobService;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.retrofit.SoltatorTranslateRestInterface;
import com.soltator.retrofit.SoltatorTranslateTokenRestInterface;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import analytics.AnalyticsTracker;
import app.analytics.EventTracker;
import app.campaign2.ExperimentManager;
import app.campaign2.PrefsHelper;
import app.campaign2.RemoteConfigManager2;
import app.campaign2.TweaksOverrideStore;
import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.internal.DoubleCheck;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import tracking.TrackingManager;

/**
 * The application (singleton) component. It holds one provider per binding; the activity,
 * fragment, service and view model components read these fields. Every singleton is built on its
 * first get() and kept (DoubleCheck); providers that share a binding under several names share one instance.
 */
public final class ApplicationComponent extends ActivityRetainedComponentBase {
  public final ApplicationContextModule contextModule;

  /**
   * Field initializers run before the constructor body, so self is already set when initialize()
   * hands it to each SwitchingProvider.
   */
  public final ApplicationComponent self = this;

  /**
   * Primary providers, each backed by its own SwitchingProvider id and cached by DoubleCheck.
   */
  public Provider<SharedPreferences> sharedPreferences;
  public Provider<JobManager> jobManager;
  public Provider<EventTracker> tracker;
  public Provider<SoltatorGoRestInterface> api;
  public Provider<TweaksOverrideStore> tweaksUseCase;
  public Provider<PrefsHelper> config;
  public Provider<RemoteConfigManager2> featureFlags;
  public Provider<AnalyticsTracker> analytics;
  public Provider<DatabaseHelper> databaseHelper;
  public Provider<DaoSession> daoSessionProvider;
  public Provider<WorkManager> signInHandlerProvider;
  public Provider<EventBus> notifier;
  public Provider<TrackingManager> trackingManager;

  // The same bindings under the names the injectors and the view model module read.
  public Provider<SharedPreferences> preferencesProvider;
  public Provider<SoltatorTranslateTokenRestInterface> translationCache;
  public Provider<JobManager> eventBus;
  public Provider<JobManager> accountStoreProvider;
  public Provider<EventTracker> userSessionManagerProvider;
  public Provider<SoltatorGoRestInterface> restInterfaceProvider;
  public Provider<SoltatorGoRestInterface> checkoutApi;
  public Provider<SoltatorTranslateRestInterface> translator;
  public Provider<OkHttpClient> httpClient;
  public Provider<SoltatorGoRestInterface> countries;
  public Provider<PrefsHelper> cartManagerProvider;

  /**
   * contextModule must be stored before any provider's get(), because every create() starts by
   * asking the module for the context.
   */
  public ApplicationComponent(ApplicationContextModule contextModule) {
    this.contextModule = contextModule;
    initialize();
  }

  /**
   * Only wires providers; nothing is built yet, so no context or network work happens at
   * construction.
   */
  private void initialize() {
    this.sharedPreferences = DoubleCheck.provider(new SwitchingProvider<>(self, 0));
    this.jobManager = DoubleCheck.provider(new SwitchingProvider<>(self, 1));
    this.tracker = DoubleCheck.provider(new SwitchingProvider<>(self, 2));
    this.api = DoubleCheck.provider(new SwitchingProvider<>(self, 3));
    this.tweaksUseCase = DoubleCheck.provider(new SwitchingProvider<>(self, 4));
    this.config = DoubleCheck.provider(new SwitchingProvider<>(self, 5));
    this.featureFlags = DoubleCheck.provider(new SwitchingProvider<>(self, 6));
    this.analytics = DoubleCheck.provider(new SwitchingProvider<>(self, 7));
    this.databaseHelper = DoubleCheck.provider(new SwitchingProvider<>(self, 8));
    this.daoSessionProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 9));
    this.signInHandlerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 10));
    this.notifier = DoubleCheck.provider(new SwitchingProvider<>(self, 11));
    this.trackingManager = DoubleCheck.provider(new SwitchingProvider<>(self, 12));
    // Aliases copy the provider reference, so each must come after the field it copies; placed
    // before that field is assigned, it would hold null and fail on get().
    this.preferencesProvider = sharedPreferences;
    // Ids 14 and 13 are wired out of numeric order and before httpClient; this is harmless because
    // create() reads httpClient only when get() is first called.
    this.translationCache = DoubleCheck.provider(new SwitchingProvider<>(self, 14));
    this.eventBus = jobManager;
    this.accountStoreProvider = jobManager;
    this.userSessionManagerProvider = tracker;
    this.restInterfaceProvider = api;
    this.checkoutApi = api;
    this.translator = DoubleCheck.provider(new SwitchingProvider<>(self, 13));
    this.httpClient = DoubleCheck.provider(new SwitchingProvider<>(self, 15));
    this.countries = api;
    this.cartManagerProvider = config;
  }

  /**
   * Reads the application context from the module on every call; create() calls it for every id,
   * including ids that ignore it.
   */
  public Context context() {
    return ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
  }

  @Override
  public void injectMyApplication(MyApplication myApplication) {
    // These get() calls are what first builds the preferences, the job manager and the tracking
    // manager; the tracking manager in turn builds the tracker.
    myApplication.preferences = sharedPreferences.get();
    myApplication.eventHandler = jobManager.get();
    myApplication.dataUpdater = trackingManager.get();
  }

  // Hilt's builder entry points.

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // A new builder each call, and every retained component it builds shares this component's
    // singletons.
    return new ActivityRetainedCBuilder(self);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(self);
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // An empty set means no binding sets the flag, so Hilt keeps its default for the fragment
    // getContext behaviour.
    return Collections.emptySet();
  }

  // Entry points looked up through EntryPoints.get.

  @Override public DatabaseHelper databaseHelper() { return databaseHelper.get(); }
  /**
   * Every name that reads the same field returns the same cached instance, so state is shared no
   * matter which name a caller uses.
   */
  @Override public DatabaseHelper getDatabaseHelper() { return databaseHelper.get(); }
  @Override public DaoSession database() { return daoSessionProvider.get(); }
  @Override public DaoSession getDaoSession() { return daoSessionProvider.get(); }
  @Override public DaoSession daoSession() { return daoSessionProvider.get(); }
  @Override public DaoSession component() { return daoSessionProvider.get(); }
  @Override public PrefsHelper prefsHelper() { return config.get(); }
  @Override public PrefsHelper getPrefsHelper() { return config.get(); }
  @Override public PrefsHelper getSettings() { return config.get(); }
  @Override public PrefsHelper remoteConfig() { return config.get(); }
  @Override public PrefsHelper getAnalysis() { return config.get(); }
  @Override public PrefsHelper analyticsHelper() { return config.get(); }
  @Override public JobManager jobManager() { return jobManager.get(); }
  @Override public JobManager getJobManager() { return jobManager.get(); }
  @Override public JobManager getEventBus() { return jobManager.get(); }
  @Override public EventTracker getEventTracker() { return tracker.get(); }
  @Override public EventTracker loginRepository() { return tracker.get(); }
  @Override public EventTracker eventTracker() { return tracker.get(); }
  @Override public EventTracker getTracker() { return tracker.get(); }
  @Override public EventTracker tracker() { return tracker.get(); }
  @Override public EventTracker restClient() { return tracker.get(); }
  @Override public AnalyticsTracker analyticsTracker() { return analytics.get(); }
  @Override public AnalyticsTracker getAnalyticsTracker() { return analytics.get(); }
  @Override public SoltatorTranslateRestInterface getTranslatorService() { return translator.get(); }
  @Override public SoltatorTranslateTokenRestInterface getAuthService() { return translationCache.get(); }
  @Override public OkHttpClient httpClient() { return httpClient.get(); }
  /**
   * Not cached: each call makes a new EventOccurrences, though all of them share the one
   * preferences object.
   */
  @Override public app.api2.EventOccurrences eventOccurrences() { return new app.api2.EventOccurrences(sharedPreferences.get()); }
  @Override public SoltatorGoRestInterface getApiService() { return api.get(); }
  @Override public SoltatorGoRestInterface getRestInterface() { return api.get(); }
  @Override public SoltatorGoRestInterface restInterface() { return api.get(); }
  @Override public SharedPreferences getSharedPreferences() { return sharedPreferences.get(); }
  @Override public SharedPreferences sharedPreferences() { return sharedPreferences.get(); }
  @Override public SharedPreferences getPreferences() { return sharedPreferences.get(); }
  @Override public SharedPreferences preferences() { return sharedPreferences.get(); }
  @Override public TweaksOverrideStore overrideStore() { return tweaksUseCase.get(); }
  @Override public TweaksOverrideStore tweaksOverrideStore() { return tweaksUseCase.get(); }
  @Override public TweaksOverrideStore storeHandler() { return tweaksUseCase.get(); }

  /** Where the translation (Microsoft Translator) service and its token service answer. */
  public static final String TRANSLATOR_URL = "https://api.microsofttranslator.com/";
  public static final String TRANSLATOR_TOKEN_URL = "https://api.cognitive.microsoft.com/";

  /** Reads a plain text answer (a token, a translation) as a String. */
  public static final class StringConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(java.lang.reflect.Type type, java.lang.annotation.Annotation[] annotations, Retrofit retrofit) {
      // Claims only String return types and returns null for any other type, so Retrofit moves on
      // to the next factory. On the translator that next factory is Gson; the token service has no
      // other factory, so any non-String return type there finds no converter and Retrofit fails
      // when the call is created.
      return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
    }
  }

  /**
   * One class serves every binding; the id chosen at construction decides what get() builds.
   * DoubleCheck around it keeps the first instance.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final ApplicationComponent singletonC;

    public final int id;

    public SwitchingProvider(ApplicationComponent singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // The unchecked cast trusts that the id matches the field's type; a mismatch surfaces as a
      // ClassCastException where the caller uses the value.
      return (T) create();
    }

    private Object create() {
      // Fetched before the switch, so even ids that don't use it pay for the lookup.
      Context context = singletonC.context();
      switch (id) {
        case 0:
          // A private preferences file; the tweaks store is built from this same instance.
          return context.getSharedPreferences("wine_list", Context.MODE_PRIVATE);
        case 1:
          // The queue keeps one consumer alive and may run up to three. loadFactor 3 lets it add a
          // consumer once pending jobs exceed three per running consumer. Idle consumers stop
          // after 120 seconds of keep-alive, and the framework scheduler wakes the queue through
          // MainJobService.
          return new JobManager(new Configuration.Builder(context)
              .minConsumerCount(1)
              .maxConsumerCount(3)
              .loadFactor(3)
              .consumerKeepAlive(120)
              .scheduler(FrameworkJobSchedulerService.createSchedulerFor(context, MainJobService.class), true)
              .build());
        case 2:
          // Returns an existing process-wide instance; DoubleCheck just keeps handing out that
          // same object.
          return EventTracker.getInstance();
        case 3:
          return SessionManager.getRestService();
        case 4:
          // First use builds the shared preferences through the sibling provider.
          return new TweaksOverrideStore(singletonC.sharedPreferences.get());
        case 5:
          // Reuses a static instance if one already exists, so the tweaks store is read only when
          // this provider makes the first one; the static field and the cached provider then hold
          // the same object.
          if (ExperimentManager.instance == null) {
            ExperimentManager.instance = new ExperimentManager(singletonC.tweaksUseCase.get());
          }
          return ExperimentManager.instance;
        case 6:
          return RemoteConfigManager2.getInstance();
        case 7:
          // Building this pulls in config, then tweaksUseCase, then sharedPreferences, in that
          // order.
          return new AnalyticsTracker(context, singletonC.config.get());
        case 8:
          return new DatabaseHelper(context, "soltator-db");
        case 9: {
          DatabaseHelper helper = singletonC.databaseHelper.get();
          // The writable database is opened and the session made only once, and they are stored on
          // the helper. Later calls, or code that reads the helper directly, reuse the same
          // session.
          if (helper.daoSession == null) {
            helper.database = helper.getWritableDatabase();
            helper.daoSession = new DaoMaster(helper.database).newSession();
          }
          return helper.daoSession;
        }
        case 10:
          return WorkManager.getInstance(context);
        case 11:
          return EventBus.getDefault();
        case 12:
          // Requires the tracker, so the first get() here also creates or fetches the event
          // tracker.
          return new TrackingManager(context, singletonC.tracker.get());
        case 13:
          // The String factory comes first so String replies stay raw text, while other reply
          // types fall through to Gson.
          return new Retrofit.Builder().baseUrl(TRANSLATOR_URL).client(singletonC.httpClient.get())
              .addConverterFactory(new StringConverterFactory())
              .addConverterFactory(GsonConverterFactory.create())
              .build().create(SoltatorTranslateRestInterface.class);
        case 14:
          // Only the String converter is added, so this service's methods must return String
          // bodies.
          return new Retrofit.Builder().baseUrl(TRANSLATOR_TOKEN_URL).client(singletonC.httpClient.get())
              .addConverterFactory(new StringConverterFactory())
              .build().create(SoltatorTranslateTokenRestInterface.class);
        case 15:
          // One client instance, through DoubleCheck, serves both translation services.
          return new OkHttpClient();
        default:
          // Valid ids are 0 to 15; any other value means a provider was wired with an id create()
          // doesn't handle.
          throw new AssertionError(id);
      }
    }
  }

  /**
   * Builder of the retained component that Hilt creates once per activity (kept across
   * configuration changes).
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final ApplicationComponent singletonC;

    public ActivityRetainedCBuilder(ApplicationComponent singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * The holder is not kept; each build() below gives a fresh retained component wired only to
     * this application component.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
      return this;
    }

    @Override
    public dagger.hilt.android.components.ActivityRetainedComponent build() {
      // A new instance per build, so each retained component has its own scoped objects on top of
      // the shared application singletons.
      return new AppSubcomponentImpl(singletonC);
    }
  }

  /**
   * Builder of the service component used by the Hilt services.
   */
  public static final class ServiceCBuilder implements ServiceComponentBuilder {
    public final ApplicationComponent singletonC;

    public ServiceCBuilder(ApplicationComponent singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * The service is not stored, so each built component depends only on the application
     * component.
     */
    @Override
    public ServiceCBuilder service(android.app.Service service) {
      return this;
    }

    @Override
    public dagger.hilt.android.components.ServiceComponent build() {
      // Each build makes a separate service injector that reads the same application-level
      // providers.
      return new ServiceInjectorImpl(singletonC);
    }
  }
}
