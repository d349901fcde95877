/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package unnamed;

/**
 * 缓存为空
 */
public class EmptyCacheException extends RuntimeException {

    public EmptyCacheException(String message) {
        super(message);
    }
}
