/*
 * Dagger binding for DirectEntitlementParser that builds it with the no-argument constructor and
 * then passes member injection to the BaseXmlParser members binding, so any injected fields
 * declared on the superclass get filled. attach must run before get or injectMembers, because
 * supertype stays null until the linker sets it.
 */
package co.za.tortania.supergroupir.entitlement;

import co.za.tortania.supergroupir.utils.BaseXmlParser;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DirectEntitlementParser$$InjectAdapter extends Binding<DirectEntitlementParser> implements MembersInjector<DirectEntitlementParser>, Provider<DirectEntitlementParser> {
  private Binding<BaseXmlParser> supertype;

  public DirectEntitlementParser$$InjectAdapter() {
    super("co.za.tortania.supergroupir.entitlement.DirectEntitlementParser", "members/co.za.tortania.supergroupir.entitlement.DirectEntitlementParser", true, DirectEntitlementParser.class);
  }

  @Override public void attach(Linker linker) {
    // Requests the members-only key for BaseXmlParser, not a provision key, so that binding only
    // fills fields and never constructs anything.
    supertype = (Binding<BaseXmlParser>) linker.requestBinding("members/co.za.tortania.supergroupir.utils.BaseXmlParser", DirectEntitlementParser.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reported as a member-injection dependency rather than a get dependency, because the
    // constructor takes no arguments.
    injectMembersBindings.add(supertype);
  }

  @Override public DirectEntitlementParser get() {
    DirectEntitlementParser result = new DirectEntitlementParser();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(DirectEntitlementParser object) {
    supertype.injectMembers(object);
  }

}
