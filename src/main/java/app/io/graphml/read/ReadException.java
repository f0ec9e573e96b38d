/*
 * A checked exception with no message or cause of its own.
 */
package app.io.graphml.read;

public class ReadException extends Exception {
}
