/*
 * Lets Dagger construct and inject AnalyticsApi. attach resolves two bindings: one supplies a
 * TrackerService, and the other only injects the fields declared on JsApiService. get builds
 * AnalyticsApi from the resolved TrackerService, then calls injectMembers to fill those inherited
 * fields. attach must run first, because get and injectMembers both read the fields it sets.
 */
package co.za.tortania.supergroupir.jsapi;

import co.za.tortania.supergroupir.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link AnalyticsApi} which uses constructor injection
 * and injects the members of its supertype.
 */
public final class AnalyticsApi$$InjectAdapter extends Binding<AnalyticsApi>
    implements MembersInjector<AnalyticsApi>, Provider<AnalyticsApi> {
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public AnalyticsApi$$InjectAdapter() {
    // The plain class name is the key that get answers, and the "members/" key is the one
    // injectMembers answers. The true flag marks the binding as a singleton, which matches
    // @Singleton on AnalyticsApi.
    super("co.za.tortania.supergroupir.jsapi.AnalyticsApi", "members/co.za.tortania.supergroupir.jsapi.AnalyticsApi", true, AnalyticsApi.class);
  }

  @Override
  public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>) linker.requestBinding("co.za.tortania.supergroupir.analytics.TrackerService", AnalyticsApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/co.za.tortania.supergroupir.jsapi.JsApiService", AnalyticsApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AnalyticsApi get() {
    AnalyticsApi result = new AnalyticsApi(trackerService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AnalyticsApi object) {
    supertype.injectMembers(object);
  }
}
