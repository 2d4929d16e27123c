/*
 * Lets Dagger construct and inject DeviceApi. attach resolves bindings for DeviceUtils,
 * NetworkUtils and PurchasingServiceFactory plus a fields-only binding for JsApiService. get
 * builds DeviceApi from the three resolved values, then calls injectMembers to fill the inherited
 * JsApiService fields. attach has to run first, because get and injectMembers both read the
 * bindings it stores.
 */
package co.za.tortania.supergroupir.jsapi;

import co.za.tortania.supergroupir.purchasing.PurchasingServiceFactory;
import co.za.tortania.supergroupir.utils.DeviceUtils;
import co.za.tortania.supergroupir.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link DeviceApi} which uses constructor injection
 * and injects the members of its supertype.
 */
public final class DeviceApi$$InjectAdapter extends Binding<DeviceApi>
    implements MembersInjector<DeviceApi>, Provider<DeviceApi> {
  private Binding<DeviceUtils> deviceUtils;
  private Binding<NetworkUtils> networkUtils;
  private Binding<PurchasingServiceFactory> purchasingServiceFactory;
  private Binding<JsApiService> supertype;

  public DeviceApi$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching @Singleton on DeviceApi.
    super("co.za.tortania.supergroupir.jsapi.DeviceApi", "members/co.za.tortania.supergroupir.jsapi.DeviceApi", true, DeviceApi.class);
  }

  @Override
  public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("co.za.tortania.supergroupir.utils.DeviceUtils", DeviceApi.class);
    networkUtils = (Binding<NetworkUtils>) linker.requestBinding("co.za.tortania.supergroupir.utils.NetworkUtils", DeviceApi.class);
    purchasingServiceFactory = (Binding<PurchasingServiceFactory>) linker.requestBinding("co.za.tortania.supergroupir.purchasing.PurchasingServiceFactory", DeviceApi.class);
    // The "members/" key asks only for field injection of JsApiService, never for an instance of
    // it.
    supertype = (Binding<JsApiService>) linker.requestBinding("members/co.za.tortania.supergroupir.jsapi.JsApiService", DeviceApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceUtils);
    getBindings.add(networkUtils);
    getBindings.add(purchasingServiceFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DeviceApi get() {
    // Argument order must follow the DeviceApi constructor: DeviceUtils, NetworkUtils, then
    // PurchasingServiceFactory.
    DeviceApi result = new DeviceApi(deviceUtils.get(), networkUtils.get(), purchasingServiceFactory.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DeviceApi object) {
    supertype.injectMembers(object);
  }
}
