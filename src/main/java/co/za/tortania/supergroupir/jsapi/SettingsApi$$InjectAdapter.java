/*
 * Dagger adapter that both constructs and member-injects SettingsApi. attach resolves
 * TrackerService, which is the constructor argument, and the members binding of JsApiService. get
 * builds the object through the @Inject constructor and then calls injectMembers, which only
 * delegates to the supertype because SettingsApi declares no injected fields of its own.
 */
package co.za.tortania.supergroupir.jsapi;

import co.za.tortania.supergroupir.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SettingsApi$$InjectAdapter extends Binding<SettingsApi> implements Provider<SettingsApi>, MembersInjector<SettingsApi> {
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public SettingsApi$$InjectAdapter() {
    // Unlike the mediator adapters, it passes a real provide key, so the graph can hand out
    // SettingsApi instances and not just inject existing ones.
    super("co.za.tortania.supergroupir.jsapi.SettingsApi", "members/co.za.tortania.supergroupir.jsapi.SettingsApi", false, SettingsApi.class);
  }

  @Override
  public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>) linker.requestBinding("co.za.tortania.supergroupir.analytics.TrackerService", SettingsApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/co.za.tortania.supergroupir.jsapi.JsApiService", SettingsApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The tracker is a get dependency because it is consumed by the constructor, while the
    // supertype is a member-injection dependency applied afterwards.
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsApi get() {
    // Construction comes before injection, so the inherited JsApiService fields are still unset
    // while the constructor runs.
    SettingsApi result = new SettingsApi(trackerService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsApi object) {
    supertype.injectMembers(object);
  }
}
