/*
 * Dagger binding that builds and fills LibraryActivity. The linker first calls attach to look up a
 * binding for each injected field and for PurchasingActivity's members, then getDependencies to
 * report them. get and injectMembers can only run after that, since both read the bindings that
 * attach stored. get creates a new activity on each call and injects it. injectMembers sets the
 * activity's own fields and then hands the same object to the supertype binding.
 */
package co.za.tortania.supergroupir;

import co.za.tortania.supergroupir.auth.AuthProgressDialogFactory;
import co.za.tortania.supergroupir.auth.AuthenticationHandlerFactory;
import co.za.tortania.supergroupir.configuration.SettingsService;
import co.za.tortania.supergroupir.library.model.LibraryModel;
import co.za.tortania.supergroupir.purchasing.PurchasingActivity;
import co.za.tortania.supergroupir.utils.AssetUtils;
import co.za.tortania.supergroupir.utils.DeviceUtils;
import co.za.tortania.supergroupir.utils.ExternalIntentHandler;
import co.za.tortania.supergroupir.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding Binding&lt;LibraryActivity&gt;} implementation which satisfies Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the supertype {@code PurchasingActivity}.
 * <li>Injecting fields marked with {@link javax.inject.Inject @Inject}.
 * </ul>
 *
 * @see LibraryActivity
 */
public final class LibraryActivity$$InjectAdapter extends Binding<LibraryActivity> implements MembersInjector<LibraryActivity>, Provider<LibraryActivity> 
{
    /**
     * Members-only binding for PurchasingActivity, used to fill the fields declared in the
     * activity's superclass.
     */
    private Binding<PurchasingActivity> supertype;
    private Binding<DeviceUtils> _deviceUtils;
    private Binding<LibraryModel> _libraryModel;
    private Binding<ExternalIntentHandler> _externalIntentHandler;
    private Binding<AuthenticationHandlerFactory> _authenticationHandlerFactory;
    private Binding<AuthProgressDialogFactory> _authProgressDialogFactory;
    private Binding<NetworkUtils> _networkUtils;
    private Binding<SettingsService> _settingsService;
    private Binding<AssetUtils> _assetUtils;

    /**
     * Creates a new binding to {@link LibraryActivity}, injecting to the member fields and the
     * supertype. Other dependencies are not required.
     */
    public LibraryActivity$$InjectAdapter() 
    {
        // The first key provides instances and the second, prefixed with members/, injects into an
        // existing one; false marks the binding as not a singleton.
        super("co.za.tortania.supergroupir.LibraryActivity", "members/co.za.tortania.supergroupir.LibraryActivity", false, LibraryActivity.class);
    }

    /**
     * Requests the bindings for the injected member fields and the supertype.
     */
    @Override
    public void attach(Linker linker) {
        // Each key is the fully qualified class name of the field's type, so renaming or moving
        // one of these classes requires updating the matching string here.
        _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("co.za.tortania.supergroupir.utils.DeviceUtils", LibraryActivity.class);
        _libraryModel = (Binding<LibraryModel>) linker.requestBinding("co.za.tortania.supergroupir.library.model.LibraryModel", LibraryActivity.class);
        _externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("co.za.tortania.supergroupir.utils.ExternalIntentHandler", LibraryActivity.class);
        _authenticationHandlerFactory = (Binding<AuthenticationHandlerFactory>) linker.requestBinding("co.za.tortania.supergroupir.auth.AuthenticationHandlerFactory", LibraryActivity.class);
        _authProgressDialogFactory = (Binding<AuthProgressDialogFactory>) linker.requestBinding("co.za.tortania.supergroupir.auth.AuthProgressDialogFactory", LibraryActivity.class);
        _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("co.za.tortania.supergroupir.utils.NetworkUtils", LibraryActivity.class);
        _settingsService = (Binding<SettingsService>) linker.requestBinding("co.za.tortania.supergroupir.configuration.SettingsService", LibraryActivity.class);
        _assetUtils = (Binding<AssetUtils>) linker.requestBinding("co.za.tortania.supergroupir.utils.AssetUtils", LibraryActivity.class);
        // The members/ prefix asks only for field injection of the superclass, not for a way to
        // construct it.
        supertype = (Binding<PurchasingActivity>) linker.requestBinding("members/co.za.tortania.supergroupir.purchasing.PurchasingActivity", LibraryActivity.class, false, true);
    }

    /**
     * Add the dependencies to inject the member fields and the supertype.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only the members-injection set is filled, because the activity is built with its
        // no-argument constructor and needs no constructor arguments.
        injectMembersBindings.add(_deviceUtils);
        injectMembersBindings.add(_libraryModel);
        injectMembersBindings.add(_externalIntentHandler);
        injectMembersBindings.add(_authenticationHandlerFactory);
        injectMembersBindings.add(_authProgressDialogFactory);
        injectMembersBindings.add(_networkUtils);
        injectMembersBindings.add(_settingsService);
        injectMembersBindings.add(_assetUtils);
        injectMembersBindings.add(supertype);
    }

    /**
     * Method invoked by the linker to inject instances of {@link LibraryActivity}.
     */
    @Override
    public void injectMembers(LibraryActivity object) {
        // Each get call asks the field's binding for a value; these binding fields stay null until
        // attach has run.
        object._deviceUtils = _deviceUtils.get();
        object._libraryModel = _libraryModel.get();
        object._externalIntentHandler = _externalIntentHandler.get();
        object._authenticationHandlerFactory = _authenticationHandlerFactory.get();
        object._authProgressDialogFactory = _authProgressDialogFactory.get();
        object._networkUtils = _networkUtils.get();
        object._settingsService = _settingsService.get();
        object._assetUtils = _assetUtils.get();
        // Runs after the activity's own fields are set, so the superclass fields are filled last.
        supertype.injectMembers(object);
    }

    /**
     * Returns an instance of {@link LibraryActivity}.
     */
    @Override
    public LibraryActivity get() {
        // A fresh activity on every call, matching the non-singleton flag passed to the
        // constructor.
        LibraryActivity result = new LibraryActivity();
        injectMembers(result);
        return result;
    }
}
