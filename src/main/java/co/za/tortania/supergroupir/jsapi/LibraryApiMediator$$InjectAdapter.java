/*
 * Fills the eight service fields of a LibraryApiMediator, then fills its inherited _threadUtils
 * through the JsApiMediator members binding. Like the base adapter, it has no provide key and no
 * get(), because the mediator is built with a WebView by its own constructor and only has members
 * injected.
 */
package co.za.tortania.supergroupir.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LibraryApiMediator$$InjectAdapter extends Binding<LibraryApiMediator> implements MembersInjector<LibraryApiMediator> {
  private Binding<AuthenticationApi> _authenticationApi;
  private Binding<LibraryApi> _libraryApi;
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<SettingsApi> _settingsApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<JsApiMediator> supertype;

  public LibraryApiMediator$$InjectAdapter() {
    super(null, "members/co.za.tortania.supergroupir.jsapi.LibraryApiMediator", false, co.za.tortania.supergroupir.jsapi.LibraryApiMediator.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each service is resolved by its fully qualified class name.
    _authenticationApi = (Binding<AuthenticationApi>) linker.requestBinding("co.za.tortania.supergroupir.jsapi.AuthenticationApi", co.za.tortania.supergroupir.jsapi.LibraryApiMediator.class);
    _libraryApi = (Binding<LibraryApi>) linker.requestBinding("co.za.tortania.supergroupir.jsapi.LibraryApi", co.za.tortania.supergroupir.jsapi.LibraryApiMediator.class);
    _transactionApi = (Binding<TransactionApi>) linker.requestBinding("co.za.tortania.supergroupir.jsapi.TransactionApi", co.za.tortania.supergroupir.jsapi.LibraryApiMediator.class);
    _dialogApi = (Binding<DialogApi>) linker.requestBinding("co.za.tortania.supergroupir.jsapi.DialogApi", co.za.tortania.supergroupir.jsapi.LibraryApiMediator.class);
    _deviceApi = (Binding<DeviceApi>) linker.requestBinding("co.za.tortania.supergroupir.jsapi.DeviceApi", co.za.tortania.supergroupir.jsapi.LibraryApiMediator.class);
    _settingsApi = (Binding<SettingsApi>) linker.requestBinding("co.za.tortania.supergroupir.jsapi.SettingsApi", co.za.tortania.supergroupir.jsapi.LibraryApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("co.za.tortania.supergroupir.jsapi.ConfigurationApi", co.za.tortania.supergroupir.jsapi.LibraryApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("co.za.tortania.supergroupir.jsapi.AnalyticsApi", co.za.tortania.supergroupir.jsapi.LibraryApiMediator.class);
    // A members key is requested for the superclass, so only JsApiMediator's injected fields are
    // filled and no new JsApiMediator is made.
    supertype = (Binding<JsApiMediator>) linker.requestBinding("members/co.za.tortania.supergroupir.jsapi.JsApiMediator", co.za.tortania.supergroupir.jsapi.LibraryApiMediator.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine bindings are members dependencies, since none is used to call a constructor.
    injectMembersBindings.add(_authenticationApi);
    injectMembersBindings.add(_libraryApi);
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_settingsApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(co.za.tortania.supergroupir.jsapi.LibraryApiMediator object) {
    // Each get() returns whatever its binding supplies. LibraryApi is a singleton, so every
    // mediator receives the same instance and registers with it through activate.
    object._authenticationApi = _authenticationApi.get();
    object._libraryApi = _libraryApi.get();
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._settingsApi = _settingsApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    // Superclass members are filled last. A field added to LibraryApiMediator needs a binding
    // here, and all fields must stay non-private for these direct assignments.
    supertype.injectMembers(object);
  }

}
