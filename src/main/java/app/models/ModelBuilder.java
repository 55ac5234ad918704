package app.models;

/**
 * Receives the models a ModelCollector builds.
 */
public interface ModelBuilder {
}
