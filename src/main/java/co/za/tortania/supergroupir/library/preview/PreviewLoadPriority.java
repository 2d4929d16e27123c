/*
 * Wraps a LoadReason in a small value object, and the generator stamps out fresh instances that
 * all carry one fixed reason.
 */
package co.za.tortania.supergroupir.library.preview;

/**
 * Why a preview is wanted: a cover on screen shows it at once, a nearby one is only fetched into
 * the cache.
 */
public class PreviewLoadPriority {
    public enum LoadReason {
        IN_VIEW,
        NEARBY
    }

    private final LoadReason _loadReason;

    public PreviewLoadPriority(LoadReason loadReason) {
        _loadReason = loadReason;
    }

    public LoadReason getLoadReason() {
        return _loadReason;
    }

    /**
     * Gives the priorities of one kind of request, e.g. all the covers of a grid.
     */
    public static class PreviewLoadPriorityGenerator {
        private final LoadReason _loadReason;

        public PreviewLoadPriorityGenerator(LoadReason loadReason) {
            _loadReason = loadReason;
        }

        /**
         * Returns a new object on every call; instances carry only the reason, so any two from one
         * generator are interchangeable.
         */
        public PreviewLoadPriority generate() {
            return new PreviewLoadPriority(_loadReason);
        }
    }
}
