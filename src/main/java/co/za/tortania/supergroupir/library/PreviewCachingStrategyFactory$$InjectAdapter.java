/*
 * Provides Dagger with PreviewCachingStrategyFactory instances. attach resolves the
 * FolioPreviewProvider binding through the linker, getDependencies reports it as a field
 * dependency, and get builds the factory with its no-argument constructor before filling the field
 * through injectMembers. attach must run before get or injectMembers, because both read the
 * binding it stores.
 */
package co.za.tortania.supergroupir.library;

import co.za.tortania.supergroupir.library.preview.FolioPreviewProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PreviewCachingStrategyFactory$$InjectAdapter extends Binding<PreviewCachingStrategyFactory> implements MembersInjector<PreviewCachingStrategyFactory>, Provider<PreviewCachingStrategyFactory> {
  private Binding<FolioPreviewProvider> _folioPreviewProvider;

  public PreviewCachingStrategyFactory$$InjectAdapter() {
    // The first key is the one plain lookups use; the "members/" key is the one field-only
    // injection requests use.
    super("co.za.tortania.supergroupir.library.PreviewCachingStrategyFactory", "members/co.za.tortania.supergroupir.library.PreviewCachingStrategyFactory", true, PreviewCachingStrategyFactory.class);
   }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _folioPreviewProvider = (Binding<FolioPreviewProvider>) linker.requestBinding("co.za.tortania.supergroupir.library.preview.FolioPreviewProvider", PreviewCachingStrategyFactory.class);
   }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_folioPreviewProvider);
   }

  @Override
  public PreviewCachingStrategyFactory get() {
    PreviewCachingStrategyFactory result = new PreviewCachingStrategyFactory();
    injectMembers(result);
    return result;
   }

  @Override
  public void injectMembers(PreviewCachingStrategyFactory object) {
    // A fresh value is read from the binding on every call, and the package-visible field lets
    // this adapter assign it directly.
    object._folioPreviewProvider = _folioPreviewProvider.get();
   }

 }
