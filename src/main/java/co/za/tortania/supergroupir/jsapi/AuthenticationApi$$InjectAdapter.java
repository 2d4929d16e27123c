/*
 * Lets Dagger construct and inject AuthenticationApi. attach resolves a binding for
 * AuthenticationProvider and a fields-only binding for JsApiService. get passes the provider into
 * the AuthenticationApi constructor, then calls injectMembers to fill the inherited JsApiService
 * fields. attach has to run before get or injectMembers, because both dereference the bindings it
 * stores.
 */
package co.za.tortania.supergroupir.jsapi;

import co.za.tortania.supergroupir.auth.AuthenticationProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link AuthenticationApi} which uses constructor injection
 * and injects the members of its supertype.
 */
public final class AuthenticationApi$$InjectAdapter extends Binding<AuthenticationApi>
    implements MembersInjector<AuthenticationApi>, Provider<AuthenticationApi> {
  private Binding<AuthenticationProvider> authenticationProvider;
  private Binding<JsApiService> supertype;

  public AuthenticationApi$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching @Singleton on AuthenticationApi.
    // The "members/" key is the one used for field injection alone.
    super("co.za.tortania.supergroupir.jsapi.AuthenticationApi", "members/co.za.tortania.supergroupir.jsapi.AuthenticationApi", true, AuthenticationApi.class);
  }

  @Override
  public void attach(Linker linker) {
    authenticationProvider = (Binding<AuthenticationProvider>) linker.requestBinding("co.za.tortania.supergroupir.auth.AuthenticationProvider", AuthenticationApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/co.za.tortania.supergroupir.jsapi.JsApiService", AuthenticationApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(authenticationProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AuthenticationApi get() {
    AuthenticationApi result = new AuthenticationApi(authenticationProvider.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AuthenticationApi object) {
    supertype.injectMembers(object);
  }
}
