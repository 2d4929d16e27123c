/*
 * Defines the application-wide Dagger 1 object graph. The annotation lists which classes the graph
 * may member-inject and which get static injection, and the provider methods supply platform
 * objects and shared services. The module wraps the MainApplication given to its constructor. The
 * Application, MainApplication and Context providers return it directly, while the graph,
 * open-helper and authentication providers call back into the graph through it. Those three
 * therefore need the application's graph to exist before they first run. Providers marked
 * @Singleton run once per graph; the others run on every request.
 */
package co.za.tortania.supergroupir;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import co.za.tortania.supergroupir.analytics.AnalyticsAppStartCloseMonitor;
import co.za.tortania.supergroupir.analytics.AnalyticsFolioController;
import co.za.tortania.supergroupir.analytics.AnalyticsOverlayTrackingMonitor;
import co.za.tortania.supergroupir.analytics.OmnitureTracker;
import co.za.tortania.supergroupir.analytics.TrackerService;
import co.za.tortania.supergroupir.analytics.TrackerServiceUtils;
import co.za.tortania.supergroupir.analytics.overlays.OverlayStartTracker;
import co.za.tortania.supergroupir.analytics.overlays.OverlayTracker;
import co.za.tortania.supergroupir.analytics.overlays.VideoOverlayTracker;
import co.za.tortania.supergroupir.auth.AuthProgressDialogFactory;
import co.za.tortania.supergroupir.auth.AuthenticationFragment;
import co.za.tortania.supergroupir.auth.AuthenticationHandler;
import co.za.tortania.supergroupir.auth.AuthenticationHandlerFactory;
import co.za.tortania.supergroupir.auth.AuthenticationProvider;
import co.za.tortania.supergroupir.configuration.SettingsService;
import co.za.tortania.supergroupir.content.AssetView;
import co.za.tortania.supergroupir.content.ContentFactory;
import co.za.tortania.supergroupir.content.CrossfadeView;
import co.za.tortania.supergroupir.content.HtmlAssetView;
import co.za.tortania.supergroupir.content.MediaPlaybackManager;
import co.za.tortania.supergroupir.content.MemoryManager;
import co.za.tortania.supergroupir.content.RendererFactory;
import co.za.tortania.supergroupir.content.delegates.ContentLifecycleDelegateFactory;
import co.za.tortania.supergroupir.content.overlays.AnimatorSetFactory;
import co.za.tortania.supergroupir.content.overlays.BackgroundAudioService;
import co.za.tortania.supergroupir.content.overlays.ButtonOverlayView;
import co.za.tortania.supergroupir.content.overlays.CrossfadeOverlayView;
import co.za.tortania.supergroupir.content.overlays.CustomVideoControls;
import co.za.tortania.supergroupir.content.overlays.CustomVideoView;
import co.za.tortania.supergroupir.content.overlays.FullscreenVideoActivity;
import co.za.tortania.supergroupir.content.overlays.ImageOverlayView;
import co.za.tortania.supergroupir.content.overlays.ImagePanOverlayView;
import co.za.tortania.supergroupir.content.overlays.ImageSequenceOverlayView;
import co.za.tortania.supergroupir.content.overlays.MultiStateOverlayView;
import co.za.tortania.supergroupir.content.overlays.ScrollableFrameOverlayView;
import co.za.tortania.supergroupir.content.overlays.SlideshowAnimator;
import co.za.tortania.supergroupir.content.overlays.VideoOverlayView;
import co.za.tortania.supergroupir.content.overlays.binding.OverlayActionTasks;
import co.za.tortania.supergroupir.content.overlays.binding.OverlayBindingActionService;
import co.za.tortania.supergroupir.content.overlays.web.WebOverlayView;
import co.za.tortania.supergroupir.distribution.DistributionService;
import co.za.tortania.supergroupir.entitlement.DirectEntitlementParser;
import co.za.tortania.supergroupir.entitlement.DirectEntitlementService;
import co.za.tortania.supergroupir.entitlement.EntitlementService;
import co.za.tortania.supergroupir.entitlement.EntitlementXmlParser;
import co.za.tortania.supergroupir.foliomodel.parser.FolioXmlReader;
import co.za.tortania.supergroupir.folioview.FolioActivity;
import co.za.tortania.supergroupir.folioview.cache.ArticleCacheUtilities;
import co.za.tortania.supergroupir.folioview.controller.ArticleContentViewController;
import co.za.tortania.supergroupir.folioview.controller.ArticleViewController;
import co.za.tortania.supergroupir.folioview.controller.FolioViewController;
import co.za.tortania.supergroupir.folioview.controller.FolioViewUtils;
import co.za.tortania.supergroupir.folioview.controller.NavigationController;
import co.za.tortania.supergroupir.folioview.controller.ViewControllerFactory;
import co.za.tortania.supergroupir.folioview.model.ContentViewModel;
import co.za.tortania.supergroupir.folioview.model.FolioViewModel;
import co.za.tortania.supergroupir.folioview.model.VideoOverlayViewModel;
import co.za.tortania.supergroupir.folioview.toc.TocListAdapter;
import co.za.tortania.supergroupir.folioview.toc.TocListItemView;
import co.za.tortania.supergroupir.folioview.toc.TocListView;
import co.za.tortania.supergroupir.folioview.view.ArticleInfoView;
import co.za.tortania.supergroupir.folioview.view.ScrollView2D;
import co.za.tortania.supergroupir.image.BitmapFactory;
import co.za.tortania.supergroupir.image.BitmapPool;
import co.za.tortania.supergroupir.instantviewing.InstantDownloadUtils;
import co.za.tortania.supergroupir.instantviewing.InstantViewingUtils;
import co.za.tortania.supergroupir.jsapi.AnalyticsApi;
import co.za.tortania.supergroupir.jsapi.ConfigurationApi;
import co.za.tortania.supergroupir.jsapi.DeviceApi;
import co.za.tortania.supergroupir.jsapi.DialogApi;
import co.za.tortania.supergroupir.jsapi.FolioDataApi;
import co.za.tortania.supergroupir.jsapi.JsApiMediator;
import co.za.tortania.supergroupir.jsapi.LibraryApi;
import co.za.tortania.supergroupir.jsapi.LibraryApiMediator;
import co.za.tortania.supergroupir.jsapi.ReadingApi;
import co.za.tortania.supergroupir.jsapi.ReadingApiMediator;
import co.za.tortania.supergroupir.jsapi.SettingsApi;
import co.za.tortania.supergroupir.jsapi.TransactionApi;
import co.za.tortania.supergroupir.library.CoverGridView;
import co.za.tortania.supergroupir.library.CoverView;
import co.za.tortania.supergroupir.library.EntitlementBannerView;
import co.za.tortania.supergroupir.library.FolioOpenController;
import co.za.tortania.supergroupir.library.HtmlLibraryView;
import co.za.tortania.supergroupir.library.PreviewCachingStrategyFactory;
import co.za.tortania.supergroupir.library.model.LibraryModel;
import co.za.tortania.supergroupir.library.model.LibraryViewModel;
import co.za.tortania.supergroupir.library.operation.ArticleParse;
import co.za.tortania.supergroupir.library.operation.BaseFolioDownload;
import co.za.tortania.supergroupir.library.operation.BaseSectionDownload;
import co.za.tortania.supergroupir.library.operation.DownloadManager;
import co.za.tortania.supergroupir.library.operation.FolioArchive;
import co.za.tortania.supergroupir.library.operation.FolioDownload;
import co.za.tortania.supergroupir.library.operation.FolioParse;
import co.za.tortania.supergroupir.library.operation.FolioPurchase;
import co.za.tortania.supergroupir.library.operation.FolioUpdate;
import co.za.tortania.supergroupir.library.operation.GetFolioInfo;
import co.za.tortania.supergroupir.library.operation.LibraryUpdate;
import co.za.tortania.supergroupir.library.operation.LoadPreview;
import co.za.tortania.supergroupir.library.operation.OperationFactory;
import co.za.tortania.supergroupir.library.operation.OperationManager;
import co.za.tortania.supergroupir.library.operation.PartDownload;
import co.za.tortania.supergroupir.library.operation.PersistenceUtils;
import co.za.tortania.supergroupir.library.operation.RegisterReceipt;
import co.za.tortania.supergroupir.library.operation.SectionDownload;
import co.za.tortania.supergroupir.library.operation.SectionUpdate;
import co.za.tortania.supergroupir.library.operation.SignIn;
import co.za.tortania.supergroupir.library.operation.SignOut;
import co.za.tortania.supergroupir.library.operation.StackDownloadManager;
import co.za.tortania.supergroupir.library.operation.Subscribe;
import co.za.tortania.supergroupir.library.operation.ViewFolio;
import co.za.tortania.supergroupir.library.preview.FolioPreviewProvider;
import co.za.tortania.supergroupir.library.preview.FolioPreviewProviderDependencyFactory;
import co.za.tortania.supergroupir.library.settings.SettingsActivity;
import co.za.tortania.supergroupir.library.settings.SettingsFragment;
import co.za.tortania.supergroupir.library.settings.StorageSelectorFragment;
import co.za.tortania.supergroupir.logging.LoggingService;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.model.Folio;
import co.za.tortania.supergroupir.model.FolioFactory;
import co.za.tortania.supergroupir.model.OtherFolioPart;
import co.za.tortania.supergroupir.model.Section;
import co.za.tortania.supergroupir.model.Subscription;
import co.za.tortania.supergroupir.net.HttpUrlConnectionFactory;
import co.za.tortania.supergroupir.pdf.MuPdfLibrary;
import co.za.tortania.supergroupir.pdf.PdfManager;
import co.za.tortania.supergroupir.persistence.ApplicationOpenHelper;
import co.za.tortania.supergroupir.persistence.ModelObjectCache;
import co.za.tortania.supergroupir.persistence.PersistenceManager;
import co.za.tortania.supergroupir.persistence.UpgradeHelper;
import co.za.tortania.supergroupir.placeholder.SdcardBrowserActivity;
import co.za.tortania.supergroupir.purchasing.PurchasingServiceFactory;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.signal.collection.SignalingArrayList;
import co.za.tortania.supergroupir.signal.collection.SignalingHashMap;
import co.za.tortania.supergroupir.utils.ActivityLifecycleService;
import co.za.tortania.supergroupir.utils.AlertUtils;
import co.za.tortania.supergroupir.utils.BitmapUtils;
import co.za.tortania.supergroupir.utils.ConnectivityBroadcastReceiver;
import co.za.tortania.supergroupir.utils.DeviceUtils;
import co.za.tortania.supergroupir.utils.ExternalIntentHandler;
import co.za.tortania.supergroupir.utils.FileUtils;
import co.za.tortania.supergroupir.utils.FolioDescriptorUtils;
import co.za.tortania.supergroupir.utils.HttpUtils;
import co.za.tortania.supergroupir.utils.JsonUtils;
import co.za.tortania.supergroupir.utils.MediaUtils;
import co.za.tortania.supergroupir.utils.NetworkUtils;
import co.za.tortania.supergroupir.utils.NotificationHelper;
import co.za.tortania.supergroupir.utils.PreferencesService;
import co.za.tortania.supergroupir.utils.RenditionUtils;
import co.za.tortania.supergroupir.utils.SharedPreferencesFactory;
import co.za.tortania.supergroupir.utils.StorageLocation;
import co.za.tortania.supergroupir.utils.StorageLocationFactory;
import co.za.tortania.supergroupir.utils.concurrent.BackgroundExecutor;
import co.za.tortania.supergroupir.utils.concurrent.ThreadUtils;
import co.za.tortania.supergroupir.utils.factories.ScrollerFactory;
import co.za.tortania.supergroupir.utils.factories.StreamFactory;
import co.za.tortania.supergroupir.utils.factories.ViewFactory;
import co.za.tortania.supergroupir.web.WebViewUtils;
import co.za.tortania.supergroupir.webview.DpsAbstractWebView;
import co.za.tortania.supergroupir.webview.DpsWebViewClient;
import co.za.tortania.supergroupir.webview.DpsWebViewGestureListener;
import co.za.tortania.supergroupir.webview.DpsWebViewJavascriptInterface;
import co.za.tortania.supergroupir.webview.InAppBrowserFragment;
import co.za.tortania.supergroupir.webview.JavascriptEventToViewerGesture;

import com.adobe.dps.sdk.ViewerSdkService;
import com.adobe.reader.ARApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import dagger.Module;
import dagger.ObjectGraph;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

@Module(
        library = true,
        staticInjections = {
                BitmapFactory.class,
                FolioViewUtils.class,
                BaseFolioDownload.class,
                BaseSectionDownload.class,
                FolioArchive.class,
                Article.class,
                Folio.class,
                MuPdfLibrary.class,
                OtherFolioPart.class,
                Section.class,
                SignalingHashMap.class,
                SignalingArrayList.class,
                Subscription.class,
                ARApp.class
        },
        injects = {
                ActivityLifecycleService.class,
                AlertUtils.class,
                AnalyticsAppStartCloseMonitor.class,
                AnalyticsApi.class,
                AnalyticsFolioController.class,
                AnalyticsOverlayTrackingMonitor.class,
                ApplicationOpenHelper.class,
                Article.class,
                ArticleCacheUtilities.class,
                ArticleContentViewController.class,
                ArticleInfoView.class,
                ArticleParse.class,
                ArticleViewController.class,
                AssetView.class,
                AuthenticationFragment.class,
                AuthenticationHandler.class,
                AuthenticationHandlerFactory.class,
                AuthProgressDialogFactory.class,
                BackgroundAudioService.class,
                BackgroundExecutor.class,
                BitmapFactory.class,
                BitmapPool.class,
                BitmapUtils.class,
                ButtonOverlayView.class,
                SettingsService.class,
                ConnectivityBroadcastReceiver.class,
                ContentFactory.class,
                ContentLifecycleDelegateFactory.class,
                ContentViewModel.class,
                CoverGridView.class,
                CoverView.class,
                CrossfadeOverlayView.class,
                CrossfadeView.class,
                CustomVideoControls.class,
                CustomVideoView.class,
                DeviceApi.class,
                ConfigurationApi.class,
                DeviceUtils.class,
                DialogApi.class,
                DirectEntitlementParser.class,
                DirectEntitlementService.class,
                DistributionService.class,
                DpsAbstractWebView.class,
                DpsWebViewClient.class,
                DpsWebViewGestureListener.class,
                DpsWebViewJavascriptInterface.class,
                EntitlementBannerView.class,
                EntitlementService.class,
                EntitlementXmlParser.class,
                ExternalIntentHandler.class,
                FileUtils.class,
                Folio.class,
                FolioActivity.class,
                FolioArchive.class,
                FolioDescriptorUtils.class,
                FolioFactory.class,
                FolioDataApi.class,
                FolioDownload.class,
                FolioOpenController.class,
                FolioParse.class,
                FolioPreviewProvider.class,
                FolioPreviewProviderDependencyFactory.class,
                FolioPurchase.class,
                FolioUpdate.class,
                FolioViewController.class,
                FolioViewModel.class,
                FolioViewUtils.class,
                FolioXmlReader.class,
                GetFolioInfo.class,
                FullscreenVideoActivity.class,
                HtmlLibraryFragment.class,
                HtmlLibraryView.class,
                HtmlAssetView.class,
                HttpUrlConnectionFactory.class,
                HttpUtils.class,
                ImageOverlayView.class,
                ImagePanOverlayView.class,
                ImageSequenceOverlayView.class,
                JavascriptEventToViewerGesture.class,
                JsApiMediator.class,
                JsonUtils.class,
                LibraryActivity.class,
                LibraryApi.class,
                LibraryApiMediator.class,
                LibraryModel.class,
                LibraryUpdate.class,
                LibraryViewModel.class,
                LoadPreview.class,
                LoggingService.class,
                MediaPlaybackManager.class,
                MediaUtils.class,
                MemoryManager.class,
                ModelObjectCache.class,
                MultiStateOverlayView.class,
                NativeLibraryFragment.class,
                NavigationController.class,
                NetworkUtils.class,
                NotificationHelper.class,
                OmnitureTracker.class,
                OperationFactory.class,
                OperationManager.class,
                OtherFolioPart.class,
                OverlayActionTasks.OpenLinkActionTask.class,
                OverlayActionTasks.ParallelActionTask.class,
                OverlayBindingActionService.class,
                OverlayStartTracker.class,
                OverlayTracker.class,
                PartDownload.class,
                PdfManager.class,
                PersistenceManager.class,
                PersistenceUtils.class,
                PreviewCachingStrategyFactory.class,
                PreferencesService.class,
                PurchasingServiceFactory.class,
                ReadingApi.class,
                ReadingApiMediator.class,
                RegisterReceipt.class,
                RendererFactory.class,
                RenditionUtils.class,
                ScrollableFrameOverlayView.class,
                ScrollerFactory.class,
                ScrollView2D.class,
                SdcardBrowserActivity.class,
                ViewerSdkService.SdkBinder.class,
                Section.class,
                SectionDownload.class,
                SectionUpdate.class,
                SettingsActivity.class,
                SettingsApi.class,
                SettingsFragment.class,
                SharedPreferencesFactory.class,
                SignalFactory.class,
                SignIn.class,
                SignOut.class,
                StorageLocation.class,
                StorageLocationFactory.class,
                StorageSelectorFragment.class,
                StorageUtils.class,
                InAppBrowserFragment.class,
                InstantDownloadUtils.class,
                InstantViewingUtils.class,
                SlideshowAnimator.class,
                StackDownloadManager.class,
                StreamFactory.class,
                Subscription.class,
                Subscribe.class,
                TransactionApi.class,
                ThreadUtils.class,
                TocListAdapter.class,
                TocListView.class,
                TocListItemView.class,
                TrackerService.class,
                TrackerServiceUtils.class,
                UpgradeHelper.class,
                VideoOverlayTracker.class,
                VideoOverlayView.class,
                VideoOverlayViewModel.class,
                ViewControllerFactory.class,
                ViewerSdkService.class,
                ViewFactory.class,
                ViewFolio.class,
                WebOverlayView.class,
                WebViewActivity.class,
                WebViewUtils.class
        }
)
public class ApplicationModule {

    // Application instance behind the Application, MainApplication and Context bindings and the
    // graph lookups. It is null when the no-argument constructor was used.
    private MainApplication _app;

    // Supplies the application that the _app-based providers return or use.
    public ApplicationModule(MainApplication app) {
        _app = app;
    }

    // Leaves _app null. The generated adapter's newModule builds the module through this
    // constructor.
    public ApplicationModule() {
    }

    // Unscoped, yet every call returns the same stored object, so in practice it acts like a
    // single instance.
    @Provides
    Application provideApplication() {
        return _app;
    }

    // Same object as provideApplication, exposed under the concrete type for code that needs
    // MainApplication-specific methods such as getApplicationGraph.
    @Provides
    MainApplication provideMainApplication() {
        return _app;
    }

    // Because the Context bound here is the Application, objects that keep it do not hold on to
    // any activity.
    @Provides
    Context provideContext() {
        return _app;
    }

    // Unscoped so the graph is read from the application on each request rather than fixed at
    // first use.
    @Provides
    ObjectGraph provideGraph() {
        // Throws NullPointerException if _app is null.
        return _app.getApplicationGraph();
    }

    @Provides
    Resources provideResources() {
        // Fetched anew on each request because the provider is not @Singleton.
        return _app.getResources();
    }

    // A single helper per graph, so all persistence code shares one ORMLite helper and its
    // database connection.
    @Provides
    @Singleton
    ApplicationOpenHelper providesApplicationOpenHelper(Context appContext) {
        // Registers the helper class with OpenHelperManager for the whole process. Later
        // OpenHelperManager calls that pass no class then create or reuse the same helper type.
        OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class);
        // OpenHelperManager hands out a shared helper and counts each getHelper call. Since this
        // provider is a singleton, it takes one reference that lasts as long as the graph.
        ApplicationOpenHelper helper = OpenHelperManager.getHelper(
                appContext, ApplicationOpenHelper.class);
        // ORMLite constructs the helper itself, so Dagger has not filled its @Inject fields. The
        // helper is injected here by hand, which works because ApplicationOpenHelper is listed in
        // injects.
        _app.getApplicationGraph().inject(helper);
        // The helper is returned only after injection, so no caller sees it with unset fields.
        return helper;
    }

    // Binds the DownloadManager interface to one StackDownloadManager. It is created with new, so
    // Dagger injects nothing into it here; only the application passed to its constructor reaches
    // it.
    @Provides
    @Singleton
    DownloadManager provideDownloadManager() { return new StackDownloadManager(_app); }

    // Singleton, so every overlay that injects the factory shares the same instance.
    @Provides
    @Singleton
    AnimatorSetFactory provideAnimatorSetFactory() {
        // Built with its no-argument constructor, so it takes no graph dependencies.
        return new AnimatorSetFactory();
    }

    // Singleton, so the system service is looked up only once per graph.
    @Provides @Singleton ConnectivityManager provideConnectivityManager() {
        // Uses the static application context rather than _app. The cast is required because
        // getSystemService returns Object.
        return (ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    // Chooses the implementation once, on first request. A later change to the setting does not
    // switch providers for this graph. Example: if isAdobeContentViewer() returns true at that
    // moment, every injection of AuthenticationProvider in the graph gets the DistributionService
    // instance.
    @Provides @Singleton AuthenticationProvider provideAuthenticationProvider(SettingsService settingsService) {
        // Both branches fetch from the graph, so the chosen service is built with its own injected
        // dependencies. Both services must be usable as AuthenticationProvider for this expression
        // to compile.
        return settingsService.isAdobeContentViewer() ? _app.getApplicationGraph().get(DistributionService.class) :
                _app.getApplicationGraph().get(EntitlementService.class);
    }

    // Singleton so the global loader is configured only once per graph.
    @Provides
    @Singleton
    ImageLoader provideImageLoader() {
        // Static application context, used both for the loader configuration and to pick the cache
        // directory.
        Context context = MainApplication.getAppContext();
        // Create global configuration and initialize ImageLoader with this configuration
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .cacheOnDisc(true)
                .cacheInMemory(false)
                .build();

        // Thread.NORM_PRIORITY is 5, so loader threads run at priority 3, below normal work.
        // Display defaults store each image on disk and keep none in memory, and the disk cache
        // has no size limit.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .defaultDisplayImageOptions(displayImageOptions)
                .discCache(new UnlimitedDiscCache(StorageUtils.getIndividualCacheDirectory(context), new Md5FileNameGenerator() {
                    // Overrides the MD5 naming so that the same image requested with different
                    // parameters maps to one cache file.
                    @Override
                    public String generate(String imageUri) {
                        // The cache file name ignores the query string
                        int queryStart = imageUri.indexOf("?");
                        // Example: for "cover.jpg?w=300", indexOf finds '?' at 9 and substring(0,
                        // 9) gives "cover.jpg", so "cover.jpg?w=600" reuses the same file. With no
                        // '?', indexOf returns -1 and the whole URI is hashed.
                        return super.generate(queryStart < 0 ? imageUri : imageUri.substring(0, queryStart));
                    }
                }))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // ImageLoader is a process-wide singleton, so this configuration applies to every caller,
        // including code that calls getInstance() directly without going through this binding.
        ImageLoader.getInstance().init(config);
        // Returns that same global instance, now initialised. LIFO ordering above makes the most
        // recently queued image load first.
        return ImageLoader.getInstance();
    }

    @Provides @Singleton
    ScheduledExecutorService provideScheduledExecutor() {
        // A scheduled pool of six core threads. Tasks beyond six wait in the pool's queue, and the
        // named factory labels the threads with "ScheduledExecutor" so they are recognisable in
        // thread dumps.
        return Executors.newScheduledThreadPool(6, ThreadUtils.getNamedThreadFactory("ScheduledExecutor"));
    }
}
