/*
 * Checked exception with only a no-argument constructor, carrying no message.
 */
package com.intellij.encryptedstrings;

public class StringDecodeException extends Exception {
    public StringDecodeException() {
    }
}
