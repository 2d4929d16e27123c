/*
 * Provides LibraryApi as a singleton binding. attach looks up the LibraryModel that its
 * constructor needs and the members binding of FolioApiService. get constructs the object and then
 * injects its inherited members.
 */
package co.za.tortania.supergroupir.jsapi;

import co.za.tortania.supergroupir.library.model.LibraryModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LibraryApi$$InjectAdapter extends Binding<co.za.tortania.supergroupir.jsapi.LibraryApi> implements Provider<co.za.tortania.supergroupir.jsapi.LibraryApi>, MembersInjector<co.za.tortania.supergroupir.jsapi.LibraryApi> {
  private Binding<LibraryModel> libraryModel;
  private Binding<FolioApiService> supertype;

  public LibraryApi$$InjectAdapter() {
    // The true argument marks the binding as a singleton, matching the @Singleton annotation on
    // LibraryApi.
    super("co.za.tortania.supergroupir.jsapi.LibraryApi", "members/co.za.tortania.supergroupir.jsapi.LibraryApi", true, co.za.tortania.supergroupir.jsapi.LibraryApi.class);
  }

  @Override
  public void attach(Linker linker) {
    libraryModel = (Binding<LibraryModel>) linker.requestBinding("co.za.tortania.supergroupir.library.model.LibraryModel", co.za.tortania.supergroupir.jsapi.LibraryApi.class);
    supertype = (Binding<FolioApiService>) linker.requestBinding("members/co.za.tortania.supergroupir.jsapi.FolioApiService", co.za.tortania.supergroupir.jsapi.LibraryApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // LibraryModel counts as a get dependency because the constructor consumes it. FolioApiService
    // only needs its members injected.
    getBindings.add(libraryModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public co.za.tortania.supergroupir.jsapi.LibraryApi get() {
    co.za.tortania.supergroupir.jsapi.LibraryApi result = new co.za.tortania.supergroupir.jsapi.LibraryApi(libraryModel.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(co.za.tortania.supergroupir.jsapi.LibraryApi object) {
    // LibraryApi has no injected fields of its own, so injection goes straight to the
    // FolioApiService members.
    supertype.injectMembers(object);
  }

}
