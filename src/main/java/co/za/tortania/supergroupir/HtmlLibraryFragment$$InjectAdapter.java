package co.za.tortania.supergroupir;

import co.za.tortania.supergroupir.analytics.TrackerServiceUtils;
import co.za.tortania.supergroupir.configuration.SettingsService;
import co.za.tortania.supergroupir.utils.PreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding Binding&lt;HtmlLibraryFragment&gt;} implementation which satisfies Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting fields marked with {@link javax.inject.Inject @Inject}.
 * </ul>
 *
 * @see HtmlLibraryFragment
 */
public final class HtmlLibraryFragment$$InjectAdapter extends Binding<HtmlLibraryFragment> implements MembersInjector<HtmlLibraryFragment>, Provider<HtmlLibraryFragment> 
{
    /**
     * Filled in attach(); they are null until the linker has run.
     */
    private Binding<PreferencesService> _preferencesService;
    private Binding<SettingsService> _settingsService;
    private Binding<TrackerServiceUtils> _trackerServiceUtils;

    /**
     * Creates a new binding to {@link HtmlLibraryFragment}, injecting to the member fields. Other
     * dependencies are not required.
     */
    public HtmlLibraryFragment$$InjectAdapter() 
    {
        // Gives the provide key and the members key; false means instances are not cached as a
        // singleton.
        super("co.za.tortania.supergroupir.HtmlLibraryFragment", "members/co.za.tortania.supergroupir.HtmlLibraryFragment", false, HtmlLibraryFragment.class);
    }

    /**
     * Requests the bindings for the injected member fields.
     */
    @Override
    public void attach(Linker linker) 
    {
        // Bindings are looked up by fully qualified class name, so these strings must change if a
        // service class is renamed or moved.
        _preferencesService = (Binding<PreferencesService>) linker.requestBinding("co.za.tortania.supergroupir.utils.PreferencesService", HtmlLibraryFragment.class);
        _settingsService = (Binding<SettingsService>) linker.requestBinding("co.za.tortania.supergroupir.configuration.SettingsService", HtmlLibraryFragment.class);
        _trackerServiceUtils = (Binding<TrackerServiceUtils>) linker.requestBinding("co.za.tortania.supergroupir.analytics.TrackerServiceUtils", HtmlLibraryFragment.class);
    }

    /**
     * Add the dependencies to inject the member fields.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three are needed only for members injection, because the no-argument constructor
        // takes no dependencies.
        injectMembersBindings.add(_preferencesService);
        injectMembersBindings.add(_settingsService);
        injectMembersBindings.add(_trackerServiceUtils);
    }

    /**
     * Returns an instance of {@link HtmlLibraryFragment}.
     */
    @Override
    public HtmlLibraryFragment get() {
        // The constructor already injects through the application graph, so injectMembers assigns
        // the same fields a second time.
        HtmlLibraryFragment result = new HtmlLibraryFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Method invoked by the linker to inject instances of {@link HtmlLibraryFragment}.
     */
    @Override
    public void injectMembers(HtmlLibraryFragment object) {
        // Each get() asks the binding for an instance; whether that instance is shared depends on
        // how the service is bound.
        object._preferencesService = _preferencesService.get();
        object._settingsService = _settingsService.get();
        object._trackerServiceUtils = _trackerServiceUtils.get();
    }
}
