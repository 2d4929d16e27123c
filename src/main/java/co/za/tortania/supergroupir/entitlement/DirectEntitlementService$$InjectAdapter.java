/*
 * Dagger binding that creates DirectEntitlementService by constructor injection. attach resolves a
 * provision binding for each of the five constructor arguments. getDependencies reports them so
 * the graph can link and check them, and get takes one instance from each and passes them to the
 * constructor. It does not implement MembersInjector, since the service has no injected fields or
 * injected superclass.
 */
package co.za.tortania.supergroupir.entitlement;

import co.za.tortania.supergroupir.configuration.SettingsService;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.utils.DeviceUtils;
import co.za.tortania.supergroupir.utils.HttpUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DirectEntitlementService$$InjectAdapter extends Binding<DirectEntitlementService> implements Provider<DirectEntitlementService> {
  private Binding<SignalFactory> signalFactory;
  private Binding<HttpUtils> httpUtils;
  private Binding<SettingsService> settingsService;
  private Binding<DeviceUtils> deviceUtils;
  private Binding<DirectEntitlementParser> xmlParser;

  public DirectEntitlementService$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching @Singleton on the class, so the
    // graph keeps one service instance.
    super("co.za.tortania.supergroupir.entitlement.DirectEntitlementService", "members/co.za.tortania.supergroupir.entitlement.DirectEntitlementService", true, DirectEntitlementService.class);
  }

  @Override public void attach(Linker linker) {
    // These binding fields stay null until the linker calls attach, so get must not run before it.
    signalFactory = (Binding<SignalFactory>) linker.requestBinding("co.za.tortania.supergroupir.signal.SignalFactory", DirectEntitlementService.class);
    httpUtils = (Binding<HttpUtils>) linker.requestBinding("co.za.tortania.supergroupir.utils.HttpUtils", DirectEntitlementService.class);
    settingsService = (Binding<SettingsService>) linker.requestBinding("co.za.tortania.supergroupir.configuration.SettingsService", DirectEntitlementService.class);
    deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("co.za.tortania.supergroupir.utils.DeviceUtils", DirectEntitlementService.class);
    xmlParser = (Binding<DirectEntitlementParser>) linker.requestBinding("co.za.tortania.supergroupir.entitlement.DirectEntitlementParser", DirectEntitlementService.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into getBindings because they are constructor arguments; injectMembersBindings
    // stays empty.
    getBindings.add(signalFactory);
    getBindings.add(httpUtils);
    getBindings.add(settingsService);
    getBindings.add(deviceUtils);
    getBindings.add(xmlParser);
  }

  @Override public DirectEntitlementService get() {
    // The argument order must match the constructor: SignalFactory, HttpUtils, SettingsService,
    // DeviceUtils, DirectEntitlementParser.
    return new DirectEntitlementService(signalFactory.get(), httpUtils.get(), settingsService.get(), deviceUtils.get(), xmlParser.get());
  }

}
