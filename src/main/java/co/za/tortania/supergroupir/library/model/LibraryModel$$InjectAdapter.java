/*
 * Provides Dagger with LibraryModel instances. attach requests nine bindings from the linker, and
 * getDependencies reports two of them as constructor dependencies and seven as field dependencies.
 * get calls the two-argument constructor and then fills the fields through injectMembers.
 * SignalFactory is requested twice under the same key, once for the constructor and once for the
 * _signalFactory field. attach must run before get or injectMembers, since every binding field is
 * null until then.
 */
package co.za.tortania.supergroupir.library.model;

import co.za.tortania.supergroupir.auth.AuthenticationProvider;
import co.za.tortania.supergroupir.configuration.SettingsService;
import co.za.tortania.supergroupir.library.operation.OperationFactory;
import co.za.tortania.supergroupir.model.FolioFactory;
import co.za.tortania.supergroupir.persistence.PersistenceManager;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.utils.AssetUtils;
import co.za.tortania.supergroupir.utils.concurrent.BackgroundExecutor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LibraryModel$$InjectAdapter extends Binding<LibraryModel> implements MembersInjector<LibraryModel>, Provider<LibraryModel> {
  private Binding<AssetUtils> assetUtilsBinding;
  private Binding<BackgroundExecutor> executorBinding;
  private Binding<FolioFactory> folioFactoryBinding;
  private Binding<OperationFactory> operationFactoryBinding;
  private Binding<PersistenceManager> persistenceManagerBinding;
  private Binding<SettingsService> settingsServiceBinding;
  private Binding<SignalFactory> signalFactoryBinding;
  // Constructor injections.
  private Binding<AuthenticationProvider> authenticationProviderBinding;
  /**
   * This is kept apart from signalFactoryBinding because it feeds the constructor argument, while
   * the other fills the field after construction, even though both come from the same key.
   */
  private Binding<SignalFactory> constructorSignalFactoryBinding;

  public LibraryModel$$InjectAdapter() {
    super("co.za.tortania.supergroupir.library.model.LibraryModel", "members/co.za.tortania.supergroupir.library.model.LibraryModel", true, LibraryModel.class);
   }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names LibraryModel as the requiring class, so the linker can report which class
    // needed a binding it cannot satisfy.
    constructorSignalFactoryBinding = (Binding<SignalFactory>) linker.requestBinding("co.za.tortania.supergroupir.signal.SignalFactory", LibraryModel.class);
    authenticationProviderBinding = (Binding<AuthenticationProvider>) linker.requestBinding("co.za.tortania.supergroupir.auth.AuthenticationProvider", LibraryModel.class);
    persistenceManagerBinding = (Binding<PersistenceManager>) linker.requestBinding("co.za.tortania.supergroupir.persistence.PersistenceManager", LibraryModel.class);
    operationFactoryBinding = (Binding<OperationFactory>) linker.requestBinding("co.za.tortania.supergroupir.library.operation.OperationFactory", LibraryModel.class);
    executorBinding = (Binding<BackgroundExecutor>) linker.requestBinding("co.za.tortania.supergroupir.utils.concurrent.BackgroundExecutor", LibraryModel.class);
    signalFactoryBinding = (Binding<SignalFactory>) linker.requestBinding("co.za.tortania.supergroupir.signal.SignalFactory", LibraryModel.class);
    folioFactoryBinding = (Binding<FolioFactory>) linker.requestBinding("co.za.tortania.supergroupir.model.FolioFactory", LibraryModel.class);
    assetUtilsBinding = (Binding<AssetUtils>) linker.requestBinding("co.za.tortania.supergroupir.utils.AssetUtils", LibraryModel.class);
    settingsServiceBinding = (Binding<SettingsService>) linker.requestBinding("co.za.tortania.supergroupir.configuration.SettingsService", LibraryModel.class);
   }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go in getBindings because get needs them to create the object; the
    // remaining seven go in injectMembersBindings because only injectMembers reads them.
    getBindings.add(constructorSignalFactoryBinding);
    getBindings.add(authenticationProviderBinding);
    injectMembersBindings.add(persistenceManagerBinding);
    injectMembersBindings.add(operationFactoryBinding);
    injectMembersBindings.add(executorBinding);
    injectMembersBindings.add(signalFactoryBinding);
    injectMembersBindings.add(folioFactoryBinding);
    injectMembersBindings.add(assetUtilsBinding);
    injectMembersBindings.add(settingsServiceBinding);
   }

  @Override
  public LibraryModel get() {
    // The constructor runs before injectMembers, so inside LibraryModel's constructor every
    // @Inject field, including _executor and _operationFactory, is still null; only the two
    // arguments may be used there.
    LibraryModel result = new LibraryModel(constructorSignalFactoryBinding.get(), authenticationProviderBinding.get());
    injectMembers(result);
    return result;
   }

  @Override
  public void injectMembers(LibraryModel object) {
    // Each assignment only copies one binding's value into a package-visible field, so the order
    // of these lines has no effect on the result.
    object._persistenceManager = persistenceManagerBinding.get();
    object._operationFactory = operationFactoryBinding.get();
    object._executor = executorBinding.get();
    object._signalFactory = signalFactoryBinding.get();
    object._folioFactory = folioFactoryBinding.get();
    object._assetUtils = assetUtilsBinding.get();
    object._settingsService = settingsServiceBinding.get();
   }

 }
