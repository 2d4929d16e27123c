/*
 * Lets Dagger construct and inject ConfigurationApi. attach resolves bindings for DeviceUtils and
 * ExternalIntentHandler plus a fields-only binding for JsApiService. get builds ConfigurationApi
 * from the first two, then calls injectMembers to fill the inherited JsApiService fields. attach
 * must run before get or injectMembers, which read the bindings it stores.
 */
package co.za.tortania.supergroupir.jsapi;

import co.za.tortania.supergroupir.utils.DeviceUtils;
import co.za.tortania.supergroupir.utils.ExternalIntentHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ConfigurationApi} which uses constructor injection
 * and injects the members of its supertype.
 */
public final class ConfigurationApi$$InjectAdapter extends Binding<ConfigurationApi>
    implements MembersInjector<ConfigurationApi>, Provider<ConfigurationApi> {
  private Binding<DeviceUtils> deviceUtils;
  private Binding<ExternalIntentHandler> externalIntentHandler;
  private Binding<JsApiService> supertype;

  public ConfigurationApi$$InjectAdapter() {
    // The false flag leaves this binding unscoped, matching the absence of @Singleton on
    // ConfigurationApi; get itself always constructs a new instance.
    super("co.za.tortania.supergroupir.jsapi.ConfigurationApi", "members/co.za.tortania.supergroupir.jsapi.ConfigurationApi", false, ConfigurationApi.class);
  }

  @Override
  public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("co.za.tortania.supergroupir.utils.DeviceUtils", ConfigurationApi.class);
    externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("co.za.tortania.supergroupir.utils.ExternalIntentHandler", ConfigurationApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/co.za.tortania.supergroupir.jsapi.JsApiService", ConfigurationApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceUtils);
    getBindings.add(externalIntentHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConfigurationApi get() {
    // Arguments follow the constructor's order, DeviceUtils then ExternalIntentHandler, and both
    // are listed in getDependencies as get-time bindings.
    ConfigurationApi result = new ConfigurationApi(deviceUtils.get(), externalIntentHandler.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConfigurationApi object) {
    supertype.injectMembers(object);
  }
}
