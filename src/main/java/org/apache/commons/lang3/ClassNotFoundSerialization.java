/*
 * Serializable type whose deserialization always fails with ClassNotFoundException, for exercising
 * missing-class handling.
 */
package org.apache.commons.lang3;

import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Helper class to simulate CNF
 */
class ClassNotFoundSerialization implements Serializable {
    /**
     * Java serialization calls this private hook when reading an instance, so the throw aborts the
     * read.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException {
        throw new ClassNotFoundException("ClassNotFoundSerialization.readObject fake exception");
    }
}
