/*
 * Dagger adapter that fills the four injected fields of a CoverGridView that already exists; with
 * a null provide key it cannot build one. CoverGridView is inflated by the view system and then
 * calls the application graph's inject on itself, which reaches injectMembers here. attach must
 * run before injectMembers, because the binding fields start out null. No supertype binding is
 * requested, since ListView carries no injected fields.
 */
package co.za.tortania.supergroupir.library;

import co.za.tortania.supergroupir.configuration.SettingsService;
import co.za.tortania.supergroupir.library.model.LibraryModel;
import co.za.tortania.supergroupir.utils.AssetUtils;
import co.za.tortania.supergroupir.utils.DeviceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CoverGridView$$InjectAdapter extends Binding<CoverGridView> implements MembersInjector<CoverGridView> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<LibraryModel> _libraryModel;
  private Binding<AssetUtils> _assetUtils;

  public CoverGridView$$InjectAdapter() {
    super(null, "members/co.za.tortania.supergroupir.library.CoverGridView", false, CoverGridView.class);
  }

  @Override
  public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("co.za.tortania.supergroupir.utils.DeviceUtils", CoverGridView.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("co.za.tortania.supergroupir.configuration.SettingsService", CoverGridView.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("co.za.tortania.supergroupir.library.model.LibraryModel", CoverGridView.class);
    _assetUtils = (Binding<AssetUtils>) linker.requestBinding("co.za.tortania.supergroupir.utils.AssetUtils", CoverGridView.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are field dependencies, so they go in the members set and getBindings is left
    // empty.
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_assetUtils);
  }

  @Override
  public void injectMembers(CoverGridView object) {
    // Each get() returns whatever the graph resolves for that type; this adapter does not decide
    // whether it is shared.
    object._deviceUtils = _deviceUtils.get();
    object._settingsService = _settingsService.get();
    object._libraryModel = _libraryModel.get();
    object._assetUtils = _assetUtils.get();
  }
}
