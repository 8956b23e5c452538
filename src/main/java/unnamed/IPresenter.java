package unnamed;

/**
 * A presenter follows its view's life: nothing to do unless it overrides these.
 */
public interface IPresenter {
    /**
     * Each default does nothing, so a presenter overrides only the hooks it needs.
     */
    default void destroy() {
    }

    default void pause() {
    }

    default void resume() {
    }
}
