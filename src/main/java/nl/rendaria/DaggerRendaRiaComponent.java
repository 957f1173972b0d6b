/*
 * Builds the app's object graph and hands its parts to classes that Android or other code
 * constructs itself, such as activities, fragments, services, views and the application. The
 * Builder collects five modules, and build() passes them to the private constructor, which calls
 * initialize() once to wire every Provider and MembersInjector field. Each public inject() method
 * then delegates to one of those injectors. Providers wrapped in DoubleCheck create their object
 * on the first get() and return that same instance afterwards, so they act as one-per-component
 * singletons shared by every injector that takes them; the unwrapped ones reach their factory on
 * every request.
 */
package nl.rendaria;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.crashlytics.android.answers.Answers;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nl.rendaria.helpers.AnalyticsHelper;
import nl.rendaria.helpers.AnalyticsHelper_Factory;
import nl.rendaria.helpers.AnalyticsHelper_MembersInjector;
import nl.rendaria.helpers.ApiHelper;
import nl.rendaria.helpers.ApiHelper_Factory;
import nl.rendaria.helpers.ArtistDetailToolbarController;
import nl.rendaria.helpers.ArtistDetailToolbarController_Factory;
import nl.rendaria.helpers.MigrationManager;
import nl.rendaria.helpers.MigrationManager_Factory;
import nl.rendaria.helpers.RawQueryLoader;
import nl.rendaria.helpers.RawQueryLoader_Factory;
import nl.rendaria.helpers.SyncStarter;
import nl.rendaria.helpers.SyncStarter_Factory;
import nl.rendaria.helpers.SyncStarter_MembersInjector;
import nl.rendaria.modules.AnalyticsModule;
import nl.rendaria.modules.AnalyticsModule_ProvidesAnswersFactory;
import nl.rendaria.modules.AnalyticsModule_ProvidesFirebaseAnalyticsFactory;
import nl.rendaria.modules.ApplicationModule;
import nl.rendaria.modules.ApplicationModule_ProvidesContextFactory;
import nl.rendaria.modules.DatabaseModule;
import nl.rendaria.modules.DatabaseModule_ProvidesSQLiteOpenHelperFactory;
import nl.rendaria.modules.EventModule;
import nl.rendaria.modules.EventModule_ProvideEventProviderFactory;
import nl.rendaria.modules.EventProvider;
import nl.rendaria.modules.SyncModule;
import nl.rendaria.modules.SyncModule_ProvidesSyncIntervalFactory;
import nl.rendaria.provider.SyncStatusProvider;
import nl.rendaria.provider.SyncStatusProvider_Factory;
import nl.rendaria.resources.AppResources;
import nl.rendaria.resources.AppResources_MembersInjector;
import nl.rendaria.service.StartGeofenceIfRequiredService;
import nl.rendaria.service.StartGeofenceIfRequiredService_MembersInjector;
import nl.rendaria.service.SyncService;
import nl.rendaria.service.SyncService_MembersInjector;
import nl.rendaria.ui.activity.ArtistActivity;
import nl.rendaria.ui.activity.ArtistActivity_MembersInjector;
import nl.rendaria.ui.activity.BaseActivity;
import nl.rendaria.ui.activity.BaseActivity_MembersInjector;
import nl.rendaria.ui.activity.MainActivity;
import nl.rendaria.ui.activity.MainActivity_MembersInjector;
import nl.rendaria.ui.activity.RedirectActivity;
import nl.rendaria.ui.activity.RedirectActivity_MembersInjector;
import nl.rendaria.ui.fragments.ArtistFragment;
import nl.rendaria.ui.fragments.ArtistFragment_MembersInjector;
import nl.rendaria.ui.fragments.BaseFragment;
import nl.rendaria.ui.fragments.BaseFragment_MembersInjector;
import nl.rendaria.ui.fragments.FriendsLoggedInFragment;
import nl.rendaria.ui.fragments.FriendsLoggedInFragment_MembersInjector;
import nl.rendaria.ui.fragments.MapFragment;
import nl.rendaria.ui.fragments.MapFragment_MembersInjector;
import nl.rendaria.ui.fragments.ProgramBaseFragment;
import nl.rendaria.ui.fragments.ProgramBaseFragment_MembersInjector;
import nl.rendaria.ui.fragments.ProgramDayGridFragment;
import nl.rendaria.ui.fragments.ProgramDayGridFragment_MembersInjector;
import nl.rendaria.ui.fragments.ProgramItemFragment;
import nl.rendaria.ui.fragments.ProgramItemFragment_MembersInjector;
import nl.rendaria.ui.fragments.StreamFragment;
import nl.rendaria.ui.fragments.StreamFragment_MembersInjector;
import nl.rendaria.ui.view.SearchableRecyclerCardView;
import nl.rendaria.ui.view.SearchableRecyclerCardView_MembersInjector;
import nl.rendaria.ui.viewholder.ProgramItemLargeViewHolder;
import nl.rendaria.ui.viewholder.ProgramItemLargeViewHolder_MembersInjector;
import nl.rendaria.util.SchemeParser_Factory;

public final class DaggerRendaRiaComponent implements RendaRiaComponent {
  /**
   * Holds the cached application Context from ApplicationModule; the EventProvider,
   * FirebaseAnalytics, Answers, SyncStarter, SQLiteOpenHelper and RawQueryLoader factories all
   * take this provider.
   */
  private Provider<Context> contextProvider;
  private Provider<EventProvider> eventProviderProvider;
  private MembersInjector<SyncService> syncServiceInjector;
  private MembersInjector<AppResources> appResourcesInjector;
  private MembersInjector<SearchableRecyclerCardView> searchableCardViewInjector;
  private MembersInjector<MapFragment> mapFragmentInjector;
  private MembersInjector<BaseActivity> baseActivityInjector;
  private Provider<ArtistDetailToolbarController> artistDetailToolbarControllerProvider;
  private MembersInjector<ArtistActivity> artistActivityInjector;
  private MembersInjector<RedirectActivity> redirectActivityInjector;
  private Provider<MigrationManager> migrationManagerProvider;
  private MembersInjector<RendaRiaApplication> applicationInjector;
  private MembersInjector<MainActivity> mainActivityInjector;
  private MembersInjector<BaseFragment> baseFragmentInjector;
  private MembersInjector<ProgramBaseFragment> programBaseFragmentInjector;
  private MembersInjector<ArtistFragment> artistFragmentInjector;
  private MembersInjector<FriendsLoggedInFragment> friendsLoggedInFragmentInjector;
  private MembersInjector<StreamFragment> streamFragmentInjector;
  private MembersInjector<StartGeofenceIfRequiredService> startGeofenceServiceInjector;
  private Provider<SyncStarter> syncStarterProvider;
  private MembersInjector<SyncStarter> syncStarterInjector;
  private MembersInjector<ProgramDayGridFragment> programDayGridFragmentInjector;
  private MembersInjector<ProgramItemFragment> programItemFragmentInjector;
  private MembersInjector<ProgramItemLargeViewHolder> programItemLargeViewHolderInjector;

  /**
   * Private, so the only way in is Builder.build(), which has already rejected a missing
   * ApplicationModule and filled in defaults for the other modules; the assert only fires when
   * assertions are enabled.
   */
  private DaggerRendaRiaComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires the graph in dependency order: each provider or injector is created only after every
   * field it is handed. Java passes a field's current value, so a field still null at that point
   * would reach the factory as null even if it were assigned later. For example answersProvider is
   * set before analyticsHelperInjector, which is set before analyticsHelperProvider, because
   * AnalyticsHelper_Factory receives that injector to fill the helper it builds.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.contextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesContextFactory.create(builder.applicationModule));

    // EventProvider is built once from EventModule and the shared Context, and that same instance
    // goes to the sync service, resources, views, fragments and geofence service below.
    this.eventProviderProvider =
        DoubleCheck.provider(
            EventModule_ProvideEventProviderFactory.create(builder.eventModule, contextProvider));

    // One cached SyncStatusProvider is handed to SyncService, SyncStarter, the application,
    // MainActivity and StreamFragment, so all of them receive the same object.
    this.syncStatusProviderProvider =
        DoubleCheck.provider(
            SyncStatusProvider_Factory.create());

    this.firebaseAnalyticsProvider =
            DoubleCheck.provider(
                    AnalyticsModule_ProvidesFirebaseAnalyticsFactory.create(builder.analyticsModule, contextProvider));

    this.apiHelperProvider =
            DoubleCheck.provider(
                    ApiHelper_Factory.create());

    this.syncServiceInjector =
        SyncService_MembersInjector.create(
            eventProviderProvider,
            syncStatusProviderProvider,
            firebaseAnalyticsProvider,
            apiHelperProvider);

    this.appResourcesInjector =
            AppResources_MembersInjector.create(eventProviderProvider);

    this.searchableCardViewInjector =
        SearchableRecyclerCardView_MembersInjector.create(eventProviderProvider);

    this.answersProvider =
            DoubleCheck.provider(
                    AnalyticsModule_ProvidesAnswersFactory.create(builder.analyticsModule, contextProvider));

    // The AnalyticsHelper factory takes this injector so the helper it constructs gets its
    // FirebaseAnalytics and Answers fields. The result is cached, and every activity, fragment and
    // view holder injector below shares that one helper.
    this.analyticsHelperInjector =
            AnalyticsHelper_MembersInjector.create(firebaseAnalyticsProvider, answersProvider);

    this.analyticsHelperProvider =
            DoubleCheck.provider(
                    AnalyticsHelper_Factory.create(analyticsHelperInjector));

    this.mapFragmentInjector =
        MapFragment_MembersInjector.create(analyticsHelperProvider, eventProviderProvider);

    this.baseActivityInjector =
        BaseActivity_MembersInjector.create(analyticsHelperProvider);

    // The no-op injector fills no fields, so the controller is only constructed by its factory.
    // Caching it lets ArtistActivity and ArtistFragment share one instance.
    this.artistDetailToolbarControllerProvider =
            DoubleCheck.provider(
                    ArtistDetailToolbarController_Factory.create(MembersInjectors.noOp()));

    this.artistActivityInjector =
        ArtistActivity_MembersInjector.create(analyticsHelperProvider, artistDetailToolbarControllerProvider);

    // SchemeParser_Factory.create() is passed directly and is not cached, so each injection
    // receives whatever the factory produces on that request; MainActivity below gets a separate
    // factory of its own.
    this.redirectActivityInjector =
            RedirectActivity_MembersInjector.create(
                    analyticsHelperProvider, SchemeParser_Factory.create());

    // Not wrapped in DoubleCheck, so every get() asks SyncModule for the interval again;
    // SyncStarter's injector reads it each time it fills a SyncStarter.
    this.syncIntervalProvider =
            SyncModule_ProvidesSyncIntervalFactory.create(builder.syncModule);

    // The injector is created before the provider because SyncStarter_Factory needs it to fill the
    // SyncStarter it constructs. The same injector also backs inject(SyncStarter) for instances
    // made elsewhere.
    this.syncStarterInjector =
            SyncStarter_MembersInjector.create(syncIntervalProvider, syncStatusProviderProvider);

    this.syncStarterProvider =
            DoubleCheck.provider(
                    SyncStarter_Factory.create(syncStarterInjector, contextProvider));

    this.migrationManagerProvider =
            DoubleCheck.provider(
                    MigrationManager_Factory.create());

    // The application receives the cached SyncStatusProvider, SyncStarter and MigrationManager,
    // the same instances the activities and fragments get.
    this.applicationInjector =
        RendaRiaApplication_MembersInjector.create(syncStatusProviderProvider, syncStarterProvider,
                migrationManagerProvider);

    this.mainActivityInjector =
            MainActivity_MembersInjector.create(
                    analyticsHelperProvider, syncStatusProviderProvider, SchemeParser_Factory.create(), eventProviderProvider,
                    syncStarterProvider);

    this.baseFragmentInjector =
            BaseFragment_MembersInjector.create(analyticsHelperProvider);

      // Neither the SQLiteOpenHelper provider nor the RawQueryLoader provider is cached here, so
      // each fragment injection goes back to the factories. Any sharing of the helper has to come
      // from DatabaseModule itself.
      this.sqliteOpenHelperProvider =
              DatabaseModule_ProvidesSQLiteOpenHelperFactory.create(builder.databaseModule, contextProvider);

    this.rawQueryLoaderProvider =
        RawQueryLoader_Factory.create(MembersInjectors.noOp(), contextProvider, sqliteOpenHelperProvider);

    this.programBaseFragmentInjector =
            ProgramBaseFragment_MembersInjector.create(analyticsHelperProvider, rawQueryLoaderProvider,
                    eventProviderProvider);

    this.artistFragmentInjector =
            ArtistFragment_MembersInjector.create(
                    analyticsHelperProvider, artistDetailToolbarControllerProvider, rawQueryLoaderProvider);

    this.friendsLoggedInFragmentInjector =
            FriendsLoggedInFragment_MembersInjector.create(analyticsHelperProvider, eventProviderProvider);

    this.streamFragmentInjector =
            StreamFragment_MembersInjector.create(
                    analyticsHelperProvider, syncStatusProviderProvider, eventProviderProvider);

    this.startGeofenceServiceInjector =
            StartGeofenceIfRequiredService_MembersInjector.create(eventProviderProvider);

    this.programDayGridFragmentInjector =
            ProgramDayGridFragment_MembersInjector.create(analyticsHelperProvider, rawQueryLoaderProvider);

    this.programItemFragmentInjector =
            ProgramItemFragment_MembersInjector.create(analyticsHelperProvider, rawQueryLoaderProvider);

    this.programItemLargeViewHolderInjector =
            ProgramItemLargeViewHolder_MembersInjector.create(analyticsHelperProvider);
  }

  /**
   * These fields are declared after initialize(), but as instance fields they exist before the
   * constructor runs and stay null until initialize() assigns them.
   */
  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<ApiHelper> apiHelperProvider;

  private Provider<SyncStatusProvider> syncStatusProviderProvider;

  private Provider<Answers> answersProvider;

  private MembersInjector<AnalyticsHelper> analyticsHelperInjector;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<Long> syncIntervalProvider;

  private Provider<SQLiteOpenHelper> sqliteOpenHelperProvider;

  private Provider<RawQueryLoader> rawQueryLoaderProvider;

  /**
   * Each method hands the object to the injector built for that exact type in initialize(). A null
   * argument is dealt with by the injector, not here; RendaRiaApplication_MembersInjector, for
   * example, throws NullPointerException.
   */
  @Override
  public void inject(SyncService service) {
    syncServiceInjector.injectMembers(service);
  }

  @Override
  public void inject(AppResources appResources) {
    appResourcesInjector.injectMembers(appResources);
  }

  @Override
  public void inject(SearchableRecyclerCardView searchableRecyclerCardView) {
    searchableCardViewInjector.injectMembers(searchableRecyclerCardView);
  }

  @Override
  public void inject(MapFragment mapFragment) {
    mapFragmentInjector.injectMembers(mapFragment);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(ArtistActivity artistActivity) {
    artistActivityInjector.injectMembers(artistActivity);
  }

  @Override
  public void inject(RedirectActivity redirectActivity) {
    redirectActivityInjector.injectMembers(redirectActivity);
  }

  /**
   * Called from RendaRiaApplication.onCreate right after the component is built; onCreate needs
   * the fields this fills before it calls migrationManager and syncStarter.
   */
  @Override
  public void inject(RendaRiaApplication rendaRiaApplication) {
    applicationInjector.injectMembers(rendaRiaApplication);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(ProgramBaseFragment programBaseFragment) {
    programBaseFragmentInjector.injectMembers(programBaseFragment);
  }

  @Override
  public void inject(ArtistFragment artistFragment) {
    artistFragmentInjector.injectMembers(artistFragment);
  }

  @Override
  public void inject(FriendsLoggedInFragment friendsLoggedInFragment) {
    friendsLoggedInFragmentInjector.injectMembers(friendsLoggedInFragment);
  }

  @Override
  public void inject(StreamFragment streamFragment) {
    streamFragmentInjector.injectMembers(streamFragment);
  }

  @Override
  public void inject(StartGeofenceIfRequiredService startGeofenceIfRequiredService) {
    startGeofenceServiceInjector.injectMembers(startGeofenceIfRequiredService);
  }

  /**
   * Fills a SyncStarter that was constructed outside the component; ones taken from
   * syncStarterProvider go through the same injector inside their factory.
   */
  @Override
  public void inject(SyncStarter syncStarter) {
    syncStarterInjector.injectMembers(syncStarter);
  }

  @Override
  public void inject(ProgramDayGridFragment programDayGridFragment) {
    programDayGridFragmentInjector.injectMembers(programDayGridFragment);
  }

  @Override
  public void inject(ProgramItemFragment programItemFragment) {
    programItemFragmentInjector.injectMembers(programItemFragment);
  }

  @Override
  public void inject(ProgramItemLargeViewHolder programItemLargeViewHolder) {
    programItemLargeViewHolderInjector.injectMembers(programItemLargeViewHolder);
  }

  /**
   * Collects the modules for one component; build() reads the fields as they are at the moment it
   * is called.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    private EventModule eventModule;
    private AnalyticsModule analyticsModule;
    private SyncModule syncModule;
    private DatabaseModule databaseModule;

    private Builder() {
    }

    /**
     * ApplicationModule has no default, so build() throws IllegalStateException without it, while
     * each other missing module is replaced by a new instance stored back in the Builder. For
     * example builder().applicationModule(m).build() creates the EventModule, AnalyticsModule,
     * SyncModule and DatabaseModule itself. Calling build() twice gives two components that share
     * those module objects but not the DoubleCheck caches, so each component has its own
     * singletons.
     */
    public RendaRiaComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (eventModule == null) {
        this.eventModule = new EventModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (syncModule == null) {
        this.syncModule = new SyncModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      return new DaggerRendaRiaComponent(this);
    }

    /**
     * Each setter rejects null through Preconditions.checkNotNull, which throws
     * NullPointerException, and returns the Builder for chaining; a later call replaces the module
     * set earlier.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder eventModule(EventModule eventModule) {
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    public Builder syncModule(SyncModule syncModule) {
      this.syncModule = Preconditions.checkNotNull(syncModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }
  }
}
