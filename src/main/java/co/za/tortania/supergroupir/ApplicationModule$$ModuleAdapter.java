/*
 * Registers the ApplicationModule providers with Dagger 1 without reflection. The adapter lists
 * the members-injection keys and static-injection classes the module declares, creates the module,
 * and fills a key-to-binding map with one binding per provider method. Each nested binding holds
 * the module instance and forwards get() to a single provider method. The two providers that take
 * a parameter first resolve that dependency's binding in attach, report it in getDependencies, and
 * pass the resolved value into the provider call in get. Keys are fully qualified type names, so a
 * request finds a binding only when it uses exactly the same string.
 */
package co.za.tortania.supergroupir;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;

/**
 * Dagger's loader finds this class from the module's class name plus the $$ModuleAdapter suffix.
 * It therefore has to keep this exact name and stay in ApplicationModule's package for the
 * generated path to be used.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<co.za.tortania.supergroupir.ApplicationModule> {
  /**
   * Members-injection keys. Each is the prefix members/ followed by a fully qualified class name,
   * with nested classes written using $, as in OverlayActionTasks$OpenLinkActionTask. These are
   * the types the graph accepts for inject() and validates as entry points, so a class missing
   * here cannot be field-injected through the graph.
   */
  private static final String[] INJECTS = {
      "members/co.za.tortania.supergroupir.utils.ActivityLifecycleService",
      "members/co.za.tortania.supergroupir.utils.AlertUtils",
      "members/co.za.tortania.supergroupir.analytics.AnalyticsAppStartCloseMonitor",
      "members/co.za.tortania.supergroupir.jsapi.AnalyticsApi",
      "members/co.za.tortania.supergroupir.analytics.AnalyticsFolioController",
      "members/co.za.tortania.supergroupir.analytics.AnalyticsOverlayTrackingMonitor",
      "members/co.za.tortania.supergroupir.persistence.ApplicationOpenHelper",
      "members/co.za.tortania.supergroupir.model.Article",
      "members/co.za.tortania.supergroupir.folioview.cache.ArticleCacheUtilities",
      "members/co.za.tortania.supergroupir.folioview.controller.ArticleContentViewController",
      "members/co.za.tortania.supergroupir.folioview.view.ArticleInfoView",
      "members/co.za.tortania.supergroupir.library.operation.ArticleParse",
      "members/co.za.tortania.supergroupir.folioview.controller.ArticleViewController",
      "members/co.za.tortania.supergroupir.content.AssetView",
      "members/co.za.tortania.supergroupir.auth.AuthenticationFragment",
      "members/co.za.tortania.supergroupir.auth.AuthenticationHandler",
      "members/co.za.tortania.supergroupir.auth.AuthenticationHandlerFactory",
      "members/co.za.tortania.supergroupir.auth.AuthProgressDialogFactory",
      "members/co.za.tortania.supergroupir.content.overlays.BackgroundAudioService",
      "members/co.za.tortania.supergroupir.utils.concurrent.BackgroundExecutor",
      "members/co.za.tortania.supergroupir.image.BitmapFactory",
      "members/co.za.tortania.supergroupir.image.BitmapPool",
      "members/co.za.tortania.supergroupir.utils.BitmapUtils",
      "members/co.za.tortania.supergroupir.content.overlays.ButtonOverlayView",
      "members/co.za.tortania.supergroupir.configuration.SettingsService",
      "members/co.za.tortania.supergroupir.utils.ConnectivityBroadcastReceiver",
      "members/co.za.tortania.supergroupir.content.ContentFactory",
      "members/co.za.tortania.supergroupir.content.delegates.ContentLifecycleDelegateFactory",
      "members/co.za.tortania.supergroupir.folioview.model.ContentViewModel",
      "members/co.za.tortania.supergroupir.library.CoverGridView",
      "members/co.za.tortania.supergroupir.library.CoverView",
      "members/co.za.tortania.supergroupir.content.overlays.CrossfadeOverlayView",
      "members/co.za.tortania.supergroupir.content.CrossfadeView",
      "members/co.za.tortania.supergroupir.content.overlays.CustomVideoControls",
      "members/co.za.tortania.supergroupir.content.overlays.CustomVideoView",
      "members/co.za.tortania.supergroupir.jsapi.DeviceApi",
      "members/co.za.tortania.supergroupir.jsapi.ConfigurationApi",
      "members/co.za.tortania.supergroupir.utils.DeviceUtils",
      "members/co.za.tortania.supergroupir.jsapi.DialogApi",
      "members/co.za.tortania.supergroupir.entitlement.DirectEntitlementParser",
      "members/co.za.tortania.supergroupir.entitlement.DirectEntitlementService",
      "members/co.za.tortania.supergroupir.distribution.DistributionService",
      "members/co.za.tortania.supergroupir.webview.DpsAbstractWebView",
      "members/co.za.tortania.supergroupir.webview.DpsWebViewClient",
      "members/co.za.tortania.supergroupir.webview.DpsWebViewGestureListener",
      "members/co.za.tortania.supergroupir.webview.DpsWebViewJavascriptInterface",
      "members/co.za.tortania.supergroupir.library.EntitlementBannerView",
      "members/co.za.tortania.supergroupir.entitlement.EntitlementService",
      "members/co.za.tortania.supergroupir.entitlement.EntitlementXmlParser",
      "members/co.za.tortania.supergroupir.utils.ExternalIntentHandler",
      "members/co.za.tortania.supergroupir.utils.FileUtils",
      "members/co.za.tortania.supergroupir.model.Folio",
      "members/co.za.tortania.supergroupir.folioview.FolioActivity",
      "members/co.za.tortania.supergroupir.library.operation.FolioArchive",
      "members/co.za.tortania.supergroupir.utils.FolioDescriptorUtils",
      "members/co.za.tortania.supergroupir.model.FolioFactory",
      "members/co.za.tortania.supergroupir.jsapi.FolioDataApi",
      "members/co.za.tortania.supergroupir.library.operation.FolioDownload",
      "members/co.za.tortania.supergroupir.library.FolioOpenController",
      "members/co.za.tortania.supergroupir.library.operation.FolioParse",
      "members/co.za.tortania.supergroupir.library.preview.FolioPreviewProvider",
      "members/co.za.tortania.supergroupir.library.preview.FolioPreviewProviderDependencyFactory",
      "members/co.za.tortania.supergroupir.library.operation.FolioPurchase",
      "members/co.za.tortania.supergroupir.library.operation.FolioUpdate",
      "members/co.za.tortania.supergroupir.folioview.controller.FolioViewController",
      "members/co.za.tortania.supergroupir.folioview.model.FolioViewModel",
      "members/co.za.tortania.supergroupir.folioview.controller.FolioViewUtils",
      "members/co.za.tortania.supergroupir.foliomodel.parser.FolioXmlReader",
      "members/co.za.tortania.supergroupir.library.operation.GetFolioInfo",
      "members/co.za.tortania.supergroupir.content.overlays.FullscreenVideoActivity",
      "members/co.za.tortania.supergroupir.HtmlLibraryFragment",
      "members/co.za.tortania.supergroupir.library.HtmlLibraryView",
      "members/co.za.tortania.supergroupir.content.HtmlAssetView",
      "members/co.za.tortania.supergroupir.net.HttpUrlConnectionFactory",
      "members/co.za.tortania.supergroupir.utils.HttpUtils",
      "members/co.za.tortania.supergroupir.content.overlays.ImageOverlayView",
      "members/co.za.tortania.supergroupir.content.overlays.ImagePanOverlayView",
      "members/co.za.tortania.supergroupir.content.overlays.ImageSequenceOverlayView",
      "members/co.za.tortania.supergroupir.webview.JavascriptEventToViewerGesture",
      "members/co.za.tortania.supergroupir.jsapi.JsApiMediator",
      "members/co.za.tortania.supergroupir.utils.JsonUtils",
      "members/co.za.tortania.supergroupir.LibraryActivity",
      "members/co.za.tortania.supergroupir.jsapi.LibraryApi",
      "members/co.za.tortania.supergroupir.jsapi.LibraryApiMediator",
      "members/co.za.tortania.supergroupir.library.model.LibraryModel",
      "members/co.za.tortania.supergroupir.library.operation.LibraryUpdate",
      "members/co.za.tortania.supergroupir.library.model.LibraryViewModel",
      "members/co.za.tortania.supergroupir.library.operation.LoadPreview",
      "members/co.za.tortania.supergroupir.logging.LoggingService",
      "members/co.za.tortania.supergroupir.content.MediaPlaybackManager",
      "members/co.za.tortania.supergroupir.utils.MediaUtils",
      "members/co.za.tortania.supergroupir.content.MemoryManager",
      "members/co.za.tortania.supergroupir.persistence.ModelObjectCache",
      "members/co.za.tortania.supergroupir.content.overlays.MultiStateOverlayView",
      "members/co.za.tortania.supergroupir.NativeLibraryFragment",
      "members/co.za.tortania.supergroupir.folioview.controller.NavigationController",
      "members/co.za.tortania.supergroupir.utils.NetworkUtils",
      "members/co.za.tortania.supergroupir.utils.NotificationHelper",
      "members/co.za.tortania.supergroupir.analytics.OmnitureTracker",
      "members/co.za.tortania.supergroupir.library.operation.OperationFactory",
      "members/co.za.tortania.supergroupir.library.operation.OperationManager",
      "members/co.za.tortania.supergroupir.model.OtherFolioPart",
      "members/co.za.tortania.supergroupir.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask",
      "members/co.za.tortania.supergroupir.content.overlays.binding.OverlayActionTasks$ParallelActionTask",
      "members/co.za.tortania.supergroupir.content.overlays.binding.OverlayBindingActionService",
      "members/co.za.tortania.supergroupir.analytics.overlays.OverlayStartTracker",
      "members/co.za.tortania.supergroupir.analytics.overlays.OverlayTracker",
      "members/co.za.tortania.supergroupir.library.operation.PartDownload",
      "members/co.za.tortania.supergroupir.pdf.PdfManager",
      "members/co.za.tortania.supergroupir.persistence.PersistenceManager",
      "members/co.za.tortania.supergroupir.library.operation.PersistenceUtils",
      "members/co.za.tortania.supergroupir.library.PreviewCachingStrategyFactory",
      "members/co.za.tortania.supergroupir.utils.PreferencesService",
      "members/co.za.tortania.supergroupir.purchasing.PurchasingServiceFactory",
      "members/co.za.tortania.supergroupir.jsapi.ReadingApi",
      "members/co.za.tortania.supergroupir.jsapi.ReadingApiMediator",
      "members/co.za.tortania.supergroupir.library.operation.RegisterReceipt",
      "members/co.za.tortania.supergroupir.content.RendererFactory",
      "members/co.za.tortania.supergroupir.utils.RenditionUtils",
      "members/co.za.tortania.supergroupir.content.overlays.ScrollableFrameOverlayView",
      "members/co.za.tortania.supergroupir.utils.factories.ScrollerFactory",
      "members/co.za.tortania.supergroupir.folioview.view.ScrollView2D",
      "members/co.za.tortania.supergroupir.placeholder.SdcardBrowserActivity",
      "members/com.adobe.dps.sdk.ViewerSdkService$SdkBinder",
      "members/co.za.tortania.supergroupir.model.Section",
      "members/co.za.tortania.supergroupir.library.operation.SectionDownload",
      "members/co.za.tortania.supergroupir.library.operation.SectionUpdate",
      "members/co.za.tortania.supergroupir.library.settings.SettingsActivity",
      "members/co.za.tortania.supergroupir.jsapi.SettingsApi",
      "members/co.za.tortania.supergroupir.library.settings.SettingsFragment",
      "members/co.za.tortania.supergroupir.utils.SharedPreferencesFactory",
      "members/co.za.tortania.supergroupir.signal.SignalFactory",
      "members/co.za.tortania.supergroupir.library.operation.SignIn",
      "members/co.za.tortania.supergroupir.library.operation.SignOut",
      "members/co.za.tortania.supergroupir.utils.StorageLocation",
      "members/co.za.tortania.supergroupir.utils.StorageLocationFactory",
      "members/co.za.tortania.supergroupir.library.settings.StorageSelectorFragment",
      "members/com.nostra13.universalimageloader.utils.StorageUtils",
      "members/co.za.tortania.supergroupir.webview.InAppBrowserFragment",
      "members/co.za.tortania.supergroupir.instantviewing.InstantDownloadUtils",
      "members/co.za.tortania.supergroupir.instantviewing.InstantViewingUtils",
      "members/co.za.tortania.supergroupir.content.overlays.SlideshowAnimator",
      "members/co.za.tortania.supergroupir.library.operation.StackDownloadManager",
      "members/co.za.tortania.supergroupir.utils.factories.StreamFactory",
      "members/co.za.tortania.supergroupir.model.Subscription",
      "members/co.za.tortania.supergroupir.library.operation.Subscribe",
      "members/co.za.tortania.supergroupir.jsapi.TransactionApi",
      "members/co.za.tortania.supergroupir.utils.concurrent.ThreadUtils",
      "members/co.za.tortania.supergroupir.folioview.toc.TocListAdapter",
      "members/co.za.tortania.supergroupir.folioview.toc.TocListView",
      "members/co.za.tortania.supergroupir.folioview.toc.TocListItemView",
      "members/co.za.tortania.supergroupir.analytics.TrackerService",
      "members/co.za.tortania.supergroupir.analytics.TrackerServiceUtils",
      "members/android.support.v4.util.TimeUtils",
      "members/co.za.tortania.supergroupir.persistence.UpgradeHelper",
      "members/co.za.tortania.supergroupir.analytics.overlays.VideoOverlayTracker",
      "members/co.za.tortania.supergroupir.content.overlays.VideoOverlayView",
      "members/co.za.tortania.supergroupir.folioview.model.VideoOverlayViewModel",
      "members/co.za.tortania.supergroupir.folioview.controller.ViewControllerFactory",
      "members/com.adobe.dps.sdk.ViewerSdkService",
      "members/co.za.tortania.supergroupir.utils.factories.ViewFactory",
      "members/co.za.tortania.supergroupir.library.operation.ViewFolio",
      "members/co.za.tortania.supergroupir.content.overlays.web.WebOverlayView",
      "members/co.za.tortania.supergroupir.WebViewActivity",
      "members/co.za.tortania.supergroupir.web.WebViewUtils",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
      co.za.tortania.supergroupir.image.BitmapFactory.class,
      co.za.tortania.supergroupir.folioview.controller.FolioViewUtils.class,
      co.za.tortania.supergroupir.library.operation.BaseFolioDownload.class,
      co.za.tortania.supergroupir.library.operation.BaseSectionDownload.class,
      co.za.tortania.supergroupir.library.operation.FolioArchive.class,
      co.za.tortania.supergroupir.model.Article.class,
      co.za.tortania.supergroupir.model.Folio.class,
      co.za.tortania.supergroupir.pdf.MuPdfLibrary.class,
      co.za.tortania.supergroupir.model.OtherFolioPart.class,
      co.za.tortania.supergroupir.model.Section.class,
      co.za.tortania.supergroupir.signal.collection.SignalingHashMap.class,
      co.za.tortania.supergroupir.signal.collection.SignalingArrayList.class,
      co.za.tortania.supergroupir.model.Subscription.class,
      com.adobe.reader.ARApp.class,
  };

  private static final Class<?>[] INCLUDES = {
  };

  /**
   * The base class keeps these arrays and flags and uses them when the graph is assembled and
   * validated.
   */
  public ApplicationModule$$ModuleAdapter() {
    // Arguments in order: injectable keys, static injections, overrides = false (these bindings
    // may not replace same-keyed ones), includes, complete = true (every dependency must resolve
    // during validation) and library = true, matching the annotation.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Used by the base adapter when it has to create the module itself rather than being handed an
   * instance.
   */
  @Override
  protected co.za.tortania.supergroupir.ApplicationModule newModule() {
    // This uses the no-argument constructor, so the resulting module has a null _app. The
    // providers that read _app only work on a module built with the MainApplication constructor.
    return new co.za.tortania.supergroupir.ApplicationModule();
  }

  /**
   * The graph calls this to collect bindings. Each binding captures the inherited module field at
   * construction, so that field must already hold the instance whose providers should run.
   */
  @Override
  public void getBindings(Map<String, Binding<?>> bindings) {
    // This key and the next two all resolve to the single object held in _app, through three
    // separate unscoped providers.
    bindings.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    bindings.put("co.za.tortania.supergroupir.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    // Also the binding that ProvidesApplicationOpenHelperProvidesAdapter requests in attach, so
    // the helper receives _app as its context.
    bindings.put("android.content.Context", new ProvideContextProvidesAdapter(module));
    // Lets injected classes receive the graph itself and pull further objects from it on demand.
    bindings.put("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    bindings.put("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    // The key is the helper's concrete class, so only requests for exactly ApplicationOpenHelper
    // reach this binding.
    bindings.put("co.za.tortania.supergroupir.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    // Requests for the DownloadManager interface are answered with whatever provideDownloadManager
    // returns.
    bindings.put("co.za.tortania.supergroupir.library.operation.DownloadManager", new ProvideDownloadManagerProvidesAdapter(module));
    bindings.put("co.za.tortania.supergroupir.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
    bindings.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    // Depends on SettingsService, which is not in this map, so the linker must find that binding
    // elsewhere or validation fails.
    bindings.put("co.za.tortania.supergroupir.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
    bindings.put("com.nostra13.universalimageloader.core.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
    // This is the last of the twelve entries. The map gets one key per provider method in
    // ApplicationModule, and no key repeats, so no put overwrites another.
    bindings.put("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
  }

  /**
   * A {@link Binding} of type {@link java.util.concurrent.ScheduledExecutorService} for the
   * {@link dagger.Provides @Provides} method {@link co.za.tortania.supergroupir.ApplicationModule#provideScheduledExecutor()}.
   */
  public static final class ProvideScheduledExecutorProvidesAdapter extends Binding<java.util.concurrent.ScheduledExecutorService>
      implements javax.inject.Provider<java.util.concurrent.ScheduledExecutorService> {
    /**
     * Module instance whose provider method every get() call on this binding invokes.
     */
    private final ApplicationModule module;

    public ProvideScheduledExecutorProvidesAdapter(co.za.tortania.supergroupir.ApplicationModule module) {
      // Arguments: provide key, a null members key (this binding never injects fields), singleton
      // = true to mirror @Singleton on the provider, and the requiredBy label the linker shows in
      // error messages.
      super("java.util.concurrent.ScheduledExecutorService", null, true, "co.za.tortania.supergroupir.ApplicationModule.provideScheduledExecutor()");
      this.module = module;
      // Library bindings are not reported as unused when no injection site asks for them, in line
      // with library = true on the module.
      setLibrary(true);
    }

    @Override
    public java.util.concurrent.ScheduledExecutorService get() {
      // Because the binding is flagged singleton, Dagger caches the first result. Every injection
      // site in the graph then shares one executor and its six threads.
      return module.provideScheduledExecutor();
    }
  }

  /**
   * A {@link Binding} of type {@link com.nostra13.universalimageloader.core.ImageLoader} for the
   * {@link dagger.Provides @Provides} method {@link co.za.tortania.supergroupir.ApplicationModule#provideImageLoader()}.
   */
  public static final class ProvideImageLoaderProvidesAdapter extends Binding<com.nostra13.universalimageloader.core.ImageLoader>
      implements javax.inject.Provider<com.nostra13.universalimageloader.core.ImageLoader> {
    /**
     * Module instance whose provideImageLoader method get() calls.
     */
    private final ApplicationModule module;

    public ProvideImageLoaderProvidesAdapter(co.za.tortania.supergroupir.ApplicationModule module) {
      // Singleton flag is true, so provideImageLoader, and with it the init of the global loader,
      // runs once per graph.
      super("com.nostra13.universalimageloader.core.ImageLoader", null, true, "co.za.tortania.supergroupir.ApplicationModule.provideImageLoader()");
      this.module = module;
      // Same library marking as the other bindings, so an unused ImageLoader binding raises no
      // error.
      setLibrary(true);
    }

    @Override
    public com.nostra13.universalimageloader.core.ImageLoader get() {
      // Returns the process-wide ImageLoader instance after the provider has configured it.
      return module.provideImageLoader();
    }
  }

  /**
   * A {@link Binding} of type {@link co.za.tortania.supergroupir.auth.AuthenticationProvider} for the
   * {@link dagger.Provides @Provides} method {@link co.za.tortania.supergroupir.ApplicationModule#provideAuthenticationProvider(co.za.tortania.supergroupir.configuration.SettingsService)}.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends Binding<co.za.tortania.supergroupir.auth.AuthenticationProvider>
      implements javax.inject.Provider<co.za.tortania.supergroupir.auth.AuthenticationProvider> {
    /**
     * Module whose provideAuthenticationProvider receives the resolved SettingsService.
     */
    private final ApplicationModule module;
    /**
     * Null until attach runs during linking. Calling get() on an unlinked binding would throw
     * NullPointerException when it dereferences this field.
     */
    private Binding<co.za.tortania.supergroupir.configuration.SettingsService> settingsService;

    public ProvideAuthenticationProviderProvidesAdapter(co.za.tortania.supergroupir.ApplicationModule module) {
      // Singleton flag is true, so the choice between the two providers inside
      // provideAuthenticationProvider is made once, on first request, and then reused for the life
      // of the graph.
      super("co.za.tortania.supergroupir.auth.AuthenticationProvider", null, true, "co.za.tortania.supergroupir.ApplicationModule.provideAuthenticationProvider()");
      this.module = module;
      // Library marking, matching the module annotation.
      setLibrary(true);
    }

    /**
     * Linking phase. It runs before any get() and is where the single parameter of the provider
     * method is turned into a binding reference.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // ApplicationModule.class is passed as requiredBy so that a missing SettingsService binding
      // is reported against this module in the linker's error.
      settingsService = (Binding<co.za.tortania.supergroupir.configuration.SettingsService>) linker.requestBinding("co.za.tortania.supergroupir.configuration.SettingsService", co.za.tortania.supergroupir.ApplicationModule.class);
    }

    /**
     * Graph validation uses this to check that the dependency exists and to follow dependency
     * chains for cycles.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only get-bindings are added. The provider receives a ready SettingsService and does no
      // members injection, so injectMembersBindings stays untouched.
      getBindings.add(settingsService);
    }

    @Override
    public co.za.tortania.supergroupir.auth.AuthenticationProvider get() {
      // Resolves SettingsService through its own binding on each call, though the singleton flag
      // above means this normally happens only once.
      return module.provideAuthenticationProvider(settingsService.get());
    }
  }

  /**
   * A {@link Binding} of type {@link android.net.ConnectivityManager} for the
   * {@link dagger.Provides @Provides} method {@link co.za.tortania.supergroupir.ApplicationModule#provideConnectivityManager()}.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<android.net.ConnectivityManager>
      implements javax.inject.Provider<android.net.ConnectivityManager> {
    /**
     * Module whose provideConnectivityManager get() calls.
     */
    private final ApplicationModule module;

    public ProvideConnectivityManagerProvidesAdapter(co.za.tortania.supergroupir.ApplicationModule module) {
      // Singleton flag is true, so the system service is looked up once per graph and shared.
      super("android.net.ConnectivityManager", null, true, "co.za.tortania.supergroupir.ApplicationModule.provideConnectivityManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public android.net.ConnectivityManager get() {
      // Returns the cast system service produced by the module.
      return module.provideConnectivityManager();
    }
  }

  /**
   * A {@link Binding} of type {@link co.za.tortania.supergroupir.content.overlays.AnimatorSetFactory} for the
   * {@link dagger.Provides @Provides} method {@link co.za.tortania.supergroupir.ApplicationModule#provideAnimatorSetFactory()}.
   */
  public static final class ProvideAnimatorSetFactoryProvidesAdapter extends Binding<co.za.tortania.supergroupir.content.overlays.AnimatorSetFactory>
      implements javax.inject.Provider<co.za.tortania.supergroupir.content.overlays.AnimatorSetFactory> {
    /**
     * Module whose provideAnimatorSetFactory get() calls.
     */
    private final ApplicationModule module;

    public ProvideAnimatorSetFactoryProvidesAdapter(co.za.tortania.supergroupir.ApplicationModule module) {
      // Singleton flag is true, so every injection site receives the same factory object.
      super("co.za.tortania.supergroupir.content.overlays.AnimatorSetFactory", null, true, "co.za.tortania.supergroupir.ApplicationModule.provideAnimatorSetFactory()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public co.za.tortania.supergroupir.content.overlays.AnimatorSetFactory get() {
      return module.provideAnimatorSetFactory();
    }
  }

  /**
   * A {@link Binding} of type {@link co.za.tortania.supergroupir.library.operation.DownloadManager} for the
   * {@link dagger.Provides @Provides} method {@link co.za.tortania.supergroupir.ApplicationModule#provideDownloadManager()}.
   */
  public static final class ProvideDownloadManagerProvidesAdapter extends Binding<co.za.tortania.supergroupir.library.operation.DownloadManager>
      implements javax.inject.Provider<co.za.tortania.supergroupir.library.operation.DownloadManager> {
    /**
     * Module whose provideDownloadManager get() calls.
     */
    private final ApplicationModule module;

    public ProvideDownloadManagerProvidesAdapter(co.za.tortania.supergroupir.ApplicationModule module) {
      // Singleton flag is true, so a single StackDownloadManager serves all requests for the
      // DownloadManager interface.
      super("co.za.tortania.supergroupir.library.operation.DownloadManager", null, true, "co.za.tortania.supergroupir.ApplicationModule.provideDownloadManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public co.za.tortania.supergroupir.library.operation.DownloadManager get() {
      return module.provideDownloadManager();
    }
  }

  /**
   * A {@link Binding} of type {@link co.za.tortania.supergroupir.persistence.ApplicationOpenHelper} for the
   * {@link dagger.Provides @Provides} method {@link co.za.tortania.supergroupir.ApplicationModule#providesApplicationOpenHelper(android.content.Context)}.
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends Binding<co.za.tortania.supergroupir.persistence.ApplicationOpenHelper>
      implements javax.inject.Provider<co.za.tortania.supergroupir.persistence.ApplicationOpenHelper> {
    /**
     * Module whose providesApplicationOpenHelper get() calls.
     */
    private final ApplicationModule module;
    /**
     * Context binding filled during attach. Inside this map it is the one backed by
     * provideContext, i.e. the application held in _app.
     */
    private Binding<android.content.Context> appContext;

    public ProvidesApplicationOpenHelperProvidesAdapter(co.za.tortania.supergroupir.ApplicationModule module) {
      // Singleton flag is true. Combined with the provider, this means ORMLite's helper is fetched
      // and field-injected only once per graph.
      super("co.za.tortania.supergroupir.persistence.ApplicationOpenHelper", null, true, "co.za.tortania.supergroupir.ApplicationModule.providesApplicationOpenHelper()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Same linking pattern as the AuthenticationProvider binding, with android.content.Context
      // as the requested key.
      appContext = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", co.za.tortania.supergroupir.ApplicationModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declares the Context dependency so validation confirms a Context binding exists before the
      // helper can be built.
      getBindings.add(appContext);
    }

    @Override
    public co.za.tortania.supergroupir.persistence.ApplicationOpenHelper get() {
      // Passes the resolved Context straight into the provider, which hands it to ORMLite.
      return module.providesApplicationOpenHelper(appContext.get());
    }
  }

  /**
   * A {@link Binding} of type {@link android.content.res.Resources} for the
   * {@link dagger.Provides @Provides} method {@link co.za.tortania.supergroupir.ApplicationModule#provideResources()}.
   */
  public static final class ProvideResourcesProvidesAdapter extends Binding<android.content.res.Resources>
      implements javax.inject.Provider<android.content.res.Resources> {
    /**
     * Module whose provideResources get() calls.
     */
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(co.za.tortania.supergroupir.ApplicationModule module) {
      // Singleton flag is false, so Dagger caches nothing and provideResources runs on every
      // request, each time reading the application's current Resources.
      super("android.content.res.Resources", null, false, "co.za.tortania.supergroupir.ApplicationModule.provideResources()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public android.content.res.Resources get() {
      // Delegates to the module, which asks _app for its Resources.
      return module.provideResources();
    }
  }

  /**
   * A {@link Binding} of type {@link dagger.ObjectGraph} for the
   * {@link dagger.Provides @Provides} method {@link co.za.tortania.supergroupir.ApplicationModule#provideGraph()}.
   */
  public static final class ProvideGraphProvidesAdapter extends Binding<dagger.ObjectGraph>
      implements javax.inject.Provider<dagger.ObjectGraph> {
    /**
     * Module whose provideGraph get() calls.
     */
    private final ApplicationModule module;

    public ProvideGraphProvidesAdapter(co.za.tortania.supergroupir.ApplicationModule module) {
      // Singleton flag is false, so each request reads whatever graph the application holds at
      // that moment.
      super("dagger.ObjectGraph", null, false, "co.za.tortania.supergroupir.ApplicationModule.provideGraph()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public dagger.ObjectGraph get() {
      return module.provideGraph();
    }
  }

  /**
   * A {@link Binding} of type {@link android.content.Context} for the
   * {@link dagger.Provides @Provides} method {@link co.za.tortania.supergroupir.ApplicationModule#provideContext()}.
   */
  public static final class ProvideContextProvidesAdapter extends Binding<android.content.Context>
      implements javax.inject.Provider<android.content.Context> {
    private final ApplicationModule module;

    /**
     * Constructor for the Context binding, which the ApplicationOpenHelper binding depends on.
     */
    public ProvideContextProvidesAdapter(co.za.tortania.supergroupir.ApplicationModule module) {
      // Singleton flag is false. The value is still always the same _app object, so nothing
      // changes between calls.
      super("android.content.Context", null, false, "co.za.tortania.supergroupir.ApplicationModule.provideContext()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public android.content.Context get() {
      return module.provideContext();
    }
  }

  /**
   * A {@link Binding} of type {@link co.za.tortania.supergroupir.MainApplication} for the
   * {@link dagger.Provides @Provides} method {@link co.za.tortania.supergroupir.ApplicationModule#provideMainApplication()}.
   */
  public static final class ProvideMainApplicationProvidesAdapter extends Binding<co.za.tortania.supergroupir.MainApplication>
      implements javax.inject.Provider<co.za.tortania.supergroupir.MainApplication> {
    private final ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(co.za.tortania.supergroupir.ApplicationModule module) {
      // Singleton flag is false, like the Application and Context bindings that return the same
      // object.
      super("co.za.tortania.supergroupir.MainApplication", null, false, "co.za.tortania.supergroupir.ApplicationModule.provideMainApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public co.za.tortania.supergroupir.MainApplication get() {
      return module.provideMainApplication();
    }
  }

  /**
   * A {@link Binding} of type {@link android.app.Application} for the
   * {@link dagger.Provides @Provides} method {@link co.za.tortania.supergroupir.ApplicationModule#provideApplication()}.
   */
  public static final class ProvideApplicationProvidesAdapter extends Binding<android.app.Application>
      implements javax.inject.Provider<android.app.Application> {
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(co.za.tortania.supergroupir.ApplicationModule module) {
      // Singleton flag is false. The result is the same _app reference exposed under the platform
      // Application type.
      super("android.app.Application", null, false, "co.za.tortania.supergroupir.ApplicationModule.provideApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public android.app.Application get() {
      // Returns _app, which is null on a module built with the no-argument constructor.
      return module.provideApplication();
    }
  }
}
