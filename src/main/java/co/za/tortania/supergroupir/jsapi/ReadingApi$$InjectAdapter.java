/*
 * Provides ReadingApi as a singleton. attach looks up FolioViewModel for the constructor and the
 * FolioApiService members binding. get constructs the object, then injects its inherited members.
 */
package co.za.tortania.supergroupir.jsapi;

import co.za.tortania.supergroupir.folioview.model.FolioViewModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ReadingApi$$InjectAdapter extends Binding<ReadingApi> implements Provider<ReadingApi>, MembersInjector<ReadingApi> {
  private Binding<FolioViewModel> folioViewModel;
  private Binding<FolioApiService> supertype;

  public ReadingApi$$InjectAdapter() {
    super("co.za.tortania.supergroupir.jsapi.ReadingApi", "members/co.za.tortania.supergroupir.jsapi.ReadingApi", true, ReadingApi.class);
  }

  @Override
  public void attach(Linker linker) {
    folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("co.za.tortania.supergroupir.folioview.model.FolioViewModel", ReadingApi.class);
    supertype = (Binding<FolioApiService>) linker.requestBinding("members/co.za.tortania.supergroupir.jsapi.FolioApiService", ReadingApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // FolioViewModel is consumed by the constructor, so it is a get dependency. The supertype is
    // needed only for member injection.
    getBindings.add(folioViewModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ReadingApi get() {
    ReadingApi result = new ReadingApi(folioViewModel.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ReadingApi object) {
    // ReadingApi declares no injected fields, so only FolioApiService members are filled.
    supertype.injectMembers(object);
  }

}
