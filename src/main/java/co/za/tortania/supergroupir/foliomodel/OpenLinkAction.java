package co.za.tortania.supergroupir.foliomodel;

/**
 * Immutable description of a link to open: its uri, whether to confirm first, and whether to open
 * it in the app.
 */
public class OpenLinkAction {
    public final String uri;
    public final boolean confirm;
    public final boolean openInApplication;

    public OpenLinkAction(String uri, boolean confirm, boolean openInApplication) {
        this.uri = uri;
        this.confirm = confirm;
        this.openInApplication = openInApplication;
    }
}
