/*
 * Lets the Dagger 1 object graph build and fill OverlayFactory instances without reflection. The
 * linker first calls attach, which looks up one binding per dependency by its fully qualified
 * type-name key. getDependencies then reports those same bindings so the graph can link them.
 * Afterwards get creates an OverlayFactory with its no-argument constructor and hands it to
 * injectMembers, which copies each resolved dependency straight into the factory's package-private
 * fields. The binding fields are null until attach has run, so calling get or injectMembers before
 * linking would fail with a NullPointerException.
 */
package co.za.tortania.supergroupir.content.overlays;

import co.za.tortania.supergroupir.content.MediaPlaybackManager;
import co.za.tortania.supergroupir.content.RendererFactory;
import co.za.tortania.supergroupir.content.overlays.binding.OverlayBindingActionService;
import co.za.tortania.supergroupir.folioview.controller.FolioViewUtils;
import co.za.tortania.supergroupir.folioview.model.FolioViewModel;
import co.za.tortania.supergroupir.image.BitmapFactory;
import co.za.tortania.supergroupir.instantviewing.InstantViewingUtils;
import co.za.tortania.supergroupir.pdf.PdfManager;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.utils.ActivityLifecycleService;
import co.za.tortania.supergroupir.utils.BitmapUtils;
import co.za.tortania.supergroupir.utils.MediaUtils;
import co.za.tortania.supergroupir.utils.concurrent.BackgroundExecutor;
import co.za.tortania.supergroupir.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for OverlayFactory. Instances are constructed with the default constructor
 * and then have their {@code @Inject} fields injected.
 */
public final class OverlayFactory$$InjectAdapter extends Binding<OverlayFactory> implements MembersInjector<OverlayFactory>, Provider<OverlayFactory> {
  /**
   * Holds one linked binding per injected field of OverlayFactory, fourteen in all. They are set
   * only by attach and read by getDependencies and injectMembers, so adding a dependency means
   * adding a field here and a matching line in each of those three methods.
   */
  private Binding<RendererFactory> _rendererFactory;
  private Binding<FolioViewUtils> _folioViewUtils;
  private Binding<BitmapFactory> _bitmapFactory;
  private Binding<PdfManager> _pdfManager;
  private Binding<FolioViewModel> _folioViewModel;
  private Binding<ThreadUtils> _threadUtils;
  private Binding<SignalFactory> _signalFactory;
  private Binding<ActivityLifecycleService> _activityLifecycleService;
  private Binding<OverlayBindingActionService> _bindingService;
  private Binding<BitmapUtils> _bitmapUtils;
  private Binding<BackgroundExecutor> _executor;
  private Binding<MediaPlaybackManager> _mediaManager;
  private Binding<MediaUtils> _mediaUtils;
  private Binding<InstantViewingUtils> _instantViewingUtils;

  /** Creates a new binding to the members of OverlayFactory. */
  public OverlayFactory$$InjectAdapter() {
    // The first key lets the graph provide OverlayFactory itself, and the second key, with the
    // members/ prefix, covers members injection. The true flag marks the binding as a singleton,
    // in line with the @Singleton annotation on OverlayFactory. The class literal records which
    // type requested these bindings.
    super("co.za.tortania.supergroupir.content.overlays.OverlayFactory", "members/co.za.tortania.supergroupir.content.overlays.OverlayFactory", true, OverlayFactory.class);
  }

  /**
   * Extract the Binding objects for each of the OverlayFactory's
   * dependencies.
   *
   * @param linker the linker that will resolve the bindings.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key string must equal the fully qualified name of the field's type, or the linker
    // cannot match it to a provider. The unchecked cast is needed because requestBinding does not
    // return a Binding typed to the dependency.
    _rendererFactory = (Binding<RendererFactory>) linker.requestBinding("co.za.tortania.supergroupir.content.RendererFactory", OverlayFactory.class);
    _folioViewUtils = (Binding<FolioViewUtils>) linker.requestBinding("co.za.tortania.supergroupir.folioview.controller.FolioViewUtils", OverlayFactory.class);
    _bitmapFactory = (Binding<BitmapFactory>) linker.requestBinding("co.za.tortania.supergroupir.image.BitmapFactory", OverlayFactory.class);
    _pdfManager = (Binding<PdfManager>) linker.requestBinding("co.za.tortania.supergroupir.pdf.PdfManager", OverlayFactory.class);
    _folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("co.za.tortania.supergroupir.folioview.model.FolioViewModel", OverlayFactory.class);
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("co.za.tortania.supergroupir.utils.concurrent.ThreadUtils", OverlayFactory.class);
    _signalFactory = (Binding<SignalFactory>) linker.requestBinding("co.za.tortania.supergroupir.signal.SignalFactory", OverlayFactory.class);
    _activityLifecycleService = (Binding<ActivityLifecycleService>) linker.requestBinding("co.za.tortania.supergroupir.utils.ActivityLifecycleService", OverlayFactory.class);
    _bindingService = (Binding<OverlayBindingActionService>) linker.requestBinding("co.za.tortania.supergroupir.content.overlays.binding.OverlayBindingActionService", OverlayFactory.class);
    _bitmapUtils = (Binding<BitmapUtils>) linker.requestBinding("co.za.tortania.supergroupir.utils.BitmapUtils", OverlayFactory.class);
    _executor = (Binding<BackgroundExecutor>) linker.requestBinding("co.za.tortania.supergroupir.utils.concurrent.BackgroundExecutor", OverlayFactory.class);
    _mediaManager = (Binding<MediaPlaybackManager>) linker.requestBinding("co.za.tortania.supergroupir.content.MediaPlaybackManager", OverlayFactory.class);
    _mediaUtils = (Binding<MediaUtils>) linker.requestBinding("co.za.tortania.supergroupir.utils.MediaUtils", OverlayFactory.class);
    _instantViewingUtils = (Binding<InstantViewingUtils>) linker.requestBinding("co.za.tortania.supergroupir.instantviewing.InstantViewingUtils", OverlayFactory.class);
  }

  /**
   * Adds the dependencies of OverlayFactory to {@code injectMembersBindings}.
   *
   * @param getBindings a collection to populate with the results of
   *     {@linkplain dagger.ObjectGraph#get object graph traversals}.
   * @param injectMembersBindings a collection to populate with the results of {@linkplain
   *     dagger.ObjectGraph#inject members injections}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All fourteen bindings go into the members-injection set and getBindings is left untouched,
    // because OverlayFactory receives its dependencies through fields rather than constructor
    // arguments.
    injectMembersBindings.add(_rendererFactory);
    injectMembersBindings.add(_folioViewUtils);
    injectMembersBindings.add(_bitmapFactory);
    injectMembersBindings.add(_pdfManager);
    injectMembersBindings.add(_folioViewModel);
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_signalFactory);
    injectMembersBindings.add(_activityLifecycleService);
    injectMembersBindings.add(_bindingService);
    injectMembersBindings.add(_bitmapUtils);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_mediaManager);
    injectMembersBindings.add(_mediaUtils);
    injectMembersBindings.add(_instantViewingUtils);
  }

  /**
   * Creates a new OverlayFactory and injects its member fields before returning it.
   */
  @Override
  public OverlayFactory get() {
    // Construction and injection are two separate steps, so the new instance briefly has every
    // injected field null. Anything run during construction must not rely on those fields.
    OverlayFactory result = new OverlayFactory();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code @Inject} annotated fields in the given instance.
   *
   * @param object the instance whose members should be injected.
   */
  @Override
  public void injectMembers(OverlayFactory object) {
    // Assigns the fields directly, which works only because OverlayFactory declares them
    // package-private in this same package. Each call returns whatever instance the dependency's
    // own binding supplies.
    object._rendererFactory = _rendererFactory.get();
    object._folioViewUtils = _folioViewUtils.get();
    object._bitmapFactory = _bitmapFactory.get();
    object._pdfManager = _pdfManager.get();
    object._folioViewModel = _folioViewModel.get();
    object._threadUtils = _threadUtils.get();
    object._signalFactory = _signalFactory.get();
    object._activityLifecycleService = _activityLifecycleService.get();
    object._bindingService = _bindingService.get();
    object._bitmapUtils = _bitmapUtils.get();
    object._executor = _executor.get();
    object._mediaManager = _mediaManager.get();
    object._mediaUtils = _mediaUtils.get();
    object._instantViewingUtils = _instantViewingUtils.get();
  }

}
