/*
 * Injects the _threadUtils member of an existing JsApiMediator and never constructs one. The null
 * provide key passed to the constructor leaves only member injection. attach looks up the
 * ThreadUtils binding, and injectMembers copies its value into the field.
 */
package co.za.tortania.supergroupir.jsapi;

import co.za.tortania.supergroupir.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class JsApiMediator$$InjectAdapter extends Binding<JsApiMediator> implements MembersInjector<JsApiMediator> {
  private Binding<ThreadUtils> _threadUtils;

  public JsApiMediator$$InjectAdapter() {
    super(null, "members/co.za.tortania.supergroupir.jsapi.JsApiMediator", false, co.za.tortania.supergroupir.jsapi.JsApiMediator.class);
  }

  @Override
  public void attach(Linker linker) {
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("co.za.tortania.supergroupir.utils.concurrent.ThreadUtils", co.za.tortania.supergroupir.jsapi.JsApiMediator.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_threadUtils);
  }

  @Override
  public void injectMembers(co.za.tortania.supergroupir.jsapi.JsApiMediator object) {
    // The field is assigned directly, so _threadUtils in JsApiMediator must stay non-private and
    // in this package.
    object._threadUtils = _threadUtils.get();
  }

}
