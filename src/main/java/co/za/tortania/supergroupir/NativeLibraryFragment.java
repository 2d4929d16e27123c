/*
 * Builds the library screen as a grid of folio covers. The constructor pulls the view model,
 * preview provider and caching strategy factory from the application graph. onCreateView then
 * inflates the layout and gives the grid a CoverAdapter over the view model's displayable folios.
 * Last, it attaches a scroll listener that the factory makes for that same grid.
 */
package co.za.tortania.supergroupir;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.za.tortania.supergroupir.library.CoverAdapter;
import co.za.tortania.supergroupir.library.CoverGridView;
import co.za.tortania.supergroupir.library.PreviewCachingStrategyFactory;
import co.za.tortania.supergroupir.library.model.LibraryViewModel;
import co.za.tortania.supergroupir.library.preview.FolioPreviewProvider;

import javax.inject.Inject;

/**
 * Library screen that LibraryActivity uses when the assets hold no HTML library: a grid of folio
 * covers.
 */
public class NativeLibraryFragment extends Fragment
{
	@Inject LibraryViewModel _libraryViewModel;
	@Inject FolioPreviewProvider _folioPreviewProvider;
	@Inject PreviewCachingStrategyFactory _previewCachingStrategyFactory;

	public NativeLibraryFragment()
	{
		// Injection runs in the constructor, so all three fields are set before onCreateView reads
		// them.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.native_library_fragment, container, false);
		CoverGridView gridView = (CoverGridView) view.findViewById(R.id.cover_grid);
		gridView.setAdapter(new CoverAdapter(getActivity(), _libraryViewModel, _folioPreviewProvider, _libraryViewModel.getDisplayableFolios()));
		gridView.setOnScrollListener(_previewCachingStrategyFactory.create(gridView));
		return view;
	}
}
