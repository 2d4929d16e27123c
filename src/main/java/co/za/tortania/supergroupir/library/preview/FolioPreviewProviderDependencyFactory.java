/*
 * Declares the FolioPreviewProviderDependencyFactory type in the preview package, with no members.
 */
package co.za.tortania.supergroupir.library.preview;

public class FolioPreviewProviderDependencyFactory
{
}
