/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package app.models;

public class ModelException extends RuntimeException {
    public ModelException(String message) {
        super(message);
    }
}
