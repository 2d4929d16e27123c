package co.za.tortania.supergroupir.content.overlays;

/**
 * The data-binding variables of the page that overlays read, by name.
 */
public interface IOverlayDataStore {
    /**
     * @return the variable's value, or null when it is not set
     */
    String getValue(String name);
}
