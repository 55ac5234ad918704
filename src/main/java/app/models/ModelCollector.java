package app.models;

/**
 * An interface for a class that builds models into the given {@link ModelBuilder}.
 */
public interface ModelCollector {

    /**
     * Implementations add their models to the given builder; they are not expected to create it.
     */
    void buildModels(ModelBuilder builder);
}
