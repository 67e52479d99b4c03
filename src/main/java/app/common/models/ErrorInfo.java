package app.common.models;

/**
 * Marks a failed load.
 */
public class ErrorInfo {
}
