/*
 * Dagger adapter that fills in the injected fields of a ReadingApiMediator that has already been
 * built; it cannot create one, because it passes null as its provide key. attach must run first:
 * it asks the linker for the bindings of seven API types and for the members binding of
 * JsApiMediator, and until then every binding field is null. getDependencies reports all eight as
 * member-injection dependencies. injectMembers copies each resolved instance into the mediator's
 * package-visible field and then runs the supertype injection.
 */
package co.za.tortania.supergroupir.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ReadingApiMediator$$InjectAdapter extends Binding<ReadingApiMediator> implements MembersInjector<ReadingApiMediator> {
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<ReadingApi> _readingApi;
  private Binding<FolioDataApi> _folioDataApi;
  private Binding<JsApiMediator> supertype;

  public ReadingApiMediator$$InjectAdapter() {
    // Only the "members/" key is given, and the false flag marks the binding as not a singleton.
    super(null, "members/co.za.tortania.supergroupir.jsapi.ReadingApiMediator", false, ReadingApiMediator.class);
  }

  @Override
  public void attach(Linker linker) {
    _transactionApi = (Binding<TransactionApi>) linker.requestBinding("co.za.tortania.supergroupir.jsapi.TransactionApi", ReadingApiMediator.class);
    _dialogApi = (Binding<DialogApi>) linker.requestBinding("co.za.tortania.supergroupir.jsapi.DialogApi", ReadingApiMediator.class);
    _deviceApi = (Binding<DeviceApi>) linker.requestBinding("co.za.tortania.supergroupir.jsapi.DeviceApi", ReadingApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("co.za.tortania.supergroupir.jsapi.ConfigurationApi", ReadingApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("co.za.tortania.supergroupir.jsapi.AnalyticsApi", ReadingApiMediator.class);
    _readingApi = (Binding<ReadingApi>) linker.requestBinding("co.za.tortania.supergroupir.jsapi.ReadingApi", ReadingApiMediator.class);
    _folioDataApi = (Binding<FolioDataApi>) linker.requestBinding("co.za.tortania.supergroupir.jsapi.FolioDataApi", ReadingApiMediator.class);
    // The parent is requested by its "members/" key, so this binding injects JsApiMediator's own
    // fields into the same object instead of providing a new instance.
    supertype = (Binding<JsApiMediator>) linker.requestBinding("members/co.za.tortania.supergroupir.jsapi.JsApiMediator", ReadingApiMediator.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven APIs land in fields rather than constructor arguments, so they are listed in the
    // members set and getBindings stays empty.
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(_readingApi);
    injectMembersBindings.add(_folioDataApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ReadingApiMediator object) {
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    object._readingApi = _readingApi.get();
    object._folioDataApi = _folioDataApi.get();
    // The subclass fields are written first; the inherited fields of JsApiMediator are filled
    // last, by its own binding.
    supertype.injectMembers(object);
  }
}
